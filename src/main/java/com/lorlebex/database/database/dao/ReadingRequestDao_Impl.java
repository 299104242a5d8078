/*
 * Implements ReadingRequestDao over a RoomDatabase for the Reading_Requests table. Writes go
 * through three prepared adapters (insert-or-replace, delete by id, update by id) and one shared
 * statement, and each write runs in its own transaction. Reads build their SQL, bind arguments by
 * position and copy cursor rows into ReadingRequestModel objects, using the converter classes for
 * maps, dates and JSON text. Several reads return LiveData whose query runs again whenever
 * Reading_Requests is invalidated, and each keeps its bound statement until its callable is
 * finalized. The changed_hash column ties methods together: update(url, ...) clears it,
 * getReadingRequestsToUpdate and its count select rows where it is NULL or empty, and
 * unchangedHash looks for rows where it is set.
 */
package com.lorlebex.database.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlebex.database.database.converter.DateTimeConverter;
import com.lorlebex.database.database.converter.JsonObjectConverters;
import com.lorlebex.database.database.converter.LongSetConverter;
import com.lorlebex.database.database.converter.MapConverter;
import com.lorlebex.database.database.converter.ResultListConverter;
import com.lorlebex.database.database.converter.StringListConverter;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.RequestWithMeterAndReading;
import com.lorlebex.database.models.TourCount;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Every field is final and set in the constructor. The adapters and the shared statement are all
 * bound to the same RoomDatabase, so all methods of one instance work against a single database
 * and its invalidation tracker.
 */
@SuppressWarnings("unchecked")
public final class ReadingRequestDao_Impl extends ReadingRequestDao {
  /**
   * Every cursor, statement and transaction in this class goes through this database. Its
   * invalidation tracker also drives the LiveData queries, so writes made here through the
   * adapters notify observers of Reading_Requests.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the binding of a model's 23 fields. It is used only
   * by insert, which runs it once per model inside one transaction.
   */
  private final EntityInsertionAdapter<ReadingRequestModel> __insertionAdapterOfReadingRequestModel;

  /**
   * Holds the DELETE statement. It binds nothing but the model's id, so every other field of the
   * passed model is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<ReadingRequestModel> __deletionAdapterOfReadingRequestModel;

  /**
   * Holds the full-row UPDATE statement. It binds all 23 values and then the id a second time as
   * the WHERE key, so a call rewrites every column of the matched row.
   */
  private final EntityDeletionOrUpdateAdapter<ReadingRequestModel> __updateAdapterOfReadingRequestModel;

