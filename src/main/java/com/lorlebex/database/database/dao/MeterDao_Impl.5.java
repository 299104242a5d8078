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
 * Runs the Meters queries through Room. Each method is a blocking read that maps every returned
 * Meters row to a new MeterModel. The three methods use the same column mapping, so a column added
 * to or renamed in Meters must be changed in all three.
 */
public final class MeterDao_Impl extends MeterDao {
  /**
   * Every query goes through this database. Each method assumes it is set before the method is
   * called.
   */
  private final RoomDatabase __db;

  /**
   * Returns meters that have at least one reading dated on or after DATE('now', daysAgo). daysAgo
   * is an SQLite date modifier such as "-30 days". 'now' is taken in UTC, so the cutoff day
   * follows UTC and not the device's local day.
   */
  @Override
  public List<MeterModel> getMetersWithReadingsSince(final String daysAgo) {
    // DATE() yields 'YYYY-MM-DD' text, so the comparison matches as intended only while
    // reading_date is stored as ISO-8601 text. A reading later on the cutoff day, such as
    // 'YYYY-MM-DD hh:mm', sorts after the bare date and is included. A meter whose url is NULL
    // never matches IN.
    final String _sql = "SELECT * FROM Meters WHERE url IN (SELECT meter FROM Readings WHERE reading_date >= DATE('now', ?))";
    // The argument count of 1 must equal the number of '?' placeholders. The pooled statement is
    // returned in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes DATE() return NULL, so no reading passes the filter and the result is an
    // empty list.
    if (daysAgo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, daysAgo);
    }
    // This read blocks its thread and must not run inside a suspending transaction. The check
    // throws instead of letting it run there.
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied first, and the null argument means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the row loop. A column missing from Meters
      // throws here, before any row is read.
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
      // The list is sized to the row count up front. An empty result gives an empty list, never
      // null.
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterModel _item;
        _item = new MeterModel();
        final long _tmpId;
        // id, fraction_digits, integer_digits, lat and lon are read as primitives, so a NULL
        // stored in any of them arrives as 0 or 0.0 and cannot be told apart from a real zero.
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
        // Only msb_codes_counter keeps NULL distinct from 0. The isNull check has to come before
        // getInt, which would otherwise turn NULL into 0.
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
        // Any non-zero value counts as true. NULL is read as 0 and so becomes false.
        _tmpLocalChanges = _tmp_6 != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup or a converter throws
      // partway through the rows.
      _cursor.close();
      // Releasing returns the statement to Room's shared pool. It must not be used after this, and
      // it is released only after the cursor that reads from it is closed.
      _statement.release();
    }
  }

  /**
   * Returns meters with no reading dated on or after DATE('now', daysAgo). Meters that have no
   * readings at all are included as well. Given the same argument, this is the complement of
   * getMetersWithReadingsSince, except for meters whose url is NULL.
   */
  @Override
  public List<MeterModel> getMetersWithReadingsBefore(final String daysAgo) {
    // If any matching reading has a NULL meter, NOT IN evaluates to NULL for every url it does not
    // find. In that case no meter is returned. A meter whose url is NULL is also left out, unless
    // the subquery is empty.
    final String _sql = "SELECT * FROM Meters WHERE url NOT IN (SELECT meter FROM Readings WHERE reading_date >= DATE('now', ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A NULL modifier leaves the subquery empty. NOT IN an empty set is true for every row, so in
    // that case every meter is returned.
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
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      // The row mapping matches getMetersWithReadingsSince field for field, including the
      // NULL-to-zero reads and the msb_codes_counter null check.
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
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMsbCodes);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_tmp_5));
        final boolean _tmpLocalChanges;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfLocalChanges);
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

  /**
   * Returns meters that no row in Readings refers to, with no date limit.
   */
  @Override
  public List<MeterModel> getMetersWithoutReadings() {
    // The subquery scans all of Readings. A single reading with a NULL meter turns every NOT IN
    // test that does not find its url into NULL, so the result is then empty. When Readings is
    // empty, every meter is returned.
    final String _sql = "SELECT * FROM Meters WHERE url NOT IN (SELECT meter FROM Readings)";
    // No placeholders, so nothing is bound before the query runs.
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
      final List<MeterModel> _result = new ArrayList<MeterModel>(_cursor.getCount());
      // The row mapping matches the other two methods field for field.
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
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMsbCodes);
        _item.setMsbCodes(JsonObjectConverters.fromJson(_tmp_5));
        final boolean _tmpLocalChanges;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfLocalChanges);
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
}
