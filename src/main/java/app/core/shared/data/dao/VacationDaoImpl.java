/*
 * Implements VacationDao on a RoomDatabase. The constructor builds one insert adapter and one
 * shared delete statement, and every call reuses them. Each write runs in its own transaction,
 * which is marked successful only after the statement returns, so an exception ends it with a
 * rollback. getAll runs a one-off query and copies each cursor row into a new HolidayRecord.
 */
package app.core.shared.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sdk.core.module.db.HolidayRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * VacationDao the way Room 2.2.5 generates it (written by hand: the build runs no annotation processor).
 */
public final class VacationDaoImpl implements VacationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HolidayRecord> __insertionAdapterOfHolidayRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VacationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHolidayRecord = new EntityInsertionAdapter<HolidayRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new record with id 0 gets a key from
        // SQLite while id 7 is stored as 7; OR ABORT makes a clash with an existing id throw.
        return "INSERT OR ABORT INTO `VacationEntity` (`id`,`year`,`month`,`date`,`festivalName`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidayRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.year);
        stmt.bindLong(3, value.month);
        stmt.bindLong(4, value.date);
        // A null festivalName is stored as SQL NULL, and getAll reads it back as null.
        if (value.festivalName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.festivalName);
        }
        stmt.bindLong(6, value.status);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VacationEntity";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<HolidayRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list writes nothing, and the transaction still commits.
      __insertionAdapterOfHolidayRecord.insert(records);
      // If any record throws, this line is skipped and endTransaction rolls back the whole batch,
      // including rows already inserted.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<HolidayRecord> records) {
    __db.beginTransaction();
    try {
      // deleteAll and insertAll each begin their own transaction; inside this one they nest, so an
      // insert failure also undoes the delete.
      VacationDao.super.replaceAll(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared pool only after the transaction has ended, so the
      // next deleteAll can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<HolidayRecord> getAll() {
    final String _sql = "SELECT * FROM VacationEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read to the end and closed within this call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFestivalName = CursorUtil.getColumnIndexOrThrow(_cursor, "festivalName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // There is no ORDER BY, so rows come in whatever order SQLite returns; an empty table gives
      // an empty list, never null.
      final List<HolidayRecord> _result = new ArrayList<HolidayRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HolidayRecord _item;
        _item = new HolidayRecord();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.date = _cursor.getInt(_cursorIndexOfDate);
        _item.festivalName = _cursor.getString(_cursorIndexOfFestivalName);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
