/*
 * Implements AnnotationDao over a RoomDatabase, holding one prepared adapter each for insert,
 * delete and update, all built in the constructor. Each write runs its whole batch of entities in
 * one transaction and returns row ids or an affected-row count. Each read acquires a pooled query,
 * runs it through DBUtil and maps cursor rows to AnnotationModel by column name, releasing cursor
 * and query in a finally block. The boolean local-changes flag travels as an integer column in
 * both directions.
 */
package com.lorlebex.database.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlebex.database.models.AnnotationModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AnnotationDao_Impl implements AnnotationDao {
  /**
   * Shared by every method; all transactions and queries go through this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AnnotationModel> __insertionAdapterOfAnnotationModel;

  private final EntityDeletionOrUpdateAdapter<AnnotationModel> __deletionAdapterOfAnnotationModel;

  private final EntityDeletionOrUpdateAdapter<AnnotationModel> __updateAdapterOfAnnotationModel;

  public AnnotationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the SQL must match the bind indexes below, which start at 1.
    this.__insertionAdapterOfAnnotationModel = new EntityInsertionAdapter<AnnotationModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id; for example, an
        // unsaved model with id 0 might be stored as row 7, and 7 is what insert returns for it.
        return "INSERT OR REPLACE INTO `Annotations` (`id`,`meaning`,`text`,`image`,`has_local_modifications`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnotationModel value) {
        // Text fields may be null and are bound as SQL NULL; the long and boolean fields always
        // bind a value.
        stmt.bindLong(1, value.getId());
        if (value.getMeaning() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeaning());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        stmt.bindLong(4, value.getImage());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    // Matches rows only by primary key; the other fields of the passed model are ignored.
    this.__deletionAdapterOfAnnotationModel = new EntityDeletionOrUpdateAdapter<AnnotationModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Annotations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnotationModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAnnotationModel = new EntityDeletionOrUpdateAdapter<AnnotationModel>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value and in WHERE, so a row is updated in place; OR
        // ABORT makes a constraint violation throw, which rolls back the batch.
        return "UPDATE OR ABORT `Annotations` SET `id` = ?,`meaning` = ?,`text` = ?,`image` = ?,`has_local_modifications` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnotationModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getMeaning() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeaning());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        stmt.bindLong(4, value.getImage());
        final int _tmp;
        _tmp = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Parameter 6 is the WHERE id; with no matching row this entity adds 0 to the count.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long[] insert(final AnnotationModel... annotation) {
    // Throws if called inside a suspending transaction, where a blocking transaction would not be
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the arguments, one per entity.
      long[] _result = __insertionAdapterOfAnnotationModel.insertAndReturnIdsArray(annotation);
      // Only marked successful after every row went in; if any bind or insert throws,
      // endTransaction rolls the whole batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final AnnotationModel... annotation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the summed affected-row count, so passing two existing and one
      // missing annotation gives 2.
      _total += __deletionAdapterOfAnnotationModel.handleMultiple(annotation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AnnotationModel... annotation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Rows whose id matches nothing are skipped silently and only lower the returned count.
      _total += __updateAdapterOfAnnotationModel.handleMultiple(annotation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getAnnotationsCount() {
    final String _sql = "SELECT count(*) FROM Annotations";
    // The acquired query comes from a shared pool and must be released, which the finally block
    // does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row; the 0 fallback only covers an empty cursor.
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
  public List<AnnotationModel> getAnnotations() {
    final String _sql = "SELECT * FROM Annotations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a schema missing any of them throws instead of reading
      // the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // Presized to the row count, so adding rows does not reallocate; an empty table returns an
      // empty list, not null.
      final List<AnnotationModel> _result = new ArrayList<AnnotationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnnotationModel _item;
        _item = new AnnotationModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setMeaning(_cursor.getString(_cursorIndexOfMeaning));
        _item.setText(_cursor.getString(_cursorIndexOfText));
        _item.setImage(_cursor.getLong(_cursorIndexOfImage));
        final boolean _tmpHasLocalChanges;
        final int _tmp;
        // Any non-zero value reads as true, matching the 1 or 0 that the write adapters store.
        _tmp = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        _tmpHasLocalChanges = _tmp != 0;
        _item.setLocalChanges(_tmpHasLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AnnotationModel> getAnnotations(final long image) {
    final String _sql = "SELECT * FROM Annotations WHERE image == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The image id is bound as a parameter at index 1, not concatenated into the SQL.
    _statement.bindLong(_argIndex, image);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      final List<AnnotationModel> _result = new ArrayList<AnnotationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnnotationModel _item;
        _item = new AnnotationModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setMeaning(_cursor.getString(_cursorIndexOfMeaning));
        _item.setText(_cursor.getString(_cursorIndexOfText));
        _item.setImage(_cursor.getLong(_cursorIndexOfImage));
        final boolean _tmpHasLocalChanges;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        _tmpHasLocalChanges = _tmp != 0;
        _item.setLocalChanges(_tmpHasLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
