/*
 * Implements RectangleDao on a RoomDatabase. The constructor builds three adapters, each holding
 * the SQL for one write and the binding of a RectangleModel's fields, and each write method runs
 * its adapter inside a transaction. The read methods acquire a pooled RoomSQLiteQuery, bind
 * arguments, open a cursor and map each row field by field into a new RectangleModel, closing the
 * cursor and releasing the statement in finally. Columns are found by name, so the column order of
 * SELECT * does not matter.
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

import com.lorlebex.database.models.RectangleModel;

import java.util.ArrayList;
import java.util.List;

public final class RectangleDao_Impl implements RectangleDao {
  /**
   * The database every statement and transaction runs against; the three adapters are created on
   * it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RectangleModel> __insertionAdapterOfRectangleModel;

  private final EntityDeletionOrUpdateAdapter<RectangleModel> __deletionAdapterOfRectangleModel;

  private final EntityDeletionOrUpdateAdapter<RectangleModel> __updateAdapterOfRectangleModel;

  public RectangleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRectangleModel = new EntityInsertionAdapter<RectangleModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid: id 0 inserts a
        // fresh row, while id 7 replaces row 7 through INSERT OR REPLACE.
        return "INSERT OR REPLACE INTO `Rectangles` (`id`,`annotation_id`,`angle`,`center_x`,`center_y`,`height`,`width`,`sharpness`,`confidence`,`has_local_modifications`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RectangleModel value) {
        // Parameter positions must follow the column list in createQuery; changing one without the
        // other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAnnotation());
        stmt.bindDouble(3, value.getAngle());
        stmt.bindLong(4, value.getCenterX());
        stmt.bindLong(5, value.getCenterY());
        stmt.bindLong(6, value.getHeight());
        stmt.bindLong(7, value.getWidth());
        stmt.bindDouble(8, value.getSharpness());
        stmt.bindDouble(9, value.getConfidence());
        // SQLite has no boolean type, so the local-change flag is stored as 1 or 0.
        final int _tmp;
        _tmp = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__deletionAdapterOfRectangleModel = new EntityDeletionOrUpdateAdapter<RectangleModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete; the other fields of the passed rectangle are
        // ignored.
        return "DELETE FROM `Rectangles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RectangleModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRectangleModel = new EntityDeletionOrUpdateAdapter<RectangleModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. The id is both set and matched
        // in WHERE with the same value, so an update never moves a row to another id.
        return "UPDATE OR ABORT `Rectangles` SET `id` = ?,`annotation_id` = ?,`angle` = ?,`center_x` = ?,`center_y` = ?,`height` = ?,`width` = ?,`sharpness` = ?,`confidence` = ?,`has_local_modifications` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RectangleModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAnnotation());
        stmt.bindDouble(3, value.getAngle());
        stmt.bindLong(4, value.getCenterX());
        stmt.bindLong(5, value.getCenterY());
        stmt.bindLong(6, value.getHeight());
        stmt.bindLong(7, value.getWidth());
        stmt.bindDouble(8, value.getSharpness());
        stmt.bindDouble(9, value.getConfidence());
        final int _tmp;
        _tmp = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // The eleventh parameter is the WHERE key, the same id as the first.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public long[] insert(RectangleModel... rectangleModel) {
    // Room throws here if this thread is inside a suspending transaction, where a blocking write
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the rowid of each inserted rectangle, in argument order.
      long[] _result = __insertionAdapterOfRectangleModel.insertAndReturnIdsArray(rectangleModel);
      // Without this mark, endTransaction in finally rolls back, so an exception on any rectangle
      // undoes the whole batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(RectangleModel... rectangleModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per rectangle and sums the affected rows; a rectangle
      // with no matching id adds 0.
      _total += __deletionAdapterOfRectangleModel.handleMultiple(rectangleModel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(RectangleModel... rectangleModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Sums the rows changed per rectangle; one with no matching id adds 0 and raises no error.
      _total += __updateAdapterOfRectangleModel.handleMultiple(rectangleModel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getRectanglesCount() {
    final String _sql = "SELECT count(*) FROM Rectangles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no cancellation signal; the query runs on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns one row, so the 0 branch only guards an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the statement to Room's shared pool, so it must not be touched
      // afterwards.
      _statement.release();
    }
  }

  @Override
  public List<RectangleModel> getRectangles() {
    final String _sql = "SELECT * FROM Rectangles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved once before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "annotation_id");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfCenterX = CursorUtil.getColumnIndexOrThrow(_cursor, "center_x");
      final int _cursorIndexOfCenterY = CursorUtil.getColumnIndexOrThrow(_cursor, "center_y");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfSharpness = CursorUtil.getColumnIndexOrThrow(_cursor, "sharpness");
      final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<RectangleModel> _result = new ArrayList<RectangleModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RectangleModel _item;
        _item = new RectangleModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpAnnotation;
        _tmpAnnotation = _cursor.getLong(_cursorIndexOfAnnotation);
        _item.setAnnotation(_tmpAnnotation);
        final double _tmpAngle;
        _tmpAngle = _cursor.getDouble(_cursorIndexOfAngle);
        _item.setAngle(_tmpAngle);
        final int _tmpCenterX;
        _tmpCenterX = _cursor.getInt(_cursorIndexOfCenterX);
        _item.setCenterX(_tmpCenterX);
        final int _tmpCenterY;
        _tmpCenterY = _cursor.getInt(_cursorIndexOfCenterY);
        _item.setCenterY(_tmpCenterY);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final double _tmpSharpness;
        _tmpSharpness = _cursor.getDouble(_cursorIndexOfSharpness);
        _item.setSharpness(_tmpSharpness);
        final double _tmpConfidence;
        _tmpConfidence = _cursor.getDouble(_cursorIndexOfConfidence);
        _item.setConfidence(_tmpConfidence);
        final boolean _tmpHasLocalChanges;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocalChanges);
        // Any non-zero stored value reads back as true.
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
  public List<RectangleModel> getRectangle(long annotationId) {
    final String _sql = "SELECT * FROM Rectangles WHERE annotation_id == ?";
    // Acquired with one argument slot for the annotation id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, annotationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "annotation_id");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfCenterX = CursorUtil.getColumnIndexOrThrow(_cursor, "center_x");
      final int _cursorIndexOfCenterY = CursorUtil.getColumnIndexOrThrow(_cursor, "center_y");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfSharpness = CursorUtil.getColumnIndexOrThrow(_cursor, "sharpness");
      final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // Holds every rectangle with that annotation id, possibly none, though the method name is
      // singular.
      final List<RectangleModel> _result = new ArrayList<RectangleModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RectangleModel _item;
        _item = new RectangleModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpAnnotation;
        _tmpAnnotation = _cursor.getLong(_cursorIndexOfAnnotation);
        _item.setAnnotation(_tmpAnnotation);
        final double _tmpAngle;
        _tmpAngle = _cursor.getDouble(_cursorIndexOfAngle);
        _item.setAngle(_tmpAngle);
        final int _tmpCenterX;
        _tmpCenterX = _cursor.getInt(_cursorIndexOfCenterX);
        _item.setCenterX(_tmpCenterX);
        final int _tmpCenterY;
        _tmpCenterY = _cursor.getInt(_cursorIndexOfCenterY);
        _item.setCenterY(_tmpCenterY);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final double _tmpSharpness;
        _tmpSharpness = _cursor.getDouble(_cursorIndexOfSharpness);
        _item.setSharpness(_tmpSharpness);
        final double _tmpConfidence;
        _tmpConfidence = _cursor.getDouble(_cursorIndexOfConfidence);
        _item.setConfidence(_tmpConfidence);
        final boolean _tmpHasLocalChanges;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocalChanges);
        // Any non-zero stored value reads back as true.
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
