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
import com.lorlebex.database.models.MeterWithLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of MeterDao. Every query here is blocking and maps each row onto a model by
 * column name.
 */
public final class MeterDao_Impl extends MeterDao {
  private final RoomDatabase __db;

  @Override
  public List<MeterWithLocation> searchMetersLike(String term) {
    // Each "'%' || ? || '%'" wraps the term in wildcards for a substring match. For example, "12"
    // finds meter_identifier "A-123". Any "%" or "_" inside the term also acts as a wildcard,
    // because no ESCAPE clause is given. A null term makes every concatenation NULL, so no row
    // matches and the list comes back empty. The INNER JOIN drops meters whose building value has
    // no Buildings row with the same url.
    final String _sql = "SELECT METERS.*, BUILDINGS.label as buildingLabel, BUILDINGS.city, BUILDINGS.street, BUILDINGS.street_number as streetNumber, BUILDINGS.zip_code as zipCode FROM Meters AS METERS  INNER JOIN Buildings AS BUILDINGS ON METERS.building = BUILDINGS.url WHERE METERS.meter_identifier LIKE '%' || ? || '%'  OR METERS.note LIKE '%' || ? || '%'  OR METERS.label LIKE '%' || ? || '%' ";
    // The second argument must equal the number of "?" placeholders, which is three here. The
    // statement comes from a shared pool and is handed back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same term is bound to every placeholder, one per searched column. Binding indexes start
    // at 1.
    int _argIndex = 1;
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
    // Room throws here if this blocking query is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the rows are not copied into memory first, and null means no cancellation
    // signal. The cursor therefore has to stay open until the loop has read every row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        // Each index is looked up once, before the loop. A column name missing from the result
        // throws IllegalArgumentException rather than reading the wrong column.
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
        // BUILDINGS.label is aliased to buildingLabel because METERS.* already returns a label
        // column. These lookups use the SQL aliases, not the Buildings column names, so an alias
        // and its lookup must be renamed together.
        final int _cursorIndexOfBuildingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingLabel");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
        final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
        final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
        // Capacity comes from the row count. No matching rows gives an empty list, never null.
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
          // The three date columns are stored as text and parsed back by DateTimeConverter.
          _item.setCreated(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfCreated)));
          _item.setModified(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfModified)));
          _item.setLastLocalChange(DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfLastLocalChange)));
          final String _tmpAppearance;
          _tmpAppearance = _cursor.getString(_cursorIndexOfAppearance);
          _item.setAppearance(_tmpAppearance);
          // getInt returns 0 for a NULL column, so an unset digit count reads as 0. lat and lon
          // read as 0.0 the same way.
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
          // custom_data and msb_codes hold JSON text that JsonObjectConverters turns back into
          // objects. obis_codes is one text column that StringListConverter turns into a list.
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
          // Checked with isNull because getInt would turn NULL into 0. This field keeps "no
          // counter" apart from a counter of 0.
          if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
            _tmpMsbCodesCounter = null;
          } else {
            _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
          }
          _item.setMsbCodesCounter(_tmpMsbCodesCounter);
          _item.setMsbCodes(JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes)));
          final boolean _tmpLocalChanges;
          final int _tmp;
          // The flag is stored as an integer; any non-zero value reads as true.
          _tmp = _cursor.getInt(_cursorIndexOfLocalChanges);
          _tmpLocalChanges = _tmp != 0;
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
        // Every row is copied into plain objects before returning, because the cursor is closed
        // right after.
        return _result;
    } finally {
      // This runs even when a lookup or converter throws, so the cursor is always closed and the
      // pooled statement released. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MeterWithLocation> searchBuildingMetersLike(String searchTerm) {
    // Searches building fields only: street, street_number, city, label and the building's note.
    // The note matched here is the building's, while the note column read below comes from
    // METERS.* and is the meter's. Null and wildcard handling are the same as in searchMetersLike.
    final String _sql = "SELECT METERS.*, BUILDINGS.label as buildingLabel, BUILDINGS.city, BUILDINGS.street, BUILDINGS.street_number as streetNumber, BUILDINGS.zip_code as zipCode FROM Meters AS METERS  INNER JOIN Buildings AS BUILDINGS ON METERS.building = BUILDINGS.url WHERE BUILDINGS.street LIKE '%' || ? || '%'  OR BUILDINGS.street_number LIKE '%' || ? || '%'  OR BUILDINGS.city LIKE '%' || ? || '%'  OR BUILDINGS.label LIKE '%' || ? || '%'  OR BUILDINGS.note LIKE '%' || ? || '%' ";
    // Five placeholders, so the same term is bound five times below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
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

  @Override
  public List<MeterModel> getMetersToUpload() {
    // LIKE treats "_" as a one-character wildcard and "%%" as a single "%". So this keeps every
    // url that starts with "TEMP" followed by at least one more character, e.g. "TEMP_7" but also
    // "TEMPX". SQLite's LIKE ignores ASCII case by default, so "temp_7" matches as well. There is
    // no join here, so meters without a Buildings row are still returned.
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
        // Only meter columns are read here, so the result is MeterModel without any building
        // fields.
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
      _cursor.close();
      _statement.release();
    }
  }
}
