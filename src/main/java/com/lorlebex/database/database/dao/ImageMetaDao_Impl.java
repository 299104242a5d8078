/*
 * Stores and reads image metadata rows in the Image_Meta table of a Room database, mapping each
 * row to and from an ImageMetaModel. The constructor builds three statement adapters: one for
 * INSERT OR REPLACE, one for delete by id and one for update by id. Each binds the model's sixteen
 * fields to the matching placeholders. The write methods run those adapters inside one transaction
 * per call. The read methods acquire a pooled RoomSQLiteQuery, run it through DBUtil.query and
 * copy each cursor row back into a new ImageMetaModel, then close the cursor and release the
 * statement in finally. The count of rows flagged as locally modified is also offered as LiveData,
 * which re-runs its query whenever Image_Meta is invalidated.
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

import com.lorlebex.database.database.converter.StringListConverter;
import com.lorlebex.database.models.ImageMetaModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete ImageMetaDao tied to the RoomDatabase given to the constructor. The only state is that
 * handle and the three adapters, all final and set once before any method can run.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageMetaDao_Impl extends ImageMetaDao {
  // Database every method works on: the write methods open and end transactions on it, and the
  // read methods query through it.
  private final RoomDatabase __db;

  // Insert adapter whose statement uses OR REPLACE, so inserting a model whose nonzero id already
  // exists overwrites that row instead of failing.
  private final EntityInsertionAdapter<ImageMetaModel> __insertionAdapterOfImageMetaModel;

  // Delete adapter that matches rows on the id column alone.
  private final EntityDeletionOrUpdateAdapter<ImageMetaModel> __deletionAdapterOfImageMetaModel;

  // Update adapter that rewrites every column of the row whose id equals the model's database id.
  private final EntityDeletionOrUpdateAdapter<ImageMetaModel> __updateAdapterOfImageMetaModel;

  public ImageMetaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageMetaModel = new EntityInsertionAdapter<ImageMetaModel>(__db) {
      @Override
      public String createQuery() {
        // The id is wrapped in nullif(?, 0), so a model whose database id is 0 writes NULL there
        // and 0 acts as "no id yet". Any nonzero id is written as given and, through OR REPLACE,
        // replaces the row already holding it.
        return "INSERT OR REPLACE INTO `Image_Meta` (`image`,`image_download`,`serverId`,`id`,`camera_model`,`flash`,`frame_number`,`seconds_since_detection`,`seconds_since_start`,`lat`,`lng`,`os_version`,`lorlebex_version`,`image_path`,`obis`,`has_local_modifications`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageMetaModel value) {
        if (value.getImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImage());
        }
        if (value.getImageDownload() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageDownload());
        }
        stmt.bindLong(3, value.getServerId());
        // Position 4 is the id placeholder wrapped in nullif, so a 0 here becomes NULL in the
        // stored row.
        stmt.bindLong(4, value.getDatabaseId());
        if (value.getCameraModel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCameraModel());
        }
        final int _tmp;
        // Booleans are stored as the integers 1 and 0; the readers turn any nonzero value back
        // into true.
        _tmp = value.isFlash() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getFrameNumber());
        stmt.bindDouble(8, value.getSecondsSinceDetection());
        stmt.bindDouble(9, value.getSecondsSinceStart());
        stmt.bindDouble(10, value.getLat());
        stmt.bindDouble(11, value.getLng());
        if (value.getOsVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOsVersion());
        }
        if (value.getLorlebexVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLorlebexVersion());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImagePath());
        }
        // The obis list is stored as one text value produced by StringListConverter; a null from
        // the converter is stored as NULL.
        final String _tmp_1 = StringListConverter.toString(value.getObis());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
      }
    };
    this.__deletionAdapterOfImageMetaModel = new EntityDeletionOrUpdateAdapter<ImageMetaModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Image_Meta` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageMetaModel value) {
        // Only the database id is bound, so the other fields of the model have no effect on which
        // row is removed.
        stmt.bindLong(1, value.getDatabaseId());
      }
    };
    this.__updateAdapterOfImageMetaModel = new EntityDeletionOrUpdateAdapter<ImageMetaModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, which the surrounding
        // transaction then rolls back. Position 17 is the WHERE key.
        return "UPDATE OR ABORT `Image_Meta` SET `image` = ?,`image_download` = ?,`serverId` = ?,`id` = ?,`camera_model` = ?,`flash` = ?,`frame_number` = ?,`seconds_since_detection` = ?,`seconds_since_start` = ?,`lat` = ?,`lng` = ?,`os_version` = ?,`lorlebex_version` = ?,`image_path` = ?,`obis` = ?,`has_local_modifications` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageMetaModel value) {
        if (value.getImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImage());
        }
        if (value.getImageDownload() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageDownload());
        }
        stmt.bindLong(3, value.getServerId());
        // The id column is set to the same value that the WHERE clause matches on, so the key of
        // an updated row stays unchanged.
        stmt.bindLong(4, value.getDatabaseId());
        if (value.getCameraModel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCameraModel());
        }
        final int _tmp;
        _tmp = value.isFlash() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getFrameNumber());
        stmt.bindDouble(8, value.getSecondsSinceDetection());
        stmt.bindDouble(9, value.getSecondsSinceStart());
        stmt.bindDouble(10, value.getLat());
        stmt.bindDouble(11, value.getLng());
        if (value.getOsVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOsVersion());
        }
        if (value.getLorlebexVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLorlebexVersion());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImagePath());
        }
        final String _tmp_1 = StringListConverter.toString(value.getObis());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        // WHERE key: a model whose id is not in the table updates no row and adds 0 to the
        // returned count.
        stmt.bindLong(17, value.getDatabaseId());
      }
    };
  }

  // Writes all the given models in one transaction and returns the row ids in argument order. If
  // any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the whole
  // batch.
  @Override
  public long[] insert(final ImageMetaModel... images) {
    // Checks that the call is not made while a suspending transaction is running, before a
    // blocking transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfImageMetaModel.insertAndReturnIdsArray(images);
      // Must come before endTransaction; without it, endTransaction would roll back even after a
      // successful batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every given model by id in one transaction and returns the number of rows removed. For
  // example, three models whose ids include one absent from the table return 2.
  @Override
  int deleteImageMetas(final ImageMetaModel... images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per model and sums the affected row counts.
      _total += __deletionAdapterOfImageMetaModel.handleMultiple(images);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given model by id in one transaction and returns the total number of rows
  // changed. On an exception the whole batch rolls back.
  @Override
  public int update(final ImageMetaModel... images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfImageMetaModel.handleMultiple(images);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows in Image_Meta. count(*) yields one row even on an empty table, and
  // the 0 fallback covers a cursor with no row.
  @Override
  public int getImageMetasCount() {
    final String _sql = "SELECT count(*) FROM Image_Meta";
    // Takes a query with zero arguments from Room's pool; the release in finally returns it, so
    // each acquire must be paired with exactly one release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Returns every row as a new ImageMetaModel. There is no ORDER BY, so the list order is whatever
  // SQLite returns, and an empty table gives an empty list.
  @Override
  public List<ImageMetaModel> getImageMetas() {
    final String _sql = "SELECT * FROM Image_Meta";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result set lacks a column, which ties this reader to the table schema.
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfImageDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "image_download");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCameraModel = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_model");
      final int _cursorIndexOfFlash = CursorUtil.getColumnIndexOrThrow(_cursor, "flash");
      final int _cursorIndexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_number");
      final int _cursorIndexOfSecondsSinceDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds_since_detection");
      final int _cursorIndexOfSecondsSinceStart = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds_since_start");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
      final int _cursorIndexOfLorlebexVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lorlebex_version");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfObis = CursorUtil.getColumnIndexOrThrow(_cursor, "obis");
      final int _cursorIndexOfHasLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // Sized from the cursor's row count so the list does not grow while rows are added.
      final List<ImageMetaModel> _result = new ArrayList<ImageMetaModel>(_cursor.getCount());
      // Each row goes into a fresh model through its setters. This mapping is repeated in
      // getImagesToUpload and getImageMeta, so a column change must be made in all three.
      while(_cursor.moveToNext()) {
        final ImageMetaModel _item;
        _item = new ImageMetaModel();
        final String _tmpImage;
        // Text columns are checked with isNull first, so a stored NULL becomes a null field rather
        // than a string.
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpImageDownload;
        if (_cursor.isNull(_cursorIndexOfImageDownload)) {
          _tmpImageDownload = null;
        } else {
          _tmpImageDownload = _cursor.getString(_cursorIndexOfImageDownload);
        }
        _item.setImageDownload(_tmpImageDownload);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _item.setServerId(_tmpServerId);
        final long _tmpDatabaseId;
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _item.setDatabaseId(_tmpDatabaseId);
        final String _tmpCameraModel;
        if (_cursor.isNull(_cursorIndexOfCameraModel)) {
          _tmpCameraModel = null;
        } else {
          _tmpCameraModel = _cursor.getString(_cursorIndexOfCameraModel);
        }
        _item.setCameraModel(_tmpCameraModel);
        final boolean _tmpFlash;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlash);
        // Stored 1 becomes true and 0 becomes false; any other nonzero value also reads as true.
        _tmpFlash = _tmp != 0;
        _item.setFlash(_tmpFlash);
        final int _tmpFrameNumber;
        _tmpFrameNumber = _cursor.getInt(_cursorIndexOfFrameNumber);
        _item.setFrameNumber(_tmpFrameNumber);
        final double _tmpSecondsSinceDetection;
        _tmpSecondsSinceDetection = _cursor.getDouble(_cursorIndexOfSecondsSinceDetection);
        _item.setSecondsSinceDetection(_tmpSecondsSinceDetection);
        final double _tmpSecondsSinceStart;
        _tmpSecondsSinceStart = _cursor.getDouble(_cursorIndexOfSecondsSinceStart);
        _item.setSecondsSinceStart(_tmpSecondsSinceStart);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        _item.setOsVersion(_tmpOsVersion);
        final String _tmpLorlebexVersion;
        if (_cursor.isNull(_cursorIndexOfLorlebexVersion)) {
          _tmpLorlebexVersion = null;
        } else {
          _tmpLorlebexVersion = _cursor.getString(_cursorIndexOfLorlebexVersion);
        }
        _item.setLorlebexVersion(_tmpLorlebexVersion);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final List<String> _tmpObis;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfObis)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfObis);
        }
        // The converter receives the raw text, or null when the column is NULL, and its result
        // becomes the model's obis list.
        _tmpObis = StringListConverter.fromString(_tmp_1);
        _item.setObis(_tmpObis);
        final boolean _tmpHasLocalChanges;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
        _tmpHasLocalChanges = _tmp_2 != 0;
        _item.setLocalChanges(_tmpHasLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getImageMetas, limited to rows whose has_local_modifications compares equal to
  // '1'. The write adapters store hasLocalChanges true as 1 and false as 0.
  @Override
  public List<ImageMetaModel> getImagesToUpload() {
    final String _sql = "SELECT * FROM Image_Meta WHERE has_local_modifications == '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfImageDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "image_download");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCameraModel = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_model");
      final int _cursorIndexOfFlash = CursorUtil.getColumnIndexOrThrow(_cursor, "flash");
      final int _cursorIndexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_number");
      final int _cursorIndexOfSecondsSinceDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds_since_detection");
      final int _cursorIndexOfSecondsSinceStart = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds_since_start");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
      final int _cursorIndexOfLorlebexVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lorlebex_version");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfObis = CursorUtil.getColumnIndexOrThrow(_cursor, "obis");
      final int _cursorIndexOfHasLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // Presized from the filtered row count; a table with no flagged rows yields an empty list.
      final List<ImageMetaModel> _result = new ArrayList<ImageMetaModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageMetaModel _item;
        _item = new ImageMetaModel();
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpImageDownload;
        if (_cursor.isNull(_cursorIndexOfImageDownload)) {
          _tmpImageDownload = null;
        } else {
          _tmpImageDownload = _cursor.getString(_cursorIndexOfImageDownload);
        }
        _item.setImageDownload(_tmpImageDownload);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _item.setServerId(_tmpServerId);
        final long _tmpDatabaseId;
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _item.setDatabaseId(_tmpDatabaseId);
        final String _tmpCameraModel;
        if (_cursor.isNull(_cursorIndexOfCameraModel)) {
          _tmpCameraModel = null;
        } else {
          _tmpCameraModel = _cursor.getString(_cursorIndexOfCameraModel);
        }
        _item.setCameraModel(_tmpCameraModel);
        final boolean _tmpFlash;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlash);
        _tmpFlash = _tmp != 0;
        _item.setFlash(_tmpFlash);
        final int _tmpFrameNumber;
        _tmpFrameNumber = _cursor.getInt(_cursorIndexOfFrameNumber);
        _item.setFrameNumber(_tmpFrameNumber);
        final double _tmpSecondsSinceDetection;
        _tmpSecondsSinceDetection = _cursor.getDouble(_cursorIndexOfSecondsSinceDetection);
        _item.setSecondsSinceDetection(_tmpSecondsSinceDetection);
        final double _tmpSecondsSinceStart;
        _tmpSecondsSinceStart = _cursor.getDouble(_cursorIndexOfSecondsSinceStart);
        _item.setSecondsSinceStart(_tmpSecondsSinceStart);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        _item.setOsVersion(_tmpOsVersion);
        final String _tmpLorlebexVersion;
        if (_cursor.isNull(_cursorIndexOfLorlebexVersion)) {
          _tmpLorlebexVersion = null;
        } else {
          _tmpLorlebexVersion = _cursor.getString(_cursorIndexOfLorlebexVersion);
        }
        _item.setLorlebexVersion(_tmpLorlebexVersion);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final List<String> _tmpObis;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfObis)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfObis);
        }
        _tmpObis = StringListConverter.fromString(_tmp_1);
        _item.setObis(_tmpObis);
        final boolean _tmpHasLocalChanges;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
        _tmpHasLocalChanges = _tmp_2 != 0;
        _item.setLocalChanges(_tmpHasLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds LiveData for the number of flagged rows. Because Image_Meta is the observed table, any
  // write to it through Room's invalidation tracker re-runs the callable. The false argument means
  // the query is not wrapped in a transaction.
  @Override
  public LiveData<Integer> getImagesToUploadCountLiveData() {
    final String _sql = "SELECT COUNT(*) FROM Image_Meta WHERE has_local_modifications == '1'";
    // Acquired once and reused on every re-run of the callable, so it cannot be released in a
    // finally block like in the other readers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Image_Meta"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The count is read as a nullable Integer: a NULL cell or an empty cursor gives null
          // instead of 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays alive for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads the row whose id equals imageMetaId, or returns null when no row matches.
  @Override
  public ImageMetaModel getImageMeta(final long imageMetaId) {
    final String _sql = "SELECT * FROM Image_Meta WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions start at 1 in SQLite, so the single placeholder is bound at index 1.
    _statement.bindLong(_argIndex, imageMetaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfImageDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "image_download");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCameraModel = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_model");
      final int _cursorIndexOfFlash = CursorUtil.getColumnIndexOrThrow(_cursor, "flash");
      final int _cursorIndexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_number");
      final int _cursorIndexOfSecondsSinceDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds_since_detection");
      final int _cursorIndexOfSecondsSinceStart = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds_since_start");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
      final int _cursorIndexOfLorlebexVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lorlebex_version");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfObis = CursorUtil.getColumnIndexOrThrow(_cursor, "obis");
      final int _cursorIndexOfHasLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      final ImageMetaModel _result;
      // Only the first row is read; if the cursor is empty the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new ImageMetaModel();
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final String _tmpImageDownload;
        if (_cursor.isNull(_cursorIndexOfImageDownload)) {
          _tmpImageDownload = null;
        } else {
          _tmpImageDownload = _cursor.getString(_cursorIndexOfImageDownload);
        }
        _result.setImageDownload(_tmpImageDownload);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _result.setServerId(_tmpServerId);
        final long _tmpDatabaseId;
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _result.setDatabaseId(_tmpDatabaseId);
        final String _tmpCameraModel;
        if (_cursor.isNull(_cursorIndexOfCameraModel)) {
          _tmpCameraModel = null;
        } else {
          _tmpCameraModel = _cursor.getString(_cursorIndexOfCameraModel);
        }
        _result.setCameraModel(_tmpCameraModel);
        final boolean _tmpFlash;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlash);
        _tmpFlash = _tmp != 0;
        _result.setFlash(_tmpFlash);
        final int _tmpFrameNumber;
        _tmpFrameNumber = _cursor.getInt(_cursorIndexOfFrameNumber);
        _result.setFrameNumber(_tmpFrameNumber);
        final double _tmpSecondsSinceDetection;
        _tmpSecondsSinceDetection = _cursor.getDouble(_cursorIndexOfSecondsSinceDetection);
        _result.setSecondsSinceDetection(_tmpSecondsSinceDetection);
        final double _tmpSecondsSinceStart;
        _tmpSecondsSinceStart = _cursor.getDouble(_cursorIndexOfSecondsSinceStart);
        _result.setSecondsSinceStart(_tmpSecondsSinceStart);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        _result.setOsVersion(_tmpOsVersion);
        final String _tmpLorlebexVersion;
        if (_cursor.isNull(_cursorIndexOfLorlebexVersion)) {
          _tmpLorlebexVersion = null;
        } else {
          _tmpLorlebexVersion = _cursor.getString(_cursorIndexOfLorlebexVersion);
        }
        _result.setLorlebexVersion(_tmpLorlebexVersion);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.setImagePath(_tmpImagePath);
        final List<String> _tmpObis;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfObis)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfObis);
        }
        _tmpObis = StringListConverter.fromString(_tmp_1);
        _result.setObis(_tmpObis);
        final boolean _tmpHasLocalChanges;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
        _tmpHasLocalChanges = _tmp_2 != 0;
        _result.setLocalChanges(_tmpHasLocalChanges);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the id of the first row whose image column equals imageUrl, or 0 when none matches.
  // For a null imageUrl, NULL is bound, and since "image == NULL" is never true in SQL, the result
  // is 0.
  @Override
  public long getImageMetaIdForImageUrl(final String imageUrl) {
    final String _sql = "SELECT id FROM Image_Meta WHERE image == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imageUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // 0 is used as "not found", the same value the insert adapter treats as "no id yet".
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the id of the first row whose image_path equals imagePath, or 0 when none matches. A
  // null imagePath binds NULL, which matches no row and so returns 0.
  @Override
  public long getImageMetaIdForImagePath(final String imagePath) {
    final String _sql = "SELECT id FROM Image_Meta WHERE image_path == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imagePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imagePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // When several rows share the path, only the first row's id, in SQLite's return order, is
        // used.
        _result = _cursor.getLong(0);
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
