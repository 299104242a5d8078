package com.lorlebex.database.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorlebex.database.database.converter.DateTimeConverter;
import com.lorlebex.database.database.converter.JsonObjectConverters;
import com.lorlebex.database.database.converter.StringListConverter;
import com.lorlebex.database.models.MeterWithLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated implementation of {@link MeterDao}.
 */
public final class MeterDao_Impl extends MeterDao {
  private final RoomDatabase __db;

  @Override
  public List<MeterWithLocation> getMetersWithLocation(String meterIdentifier) {
    // The INNER JOIN drops every meter whose building matches no Buildings.url, so such meters
    // never appear here. A building url held by two Buildings rows returns the meter once per
    // match. The building label is aliased to buildingLabel because METERS.* already brings a
    // column named label. Without the alias the cursor would hold two label columns, and the
    // lookup by name could read the wrong one. The aliases must stay in step with the names looked
    // up below.
    final String _sql = "SELECT METERS.*, BUILDINGS.label as buildingLabel, BUILDINGS.city, BUILDINGS.street, BUILDINGS.street_number as streetNumber, BUILDINGS.zip_code as zipCode FROM Meters AS METERS  INNER JOIN Buildings AS BUILDINGS ON METERS.building = BUILDINGS.url WHERE meter_identifier == ?";
    // The argument count of 1 must equal the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite's == never matches NULL, so a null identifier binds NULL and the method returns an
    // empty list, even for meters whose identifier column is NULL.
    if (meterIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterIdentifier);
    }
    // Throws when called from inside a suspending transaction. This blocking query must run
    // outside one.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every index is resolved by name once, before the loop. A column renamed or dropped in the
      // SQL or the table makes this throw, and no rows are read.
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
      // The list is sized from the row count. No matching rows give an empty list, never null.
      final List<MeterWithLocation> _result = new ArrayList<MeterWithLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeterWithLocation _item;
        _item = new MeterWithLocation();
        final long _tmpId;
        // Primitive getters read a NULL column as 0, so id, fraction and integer digits, lat and
        // lon come back as 0 or 0.0 rather than failing.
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
        // The three date columns are stored as text and parsed by DateTimeConverter. A NULL column
        // reaches the converter as a null string.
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
        // Custom data and msb codes are stored as JSON text. Both go through the same converter.
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
        final List<String> _tmpObisCodes;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfObisCodes);
        // OBIS codes are stored in one text column and split into a list by the converter.
        _tmpObisCodes = StringListConverter.fromString(_tmp_4);
        _item.setObisCodes(_tmpObisCodes);
        final String _tmpMeteringCode;
        _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
        _item.setMeteringCode(_tmpMeteringCode);
        final String _tmpMeterPublicKey;
        _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
        _item.setMeterPublicKey(_tmpMeterPublicKey);
        final Integer _tmpMsbCodesCounter;
        // The isNull check keeps a NULL counter distinct from 0, because getInt alone would turn
        // NULL into 0.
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
        // The flag is stored as an integer. Any nonzero value means true, and NULL reads as 0, so
        // it maps to false.
        _tmpLocalChanges = _tmp_6 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        final String _tmpBuildingLabel;
        // The five building fields come from the joined Buildings row, read through the aliases
        // given in the SQL.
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
        _item.setZipCode(_tmpZipCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query and row mapping as getMetersWithLocation, but it matches on barcode_id instead of
   * meter_identifier. The two column lists must be changed together.
   */
  @Override
  public List<MeterWithLocation> getMetersFromBarcode(String fullCode) {
    // Only meters whose building url has a row in Buildings are returned. A url held by two
    // Buildings rows returns the meter twice.
    final String _sql = "SELECT METERS.*, BUILDINGS.label as buildingLabel, BUILDINGS.city, BUILDINGS.street, BUILDINGS.street_number as streetNumber, BUILDINGS.zip_code as zipCode FROM Meters AS METERS  INNER JOIN Buildings AS BUILDINGS ON METERS.building = BUILDINGS.url WHERE barcode_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and barcode_id == NULL never matches, so the result is an empty
    // list.
    if (fullCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fullCode);
    }
    // Throws when called from inside a suspending transaction. This call blocks the thread until
    // the rows are read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column names are checked once before reading. A missing column throws here, before any row
      // is mapped.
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
      // Several meters can share a barcode_id, so this can return more than one item. No match
      // returns an empty list.
      final List<MeterWithLocation> _result = new ArrayList<MeterWithLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeterWithLocation _item;
        _item = new MeterWithLocation();
        final long _tmpId;
        // NULL in a primitive column reads as 0 or 0.0 here too.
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
        // NULL stays null. Only a stored number becomes an Integer.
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
        // Nonzero means true. NULL and 0 both give false.
        _tmpLocalChanges = _tmp_6 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        final String _tmpBuildingLabel;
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
        _item.setZipCode(_tmpZipCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
