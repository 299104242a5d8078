/*
 * Maps TourModel objects to rows of Tours and back. The constructor prepares an insert, a delete
 * by id, an update and a delete by url that every write reuses; the queries compile a
 * RoomSQLiteQuery per call and read dates and custom data through DateTimeConverter and
 * JsonObjectConverters, the same converters the writes use to store them as text. Two methods
 * return LiveData from the invalidation tracker, which reruns their query whenever Tours changes
 * while observed. unchangedHash, unchangedDate and getTourHashes let sync compare local rows with
 * a tour's url, hash and last local change.
 */
package com.lorlebex.database.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.JsonElement;
import com.lorlebex.database.database.converter.DateTimeConverter;
import com.lorlebex.database.database.converter.JsonObjectConverters;
import com.lorlebex.database.models.TourModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Implements TourDao on the Tours table. Each write runs in its own transaction.
 */
@SuppressWarnings("unchecked")
public final class TourDao_Impl implements TourDao {
  /**
   * The database whose transactions and invalidation tracker every method uses.
   */
  private final RoomDatabase __db;

  /**
   * Inserts with INSERT OR REPLACE; Tours declares no unique column besides id, so the only
   * conflict is an existing id, whose row is deleted and written anew.
   */
  private final EntityInsertionAdapter<TourModel> __insertionAdapterOfTourModel;

  /**
   * Deletes by id only; every other field of the model is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<TourModel> __deletionAdapterOfTourModel;

  /**
   * Rewrites all thirteen columns of the row whose id matches; OR ABORT makes a constraint failure
   * abort the statement.
   */
  private final EntityDeletionOrUpdateAdapter<TourModel> __updateAdapterOfTourModel;

