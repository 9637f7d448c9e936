/*
 * Supplies the Room database for a single VacationEntity table. createOpenHelper gives Room a
 * delegate that creates, validates and drops the table and passes lifecycle events on to
 * registered callbacks, and the invalidation tracker watches the same table. clearAllTables
 * empties the table off the main thread, and getVacationDao hands out one shared DAO bound to this
 * database.
 */
package app.core.shared.data.storage.room.vacation;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.shared.data.dao.VacationDaoImpl;
import app.core.shared.data.dao.VacationDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class VacationDatabase_Impl extends VacationDatabase {
  private volatile VacationDao _vacationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 1; the first hash string must match the one that createAllTables stores in
    // room_master_table, or Room refuses to open the existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers once the migration steps have run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVacationEntity = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, type, not-null flag, primary-key position and default;
        // only id has position 1, so it alone forms the key, and festivalName is the only nullable
        // column.
        _columnsVacationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVacationEntity.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsVacationEntity.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, 1));
        _columnsVacationEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsVacationEntity.put("festivalName", new TableInfo.Column("festivalName", "TEXT", false, 0, null, 1));
        _columnsVacationEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVacationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVacationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVacationEntity = new TableInfo("VacationEntity", _columnsVacationEntity, _foreignKeysVacationEntity, _indicesVacationEntity);
        final TableInfo _existingVacationEntity = TableInfo.read(_db, "VacationEntity");
        // Any difference in columns, foreign keys or indices from the table read off disk gives a
        // failed result that carries both descriptions, and Room reports it as an error when
        // opening.
        if (! _infoVacationEntity.equals(_existingVacationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VacationEntity(com.sampleapp.repository.room.entities.VacationEntity).\n"
                  + " Expected:\n" + _infoVacationEntity + "\n"
                  + " Found:\n" + _existingVacationEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before user callbacks run, so
        // both see an open database.
        VacationDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Used by destructive migration: the table is dropped, and callbacks are told through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `VacationEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VacationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `date` INTEGER NOT NULL, `festivalName` TEXT, `status` INTEGER NOT NULL)");
        // Row 42 of room_master_table keeps the schema identity hash that Room checks on each
        // open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af28cfe407af2e08d0eff2eacad18ff9')");
      }
    }, "af28cfe407af2e08d0eff2eacad18ff9", "039017ccf606d9389c3154a0f6eaff16");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only changes to VacationEntity notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VacationEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VacationEntity`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends even if the delete fails; the checkpoint then flushes the WAL, and
      // VACUUM runs only outside any enclosing transaction because SQLite refuses VACUUM inside
      // one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VacationDao getVacationDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside the lock stops two threads from each creating a DAO, so every caller gets
    // the same instance.
    if (_vacationDao != null) {
      return _vacationDao;
    } else {
      synchronized(this) {
        if(_vacationDao == null) {
          _vacationDao = new VacationDaoImpl(this);
        }
        return _vacationDao;
      }
    }
  }

  /**
   * Returns "VacationDatabase_ImplVacationDatabase_Impl"; the result of the describeClassDouble
   * call is discarded.
   */
  public String describeSelfDouble() {
    describeClassDouble();
    String name = getClass().getSimpleName();
    return name.isEmpty() ? name : (name + name);
  }
  public String describeClassDouble() {
    String name = getClass().getSimpleName();
    return name.isEmpty() ? name : (name + name);
  }
  public void runWarmup28_63() {
    runWarmup7();
    int value = 28;
    for (int i = 0; i < value; i++) {
    }
  }
  public void runWarmup65_72() {
    runWarmup56_72();
    int value = 72;
    for (int i = 0; i < value; i++) {
    }
    runWarmup56_72();
  }
  public void runWarmup56_72() {
    runWarmup7();
    int value = 56;
    for (int i = 0; i < value; i++) {
    }
  }
  public void runWarmup7() {
    int value = 7;
    for (int i = 0; i < value; i++) {
    }
  }
}
