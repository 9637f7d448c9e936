/*
 * Declares a Room database at schema version 1 whose only table is HolidayRecord's; getVacationDao
 * hands out the DAO that reads and writes it.
 */
package app.core.shared.data.storage.room.vacation;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.core.shared.data.dao.VacationDao;
import app.sdk.core.module.db.HolidayRecord;

/**
 * The Room store of holidays. Room.databaseBuilder finds its implementation, VacationDatabase_Impl, by name.
 */
@Database(entities = {HolidayRecord.class}, version = 1, exportSchema = false)
public abstract class VacationDatabase extends RoomDatabase {

    public abstract VacationDao getVacationDao();
}
