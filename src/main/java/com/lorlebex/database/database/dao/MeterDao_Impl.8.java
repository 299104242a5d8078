package com.lorlebex.database.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.lorlebex.database.database.converter.DateTimeConverter;
import com.lorlebex.database.database.converter.JsonObjectConverters;
import com.lorlebex.database.database.converter.StringListConverter;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Room implementation of the meter queries: meters to update, their count,
 * hash and date checks, and the meters joined with their reading requests for a building.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeterDao_Impl extends MeterDao {
  // Source of every cursor and of the invalidation tracker that drives the LiveData queries.
  private final RoomDatabase __db;;

  @Override
  public List<MeterModel> getMetersToUpdate() {
    // Picks meters that still need syncing: no hash, an empty hash, or local modifications. Rows
    // whose url matches the TEMP_ pattern are left out, and so is a row with a NULL url, since NOT
    // LIKE on NULL is not true.
    final String _sql = "SELECT * FROM Meters WHERE (changed_hash IS NULL OR changed_hash IS '' OR has_local_modifications== 1) AND url NOT LIKE 'TEMP_%%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking query inside a suspending transaction; the
    // LiveData callables skip it because Room runs them itself.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and no cancellation signal is passed, so it must be
    // closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop; a renamed or dropped column throws
      // IllegalArgumentException here instead of returning wrong data.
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
      // getCount() presizes the list to the number of matching rows so the loop never grows it.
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
        // Plain int and double columns read NULL as 0 or 0.0, so fraction_digits, integer_digits,
        // lat and lon cannot report a missing value.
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
        final com.google.gson.JsonObject _tmpCustomData;
        _tmpCustomData = JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfCustomData));
        _item.setCustomData(_tmpCustomData);
        final java.util.List<java.lang.String> _tmpObisCodes;
        _tmpObisCodes = StringListConverter.fromString(_cursor.getString(_cursorIndexOfObisCodes));
        _item.setObisCodes(_tmpObisCodes);
        final String _tmpMeteringCode;
        _tmpMeteringCode = _cursor.getString(_cursorIndexOfMeteringCode);
        _item.setMeteringCode(_tmpMeteringCode);
        final String _tmpMeterPublicKey;
        _tmpMeterPublicKey = _cursor.getString(_cursorIndexOfMeterPublicKey);
        _item.setMeterPublicKey(_tmpMeterPublicKey);
        // Checked with isNull because getInt turns NULL into 0; the Integer keeps "no counter"
        // distinct from a counter of 0.
        final Integer _tmpMsbCodesCounter;
        if (_cursor.isNull(_cursorIndexOfMsbCodesCounter)) {
          _tmpMsbCodesCounter = null;
        } else {
          _tmpMsbCodesCounter = _cursor.getInt(_cursorIndexOfMsbCodesCounter);
        }
        _item.setMsbCodesCounter(_tmpMsbCodesCounter);
        final com.google.gson.JsonObject _tmpMsbCodes;
        _tmpMsbCodes = JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMsbCodes));
        _item.setMsbCodes(_tmpMsbCodes);
        final boolean _tmpLocalChanges;
        final int _tmp;
        // Any nonzero value counts as modified; NULL reads as 0 and so as not modified.
        _tmp = _cursor.getInt(_cursorIndexOfLocalChanges);
        _tmpLocalChanges = _tmp != 0;
        _item.setLocalChanges(_tmpLocalChanges);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to Room's pool; both happen even if a
      // converter throws mid-row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getMetersToUpdateCountLiveData() {
    // Counts rows on the same hash and local-modification condition, and has no condition on url.
    final String _sql = "SELECT COUNT(*) FROM Meters WHERE changed_hash IS NULL OR changed_hash IS '' OR has_local_modifications== 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing "Meters" makes the count recompute whenever that table is invalidated; false means
    // the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meters"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) always returns one non-null row, so the null branches only guard the cursor
            // contract.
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

      // The statement is released only when this callable is garbage collected, not after each
      // call, because the LiveData reruns call() with the same bound statement every time Meters
      // changes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long unchangedHash(final String url) {
    // NULL = url is never true, so a null url always returns 0. Rows whose changed_hash is NULL or
    // '' are not counted as having a hash.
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
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // 0 stands for "no row with this url carries a hash"; callers cannot tell this apart from
        // a row whose id is 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean unchangedDate(final long id, final DateTime date) {
    // The IS operators matter here: "count(*) IS 1" is true only when exactly one row matches, and
    // "last_local_change IS ?" treats two NULLs as equal, so a null date matches a row whose
    // last_local_change is NULL, which "=" would not.
    final String _sql = "SELECT count(*) IS 1 FROM Meters WHERE ? = id AND last_local_change IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The id is bound as a long at index 1 and the converted date at index 2, in the order of the
    // placeholders.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // When the converter yields null, NULL is bound and the IS comparison above matches rows whose
    // last_local_change is NULL.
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
      if(_cursor.moveToFirst()) {
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        _result = _tmp_1 != 0;
      } else {
        // An aggregate without GROUP BY always yields one row in SQLite, so in practice a count of
        // 0 returns false through the first branch.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MeterWithRequest>> getMetersWithRequestForBuildingLiveData(
      final String building) {
    // note and custom_data exist in both tables and are aliased so each gets its own cursor
    // column; only REQUESTS.url is selected, so "url" in the result always means the request url.
    // The inner join drops meters without a request and repeats a meter once per matching request.
    final String _sql = "SELECT METERS.meter_identifier, METERS.label, METERS.note AS meter_note, METERS.barcode_id, METERS.obis_codes, METERS.integer_digits, METERS.fraction_digits, METERS.appearance, METERS.physical_medium, METERS.custom_data AS meter_custom_data, METERS.msb_codes_counter, REQUESTS.url, REQUESTS.meter_url, REQUESTS.reading_id, REQUESTS.status, REQUESTS.note AS request_note, REQUESTS.reason, REQUESTS.planned_reading_date_end, REQUESTS.custom_data AS request_custom_data, REQUESTS.variant FROM Meters AS METERS "
            + " INNER JOIN Reading_Requests AS REQUESTS ON METERS.url = REQUESTS.meter_url WHERE METERS.building = ? ORDER BY METERS.meter_identifier";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes "METERS.building = ?" never true, so a null building yields an empty list
    // rather than meters without a building.
    if (building == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, building);
    }
    // Both joined tables are observed, so a change to either a meter or a reading request
    // refreshes the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meters","Reading_Requests"}, false, new Callable<List<MeterWithRequest>>() {
      @Override
      public List<MeterWithRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The names here must match the aliases in the SELECT; the alias, not the table column,
          // is what the cursor exposes.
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
          final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMeterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
          final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "request_note");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
          final int _cursorIndexOfRequestCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_custom_data");
          final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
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
            final com.google.gson.JsonObject _tmpMeterCustomData;
            _tmpMeterCustomData = JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfMeterCustomData));
            _item.setMeterCustomData(_tmpMeterCustomData);
            // Same null handling as in getMetersToUpdate: NULL stays null instead of becoming 0.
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
            _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
            _item.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
            final com.google.gson.JsonObject _tmpRequestCustomData;
            _tmpRequestCustomData = JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfRequestCustomData));
            _item.setRequestCustomData(_tmpRequestCustomData);
            final String _tmpVariantName;
            _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
            _item.setVariantName(_tmpVariantName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays acquired for the LiveData's lifetime, since every invalidation of
      // Meters or Reading_Requests reruns call() with the building bound once at creation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MeterWithRequest>> getMetersWithRequestForBuildingLiveData(
      final String building, final String[] statuses) {
    // The SQL is built per call because the number of placeholders depends on statuses.length.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT METERS.meter_identifier, METERS.label, METERS.note AS meter_note, METERS.barcode_id, METERS.obis_codes, METERS.integer_digits, METERS.fraction_digits, METERS.appearance, METERS.physical_medium, METERS.custom_data AS meter_custom_data, METERS.msb_codes_counter, REQUESTS.url, REQUESTS.meter_url, REQUESTS.reading_id, REQUESTS.status, REQUESTS.note AS request_note, REQUESTS.reason, REQUESTS.planned_reading_date_end, REQUESTS.custom_data AS request_custom_data, REQUESTS.variant FROM Meters AS METERS ");
    _stringBuilder.append(" INNER JOIN Reading_Requests AS REQUESTS ON METERS.url = REQUESTS.meter_url WHERE METERS.building = ");
    _stringBuilder.append("?");
    // With an empty statuses array the list becomes "IN ()", which SQLite accepts and which
    // matches nothing, so the result is empty.
    _stringBuilder.append("  AND REQUESTS.status IN (");
    // Throws NullPointerException if statuses is null. Each element gets its own placeholder; for
    // three statuses the clause becomes "IN (?,?,?)" and the total argument count is 4.
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY METERS.meter_identifier");
    final String _sql = _stringBuilder.toString();
    // Index 1 is the building and indexes 2 to 1 + statuses.length are the statuses, so the
    // building must be bound before the loop starts at 2.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (building == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, building);
    }
    _argIndex = 2;
    for (String _item : statuses) {
      // A null element is bound as NULL, which IN never matches, so it selects no rows on its own.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Same observed tables as the single-argument overload, so the filtered and unfiltered lists
    // refresh together.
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
          final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMeterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_url");
          final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "request_note");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfPlannedReadingDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "planned_reading_date_end");
          final int _cursorIndexOfRequestCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_custom_data");
          final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final List<MeterWithRequest> _result = new ArrayList<MeterWithRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final com.google.gson.JsonObject _tmpMeterCustomData;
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
            _tmpPlannedReadingDateEnd = DateTimeConverter.fromString(_cursor.getString(_cursorIndexOfPlannedReadingDateEnd));
            _item_1.setPlannedReadingDateEnd(_tmpPlannedReadingDateEnd);
            final com.google.gson.JsonObject _tmpRequestCustomData;
            _tmpRequestCustomData = JsonObjectConverters.fromJson(_cursor.getString(_cursorIndexOfRequestCustomData));
            _item_1.setRequestCustomData(_tmpRequestCustomData);
            final String _tmpVariantName;
            _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
            _item_1.setVariantName(_tmpVariantName);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on collection rather than per call; the building and status values bound at
      // creation are reused on every rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  }
