package com.lorlebex.database.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorlebex.database.database.converter.DateTimeConverter;
import com.lorlebex.database.database.converter.JsonObjectConverters;
import com.lorlebex.database.database.converter.StringListConverter;
import com.lorlebex.database.models.MeterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads rows of the Meters table into MeterModel objects. Every query here maps the same set of
 * columns field by field.
 */
public final class MeterDao_Impl extends MeterDao {
  /**
   * Database all queries run against; its invalidation tracker also drives the LiveData query.
   */
  private final RoomDatabase __db;

  @Override
  public LiveData<MeterModel> getMeterLiveData(String meterUrl) {
    final String _sql = "SELECT * FROM Meters WHERE url == ?";
    // The statement comes from a shared pool with room for one bind argument. Every path must
    // release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url is bound as SQL NULL. "url == NULL" never matches in SQLite, so a null argument
    // always yields no row and the LiveData emits null.
    if (meterUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterUrl);
    }
    // The Callable is re-run each time the "Meters" table is reported changed, so observers get a
    // fresh row after every write to that table. The same bound statement is reused for every
    // re-run. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meters"}, false, new Callable<MeterModel>() {
      @Override
      public MeterModel call() throws Exception {
        // Runs on each re-query without a cancellation signal; the cursor is closed in the finally
        // block even if a converter throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, not per row. Each lookup throws if the
          // column is missing, so these names must stay in step with the Meters table.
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
          // Only the first matching row is mapped; if several rows share the url, the rest are
          // ignored. No row gives null.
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
            // Plain getInt and getDouble are used for the other numeric columns, so a NULL in
            // fraction_digits, integer_digits, lat or lon reads as 0.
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
            // The counter column may hold NULL, and getInt alone would turn that into 0. The
            // isNull check keeps "no value" apart from a real 0.
            if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
              _tmpMsbCodesCounter = null;
            } else {
              _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
            }
            _result.setMsbCodesCounter(_tmpMsbCodesCounter);
            _result.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
            final boolean _tmpLocalChanges;
            // The flag is stored as an integer. Any nonzero value is true, so 1 gives true and 0
            // gives false, and a NULL reads as 0 and gives false.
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

      // The statement is released here rather than after each query because the Callable may run
      // many times while the LiveData lives. Releasing it earlier would hand it back to the shared
      // pool while it is still needed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MeterModel> getMeters() {
    final String _sql = "SELECT * FROM Meters";
    // Zero bind arguments: the query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking query, and the assertion fails if it is called from inside a suspending
    // transaction.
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
      // The list is presized to the row count to avoid regrowth. An empty table gives an empty
      // list, never null.
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once.
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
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
        // Same NULL-versus-0 distinction as for the counter in the single-row query.
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
        final boolean _tmpLocalChanges;
        // A NULL flag reads as 0 and so becomes false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocalChanges);
        _tmpLocalChanges = _tmp != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps sit in
      // finally, so a failed column lookup or conversion still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MeterModel> getMetersForBuilding(String building) {
    // Same rules as the url query: a null building binds NULL and matches no row, giving an empty
    // list.
    final String _sql = "SELECT * FROM Meters WHERE building == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (building == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, building);
    }
    // Blocking like getMeters, so it must not run inside a suspending transaction.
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
      // Sized by row count; no matching building gives an empty list.
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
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
        _tmpLocalChanges = _tmp != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same release order as getMeters: cursor first, then the pooled statement, even on failure.
      _cursor.close();
      _statement.release();
    }
  }
}
