/*
 * Implements AppDatabase by hand for Room. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates, drops, opens and validates the LogClass table, and createInvalidationTracker watches
 * that table. clearAllTables empties it, and logDAO lazily builds one LogDAO_Impl that all callers
 * share. Room calls createOpenHelper and createInvalidationTracker while the database is being
 * built; the delegate callbacks run later, when SQLite actually opens the file. The table in
 * createAllTables and the columns in onValidateSchema must agree with each other and with
 * LogClass, or opening fails validation.
 */
package com.talrinia.trivia_de_futbol.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talrinia.trivia_de_futbol.data.db.dao.LogDAO;
import com.talrinia.trivia_de_futbol.data.db.dao.LogDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written in the style of Room's generated code (there is no annotation processor in this build);
 * Room.databaseBuilder finds it by name.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile LogDAO _logDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version and must match the version in @Database. The
    // same identity hash is given twice below, as the identity and the legacy hash that Room
    // compares on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT on _id means SQLite never reuses an id, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogClass` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Log` TEXT, `Class` TEXT, `Date` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash in Room's master table so that later opens can check the
        // stored schema matches this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5ace376bfe3f52d69506fa1c6ccf988')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration: the table is dropped and every registered
        // RoomDatabase.Callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `LogClass`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised on this connection;
        // user callbacks run last, after both are ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLogClass = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type, not-null flag, primary-key position and default. Only
        // _id is not null and is key column 1; the other three are nullable and are not keys.
        _columnsLogClass.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogClass.put("Log", new TableInfo.Column("Log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogClass.put("Class", new TableInfo.Column("Class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogClass.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogClass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogClass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogClass = new TableInfo("LogClass", _columnsLogClass, _foreignKeysLogClass, _indicesLogClass);
        // Reads the table as it really exists on disk, so that the expected layout can be compared
        // with it.
        final TableInfo _existingLogClass = TableInfo.read(_db, "LogClass");
        // On a mismatch, the result carries both descriptions, and Room refuses to open the
        // database with that message.
        if (! _infoLogClass.equals(_existingLogClass)) {
          return new RoomOpenHelper.ValidationResult(false, "LogClass(com.talrinia.trivia_de_futbol.data.db.entity.LogClass).\n"
                  + " Expected:\n" + _infoLogClass + "\n"
                  + " Found:\n" + _existingLogClass);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e5ace376bfe3f52d69506fa1c6ccf988", "e5ace376bfe3f52d69506fa1c6ccf988");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so LogClass is the only table whose changes notify
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogClass");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LogClass`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so that write-ahead log pages fold into the
      // main file. VACUUM runs only when no outer transaction is open, because SQLite rejects
      // VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LogDAO logDAO() {
    // The fast path reads the volatile field without locking. The second null check inside
    // synchronized ensures two threads still end up sharing a single LogDAO_Impl.
    if (_logDAO != null) {
      return _logDAO;
    } else {
      synchronized(this) {
        if(_logDAO == null) {
          _logDAO = new LogDAO_Impl(this);
        }
        return _logDAO;
      }
    }
  }
}
