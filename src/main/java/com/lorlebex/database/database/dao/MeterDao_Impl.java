/*
 * Reads and writes meter rows of the Meters table for a RoomDatabase. Writes turn MeterModel
 * objects into rows through three entity adapters and three shared statements built once in the
 * constructor. Each write runs inside a transaction that commits only when the statement finishes
 * without an exception. Reads bind arguments into a pooled RoomSQLiteQuery, look up cursor columns
 * by name, and copy each row into a new MeterModel, MeterWithLocation or MeterWithRequest. They
 * always close the cursor, and the blocking reads also release the query in a finally block.
 * Dates, JSON values and string lists go through DateTimeConverter, JsonObjectConverters and
 * StringListConverter in both directions. The LiveData methods rerun their query whenever Room
 * reports a change to Meters, or to Reading_Requests as well for the request joins.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlebex.database.database.converter.DateTimeConverter;
import com.lorlebex.database.database.converter.JsonObjectConverters;
import com.lorlebex.database.database.converter.StringListConverter;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithLocation;
import com.lorlebex.database.models.MeterWithRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Every field is final and assigned once in the constructor. Between calls, all state lives in the
 * database itself and in the reusable statements the adapters and shared statements hand out.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeterDao_Impl extends MeterDao {
  // The database every method runs against. It also supplies the transaction calls used by the
  // writes and the invalidation tracker that drives the LiveData queries.
  private final RoomDatabase __db;

  // Writes complete MeterModel rows with INSERT OR ABORT. Only insert() uses it, and it wraps each
  // batch in one transaction.
  private final EntityInsertionAdapter<MeterModel> __insertionAdapterOfMeterModel;

  // Deletes by primary key alone. Only getId() of each passed model is bound, so all other fields
  // of the model are ignored.
  private final EntityDeletionOrUpdateAdapter<MeterModel> __deletionAdapterOfMeterModel;

  // Rewrites every one of the 28 columns of the row whose id equals the model's id, so fields left
  // null in the model overwrite stored values with NULL.
  private final EntityDeletionOrUpdateAdapter<MeterModel> __updateAdapterOfMeterModel;

  // Shared compiled statement behind deleteByUrl. Every acquire must be followed by a release, or
  // later calls cannot take the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

  // Shared statement behind deleteAllReadingsWithoutLocalChanges. Its SQL has no placeholders, so
  // it is executed exactly as compiled.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReadingsWithoutLocalChanges;

  // Shared statement behind update(url, note). It changes the note and clears changed_hash in a
  // single UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Only builds the adapters and shared statements. Room calls the createQuery bodies below when
  // it needs the compiled statement, not here, so constructing this object issues no SQL.
  public MeterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Every insert() call goes through this adapter; bind() below is called once per model with a
    // statement Room has prepared from createQuery().
    this.__insertionAdapterOfMeterModel = new EntityInsertionAdapter<MeterModel>(__db) {
      @Override
      public String createQuery() {
        // The 28 column names must line up one-to-one with bind indexes 1 to 28 in bind() below,
        // and the update adapter uses the same order, so adding a column means editing three
        // places. nullif(?, 0) stores an id of 0 as NULL, so a new model still carrying id 0 does
        // not write key 0. OR ABORT makes a constraint conflict fail this statement with an
        // exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `Meters` (`id`,`owner`,`url`,`changed_hash`,`creation_date`,`last_modified_date`,`last_local_change`,`appearance`,`fraction_digits`,`note`,`barcode_id`,`meter_identifier`,`physical_medium`,`physical_unit`,`integer_digits`,`register_order`,`label`,`meter_description`,`building`,`lat`,`lon`,`custom_data`,`obis_codes`,`metering_code`,`meter_public_key`,`msb_codes_counter`,`msb_codes`,`has_local_modifications`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 28 placeholders from one model. Every branch binds exactly one value per index,
      // so no placeholder keeps a value from the previous model.
      @Override
      public void bind(SupportSQLiteStatement stmt, MeterModel value) {
        // Bound as a primitive long with no null case; the nullif in the SQL is what turns 0 into
        // NULL.
        stmt.bindLong(1, value.getId());
        // Nullable text columns all follow this pattern: a null getter binds SQL NULL and anything
        // else binds the string, because a null cannot be handed to bindString.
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
        // The three date fields are turned into text by DateTimeConverter before binding; when the
        // converter returns null the column receives NULL. The readers pass the stored text to
        // DateTimeConverter.fromString to rebuild the value.
        final String _tmp = DateTimeConverter.dateTimeToString(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.dateTimeToString(value.getModified());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = DateTimeConverter.dateTimeToString(value.getLastLocalChange());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getAppearance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppearance());
        }
        // fraction_digits comes from an int getter and is bound as a number, so this adapter never
        // writes NULL into it; integer_digits at index 15 works the same way.
        stmt.bindLong(9, value.getFractionDigits());
        if (value.getNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNote());
        }
        if (value.getBarcodeId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBarcodeId());
        }
        // getMeterId() fills the meter_identifier column, which the identifier searches and the
        // request joins filter and sort on.
        if (value.getMeterId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMeterId());
        }
        if (value.getPhysicalMedium() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhysicalMedium());
        }
        if (value.getPhysicalUnit() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhysicalUnit());
        }
        stmt.bindLong(15, value.getIntegerDigits());
        if (value.getRegisterOrder() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRegisterOrder());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLabel());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescription());
        }
        // building holds the value that the joins compare with Buildings.url and that
        // getMetersForBuilding filters on.
        if (value.getBuilding() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBuilding());
        }
        // Latitude and longitude are bound as doubles with no null case, so each stored row always
        // has numeric coordinates.
        stmt.bindDouble(20, value.getLat());
        stmt.bindDouble(21, value.getLon());
        // custom_data is serialized with JsonObjectConverters.jsonElementToString; a null result
        // becomes SQL NULL. The readers parse the text back with JsonObjectConverters.fromJson.
        final String _tmp_3 = JsonObjectConverters.jsonElementToString(value.getCustomData());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        // The whole obis code list is stored as a single string in one column;
        // StringListConverter.fromString reverses this on every read.
        final String _tmp_4 = StringListConverter.toString(value.getObisCodes());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        if (value.getMeteringCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMeteringCode());
        }
        if (value.getMeterPublicKey() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMeterPublicKey());
        }
        // msb_codes_counter is a nullable Integer, so null is kept as SQL NULL rather than 0. The
        // readers check isNull before calling getInt for the same reason.
        if (value.getMsbCodesCounter() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getMsbCodesCounter());
        }
        // msb_codes uses the same JSON converter as custom_data, so both columns hold text written
        // by jsonElementToString.
        final String _tmp_5 = JsonObjectConverters.jsonElementToString(value.getMsbCodes());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        // The boolean is stored as 1 or 0. deleteAllReadingsWithoutLocalChanges and the update
        // queries filter on exactly these two values.
        final int _tmp_6 = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
      }
    };
    // Every delete(...) call goes through this adapter, one DELETE per model.
    this.__deletionAdapterOfMeterModel = new EntityDeletionOrUpdateAdapter<MeterModel>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only. A model whose id has no row deletes nothing and adds 0 to the count
        // that delete() returns.
        return "DELETE FROM `Meters` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeterModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Every update(MeterModel...) call goes through this adapter; it binds 29 values per model,
    // one more than the insert adapter.
    this.__updateAdapterOfMeterModel = new EntityDeletionOrUpdateAdapter<MeterModel>(__db) {
      @Override
      public String createQuery() {
        // Same 28 columns in the same order as the insert, plus a 29th placeholder for WHERE id.
        // The id column is written with the value it is matched on, so the key itself does not
        // change. OR ABORT fails the statement with an exception on a constraint conflict instead
        // of resolving it.
        return "UPDATE OR ABORT `Meters` SET `id` = ?,`owner` = ?,`url` = ?,`changed_hash` = ?,`creation_date` = ?,`last_modified_date` = ?,`last_local_change` = ?,`appearance` = ?,`fraction_digits` = ?,`note` = ?,`barcode_id` = ?,`meter_identifier` = ?,`physical_medium` = ?,`physical_unit` = ?,`integer_digits` = ?,`register_order` = ?,`label` = ?,`meter_description` = ?,`building` = ?,`lat` = ?,`lon` = ?,`custom_data` = ?,`obis_codes` = ?,`metering_code` = ?,`meter_public_key` = ?,`msb_codes_counter` = ?,`msb_codes` = ?,`has_local_modifications` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeterModel value) {
        // Indexes 1 to 28 mirror the insert adapter's bind() exactly; a change to one of the two
        // lists has to be made in the other as well.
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
        final String _tmp = DateTimeConverter.dateTimeToString(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.dateTimeToString(value.getModified());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = DateTimeConverter.dateTimeToString(value.getLastLocalChange());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getAppearance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppearance());
        }
        stmt.bindLong(9, value.getFractionDigits());
        if (value.getNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNote());
        }
        if (value.getBarcodeId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBarcodeId());
        }
        if (value.getMeterId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMeterId());
        }
        if (value.getPhysicalMedium() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhysicalMedium());
        }
        if (value.getPhysicalUnit() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhysicalUnit());
        }
        stmt.bindLong(15, value.getIntegerDigits());
        if (value.getRegisterOrder() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRegisterOrder());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLabel());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescription());
        }
        if (value.getBuilding() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBuilding());
        }
        // Coordinates are again bound without a null branch, so an update always writes numbers
        // into lat and lon.
        stmt.bindDouble(20, value.getLat());
        stmt.bindDouble(21, value.getLon());
        final String _tmp_3 = JsonObjectConverters.jsonElementToString(value.getCustomData());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        final String _tmp_4 = StringListConverter.toString(value.getObisCodes());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        if (value.getMeteringCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMeteringCode());
        }
        if (value.getMeterPublicKey() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMeterPublicKey());
        }
        if (value.getMsbCodesCounter() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getMsbCodesCounter());
        }
        final String _tmp_5 = JsonObjectConverters.jsonElementToString(value.getMsbCodes());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        // Writing 1 or 0 here decides whether deleteAllReadingsWithoutLocalChanges will later keep
        // or remove the row.
        final int _tmp_6 = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
        // Index 29 fills the WHERE clause. Example: a model with id 7 runs SET id = 7, ... WHERE
        // id = 7, so only row 7 changes, and a model whose id has no row changes nothing.
        stmt.bindLong(29, value.getId());
      }
    };
    // The statement is built once here and reused by every deleteByUrl call.
    this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder is on the left of the comparison. A null url binds NULL, and NULL = url
        // is never true, so nothing is deleted in that case. Several rows with the same url are
        // all deleted.
        String _query = "DELETE FROM Meters WHERE ? = url";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReadingsWithoutLocalChanges = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose flag is 1 are kept. Through this class the flag is only ever written as 1 or
        // 0, so no other value reaches this filter.
        String _query = "DELETE FROM Meters WHERE has_local_modifications = 0";
        return _query;
      }
    };
    // Backs the two-argument update; it takes a note and a url, not a whole model.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clearing changed_hash makes the row match the changed_hash IS NULL test in
        // getMetersToUpdate and getMetersToUpdateCountLiveData, so a note change puts the meter on
        // that list. The note is bound first and the url second, matching the placeholder order.
        String _query = "UPDATE Meters SET note = ?, changed_hash = null WHERE url = ?";
        return _query;
      }
    };
  }

  // Inserts all given models as one batch and returns one new row id per model, in argument order.
  @Override
  public long[] insert(final MeterModel... meterModels) {
    // Room's check that this blocking call is not made from inside a coroutine-based transaction
    // that it could not take part in.
    __db.assertNotSuspendingTransaction();
    // All models go in under one transaction. If any row fails, for example on an OR ABORT
    // conflict, nothing from this call is committed.
    __db.beginTransaction();
    try {
      // Each entry is the rowid of the inserted row, in the same position as its model in the
      // argument array. Example: two models in give an array of length 2.
      long[] _result = __insertionAdapterOfMeterModel.insertAndReturnIdsArray(meterModels);
      // Marks the transaction for commit. An exception on the line above skips this call, so
      // endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure; without it the transaction would stay open on this thread
      // and block later writes.
      __db.endTransaction();
    }
  }

  // Deletes each given model by id in one transaction and returns how many rows were actually
  // removed.
  @Override
  public int delete(final MeterModel... meterModels) {
    __db.assertNotSuspendingTransaction();
    // Running total of deleted rows; it starts at 0, so an empty argument array returns 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per model and adds up the changed-row counts. Example:
      // three models, one of which has no row, gives 2.
      _total +=__deletionAdapterOfMeterModel.handleMultiple(meterModels);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given model by id in one transaction and returns how many rows changed.
  @Override
  public int update(final MeterModel... meterModels) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Each model can change at most its own id row, so the sum tells how many of the passed
      // models still had a row.
      _total +=__updateAdapterOfMeterModel.handleMultiple(meterModels);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row with the given url, possibly several, and returns how many were removed.
  @Override
  public int deleteByUrl(final String url) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The matching release is in the finally block, so later
    // calls can reuse it even after an exception.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrl.acquire();
    int _argIndex = 1;
    // A null url binds NULL, which matches no row, so the call returns 0.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    // Binding happens before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // Returns the number of rows changed by the DELETE.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement stays reserved until the transaction has
      // been closed.
      __preparedStmtOfDeleteByUrl.release(_stmt);
    }
  }

  // Removes every meter row whose has_local_modifications is 0 and returns how many were removed.
  @Override
  public int deleteAllReadingsWithoutLocalChanges() {
    __db.assertNotSuspendingTransaction();
    // The statement has no arguments, so nothing is bound between acquire and execute.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReadingsWithoutLocalChanges.acquire();
    __db.beginTransaction();
    try {
      // Rows written with hasLocalChanges() true stay in the table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReadingsWithoutLocalChanges.release(_stmt);
    }
  }

  // Sets the note of every row with the given url and clears its changed_hash. Returns the number
  // of rows changed; a null url matches nothing and returns 0.
  @Override
  public int update(final String url, final String note) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Index 1 is the note for SET note = ?, index 2 is the url for WHERE url = ?. A null note is
    // stored as NULL.
    if (note == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, note);
    }
    _argIndex = 2;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    // The UPDATE and its commit happen in one transaction, and the statement is released after the
    // transaction ends.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Returns the number of rows in Meters.
  @Override
  public int getMetersCount() {
    // count(*) with no GROUP BY always yields exactly one row, even for an empty table, which then
    // gives 0.
    final String _sql = "SELECT count(*) FROM Meters";
    // Pooled query object with zero argument slots. The finally block releases it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as is, without copying it first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch is a fallback that returns 0 if the cursor comes back empty.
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

  // Returns the id of a row with this url, or null when no row matches or the url is null. Without
  // ORDER BY, SQLite decides which row comes first when several rows share the url.
  @Override
  public Long getIdForMeter(final String url) {
    final String _sql = "SELECT id FROM Meters WHERE url == ?";
    // One argument slot for the url.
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
      final Long _result;
      if(_cursor.moveToFirst()) {
        // The isNull check keeps a boxed null rather than the 0 that getLong would return for a
        // NULL value.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one full MeterModel by id, or returns null when no row has that id.
  @Override
  public MeterModel getMeter(final long id) {
    final String _sql = "SELECT * FROM Meters WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long with no null case, since the parameter is primitive.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing, so a table without one of these 28 columns fails here
      // rather than mapping wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      final MeterModel _result;
      // Only the first row is read; with id as the match key at most one row is expected.
      if (_cursor.moveToFirst()) {
        _result = new MeterModel();
        // getLong returns 0 for a NULL id, though id is the key used by every by-id method here.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        // getString returns null for a NULL column, so nullable text fields come back as null
        // without an extra check.
        _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        // fromString rebuilds the DateTime from the text that dateTimeToString wrote in the
        // adapters.
        _result.setCreated(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _result.setModified(DateTimeConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _result.setLastLocalChange(DateTimeConverter.fromString(_tmp_2));
        _result.setAppearance(_cursor.getString(_cursorIndexOfAppearance));
        // getInt returns 0 for a NULL column, so fraction digits and integer digits never come
        // back null.
        _result.setFractionDigits(_cursor.getInt(_cursorIndexOfFractionDigits));
        _result.setNote(_cursor.getString(_cursorIndexOfNote));
        _result.setBarcodeId(_cursor.getString(_cursorIndexOfBarcodeId));
        _result.setMeterId(_cursor.getString(_cursorIndexOfMeterId));
        _result.setPhysicalMedium(_cursor.getString(_cursorIndexOfPhysicalMedium));
        _result.setPhysicalUnit(_cursor.getString(_cursorIndexOfPhysicalUnit));
        _result.setIntegerDigits(_cursor.getInt(_cursorIndexOfIntegerDigits));
        _result.setRegisterOrder(_cursor.getString(_cursorIndexOfRegisterOrder));
        _result.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setBuilding(_cursor.getString(_cursorIndexOfBuilding));
        // getDouble returns 0.0 for a NULL column, so missing coordinates read as 0.0.
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _result.setLon(_cursor.getDouble(_cursorIndexOfLon));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
        // The stored JSON text is parsed back into the model's custom data with the converter the
        // adapters used to write it.
        _result.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfObisCodes);
        // Rebuilds the list from the single stored string.
        _result.setObisCodes(StringListConverter.fromString(_tmp_4));
        _result.setMeteringCode(_cursor.getString(_cursorIndexOfMeteringCodes));
        _result.setMeterPublicKey(_cursor.getString(_cursorIndexOfMeterPublicKey));
        final Integer _tmp_5;
        // msb_codes_counter is the one numeric column read with an isNull check; this keeps the
        // difference between NULL and 0 that the adapters preserve.
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _result.setMsbCodesCounter(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfMsbCodes);
        _result.setMsbCodes(JsonObjectConverters.fromJson(_tmp_6));
        final boolean _tmp_7;
        // Any nonzero value counts as true; the adapters only ever write 1 or 0.
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications) != 0;
        _result.setLocalChanges(_tmp_7);
      } else {
        // No matching id gives null, not an empty model, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every meter whose meter_identifier equals the argument, each joined with its
  // building's label and address fields. The list is empty when nothing matches.
  @Override
  public List<MeterWithLocation> getMetersWithLocation(String meterIdentifier) {
    // The INNER JOIN on METERS.building = BUILDINGS.url drops meters whose building is NULL or has
    // no Buildings row. BUILDINGS.label is aliased to buildingLabel so it does not collide with
    // the meter's own label from METERS.*. street_number and zip_code get camelCase aliases that
    // the column lookups below depend on.
    final String _sql = "SELECT METERS.*, BUILDINGS.label as buildingLabel, BUILDINGS.city, BUILDINGS.street, BUILDINGS.street_number as streetNumber, BUILDINGS.zip_code as zipCode FROM Meters AS METERS  INNER JOIN Buildings AS BUILDINGS ON METERS.building = BUILDINGS.url WHERE meter_identifier == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier binds NULL, and meter_identifier == NULL is never true, so the result is
    // empty.
    if (meterIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterIdentifier);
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
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // These five indexes point at the Buildings columns; the names must match the aliases in the
      // SELECT exactly, or getColumnIndexOrThrow throws.
      final int _cursorIndexOfBuildingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingLabel");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      // getCount sizes the list up front; the loop then adds one item per row in cursor order,
      // with no ORDER BY.
      final List<MeterWithLocation> _result = new ArrayList<MeterWithLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeterWithLocation _item;
        // MeterWithLocation gets the same meter fields as MeterModel, then the building fields at
        // the end of the loop body.
        _item = new MeterWithLocation();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        // Each of the three date columns is passed through DateTimeConverter.fromString; a NULL
        // column hands it a null string.
        _item.setCreated(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _item.setModified(DateTimeConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _item.setLastLocalChange(DateTimeConverter.fromString(_tmp_2));
        final String _tmpAppearance;
        _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
        _item.setAppearance(_tmpAppearance);
        final int _tmpFractionDigits;
        _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
        _item.setFractionDigits(_tmpFractionDigits);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpBarcodeId;
        _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
        _item.setBarcodeId(_tmpBarcodeId);
        final String _tmpMeterId;
        _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
        _item.setMeterId(_tmpMeterId);
        final String _tmpPhysicalMedium;
        _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
        _item.setPhysicalMedium(_tmpPhysicalMedium);
        final String _tmpPhysicalUnit;
        _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
        _item.setPhysicalUnit(_tmpPhysicalUnit);
        final int _tmpIntegerDigits;
        _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
        _item.setIntegerDigits(_tmpIntegerDigits);
        final String _tmpRegisterOrder;
        _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
        _item.setRegisterOrder(_tmpRegisterOrder);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpBuilding;
        _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        _item.setBuilding(_tmpBuilding);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
        // custom_data arrives as the text written by jsonElementToString and is parsed into a JSON
        // value for the item.
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
        final List<String> _tmpObisCodes;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfObisCodes);
        // The same converter that wrote obis_codes turns the stored string back into a list.
        _tmpObisCodes = StringListConverter.fromString(_tmp_4);
        _item.setObisCodes(_tmpObisCodes);
        final String _tmpMeteringCode;
        _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
        _item.setMeteringCode(_tmpMeteringCode);
        final String _tmpMeterPublicKey;
        _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
        _item.setMeterPublicKey(_tmpMeterPublicKey);
        final Integer _tmpMsbCodesCounter;
        // A NULL counter stays null on the item instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMsbCodes);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_tmp_5));
        final boolean _tmpLocalChanges;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfLocalChanges);
        // The integer flag becomes a boolean by comparing with 0.
        _tmpLocalChanges = _tmp_6 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        final String _tmpBuildingLabel;
        _tmpBuildingLabel = _cursor.getString(_cursorIndexOfBuildingLabel);
        // Value of the BUILDINGS.label column, read through its alias; the meter's own label was
        // set above from the label column.
        _item.setBuildingLabel(_tmpBuildingLabel);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpStreet;
        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        _item.setStreet(_tmpStreet);
        final String _tmpStreetNumber;
        _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
        _item.setStreetNumber(_tmpStreetNumber);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        // Last building field; after this the item is complete and added to the list.
        _item.setZipCode(_tmpZipCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same join and row mapping as getMetersWithLocation, but filtered by exact equality on
  // barcode_id with the whole code passed in.
  @Override
  public List<MeterWithLocation> getMetersFromBarcode(String fullCode) {
    // == is equality in SQLite, so partial codes do not match; a null fullCode matches nothing.
    final String _sql = "SELECT METERS.*, BUILDINGS.label as buildingLabel, BUILDINGS.city, BUILDINGS.street, BUILDINGS.street_number as streetNumber, BUILDINGS.zip_code as zipCode FROM Meters AS METERS  INNER JOIN Buildings AS BUILDINGS ON METERS.building = BUILDINGS.url WHERE barcode_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fullCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fullCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      // The date columns are read as text and converted below, so their stored format must be one
      // DateTimeConverter.fromString accepts.
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
      final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // The building columns are looked up by alias; this query selects the same five building
      // columns as the other joins.
      final int _cursorIndexOfBuildingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingLabel");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      // An empty cursor leaves the list empty rather than null.
      final List<MeterWithLocation> _result = new ArrayList<MeterWithLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeterWithLocation _item;
        _item = new MeterWithLocation();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        // Converts the creation date text back into a DateTime for the item.
        _item.setCreated(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _item.setModified(DateTimeConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _item.setLastLocalChange(DateTimeConverter.fromString(_tmp_2));
        final String _tmpAppearance;
        _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
        _item.setAppearance(_tmpAppearance);
        final int _tmpFractionDigits;
        _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
        _item.setFractionDigits(_tmpFractionDigits);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpBarcodeId;
        _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
        _item.setBarcodeId(_tmpBarcodeId);
        final String _tmpMeterId;
        _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
        _item.setMeterId(_tmpMeterId);
        final String _tmpPhysicalMedium;
        _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
        _item.setPhysicalMedium(_tmpPhysicalMedium);
        final String _tmpPhysicalUnit;
        _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
        _item.setPhysicalUnit(_tmpPhysicalUnit);
        final int _tmpIntegerDigits;
        _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
        _item.setIntegerDigits(_tmpIntegerDigits);
        final String _tmpRegisterOrder;
        _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
        _item.setRegisterOrder(_tmpRegisterOrder);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpBuilding;
        _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        _item.setBuilding(_tmpBuilding);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
        // custom_data and msb_codes are parsed separately, one JsonObjectConverters.fromJson call
        // per column.
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
        final List<String> _tmpObisCodes;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfObisCodes);
        _tmpObisCodes = StringListConverter.fromString(_tmp_4);
        _item.setObisCodes(_tmpObisCodes);
        final String _tmpMeteringCode;
        _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
        _item.setMeteringCode(_tmpMeteringCode);
        final String _tmpMeterPublicKey;
        _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
        _item.setMeterPublicKey(_tmpMeterPublicKey);
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        // Assigns the counter only after the NULL check, so an empty column stays null.
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMsbCodes);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_tmp_5));
        final boolean _tmpLocalChanges;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfLocalChanges);
        _tmpLocalChanges = _tmp_6 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        final String _tmpBuildingLabel;
        _tmpBuildingLabel = _cursor.getString(_cursorIndexOfBuildingLabel);
        // Building label, city, street, street number and zip code come from the joined Buildings
        // row.
        _item.setBuildingLabel(_tmpBuildingLabel);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpStreet;
        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        _item.setStreet(_tmpStreet);
        final String _tmpStreetNumber;
        _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
        _item.setStreetNumber(_tmpStreetNumber);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        _item.setZipCode(_tmpZipCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suffix search on meter_identifier: '%' || ? builds a LIKE pattern that ends in the argument.
  // Example: '1234' becomes '%1234' and matches 'DE001234' but not '12345'. A % or _ inside the
  // argument acts as a wildcard, and SQLite's default LIKE ignores ASCII letter case.
  @Override
  public List<MeterWithLocation> getMetersThatEndsWith(String meterIdentifier) {
    // A null argument makes the concatenated pattern NULL, so LIKE matches no row and the list is
    // empty.
    final String _sql = "SELECT METERS.*, BUILDINGS.label as buildingLabel, BUILDINGS.city, BUILDINGS.street, BUILDINGS.street_number as streetNumber, BUILDINGS.zip_code as zipCode FROM Meters AS METERS  INNER JOIN Buildings AS BUILDINGS ON METERS.building = BUILDINGS.url WHERE meter_identifier LIKE '%' || ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meterIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterIdentifier);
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
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // Building-field indexes; they must match the aliases in the SELECT just as in the other
      // join queries.
      final int _cursorIndexOfbuildingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingLabel");
      final int _cursorIndexOfcity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfstreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfstreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
      final int _cursorIndexOfzipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      // The list starts sized to the cursor's row count and grows only by the rows read below.
      final List<MeterWithLocation> _result = new ArrayList<MeterWithLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Each row is copied into a new MeterWithLocation with getter calls passed straight to the
        // setters.
        final MeterWithLocation _item = new MeterWithLocation();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        // A NULL date column hands fromString a null string.
        _item.setCreated(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated)));
        _item.setModified(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified)));
        _item.setLastLocalChange(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange)));
        _item.setAppearance(_cursor.getString(_cursorIndexOfAppearance));
        _item.setFractionDigits(_cursor.getInt(_cursorIndexOfFractionDigits));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setBarcodeId(_cursor.getString(_cursorIndexOfBarcodeId));
        _item.setMeterId(_cursor.getString(_cursorIndexOfMeterId));
        _item.setPhysicalMedium(_cursor.getString(_cursorIndexOfPhysicalMedium));
        _item.setPhysicalUnit(_cursor.getString(_cursorIndexOfPhysicalUnit));
        _item.setIntegerDigits(_cursor.getInt(_cursorIndexOfIntegerDigits));
        _item.setRegisterOrder(_cursor.getString(_cursorIndexOfRegisterOrder));
        _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setBuilding(_cursor.getString(_cursorIndexOfBuilding));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
        _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        // The stored obis string is split back into a list by the same converter that wrote it.
        _item.setObisCodes(StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes)));
        _item.setMeteringCode(_cursor.getString(_cursorIndexOfMeteringCode));
        _item.setMeterPublicKey(_cursor.getString(_cursorIndexOfMeterPublicKey));
        final Integer _tmpMsbCodesCounter;
        // Only the counter column is checked with isNull; all other numeric columns read NULL as
        // 0.
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
        // 1 or any other nonzero value becomes true.
        _item.setLocalChanges(_cursor.getInt(_cursorIndexOfLocalChanges) != 0);
        _item.setBuildingLabel(_cursor.getString(_cursorIndexOfbuildingLabel));
        _item.setCity(_cursor.getString(_cursorIndexOfcity));
        _item.setStreet(_cursor.getString(_cursorIndexOfstreet));
        _item.setStreetNumber(_cursor.getString(_cursorIndexOfstreetNumber));
        // The zip code is read through its zipCode alias, which the SELECT must keep.
        _item.setZipCode(_cursor.getString(_cursorIndexOfzipCode));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same single-row mapping as getMeter, keyed by url instead of id; returns null when no row
  // matches or the url is null.
  @Override
  public MeterModel getMeterWithUrl(String meterUrl) {
    // With several rows sharing a url, only the first one the cursor returns is used.
    final String _sql = "SELECT * FROM Meters WHERE url == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meterUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterUrl);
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
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      final MeterModel _result;
      // Only the first row is turned into a model; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new MeterModel();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        _result.setCreated(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated)));
        _result.setModified(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified)));
        _result.setLastLocalChange(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange)));
        _result.setAppearance(_cursor.getString(_cursorIndexOfAppearance));
        _result.setFractionDigits(_cursor.getInt(_cursorIndexOfFractionDigits));
        _result.setNote(_cursor.getString(_cursorIndexOfNote));
        _result.setBarcodeId(_cursor.getString(_cursorIndexOfBarcodeId));
        _result.setMeterId(_cursor.getString(_cursorIndexOfMeterId));
        _result.setPhysicalMedium(_cursor.getString(_cursorIndexOfPhysicalMedium));
        _result.setPhysicalUnit(_cursor.getString(_cursorIndexOfPhysicalUnit));
        _result.setIntegerDigits(_cursor.getInt(_cursorIndexOfIntegerDigits));
        _result.setRegisterOrder(_cursor.getString(_cursorIndexOfRegisterOrder));
        _result.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setBuilding(_cursor.getString(_cursorIndexOfBuilding));
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _result.setLon(_cursor.getDouble(_cursorIndexOfLon));
        _result.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _result.setObisCodes(StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes)));
        _result.setMeteringCode(_cursor.getString(_cursorIndexOfMeteringCode));
        _result.setMeterPublicKey(_cursor.getString(_cursorIndexOfMeterPublicKey));
        // Ternary form of the isNull check: a NULL counter stays null instead of unboxing to 0.
        _result.setMsbCodesCounter(_cursor.isNull(_cursorIndexOfMsbCodesCounter) ? null
            : Integer.valueOf(_cursor.getInt(_cursorIndexOfMsbCodesCounter)));
        _result.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
        // Nonzero means local changes exist.
        _result.setLocalChanges(_cursor.getInt(_cursorIndexOfLocalChanges) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of getMeter. The query runs when the LiveData becomes active and again after
  // writes to Meters, emitting null while the id has no row.
  @Override
  public LiveData<MeterModel> getMeterLiveData(long id) {
    final String _sql = "SELECT * FROM Meters WHERE id == ?";
    // The query object is created and bound once here and reused by every rerun of call(), so it
    // must not be released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Watches the whole Meters table, so a write to any meter reruns this query, not only writes
    // to this id. false means call() does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meters"}, false, new Callable<MeterModel>() {
      // The query is released only when this callable is finalized, because call() can run many
      // times during the LiveData's life and each run needs the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Runs on Room's query executor each time the LiveData refreshes; the cursor is closed after
      // every run while the statement is kept.
      @Override
      public MeterModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up again on every run, since each run opens a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
          final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
          final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
          final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
          final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
          final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
          final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
          final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
          final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
          final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
          final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
          final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
          final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
          final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
          final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
          final MeterModel _result;
          // A missing row produces null, which the LiveData passes on to observers.
          if (_cursor.moveToFirst()) {
            _result = new MeterModel();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
            _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _result.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
            _result.setCreated(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated)));
            _result.setModified(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified)));
            _result.setLastLocalChange(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange)));
            _result.setAppearance(_cursor.getString(_cursorIndexOfAppearance));
            _result.setFractionDigits(_cursor.getInt(_cursorIndexOfFractionDigits));
            _result.setNote(_cursor.getString(_cursorIndexOfNote));
            _result.setBarcodeId(_cursor.getString(_cursorIndexOfBarcodeId));
            _result.setMeterId(_cursor.getString(_cursorIndexOfMeterId));
            _result.setPhysicalMedium(_cursor.getString(_cursorIndexOfPhysicalMedium));
            _result.setPhysicalUnit(_cursor.getString(_cursorIndexOfPhysicalUnit));
            _result.setIntegerDigits(_cursor.getInt(_cursorIndexOfIntegerDigits));
            _result.setRegisterOrder(_cursor.getString(_cursorIndexOfRegisterOrder));
            _result.setLabel(_cursor.getString(_cursorIndexOfLabel));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setBuilding(_cursor.getString(_cursorIndexOfBuilding));
            _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
            _result.setLon(_cursor.getDouble(_cursorIndexOfLon));
            _result.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
            _result.setObisCodes(StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes)));
            _result.setMeteringCode(_cursor.getString(_cursorIndexOfMeteringCode));
            _result.setMeterPublicKey(_cursor.getString(_cursorIndexOfMeterPublicKey));
            // NULL counter stays null here as in the blocking reads.
            _result.setMsbCodesCounter(_cursor.isNull(_cursorIndexOfMsbCodesCounter) ? null
                : Integer.valueOf(_cursor.getInt(_cursorIndexOfMsbCodesCounter)));
            _result.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
            _result.setLocalChanges(_cursor.getInt(_cursorIndexOfLocalChanges) != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays open until finalize.
          _cursor.close();
        }
      }
    });
  }

  // Same as the id-based LiveData but keyed by url; emits null while no row has that url and
  // reruns after writes to Meters.
  @Override
  public LiveData<MeterModel> getMeterLiveData(String meterUrl) {
    final String _sql = "SELECT * FROM Meters WHERE url == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL once; the LiveData then emits null on every run, because url == NULL
    // never matches.
    if (meterUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterUrl);
    }
    // Invalidation covers the Meters table only; changes elsewhere do not refresh this value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meters"}, false, new Callable<MeterModel>() {
      @Override
      public MeterModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
          final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
          final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
          final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
          final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
          final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
          final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
          final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
          final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
          final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
          final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
          final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
          final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
          final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
          final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
          final MeterModel _result;
          // Only the first row with the url becomes the emitted model.
          if (_cursor.moveToFirst()) {
            _result = new MeterModel();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
            _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _result.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
            _result.setCreated(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated)));
            _result.setModified(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified)));
            _result.setLastLocalChange(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange)));
            _result.setAppearance(_cursor.getString(_cursorIndexOfAppearance));
            _result.setFractionDigits(_cursor.getInt(_cursorIndexOfFractionDigits));
            _result.setNote(_cursor.getString(_cursorIndexOfNote));
            _result.setBarcodeId(_cursor.getString(_cursorIndexOfBarcodeId));
            _result.setMeterId(_cursor.getString(_cursorIndexOfMeterId));
            _result.setPhysicalMedium(_cursor.getString(_cursorIndexOfPhysicalMedium));
            _result.setPhysicalUnit(_cursor.getString(_cursorIndexOfPhysicalUnit));
            _result.setIntegerDigits(_cursor.getInt(_cursorIndexOfIntegerDigits));
            _result.setRegisterOrder(_cursor.getString(_cursorIndexOfRegisterOrder));
            _result.setLabel(_cursor.getString(_cursorIndexOfLabel));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setBuilding(_cursor.getString(_cursorIndexOfBuilding));
            _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
            _result.setLon(_cursor.getDouble(_cursorIndexOfLon));
            _result.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
            _result.setObisCodes(StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes)));
            _result.setMeteringCode(_cursor.getString(_cursorIndexOfMeteringCode));
            _result.setMeterPublicKey(_cursor.getString(_cursorIndexOfMeterPublicKey));
            final Integer _tmpMsbCodesCounter;
            if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
              _tmpMsbCodesCounter = null;
            } else {
              _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
            }
            _result.setMsbCodesCounter(_tmpMsbCodesCounter);
            _result.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
            final boolean _tmpLocalChanges;
            // Nonzero means the row has local changes.
            _tmpLocalChanges = _cursor.getInt(_cursorIndexOfLocalChanges) != 0;
            _result.setLocalChanges(_tmpLocalChanges);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Declared after call(), but it works the same: the shared query is released only when this
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads every row of Meters as a MeterModel in one list, empty when the table is empty. The
  // whole table is held in memory at once.
  @Override
  public List<MeterModel> getMeters() {
    // No WHERE and no ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM Meters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // The list is sized to the number of meter rows.
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
        // Every field of every row is mapped, including the converted JSON and list columns, so
        // large tables cost one converter call per JSON and list column per row.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        _item.setCreated(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated)));
        _item.setModified(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified)));
        _item.setLastLocalChange(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange)));
        _item.setAppearance(_cursor.getString(_cursorIndexOfAppearance));
        _item.setFractionDigits(_cursor.getInt(_cursorIndexOfFractionDigits));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setBarcodeId(_cursor.getString(_cursorIndexOfBarcodeId));
        _item.setMeterId(_cursor.getString(_cursorIndexOfMeterId));
        _item.setPhysicalMedium(_cursor.getString(_cursorIndexOfPhysicalMedium));
        _item.setPhysicalUnit(_cursor.getString(_cursorIndexOfPhysicalUnit));
        _item.setIntegerDigits(_cursor.getInt(_cursorIndexOfIntegerDigits));
        _item.setRegisterOrder(_cursor.getString(_cursorIndexOfRegisterOrder));
        _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setBuilding(_cursor.getString(_cursorIndexOfBuilding));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
        _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _item.setObisCodes(StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes)));
        _item.setMeteringCode(_cursor.getString(_cursorIndexOfMeteringCode));
        _item.setMeterPublicKey(_cursor.getString(_cursorIndexOfMeterPublicKey));
        final Integer _tmpMsbCodesCounter;
        // Keeps a NULL counter as null for each row.
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
        final boolean _tmpLocalChanges;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocalChanges);
        // The stored 1 or 0 becomes a boolean.
        _tmpLocalChanges = _tmp != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Meters whose building column equals the given value. There is no join with Buildings here, so
  // meters are returned even when no Buildings row exists for that value.
  @Override
  public List<MeterModel> getMetersForBuilding(String building) {
    final String _sql = "SELECT * FROM Meters WHERE building == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null building binds NULL and returns an empty list, even for meters whose building column
    // is NULL, because building == NULL is never true.
    if (building == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, building);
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
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // The result is sized from the row count before any row is read.
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        // Dates are converted in the same order as they are stored: creation, last modification,
        // last local change.
        _item.setCreated(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated)));
        _item.setModified(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified)));
        _item.setLastLocalChange(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange)));
        _item.setAppearance(_cursor.getString(_cursorIndexOfAppearance));
        _item.setFractionDigits(_cursor.getInt(_cursorIndexOfFractionDigits));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setBarcodeId(_cursor.getString(_cursorIndexOfBarcodeId));
        _item.setMeterId(_cursor.getString(_cursorIndexOfMeterId));
        _item.setPhysicalMedium(_cursor.getString(_cursorIndexOfPhysicalMedium));
        _item.setPhysicalUnit(_cursor.getString(_cursorIndexOfPhysicalUnit));
        _item.setIntegerDigits(_cursor.getInt(_cursorIndexOfIntegerDigits));
        _item.setRegisterOrder(_cursor.getString(_cursorIndexOfRegisterOrder));
        _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setBuilding(_cursor.getString(_cursorIndexOfBuilding));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
        // JSON columns are parsed back with the converter used on insert and update.
        _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
        _item.setObisCodes(StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes)));
        _item.setMeteringCode(_cursor.getString(_cursorIndexOfMeteringCode));
        _item.setMeterPublicKey(_cursor.getString(_cursorIndexOfMeterPublicKey));
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
        final boolean _tmpLocalChanges;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocalChanges);
        // Any nonzero flag counts as a local change.
        _tmpLocalChanges = _tmp != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Meters with at least one Readings row dated on or after a cutoff that SQLite computes. daysAgo
  // is a date modifier for DATE('now', ?), for example '-7 days', which gives the date seven days
  // before today's UTC date; readings on that day or later count.
  @Override
  public List<MeterModel> getMetersWithReadingsSince(final String daysAgo) {
    // The subquery gathers Readings.meter values and IN compares them with each meter's url. The
    // cutoff is a date-only text, so the >= comparison depends on how reading_date is stored. A
    // daysAgo string that is not a valid modifier makes DATE return NULL, and then no reading
    // passes the comparison.
    final String _sql = "SELECT * FROM Meters WHERE url IN (SELECT meter FROM Readings WHERE reading_date >= DATE('now', ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null daysAgo also makes DATE return NULL, so the list is empty.
    if (daysAgo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, daysAgo);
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
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // Each meter appears once even with many matching readings, because the outer query reads
      // Meters and only tests membership.
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        // The creation date text is converted back to a DateTime.
        _item.setCreated(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _item.setModified(DateTimeConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _item.setLastLocalChange(DateTimeConverter.fromString(_tmp_2));
        final String _tmpAppearance;
        _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
        _item.setAppearance(_tmpAppearance);
        final int _tmpFractionDigits;
        _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
        _item.setFractionDigits(_tmpFractionDigits);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpBarcodeId;
        _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
        _item.setBarcodeId(_tmpBarcodeId);
        final String _tmpMeterId;
        _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
        _item.setMeterId(_tmpMeterId);
        final String _tmpPhysicalMedium;
        _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
        _item.setPhysicalMedium(_tmpPhysicalMedium);
        final String _tmpPhysicalUnit;
        _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
        _item.setPhysicalUnit(_tmpPhysicalUnit);
        final int _tmpIntegerDigits;
        _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
        _item.setIntegerDigits(_tmpIntegerDigits);
        final String _tmpRegisterOrder;
        _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
        _item.setRegisterOrder(_tmpRegisterOrder);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpBuilding;
        _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        _item.setBuilding(_tmpBuilding);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfObisCodes);
        // The stored string becomes the list of obis codes.
        _item.setObisCodes(StringListConverter.fromString(_tmp_4));
        final String _tmpMeteringCode;
        _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
        _item.setMeteringCode(_tmpMeteringCode);
        final String _tmpMeterPublicKey;
        _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
        _item.setMeterPublicKey(_tmpMeterPublicKey);
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          // Read only after the NULL check, so absent counters stay null.
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMsbCodes);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_tmp_5));
        final boolean _tmpLocalChanges;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfLocalChanges);
        // Flag to boolean by comparison with zero.
        _tmpLocalChanges = _tmp_6 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Takes the same modifier as getMetersWithReadingsSince and returns meters whose url is not
  // among the meters with a reading on or after the cutoff, which includes meters with no readings
  // at all.
  @Override
  public List<MeterModel> getMetersWithReadingsBefore(final String daysAgo) {
    // Example: with an invalid modifier DATE returns NULL, the subquery is empty, and NOT IN an
    // empty set is true, so every meter is returned.
    final String _sql = "SELECT * FROM Meters WHERE url NOT IN (SELECT meter FROM Readings WHERE reading_date >= DATE('now', ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (daysAgo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, daysAgo);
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
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // Sized to the matched rows.
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        // Text dates are turned back into DateTime values one column at a time.
        _item.setCreated(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _item.setModified(DateTimeConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _item.setLastLocalChange(DateTimeConverter.fromString(_tmp_2));
        final String _tmpAppearance;
        _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
        _item.setAppearance(_tmpAppearance);
        final int _tmpFractionDigits;
        _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
        _item.setFractionDigits(_tmpFractionDigits);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpBarcodeId;
        _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
        _item.setBarcodeId(_tmpBarcodeId);
        final String _tmpMeterId;
        _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
        _item.setMeterId(_tmpMeterId);
        final String _tmpPhysicalMedium;
        _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
        _item.setPhysicalMedium(_tmpPhysicalMedium);
        final String _tmpPhysicalUnit;
        _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
        _item.setPhysicalUnit(_tmpPhysicalUnit);
        final int _tmpIntegerDigits;
        _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
        _item.setIntegerDigits(_tmpIntegerDigits);
        final String _tmpRegisterOrder;
        _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
        _item.setRegisterOrder(_tmpRegisterOrder);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpBuilding;
        _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        _item.setBuilding(_tmpBuilding);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
        // custom_data is parsed per row.
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfObisCodes);
        _item.setObisCodes(StringListConverter.fromString(_tmp_4));
        final String _tmpMeteringCode;
        _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
        _item.setMeteringCode(_tmpMeteringCode);
        final String _tmpMeterPublicKey;
        _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
        _item.setMeterPublicKey(_tmpMeterPublicKey);
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          // Only non-NULL counters are unboxed.
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMsbCodes);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_tmp_5));
        final boolean _tmpLocalChanges;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfLocalChanges);
        // Stored 1 or 0 becomes true or false.
        _tmpLocalChanges = _tmp_6 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Meters whose url never appears in the meter column of Readings, regardless of date.
  @Override
  public List<MeterModel> getMetersWithoutReadings() {
    // No argument; the subquery reads every meter value in Readings.
    final String _sql = "SELECT * FROM Meters WHERE url NOT IN (SELECT meter FROM Readings)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // One MeterModel per meter without readings.
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        // Same date conversion as the other full-row reads.
        _item.setCreated(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _item.setModified(DateTimeConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _item.setLastLocalChange(DateTimeConverter.fromString(_tmp_2));
        final String _tmpAppearance;
        _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
        _item.setAppearance(_tmpAppearance);
        final int _tmpFractionDigits;
        _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
        _item.setFractionDigits(_tmpFractionDigits);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpBarcodeId;
        _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
        _item.setBarcodeId(_tmpBarcodeId);
        final String _tmpMeterId;
        _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
        _item.setMeterId(_tmpMeterId);
        final String _tmpPhysicalMedium;
        _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
        _item.setPhysicalMedium(_tmpPhysicalMedium);
        final String _tmpPhysicalUnit;
        _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
        _item.setPhysicalUnit(_tmpPhysicalUnit);
        final int _tmpIntegerDigits;
        _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
        _item.setIntegerDigits(_tmpIntegerDigits);
        final String _tmpRegisterOrder;
        _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
        _item.setRegisterOrder(_tmpRegisterOrder);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpBuilding;
        _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        _item.setBuilding(_tmpBuilding);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfObisCodes);
        // Obis codes are rebuilt from their stored string.
        _item.setObisCodes(StringListConverter.fromString(_tmp_4));
        final String _tmpMeteringCode;
        _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
        _item.setMeteringCode(_tmpMeteringCode);
        final String _tmpMeterPublicKey;
        _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
        _item.setMeterPublicKey(_tmpMeterPublicKey);
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          // A NULL counter stays null.
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMsbCodes);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_tmp_5));
        final boolean _tmpLocalChanges;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfLocalChanges);
        // Nonzero flag means true.
        _tmpLocalChanges = _tmp_6 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Substring match on meter_description: the argument is wrapped as '%' || zip || '%'. Example:
  // '123' matches any description that contains 123 anywhere. No other column is searched.
  @Override
  public List<MeterModel> getMetersWithZip(final String zip) {
    // A null argument makes the whole pattern NULL and matches nothing; an empty string gives '%%'
    // and matches every non-NULL description.
    final String _sql = "SELECT * FROM Meters WHERE meter_description LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zip == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zip);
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
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      // Index names differ from the other methods but point at the same fraction_digits column.
      final int _cursorIndexOfFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfInteger = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      // custom_data and obis_codes indexes here carry the names _cursorIndexOfJsonObject and
      // _cursorIndexOfJsonListString; the columns read are the same.
      final int _cursorIndexOfJsonObject = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfJsonListString = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        _item.setCreated(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _item.setModified(DateTimeConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _item.setLastLocalChange(DateTimeConverter.fromString(_tmp_2));
        final String _tmpAppearance;
        _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
        _item.setAppearance(_tmpAppearance);
        final int _tmpFractionDigits;
        // Fraction digits read with getInt, so NULL gives 0.
        _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFraction);
        _item.setFractionDigits(_tmpFractionDigits);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpBarcodeId;
        _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
        _item.setBarcodeId(_tmpBarcodeId);
        final String _tmpMeterId;
        _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
        _item.setMeterId(_tmpMeterId);
        final String _tmpPhysicalMedium;
        _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
        _item.setPhysicalMedium(_tmpPhysicalMedium);
        final String _tmpPhysicalUnit;
        _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
        _item.setPhysicalUnit(_tmpPhysicalUnit);
        final int _tmpInteger;
        _tmpInteger = _cursor.getInt(_cursorIndexOfInteger);
        _item.setIntegerDigits(_tmpInteger);
        final String _tmpRegisterOrder;
        _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
        _item.setRegisterOrder(_tmpRegisterOrder);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpBuilding;
        _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        _item.setBuilding(_tmpBuilding);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfJsonObject);
        // Parses custom_data through the JsonObject index.
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
        final List<String> _tmpObisCodes;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfJsonListString);
        // Parses obis_codes through the list index.
        _tmpObisCodes = StringListConverter.fromString(_tmp_4);
        _item.setObisCodes(_tmpObisCodes);
        final String _tmpMeteringCode;
        _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
        _item.setMeteringCode(_tmpMeteringCode);
        final String _tmpMeterPublicKey;
        _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
        _item.setMeterPublicKey(_tmpMeterPublicKey);
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMsbCodes);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_tmp_5));
        final boolean _tmpHasLocalModifications;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        // Nonzero flag is true.
        _tmpHasLocalModifications = _tmp_6 != 0;
        _item.setLocalChanges(_tmpHasLocalModifications);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads only nine columns of each meter: id, msb_codes_counter, both digit counts, coordinates,
  // the local-change flag, url and changed_hash. Every other MeterModel field keeps whatever value
  // a new MeterModel starts with, so the results must not be passed to update(), which would write
  // those values back.
  @Override
  public List<MeterModel> getMeterHashes() {
    // A column left out of this SELECT must also have its getColumnIndexOrThrow call removed, or
    // the lookup throws.
    final String _sql = "SELECT id, msb_codes_counter, fraction_digits, integer_digits, lat, lon, has_local_modifications, url, changed_hash FROM Meters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfInteger = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
      // One partial model per meter row, in cursor order.
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        // The counter keeps its NULL as null, as in the full reads.
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        final int _tmpFractionDigits;
        _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFraction);
        _item.setFractionDigits(_tmpFractionDigits);
        final int _tmpInteger;
        _tmpInteger = _cursor.getInt(_cursorIndexOfInteger);
        _item.setIntegerDigits(_tmpInteger);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final boolean _tmpHasLocalModifications;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        // Flag stored as 1 or 0 becomes a boolean.
        _tmpHasLocalModifications = _tmp != 0;
        _item.setLocalChanges(_tmpHasLocalModifications);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        // changed_hash is the last field set; a NULL hash comes back as null.
        _item.setChangedHash(_tmpChangedHash);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows where the term occurs in meter_identifier, meter_description or label. The same value
  // fills all three placeholders, and a row that matches in several columns is still returned
  // once, because the filter is one WHERE over one table.
  @Override
  public List<MeterModel> searchMeters(final String query) {
    // Each LIKE wraps the term in % on both sides. Example: 'ab' matches 'cab' in the label or
    // 'abc' in the identifier. Any % or _ inside the term also acts as a wildcard.
    final String _sql = "SELECT * FROM Meters WHERE meter_identifier LIKE '%' || ? || '%' OR meter_description LIKE '%' || ? || '%' OR label LIKE '%' || ? || '%'";
    // Three argument slots, one per LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same null check is repeated for each slot; a null query binds NULL three times and the
    // search returns no rows.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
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
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfInteger = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfJsonObject = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfJsonListString = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfHasLocalModifications = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // Result order follows the table, since the query has no ORDER BY.
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        // Creation date converted from its stored text.
        _item.setCreated(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _item.setModified(DateTimeConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _item.setLastLocalChange(DateTimeConverter.fromString(_tmp_2));
        final String _tmpAppearance;
        _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
        _item.setAppearance(_tmpAppearance);
        final int _tmpFractionDigits;
        _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFraction);
        _item.setFractionDigits(_tmpFractionDigits);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpBarcodeId;
        _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
        _item.setBarcodeId(_tmpBarcodeId);
        final String _tmpMeterId;
        _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
        _item.setMeterId(_tmpMeterId);
        final String _tmpPhysicalMedium;
        _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
        _item.setPhysicalMedium(_tmpPhysicalMedium);
        final String _tmpPhysicalUnit;
        _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
        _item.setPhysicalUnit(_tmpPhysicalUnit);
        final int _tmpInteger;
        _tmpInteger = _cursor.getInt(_cursorIndexOfInteger);
        _item.setIntegerDigits(_tmpInteger);
        final String _tmpRegisterOrder;
        _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
        _item.setRegisterOrder(_tmpRegisterOrder);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpBuilding;
        _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        _item.setBuilding(_tmpBuilding);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfJsonObject);
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
        final List<String> _tmpObisCodes;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfJsonListString);
        // Converts the obis string back into a list.
        _tmpObisCodes = StringListConverter.fromString(_tmp_4);
        _item.setObisCodes(_tmpObisCodes);
        final String _tmpMeteringCode;
        _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
        _item.setMeteringCode(_tmpMeteringCode);
        final String _tmpMeterPublicKey;
        _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
        _item.setMeterPublicKey(_tmpMeterPublicKey);
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        // NULL-preserving counter assignment.
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMsbCodes);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_tmp_5));
        final boolean _tmpHasLocalModifications;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasLocalModifications);
        _tmpHasLocalModifications = _tmp_6 != 0;
        // Nonzero means the row has local changes.
        _item.setLocalChanges(_tmpHasLocalModifications);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Joined search on the meter side: the term may occur in METERS.meter_identifier, METERS.note or
  // METERS.label. Each meter comes with its building's address fields.
  @Override
  public List<MeterWithLocation> searchMetersLike(String term) {
    // The METERS. prefix makes note and label refer to the meter columns, since Buildings has a
    // label and a note too. The INNER JOIN drops matching meters that have no Buildings row.
    final String _sql = "SELECT METERS.*, BUILDINGS.label as buildingLabel, BUILDINGS.city, BUILDINGS.street, BUILDINGS.street_number as streetNumber, BUILDINGS.zip_code as zipCode FROM Meters AS METERS  INNER JOIN Buildings AS BUILDINGS ON METERS.building = BUILDINGS.url WHERE METERS.meter_identifier LIKE '%' || ? || '%'  OR METERS.note LIKE '%' || ? || '%'  OR METERS.label LIKE '%' || ? || '%' ";
    // Three slots, all filled with the same term.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null term binds NULL into every slot, so no row matches.
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    _argIndex = 2;
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    _argIndex = 3;
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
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
        final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
        final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
        final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
        final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
        final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
        final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
        final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
        final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
        final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
        final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
        final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
        final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
        final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
        final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
        final int _cursorIndexOfBuildingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingLabel");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
        final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
        final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
        // One MeterWithLocation per matching joined row.
        final List<MeterWithLocation> _result = new ArrayList<MeterWithLocation>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MeterWithLocation _item;
          _item = new MeterWithLocation();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpOwner;
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
          _item.setOwner(_tmpOwner);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _item.setUrl(_tmpUrl);
          final String _tmpChangedHash;
          _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
          _item.setChangedHash(_tmpChangedHash);
          // Dates converted straight from the column text.
          _item.setCreated(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated)));
          _item.setModified(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified)));
          _item.setLastLocalChange(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange)));
          final String _tmpAppearance;
          _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
          _item.setAppearance(_tmpAppearance);
          final int _tmpFractionDigits;
          _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
          _item.setFractionDigits(_tmpFractionDigits);
          final String _tmpNote;
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
          _item.setNote(_tmpNote);
          final String _tmpBarcodeId;
          _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
          _item.setBarcodeId(_tmpBarcodeId);
          final String _tmpMeterId;
          _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
          _item.setMeterId(_tmpMeterId);
          final String _tmpPhysicalMedium;
          _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
          _item.setPhysicalMedium(_tmpPhysicalMedium);
          final String _tmpPhysicalUnit;
          _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
          _item.setPhysicalUnit(_tmpPhysicalUnit);
          final int _tmpIntegerDigits;
          _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
          _item.setIntegerDigits(_tmpIntegerDigits);
          final String _tmpRegisterOrder;
          _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
          _item.setRegisterOrder(_tmpRegisterOrder);
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          _item.setLabel(_tmpLabel);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          _item.setDescription(_tmpDescription);
          final String _tmpBuilding;
          _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
          _item.setBuilding(_tmpBuilding);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _item.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _item.setLon(_tmpLon);
          // custom_data parsed per row.
          _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
          final List<String> _tmpObisCodes;
          _tmpObisCodes = StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes));
          _item.setObisCodes(_tmpObisCodes);
          final String _tmpMeteringCode;
          _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
          _item.setMeteringCode(_tmpMeteringCode);
          final String _tmpMeterPublicKey;
          _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
          _item.setMeterPublicKey(_tmpMeterPublicKey);
          final Integer _tmpMsbCodesCounter;
          if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
            _tmpMsbCodesCounter = null;
          } else {
            // Counter unboxed only when the column is not NULL.
            _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
          }
          _item.setMsbCodesCounter(_tmpMsbCodesCounter);
          _item.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
          final boolean _tmpLocalChanges;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfLocalChanges);
          _tmpLocalChanges = _tmp != 0;
          _item.setLocalChanges(_tmpLocalChanges);
          final String _tmpBuildingLabel;
          // buildingLabel holds BUILDINGS.label, separate from the meter label set earlier.
          _tmpBuildingLabel = _cursor.getString(_cursorIndexOfBuildingLabel);
          _item.setBuildingLabel(_tmpBuildingLabel);
          final String _tmpCity;
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
          _item.setCity(_tmpCity);
          final String _tmpStreet;
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
          _item.setStreet(_tmpStreet);
          final String _tmpStreetNumber;
          _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
          _item.setStreetNumber(_tmpStreetNumber);
          final String _tmpZipCode;
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
          // The zip code comes from the zipCode alias of BUILDINGS.zip_code.
          _item.setZipCode(_tmpZipCode);
          _result.add(_item);
        }
        return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Joined search on the building side: returns every meter of any building whose street, street
  // number, city, label or note contains the term. One matching building yields all of its meters.
  @Override
  public List<MeterWithLocation> searchBuildingMetersLike(String searchTerm) {
    // The five LIKE tests read only Buildings columns; the meter's own fields are not searched
    // here.
    final String _sql = "SELECT METERS.*, BUILDINGS.label as buildingLabel, BUILDINGS.city, BUILDINGS.street, BUILDINGS.street_number as streetNumber, BUILDINGS.zip_code as zipCode FROM Meters AS METERS  INNER JOIN Buildings AS BUILDINGS ON METERS.building = BUILDINGS.url WHERE BUILDINGS.street LIKE '%' || ? || '%'  OR BUILDINGS.street_number LIKE '%' || ? || '%'  OR BUILDINGS.city LIKE '%' || ? || '%'  OR BUILDINGS.label LIKE '%' || ? || '%'  OR BUILDINGS.note LIKE '%' || ? || '%' ";
    // Five argument slots for the five LIKE tests, all filled with the same term below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null search term binds NULL five times, so the result is empty.
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 2;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 3;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 4;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 5;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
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
        final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
        final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
        final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
        final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
        final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
        final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
        final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
        final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
        final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
        final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
        final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
        final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
        final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
        final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
        final int _cursorIndexOfBuildingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingLabel");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
        final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
        final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
        // One item per meter of a matching building.
        final List<MeterWithLocation> _result = new ArrayList<MeterWithLocation>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MeterWithLocation _item;
          _item = new MeterWithLocation();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpOwner;
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
          _item.setOwner(_tmpOwner);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _item.setUrl(_tmpUrl);
          final String _tmpChangedHash;
          _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
          _item.setChangedHash(_tmpChangedHash);
          // Date text converted back to DateTime for each of the three date fields.
          _item.setCreated(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated)));
          _item.setModified(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified)));
          _item.setLastLocalChange(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange)));
          final String _tmpAppearance;
          _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
          _item.setAppearance(_tmpAppearance);
          final int _tmpFractionDigits;
          _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
          _item.setFractionDigits(_tmpFractionDigits);
          final String _tmpNote;
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
          _item.setNote(_tmpNote);
          final String _tmpBarcodeId;
          _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
          _item.setBarcodeId(_tmpBarcodeId);
          final String _tmpMeterId;
          _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
          _item.setMeterId(_tmpMeterId);
          final String _tmpPhysicalMedium;
          _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
          _item.setPhysicalMedium(_tmpPhysicalMedium);
          final String _tmpPhysicalUnit;
          _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
          _item.setPhysicalUnit(_tmpPhysicalUnit);
          final int _tmpIntegerDigits;
          _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
          _item.setIntegerDigits(_tmpIntegerDigits);
          final String _tmpRegisterOrder;
          _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
          _item.setRegisterOrder(_tmpRegisterOrder);
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          _item.setLabel(_tmpLabel);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          _item.setDescription(_tmpDescription);
          final String _tmpBuilding;
          _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
          _item.setBuilding(_tmpBuilding);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _item.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _item.setLon(_tmpLon);
          // Custom data parsed from its stored JSON text.
          _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
          final List<String> _tmpObisCodes;
          _tmpObisCodes = StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes));
          _item.setObisCodes(_tmpObisCodes);
          final String _tmpMeteringCode;
          _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
          _item.setMeteringCode(_tmpMeteringCode);
          final String _tmpMeterPublicKey;
          _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
          _item.setMeterPublicKey(_tmpMeterPublicKey);
          final Integer _tmpMsbCodesCounter;
          if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
            _tmpMsbCodesCounter = null;
          } else {
            // Non-NULL counters are unboxed; NULL stays null.
            _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
          }
          _item.setMsbCodesCounter(_tmpMsbCodesCounter);
          _item.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
          final boolean _tmpLocalChanges;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfLocalChanges);
          _tmpLocalChanges = _tmp != 0;
          _item.setLocalChanges(_tmpLocalChanges);
          final String _tmpBuildingLabel;
          _tmpBuildingLabel = _cursor.getString(_cursorIndexOfBuildingLabel);
          // Building label read through its alias.
          _item.setBuildingLabel(_tmpBuildingLabel);
          final String _tmpCity;
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
          _item.setCity(_tmpCity);
          final String _tmpStreet;
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
          _item.setStreet(_tmpStreet);
          final String _tmpStreetNumber;
          _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
          _item.setStreetNumber(_tmpStreetNumber);
          final String _tmpZipCode;
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
          // Last building field; the item then joins the result.
          _item.setZipCode(_tmpZipCode);
          _result.add(_item);
        }
        return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Meters whose url starts with the TEMP prefix pattern, loaded as full models.
  @Override
  public List<MeterModel> getMetersToUpload() {
    // In LIKE the underscore matches any single character and each % matches any run, including an
    // empty one, so this matches any url that starts with TEMP and has at least one more
    // character. SQLite's default LIKE ignores ASCII case, so temp prefixes in lower case match as
    // well.
    final String _sql = "SELECT * FROM Meters WHERE url LIKE 'TEMP_%%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
        final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
        final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
        final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
        final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
        final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
        final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
        final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
        final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
        final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
        final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
        final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
        final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
        final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
        final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
        // One full model per matching url.
        final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MeterModel _item;
          _item = new MeterModel();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpOwner;
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
          _item.setOwner(_tmpOwner);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _item.setUrl(_tmpUrl);
          final String _tmpChangedHash;
          _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
          _item.setChangedHash(_tmpChangedHash);
          // Dates converted from their stored text.
          _item.setCreated(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated)));
          _item.setModified(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified)));
          _item.setLastLocalChange(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange)));
          final String _tmpAppearance;
          _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
          _item.setAppearance(_tmpAppearance);
          final int _tmpFractionDigits;
          _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
          _item.setFractionDigits(_tmpFractionDigits);
          final String _tmpNote;
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
          _item.setNote(_tmpNote);
          final String _tmpBarcodeId;
          _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
          _item.setBarcodeId(_tmpBarcodeId);
          final String _tmpMeterId;
          _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
          _item.setMeterId(_tmpMeterId);
          final String _tmpPhysicalMedium;
          _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
          _item.setPhysicalMedium(_tmpPhysicalMedium);
          final String _tmpPhysicalUnit;
          _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
          _item.setPhysicalUnit(_tmpPhysicalUnit);
          final int _tmpIntegerDigits;
          _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
          _item.setIntegerDigits(_tmpIntegerDigits);
          final String _tmpRegisterOrder;
          _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
          _item.setRegisterOrder(_tmpRegisterOrder);
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          _item.setLabel(_tmpLabel);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          _item.setDescription(_tmpDescription);
          final String _tmpBuilding;
          _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
          _item.setBuilding(_tmpBuilding);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _item.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _item.setLon(_tmpLon);
          // Custom data parsed back from JSON.
          _item.setCustomData(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData)));
          final List<String> _tmpObisCodes;
          _tmpObisCodes = StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes));
          _item.setObisCodes(_tmpObisCodes);
          final String _tmpMeteringCode;
          _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
          _item.setMeteringCode(_tmpMeteringCode);
          final String _tmpMeterPublicKey;
          _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
          _item.setMeterPublicKey(_tmpMeterPublicKey);
          final Integer _tmpMsbCodesCounter;
          if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
            _tmpMsbCodesCounter = null;
          } else {
            // Counter unboxed only when present.
            _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
          }
          _item.setMsbCodesCounter(_tmpMsbCodesCounter);
          _item.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
          final boolean _tmpLocalChanges;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfLocalChanges);
          _tmpLocalChanges = _tmp != 0;
          // Local-change flag restored as a boolean.
          _item.setLocalChanges(_tmpLocalChanges);
          _result.add(_item);
        }
        return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Meters that need an update: changed_hash is NULL or empty, or has_local_modifications is 1.
  // Rows whose url matches the TEMP pattern used by getMetersToUpload are left out.
  @Override
  public List<MeterModel> getMetersToUpdate() {
    // IS '' is true only for an empty string, and IS NULL only for NULL. The parentheses make the
    // AND apply to all three conditions. Example: a row written by update(url, note) has a NULL
    // hash and is returned unless its url matches TEMP_%%.
    final String _sql = "SELECT * FROM Meters WHERE (changed_hash IS NULL OR changed_hash IS '' OR has_local_modifications== 1) AND url NOT LIKE 'TEMP_%%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
      final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
      final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
      final int _cursorIndexOfPhysicalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_unit");
      final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
      final int _cursorIndexOfRegisterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "register_order");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_description");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
      final int _cursorIndexOfMeteringCode = CursorUtil.getColumnIndexOrThrow(_cursor, "metering_code");
      final int _cursorIndexOfMeterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_public_key");
      final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
      final int _cursorIndexOfMsbCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes");
      final int _cursorIndexOfLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_modifications");
      // One full model per row that needs an update.
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpChangedHash;
        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
        _item.setChangedHash(_tmpChangedHash);
        // Each date is converted into a named local before being set on the item.
        final org.joda.time.DateTime _tmpCreated;
        _tmpCreated = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated));
        _item.setCreated(_tmpCreated);
        final org.joda.time.DateTime _tmpModified;
        _tmpModified = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified));
        _item.setModified(_tmpModified);
        final org.joda.time.DateTime _tmpLastLocalChange;
        _tmpLastLocalChange = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange));
        _item.setLastLocalChange(_tmpLastLocalChange);
        final String _tmpAppearance;
        _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
        _item.setAppearance(_tmpAppearance);
        final int _tmpFractionDigits;
        _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
        _item.setFractionDigits(_tmpFractionDigits);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpBarcodeId;
        _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
        _item.setBarcodeId(_tmpBarcodeId);
        final String _tmpMeterId;
        _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
        _item.setMeterId(_tmpMeterId);
        final String _tmpPhysicalMedium;
        _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
        _item.setPhysicalMedium(_tmpPhysicalMedium);
        final String _tmpPhysicalUnit;
        _tmpPhysicalUnit = _cursor.getString(_cursorIndexOfPhysicalUnit);
        _item.setPhysicalUnit(_tmpPhysicalUnit);
        final int _tmpIntegerDigits;
        _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
        _item.setIntegerDigits(_tmpIntegerDigits);
        final String _tmpRegisterOrder;
        _tmpRegisterOrder = _cursor.getString(_cursorIndexOfRegisterOrder);
        _item.setRegisterOrder(_tmpRegisterOrder);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpBuilding;
        _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        _item.setBuilding(_tmpBuilding);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        // Custom data parsed into a local first, then set.
        final com.google.gson.JsonElement _tmpCustomData;
        _tmpCustomData = JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData));
        _item.setCustomData(_tmpCustomData);
        final java.util.List<java.lang.String> _tmpObisCodes;
        // Obis list rebuilt from its stored string.
        _tmpObisCodes = StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes));
        _item.setObisCodes(_tmpObisCodes);
        final String _tmpMeteringCode;
        _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
        _item.setMeteringCode(_tmpMeteringCode);
        final String _tmpMeterPublicKey;
        _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
        _item.setMeterPublicKey(_tmpMeterPublicKey);
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        // msb_codes parsed with the same converter as custom_data.
        final com.google.gson.JsonElement _tmpMsbCodes;
        _tmpMsbCodes = JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes));
        _item.setMsbCodes(_tmpMsbCodes);
        final boolean _tmpLocalChanges;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocalChanges);
        // Stored 1 or 0 becomes the boolean flag.
        _tmpLocalChanges = _tmp != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Live count of rows that have a NULL or empty changed_hash or the local-change flag set. It
  // reruns after every write to Meters.
  @Override
  public LiveData<Integer> getMetersToUpdateCountLiveData() {
    // Unlike getMetersToUpdate, this count has no TEMP url filter, so rows that method leaves out
    // are counted here.
    final String _sql = "SELECT COUNT(*) FROM Meters WHERE changed_hash IS NULL OR changed_hash IS '' OR has_local_modifications== 1";
    // Kept for the life of the LiveData and released in finalize, because call() reuses it on each
    // refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meters"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) is never NULL, so this branch and the empty-cursor branch below only guard
            // the boxed Integer result.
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
        // Released when this callable is finalized, after the LiveData no longer needs reruns.
        _statement.release();
      }
    });
  }

  // Returns the id of a row with this url whose changed_hash is neither NULL nor empty, or 0 when
  // no such row exists. A NULL id reads as 0 as well.
  @Override
  public long unchangedHash(final String url) {
    // NOT NULL is SQLite's postfix form of IS NOT NULL. Example: a row with changed_hash 'x'
    // returns its id, while a row with changed_hash '' or NULL gives 0.
    final String _sql = "SELECT id FROM Meters WHERE ? = url AND changed_hash NOT NULL AND changed_hash != ''";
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
      // The first row's id is used; the else branch supplies 0 when nothing matches.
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

  // Returns true only when exactly one row has this id and its last_local_change equals the stored
  // text of date.
  @Override
  public boolean unchangedDate(final long id, final DateTime date) {
    // count(*) IS 1 turns the count into 1 or 0. IS compares NULL as equal to NULL, so a null date
    // matches a row whose last_local_change is NULL.
    final String _sql = "SELECT count(*) IS 1 FROM Meters WHERE ? = id AND last_local_change IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // The date is converted with the same DateTimeConverter used on insert and update, so equal
    // DateTime values give equal text and the comparison works on that text.
    final String _tmp = DateTimeConverter.dateTimeToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // count(*) always yields one row; the false branch is a fallback for an empty cursor.
      if(_cursor.moveToFirst()) {
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        // 1 becomes true and 0 becomes false.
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

  // Live list of a building's meters joined with their reading requests, one item per meter and
  // request pair. It reruns after writes to Meters or Reading_Requests.
  @Override
  public LiveData<List<MeterWithRequest>> getMetersWithRequestForBuildingLiveData(
      final String building) {
    // METERS.url is not selected, so the plain url column in the result is REQUESTS.url and is
    // read into requestUrl. The notes and custom data columns of both tables get aliases so each
    // has its own name. ORDER BY meter_identifier sorts the list, and a meter with several
    // requests appears once per request. A meter with no request does not appear, because of the
    // INNER JOIN.
    final String _sql = "SELECT METERS.meter_identifier, METERS.label, METERS.note AS meter_note, METERS.barcode_id, METERS.obis_codes, METERS.integer_digits, METERS.fraction_digits, METERS.appearance, METERS.physical_medium, METERS.custom_data AS meter_custom_data, METERS.msb_codes_counter, REQUESTS.url, REQUESTS.meter_url, REQUESTS.reading_id, REQUESTS.status, REQUESTS.note AS request_note, REQUESTS.reason, REQUESTS.planned_reading_date_end, REQUESTS.custom_data AS request_custom_data, REQUESTS.variant FROM Meters AS METERS "
            + " INNER JOIN Reading_Requests AS REQUESTS ON METERS.url = REQUESTS.meter_url WHERE METERS.building = ? ORDER BY METERS.meter_identifier";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null building binds NULL, so every run returns an empty list.
    if (building == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, building);
    }
    // Both joined tables are watched, so a change to either one refreshes the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meters","Reading_Requests"}, false, new Callable<List<MeterWithRequest>>() {
      @Override
      public List<MeterWithRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfMeterNote = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_note");
          final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
          final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
          final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
          final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
          final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
          final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
          final int _cursorIndexOfMeterCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_custom_data");
          final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
          // url here is the request's url, because it is the only url column in the SELECT.
          final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMeterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
          final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "request_note");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
          final int _cursorIndexOfRequestCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_custom_data");
          final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          // Sized to the joined row count; one item per meter and request pair.
          final List<MeterWithRequest> _result = new ArrayList<MeterWithRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MeterWithRequest _item;
            _item = new MeterWithRequest();
            final String _tmpMeterId;
            _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
            _item.setMeterId(_tmpMeterId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item.setLabel(_tmpLabel);
            final String _tmpMeterNote;
            _tmpMeterNote = _cursor.getString(_cursorIndexOfMeterNote);
            _item.setMeterNote(_tmpMeterNote);
            final String _tmpBarcodeId;
            _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
            _item.setBarcodeId(_tmpBarcodeId);
            final java.util.List<java.lang.String> _tmpObisCodes;
            // Obis codes converted back into a list for the item.
            _tmpObisCodes = StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes));
            _item.setObisCodes(_tmpObisCodes);
            final int _tmpIntegerDigits;
            _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
            _item.setIntegerDigits(_tmpIntegerDigits);
            final int _tmpFractionDigits;
            _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
            _item.setFractionDigits(_tmpFractionDigits);
            final String _tmpAppearance;
            _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
            _item.setAppearance(_tmpAppearance);
            final String _tmpPhysicalMedium;
            _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
            _item.setPhysicalMedium(_tmpPhysicalMedium);
            final com.google.gson.JsonElement _tmpMeterCustomData;
            // The meter's custom data, read through the meter_custom_data alias.
            _tmpMeterCustomData = JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMeterCustomData));
            _item.setMeterCustomData(_tmpMeterCustomData);
            final Integer _tmpMsbCodesCounter;
            if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
              _tmpMsbCodesCounter = null;
            } else {
              _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
            }
            _item.setMsbCodesCounter(_tmpMsbCodesCounter);
            final String _tmpRequestUrl;
            _tmpRequestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
            _item.setRequestUrl(_tmpRequestUrl);
            final String _tmpMeterUrl;
            _tmpMeterUrl = _cursor.getString(_cursorIndexOfMeterUrl);
            _item.setMeterUrl(_tmpMeterUrl);
            final long _tmpReadingId;
            // getLong returns 0 when reading_id is NULL.
            _tmpReadingId = _cursor.getLong(_cursorIndexOfReadingId);
            _item.setReadingId(_tmpReadingId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpRequestNote;
            _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
            _item.setRequestNote(_tmpRequestNote);
            final String _tmpReason;
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
            _item.setReason(_tmpReason);
            final org.joda.time.DateTime _tmpPlannedReadingDateEnd;
            // Planned end date text converted back to a DateTime.
            _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
            _item.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
            final com.google.gson.JsonElement _tmpRequestCustomData;
            // The request's custom data, read through the request_custom_data alias and kept apart
            // from the meter's.
            _tmpRequestCustomData = JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfRequestCustomData));
            _item.setRequestCustomData(_tmpRequestCustomData);
            final String _tmpVariantName;
            // The variant column is stored on the item as its variant name.
            _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
            _item.setVariantName(_tmpVariantName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released once this callable is finalized, because each refresh reuses the bound
        // statement.
        _statement.release();
      }
    });
  }

  // Same join as the one-argument overload, limited to requests whose status is one of the given
  // values. Each call builds its own SQL text for the number of statuses passed.
  @Override
  public LiveData<List<MeterWithRequest>> getMetersWithRequestForBuildingLiveData(
      final String building, final String[] statuses) {
    // The SQL is assembled at run time because the number of IN placeholders depends on the length
    // of the array.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT METERS.meter_identifier, METERS.label, METERS.note AS meter_note, METERS.barcode_id, METERS.obis_codes, METERS.integer_digits, METERS.fraction_digits, METERS.appearance, METERS.physical_medium, METERS.custom_data AS meter_custom_data, METERS.msb_codes_counter, REQUESTS.url, REQUESTS.meter_url, REQUESTS.reading_id, REQUESTS.status, REQUESTS.note AS request_note, REQUESTS.reason, REQUESTS.planned_reading_date_end, REQUESTS.custom_data AS request_custom_data, REQUESTS.variant FROM Meters AS METERS ");
    _stringBuilder.append(" INNER JOIN Reading_Requests AS REQUESTS ON METERS.url = REQUESTS.meter_url WHERE METERS.building = ");
    _stringBuilder.append("?");
    _stringBuilder.append("  AND REQUESTS.status IN (");
    // statuses must not be null, since its length is read before anything is bound; the length
    // sets both the placeholder count and the argument count.
    final int _inputSize = statuses.length;
    // Appends one ? per status, separated by commas. An empty array gives IN (), which SQLite
    // accepts and treats as false, so the LiveData then emits empty lists.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY METERS.meter_identifier");
    final String _sql = _stringBuilder.toString();
    // Example: a building and the statuses {'A','B'} give _inputSize 2, the text IN (?,?), and 3
    // arguments: the building at index 1, 'A' at 2 and 'B' at 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null building binds NULL into slot 1 and matches no meter.
    if (building == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, building);
    }
    _argIndex = 2;
    // Binds the statuses in array order starting at index 2, right after the building. A null
    // element binds NULL, which IN never matches.
    for (String _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Moves to the next placeholder; after the loop the index equals _argCount + 1.
      _argIndex ++;
    }
    // Watches the same two tables as the one-argument overload.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meters","Reading_Requests"}, false, new Callable<List<MeterWithRequest>>() {
      @Override
      public List<MeterWithRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_identifier");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfMeterNote = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_note");
          final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_id");
          final int _cursorIndexOfObisCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "obis_codes");
          final int _cursorIndexOfIntegerDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "integer_digits");
          final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction_digits");
          final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
          final int _cursorIndexOfPhysicalMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_medium");
          final int _cursorIndexOfMeterCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_custom_data");
          final int _cursorIndexOfMsbCodesCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "msb_codes_counter");
          // As in the overload above, url is the request's url, the only url in the SELECT.
          final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMeterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
          final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "request_note");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
          final int _cursorIndexOfRequestCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_custom_data");
          final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          // Items come out sorted by meter_identifier, as the ORDER BY puts them.
          final List<MeterWithRequest> _result = new ArrayList<MeterWithRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Named _item_1 because _item is already the loop variable of the status binding in
            // this method.
            final MeterWithRequest _item_1;
            _item_1 = new MeterWithRequest();
            final String _tmpMeterId;
            _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
            _item_1.setMeterId(_tmpMeterId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item_1.setLabel(_tmpLabel);
            final String _tmpMeterNote;
            _tmpMeterNote = _cursor.getString(_cursorIndexOfMeterNote);
            _item_1.setMeterNote(_tmpMeterNote);
            final String _tmpBarcodeId;
            _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
            _item_1.setBarcodeId(_tmpBarcodeId);
            final java.util.List<java.lang.String> _tmpObisCodes;
            _tmpObisCodes = StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes));
            _item_1.setObisCodes(_tmpObisCodes);
            final int _tmpIntegerDigits;
            _tmpIntegerDigits = _cursor.getInt(_cursorIndexOfIntegerDigits);
            _item_1.setIntegerDigits(_tmpIntegerDigits);
            final int _tmpFractionDigits;
            _tmpFractionDigits = _cursor.getInt(_cursorIndexOfFractionDigits);
            _item_1.setFractionDigits(_tmpFractionDigits);
            final String _tmpAppearance;
            _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
            _item_1.setAppearance(_tmpAppearance);
            final String _tmpPhysicalMedium;
            _tmpPhysicalMedium = _cursor.getString(_cursorIndexOfPhysicalMedium);
            _item_1.setPhysicalMedium(_tmpPhysicalMedium);
            final com.google.gson.JsonElement _tmpMeterCustomData;
            // Meter custom data parsed from its aliased column.
            _tmpMeterCustomData = JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMeterCustomData));
            _item_1.setMeterCustomData(_tmpMeterCustomData);
            final Integer _tmpMsbCodesCounter;
            if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
              _tmpMsbCodesCounter = null;
            } else {
              _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
            }
            _item_1.setMsbCodesCounter(_tmpMsbCodesCounter);
            final String _tmpRequestUrl;
            _tmpRequestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
            _item_1.setRequestUrl(_tmpRequestUrl);
            final String _tmpMeterUrl;
            _tmpMeterUrl = _cursor.getString(_cursorIndexOfMeterUrl);
            _item_1.setMeterUrl(_tmpMeterUrl);
            final long _tmpReadingId;
            // A NULL reading_id comes back as 0.
            _tmpReadingId = _cursor.getLong(_cursorIndexOfReadingId);
            _item_1.setReadingId(_tmpReadingId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item_1.setStatus(_tmpStatus);
            final String _tmpRequestNote;
            _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
            _item_1.setRequestNote(_tmpRequestNote);
            final String _tmpReason;
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
            _item_1.setReason(_tmpReason);
            final org.joda.time.DateTime _tmpPlannedReadingDateEnd;
            // Planned end date rebuilt from its stored text.
            _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
            _item_1.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
            final com.google.gson.JsonElement _tmpRequestCustomData;
            _tmpRequestCustomData = JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfRequestCustomData));
            _item_1.setRequestCustomData(_tmpRequestCustomData);
            final String _tmpVariantName;
            _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
            // Last field; the item is then added to the result.
            _item_1.setVariantName(_tmpVariantName);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query built for this particular status list once the callable is finalized.
        _statement.release();
      }
    });
  }
}
