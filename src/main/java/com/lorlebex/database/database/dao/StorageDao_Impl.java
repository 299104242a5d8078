/*
 * Implements StorageDao on a RoomDatabase for rows of a name and a value, where name is the row
 * key. The constructor builds insert, delete and update adapters that bind the two strings,
 * turning nulls into SQL NULL, and each write runs inside a transaction. Plain reads use a pooled
 * statement that is closed and released in finally. getStorageLiveData instead keeps its statement
 * for as long as the LiveData's query object lives, re-running it each time the Storage table
 * changes.
 */
package com.lorlebex.database.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlebex.database.models.StorageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StorageDao_Impl implements StorageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StorageModel> __insertionAdapterOfStorageModel;

  private final EntityDeletionOrUpdateAdapter<StorageModel> __deletionAdapterOfStorageModel;

  private final EntityDeletionOrUpdateAdapter<StorageModel> __updateAdapterOfStorageModel;

  public StorageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStorageModel = new EntityInsertionAdapter<StorageModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites the row that has the same name; there is no nullif here
        // because the key is a string.
        return "INSERT OR REPLACE INTO `Storage` (`name`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StorageModel value) {
        // A null name or value is bound as SQL NULL rather than passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfStorageModel = new EntityDeletionOrUpdateAdapter<StorageModel>(__db) {
      @Override
      public String createQuery() {
        // The row is found by name alone; the value of the passed model is ignored.
        return "DELETE FROM `Storage` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StorageModel value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__updateAdapterOfStorageModel = new EntityDeletionOrUpdateAdapter<StorageModel>(__db) {
      @Override
      public String createQuery() {
        // The name in the third slot picks the row, and setting name to the same value leaves the
        // key unchanged.
        return "UPDATE OR ABORT `Storage` SET `name` = ?,`value` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StorageModel value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
  }

  @Override
  public long[] insert(StorageModel... storages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfStorageModel.insertAndReturnIdsArray(storages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(StorageModel... storages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfStorageModel.handleMultiple(storages);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(StorageModel... storages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfStorageModel.handleMultiple(storages);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<StorageModel> getStorageLiveData(String name) {
    final String _sql = "SELECT * FROM Storage WHERE name = ?";
    // Acquired with one argument slot for the name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Room runs the Callable off the main thread whenever the Storage table is invalidated; the
    // false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Storage"}, false, new Callable<StorageModel>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public StorageModel call() throws Exception {
        // No assert or release here, since this runs on Room's background executor and the
        // statement is needed for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final StorageModel _result;
          if(_cursor.moveToFirst()) {
            _result = new StorageModel();
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _result.setValue(_tmpValue);
          } else {
            // The LiveData emits null when no row has that name, including after the row is
            // deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public StorageModel getStorage(String name) {
    final String _sql = "SELECT * FROM Storage WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true in SQL, so such a lookup always
    // returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final StorageModel _result;
      if(_cursor.moveToFirst()) {
        _result = new StorageModel();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result.setValue(_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because this one-shot query is not re-run.
      _statement.release();
    }
  }

  @Override
  public int getStorageItemsCount() {
    final String _sql = "SELECT COUNT(*) FROM Storage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 branch only guards an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StorageModel> getStorages() {
    final String _sql = "SELECT * FROM Storage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<StorageModel> _result = new ArrayList<StorageModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StorageModel _item;
        _item = new StorageModel();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