  /**
   * A pooled statement for updateReadingUrlForReadingId. Callers must pair each acquire with a
   * release so the single compiled statement can be reused by the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadingUrlForReadingId;

  public ReadingRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in createQuery and the bind indexes 1 to 23 must stay in step. A column
    // added to the table has to be added here, in the update adapter, and in every read that
    // builds a model field by field.
    this.__insertionAdapterOfReadingRequestModel = new EntityInsertionAdapter<ReadingRequestModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the table. If id is the
        // integer primary key, inserting NULL lets SQLite choose a fresh rowid. OR REPLACE deletes
        // any existing row that collides on a key or unique constraint and writes the new row in
        // its place.
        return "INSERT OR REPLACE INTO `Reading_Requests` (`id`,`delegate`,`max_expected_values`,`min_expected_values`,`owner`,`planned_reading_date`,`planned_reading_date_end`,`changed_hash`,`last_local_change`,`url`,`meter_url`,`tour`,`status`,`status_note`,`status_note_text`,`custom_data`,`reading_url`,`reading_id`,`note`,`reason`,`building`,`variant`,`protocol`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadingRequestModel value) {
        // id is a primitive bound with bindLong, so this adapter never writes a NULL id. An id of
        // 0 is still rewritten to NULL by the nullif in the SQL.
        stmt.bindLong(1, value.getId());
        if (value.getDelegate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDelegate());
        }
        final String _tmp;
        // MapConverter.fromMap turns each expected-value map into text. A null result is stored as
        // SQL NULL, and every full read turns it back with MapConverter.toMap.
        _tmp = MapConverter.fromMap(value.getMaxExpectedValues());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = MapConverter.fromMap(value.getMinExpectedValues());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getOwner() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwner());
        }
        final String _tmp_2;
        // All three date fields are stored as the text DateTimeConverter.dateTimeToString
        // produces. unchangedDate converts its argument the same way so its IS comparison can
        // match stored values. The DATE('now') filters compare against this same text.
        _tmp_2 = DateTimeConverter.dateTimeToString(value.getPlannedReadingDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = DateTimeConverter.dateTimeToString(value.getPlannedReadingDateEnd());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getChangedHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChangedHash());
        }
        final String _tmp_4;
        _tmp_4 = DateTimeConverter.dateTimeToString(value.getLastLocalChange());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        // getMeter is written to the meter_url column, which getReadingRequestsForMeter filters on
        // and the meter lookup uses as its Meters.url key.
        if (value.getMeter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMeter());
        }
        if (value.getTour() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTour());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
        if (value.getStatusNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatusNote());
        }
        if (value.getStatusNoteText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatusNoteText());
        }
        final String _tmp_5;
        // Custom data (index 16) and protocol (index 23) are JSON elements stored as text. A null
        // string from the converter becomes SQL NULL, and reads restore them with
        // JsonObjectConverters.fromJson.
        _tmp_5 = JsonObjectConverters.jsonElementToString(value.getCustomData());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        if (value.getReadingUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReadingUrl());
        }
        // reading_id is a primitive bound with bindLong, so rows written here never hold NULL in
        // it. updateReadingUrlForReadingId and the Readings lookup both key on this number.
        stmt.bindLong(18, value.getReadingId());
        if (value.getNote() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNote());
        }
        if (value.getReason() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReason());
        }
        // getBuildingUrl goes into the building column. That column is the filter for both
        // building queries.
        if (value.getBuildingUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBuildingUrl());
        }
        if (value.getVariantName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVariantName());
        }
        final String _tmp_6;
        _tmp_6 = JsonObjectConverters.jsonElementToString(value.getProtocol());
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
      }
    };
    // The delete matches on id alone. A model that carries only the right id is enough to remove
    // the row.
    this.__deletionAdapterOfReadingRequestModel = new EntityDeletionOrUpdateAdapter<ReadingRequestModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Reading_Requests` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadingRequestModel value) {
        // The single placeholder is the row key. A model whose id is not in the table makes this
        // statement change nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter writes every column of the matched row. A model that was read with only a
    // few columns would overwrite the others with whatever that model holds.
    this.__updateAdapterOfReadingRequestModel = new EntityDeletionOrUpdateAdapter<ReadingRequestModel>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation, and the surrounding
        // transaction in update then rolls back. The row is found by the id bound at index 24.
        return "UPDATE OR ABORT `Reading_Requests` SET `id` = ?,`delegate` = ?,`max_expected_values` = ?,`min_expected_values` = ?,`owner` = ?,`planned_reading_date` = ?,`planned_reading_date_end` = ?,`changed_hash` = ?,`last_local_change` = ?,`url` = ?,`meter_url` = ?,`tour` = ?,`status` = ?,`status_note` = ?,`status_note_text` = ?,`custom_data` = ?,`reading_url` = ?,`reading_id` = ?,`note` = ?,`reason` = ?,`building` = ?,`variant` = ?,`protocol` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadingRequestModel value) {
        // Index 1 sets id from the same getId that index 24 uses in the WHERE clause. The SET id =
        // ? step therefore leaves the key unchanged.
        stmt.bindLong(1, value.getId());
        if (value.getDelegate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDelegate());
        }
        final String _tmp;
        _tmp = MapConverter.fromMap(value.getMaxExpectedValues());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = MapConverter.fromMap(value.getMinExpectedValues());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getOwner() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwner());
        }
        final String _tmp_2;
        // The planned dates go through the same converter as in the insert adapter. Rows stay
        // comparable by the DATE('now') filters whichever adapter last wrote them.
        _tmp_2 = DateTimeConverter.dateTimeToString(value.getPlannedReadingDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = DateTimeConverter.dateTimeToString(value.getPlannedReadingDateEnd());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getChangedHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChangedHash());
        }
        final String _tmp_4;
        _tmp_4 = DateTimeConverter.dateTimeToString(value.getLastLocalChange());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getMeter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMeter());
        }
        if (value.getTour() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTour());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
        if (value.getStatusNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatusNote());
        }
        if (value.getStatusNoteText() == null) {
          // status_note_text is NOT NULL; a null from the server is stored as "".
          stmt.bindString(15, "");
        } else {
          stmt.bindString(15, value.getStatusNoteText());
        }
        final String _tmp_5;
        _tmp_5 = JsonObjectConverters.jsonElementToString(value.getCustomData());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        if (value.getReadingUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReadingUrl());
        }
        // reading_id is again a plain long, so an update cannot set it to NULL.
        stmt.bindLong(18, value.getReadingId());
        if (value.getNote() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNote());
        }
        if (value.getReason() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReason());
        }
        if (value.getBuildingUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBuildingUrl());
        }
        if (value.getVariantName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVariantName());
        }
        final String _tmp_6;
        _tmp_6 = JsonObjectConverters.jsonElementToString(value.getProtocol());
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        // Index 24 fills WHERE id = ?. Because it and index 1 are both getId, the update only ever
        // rewrites the row with that key.
        stmt.bindLong(24, value.getId());
      }
    };
    // Shared statement holder. Acquire returns the compiled statement, and release returns it to
    // the holder for the next caller.
    this.__preparedStmtOfUpdateReadingUrlForReadingId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The update changes every row that carries this reading_id, not only one. The count
        // returned by updateReadingUrlForReadingId can therefore exceed 1.
        final String _query = "UPDATE Reading_Requests SET reading_url = ? WHERE reading_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts each model in one transaction. setTransactionSuccessful is reached only after all rows
   * are written, so an exception on any model leaves endTransaction to roll the whole batch back.
   */
  @Override
  public long[] insert(final ReadingRequestModel... readingRequests) {
    // assertNotSuspendingTransaction is the library's check that this blocking call is not made
    // from inside a suspending transaction. Every blocking method here calls it before touching
    // the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per model in argument order. For example, three models give an array of
      // length 3, and the entry for a model passed with id 0 is the key the table assigned.
      long[] _result = __insertionAdapterOfReadingRequestModel.insertAndReturnIdsArray(readingRequests);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each model by id inside one transaction and returns how many rows went away.
   */
  @Override
  public int delete(final ReadingRequestModel... readingRequests) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per model and sums the changed-row counts. For
      // example, models with ids 4 and 9 plus one id absent from the table return 2.
      _total += __deletionAdapterOfReadingRequestModel.handleMultiple(readingRequests);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each model's row inside one transaction. The returned total counts only rows that
   * existed; a model whose id is absent adds 0.
   */
  @Override
  public int update(final ReadingRequestModel... readingRequests) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The sum is across all models. A failure part way through throws before
      // setTransactionSuccessful, and endTransaction then undoes the rows already updated.
      _total += __updateAdapterOfReadingRequestModel.handleMultiple(readingRequests);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets reading_url on all requests with the given reading_id. It returns the changed-row count,
   * which is 0 when no request references that id.
   */
  @Override
  public int updateReadingUrlForReadingId(final String readingUrl, final long readingId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts. The statement goes back to the holder in
    // the finally block after endTransaction, so it is released even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadingUrlForReadingId.acquire();
    int _argIndex = 1;
    // A null readingUrl writes SQL NULL into reading_url for the matched rows.
    if (readingUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readingUrl);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, readingId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadingUrlForReadingId.release(_stmt);
    }
  }

