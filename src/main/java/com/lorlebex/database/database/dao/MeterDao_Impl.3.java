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
import com.lorlebex.database.models.MeterWithLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MeterDao_Impl extends MeterDao {
  private final RoomDatabase __db;

  @Override
  public List<MeterWithLocation> getMetersThatEndsWith(String meterIdentifier) {
    // Suffix match: '%' || ? matches any meter_identifier that ends with the argument, so "123"
    // matches both "A-00123" and "123". A '%' or '_' inside the argument also acts as a wildcard,
    // and SQLite's LIKE ignores ASCII case by default. The INNER JOIN drops meters whose building
    // has no matching Buildings.url. BUILDINGS.label is aliased to buildingLabel so it does not
    // collide with the meter's own label column.
    final String _sql = "SELECT METERS.*, BUILDINGS.label as buildingLabel, BUILDINGS.city, BUILDINGS.street, BUILDINGS.street_number as streetNumber, BUILDINGS.zip_code as zipCode FROM Meters AS METERS  INNER JOIN Buildings AS BUILDINGS ON METERS.building = BUILDINGS.url WHERE meter_identifier LIKE '%' || ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null makes the LIKE expression NULL, so the query returns an empty list rather than
    // failing.
    if (meterIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterIdentifier);
    }
    // Room throws here if this blocking read is called inside a suspending transaction, where it
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory. null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is missing, so renaming a column
      // or alias in the SQL fails here rather than giving silent nulls.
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
      // These five names must match the aliases and column names selected from BUILDINGS in the
      // SQL above.
      final int _cursorIndexOfbuildingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingLabel");
      final int _cursorIndexOfcity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfstreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfstreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
      final int _cursorIndexOfzipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      // Sized from the row count. No matches gives an empty list, never null.
      final List<MeterWithLocation> _result = new ArrayList<MeterWithLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeterWithLocation _item = new MeterWithLocation();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setChangedHash(_cursor.getString(_cursorIndexOfChangedHash));
        _item.setCreated(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated)));
        _item.setModified(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified)));
        _item.setLastLocalChange(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange)));
        _item.setAppearance(_cursor.getString(_cursorIndexOfAppearance));
        // getInt and getDouble return 0 for a NULL value, so fraction_digits, integer_digits, lat
        // and lon cannot tell NULL from zero.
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
        // msb_codes_counter is the only numeric column read as nullable. The isNull check keeps
        // NULL distinct from 0, which getInt alone would return.
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
        // The flag is stored as an integer, and any non-zero value reads as true.
        _item.setLocalChanges(_cursor.getInt(_cursorIndexOfLocalChanges) != 0);
        _item.setBuildingLabel(_cursor.getString(_cursorIndexOfbuildingLabel));
        _item.setCity(_cursor.getString(_cursorIndexOfcity));
        _item.setStreet(_cursor.getString(_cursorIndexOfstreet));
        _item.setStreetNumber(_cursor.getString(_cursorIndexOfstreetNumber));
        _item.setZipCode(_cursor.getString(_cursorIndexOfzipCode));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, because release returns the
      // statement to a shared pool where it may be reused. The finally block also runs when a
      // column lookup or converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MeterModel getMeterWithUrl(String meterUrl) {
    // A null url is bound as NULL, and "== NULL" never matches in SQL, so a null argument always
    // yields a null result.
    final String _sql = "SELECT * FROM Meters WHERE url == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meterUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterUrl);
    }
    // Same rule as above: this blocking read must not run inside a suspending transaction.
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
      // Only the first row is mapped. If several meters share a url, the rest are ignored.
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
        // Keeps NULL as null instead of letting getInt turn it into 0.
        _result.setMsbCodesCounter(_cursor.isNull(_cursorIndexOfMsbCodesCounter) ? null
            : Integer.valueOf(_cursor.getInt(_cursorIndexOfMsbCodesCounter)));
        _result.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
        _result.setLocalChanges(_cursor.getInt(_cursorIndexOfLocalChanges) != 0);
      } else {
        // Callers must handle null when no meter has this url.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<MeterModel> getMeterLiveData(long id) {
    // The statement is bound once here and reused every time the LiveData re-queries.
    final String _sql = "SELECT * FROM Meters WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query re-runs whenever the Meters table is invalidated. Changes to other tables do not
    // trigger an update. false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meters"}, false, new Callable<MeterModel>() {
      // The statement is released only when this Callable is finalized, because call() reuses the
      // same bound statement on every re-query. Releasing it after a single run would break later
      // runs.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public MeterModel call() throws Exception {
        // Runs again on each invalidation of Meters while the LiveData is active, so observers may
        // receive repeated values.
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
          // If the row is missing or has been deleted, observers receive null.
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
            _result.setMsbCodesCounter(_cursor.isNull(_cursorIndexOfMsbCodesCounter) ? null
                : Integer.valueOf(_cursor.getInt(_cursorIndexOfMsbCodesCounter)));
            _result.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
            _result.setLocalChanges(_cursor.getInt(_cursorIndexOfLocalChanges) != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay alive for the next re-query.
          _cursor.close();
        }
      }
    });
  }

}
