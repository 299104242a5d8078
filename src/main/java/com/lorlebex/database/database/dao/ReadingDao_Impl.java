/*
 * Maps ReadingModel objects to rows of the Readings table and back, on one RoomDatabase handle
 * that every method shares. Writes go through three entity helpers and one shared DELETE
 * statement, all built once in the constructor, and each write runs inside its own transaction.
 * Reads acquire a RoomSQLiteQuery, bind its parameters, run it through DBUtil and copy each cursor
 * row into a fresh ReadingModel, parsing the structured text columns with the converter classes;
 * the cursor is then closed and the query released. Several queries return LiveData that Room's
 * invalidation tracker runs again when the observed tables change. The two ReadingWithMeter
 * queries read readings first, then load the matching MeterModel rows by url in a second, batched
 * query and pair each reading with its meter.
 */
package com.lorlebex.database.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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
import com.lorlebex.database.database.converter.ResultListConverter;
import com.lorlebex.database.database.converter.StringListConverter;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingWithMeter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Every field is final and set in the constructor, so an instance keeps no state beyond the
 * database handle and the write helpers built from it; the query methods hold nothing between
 * calls.
 */
public final class ReadingDao_Impl extends ReadingDao {
  /**
   * The database every query, transaction and helper in this class runs against; the helpers are
   * built on this same instance, so a transaction begun through it also covers their statements.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper used only by insert, which hands back the row ids it reports; its statement
   * replaces an existing row on conflict instead of failing.
   */
  private final EntityInsertionAdapter<ReadingModel> __insertionAdapterOfReadingModel;

  /**
   * Delete helper keyed on id alone, so every other field of a model passed to delete is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ReadingModel> __deletionAdapterOfReadingModel;

  /**
   * Update helper that rewrites all fifteen columns of the row whose id matches the model's id.
   */
  private final EntityDeletionOrUpdateAdapter<ReadingModel> __updateAdapterOfReadingModel;