  /**
   * Counts all rows in the table.
   */
  @Override
  public int getReadingRequestsCount() {
    final String _sql = "SELECT count(*) FROM Reading_Requests";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY returns one row even for an empty table, giving 0. The else
      // branch covers a cursor that returns no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so neither is left open
      // when column reads throw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every request with all fields. There is no ORDER BY, so list order follows SQLite's scan
   * order.
   */
  @Override
  public List<ReadingRequestModel> getReadingRequests() {
    final String _sql = "SELECT * FROM Reading_Requests";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, so the table and these names must agree.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
      final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
      final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
      final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
      final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
      final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      // The list is sized from getCount, and an empty table gives an empty list rather than null.
      final List<ReadingRequestModel> _result = new ArrayList<ReadingRequestModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingRequestModel _item;
        _item = new ReadingRequestModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
        // Each text column goes back through the converter that wrote it. MapConverter.toMap
        // restores the expected-value maps, DateTimeConverter.fromString the three dates, and
        // JsonObjectConverters.fromJson custom data and protocol.
        _item.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
        _item.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        final DateTime _tmpPlannedReadingDate;
        _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
        _item.setPlannedReadingDate(_tmpPlannedReadingDate);
        final DateTime _tmpPlannedReadingDateEnd;
        _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
        _item.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
        _item.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        final DateTime _tmpLastLocalChange;
        _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
        _item.setLastLocalChange(_tmpLastLocalChange);
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setMeter(_cursor.getString(_cursorIndexOfMeter));
        _item.setTour(_cursor.getString(_cursorIndexOfTour));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
        _item.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
        _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _item.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
        _item.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setReason(_cursor.getString(_cursorIndexOfReason));
        _item.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
        _item.setVariantName(_cursor.getString(_cursorIndexOfVariant));
        _item.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a live list of requests that carry only six columns. It refreshes whenever
   * Reading_Requests changes.
   */
  @Override
  public LiveData<List<ReadingRequestModel>> getSlimReadingRequestsLiveData() {
    // Only id, url, status, reading_id, status_note_text and building are selected. Every other
    // field keeps what a new ReadingRequestModel holds. Because the update adapter writes all 23
    // columns, passing these objects to update would store those defaults.
    final String _sql = "SELECT id, url, status, reading_id, status_note_text, building  FROM Reading_Requests";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker runs call() again on a background executor each time
    // Reading_Requests changes, and the new list is posted to active observers. The false flag
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reading_Requests"}, false, new Callable<List<ReadingRequestModel>>() {
      @Override
      public List<ReadingRequestModel> call() throws Exception {
        // Unlike the blocking reads, this callable does not release the statement after each
        // query, because the same bound statement serves every refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
          final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final List<ReadingRequestModel> _result = new ArrayList<ReadingRequestModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReadingRequestModel _item;
            _item = new ReadingRequestModel();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
            _item.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
            _item.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is released only when this callable is garbage-collected and
      // finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one request by id and returns null when no row has it.
   */
  @Override
  public ReadingRequestModel getReadingRequest(final long id) {
    final String _sql = "SELECT * FROM Reading_Requests WHERE id == ?";
    // One placeholder, bound to the primitive id, so a null id cannot reach the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
      final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
      final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
      final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
      final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
      final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final ReadingRequestModel _result;
      // Only the first row is read. With id as the row key there is at most one match.
      if (_cursor.moveToFirst()) {
        _result = new ReadingRequestModel();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
        _result.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
        _result.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
        _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
        final DateTime _tmpPlannedReadingDate;
        _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
        _result.setPlannedReadingDate(_tmpPlannedReadingDate);
        final DateTime _tmpPlannedReadingDateEnd;
        _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
        _result.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
        _result.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        final DateTime _tmpLastLocalChange;
        _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
        _result.setLastLocalChange(_tmpLastLocalChange);
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setMeter(_cursor.getString(_cursorIndexOfMeter));
        _result.setTour(_cursor.getString(_cursorIndexOfTour));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
        _result.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
        _result.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _result.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
        _result.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
        _result.setNote(_cursor.getString(_cursorIndexOfNote));
        _result.setReason(_cursor.getString(_cursorIndexOfReason));
        _result.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
        _result.setVariantName(_cursor.getString(_cursorIndexOfVariant));
        _result.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns models filled only with id, reading_id, url, status_note_text and changed_hash. The
   * other fields hold defaults, so these models are for comparing values and not for passing to
   * update.
   */
  @Override
  public List<ReadingRequestModel> getReadingRequestHashes() {
    // changed_hash is read as stored, so NULL and empty string stay distinguishable in the result.
    final String _sql = "SELECT id, reading_id, url, status_note_text, changed_hash FROM Reading_Requests";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final List<ReadingRequestModel> _result = new ArrayList<ReadingRequestModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingRequestModel _item;
        _item = new ReadingRequestModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
        _item.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all requests whose meter_url equals url, with the earliest planned end first.
   */
  @Override
  public List<ReadingRequestModel> getReadingRequestsForMeter(final String url) {
    // ORDER BY planned_reading_date_end ASC puts rows with a NULL end date first, since SQLite
    // sorts NULL before every value. Non-null dates are ordered by their stored text.
    final String _sql = "SELECT * FROM Reading_Requests WHERE meter_url == ? ORDER BY planned_reading_date_end ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL. The comparison meter_url == NULL is never true in SQL, so that call
    // returns an empty list.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
      final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
      final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
      final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
      final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
      final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final List<ReadingRequestModel> _result = new ArrayList<ReadingRequestModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingRequestModel _item;
        _item = new ReadingRequestModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
        _item.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
        _item.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        final DateTime _tmpPlannedReadingDate;
        _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
        _item.setPlannedReadingDate(_tmpPlannedReadingDate);
        final DateTime _tmpPlannedReadingDateEnd;
        _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
        _item.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
        _item.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        final DateTime _tmpLastLocalChange;
        _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
        _item.setLastLocalChange(_tmpLastLocalChange);
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setMeter(_cursor.getString(_cursorIndexOfMeter));
        _item.setTour(_cursor.getString(_cursorIndexOfTour));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
        _item.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
        _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _item.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
        _item.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setReason(_cursor.getString(_cursorIndexOfReason));
        _item.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
        _item.setVariantName(_cursor.getString(_cursorIndexOfVariant));
        _item.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all requests in one building, in no fixed order.
   */
  @Override
  public List<ReadingRequestModel> getReadingRequestsForBuilding(final String buildingUrl) {
    // building = ? with a null argument matches no rows, so a null buildingUrl yields an empty
    // list.
    final String _sql = "SELECT * FROM Reading_Requests WHERE building = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buildingUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buildingUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
      final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
      final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
      final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
      final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
      final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final List<ReadingRequestModel> _result = new ArrayList<ReadingRequestModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingRequestModel _item;
        _item = new ReadingRequestModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
        _item.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
        _item.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        final DateTime _tmpPlannedReadingDate;
        _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
        _item.setPlannedReadingDate(_tmpPlannedReadingDate);
        final DateTime _tmpPlannedReadingDateEnd;
        _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
        _item.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
        _item.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        final DateTime _tmpLastLocalChange;
        _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
        _item.setLastLocalChange(_tmpLastLocalChange);
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setMeter(_cursor.getString(_cursorIndexOfMeter));
        _item.setTour(_cursor.getString(_cursorIndexOfTour));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
        _item.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
        _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _item.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
        _item.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setReason(_cursor.getString(_cursorIndexOfReason));
        _item.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
        _item.setVariantName(_cursor.getString(_cursorIndexOfVariant));
        _item.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live version of getReadingRequestsForBuilding. It refreshes whenever any row of
   * Reading_Requests changes, not only rows in this building.
   */
  @Override
  public LiveData<List<ReadingRequestModel>> getReadingRequestsForBuildingLiveData(
      final String buildingUrl) {
    // The building argument is bound once here and reused by every refresh. Watching a different
    // building needs a new LiveData.
    final String _sql = "SELECT * FROM Reading_Requests WHERE building = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buildingUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buildingUrl);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reading_Requests"}, false, new Callable<List<ReadingRequestModel>>() {
      @Override
      public List<ReadingRequestModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
          final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
          final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
          final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
          final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
          final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
          final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
          final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
          final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
          final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
          final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final List<ReadingRequestModel> _result = new ArrayList<ReadingRequestModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReadingRequestModel _item;
            _item = new ReadingRequestModel();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
            _item.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
            _item.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
            _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
            final DateTime _tmpPlannedReadingDate;
            _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
            _item.setPlannedReadingDate(_tmpPlannedReadingDate);
            final DateTime _tmpPlannedReadingDateEnd;
            _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
            _item.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
            _item.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
            final DateTime _tmpLastLocalChange;
            _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
            _item.setLastLocalChange(_tmpLastLocalChange);
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setMeter(_cursor.getString(_cursorIndexOfMeter));
            _item.setTour(_cursor.getString(_cursorIndexOfTour));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
            _item.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
            _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
            _item.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
            _item.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
            _item.setNote(_cursor.getString(_cursorIndexOfNote));
            _item.setReason(_cursor.getString(_cursorIndexOfReason));
            _item.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
            _item.setVariantName(_cursor.getString(_cursorIndexOfVariant));
            _item.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing here rather than after each query keeps the bound building argument alive for
      // later refreshes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds the request for a meter whose planned period contains today and whose status is one of
   * statuses. It returns the one ending soonest, or null.
   */
  @Override
  public ReadingRequestModel getFirstReadingRequestInValidPeriodForMeter(String url,
      String[] statuses) {
    // The SQL is assembled at call time because the length of the IN list depends on statuses.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Reading_Requests WHERE meter_url == ");
    _stringBuilder.append("?");
    // DATE('now') gives the current UTC date as YYYY-MM-DD, and it is compared as text with the
    // stored date strings. A row qualifies when today falls between planned_reading_date and
    // planned_reading_date_end, both ends included.
    _stringBuilder.append(" AND planned_reading_date<= DATE('now') AND planned_reading_date_end>= DATE('now') AND status IN (");
    // statuses must not be null, because its length sets both the placeholder count and the
    // argument count. An empty array gives IN (), which SQLite accepts and never matches, so the
    // method then returns null.
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY planned_reading_date_end ASC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // Worked example: statuses {a, b, c} gives _argCount 4, with url at index 1 and the three
    // statuses at indexes 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // Statuses are bound from index 2 upward in array order, matching the placeholders
    // appendPlaceholders wrote. A null element binds NULL, and NULL never matches through IN.
    _argIndex = 2;
    for (String _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
      final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
      final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
      final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
      final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
      final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final ReadingRequestModel _result;
      // LIMIT 1 leaves at most one row; an empty cursor returns null.
      if (_cursor.moveToFirst()) {
        _result = new ReadingRequestModel();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
        _result.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
        _result.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
        _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
        final DateTime _tmpPlannedReadingDate;
        _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
        _result.setPlannedReadingDate(_tmpPlannedReadingDate);
        final DateTime _tmpPlannedReadingDateEnd;
        _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
        _result.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
        _result.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        final DateTime _tmpLastLocalChange;
        _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
        _result.setLastLocalChange(_tmpLastLocalChange);
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setMeter(_cursor.getString(_cursorIndexOfMeter));
        _result.setTour(_cursor.getString(_cursorIndexOfTour));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
        _result.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
        _result.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _result.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
        _result.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
        _result.setNote(_cursor.getString(_cursorIndexOfNote));
        _result.setReason(_cursor.getString(_cursorIndexOfReason));
        _result.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
        _result.setVariantName(_cursor.getString(_cursorIndexOfVariant));
        _result.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getFirstReadingRequestInValidPeriodForMeter, but it returns the earliest-ending request
   * that has already started, whether or not its period has ended.
   */
  @Override
  public ReadingRequestModel getFirstReadingRequestThatStartedForMeter(String url,
      String[] statuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Reading_Requests WHERE meter_url == ");
    _stringBuilder.append("?");
    // Only the start date is checked against DATE('now'), so requests whose period is over still
    // qualify. The ORDER BY then picks the one whose end date sorts first.
    _stringBuilder.append(" AND planned_reading_date<= DATE('now') AND status IN (");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY planned_reading_date_end ASC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // The argument count is again one for url plus one per status, e.g. two statuses give 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex = 2;
    for (String _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
      final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
      final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
      final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
      final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
      final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final ReadingRequestModel _result;
      if (_cursor.moveToFirst()) {
        _result = new ReadingRequestModel();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
        _result.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
        _result.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
        _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
        final DateTime _tmpPlannedReadingDate;
        _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
        _result.setPlannedReadingDate(_tmpPlannedReadingDate);
        final DateTime _tmpPlannedReadingDateEnd;
        _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
        _result.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
        _result.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        final DateTime _tmpLastLocalChange;
        _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
        _result.setLastLocalChange(_tmpLastLocalChange);
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setMeter(_cursor.getString(_cursorIndexOfMeter));
        _result.setTour(_cursor.getString(_cursorIndexOfTour));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
        _result.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
        _result.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _result.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
        _result.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
        _result.setNote(_cursor.getString(_cursorIndexOfNote));
        _result.setReason(_cursor.getString(_cursorIndexOfReason));
        _result.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
        _result.setVariantName(_cursor.getString(_cursorIndexOfVariant));
        _result.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every request of one tour, in no fixed order.
   */
  @Override
  public List<ReadingRequestModel> getReadingRequestsForTour(String tourUrl) {
    final String _sql = "SELECT * FROM Reading_Requests WHERE tour == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tourUrl binds NULL, and tour == NULL matches nothing, so the list is empty.
    if (tourUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tourUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
      final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
      final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
      final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
      final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
      final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final List<ReadingRequestModel> _result = new ArrayList<ReadingRequestModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingRequestModel _item;
        _item = new ReadingRequestModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
        _item.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
        _item.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        final DateTime _tmpPlannedReadingDate;
        _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
        _item.setPlannedReadingDate(_tmpPlannedReadingDate);
        final DateTime _tmpPlannedReadingDateEnd;
        _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
        _item.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
        _item.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        final DateTime _tmpLastLocalChange;
        _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
        _item.setLastLocalChange(_tmpLastLocalChange);
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setMeter(_cursor.getString(_cursorIndexOfMeter));
        _item.setTour(_cursor.getString(_cursorIndexOfTour));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
        _item.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
        _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _item.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
        _item.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setReason(_cursor.getString(_cursorIndexOfReason));
        _item.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
        _item.setVariantName(_cursor.getString(_cursorIndexOfVariant));
        _item.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a live pair of numbers for a tour: the request count and how many of those requests
   * count as closed.
   */
  @Override
  public LiveData<TourCount> getReadingRequestsForTourLiveData(String tourUrl) {
    // COUNT(*) counts every request in the tour. The CASE adds 1 for each row whose status is one
    // of the four listed values, so 5 rows with 2 'success' and 1 'rejected_selfservice' give
    // total 5 and closed 3. With no matching rows the single result row has total 0 and a NULL sum
    // for closed.
    final String _sql = "SELECT COUNT(*) total, SUM(CASE WHEN status = 'success' OR status = 'success_selfservice' OR status = 'rejected' OR status = 'rejected_selfservice' then 1 else 0 end) closed FROM Reading_Requests WHERE tour == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tourUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tourUrl);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reading_Requests"}, false, new Callable<TourCount>() {
      @Override
      public TourCount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The aliases total and closed in the SQL are the names looked up here. Renaming one
          // side breaks getColumnIndexOrThrow.
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
          final TourCount _result;
          // An aggregate without GROUP BY returns one row, so a TourCount is built whenever the
          // cursor has that row.
          if (_cursor.moveToFirst()) {
            _result = new TourCount();
            _result.setTotal(_cursor.getInt(_cursorIndexOfTotal));
            _result.setClosed(_cursor.getInt(_cursorIndexOfClosed));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the request with this url, or null when none has it.
   */
  @Override
  public ReadingRequestModel getReadingRequestForURL(final String url) {
    // Only the first matching row is read. If several rows share a url, this query does not fix
    // which one is returned.
    final String _sql = "SELECT * FROM Reading_Requests WHERE url == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
      final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
      final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
      final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
      final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
      final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final ReadingRequestModel _result;
      if (_cursor.moveToFirst()) {
        _result = new ReadingRequestModel();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
        _result.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
        _result.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
        _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
        final DateTime _tmpPlannedReadingDate;
        _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
        _result.setPlannedReadingDate(_tmpPlannedReadingDate);
        final DateTime _tmpPlannedReadingDateEnd;
        _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
        _result.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
        _result.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        final DateTime _tmpLastLocalChange;
        _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
        _result.setLastLocalChange(_tmpLastLocalChange);
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setMeter(_cursor.getString(_cursorIndexOfMeter));
        _result.setTour(_cursor.getString(_cursorIndexOfTour));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
        _result.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
        _result.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _result.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
        _result.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
        _result.setNote(_cursor.getString(_cursorIndexOfNote));
        _result.setReason(_cursor.getString(_cursorIndexOfReason));
        _result.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
        _result.setVariantName(_cursor.getString(_cursorIndexOfVariant));
        _result.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live version of getReadingRequestForURL. It emits null while no row has this url, and a newly
   * built model after each refresh.
   */
  @Override
  public LiveData<ReadingRequestModel> getReadingRequestForURLLiveData(final String url) {
    final String _sql = "SELECT * FROM Reading_Requests WHERE url == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // The query runs again on any change to Reading_Requests, not only changes to this row, so
    // observers may receive an equal model again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reading_Requests"}, false, new Callable<ReadingRequestModel>() {
      @Override
      public ReadingRequestModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
          final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
          final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
          final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
          final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
          final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
          final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
          final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
          final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
          final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
          final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final ReadingRequestModel _result;
          if (_cursor.moveToFirst()) {
            _result = new ReadingRequestModel();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
            _result.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
            _result.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
            _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
            final DateTime _tmpPlannedReadingDate;
            _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
            _result.setPlannedReadingDate(_tmpPlannedReadingDate);
            final DateTime _tmpPlannedReadingDateEnd;
            _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
            _result.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
            _result.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
            final DateTime _tmpLastLocalChange;
            _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
            _result.setLastLocalChange(_tmpLastLocalChange);
            _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _result.setMeter(_cursor.getString(_cursorIndexOfMeter));
            _result.setTour(_cursor.getString(_cursorIndexOfTour));
            _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _result.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
            _result.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
            _result.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
            _result.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
            _result.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
            _result.setNote(_cursor.getString(_cursorIndexOfNote));
            _result.setReason(_cursor.getString(_cursorIndexOfReason));
            _result.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
            _result.setVariantName(_cursor.getString(_cursorIndexOfVariant));
            _result.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns full models for rows whose changed_hash is NULL or empty.
   */
  @Override
  public List<ReadingRequestModel> getReadingRequestsToUpdate() {
    // update(url, ...) sets changed_hash to null, so every row it changes shows up here until some
    // later write stores a non-empty hash for it.
    final String _sql = "SELECT * FROM Reading_Requests WHERE  changed_hash IS NULL OR changed_hash = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
      final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
      final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
      final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
      final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
      final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final List<ReadingRequestModel> _result = new ArrayList<ReadingRequestModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingRequestModel _item;
        _item = new ReadingRequestModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
        _item.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
        _item.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        final DateTime _tmpPlannedReadingDate;
        _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
        _item.setPlannedReadingDate(_tmpPlannedReadingDate);
        final DateTime _tmpPlannedReadingDateEnd;
        _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
        _item.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
        _item.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        final DateTime _tmpLastLocalChange;
        _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
        _item.setLastLocalChange(_tmpLastLocalChange);
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setMeter(_cursor.getString(_cursorIndexOfMeter));
        _item.setTour(_cursor.getString(_cursorIndexOfTour));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
        _item.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
        _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _item.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
        _item.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setReason(_cursor.getString(_cursorIndexOfReason));
        _item.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
        _item.setVariantName(_cursor.getString(_cursorIndexOfVariant));
        _item.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live count of the rows getReadingRequestsToUpdate would return, refreshed on every change to
   * Reading_Requests.
   */
  @Override
  public LiveData<Integer> getReadingRequestsToUpdateCountLiveData() {
    final String _sql = "SELECT COUNT(*) FROM Reading_Requests WHERE  changed_hash IS NULL OR changed_hash = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reading_Requests"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one non-null row, so the value is the count itself. The null branches
          // cover a NULL cell or an empty cursor and make the LiveData value null.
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the id of a row with this url whose changed_hash is set and non-empty, or 0 when there
   * is none. A 0 cannot tell an absent row from a row whose hash is NULL or empty.
   */
  @Override
  public long unchangedHash(final String url) {
    // changed_hash NOT NULL is SQLite's postfix form of IS NOT NULL. Together with != '' it is the
    // exact opposite of the filter in getReadingRequestsToUpdate.
    final String _sql = "SELECT id FROM Reading_Requests WHERE ? = url AND changed_hash NOT NULL AND changed_hash != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Without ORDER BY, if several rows share the url, the id returned is whichever SQLite reads
      // first.
      if(_cursor.moveToFirst()) {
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

  /**
   * Answers whether the row with this id still holds exactly this last_local_change value.
   */
  @Override
  public boolean unchangedDate(final long id, final DateTime lastLocalChange) {
    // count(*) IS 1 yields 1 only when exactly one row has this id and this date. IS treats two
    // NULLs as equal, so a null lastLocalChange checks for a row with no stored date. Worked: a
    // row with id 7 returns true for (7, its stored date) and false for (7, any other date) or for
    // an id with no row.
    final String _sql = "SELECT count(*) IS 1 FROM Reading_Requests WHERE ? = id AND last_local_change IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    final String _tmp;
    // The argument goes through the same converter the adapters use for last_local_change, so the
    // test is a text match against that stored form.
    _tmp = DateTimeConverter.dateTimeToString(lastLocalChange);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        // The SQL yields 0 or 1, so any non-zero value becomes true.
        _result = _tmp_1 != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one request together with the Readings row matched on its reading_id and the Meters row
   * matched on its meter_url.
   */
  @Override
  public RequestWithMeterAndReading getReadingRequestWithMeterAndReadingForMeterUrl(
      final String url) {
    // The argument is matched against the request's url column. A null argument compares with NULL
    // and matches nothing, so the method returns null.
    final String _sql = "Select * from Reading_Requests where ? == url";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // The request query and both related fetches run in one transaction, so all three are read
    // from the same database state. setTransactionSuccessful only marks the read as complete.
    __db.beginTransaction();
    try {
      final RequestWithMeterAndReading _result;
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
        final int _cursorIndexOfMaxExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "max_expected_values");
        final int _cursorIndexOfMinExpectedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "min_expected_values");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfPlannedReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date");
        final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
        final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
        final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
        final int _cursorIndexOfTour = CursorUtil.getColumnIndexOrThrow(_cursor, "tour");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note");
        final int _cursorIndexOfStatusNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "status_note_text");
        final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
        final int _cursorIndexOfReadingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_url");
        final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
        final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
        final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
        final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
        // Keys from every matching row go into these maps with null values as placeholders. The
        // fetch helpers below replace each placeholder with a model when a related row exists.
        final LongSparseArray<ReadingModel> _collectionReading = new LongSparseArray<ReadingModel>();
        final ArrayMap<String, MeterModel> _collectionMeter = new ArrayMap<String, MeterModel>();
        while (_cursor.moveToNext()) {
          // Each reading_id becomes a LongSparseArray key, and duplicates collapse to one key. A
          // reading_id of 0 is a real key and is looked up like any other.
          if (!_cursor.isNull(_cursorIndexOfReadingId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfReadingId);
            _collectionReading.put(_tmpKey, null);
          }
          // meter_url values are keyed as strings. Only non-null urls are added, so the meter
          // fetch never binds a NULL key from here.
          if (!_cursor.isNull(_cursorIndexOfMeter)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMeter);
            _collectionMeter.put(_tmpKey_1, null);
          }
        }
        // Rewinds the cursor after the key-collecting pass. The fetches below use their own
        // cursors and leave this one untouched.
        _cursor.moveToPosition(-1);
        // Readings are fetched by id and Meters by url. After both calls each key maps to its
        // model, or stays null when no related row exists.
        __fetchRelationshipReadingsAscomLorlebexDatabaseModelsReadingModel(_collectionReading);
        __fetchRelationshipMetersAscomLorlebexDatabaseModelsMeterModel(_collectionMeter);
        // Only the first row becomes the result, although the keys of all matching rows were
        // fetched above.
        if (_cursor.moveToFirst()) {
          final ReadingRequestModel _tmpRequest;
          // A request model is built unless every one of the 23 columns is NULL, in which case
          // request is null while reading and meter are still looked up.
          if(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDelegate) && _cursor.isNull(_cursorIndexOfMaxExpectedValues) && _cursor.isNull(_cursorIndexOfMinExpectedValues) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfPlannedReadingDate) && _cursor.isNull(_cursorIndexOfPlannedReadingDateEnd) && _cursor.isNull(_cursorIndexOfChangedHash) && _cursor.isNull(_cursorIndexOfLastLocalChange) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfMeter) && _cursor.isNull(_cursorIndexOfTour) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfStatusNote) && _cursor.isNull(_cursorIndexOfStatusNoteText) && _cursor.isNull(_cursorIndexOfCustomData) && _cursor.isNull(_cursorIndexOfReadingUrl) && _cursor.isNull(_cursorIndexOfReadingId) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfReason) && _cursor.isNull(_cursorIndexOfBuilding) && _cursor.isNull(_cursorIndexOfVariant) && _cursor.isNull(_cursorIndexOfProtocol)) {
            _tmpRequest = null;
          } else {
            _tmpRequest = new ReadingRequestModel();
            _tmpRequest.setId(_cursor.getLong(_cursorIndexOfId));
            _tmpRequest.setDelegate(_cursor.getString(_cursorIndexOfDelegate));
            _tmpRequest.setMaxExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMaxExpectedValues)));
            _tmpRequest.setMinExpectedValues(MapConverter.toMap(_cursor.getString(_cursorIndexOfMinExpectedValues)));
            _tmpRequest.setOwner(_cursor.getString(_cursorIndexOfOwner));
            final DateTime _tmpPlannedReadingDate;
            _tmpPlannedReadingDate = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDate));
            _tmpRequest.setPlannedReadingDate(_tmpPlannedReadingDate);
            final DateTime _tmpPlannedReadingDateEnd;
            _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
            _tmpRequest.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
            _tmpRequest.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
            final DateTime _tmpLastLocalChange;
            _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
            _tmpRequest.setLastLocalChange(_tmpLastLocalChange);
            _tmpRequest.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _tmpRequest.setMeter(_cursor.getString(_cursorIndexOfMeter));
            _tmpRequest.setTour(_cursor.getString(_cursorIndexOfTour));
            _tmpRequest.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _tmpRequest.setStatusNote(_cursor.getString(_cursorIndexOfStatusNote));
            _tmpRequest.setStatusNoteText(_cursor.getString(_cursorIndexOfStatusNoteText));
            _tmpRequest.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
            _tmpRequest.setReadingUrl(_cursor.getString(_cursorIndexOfReadingUrl));
            _tmpRequest.setReadingId(_cursor.getLong(_cursorIndexOfReadingId));
            _tmpRequest.setNote(_cursor.getString(_cursorIndexOfNote));
            _tmpRequest.setReason(_cursor.getString(_cursorIndexOfReason));
            _tmpRequest.setBuildingUrl(_cursor.getString(_cursorIndexOfBuilding));
            _tmpRequest.setVariantName(_cursor.getString(_cursorIndexOfVariant));
            _tmpRequest.setProtocol(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfProtocol)));
          }
          final ReadingModel _tmpReading;
          // A reading_id with no Readings row left its placeholder null, so reading is null in
          // that case as well.
          if (!_cursor.isNull(_cursorIndexOfReadingId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfReadingId);
            _tmpReading = _collectionReading.get(_tmpKey_2);
          }  else  {
            _tmpReading = null;
          }
          final MeterModel _tmpMeter;
          // The meter is found through the map by the same meter_url string used to collect it. A
          // url with no Meters row gives a null meter.
          if (!_cursor.isNull(_cursorIndexOfMeter)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfMeter);
            _tmpMeter = _collectionMeter.get(_tmpKey_3);
          }  else  {
            _tmpMeter = null;
          }
          // The wrapper is created whenever a row matched, even if reading or meter are null. The
          // method returns null only when no row has this url.
          _result = new RequestWithMeterAndReading();
          _result.request = _tmpRequest;
          _result.reading = _tmpReading;
          _result.meter = _tmpMeter;
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves a request to newStatus and newStatusNote, but only if its current status is in
   * oldStatuses. It returns the number of rows changed.
   */
  @Override
  public int update(final String url, final String newStatus, final String[] oldStatuses,
      final String newStatusNote) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Reading_Requests SET status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", status_note = ");
    _stringBuilder.append("?");
    // Setting changed_hash to null puts every changed row into the set that
    // getReadingRequestsToUpdate and its live count read.
    _stringBuilder.append(", changed_hash = null WHERE url = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status IN (");
    // oldStatuses must not be null. An empty array gives IN (), which matches nothing, so no row
    // changes and the result is 0.
    final int _inputSize = oldStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call because its placeholder count varies with
    // oldStatuses. It is not taken from a shared holder.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders are bound in SQL order: status at 1, status_note at 2, url at 3, then the old
    // statuses from 4. Two old statuses occupy 4 and 5, five arguments in all. A null newStatus or
    // newStatusNote writes NULL.
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newStatus);
    }
    _argIndex = 2;
    if (newStatusNote == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newStatusNote);
    }
    _argIndex = 3;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 4;
    for (String _item : oldStatuses) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // Returns how many rows changed. The result is 0 if the url is unknown or its status is not
      // among oldStatuses, for example on a repeat call after the status has already moved on.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills a map of reading ids to ReadingModel by querying Readings. Keys with no matching row
   * keep their null value.
   */
  private void __fetchRelationshipReadingsAscomLorlebexDatabaseModelsReadingModel(
      final LongSparseArray<ReadingModel> _map) {
    // No query is run for an empty key set, so a request without readings costs no round trip.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, except sqlite has max sql entries
    if(_map.size() > 999) {
      // Above 999 keys the set is split into chunks of at most 999. Each chunk is fetched by a
      // recursive call and merged back, so 2,500 keys give calls of 999, 999 and 502. 999 is
      // SQLite's long-standing default limit on bound parameters per statement.
      LongSparseArray<ReadingModel> _tmpInnerMap = new LongSparseArray<ReadingModel>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipReadingsAscomLorlebexDatabaseModelsReadingModel(_tmpInnerMap);
          // putAll copies the chunk's results back into the caller's map, including nulls for keys
          // with no Readings row.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ReadingModel>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. With exactly 1,998 keys _tmpIndex is 0 here and nothing is
      // left to send.
      if(_tmpIndex > 0) {
        __fetchRelationshipReadingsAscomLorlebexDatabaseModelsReadingModel(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows are matched on Readings.id against the reading_id keys. The listed columns are the ones
    // read field by field below.
    _stringBuilder.append("SELECT `id`,`applying_person`,`results`,`image_meta_ids`,`meter`,`meter_id`,`url`,`changed_hash`,`created`,`modified`,`last_local_change`,`reading_date`,`note`,`custom_data`,`has_local_modifications` FROM `Readings` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and no others, so 3 keys give _argCount 3 and IN (?,?,?).
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in LongSparseArray index order, which is ascending by key.
    for (int i = 0; i < _map.size(); i++) {
        long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Order of columns is undefined. Extracting column names for clarity.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // Without an id column no row could be matched to a key, so the map is left with its null
      // values.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfApplyingPerson = CursorUtil.getColumnIndex(_cursor, "applying_person");
      final int _cursorIndexOfResults = CursorUtil.getColumnIndex(_cursor, "results");
      final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndex(_cursor, "image_meta_ids");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndex(_cursor, "meter");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndex(_cursor, "meter_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndex(_cursor, "changed_hash");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndex(_cursor, "last_local_change");
      final int _cursorIndexOfReadingDate = CursorUtil.getColumnIndex(_cursor, "reading_date");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndex(_cursor, "custom_data");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndex(_cursor, "has_local_modifications");
      // Rows whose id is NULL, or not among the keys, are skipped. A matching row replaces the
      // placeholder stored for its key.
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final ReadingModel _item_1;
          _item_1 = new ReadingModel();
          // Each field is set only when its column is present in the cursor (index not -1);
          // otherwise the field keeps the ReadingModel default.
          if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          if (_cursorIndexOfApplyingPerson != -1) {
            final String _tmpApplyingPerson;
            _tmpApplyingPerson = _cursor.getString(_cursorIndexOfApplyingPerson);
            _item_1.setApplyingPerson(_tmpApplyingPerson);
          }
          if (_cursorIndexOfResults != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfResults);
            // results and image_meta_ids are text columns turned back into a result list and a set
            // of longs by their converters.
            _item_1.setResults(ResultListConverter.toResult(_tmp));
          }
          if (_cursorIndexOfImageMetaIds != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
            _item_1.setImageMetaIds(LongSetConverter.toLongSet(_tmp_1));
          }
          if (_cursorIndexOfMeter != -1) {
            final String _tmpMeter;
            _tmpMeter = _cursor.getString(_cursorIndexOfMeter);
            _item_1.setMeter(_tmpMeter);
          }
          if (_cursorIndexOfMeterId != -1) {
            final long _tmpMeterId;
            _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
            // meterId is assigned to the field directly rather than through a setter.
            _item_1.meterId = _tmpMeterId;
          }
          if (_cursorIndexOfUrl != -1) {
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item_1.setUrl(_tmpUrl);
          }
          if (_cursorIndexOfChangedHash != -1) {
            final String _tmpChangedHash;
            _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
            _item_1.setChangedHash(_tmpChangedHash);
          }
          if (_cursorIndexOfCreated != -1) {
            final DateTime _tmpCreated;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
            // created, modified, last_local_change and reading_date all go through
            // DateTimeConverter.fromString, the same text form the request dates use.
            _tmpCreated = DateTimeConverter.fromString(_tmp_2);
            _item_1.setCreated(_tmpCreated);
          }
          if (_cursorIndexOfModified != -1) {
            final DateTime _tmpModified;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfModified);
            _tmpModified = DateTimeConverter.fromString(_tmp_3);
            _item_1.setModified(_tmpModified);
          }
          if (_cursorIndexOfLastLocalChange != -1) {
            final DateTime _tmpLastLocalChange;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfLastLocalChange);
            _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_4);
            _item_1.setLastLocalChange(_tmpLastLocalChange);
          }
          if (_cursorIndexOfReadingDate != -1) {
            final DateTime _tmpReadingDate;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfReadingDate);
            _tmpReadingDate = DateTimeConverter.fromString(_tmp_5);
            _item_1.setReadingDate(_tmpReadingDate);
          }
          if (_cursorIndexOfNote != -1) {
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item_1.setNote(_tmpNote);
          }
          if (_cursorIndexOfCustomData != -1) {
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfCustomData);
            _item_1.setCustomData(JsonObjectConverters.fromJson(_tmp_6));
          }
          if (_cursorIndexOfHasLocalModifications != -1) {
            final boolean _tmpLocalChanges;
            final int _tmp_7;
            // has_local_modifications is stored as an integer, and any non-zero value reads as
            // true.
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
            _tmpLocalChanges = _tmp_7 != 0;
            _item_1.setLocalChanges(_tmpLocalChanges);
          }
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills a map of meter urls to MeterModel by querying Meters on url. It uses the same empty
   * check, 999-key batching and placeholder replacement as the Readings fetch.
   */
  private void __fetchRelationshipMetersAscomLorlebexDatabaseModelsMeterModel(
      final ArrayMap<String, MeterModel> _map) {
    // The key set is taken once and used for the empty check, the placeholder count and the
    // binding order below.
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, except sqlite has max sql entries
    if(_map.size() > 999) {
      // Batching works as for Readings: 1,200 meter urls are fetched as 999 and then 201. Each
      // chunk's results are merged back with putAll.
      ArrayMap<String, MeterModel> _tmpInnerMap = new ArrayMap<String, MeterModel>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipMetersAscomLorlebexDatabaseModelsMeterModel(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends MeterModel>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, MeterModel>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipMetersAscomLorlebexDatabaseModelsMeterModel(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends MeterModel>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`owner`,`url`,`changed_hash`,`creation_date`,`last_modified_date`,`last_local_change`,`appearance`,`fraction_digits`,`note`,`barcode_id`,`meter_identifier`,`physical_medium`,`physical_unit`,`integer_digits`,`register_order`,`label`,`meter_description`,`building`,`lat`,`lon`,`custom_data`,`obis_codes`,`metering_code`,`meter_public_key`,`msb_codes_counter`,`msb_codes`,`has_local_modifications` FROM `Meters` WHERE `url` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in keySet iteration order. The caller adds only non-null urls, so the null
    // branch is not taken for its keys.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Order of columns is undefined. Extracting column names for clarity.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "url");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndex(_cursor, "owner");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndex(_cursor, "changed_hash");
      // The table columns creation_date and last_modified_date feed setCreated and setModified, so
      // the names differ between table and model.
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(_cursor, "creation_date");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "last_modified_date");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndex(_cursor, "last_local_change");
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndex(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndex(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndex(_cursor, "barcode_id");
      final int _cursorIndexOfMeterIdentifier = CursorUtil.getColumnIndex(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndex(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndex(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndex(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndex(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndex(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndex(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndex(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndex(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndex(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndex(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndex(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndex(_cursor, "msb_codes");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndex(_cursor, "has_local_modifications");
      while(_cursor.moveToNext()) {
        // A Meters row with a NULL url cannot match any key and is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only urls that were requested are filled. Other rows returned by the IN list cannot
        // occur, but the check keeps the map limited to its keys.
        if (_map.containsKey(_tmpKey)) {
          final MeterModel _item_1;
          _item_1 = new MeterModel();
          if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          if (_cursorIndexOfOwner != -1) {
            final String _tmpOwner;
            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            _item_1.setOwner(_tmpOwner);
          }
          if (_cursorIndexOfUrl != -1) {
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item_1.setUrl(_tmpUrl);
          }
          if (_cursorIndexOfChangedHash != -1) {
            final String _tmpChangedHash;
            _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
            _item_1.setChangedHash(_tmpChangedHash);
          }
          if (_cursorIndexOfCreated != -1) {
            final DateTime _tmpCreated;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreated);
            _tmpCreated = DateTimeConverter.fromString(_tmp);
            _item_1.setCreated(_tmpCreated);
          }
          if (_cursorIndexOfModified != -1) {
            final DateTime _tmpModified;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfModified);
            _tmpModified = DateTimeConverter.fromString(_tmp_1);
            _item_1.setModified(_tmpModified);
          }
          if (_cursorIndexOfLastLocalChange != -1) {
            final DateTime _tmpLastLocalChange;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
            _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_2);
            _item_1.setLastLocalChange(_tmpLastLocalChange);
          }
          if (_cursorIndexOfAppearance != -1) {
            final String _tmpAppearance;
            _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
            _item_1.setAppearance(_tmpAppearance);
          }
          if (_cursorIndexOfFractionDigits != -1) {
            final int _tmpFractionDigits;
            // fraction_digits and integer_digits are read with getInt into primitives.
            _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
            _item_1.setFractionDigits(_tmpFractionDigits);
          }
          if (_cursorIndexOfNote != -1) {
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item_1.setNote(_tmpNote);
          }
          if (_cursorIndexOfBarcodeId != -1) {
            final String _tmpBarcodeId;
            _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
            _item_1.setBarcodeId(_tmpBarcodeId);
          }
          if (_cursorIndexOfMeterIdentifier != -1) {
            // The meter_identifier column goes into setMeterId, a string. It is separate from the
            // numeric id set above.
            final String _tmpMeterId;
            _tmpMeterId = _cursor.getString(_cursorIndexOfMeterIdentifier);
            _item_1.setMeterId(_tmpMeterId);
          }
          if (_cursorIndexOfPhysicalMedium != -1) {
            final String _tmpPhysicalMedium;
            _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
            _item_1.setPhysicalMedium(_tmpPhysicalMedium);
          }
          if (_cursorIndexOfPhysicalUnit != -1) {
            final String _tmpPhysicalUnit;
            _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
            _item_1.setPhysicalUnit(_tmpPhysicalUnit);
          }
          if (_cursorIndexOfIntegerDigits != -1) {
            final int _tmpIntegerDigits;
            _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
            _item_1.setIntegerDigits(_tmpIntegerDigits);
          }
          if (_cursorIndexOfRegisterOrder != -1) {
            final String _tmpRegisterOrder;
            _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
            _item_1.setRegisterOrder(_tmpRegisterOrder);
          }
          if (_cursorIndexOfLabel != -1) {
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item_1.setLabel(_tmpLabel);
          }
          if (_cursorIndexOfDescription != -1) {
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item_1.setDescription(_tmpDescription);
          }
          if (_cursorIndexOfBuilding != -1) {
            final String _tmpBuilding;
            _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            _item_1.setBuilding(_tmpBuilding);
          }
          if (_cursorIndexOfLat != -1) {
            final double _tmpLat;
            // lat and lon are read as doubles into primitive fields.
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item_1.setLat(_tmpLat);
          }
          if (_cursorIndexOfLon != -1) {
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            _item_1.setLon(_tmpLon);
          }
          if (_cursorIndexOfCustomData != -1) {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
            _item_1.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
          }
          if (_cursorIndexOfObisCodes != -1) {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfObisCodes);
            // obis_codes is text that StringListConverter turns into a list.
            _item_1.setObisCodes(StringListConverter.fromString(_tmp_4));
          }
          if (_cursorIndexOfMeteringCode != -1) {
            final String _tmpMeteringCode;
            _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
            _item_1.setMeteringCode(_tmpMeteringCode);
          }
          if (_cursorIndexOfMeterPublicKey != -1) {
            final String _tmpMeterPublicKey;
            _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
            _item_1.setMeterPublicKey(_tmpMeterPublicKey);
          }
          if (_cursorIndexOfMsbCodesCounter != -1) {
            final Integer _tmpMsbCodesCounter;
            // msb_codes_counter is the only column here read as a nullable Integer, so a stored
            // NULL stays null instead of becoming a number.
            if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
              _tmpMsbCodesCounter = null;
            } else {
              _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
            }
            _item_1.setMsbCodesCounter(_tmpMsbCodesCounter);
          }
          if (_cursorIndexOfMsbCodes != -1) {
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMsbCodes);
            // msb_codes is JSON text restored with the same converter as custom_data.
            _item_1.setMsbCodes(JsonObjectConverters.fromJson(_tmp_5));
          }
          if (_cursorIndexOfHasLocalModifications != -1) {
            final boolean _tmpLocalChanges;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
            _tmpLocalChanges = _tmp_6 != 0;
            _item_1.setLocalChanges(_tmpLocalChanges);
          }
          // Replacing the null placeholder makes this meter visible to the caller's lookup by
          // meter_url.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
