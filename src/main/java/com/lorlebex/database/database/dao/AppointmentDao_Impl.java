/*
 * Maps Appointment rows to and from AppointmentModel through Room, and joins appointments with
 * reading requests, meters and buildings to produce AppointmentWithAddress rows. The constructor
 * prepares four reusable statement objects once against the shared RoomDatabase. Insert, update
 * and delete run those statements inside a transaction. Each read builds a RoomSQLiteQuery, binds
 * its arguments, copies cursor columns into models by column name and releases the query in a
 * finally block. Dates cross the boundary as strings through DateTimeConverter in both directions,
 * and getOpenAppointments alone returns LiveData that reruns its query whenever any of the four
 * joined tables changes.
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
import com.lorlebex.database.models.AppointmentModel;
import com.lorlebex.database.models.AppointmentWithAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AppointmentDao_Impl implements AppointmentDao {
  /**
   * Database that every statement and query in this class runs against; each write method opens
   * and closes its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Writers are built once in the constructor and reused for every call; each binds a model's
   * getters to its statement's placeholders in column order.
   */
  private final EntityInsertionAdapter<AppointmentModel> __insertionAdapterOfAppointmentModel;

  private final EntityDeletionOrUpdateAdapter<AppointmentModel> __deletionAdapterOfAppointmentModel;

  private final EntityDeletionOrUpdateAdapter<AppointmentModel> __updateAdapterOfAppointmentModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppointmentsFromReadingRequest;

  public AppointmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds six placeholders in the column order of the INSERT; nullif(?, 0) makes an id of 0
    // reach the table as NULL rather than as key 0, and OR REPLACE replaces a row that clashes on
    // a key instead of failing.
    this.__insertionAdapterOfAppointmentModel = new EntityInsertionAdapter<AppointmentModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Appointment` (`id`,`start_date`,`end_date`,`reading_request_url`,`variant`,`reading_request_reason_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppointmentModel value) {
        stmt.bindLong(1, value.getId());
        // A null date or null string must go through bindNull, because bindString is only ever
        // called here with a non-null value; the same pattern repeats for each nullable column.
        final String _tmp = DateTimeConverter.dateTimeToString(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.dateTimeToString(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getReadingRequest() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReadingRequest());
        }
        if (value.getVariant() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVariant());
        }
        if (value.getReasonId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReasonId());
        }
      }
    };
    // Deletes match on id alone, so only getId of the passed model matters.
    this.__deletionAdapterOfAppointmentModel = new EntityDeletionOrUpdateAdapter<AppointmentModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Appointment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppointmentModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The id is bound twice: position 1 rewrites id to the same value and position 7 selects the
    // row, so an update never moves a row to a new key, while OR ABORT makes a constraint failure
    // abort the statement.
    this.__updateAdapterOfAppointmentModel = new EntityDeletionOrUpdateAdapter<AppointmentModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Appointment` SET `id` = ?,`start_date` = ?,`end_date` = ?,`reading_request_url` = ?,`variant` = ?,`reading_request_reason_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppointmentModel value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = DateTimeConverter.dateTimeToString(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.dateTimeToString(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getReadingRequest() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReadingRequest());
        }
        if (value.getVariant() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVariant());
        }
        if (value.getReasonId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReasonId());
        }
        stmt.bindLong(7, value.getId());
      }
    };
    // One compiled statement is shared across calls, so every acquire must be paired with a
    // release before the next caller can reuse it.
    this.__preparedStmtOfDeleteAppointmentsFromReadingRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a null argument the comparison NULL = reading_request_url is never true in SQL, so
        // no rows are deleted.
        final String _query = "DELETE FROM Appointment WHERE ? = reading_request_url";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final AppointmentModel... appointment) {
    // Each write first runs Room's check against a suspending transaction, then wraps the work so
    // all models are written or none: if any statement throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per passed model, in argument order.
      final long[] _result = __insertionAdapterOfAppointmentModel.insertAndReturnIdsArray(appointment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final AppointmentModel... appointment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the rows each model's DELETE changed, so a model whose id is absent
      // adds 0; deleting three models of which one is missing returns 2.
      _total += __deletionAdapterOfAppointmentModel.handleMultiple(appointment);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AppointmentModel... appointment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Counted the same way as delete: a model whose id matches no row contributes 0 to the
      // total.
      _total += __updateAdapterOfAppointmentModel.handleMultiple(appointment);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAppointmentsFromReadingRequest(final String readingRequestUrl) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens, and the release sits in the finally
    // after endTransaction so the shared statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppointmentsFromReadingRequest.acquire();
    if (readingRequestUrl == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, readingRequestUrl);
    }
    __db.beginTransaction();
    try {
      // Returns how many appointments pointed at the given reading request URL.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppointmentsFromReadingRequest.release(_stmt);
    }
  }

  @Override
  public int getAppointmentsCount() {
    final String _sql = "SELECT count(*) FROM Appointment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row, so the fallback of 0 only covers a cursor with no rows.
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
  public List<AppointmentModel> getAppointments() {
    // Rows come back ordered by the stored text of start_date, which is whatever
    // DateTimeConverter.dateTimeToString wrote.
    final String _sql = "SELECT * FROM Appointment ORDER BY start_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks a column, so a renamed column fails here rather than filling a field
      // with the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfReadingRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_request_url");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_request_reason_id");
      // The cursor's row count only sets the initial capacity; the loop adds one model per row.
      final List<AppointmentModel> _result = new ArrayList<AppointmentModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppointmentModel _item;
        _item = new AppointmentModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartDate);
        // DateTimeConverter.fromString turns the stored string back into a date, reversing the
        // conversion used when binding.
        _item.setStartDate(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        _item.setEndDate(DateTimeConverter.fromString(_tmp_1));
        final String _tmpReadingRequest;
        _tmpReadingRequest = _cursor.getString(_cursorIndexOfReadingRequest);
        _item.setReadingRequest(_tmpReadingRequest);
        final String _tmpVariant;
        _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
        _item.setVariant(_tmpVariant);
        final String _tmpReasonId;
        _tmpReasonId = _cursor.getString(_cursorIndexOfReasonId);
        _item.setReasonId(_tmpReasonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AppointmentWithAddress>> getOpenAppointments(
      final List<String> status) {
    // The IN list is built at call time because its length equals status.size(): for status ["a",
    // "b"] appendPlaceholders writes two placeholders, _argCount is 2, and the loop binds "a" at
    // index 1 and "b" at index 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT ");
    _stringBuilder.append("APPOINTMENT.*");
    // Only APPOINTMENT.* and the listed building columns are selected, so the cursor column "id"
    // is the appointment id and "url" is the building URL, which the index lookups below rely on.
    _stringBuilder.append(", BUILDINGS.city, BUILDINGS.street, BUILDINGS.street_number, BUILDINGS.zip_code, BUILDINGS.country, BUILDINGS.lat, BUILDINGS.lon, BUILDINGS.label, BUILDINGS.state, BUILDINGS.important_note, BUILDINGS.note, BUILDINGS.url FROM Appointment AS APPOINTMENT INNER JOIN Reading_Requests AS REQUESTS ON APPOINTMENT.reading_request_url == REQUESTS.url INNER JOIN Meters AS METERS ON METERS.url == REQUESTS.meter_url INNER JOIN Buildings AS BUILDINGS ON METERS.building == Buildings.url WHERE REQUESTS.status IN ( ");
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Grouping by building and by start and end times truncated to the minute folds that
    // building's appointments into one row when their times agree to the minute; starts at
    // 09:00:10 and 09:00:50 with equal ends give one row, and SQLite fills non-grouped columns
    // from one row of that group. Results sort by start date, then reason id descending, then
    // address.
    _stringBuilder.append(" ) GROUP BY METERS.building, strftime('%Y-%m-%dT%H:%M', APPOINTMENT.start_date), strftime('%Y-%m-%dT%H:%M', APPOINTMENT.end_date) ORDER BY APPOINTMENT.start_date, APPOINTMENT.reading_request_reason_id DESC, BUILDINGS.city, BUILDINGS.zip_code, BUILDINGS.street, BUILDINGS.street_number");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : status) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query reruns whenever Appointment, Reading_Requests, Meters or Buildings is invalidated,
    // and each run reuses the bound _statement, so it cannot be released after a single call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Appointment","Reading_Requests","Meters","Buildings"}, false, new Callable<List<AppointmentWithAddress>>() {
      @Override
      public List<AppointmentWithAddress> call() throws Exception {
        // Each run opens and closes its own cursor; only the cursor is closed here, not the
        // statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfReadingRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_request_url");
          final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final int _cursorIndexOfReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_request_reason_id");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfBuildingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final List<AppointmentWithAddress> _result = new ArrayList<AppointmentWithAddress>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppointmentWithAddress _item_1;
            _item_1 = new AppointmentWithAddress();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStartDate);
            _item_1.setStartDate(DateTimeConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
            _item_1.setEndDate(DateTimeConverter.fromString(_tmp_1));
            final String _tmpReadingRequest;
            _tmpReadingRequest = _cursor.getString(_cursorIndexOfReadingRequest);
            _item_1.setReadingRequest(_tmpReadingRequest);
            final String _tmpVariant;
            _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
            _item_1.setVariant(_tmpVariant);
            final String _tmpReasonId;
            _tmpReasonId = _cursor.getString(_cursorIndexOfReasonId);
            _item_1.setReasonId(_tmpReasonId);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item_1.setCity(_tmpCity);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            _item_1.setStreet(_tmpStreet);
            final String _tmpStreetNumber;
            _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
            _item_1.setStreetNumber(_tmpStreetNumber);
            final String _tmpZipCode;
            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            _item_1.setZipCode(_tmpZipCode);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _item_1.setCountry(_tmpCountry);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item_1.setLat(_tmpLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            _item_1.setLon(_tmpLon);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item_1.setLabel(_tmpLabel);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _item_1.setState(_tmpState);
            final String _tmpImportantNote;
            _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
            _item_1.setImportantNote(_tmpImportantNote);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item_1.setNote(_tmpNote);
            final String _tmpBuildingUrl;
            _tmpBuildingUrl = _cursor.getString(_cursorIndexOfBuildingUrl);
            _item_1.setBuildingUrl(_tmpBuildingUrl);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<AppointmentModel> getAppointmentsForReadingRequest(
      final String readingRequest) {
    // A null argument is bound as NULL, and reading_request_url == NULL matches nothing, giving an
    // empty list.
    final String _sql = "SELECT * FROM Appointment WHERE reading_request_url == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (readingRequest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, readingRequest);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfReadingRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_request_url");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_request_reason_id");
      final List<AppointmentModel> _result = new ArrayList<AppointmentModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppointmentModel _item;
        _item = new AppointmentModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartDate);
        _item.setStartDate(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        _item.setEndDate(DateTimeConverter.fromString(_tmp_1));
        final String _tmpReadingRequest;
        _tmpReadingRequest = _cursor.getString(_cursorIndexOfReadingRequest);
        _item.setReadingRequest(_tmpReadingRequest);
        final String _tmpVariant;
        _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
        _item.setVariant(_tmpVariant);
        final String _tmpReasonId;
        _tmpReasonId = _cursor.getString(_cursorIndexOfReasonId);
        _item.setReasonId(_tmpReasonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppointmentModel getEarliestAppointmentForBuilding(final String buildingUrl) {
    // Keeps appointments at the building whose request is in either postponed-notified status and
    // whose end date falls on a day after today, then takes the earliest start day. SQLite's
    // date('now') is UTC and the test compares whole days, so an appointment ending later today is
    // excluded; appointments starting the same day tie, and LIMIT 1 keeps one of them.
    final String _sql = "SELECT DISTINCT Appointment.id, Appointment.start_date, Appointment.end_date, Appointment.reading_request_url, Appointment.variant, Appointment.reading_request_reason_id FROM Appointment INNER JOIN Reading_Requests ON Appointment.reading_request_url == Reading_Requests.url INNER JOIN Meters ON Meters.url == Reading_Requests.meter_url WHERE Meters.building == ? " + 
        "  AND (Reading_Requests.status == 'postponed_notified' " + 
        " OR Reading_Requests.status == 'postponed_notified_retry') " + 
        " AND Appointment.end_date IS NOT NULL " + 
        " AND date(Appointment.end_date) > date('now') ORDER BY date(Appointment.start_date) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buildingUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buildingUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfReadingRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_request_url");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_request_reason_id");
      final AppointmentModel _result;
      // No matching row gives null, so callers must handle a missing appointment.
      if(_cursor.moveToFirst()) {
        _result = new AppointmentModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartDate);
        _result.setStartDate(DateTimeConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        _result.setEndDate(DateTimeConverter.fromString(_tmp_1));
        final String _tmpReadingRequest;
        _tmpReadingRequest = _cursor.getString(_cursorIndexOfReadingRequest);
        _result.setReadingRequest(_tmpReadingRequest);
        final String _tmpVariant;
        _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
        _result.setVariant(_tmpVariant);
        final String _tmpReasonId;
        _tmpReasonId = _cursor.getString(_cursorIndexOfReasonId);
        _result.setReasonId(_tmpReasonId);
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
