/*
 * Implements the log DAO on top of a RoomDatabase. The constructor builds an insert adapter, a
 * delete-by-key adapter and a reusable clear statement, all tied to the same database. Each write
 * runs in its own transaction, and that transaction rolls back if a step throws, because
 * setTransactionSuccessful is then skipped. Reads map cursor rows into new LogClass objects by
 * column name. Every public method first asserts that it is not running inside a suspending
 * transaction.
 */
package com.talrinia.trivia_de_futbol.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrinia.trivia_de_futbol.data.db.entity.LogClass;

import java.util.ArrayList;
import java.util.List;

public final class LogDAO_Impl implements LogDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogClass> __insertionAdapterOfLogClass;

  private final EntityDeletionOrUpdateAdapter<LogClass> __deletionAdapterOfLogClass;

  private final SharedSQLiteStatement __preparedStmtOfDropTable;

  public LogDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds fields in column order _id, Log, Class, Date, and any null string is stored as SQL
    // NULL.
    this.__insertionAdapterOfLogClass = new EntityInsertionAdapter<LogClass>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a LogClass left at _id 0 gets a key from
        // SQLite. An object with _id 5 is stored as 5, and under OR ABORT an existing row 5 makes
        // the insert throw.
        return "INSERT OR ABORT INTO `LogClass` (`_id`,`Log`,`Class`,`Date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogClass value) {
        stmt.bindLong(1, value.get_id());
        if (value.getLog() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLog());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClassName());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
      }
    };
    // Matches rows by _id alone, so the other fields of the passed object play no part, and an id
    // with no row deletes nothing.
    this.__deletionAdapterOfLogClass = new EntityDeletionOrUpdateAdapter<LogClass>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LogClass` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogClass value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    // A shared statement is compiled once and reused, so every acquire must be paired with a
    // release.
    this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LogClass";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final LogClass... log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the elements in order. If one fails, the whole batch is undone because the
      // transaction ends without success. Empty varargs insert nothing.
      __insertionAdapterOfLogClass.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LogClass log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count that handle returns is discarded, so callers cannot tell whether a
      // row was removed.
      __deletionAdapterOfLogClass.handle(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void dropTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in finally after it ends, so the
    // statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDropTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDropTable.release(_stmt);
    }
  }

  @Override
  public List<LogClass> getAll() {
    final String _sql = "SELECT * FROM LogClass";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, and a missing column throws instead of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "Log");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "Class");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // Sized from the row count. An empty table yields an empty list, not null.
      final List<LogClass> _result = new ArrayList<LogClass>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogClass _item;
        _item = new LogClass();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpLog;
        _tmpLog = _cursor.getString(_cursorIndexOfLog);
        _item.setLog(_tmpLog);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmpClassName);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query object even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
