package com.lorlebex.database.database.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlebex.database.database.converter.DateTimeConverter;
import com.lorlebex.database.database.converter.JsonObjectConverters;
import com.lorlebex.database.database.converter.StringListConverter;
import com.lorlebex.database.models.MeterModel;

/**
 * Room DAO for the Meters table. Each write runs in its own transaction, and each read borrows a
 * pooled query that it releases when done.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeterDao_Impl extends MeterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MeterModel> __insertionAdapterOfMeterModel;

  private final EntityDeletionOrUpdateAdapter<MeterModel> __deletionAdapterOfMeterModel;

  private final EntityDeletionOrUpdateAdapter<MeterModel> __updateAdapterOfMeterModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReadingsWithoutLocalChanges;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // The adapters and shared statements are created once per DAO. Their SQL is compiled on first
  // use and reused by later calls, so the statement text must stay constant.
  public MeterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeterModel = new EntityInsertionAdapter<MeterModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh rowid to a model that has
        // never been saved. Any other id is inserted as given, and a clash with an existing row
        // aborts under OR ABORT instead of replacing it.
        return "INSERT OR ABORT INTO `Meters` (`id`,`owner`,`url`,`changed_hash`,`creation_date`,`last_modified_date`,`last_local_change`,`appearance`,`fraction_digits`,`note`,`barcode_id`,`meter_identifier`,`physical_medium`,`physical_unit`,`integer_digits`,`register_order`,`label`,`meter_description`,`building`,`lat`,`lon`,`custom_data`,`obis_codes`,`metering_code`,`meter_public_key`,`msb_codes_counter`,`msb_codes`,`has_local_modifications`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeterModel value) {
        // Every bind position below must line up with the column list in createQuery. Reordering
        // either one alone shifts values into the wrong columns without any error.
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
        // lat and lon are primitives and are always bound, so a model without a position is stored
        // with whatever default the model holds, not NULL.
        stmt.bindDouble(20, value.getLat());
        stmt.bindDouble(21, value.getLon());
        // A converter that returns null stores NULL, which getMeter hands back to fromJson on
        // read.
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
        // The boolean is stored as 1 or 0. getMeter reads any non-zero value back as true.
        final int _tmp_6 = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
      }
    };
    this.__deletionAdapterOfMeterModel = new EntityDeletionOrUpdateAdapter<MeterModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched. Other fields of the passed model are ignored, and a model whose
        // id is absent deletes nothing.
        return "DELETE FROM `Meters` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeterModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMeterModel = new EntityDeletionOrUpdateAdapter<MeterModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Meters` SET `id` = ?,`owner` = ?,`url` = ?,`changed_hash` = ?,`creation_date` = ?,`last_modified_date` = ?,`last_local_change` = ?,`appearance` = ?,`fraction_digits` = ?,`note` = ?,`barcode_id` = ?,`meter_identifier` = ?,`physical_medium` = ?,`physical_unit` = ?,`integer_digits` = ?,`register_order` = ?,`label` = ?,`meter_description` = ?,`building` = ?,`lat` = ?,`lon` = ?,`custom_data` = ?,`obis_codes` = ?,`metering_code` = ?,`meter_public_key` = ?,`msb_codes_counter` = ?,`msb_codes` = ?,`has_local_modifications` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeterModel value) {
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
        final int _tmp_6 = value.hasLocalChanges() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
        // The id is bound twice: position 1 rewrites the id column and position 29 picks the row.
        // Both come from the same getter, so an update never moves a row to another id.
        stmt.bindLong(29, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If url is bound as NULL, the comparison yields NULL for every row, so nothing is deleted
        // and 0 is returned.
        String _query = "DELETE FROM Meters WHERE ? = url";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReadingsWithoutLocalChanges = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose flag was stored as 0 are removed. Rows written with hasLocalChanges()
        // true are stored as 1 and survive.
        String _query = "DELETE FROM Meters WHERE has_local_modifications = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only note and changed_hash change here. The hash is always cleared, even when the note
        // is unchanged. has_local_modifications and last_local_change are left as they are. A NULL
        // url matches no row.
        String _query = "UPDATE Meters SET note = ?, changed_hash = null WHERE url = ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final MeterModel... meterModels) {
    // Fails fast if a suspending (coroutine) transaction is active on this thread, since this
    // blocking call must not run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the arguments. The batch shares one transaction, so an
      // abort on any element throws and rolls back the earlier inserts.
      long[] _result = __insertionAdapterOfMeterModel.insertAndReturnIdsArray(meterModels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If setTransactionSuccessful was not reached because a bind or insert threw, ending the
      // transaction rolls back all its work.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final MeterModel... meterModels) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The result is the sum of rows actually deleted. Models with no matching row add 0, so the
      // result can be smaller than the number of arguments.
      _total +=__deletionAdapterOfMeterModel.handleMultiple(meterModels);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MeterModel... meterModels) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The result is the sum of rows changed. A model whose id is not in the table adds 0 and is
      // not inserted.
      _total +=__updateAdapterOfMeterModel.handleMultiple(meterModels);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByUrl(final String url) {
    __db.assertNotSuspendingTransaction();
    // The shared statement may be handed to only one caller at a time. It is returned in the
    // finally block after the transaction ends, on both the success and the failure path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrl.acquire();
    int _argIndex = 1;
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
      // Release comes after endTransaction so the statement goes back to the pool only once its
      // work has been committed or rolled back.
      __preparedStmtOfDeleteByUrl.release(_stmt);
    }
  }

  @Override
  public int deleteAllReadingsWithoutLocalChanges() {
    __db.assertNotSuspendingTransaction();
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

  @Override
  public int update(final String url, final String note) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // The note goes to the first placeholder and the url to the second, following the order in the
    // SQL rather than the order of the parameters.
    int _argIndex = 1;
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

  @Override
  public int getMetersCount() {
    final String _sql = "SELECT count(*) FROM Meters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled query are both released in the finally block, even when reading
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row. The 0 fallback only matters if the cursor comes back
      // empty.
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
  public Long getIdForMeter(final String url) {
    // A NULL url matches no row, so the result is then null. If several rows share a url, the
    // query has no ORDER BY, so which id comes back is not fixed.
    final String _sql = "SELECT id FROM Meters WHERE url == ?";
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
        // The id column is read as nullable, so a stored NULL gives null instead of 0.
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

  @Override
  public MeterModel getMeter(final long id) {
    final String _sql = "SELECT * FROM Meters WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order returned by SELECT * does not matter. A
      // column missing from the table throws here before any row is read.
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
      // No matching id gives null, not an empty model. Because id is matched exactly, at most one
      // row can match.
      if (_cursor.moveToFirst()) {
        _result = new MeterModel();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreated);
        // A NULL text column reaches the converter as null. What it returns for that is up to the
        // converter.
        _result.setCreated(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
        _result.setModified(DateTimeConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
        _result.setLastLocalChange(DateTimeConverter.fromString(_tmp_2));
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
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
        _result.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfObisCodes);
        _result.setObisCodes(StringListConverter.fromString(_tmp_4));
        _result.setMeteringCode(_cursor.getString(_cursorIndexOfMeteringCodes));
        _result.setMeterPublicKey(_cursor.getString(_cursorIndexOfMeterPublicKey));
        final Integer _tmp_5;
        // Nullness is checked first because getInt would turn a NULL column into a number and lose
        // the difference between no counter and a counter of zero.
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
        // Any non-zero value counts as true, matching the 1 or 0 written by the insert and update
        // adapters.
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasLocalModifications) != 0;
        _result.setLocalChanges(_tmp_7);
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