  /**
   * Compiled-once statement for deleteByUrl; acquire and release hand it to one caller at a time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

  public TourDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter compiles this INSERT once and binds each model into it in turn, so
    // bind below must fill all thirteen positions for every model.
    this.__insertionAdapterOfTourModel = new EntityInsertionAdapter<TourModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, so SQLite assigns a fresh id to tours that were never saved.
        return "INSERT OR REPLACE INTO `Tours` (`id`,`owner`,`url`,`changed_hash`,`creation_date`,`last_modified_date`,`last_local_change`,`delegate`,`custom_data`,`due_date`,`label`,`start_date`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourModel value) {
        // Parameter positions follow the column list of createQuery: 1 id, 5 to 7 the creation,
        // modification and last local change dates, 9 custom data, 10 and 12 due and start dates;
        // reordering the columns there means renumbering here.
        stmt.bindLong(1, value.getId());
        if (value.getOwner() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwner());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getChangedHash() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChangedHash());
        }
        // Date fields go through DateTimeConverter and are bound as text; a null from the
        // converter binds NULL.
        final String _tmp;
        _tmp = DateTimeConverter.dateTimeToString(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateTimeConverter.dateTimeToString(value.getModified());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateTimeConverter.dateTimeToString(value.getLastLocalChange());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getDelegate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDelegate());
        }
        final String _tmp_3;
        // Custom data is stored as the JSON text jsonElementToString produces; the read methods
        // parse it back with fromJson.
        _tmp_3 = JsonObjectConverters.jsonElementToString(value.getCustomData());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = DateTimeConverter.dateTimeToString(value.getDueDate());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.getLabel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLabel());
        }
        final String _tmp_5;
        _tmp_5 = DateTimeConverter.dateTimeToString(value.getStartDate());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
      }
    };
    // Deletes match only on the primary key, so a stale copy of a tour with the right id still
    // removes the current row.
    this.__deletionAdapterOfTourModel = new EntityDeletionOrUpdateAdapter<TourModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Tours` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourModel value) {
        // A model whose id has no row deletes nothing and adds 0 to the total in delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTourModel = new EntityDeletionOrUpdateAdapter<TourModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Tours` SET `id` = ?,`owner` = ?,`url` = ?,`changed_hash` = ?,`creation_date` = ?,`last_modified_date` = ?,`last_local_change` = ?,`delegate` = ?,`custom_data` = ?,`due_date` = ?,`label` = ?,`start_date` = ?,`description` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourModel value) {
        // The id is bound at position 1 and again at 14, so SET writes the same id back and the
        // row is found through the WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getOwner() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwner());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getChangedHash() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChangedHash());
        }
        final String _tmp;
        _tmp = DateTimeConverter.dateTimeToString(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateTimeConverter.dateTimeToString(value.getModified());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateTimeConverter.dateTimeToString(value.getLastLocalChange());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getDelegate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDelegate());
        }
        final String _tmp_3;
        _tmp_3 = JsonObjectConverters.jsonElementToString(value.getCustomData());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = DateTimeConverter.dateTimeToString(value.getDueDate());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.getLabel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLabel());
        }
        final String _tmp_5;
        _tmp_5 = DateTimeConverter.dateTimeToString(value.getStartDate());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        // Position 14 feeds the WHERE clause; if the model's id has no row in the table, nothing
        // is updated.
        stmt.bindLong(14, value.getId());
      }
    };
    // Example: with tour t1 named by two reading requests and t2 named by none, the subquery
    // yields only t2, so deleteByUrl for t1 deletes 0 rows and for t2 deletes 1.
    this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the tour only while no reading request refers to it through its tour column.
        final String _query = "DELETE FROM Tours WHERE url IN (SELECT Tours.url FROM Tours LEFT JOIN Reading_Requests ON Tours.url = Reading_Requests.tour WHERE Reading_Requests.tour IS NULL) AND Tours.url = ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final TourModel... tour) {
    // The check comes before beginTransaction, so a call from the wrong thread fails before taking
    // the lock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of each tour in argument order; a tour with id 0 gets the id SQLite
      // assigns, and an existing id keeps its value after the replace.
      long[] _result = __insertionAdapterOfTourModel.insertAndReturnIdsArray(tour);
      // Without this call endTransaction rolls back every tour inserted by this call, so a failure
      // midway leaves none of them stored.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final TourModel... tour) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per tour and sums the affected rows; for example three
      // tours of which one is not stored give 2.
      _total += __deletionAdapterOfTourModel.handleMultiple(tour);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final TourModel... tourModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total starts at 0, so an empty argument returns 0 without touching the table.
      int _total = 0;
      // Returns the number of rows rewritten; tours not yet inserted count 0 and are not created.
      _total += __updateAdapterOfTourModel.handleMultiple(tourModels);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByUrl(final String tourUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrl.acquire();
    int _argIndex = 1;
    // A null url binds NULL, which compares equal to nothing, so the call deletes no row and
    // returns 0.
    if (tourUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tourUrl);
    }
    __db.beginTransaction();
    try {
      // Returns 1 per deleted row; url is not unique in Tours, so several unreferenced tours with
      // the same url are deleted together.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is released, so the shared statement is free
      // again only after the delete has committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfDeleteByUrl.release(_stmt);
    }
  }

  @Override
  public int getToursCount() {
    // Counts every row, including tours with a NULL url or no changed hash.
    final String _sql = "SELECT count(*) FROM Tours";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query with copying disabled returns the live cursor, so it must be closed in finally
    // before the query object is released.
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

  @Override
  public List<TourModel> getTours() {
    // SELECT * returns the columns in table order; the mapping below reads them by name, so that
    // order does not matter.
    final String _sql = "SELECT * FROM Tours";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop; a missing column throws, for example
      // if the table lacks a column this mapping expects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      // The model fields created and modified live in the columns creation_date and
      // last_modified_date.
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // Each row becomes a new TourModel filled through its setters; an empty table gives an empty
      // list.
      final List<TourModel> _result = new ArrayList<TourModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TourModel _item;
        _item = new TourModel();
        final long _tmpId;
        // id is NOT NULL in the schema, so it is read with getLong without a NULL check, unlike
        // the text columns.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        // Text columns are read with getString, which gives null for NULL, and passed to the
        // setters unchanged.
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final DateTime _tmpCreated;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        // Stored dates are parsed back with DateTimeConverter.fromString; what a NULL column
        // becomes is up to that converter.
        _tmpCreated = DateTimeConverter.fromString(_tmp);
        _item.setCreated(_tmpCreated);
        final DateTime _tmpModified;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _tmpModified = DateTimeConverter.fromString(_tmp_1);
        _item.setModified(_tmpModified);
        final DateTime _tmpLastLocalChange;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_2);
        _item.setLastLocalChange(_tmpLastLocalChange);
        final String _tmpDelegate;
        _tmpDelegate = _cursor.getString(_cursorIndexOfDelegate);
        _item.setDelegate(_tmpDelegate);
        final JsonElement _tmpCustomData;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
        // Custom data text is parsed by fromJson, the counterpart of the jsonElementToString used
        // when writing.
        _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
        _item.setCustomData(_tmpCustomData);
        final DateTime _tmpDueDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateTimeConverter.fromString(_tmp_4);
        _item.setDueDate(_tmpDueDate);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final DateTime _tmpStartDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStartDate);
        _tmpStartDate = DateTimeConverter.fromString(_tmp_5);
        _item.setStartDate(_tmpStartDate);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query is released; the query object then returns to Room's
      // shared pool for reuse.
      _statement.release();
    }
  }

  @Override
  public long unchangedHash(final String hash) {
    // Takes the tour's url: returns the id of the tour with this url while it holds a changed hash
    // from the server, and 0 otherwise.
    final String _sql = "SELECT id FROM Tours WHERE ? = url AND changed_hash NOT NULL AND changed_hash != ''";
    // Example: for a row with url u and a non-empty changed hash, passing u returns its id; with
    // an empty or NULL hash, an unknown url or a null argument, the result is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // When several tours share the url, the id of the first row the cursor returns is taken.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean unchangedDate(final long id, final DateTime date) {
    // IS treats NULL as equal to NULL, so a null date matches a tour whose last_local_change is
    // NULL. Since id is the key, the count is 0 or 1; for example id 5 with the same stored date
    // gives true, a later local change gives false, and an unknown id also gives false.
    final String _sql = "SELECT count(*) IS 1 FROM Tours WHERE ? = id AND last_local_change IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The id is bound first and the date second, matching the order of the placeholders.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    final String _tmp;
    // The date is turned into text by the converter the writes use, because the comparison runs on
    // the stored text.
    _tmp = DateTimeConverter.dateTimeToString(date);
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
        // SQLite returns the IS comparison as 1 or 0; any non-zero value counts as true.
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

  @Override
  public List<TourModel> getTourHashes() {
    // Only id, url and changed_hash are selected and set; sync compares these.
    final String _sql = "SELECT id, url, changed_hash FROM Tours";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final List<TourModel> _result = new ArrayList<TourModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TourModel _item;
        // The other fields stay as a new TourModel leaves them, so passing one of these objects to
        // update would overwrite the remaining columns with those values.
        _item = new TourModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getToursCountLiveData() {
    final String _sql = "SELECT count(*) FROM Tours";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns the callable on a background executor each time Tours changes while the
    // LiveData is active; false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Tours"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL column would map to a null Integer; for count(*) the value is the row count,
            // for example 4 for four tours.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // Reached only if the cursor has no rows; observers then receive null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every refresh reuses the same query object, so it goes back to the pool only when the
      // garbage collector finalizes the callable, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<String>> getTourUrlsLiveData() {
    // SQLite matches table names without regard to case, so TOURS reads the table the tracker
    // watches under the name Tours.
    final String _sql = "SELECT url FROM TOURS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same LiveData mechanism as getToursCountLiveData; each change to Tours rebuilds the whole
    // url list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Tours"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Urls come in the cursor's row order, with NULL urls as null entries.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object once this callable is collected, as in getToursCountLiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public TourModel getTour(final String url) {
    // url==? with a null argument matches nothing, so getTour(null) returns null; when several
    // rows share a url, the first row the cursor yields is mapped.
    final String _sql = "SELECT * FROM Tours WHERE url==?";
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
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final TourModel _result;
      // Only the first row is read; no row gives null, so callers must check the result.
      if(_cursor.moveToFirst()) {
        _result = new TourModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _result.setOwner(_tmpOwner);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _result.setChangedHash(_tmpChangedHash);
        final DateTime _tmpCreated;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        _tmpCreated = DateTimeConverter.fromString(_tmp);
        _result.setCreated(_tmpCreated);
        final DateTime _tmpModified;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _tmpModified = DateTimeConverter.fromString(_tmp_1);
        _result.setModified(_tmpModified);
        final DateTime _tmpLastLocalChange;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_2);
        _result.setLastLocalChange(_tmpLastLocalChange);
        final String _tmpDelegate;
        _tmpDelegate = _cursor.getString(_cursorIndexOfDelegate);
        _result.setDelegate(_tmpDelegate);
        final JsonElement _tmpCustomData;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
        _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
        _result.setCustomData(_tmpCustomData);
        final DateTime _tmpDueDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateTimeConverter.fromString(_tmp_4);
        _result.setDueDate(_tmpDueDate);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _result.setLabel(_tmpLabel);
        final DateTime _tmpStartDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStartDate);
        _tmpStartDate = DateTimeConverter.fromString(_tmp_5);
        _result.setStartDate(_tmpStartDate);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TourModel getTour(final long id) {
    // Looks up by primary key, so at most one row matches; an unknown id returns null.
    final String _sql = "SELECT * FROM Tours WHERE id==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long, so this lookup has no null case.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final TourModel _result;
      // Fields are mapped exactly as in getTour by url; a change to the columns has to be made in
      // getTours, both getTour methods and both binders.
      if(_cursor.moveToFirst()) {
        _result = new TourModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _result.setOwner(_tmpOwner);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _result.setChangedHash(_tmpChangedHash);
        final DateTime _tmpCreated;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        _tmpCreated = DateTimeConverter.fromString(_tmp);
        _result.setCreated(_tmpCreated);
        final DateTime _tmpModified;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _tmpModified = DateTimeConverter.fromString(_tmp_1);
        _result.setModified(_tmpModified);
        final DateTime _tmpLastLocalChange;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_2);
        _result.setLastLocalChange(_tmpLastLocalChange);
        final String _tmpDelegate;
        _tmpDelegate = _cursor.getString(_cursorIndexOfDelegate);
        _result.setDelegate(_tmpDelegate);
        final JsonElement _tmpCustomData;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
        _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
        _result.setCustomData(_tmpCustomData);
        final DateTime _tmpDueDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateTimeConverter.fromString(_tmp_4);
        _result.setDueDate(_tmpDueDate);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _result.setLabel(_tmpLabel);
        final DateTime _tmpStartDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStartDate);
        _tmpStartDate = DateTimeConverter.fromString(_tmp_5);
        _result.setStartDate(_tmpStartDate);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
