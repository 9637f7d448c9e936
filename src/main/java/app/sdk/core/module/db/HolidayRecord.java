/*
 * The public fields map one to one onto VacationEntity's columns.
 */
package app.sdk.core.module.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One day of a public holiday: a row of the Room table VacationEntity.
 */
@Entity(tableName = "VacationEntity")
public class HolidayRecord {

    /**
     * 0 marks a new record: the insert stores it as NULL, so SQLite assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public int year;

    public int month;

    /** Day of the month. */
    public int date;

    public String festivalName;

    /** 1 a day off, 2 a working day. */
    public int status;
}
