package com.lorlebex.database.database.dao;

import android.database.Cursor;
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

/**
 * Room DAO that reads rows of the Meters table into MeterModel objects. Every read runs a blocking
 * query on the calling thread and returns a new list, which is empty when no row matches.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeterDao_Impl extends MeterDao {
  // Database that all queries in this class run against.
  private final RoomDatabase __db;

  // Returns every meter whose meter_description contains zip anywhere, as a full MeterModel.
  @Override
  public List<MeterModel> getMetersWithZip(final String zip) {
    // SQLite LIKE is case-insensitive for ASCII letters, and % or _ inside the argument still act
    // as wildcards. An empty argument becomes '%%', which matches every row with a non-null
    // description. Rows whose meter_description is NULL never match.
    final String _sql = "SELECT * FROM Meters WHERE meter_description LIKE '%' || ? || '%'";
    // The argument count of 1 must equal the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the pattern '%' || NULL || '%' evaluate to NULL. LIKE NULL is never true,
    // so a null zip yields an empty list rather than an error.
    if (zip == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zip);
    }
    // Room rejects this blocking query if the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The call passes no cancellation signal, so the query cannot be cancelled once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. Each lookup throws if its column is
      // missing from the result, so any renamed column fails here instead of while reading a row.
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
      // The capacity is set to the row count so the list never has to grow while rows are added.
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
        // The three date columns are stored as text and parsed by DateTimeConverter. Each row's
        // value passes to that converter unchanged, including NULL.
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
        // getInt returns 0 for a NULL column, so a missing digit count reads as 0.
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
        // getDouble returns 0.0 for NULL, so a meter without coordinates reads as lat 0.0, lon
        // 0.0.
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmp_3;
        // custom_data and msb_codes are JSON text decoded by JsonObjectConverters. obis_codes is
        // decoded separately by StringListConverter into a list of strings.
        _tmp_3 = _cursor.getString(_cursorIndexOfJsonObject);
        _item.setCustomData(JsonObjectConverters.fromJson(_tmp_3));
        final List<String> _tmpObisCodes;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfJsonListString);
        _tmpObisCodes = StringListConverter.fromString(_tmp_4);
        _item.setObisCodes(_tmpObisCodes);
        final String _tmpMeteringCode;
        _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
        _item.setMeteringCode(_tmpMeteringCode);
        final String _tmpMeterPublicKey;
        _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
        _item.setMeterPublicKey(_tmpMeterPublicKey);
        // The isNull check is required here because getInt would turn NULL into 0. It keeps "no
        // counter" distinct from a counter of 0.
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
        // The flag is stored as an integer. Any nonzero value means true: 1 gives true, while 0
        // and NULL (read as 0) give false.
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

  // Loads a lightweight view of every meter for comparing against changed_hash. The list is
  // unordered and unfiltered.
  @Override
  public List<MeterModel> getMeterHashes() {
    // Only these nine columns are read. Any other MeterModel field, such as owner, dates, note or
    // custom data, keeps whatever value new MeterModel() gives it, so these objects must not be
    // written back as full rows.
    final String _sql = "SELECT id, msb_codes_counter, fraction_digits, integer_digits, lat, lon, has_local_modifications, url, changed_hash FROM Meters";
    // There are no placeholders, so the argument count is 0.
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
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        // The isNull check keeps a NULL counter as null instead of 0, matching the full row read.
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
        // A nonzero value means true, so both 0 and NULL read as false.
        _tmpHasLocalModifications = _tmp != 0;
        _item.setLocalChanges(_tmpHasLocalModifications);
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

  // Returns every meter where query appears inside meter_identifier, meter_description or label. A
  // row matching several columns still appears only once.
  @Override
  public List<MeterModel> searchMeters(final String query) {
    // Each column test has its own placeholder, so the same text is bound three times. Matching
    // follows the LIKE rules in getMetersWithZip: case-insensitive for ASCII, % and _ act as
    // wildcards, and NULL columns never match.
    final String _sql = "SELECT * FROM Meters WHERE meter_identifier LIKE '%' || ? || '%' OR meter_description LIKE '%' || ? || '%' OR label LIKE '%' || ? || '%'";
    // The argument count of 3 must stay equal to the number of ? placeholders. Adding a searched
    // column means raising this count and binding one more index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Placeholders are numbered from 1 in the order they appear in the SQL. Indexes 1, 2 and 3
    // bind the meter_identifier, meter_description and label tests.
    int _argIndex = 1;
    // A null query makes all three patterns NULL, so no row matches and the result is empty.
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
      // Rows are mapped exactly as in getMetersWithZip. A change to the column set or the
      // converters must be made in both methods.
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
}