  /**
   * One compiled DELETE statement shared across calls; deleteAllReadingsWithoutLocalChanges
   * acquires it and releases it each time, so repeated calls reuse it instead of compiling it
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReadingsWithoutLocalChanges;

  /**
   * Builds the four write helpers from the given database; their SQL is supplied through
   * createQuery overrides, and each bind override fills the numbered parameters of that SQL.
   */
  public ReadingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadingModel = new EntityInsertionAdapter<ReadingModel>(__db) {
      // The column order here fixes the parameter numbers bind uses, from id as 1 to
      // has_local_modifications as 15. nullif(?, 0) turns an id of 0 into NULL so the database
      // assigns the id, e.g. a new model with id 0 gets the next row id. With OR REPLACE, a
      // conflict on an existing key removes the old row and writes this one in its place.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Readings` (`id`,`applying_person`,`results`,`image_meta_ids`,`meter`,`meter_id`,`url`,`changed_hash`,`created`,`modified`,`last_local_change`,`reading_date`,`note`,`custom_data`,`has_local_modifications`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one model per row. A nullable text field whose getter returns null goes in as SQL
      // NULL, not as an empty string, which is why the queries below test IS NULL and = '' as
      // separate cases.
      @Override
      public void bind(SupportSQLiteStatement stmt, ReadingModel value) {
        // Bound even when it is 0; the nullif in the SQL, not this code, turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        if (value.getApplyingPerson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApplyingPerson());
        }
        // Results are stored as the text ResultListConverter produces; when the converter returns
        // null the column is left NULL.
        final String _tmp = ResultListConverter.fromResult(value.getResults());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The set of image ids is stored as one text value; getReadingWithImageMetaId later
        // matches this text with LIKE patterns, so the layout of this text decides what that query
        // finds.
        final String _tmp_1 = LongSetConverter.fromLongSet(value.getImageMetaIds());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getMeter() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMeter());
        }
        // meterId is read straight from the public field rather than through a getter and bound
        // with bindLong, with no null branch; the read side writes the same field back.
        stmt.bindLong(6, value.meterId);
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getChangedHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChangedHash());
        }
        // All four timestamps go out as text through DateTimeConverter.dateTimeToString and come
        // back through DateTimeConverter.fromString, so a change to that text format changes what
        // every stored date parses back to.
        final String _tmp_2 = DateTimeConverter.dateTimeToString(value.getCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = DateTimeConverter.dateTimeToString(value.getModified());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // last_local_change is the column unchangedDate compares with IS; both paths convert
        // through dateTimeToString, so an equal DateTime gives equal text on each side.
        final String _tmp_4 = DateTimeConverter.dateTimeToString(value.getLastLocalChange());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5 = DateTimeConverter.dateTimeToString(value.getReadingDate());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getNote() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNote());
        }
        // Custom data goes out through jsonElementToString and comes back through fromJson; a null
        // result from the converter becomes SQL NULL.
        final String _tmp_6 = JsonObjectConverters.jsonElementToString(value.getCustomData());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        // The flag is stored as 1 or 0: deleteAllReadingsWithoutLocalChanges removes the rows
        // holding 0, getReadingsToUpdate selects the rows holding 1, and every read turns any
        // non-zero value back into true.
        final int _tmp_7 = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
      }
    };
    // Deletes by id only; handleMultiple runs this once per model and sums the affected row
    // counts, so a model whose id has no row adds 0 to the total.
    this.__deletionAdapterOfReadingModel = new EntityDeletionOrUpdateAdapter<ReadingModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Readings` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadingModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Sets every column, id included, and finds the row through a sixteenth parameter holding the
    // same id. OR ABORT makes a constraint failure throw; the exception leaves update without
    // reaching setTransactionSuccessful, so rows already updated in the same call are rolled back
    // too.
    this.__updateAdapterOfReadingModel = new EntityDeletionOrUpdateAdapter<ReadingModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Readings` SET `id` = ?,`applying_person` = ?,`results` = ?,`image_meta_ids` = ?,`meter` = ?,`meter_id` = ?,`url` = ?,`changed_hash` = ?,`created` = ?,`modified` = ?,`last_local_change` = ?,`reading_date` = ?,`note` = ?,`custom_data` = ?,`has_local_modifications` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadingModel value) {
        // Parameters 1 to 15 follow the same order and null rules as the insert binding; a new
        // column must be added to both bind methods with matching numbers and to both SQL strings.
        stmt.bindLong(1, value.getId());
        if (value.getApplyingPerson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApplyingPerson());
        }
        final String _tmp = ResultListConverter.fromResult(value.getResults());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = LongSetConverter.fromLongSet(value.getImageMetaIds());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getMeter() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMeter());
        }
        stmt.bindLong(6, value.meterId);
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getChangedHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChangedHash());
        }
        final String _tmp_2 = DateTimeConverter.dateTimeToString(value.getCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = DateTimeConverter.dateTimeToString(value.getModified());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = DateTimeConverter.dateTimeToString(value.getLastLocalChange());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5 = DateTimeConverter.dateTimeToString(value.getReadingDate());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getNote() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNote());
        }
        final String _tmp_6 = JsonObjectConverters.jsonElementToString(value.getCustomData());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final int _tmp_7 = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        // The WHERE parameter is the same getId as parameter 1, so this update rewrites a row in
        // place and never moves it to a different id.
        stmt.bindLong(16, value.getId());
      }
    };
    // Removes every row whose flag is 0; rows holding 1, the ones getReadingsToUpdate selects, are
    // left in place.
    this.__preparedStmtOfDeleteAllReadingsWithoutLocalChanges = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Readings WHERE has_local_modifications = 0";
        return _query;
      }
    };
  }

  /**
   * Inserts all models in one transaction and returns their row ids in argument order; if any
   * insert throws, endTransaction runs without setTransactionSuccessful and none of the rows are
   * kept.
   */
  @Override
  public long[] insert(final ReadingModel... readingModels) {
    // Room's check that this blocking call is not being made inside a suspending transaction; it
    // runs before this method opens a transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfReadingModel.insertAndReturnIdsArray(readingModels);
      // Marking success just before returning is what lets endTransaction commit; reaching finally
      // without this call rolls everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by id inside one transaction and returns how many rows were removed, e.g. three models
   * of which one has no stored row return 2.
   */
  @Override
  public int delete(final ReadingModel... readingModels) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfReadingModel.handleMultiple(readingModels);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: the total starts at 0 and takes the sum handleMultiple
   * reports, so a call with no models returns 0 and touches no row.
   */
  @Override
  public int update(final ReadingModel... readingModels) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfReadingModel.handleMultiple(readingModels);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the shared DELETE inside a transaction and returns the number of rows it removed, 0 when
   * every row has the flag set.
   */
  @Override
  public int deleteAllReadingsWithoutLocalChanges() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, inside finally, so it returns to the shared slot whether the delete succeeds
    // or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReadingsWithoutLocalChanges.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReadingsWithoutLocalChanges.release(_stmt);
    }
  }

  /**
   * Looks a reading up by exact url and returns the first matching row, or null when none match. A
   * null url is bound as NULL, and url == NULL is never true in SQL, so that call returns null.
   */
  @Override
  public ReadingModel getReading(final String url) {
    final String _sql = "SELECT * FROM Readings WHERE url == ?";
    // The second argument is the number of parameters in the SQL; the query object comes from
    // RoomSQLiteQuery.acquire and goes back through release in finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments pass no cancellation signal and false for the copy flag, so the
    // cursor reads from the database until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so the column order of SELECT * does not
      // matter; a missing column throws here rather than letting a wrong position be read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApplyingPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "applying_person");
      final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
      final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_meta_ids");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_date");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      final ReadingModel _result;
      // Only the first row is used; when several rows share the url the rest are ignored, and
      // without an ORDER BY the first one is whichever SQLite returns first.
      if(_cursor.moveToFirst()) {
        _result = new ReadingModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpApplyingPerson;
        _tmpApplyingPerson = _cursor.getString(_cursorIndexOfApplyingPerson);
        _result.setApplyingPerson(_tmpApplyingPerson);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfResults);
        // Each column that holds a structure is parsed here through the same converter used on
        // write; anything a converter throws leaves this method after finally has closed the
        // cursor and released the query.
        _result.setResults(ResultListConverter.toResult(_tmp));
        final HashSet<Long> _tmpImageMetaIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
        _tmpImageMetaIds = LongSetConverter.toLongSet(_tmp_1);
        _result.setImageMetaIds(_tmpImageMetaIds);
        final String _tmpMeter;
        _tmpMeter = _cursor.getString(_cursorIndexOfMeter);
        _result.setMeter(_tmpMeter);
        final long _tmpMeterId;
        _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
        // Written to the public field directly, matching how both bind methods read it.
        _result.meterId = _tmpMeterId;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _result.setChangedHash(_tmpChangedHash);
        final DateTime _tmpCreated;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
        _tmpCreated = DateTimeConverter.fromString(_tmp_2);
        _result.setCreated(_tmpCreated);
        final DateTime _tmpModified;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfModified);
        _tmpModified = DateTimeConverter.fromString(_tmp_3);
        _result.setModified(_tmpModified);
        final DateTime _tmpLastLocalChange;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_4);
        _result.setLastLocalChange(_tmpLastLocalChange);
        final DateTime _tmpReadingDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfReadingDate);
        _tmpReadingDate = DateTimeConverter.fromString(_tmp_5);
        _result.setReadingDate(_tmpReadingDate);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCustomData);
        _result.setCustomData(JsonObjectConverters.fromJson(_tmp_6));
        final boolean _tmpLocalChanges;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        // Any non-zero stored value counts as true, so 1 and any other non-zero integer read the
        // same.
        _tmpLocalChanges = _tmp_7 != 0;
        _result.setLocalChanges(_tmpLocalChanges);
      } else {
        // No row for the url gives null, not an empty model, so callers have to check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so nothing still reads from the query
      // when it goes back through release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects the rows matching any of five tests: flag equal to 1, changed_hash NULL or empty, url
   * NULL or empty. A row with flag 0, url "x" and changed_hash "" is returned through the hash
   * test alone.
   */
  @Override
  public List<ReadingModel> getReadingsToUpdate() {
    // getReadingsToUploadOrUpdateCountLiveData counts with this same WHERE clause; if one is
    // changed and the other is not, that count no longer equals the size of this list.
    final String _sql = "SELECT * FROM Readings WHERE has_local_modifications == 1 OR changed_hash IS NULL OR changed_hash = '' OR url IS NULL OR url == ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApplyingPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "applying_person");
      final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
      final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_meta_ids");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_date");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // getCount sizes the list up front; no matching rows give an empty list, never null.
      final List<ReadingModel> _result = new ArrayList<ReadingModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, in the order
      // SQLite returns them.
      while(_cursor.moveToNext()) {
        final ReadingModel _item;
        _item = new ReadingModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpApplyingPerson;
        _tmpApplyingPerson = _cursor.getString(_cursorIndexOfApplyingPerson);
        _item.setApplyingPerson(_tmpApplyingPerson);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfResults);
        _item.setResults(ResultListConverter.toResult(_tmp));
        final HashSet<Long> _tmpImageMetaIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
        _tmpImageMetaIds = LongSetConverter.toLongSet(_tmp_1);
        _item.setImageMetaIds(_tmpImageMetaIds);
        final String _tmpMeter;
        _tmpMeter = _cursor.getString(_cursorIndexOfMeter);
        _item.setMeter(_tmpMeter);
        final long _tmpMeterId;
        _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
        _item.meterId = _tmpMeterId;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final DateTime _tmpCreated;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
        _tmpCreated = DateTimeConverter.fromString(_tmp_2);
        _item.setCreated(_tmpCreated);
        final DateTime _tmpModified;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfModified);
        _tmpModified = DateTimeConverter.fromString(_tmp_3);
        _item.setModified(_tmpModified);
        final DateTime _tmpLastLocalChange;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_4);
        _item.setLastLocalChange(_tmpLastLocalChange);
        final DateTime _tmpReadingDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfReadingDate);
        _tmpReadingDate = DateTimeConverter.fromString(_tmp_5);
        _item.setReadingDate(_tmpReadingDate);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCustomData);
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_6));
        final boolean _tmpLocalChanges;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        _tmpLocalChanges = _tmp_7 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData holding the number of rows that getReadingsToUpdate would return; Room runs call
   * again on its query executor whenever the Readings table changes while the LiveData is
   * observed.
   */
  @Override
  public LiveData<Integer> getReadingsToUploadOrUpdateCountLiveData() {
    final String _sql = "SELECT COUNT(*) FROM Readings WHERE has_local_modifications == 1 OR changed_hash IS NULL OR changed_hash = '' OR url IS NULL OR url == ''";
    // The query is acquired once here and reused for every run of call; it is released only in
    // finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Readings is the only table whose changes trigger a new run; false means each run is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Readings"}, false, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        // Runs on Room's executor rather than on the caller's thread, so unlike the blocking
        // queries it makes no assertNotSuspendingTransaction check.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields exactly one non-null row, so with this SQL the integer branch is
          // taken; the null results come only from a cursor with no row or a NULL value.
          if(_cursor.moveToFirst()) {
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
    });
  }

  /**
   * Every row of the table, fully parsed, in the order SQLite returns them since there is no ORDER
   * BY; every structured column of every row goes through its converter.
   */
  @Override
  public List<ReadingModel> getReadings() {
    final String _sql = "SELECT * FROM Readings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApplyingPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "applying_person");
      final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
      final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_meta_ids");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_date");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // Each row yields one new ReadingModel, with the same column mapping and converters as
      // getReading.
      final List<ReadingModel> _result = new ArrayList<ReadingModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingModel _item;
        _item = new ReadingModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpApplyingPerson;
        _tmpApplyingPerson = _cursor.getString(_cursorIndexOfApplyingPerson);
        _item.setApplyingPerson(_tmpApplyingPerson);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfResults);
        _item.setResults(ResultListConverter.toResult(_tmp));
        final HashSet<Long> _tmpImageMetaIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
        _tmpImageMetaIds = LongSetConverter.toLongSet(_tmp_1);
        _item.setImageMetaIds(_tmpImageMetaIds);
        final String _tmpMeter;
        _tmpMeter = _cursor.getString(_cursorIndexOfMeter);
        _item.setMeter(_tmpMeter);
        final long _tmpMeterId;
        _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
        _item.meterId = _tmpMeterId;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final DateTime _tmpCreated;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
        _tmpCreated = DateTimeConverter.fromString(_tmp_2);
        _item.setCreated(_tmpCreated);
        final DateTime _tmpModified;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfModified);
        _tmpModified = DateTimeConverter.fromString(_tmp_3);
        _item.setModified(_tmpModified);
        final DateTime _tmpLastLocalChange;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_4);
        _item.setLastLocalChange(_tmpLastLocalChange);
        final DateTime _tmpReadingDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfReadingDate);
        _tmpReadingDate = DateTimeConverter.fromString(_tmp_5);
        _item.setReadingDate(_tmpReadingDate);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCustomData);
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_6));
        final boolean _tmpLocalChanges;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        _tmpLocalChanges = _tmp_7 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on the text column meter, not on the numeric meter_id, and sorts by reading_date
   * descending. reading_date holds converter text, so the sort follows descending text order of
   * that column.
   */
  @Override
  public List<ReadingModel> getReadings(final String meterId) {
    final String _sql = "SELECT * FROM Readings WHERE meter == ? order by reading_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null meterId is bound as NULL, and meter == NULL matches no row, so the result is an empty
    // list.
    if (meterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks until the whole result is read, after the
    // suspending-transaction check above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApplyingPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "applying_person");
      final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
      final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_meta_ids");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_date");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      final List<ReadingModel> _result = new ArrayList<ReadingModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingModel _item;
        _item = new ReadingModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpApplyingPerson;
        _tmpApplyingPerson = _cursor.getString(_cursorIndexOfApplyingPerson);
        _item.setApplyingPerson(_tmpApplyingPerson);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfResults);
        _item.setResults(ResultListConverter.toResult(_tmp));
        final HashSet<Long> _tmpImageMetaIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
        _tmpImageMetaIds = LongSetConverter.toLongSet(_tmp_1);
        _item.setImageMetaIds(_tmpImageMetaIds);
        final String _tmpMeter;
        _tmpMeter = _cursor.getString(_cursorIndexOfMeter);
        _item.setMeter(_tmpMeter);
        final long _tmpMeterId;
        _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
        _item.meterId = _tmpMeterId;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final DateTime _tmpCreated;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
        _tmpCreated = DateTimeConverter.fromString(_tmp_2);
        _item.setCreated(_tmpCreated);
        final DateTime _tmpModified;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfModified);
        _tmpModified = DateTimeConverter.fromString(_tmp_3);
        _item.setModified(_tmpModified);
        final DateTime _tmpLastLocalChange;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_4);
        _item.setLastLocalChange(_tmpLastLocalChange);
        final DateTime _tmpReadingDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfReadingDate);
        _tmpReadingDate = DateTimeConverter.fromString(_tmp_5);
        _item.setReadingDate(_tmpReadingDate);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCustomData);
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_6));
        final boolean _tmpLocalChanges;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        _tmpLocalChanges = _tmp_7 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query and mapping as getReadings(String), wrapped in LiveData so observers get a new list
   * each time Readings changes. The meterId is bound once here, so this LiveData stays tied to
   * that meter; another meter needs another call.
   */
  @Override
  public LiveData<List<ReadingModel>> getReadingsLiveData(final String meterId) {
    final String _sql = "SELECT * FROM Readings WHERE meter == ? order by reading_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterId);
    }
    // Only Readings is observed; false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Readings"}, false, new Callable<List<ReadingModel>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ReadingModel> call() throws Exception {
        // Each run opens a new cursor on the same bound query and closes it in finally before
        // returning the list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApplyingPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "applying_person");
          final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
          final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_meta_ids");
          final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
          final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
          final int _cursorIndexOfReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_date");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
          final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
          // Every run builds a new list of new models, so observers receive a fresh list each time
          // rather than an updated one.
          final List<ReadingModel> _result = new ArrayList<ReadingModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReadingModel _item;
            _item = new ReadingModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpApplyingPerson;
            _tmpApplyingPerson = _cursor.getString(_cursorIndexOfApplyingPerson);
            _item.setApplyingPerson(_tmpApplyingPerson);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfResults);
            _item.setResults(ResultListConverter.toResult(_tmp));
            final HashSet<Long> _tmpImageMetaIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
            _tmpImageMetaIds = LongSetConverter.toLongSet(_tmp_1);
            _item.setImageMetaIds(_tmpImageMetaIds);
            final String _tmpMeter;
            _tmpMeter = _cursor.getString(_cursorIndexOfMeter);
            _item.setMeter(_tmpMeter);
            final long _tmpMeterId;
            _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
            _item.meterId = _tmpMeterId;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpChangedHash;
            _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
            _item.setChangedHash(_tmpChangedHash);
            final DateTime _tmpCreated;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
            _tmpCreated = DateTimeConverter.fromString(_tmp_2);
            _item.setCreated(_tmpCreated);
            final DateTime _tmpModified;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfModified);
            _tmpModified = DateTimeConverter.fromString(_tmp_3);
            _item.setModified(_tmpModified);
            final DateTime _tmpLastLocalChange;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfLastLocalChange);
            _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_4);
            _item.setLastLocalChange(_tmpLastLocalChange);
            final DateTime _tmpReadingDate;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfReadingDate);
            _tmpReadingDate = DateTimeConverter.fromString(_tmp_5);
            _item.setReadingDate(_tmpReadingDate);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfCustomData);
            _item.setCustomData(JsonObjectConverters.fromJson(_tmp_6));
            final boolean _tmpLocalChanges;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
            _tmpLocalChanges = _tmp_7 != 0;
            _item.setLocalChanges(_tmpLocalChanges);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * One row per distinct meter value, with all rows whose meter is NULL gathered into a single
   * group. The other columns come from one row of each group as SQLite picks it, and the groups
   * are ordered by that row's reading_date text, largest first.
   */
  @Override
  public LiveData<List<ReadingModel>> getReadingsGroupedByMeterLiveData() {
    final String _sql = "SELECT * FROM Readings group by meter order by reading_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes Readings only and runs without a transaction, like the other single-table LiveData
    // queries here.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Readings"}, false, new Callable<List<ReadingModel>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ReadingModel> call() throws Exception {
        // Opens a new cursor each time Room runs this Callable; the cursor is closed in finally
        // while the query itself stays for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApplyingPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "applying_person");
          final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
          final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_meta_ids");
          final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
          final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
          final int _cursorIndexOfReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_date");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
          final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
          final List<ReadingModel> _result = new ArrayList<ReadingModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReadingModel _item;
            _item = new ReadingModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpApplyingPerson;
            _tmpApplyingPerson = _cursor.getString(_cursorIndexOfApplyingPerson);
            _item.setApplyingPerson(_tmpApplyingPerson);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfResults);
            _item.setResults(ResultListConverter.toResult(_tmp));
            final HashSet<Long> _tmpImageMetaIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
            _tmpImageMetaIds = LongSetConverter.toLongSet(_tmp_1);
            _item.setImageMetaIds(_tmpImageMetaIds);
            final String _tmpMeter;
            _tmpMeter = _cursor.getString(_cursorIndexOfMeter);
            _item.setMeter(_tmpMeter);
            final long _tmpMeterId;
            _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
            _item.meterId = _tmpMeterId;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpChangedHash;
            _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
            _item.setChangedHash(_tmpChangedHash);
            final DateTime _tmpCreated;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
            _tmpCreated = DateTimeConverter.fromString(_tmp_2);
            _item.setCreated(_tmpCreated);
            final DateTime _tmpModified;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfModified);
            _tmpModified = DateTimeConverter.fromString(_tmp_3);
            _item.setModified(_tmpModified);
            final DateTime _tmpLastLocalChange;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfLastLocalChange);
            _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_4);
            _item.setLastLocalChange(_tmpLastLocalChange);
            final DateTime _tmpReadingDate;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfReadingDate);
            _tmpReadingDate = DateTimeConverter.fromString(_tmp_5);
            _item.setReadingDate(_tmpReadingDate);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfCustomData);
            _item.setCustomData(JsonObjectConverters.fromJson(_tmp_6));
            final boolean _tmpLocalChanges;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
            _tmpLocalChanges = _tmp_7 != 0;
            _item.setLocalChanges(_tmpLocalChanges);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Reads only id, meter_id, the flag, url, changed_hash and image_meta_ids, so the returned
   * models are partial: applying person, results, meter, dates, note and custom data keep whatever
   * a fresh ReadingModel holds. Passing one of them to update would write those unread values over
   * the stored columns.
   */
  @Override
  public List<ReadingModel> getReadingHashes() {
    final String _sql = "SELECT id, meter_id, has_local_modifications, url, changed_hash, image_meta_ids FROM Readings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor has only the six selected columns, so a lookup of any other name here would
      // throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_id");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_meta_ids");
      final List<ReadingModel> _result = new ArrayList<ReadingModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingModel _item;
        _item = new ReadingModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpMeterId;
        _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
        _item.meterId = _tmpMeterId;
        final boolean _tmpLocalChanges;
        final int _tmp;
        // The flag is read as an int and any non-zero value becomes true, as in the full reads.
        _tmp = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        _tmpLocalChanges = _tmp != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final HashSet<Long> _tmpImageMetaIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
        // image_meta_ids is parsed into a HashSet<Long> with the same converter the full reads
        // use.
        _tmpImageMetaIds = LongSetConverter.toLongSet(_tmp_1);
        _item.setImageMetaIds(_tmpImageMetaIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row of the table; COUNT(*) returns one row, so the 0 branch covers only a cursor
   * with no rows.
   */
  @Override
  public int getReadingsCount() {
    final String _sql = "SELECT COUNT(*) FROM Readings";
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

  /**
   * Counts rows by the meter text column; a null meterId is bound as NULL, matches nothing and
   * gives 0.
   */
  @Override
  public int getReadingsCount(final String meterId) {
    final String _sql = "SELECT COUNT(*) FROM Readings WHERE meter == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterId);
    }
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

  /**
   * Looks a reading up by id and returns it fully parsed, or null when no row has that id.
   */
  @Override
  public ReadingModel getReading(final long readingId) {
    final String _sql = "SELECT * FROM Readings WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive long, so there is no null case to bind.
    _statement.bindLong(_argIndex, readingId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApplyingPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "applying_person");
      final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
      final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_meta_ids");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_date");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      final ReadingModel _result;
      if(_cursor.moveToFirst()) {
        _result = new ReadingModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpApplyingPerson;
        _tmpApplyingPerson = _cursor.getString(_cursorIndexOfApplyingPerson);
        _result.setApplyingPerson(_tmpApplyingPerson);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfResults);
        _result.setResults(ResultListConverter.toResult(_tmp));
        final HashSet<Long> _tmpImageMetaIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
        _tmpImageMetaIds = LongSetConverter.toLongSet(_tmp_1);
        _result.setImageMetaIds(_tmpImageMetaIds);
        final String _tmpMeter;
        _tmpMeter = _cursor.getString(_cursorIndexOfMeter);
        _result.setMeter(_tmpMeter);
        final long _tmpMeterId;
        _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
        _result.meterId = _tmpMeterId;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _result.setChangedHash(_tmpChangedHash);
        final DateTime _tmpCreated;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
        _tmpCreated = DateTimeConverter.fromString(_tmp_2);
        _result.setCreated(_tmpCreated);
        final DateTime _tmpModified;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfModified);
        _tmpModified = DateTimeConverter.fromString(_tmp_3);
        _result.setModified(_tmpModified);
        final DateTime _tmpLastLocalChange;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_4);
        _result.setLastLocalChange(_tmpLastLocalChange);
        final DateTime _tmpReadingDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfReadingDate);
        _tmpReadingDate = DateTimeConverter.fromString(_tmp_5);
        _result.setReadingDate(_tmpReadingDate);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCustomData);
        _result.setCustomData(JsonObjectConverters.fromJson(_tmp_6));
        final boolean _tmpLocalChanges;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        _tmpLocalChanges = _tmp_7 != 0;
        _result.setLocalChanges(_tmpLocalChanges);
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
   * Finds readings whose image_meta_ids text holds the id as a whole list element, through four
   * patterns: the only element '[7]', a middle element ',7,', the first '[7,' and the last ',7]'.
   * Brackets and commas around the digits stop partial matches: id 2 does not match '[12,3]',
   * because '[2,%' needs '[' just before the 2 and '%,2,%' needs a comma there.
   */
  @Override
  public List<ReadingModel> getReadingWithImageMetaId(final long imageMetaId) {
    // The patterns match only text laid out as a bracketed list with commas and no spaces; IS on
    // the first test behaves as = for a non-NULL column and never matches a NULL one.
    final String _sql = "SELECT * FROM Readings WHERE image_meta_ids IS '['||?||']' OR image_meta_ids LIKE '%,'||?||',%' OR image_meta_ids LIKE '['||?||',%' OR image_meta_ids LIKE '%,'||?||']'";
    // Four parameters, one per pattern, all bound to the same id below; when concatenated with ||,
    // SQLite turns the bound integer into its decimal text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageMetaId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, imageMetaId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, imageMetaId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, imageMetaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApplyingPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "applying_person");
      final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
      final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_meta_ids");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_date");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      final List<ReadingModel> _result = new ArrayList<ReadingModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingModel _item;
        _item = new ReadingModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpApplyingPerson;
        _tmpApplyingPerson = _cursor.getString(_cursorIndexOfApplyingPerson);
        _item.setApplyingPerson(_tmpApplyingPerson);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfResults);
        _item.setResults(ResultListConverter.toResult(_tmp));
        final HashSet<Long> _tmpImageMetaIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
        _tmpImageMetaIds = LongSetConverter.toLongSet(_tmp_1);
        _item.setImageMetaIds(_tmpImageMetaIds);
        final String _tmpMeter;
        _tmpMeter = _cursor.getString(_cursorIndexOfMeter);
        _item.setMeter(_tmpMeter);
        final long _tmpMeterId;
        _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
        _item.meterId = _tmpMeterId;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final DateTime _tmpCreated;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
        _tmpCreated = DateTimeConverter.fromString(_tmp_2);
        _item.setCreated(_tmpCreated);
        final DateTime _tmpModified;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfModified);
        _tmpModified = DateTimeConverter.fromString(_tmp_3);
        _item.setModified(_tmpModified);
        final DateTime _tmpLastLocalChange;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_4);
        _item.setLastLocalChange(_tmpLastLocalChange);
        final DateTime _tmpReadingDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfReadingDate);
        _tmpReadingDate = DateTimeConverter.fromString(_tmp_5);
        _item.setReadingDate(_tmpReadingDate);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCustomData);
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_6));
        final boolean _tmpLocalChanges;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        _tmpLocalChanges = _tmp_7 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the id of a row with this url whose changed_hash is neither NULL nor empty, or 0 when
   * there is none; with several matching rows the first the cursor yields is used. A null url
   * compares as NULL, so that call returns 0.
   */
  @Override
  public long unchangedHash(final String url) {
    // NOT NULL here is SQLite's postfix form of IS NOT NULL.
    final String _sql = "SELECT id FROM Readings WHERE ? = url AND changed_hash NOT NULL AND changed_hash != ''";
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
      if(_cursor.moveToFirst()) {
        // The query selects only id, so column 0 is that id.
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
   * True only when exactly one row has this id and its last_local_change equals the given time's
   * converter text. IS treats two NULLs as equal: for id 5 with a NULL column, a null argument
   * returns true, while a non-null argument returns false.
   */
  @Override
  public boolean unchangedDate(final long id, final DateTime lastLocalChange) {
    // count(*) IS 1 turns the count into a single 1 or 0, which is read back below as the boolean
    // result.
    final String _sql = "SELECT count(*) IS 1 FROM Readings WHERE ? = id AND last_local_change IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // Same conversion as the write path, so an equal DateTime produces the same text that bind
    // stored.
    final String _tmp = DateTimeConverter.dateTimeToString(lastLocalChange);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The single column holds 1 or 0 from the IS test; any non-zero value becomes true.
      if(_cursor.moveToFirst()) {
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        _result = _tmp_1 != 0;
      } else {
        // count always produces one row, so this false is only a fallback for a cursor with no
        // rows.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pairs one reading per meter value with its MeterModel. The inner query orders all readings by
   * reading_date descending, then the outer group by meter keeps one row per meter value, and
   * which row of a group that is rests on SQLite's choice for non-grouped columns.
   */
  @Override
  public LiveData<List<ReadingWithMeter>> getNewestReadingsWithMeterApiAbove30() {
    final String _sql = "select * from (select * from Readings order by reading_date desc) group by meter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both Meters and Readings are observed, because meters are loaded in the same run; true marks
    // the Callable as transactional, and call opens that transaction itself below.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meters","Readings"}, true, new Callable<List<ReadingWithMeter>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<com.lorlebex.database.models.ReadingWithMeter> call() throws Exception {
        // The reading query and the meter query run in one transaction, so both read the same
        // database state and no write can fall between them.
        __db.beginTransaction();
        try {
          // Passes true for the copy flag, where the single-pass queries pass false; the cursor is
          // walked twice below.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfApplyingPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "applying_person");
            final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
            final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_meta_ids");
            final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
            final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
            final int _cursorIndexOfReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_date");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
            final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
            // The first pass collects the distinct meter values as keys with null values; a value
            // that appears in many rows is stored once.
            final ArrayMap<String, MeterModel> _collectionMeter = new ArrayMap<String, MeterModel>();
            while (_cursor.moveToNext()) {
              // Rows with a NULL meter add no key and later get a null meter.
              if (!_cursor.isNull(_cursorIndexOfMeter)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfMeter);
                _collectionMeter.put(_tmpKey, null);
              }
            }
            // Rewinds to before the first row so the second pass starts at the top; without it
            // moveToNext would return false at once and the list would stay empty.
            _cursor.moveToPosition(-1);
            // Fills the map in place: each key equal to some Meters.url gets that MeterModel, and
            // the rest keep null.
            __fetchRelationshipMeterAscomLorlebexDatabaseModelsMeterModel(_collectionMeter);
            // Sized by getCount; the second pass adds one pair per cursor row.
            final List<ReadingWithMeter> _result = new ArrayList<ReadingWithMeter>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ReadingWithMeter _item;
              final ReadingModel _tmpReading;
              // A reading is built unless every one of the fifteen columns is NULL; a row that is
              // NULL in all of them yields a pair whose reading is null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfApplyingPerson) && _cursor.isNull(_cursorIndexOfResults) && _cursor.isNull(_cursorIndexOfImageMetaIds) && _cursor.isNull(_cursorIndexOfMeter) && _cursor.isNull(_cursorIndexOfMeterId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfChangedHash) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfModified) && _cursor.isNull(_cursorIndexOfLastLocalChange) && _cursor.isNull(_cursorIndexOfReadingDate) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfCustomData) && _cursor.isNull(_cursorIndexOfHasLocalModifications))) {
                _tmpReading = new ReadingModel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpReading.setId(_tmpId);
                final String _tmpApplyingPerson;
                _tmpApplyingPerson = _cursor.getString(_cursorIndexOfApplyingPerson);
                _tmpReading.setApplyingPerson(_tmpApplyingPerson);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfResults);
                _tmpReading.setResults(ResultListConverter.toResult(_tmp));
                final HashSet<Long> _tmpImageMetaIds;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
                _tmpImageMetaIds = LongSetConverter.toLongSet(_tmp_1);
                _tmpReading.setImageMetaIds(_tmpImageMetaIds);
                final String _tmpMeter;
                _tmpMeter = _cursor.getString(_cursorIndexOfMeter);
                _tmpReading.setMeter(_tmpMeter);
                final long _tmpMeterId;
                _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
                _tmpReading.meterId = _tmpMeterId;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _tmpReading.setUrl(_tmpUrl);
                final String _tmpChangedHash;
                _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
                _tmpReading.setChangedHash(_tmpChangedHash);
                final DateTime _tmpCreated;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
                _tmpCreated = DateTimeConverter.fromString(_tmp_2);
                _tmpReading.setCreated(_tmpCreated);
                final DateTime _tmpModified;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfModified);
                _tmpModified = DateTimeConverter.fromString(_tmp_3);
                _tmpReading.setModified(_tmpModified);
                final DateTime _tmpLastLocalChange;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfLastLocalChange);
                _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_4);
                _tmpReading.setLastLocalChange(_tmpLastLocalChange);
                final DateTime _tmpReadingDate;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfReadingDate);
                _tmpReadingDate = DateTimeConverter.fromString(_tmp_5);
                _tmpReading.setReadingDate(_tmpReadingDate);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _tmpReading.setNote(_tmpNote);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfCustomData);
                _tmpReading.setCustomData(JsonObjectConverters.fromJson(_tmp_6));
                final boolean _tmpLocalChanges;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
                _tmpLocalChanges = _tmp_7 != 0;
                _tmpReading.setLocalChanges(_tmpLocalChanges);
              }  else  {
                _tmpReading = null;
              }
              final MeterModel _tmpMeter_1;
              // The meter comes from the map filled above, keyed by the reading's meter text; a
              // value with no matching Meters row gives null, e.g. meter "m1" with no Meters row
              // whose url is "m1".
              if ((!_cursor.isNull(_cursorIndexOfMeter))) {
                _tmpMeter_1 = _collectionMeter.get(_cursor.getString(_cursorIndexOfMeter));
              }  else  {
                _tmpMeter_1 = null;
              }
              // Each cursor row becomes exactly one pair, even when its reading or meter is null.
              _item = new ReadingWithMeter();
              _item.reading = _tmpReading;
              _item.meter = _tmpMeter_1;
              _result.add(_item);
            }
            // Success is marked only after every row is mapped, so an exception in the mapping
            // ends the transaction without it; nothing here writes, so the transaction serves only
            // to keep the two reads consistent.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Ends the transaction after the inner finally has already closed the cursor.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Same two-query pairing as getNewestReadingsWithMeterApiAbove30; the only difference is that
   * the inner query sorts reading_date ascending before the group by.
   */
  @Override
  public LiveData<List<ReadingWithMeter>> getNewestReadingWithMeterApiBelow30() {
    final String _sql = "select * from (select * from Readings order by reading_date asc) group by meter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meters","Readings"}, true, new Callable<List<ReadingWithMeter>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<com.lorlebex.database.models.ReadingWithMeter> call() throws Exception {
        // The reading query and the meter query share one transaction, as in the sibling method,
        // and the same two-pass cursor walk follows.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfApplyingPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "applying_person");
            final int _cursorIndexOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "results");
            final int _cursorIndexOfImageMetaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_meta_ids");
            final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
            final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
            final int _cursorIndexOfReadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_date");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
            final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
            final ArrayMap<String, MeterModel> _collectionMeter = new ArrayMap<String, MeterModel>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfMeter)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfMeter);
                _collectionMeter.put(_tmpKey, null);
              }
            }
            // Rewinds for the second pass, which builds the pairs after the meters are loaded.
            _cursor.moveToPosition(-1);
            __fetchRelationshipMeterAscomLorlebexDatabaseModelsMeterModel(_collectionMeter);
            final List<ReadingWithMeter> _result = new ArrayList<ReadingWithMeter>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ReadingWithMeter _item;
              final ReadingModel _tmpReading;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfApplyingPerson) && _cursor.isNull(_cursorIndexOfResults) && _cursor.isNull(_cursorIndexOfImageMetaIds) && _cursor.isNull(_cursorIndexOfMeter) && _cursor.isNull(_cursorIndexOfMeterId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfChangedHash) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfModified) && _cursor.isNull(_cursorIndexOfLastLocalChange) && _cursor.isNull(_cursorIndexOfReadingDate) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfCustomData) && _cursor.isNull(_cursorIndexOfHasLocalModifications))) {
                _tmpReading = new ReadingModel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpReading.setId(_tmpId);
                final String _tmpApplyingPerson;
                _tmpApplyingPerson = _cursor.getString(_cursorIndexOfApplyingPerson);
                _tmpReading.setApplyingPerson(_tmpApplyingPerson);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfResults);
                _tmpReading.setResults(ResultListConverter.toResult(_tmp));
                final HashSet<Long> _tmpImageMetaIds;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfImageMetaIds);
                _tmpImageMetaIds = LongSetConverter.toLongSet(_tmp_1);
                _tmpReading.setImageMetaIds(_tmpImageMetaIds);
                final String _tmpMeter;
                _tmpMeter = _cursor.getString(_cursorIndexOfMeter);
                _tmpReading.setMeter(_tmpMeter);
                final long _tmpMeterId;
                _tmpMeterId = _cursor.getLong(_cursorIndexOfMeterId);
                _tmpReading.meterId = _tmpMeterId;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _tmpReading.setUrl(_tmpUrl);
                final String _tmpChangedHash;
                _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
                _tmpReading.setChangedHash(_tmpChangedHash);
                final DateTime _tmpCreated;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
                _tmpCreated = DateTimeConverter.fromString(_tmp_2);
                _tmpReading.setCreated(_tmpCreated);
                final DateTime _tmpModified;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfModified);
                _tmpModified = DateTimeConverter.fromString(_tmp_3);
                _tmpReading.setModified(_tmpModified);
                final DateTime _tmpLastLocalChange;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfLastLocalChange);
                _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_4);
                _tmpReading.setLastLocalChange(_tmpLastLocalChange);
                final DateTime _tmpReadingDate;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfReadingDate);
                _tmpReadingDate = DateTimeConverter.fromString(_tmp_5);
                _tmpReading.setReadingDate(_tmpReadingDate);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _tmpReading.setNote(_tmpNote);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfCustomData);
                _tmpReading.setCustomData(JsonObjectConverters.fromJson(_tmp_6));
                final boolean _tmpLocalChanges;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
                _tmpLocalChanges = _tmp_7 != 0;
                _tmpReading.setLocalChanges(_tmpLocalChanges);
              }  else  {
                _tmpReading = null;
              }
              final MeterModel _tmpMeter_1;
              // The meter comes from the map by the reading's meter text; no key or no match gives
              // null.
              if ((!_cursor.isNull(_cursorIndexOfMeter))) {
                _tmpMeter_1 = _collectionMeter.get(_cursor.getString(_cursorIndexOfMeter));
              }  else  {
                _tmpMeter_1 = null;
              }
              _item = new ReadingWithMeter();
              _item.reading = _tmpReading;
              _item.meter = _tmpMeter_1;
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Fills _map with MeterModel values keyed by Meters.url, for the keys the map already holds.
   * Keys with no matching row keep their null value and nothing is removed; the caller puts keys
   * with null values in and reads the filled values back from the same map.
   */
  private void __fetchRelationshipMeterAscomLorlebexDatabaseModelsMeterModel(
      final ArrayMap<String, MeterModel> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query, which also keeps an empty IN () list from ever being built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than RoomDatabase.MAX_BIND_PARAMETER_CNT (999) are split into chunks that go
    // through recursive calls; every chunk fits under the limit, so the recursion goes one level
    // deep. With 2100 keys the chunks are 999, 999 and 102.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, MeterModel> _tmpInnerMap = new ArrayMap<String, MeterModel>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies keys in the map's own index order; each starts with a null value so the recursive
        // call can fill it.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once, its results are copied back into _map, and a new empty
        // chunk map is started.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMeterAscomLorlebexDatabaseModelsMeterModel(_tmpInnerMap);
          // putAll writes each fetched meter over the null placeholder for its key; keys without a
          // match get null again.
          _map.putAll((Map<String, MeterModel>)_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, MeterModel>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last, partial chunk; skipped when the key count is an exact multiple of the
      // limit, e.g. 1998 keys end with an empty chunk.
      if(_tmpIndex > 0) {
        __fetchRelationshipMeterAscomLorlebexDatabaseModelsMeterModel(_tmpInnerMap);
        _map.putAll((Map<String, MeterModel>)_tmpInnerMap);
      }
      // The batched path has already filled _map, so the single query below must not run as well.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Lists every Meters column by name and compares url against one placeholder per key; url is
    // the column that links a meter to a reading's meter text.
    _stringBuilder.append("SELECT `id`,`owner`,`url`,`changed_hash`,`creation_date`,`last_modified_date`,`last_local_change`,`appearance`,`fraction_digits`,`note`,`barcode_id`,`meter_identifier`,`physical_medium`,`physical_unit`,`integer_digits`,`register_order`,`label`,`meter_description`,`building`,`lat`,`lon`,`custom_data`,`obis_codes`,`metering_code`,`meter_public_key`,`msb_codes_counter`,`msb_codes`,`has_local_modifications` FROM `Meters` WHERE `url` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one ? per key, separated by commas, e.g. three keys give (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The count given to acquire matches the number of placeholders, one per key, so every key has
    // a slot to bind into.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, which no url IN ( … ) comparison matches, so such a key keeps
      // its null value.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs inside the caller's transaction, so it makes no assertNotSuspendingTransaction check
    // and opens no transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; without the url column no row can be
      // matched to a key, so the map is left unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "url");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Every other column is optional in the same way; a missing one leaves that MeterModel field
      // at its default.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndex(_cursor, "owner");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndex(_cursor, "changed_hash");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndex(_cursor, "creation_date");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified_date");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndex(_cursor, "last_local_change");
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndex(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndex(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndex(_cursor, "barcode_id");
      // Column and setter names differ here: meter_identifier feeds setMeterId, as creation_date
      // feeds setCreated, last_modified_date setModified and meter_description setDescription.
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndex(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndex(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndex(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndex(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndex(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
      final int _cursorIndexOfMeterDescription = CursorUtil.getColumnIndex(_cursor, "meter_description");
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
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only keys the caller asked for are filled; a url returned by the query but absent from
          // the map is skipped. When two Meters rows share a url, the later row overwrites the
          // earlier one.
          if (_map.containsKey(_tmpKey)) {
            final MeterModel _item_1;
            _item_1 = new MeterModel();
            if (_cursorIndexOfId_1 != -1) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId_1);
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
            // Meter dates are parsed with the same DateTimeConverter.fromString used for readings.
            if (_cursorIndexOfCreationDate != -1) {
              final DateTime _tmpCreationDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfCreationDate);
              _tmpCreationDate = DateTimeConverter.fromString(_tmp);
              _item_1.setCreated(_tmpCreationDate);
            }
            if (_cursorIndexOfLastModifiedDate != -1) {
              final DateTime _tmpLastModifiedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfLastModifiedDate);
              _tmpLastModifiedDate = DateTimeConverter.fromString(_tmp_1);
              _item_1.setModified(_tmpLastModifiedDate);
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
            if (_cursorIndexOfMeterId != -1) {
              final String _tmpMeterId;
              _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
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
            if (_cursorIndexOfMeterDescription != -1) {
              final String _tmpMeterDescription;
              _tmpMeterDescription = _cursor.getString(_cursorIndexOfMeterDescription);
              _item_1.setDescription(_tmpMeterDescription);
            }
            if (_cursorIndexOfBuilding != -1) {
              final String _tmpBuilding;
              _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
              _item_1.setBuilding(_tmpBuilding);
            }
            if (_cursorIndexOfLat != -1) {
              final double _tmpLat;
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
            // obis_codes is parsed into a List<String> through StringListConverter.
            if (_cursorIndexOfObisCodes != -1) {
              final List<String> _tmpObisCodes;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfObisCodes);
              _tmpObisCodes = StringListConverter.fromString(_tmp_4);
              _item_1.setObisCodes(_tmpObisCodes);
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
              // msb_codes_counter is the one column here read with an explicit NULL check, so a
              // NULL stays a null Integer instead of becoming a number.
              if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
                _tmpMsbCodesCounter = null;
              } else {
                _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
              }
              _item_1.setMsbCodesCounter(_tmpMsbCodesCounter);
            }
            // msb_codes is parsed from JSON text with the same converter as custom_data.
            if (_cursorIndexOfMsbCodes != -1) {
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfMsbCodes);
              _item_1.setMsbCodes(JsonObjectConverters.fromJson(_tmp_5));
            }
            // As for readings, any non-zero stored value means true.
            if (_cursorIndexOfHasLocalModifications != -1) {
              final boolean _tmpLocalChanges;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
              _tmpLocalChanges = _tmp_6 != 0;
              _item_1.setLocalChanges(_tmpLocalChanges);
            }
            // Replaces this key's null placeholder with the built meter; the caller reads it from
            // the same map afterwards.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
