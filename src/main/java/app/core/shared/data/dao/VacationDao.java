/*
 * Declares the queries over the VacationEntity table; replaceAll clears then inserts as one
 * transaction, so a failing insert also undoes the clear.
 */
package app.core.shared.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import app.sdk.core.module.db.HolidayRecord;

import java.util.List;

/**
 * The holidays of VacationDatabase. Call off the main thread.
 */
@Dao
public interface VacationDao {

    @Query("SELECT * FROM VacationEntity")
    List<HolidayRecord> getAll();

    @Insert
    void insertAll(List<HolidayRecord> records);

    @Query("DELETE FROM VacationEntity")
    void deleteAll();

    /** Replaces every stored holiday with records, in one transaction. */
    @Transaction
    default void replaceAll(List<HolidayRecord> records) {
        // The order matters: inserting first and deleting afterwards would wipe the new rows too.
        deleteAll();
        insertAll(records);
    }
}
