/*
 * Runs the queue operations of DeleteReadingsDao against Delete_Readings. Writes go through a
 * prepared insertion adapter or a shared DELETE statement, each inside its own transaction on the
 * database passed in; reads compile a RoomSQLiteQuery per call, copy the cursor into a plain value
 * and release both in finally. Nothing is observed through LiveData, so readers see the table only
 * as it stood at their call.
 */
package com.lorlebex.database.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlebex.database.models.DeleteReadingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DeleteReadingsDao on the Delete_Readings table.
 */
@SuppressWarnings("unchecked")
public final class DeleteReadingsDao_Impl implements DeleteReadingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeleteReadingModel> __insertionAdapterOfDeleteReadingModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUrl;

  public DeleteReadingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeleteReadingModel = new EntityInsertionAdapter<DeleteReadingModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Delete_Readings` (`url`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeleteReadingModel value) {
        // A null url is bound as NULL; url is a NOT NULL primary key without a default, so such an
        // insert aborts and the transaction in insert rolls back the whole batch.
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
      }
    };
    this.__preparedStmtOfDeleteUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Delete_Readings WHERE url = ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final DeleteReadingModel... deleteReadings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one rowid per model in argument order; a url already present is replaced rather
      // than duplicated, and an empty argument gives an empty array.
      long[] _result = __insertionAdapterOfDeleteReadingModel.insertAndReturnIdsArray(deleteReadings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUrl(final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUrl.acquire();
    int _argIndex = 1;
    // A null url binds NULL, and url = NULL is never true, so the call deletes nothing and returns
    // 0.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUrl.release(_stmt);
    }
  }

  @Override
  public List<String> getDeleteUrls() {
    final String _sql = "SELECT url FROM Delete_Readings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor count and filled in row order, so an empty table yields
      // an empty list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDeleteUrlsCount() {
    final String _sql = "SELECT count(*) FROM Delete_Readings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row; the 0 branch only covers a cursor that returns none.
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
}
