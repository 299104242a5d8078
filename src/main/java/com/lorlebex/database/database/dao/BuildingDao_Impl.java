/*
 * Reads and writes rows of the SQLite `Buildings` table as BuildingModel objects for a Room
 * database, and also reads aggregated BuildingExtended rows. Writes go through adapters built once
 * in the constructor: one for insert, one for delete, one for update, plus a shared statement that
 * deletes by url. Each write runs inside a database transaction, so a failure rolls the whole
 * batch back. Reads bind their arguments by position and look up cursor columns by name.
 * DateTimeConverter and JsonObjectConverters turn date and JSON columns into values and back. The
 * LiveData reads run their query again whenever the listed tables change, and keep their bound
 * query until the callback object is garbage collected.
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

import com.google.gson.JsonElement;
import com.lorlebex.database.database.converter.DateTimeConverter;
import com.lorlebex.database.database.converter.JsonObjectConverters;
import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.database.models.BuildingModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Concrete implementation of the abstract BuildingDao. All statements share the single
 * RoomDatabase passed to the constructor, and each bind block here must list its columns in the
 * same positional order as the SQL text it binds. The BuildingModel column list appears once for
 * insert and once for update, so a new column has to be added in both SQL strings, in both bind
 * methods and in every cursor mapping below.
 */
@SuppressWarnings("unchecked")
public final class BuildingDao_Impl extends BuildingDao {
    /**
     * Database every method runs on. It supplies the transactions, the query cursors and the
     * invalidation tracker that re-runs the LiveData reads.
     */
    private final RoomDatabase __db;

    /**
     * Inserts whole BuildingModel rows with INSERT OR REPLACE. Its bind method fills the 19
     * placeholders in the same order as the column list of its SQL.
     */
    private final EntityInsertionAdapter<BuildingModel> __insertionAdapterOfBuildingModel;

    /**
     * Deletes BuildingModel rows by primary key. Only the id of each entity is bound, so the other
     * field values of the passed objects do not matter.
     */
    private final EntityDeletionOrUpdateAdapter<BuildingModel> __deletionAdapterOfBuildingModel;

    /**
     * Overwrites every column of a row chosen by id. The id is bound twice: once as a column value
     * and once for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<BuildingModel> __updateAdapterOfBuildingModel;

    /**
     * Reusable compiled DELETE keyed on url. deleteByUrl acquires it before each use and releases
     * it afterwards, so concurrent callers never share one bound instance.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

    /**
     * Builds the three entity adapters and the shared statement against the given database.
     * Nothing is compiled here: each createQuery is only called when a statement is first needed.
     */
    public BuildingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBuildingModel = new EntityInsertionAdapter<BuildingModel>(__db) {
            @Override
            public String createQuery() {
                // On a conflict with a unique or primary key constraint, OR REPLACE deletes the
                // old row and inserts the new one, so inserting a building that already exists
                // overwrites it. nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign
                // the key itself when id is an auto-assigned integer primary key.
                return "INSERT OR REPLACE INTO `Buildings` (`id`,`owner`,`url`,`changed_hash`,`creation_date`,`last_modified_date`,`last_local_change`,`city`,`country`,`custom_data`,`important_note`,`label`,`lat`,`lon`,`note`,`state`,`street`,`street_number`,`zip_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BuildingModel value) {
                // The id is a primitive, so there is no null branch. A model that was never stored
                // and still holds 0 reaches the nullif above.
                stmt.bindLong(1, value.getId());
                // A nullable String column gets bindNull when the getter returns null, because
                // bindString does not accept null. The same pattern repeats for every text column
                // below.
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
                final String _tmp;
                // A DateTime is stored as text. The converter output decides whether NULL or a
                // string is bound, so a null DateTime is stored as SQL NULL only if the converter
                // returns null for it.
                _tmp = DateTimeConverter.dateTimeToString(value.getCreated());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = DateTimeConverter.dateTimeToString(value.getModified());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = DateTimeConverter.dateTimeToString(value.getLastLocalChange());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                if (value.getCity() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCity());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCountry());
                }
                final String _tmp_3;
                // custom_data is stored as the JSON text produced by JsonObjectConverters from the
                // model's JsonElement. Reads turn it back into a JsonElement with fromJson.
                _tmp_3 = JsonObjectConverters.jsonElementToString(value.getCustomData());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_3);
                }
                if (value.getImportantNote() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImportantNote());
                }
                if (value.getLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLabel());
                }
                // lat and lon are primitive doubles, so they are always bound as numbers. An unset
                // coordinate is stored as 0.0, never as NULL.
                stmt.bindDouble(13, value.getLat());
                stmt.bindDouble(14, value.getLon());
                if (value.getNote() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getNote());
                }
                if (value.getState() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getState());
                }
                if (value.getStreet() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getStreet());
                }
                if (value.getStreetNumber() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getStreetNumber());
                }
                if (value.getZipCode() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getZipCode());
                }
            }
        };
        this.__deletionAdapterOfBuildingModel = new EntityDeletionOrUpdateAdapter<BuildingModel>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id alone. Deleting a model whose id has no row affects 0
                // rows without an error, and that 0 shows up in the total that delete returns.
                return "DELETE FROM `Buildings` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BuildingModel value) {
                // Binds the single WHERE placeholder from the entity's primary key.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfBuildingModel = new EntityDeletionOrUpdateAdapter<BuildingModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation (for example a url clash, if url is
                // unique) fail the statement with an exception. The enclosing transaction in
                // update then rolls back the earlier rows of the batch too.
                return "UPDATE OR ABORT `Buildings` SET `id` = ?,`owner` = ?,`url` = ?,`changed_hash` = ?,`creation_date` = ?,`last_modified_date` = ?,`last_local_change` = ?,`city` = ?,`country` = ?,`custom_data` = ?,`important_note` = ?,`label` = ?,`lat` = ?,`lon` = ?,`note` = ?,`state` = ?,`street` = ?,`street_number` = ?,`zip_code` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BuildingModel value) {
                // Positions 1 to 19 follow the SET list in the order of the SQL text. Keeping this
                // order matters because the binding is purely positional.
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
                final String _tmp;
                _tmp = DateTimeConverter.dateTimeToString(value.getCreated());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = DateTimeConverter.dateTimeToString(value.getModified());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = DateTimeConverter.dateTimeToString(value.getLastLocalChange());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                if (value.getCity() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCity());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCountry());
                }
                final String _tmp_3;
                _tmp_3 = JsonObjectConverters.jsonElementToString(value.getCustomData());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_3);
                }
                if (value.getImportantNote() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImportantNote());
                }
                if (value.getLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLabel());
                }
                stmt.bindDouble(13, value.getLat());
                stmt.bindDouble(14, value.getLon());
                if (value.getNote() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getNote());
                }
                if (value.getState() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getState());
                }
                if (value.getStreet() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getStreet());
                }
                if (value.getStreetNumber() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getStreetNumber());
                }
                if (value.getZipCode() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getZipCode());
                }
                // Position 20 is the WHERE id. Because the same id is also written at position 1,
                // an update never moves a row to a different key.
                stmt.bindLong(20, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The url is the compared value on the left of `=`. A NULL bound here never
                // compares equal, so deleting with a null url removes nothing.
                final String _query = "DELETE FROM Buildings WHERE ? = url";
                return _query;
            }
        };
    }

    /**
     * Inserts all given buildings in one transaction and returns their row ids in argument order.
     * For a replaced row this is the new rowid. If any insert throws, none of them stay.
     */
    @Override
    public long[] insert(final BuildingModel... buildings) {
        // Room check that this blocking call is not made from inside a coroutine-based transaction
        // on this thread. Every synchronous method here starts with it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the insert statement once per building and collects each resulting rowid into
            // an array of the same length as the varargs.
            long[] _result = __insertionAdapterOfBuildingModel.insertAndReturnIdsArray(buildings);
            // Marks the transaction for commit. The actual commit happens in endTransaction, so an
            // exception thrown before this line makes endTransaction roll back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // In finally so the transaction is always closed: it commits when it was marked
            // successful and rolls back otherwise.
            __db.endTransaction();
        }
    }

    /**
     * Deletes each given building by id in one transaction. The result is the total number of rows
     * removed, e.g. three models of which one has no stored row gives 2.
     */
    @Override
    public int delete(final BuildingModel... buildings) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple binds and runs the DELETE for each entity and sums the affected-row
            // counts. The `+=` onto 0 leaves room for several adapters, but only one is used here.
            _total += __deletionAdapterOfBuildingModel.handleMultiple(buildings);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes every column of each given building, matching rows by id, inside one transaction.
     * Returns how many rows changed. Models whose id has no row count as 0 and are not inserted.
     */
    @Override
    public int update(final BuildingModel... buildings) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // Sums the per-entity affected rows of the UPDATE statement.
            _total += __updateAdapterOfBuildingModel.handleMultiple(buildings);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every row whose url equals the argument and returns the number removed. The shared
     * statement is acquired before the transaction and released last in finally.
     */
    @Override
    public int deleteByUrl(final String url) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the cached compiled statement when it is free, so repeated deletes do
        // not recompile the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrl.acquire();
        int _argIndex = 1;
        // A null url binds SQL NULL. Since `NULL = url` is never true, this path deletes 0 rows
        // and returns 0.
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the DELETE removed, and that number
            // becomes the result.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the statement goes back to the shared slot whether
            // the delete committed or threw.
            __preparedStmtOfDeleteByUrl.release(_stmt);
        }
    }

    /**
     * Loads every building with all of its columns, in the order SQLite returns them with no ORDER
     * BY. An empty table gives an empty list, never null.
     */
    @Override
    public List<BuildingModel> getBuildings() {
        final String _sql = "SELECT * FROM Buildings";
        // Takes a query object with 0 bind slots from Room's pool. It must be released in finally
        // to go back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query directly on the database. The false asks Room not to copy the cursor into
        // memory, and null means no cancellation signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a named column is missing, so a renamed column fails here rather than
            // returning wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
            final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
            final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
            // getCount is used only as the initial capacity of the list. The list still grows if
            // needed.
            final List<BuildingModel> _result = new ArrayList<BuildingModel>(_cursor.getCount());
            // moveToNext starts before the first row, so each iteration maps one row into a fresh
            // BuildingModel through its setters.
            while(_cursor.moveToNext()) {
                final BuildingModel _item;
                _item = new BuildingModel();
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
                final DateTime _tmpCreated;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreated);
                // The stored text goes back through DateTimeConverter.fromString, the read-side
                // counterpart of the dateTimeToString used when binding.
                _tmpCreated = DateTimeConverter.fromString(_tmp);
                _item.setCreated(_tmpCreated);
                final DateTime _tmpModified;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfModified);
                _tmpModified = DateTimeConverter.fromString(_tmp_1);
                _item.setModified(_tmpModified);
                final DateTime _tmpLastLocalChange;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
                _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_2);
                _item.setLastLocalChange(_tmpLastLocalChange);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _item.setCity(_tmpCity);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _item.setCountry(_tmpCountry);
                final JsonElement _tmpCustomData;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                // Parses the stored custom_data text back into a JsonElement.
                _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                _item.setCustomData(_tmpCustomData);
                final String _tmpImportantNote;
                _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                _item.setImportantNote(_tmpImportantNote);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item.setLabel(_tmpLabel);
                final double _tmpLat;
                // getDouble reads the numeric column straight into the primitive field.
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _item.setState(_tmpState);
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
            // Closing the cursor and then releasing the pooled query happens on both normal return
            // and exception.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the number of rows in Buildings. The fallback of 0 applies only if the cursor has no
     * row, which a count(*) query does not produce.
     */
    @Override
    public int getBuildingsCount() {
        final String _sql = "SELECT count(*) FROM Buildings";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) yields exactly one row, read from column 0.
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

    /**
     * Looks up one building by primary key and returns null when no row has that id.
     */
    @Override
    public BuildingModel getBuilding(final long id) {
        // In SQLite `==` is the same as `=`. The id is bound as a long, so no text conversion
        // takes place.
        final String _sql = "SELECT * FROM Buildings WHERE id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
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
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
            final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
            final BuildingModel _result;
            // Only the first row is mapped. Since id is the key there is at most one, and an empty
            // cursor leads to the null branch.
            if(_cursor.moveToFirst()) {
                _result = new BuildingModel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpOwner;
                _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                _result.setOwner(_tmpOwner);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpChangedHash;
                _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
                _result.setChangedHash(_tmpChangedHash);
                final DateTime _tmpCreated;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreated);
                _tmpCreated = DateTimeConverter.fromString(_tmp);
                _result.setCreated(_tmpCreated);
                final DateTime _tmpModified;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfModified);
                _tmpModified = DateTimeConverter.fromString(_tmp_1);
                _result.setModified(_tmpModified);
                final DateTime _tmpLastLocalChange;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
                _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_2);
                _result.setLastLocalChange(_tmpLastLocalChange);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _result.setCity(_tmpCity);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _result.setCountry(_tmpCountry);
                final JsonElement _tmpCustomData;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                _result.setCustomData(_tmpCustomData);
                final String _tmpImportantNote;
                _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                _result.setImportantNote(_tmpImportantNote);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _result.setLabel(_tmpLabel);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _result.setLon(_tmpLon);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _result.setNote(_tmpNote);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _result.setState(_tmpState);
                final String _tmpStreet;
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                _result.setStreet(_tmpStreet);
                final String _tmpStreetNumber;
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                _result.setStreetNumber(_tmpStreetNumber);
                final String _tmpZipCode;
                _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                _result.setZipCode(_tmpZipCode);
            } else {
                // The caller gets null, not an exception, for a missing id.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same lookup as getBuilding(long) but matched on url. If several rows share a url, the first
     * one SQLite returns is used.
     */
    @Override
    public BuildingModel getBuilding(final String buildingUrl) {
        final String _sql = "SELECT * FROM Buildings WHERE url == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url binds NULL, and `url == NULL` matches nothing, so the method returns null.
        if (buildingUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, buildingUrl);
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
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
            final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
            final BuildingModel _result;
            if(_cursor.moveToFirst()) {
                _result = new BuildingModel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpOwner;
                _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                _result.setOwner(_tmpOwner);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpChangedHash;
                _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
                _result.setChangedHash(_tmpChangedHash);
                final DateTime _tmpCreated;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreated);
                _tmpCreated = DateTimeConverter.fromString(_tmp);
                _result.setCreated(_tmpCreated);
                final DateTime _tmpModified;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfModified);
                _tmpModified = DateTimeConverter.fromString(_tmp_1);
                _result.setModified(_tmpModified);
                final DateTime _tmpLastLocalChange;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
                _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_2);
                _result.setLastLocalChange(_tmpLastLocalChange);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _result.setCity(_tmpCity);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _result.setCountry(_tmpCountry);
                final JsonElement _tmpCustomData;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                _result.setCustomData(_tmpCustomData);
                final String _tmpImportantNote;
                _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                _result.setImportantNote(_tmpImportantNote);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _result.setLabel(_tmpLabel);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _result.setLon(_tmpLon);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _result.setNote(_tmpNote);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _result.setState(_tmpState);
                final String _tmpStreet;
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                _result.setStreet(_tmpStreet);
                final String _tmpStreetNumber;
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                _result.setStreetNumber(_tmpStreetNumber);
                final String _tmpZipCode;
                _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                _result.setZipCode(_tmpZipCode);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Observable form of getBuilding(String). It emits the mapped row, or null when none matches,
     * each time the query runs.
     */
    @Override
    public LiveData<BuildingModel> getBuildingLiveData(final String buildingUrl) {
        final String _sql = "SELECT * FROM Buildings WHERE url == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (buildingUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, buildingUrl);
        }
        // createLiveData runs the callable when the LiveData becomes active and runs it again
        // whenever the Buildings table is invalidated by a write. The false means the query is not
        // wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Buildings"}, false, new Callable<BuildingModel>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public BuildingModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
                    final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
                    final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
                    final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
                    final BuildingModel _result;
                    if(_cursor.moveToFirst()) {
                        _result = new BuildingModel();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpOwner;
                        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        _result.setOwner(_tmpOwner);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _result.setUrl(_tmpUrl);
                        final String _tmpChangedHash;
                        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
                        _result.setChangedHash(_tmpChangedHash);
                        final DateTime _tmpCreated;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCreated);
                        _tmpCreated = DateTimeConverter.fromString(_tmp);
                        _result.setCreated(_tmpCreated);
                        final DateTime _tmpModified;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfModified);
                        _tmpModified = DateTimeConverter.fromString(_tmp_1);
                        _result.setModified(_tmpModified);
                        final DateTime _tmpLastLocalChange;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
                        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_2);
                        _result.setLastLocalChange(_tmpLastLocalChange);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        _result.setCity(_tmpCity);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        _result.setCountry(_tmpCountry);
                        final JsonElement _tmpCustomData;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                        _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                        _result.setCustomData(_tmpCustomData);
                        final String _tmpImportantNote;
                        _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                        _result.setImportantNote(_tmpImportantNote);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        _result.setLabel(_tmpLabel);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        _result.setLat(_tmpLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        _result.setLon(_tmpLon);
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        _result.setNote(_tmpNote);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        _result.setState(_tmpState);
                        final String _tmpStreet;
                        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        _result.setStreet(_tmpStreet);
                        final String _tmpStreetNumber;
                        _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                        _result.setStreetNumber(_tmpStreetNumber);
                        final String _tmpZipCode;
                        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                        _result.setZipCode(_tmpZipCode);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run. The statement stays bound for the next
                    // invalidation.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Loads a light view of every building holding only id, lat, lon, url and changed_hash. The
     * other BuildingModel fields are never set here, so callers must not rely on them.
     */
    @Override
    public List<BuildingModel> getBuildingHashes() {
        // Selecting five columns keeps the cursor small. The index lookups below must name exactly
        // these columns.
        final String _sql = "SELECT id, lat, lon, url, changed_hash FROM Buildings";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
            final List<BuildingModel> _result = new ArrayList<BuildingModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BuildingModel _item;
                // Each item is a new BuildingModel filled from just these five columns.
                _item = new BuildingModel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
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

    /**
     * Returns one building per distinct (city, street) pair, carrying id, lat, lon, city and
     * street.
     */
    @Override
    public List<BuildingModel> getLocationBuildings() {
        // GROUP BY collapses each city and street pair into one row. id, lat and lon are not
        // aggregated, so SQLite takes them from one row of the group that it picks. Two buildings
        // on the same street therefore yield one entry, with the coordinates of only one of them.
        final String _sql = "SELECT DISTINCT id, lat, lon, city, street FROM Buildings GROUP BY city, street";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final List<BuildingModel> _result = new ArrayList<BuildingModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BuildingModel _item;
                _item = new BuildingModel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _item.setCity(_tmpCity);
                final String _tmpStreet;
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                _item.setStreet(_tmpStreet);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the buildings that have at least one reading request matching a status list and a
     * tour list, optionally narrowed to one city and one street. The SQL is built at call time
     * because each list needs one `?` per element.
     */
    @Override
    public List<BuildingModel> getBuildings(final List<String> readingRequestStatuses,
            final List<String> readingRequestTours, final String selectedCity,
            final String selectedStreet) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The inner join keeps only buildings whose url appears as Reading_Requests.building.
        // DISTINCT removes the copies a building would otherwise get for each matching request,
        // because only Buildings columns are selected.
        _stringBuilder.append("SELECT DISTINCT Buildings.id, Buildings.owner, Buildings.url, Buildings.changed_hash, Buildings.last_local_change, Buildings.creation_date, Buildings.last_modified_date, Buildings.city, Buildings.country, Buildings.custom_data, Buildings.important_note, Buildings.label, Buildings.lat, Buildings.lon, Buildings.note, Buildings.state, Buildings.street, Buildings.street_number, Buildings.zip_code FROM Buildings INNER JOIN Reading_Requests ON Reading_Requests.building = Buildings.url WHERE Reading_Requests.status IN (");
        final int _inputSize = readingRequestStatuses.size();
        // Writes one `?` per status, comma separated. For example, two statuses give `IN (?,?)`.
        // An empty list gives `IN ()`, which SQLite treats as false, so no rows come back.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // If the tour list contains the literal string ALL, this test is true and the tour filter
        // is switched off. Otherwise only requests whose tour is in the list pass.
        _stringBuilder.append(" AND ('ALL' IN (");
        final int _inputSize_1 = readingRequestTours.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        // The same tour list is expanded a second time for the tour column, so the tours are bound
        // twice below.
        _stringBuilder.append(" OR Reading_Requests.tour IN (");
        final int _inputSize_2 = readingRequestTours.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
        _stringBuilder.append("))");
        // `? IS NULL OR city = ?` uses the city twice: a null selectedCity makes the first test
        // true and turns the filter off, and a value compares with Buildings.city. The street
        // clause works the same way.
        _stringBuilder.append("AND (");
        _stringBuilder.append("?");
        _stringBuilder.append(" IS NULL OR Buildings.city = ");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        _stringBuilder.append(" AND (");
        _stringBuilder.append("?");
        _stringBuilder.append(" IS NULL OR Buildings.street = ");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One slot per status, two per tour and four for the city and street. For 2 statuses and 1
        // tour this is 2 + 2 + 1 + 1 = 8 slots.
        final int _argCount = 2 + _inputSize + 2 + _inputSize_1 + _inputSize_2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Statuses fill slots 1 to n in list order. A null element binds NULL, which never matches
        // in IN.
        int _argIndex = 1;
        for (String _item : readingRequestStatuses) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The first tour copy starts right after the statuses. With 2 statuses and 1 tour it fills
        // slot 3.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : readingRequestTours) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex ++;
        }
        // The second tour copy follows the first. In the same example it fills slot 4 for `tour IN
        // (...)`.
        _argIndex = 1 + _inputSize + _inputSize_1;
        for (String _item_2 : readingRequestTours) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex ++;
        }
        // The city goes to the two slots after the tours (5 and 6 in the example): first for the
        // IS NULL test, then for the comparison.
        _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
        if (selectedCity == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedCity);
        }
        _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2;
        if (selectedCity == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedCity);
        }
        // The street takes the last two slots (7 and 8 in the example), in the same order as the
        // city.
        _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
        if (selectedStreet == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedStreet);
        }
        _argIndex = 4 + _inputSize + _inputSize_1 + _inputSize_2;
        if (selectedStreet == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedStreet);
        }
        __db.assertNotSuspendingTransaction();
        // The query runs once, synchronously, with the fully bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
            // The SELECT lists last_local_change before creation_date, unlike `SELECT *`. Looking
            // columns up by name makes that order irrelevant to the mapping.
            final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
            final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
            // Each distinct building row becomes one fully populated BuildingModel.
            final List<BuildingModel> _result = new ArrayList<BuildingModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BuildingModel _item_3;
                _item_3 = new BuildingModel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_3.setId(_tmpId);
                final String _tmpOwner;
                _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                _item_3.setOwner(_tmpOwner);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item_3.setUrl(_tmpUrl);
                final String _tmpChangedHash;
                _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
                _item_3.setChangedHash(_tmpChangedHash);
                final DateTime _tmpLastLocalChange;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfLastLocalChange);
                _tmpLastLocalChange = DateTimeConverter.fromString(_tmp);
                _item_3.setLastLocalChange(_tmpLastLocalChange);
                final DateTime _tmpCreated;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCreated);
                _tmpCreated = DateTimeConverter.fromString(_tmp_1);
                _item_3.setCreated(_tmpCreated);
                final DateTime _tmpModified;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfModified);
                _tmpModified = DateTimeConverter.fromString(_tmp_2);
                _item_3.setModified(_tmpModified);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _item_3.setCity(_tmpCity);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _item_3.setCountry(_tmpCountry);
                final JsonElement _tmpCustomData;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                _item_3.setCustomData(_tmpCustomData);
                final String _tmpImportantNote;
                _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                _item_3.setImportantNote(_tmpImportantNote);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item_3.setLabel(_tmpLabel);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item_3.setLat(_tmpLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item_3.setLon(_tmpLon);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item_3.setNote(_tmpNote);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _item_3.setState(_tmpState);
                final String _tmpStreet;
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                _item_3.setStreet(_tmpStreet);
                final String _tmpStreetNumber;
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                _item_3.setStreetNumber(_tmpStreetNumber);
                final String _tmpZipCode;
                _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                _item_3.setZipCode(_tmpZipCode);
                _result.add(_item_3);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData form of the status, tour, city and street query above, with identical SQL building
     * and slot layout. The result list is recomputed whenever Buildings or Reading_Requests
     * change.
     */
    @Override
    public LiveData<List<BuildingModel>> getBuildingsLiveData(final List<String> readingRequestStatuses,
            final List<String> readingRequestTours, final String selectedCity,
            final String selectedStreet) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT DISTINCT Buildings.id, Buildings.owner, Buildings.url, Buildings.changed_hash, Buildings.last_local_change, Buildings.creation_date, Buildings.last_modified_date, Buildings.city, Buildings.country, Buildings.custom_data, Buildings.important_note, Buildings.label, Buildings.lat, Buildings.lon, Buildings.note, Buildings.state, Buildings.street, Buildings.street_number, Buildings.zip_code FROM Buildings INNER JOIN Reading_Requests ON Reading_Requests.building = Buildings.url WHERE Reading_Requests.status IN (");
        final int _inputSize = readingRequestStatuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" AND ('ALL' IN (");
        final int _inputSize_1 = readingRequestTours.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        _stringBuilder.append(" OR Reading_Requests.tour IN (");
        final int _inputSize_2 = readingRequestTours.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
        _stringBuilder.append("))");
        _stringBuilder.append("AND (");
        _stringBuilder.append("?");
        _stringBuilder.append(" IS NULL OR Buildings.city = ");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        _stringBuilder.append(" AND (");
        _stringBuilder.append("?");
        _stringBuilder.append(" IS NULL OR Buildings.street = ");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 2 + _inputSize + 2 + _inputSize_1 + _inputSize_2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : readingRequestStatuses) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize;
        for (String _item_1 : readingRequestTours) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize + _inputSize_1;
        for (String _item_2 : readingRequestTours) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
        if (selectedCity == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedCity);
        }
        _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2;
        if (selectedCity == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedCity);
        }
        _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
        if (selectedStreet == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedStreet);
        }
        _argIndex = 4 + _inputSize + _inputSize_1 + _inputSize_2;
        if (selectedStreet == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedStreet);
        }
        // Both joined tables are watched, so a change to a reading request's status or tour also
        // refreshes the list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Buildings","Reading_Requests"}, false, new Callable<List<BuildingModel>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<BuildingModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
                    final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
                    final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
                    final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
                    final List<BuildingModel> _result = new ArrayList<BuildingModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final BuildingModel _item_3;
                        _item_3 = new BuildingModel();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item_3.setId(_tmpId);
                        final String _tmpOwner;
                        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        _item_3.setOwner(_tmpOwner);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item_3.setUrl(_tmpUrl);
                        final String _tmpChangedHash;
                        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
                        _item_3.setChangedHash(_tmpChangedHash);
                        final DateTime _tmpLastLocalChange;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfLastLocalChange);
                        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp);
                        _item_3.setLastLocalChange(_tmpLastLocalChange);
                        final DateTime _tmpCreated;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreated);
                        _tmpCreated = DateTimeConverter.fromString(_tmp_1);
                        _item_3.setCreated(_tmpCreated);
                        final DateTime _tmpModified;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfModified);
                        _tmpModified = DateTimeConverter.fromString(_tmp_2);
                        _item_3.setModified(_tmpModified);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        _item_3.setCity(_tmpCity);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        _item_3.setCountry(_tmpCountry);
                        final JsonElement _tmpCustomData;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                        _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                        _item_3.setCustomData(_tmpCustomData);
                        final String _tmpImportantNote;
                        _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                        _item_3.setImportantNote(_tmpImportantNote);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        _item_3.setLabel(_tmpLabel);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        _item_3.setLat(_tmpLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        _item_3.setLon(_tmpLon);
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        _item_3.setNote(_tmpNote);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        _item_3.setState(_tmpState);
                        final String _tmpStreet;
                        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        _item_3.setStreet(_tmpStreet);
                        final String _tmpStreetNumber;
                        _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                        _item_3.setStreetNumber(_tmpStreetNumber);
                        final String _tmpZipCode;
                        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                        _item_3.setZipCode(_tmpZipCode);
                        _result.add(_item_3);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns the buildings among the given urls that have at least one reading request with one
     * of the given statuses. Either list being empty produces `IN ()` and so an empty result.
     */
    @Override
    public List<BuildingModel> getBuildings(final List<String> readingRequestStatuses,
            final List<String> buildingUrls) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT DISTINCT Buildings.id, Buildings.owner, Buildings.url, Buildings.changed_hash, Buildings.last_local_change, Buildings.creation_date, Buildings.last_modified_date, Buildings.city, Buildings.country, Buildings.custom_data, Buildings.important_note, Buildings.label, Buildings.lat, Buildings.lon, Buildings.note, Buildings.state, Buildings.street, Buildings.street_number, Buildings.zip_code FROM Buildings INNER JOIN Reading_Requests ON Reading_Requests.building = Buildings.url WHERE Reading_Requests.status IN (");
        final int _inputSize = readingRequestStatuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The url filter applies to Buildings.url directly. Buildings without a matching request
        // are still left out by the inner join.
        _stringBuilder.append(" AND Buildings.url IN (");
        final int _inputSize_1 = buildingUrls.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No fixed slots: statuses and then urls. For 3 statuses and 2 urls the slots are 1–3 and
        // 4–5.
        final int _argCount = 0 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : readingRequestStatuses) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The urls start right after the last status slot.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : buildingUrls) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
            final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
            final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
            final List<BuildingModel> _result = new ArrayList<BuildingModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BuildingModel _item_2;
                _item_2 = new BuildingModel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_2.setId(_tmpId);
                final String _tmpOwner;
                _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                _item_2.setOwner(_tmpOwner);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item_2.setUrl(_tmpUrl);
                final String _tmpChangedHash;
                _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
                _item_2.setChangedHash(_tmpChangedHash);
                final DateTime _tmpLastLocalChange;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfLastLocalChange);
                _tmpLastLocalChange = DateTimeConverter.fromString(_tmp);
                _item_2.setLastLocalChange(_tmpLastLocalChange);
                final DateTime _tmpCreated;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCreated);
                _tmpCreated = DateTimeConverter.fromString(_tmp_1);
                _item_2.setCreated(_tmpCreated);
                final DateTime _tmpModified;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfModified);
                _tmpModified = DateTimeConverter.fromString(_tmp_2);
                _item_2.setModified(_tmpModified);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _item_2.setCity(_tmpCity);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _item_2.setCountry(_tmpCountry);
                final JsonElement _tmpCustomData;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                _item_2.setCustomData(_tmpCustomData);
                final String _tmpImportantNote;
                _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                _item_2.setImportantNote(_tmpImportantNote);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item_2.setLabel(_tmpLabel);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item_2.setLat(_tmpLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item_2.setLon(_tmpLon);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item_2.setNote(_tmpNote);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _item_2.setState(_tmpState);
                final String _tmpStreet;
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                _item_2.setStreet(_tmpStreet);
                final String _tmpStreetNumber;
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                _item_2.setStreetNumber(_tmpStreetNumber);
                final String _tmpZipCode;
                _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                _item_2.setZipCode(_tmpZipCode);
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData form of getBuildings(statuses, urls). It re-runs when either joined table changes.
     */
    @Override
    public LiveData<List<BuildingModel>> getBuildingsLiveData(final List<String> readingRequestStatuses,
            final List<String> buildingUrls) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT DISTINCT Buildings.id, Buildings.owner, Buildings.url, Buildings.changed_hash, Buildings.last_local_change, Buildings.creation_date, Buildings.last_modified_date, Buildings.city, Buildings.country, Buildings.custom_data, Buildings.important_note, Buildings.label, Buildings.lat, Buildings.lon, Buildings.note, Buildings.state, Buildings.street, Buildings.street_number, Buildings.zip_code FROM Buildings INNER JOIN Reading_Requests ON Reading_Requests.building = Buildings.url WHERE Reading_Requests.status IN (");
        final int _inputSize = readingRequestStatuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" AND Buildings.url IN (");
        final int _inputSize_1 = buildingUrls.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : readingRequestStatuses) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize;
        for (String _item_1 : buildingUrls) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex ++;
        }
        // Because Reading_Requests is watched, a request whose status changes into or out of the
        // list makes a building appear or disappear.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Buildings","Reading_Requests"}, false, new Callable<List<BuildingModel>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<BuildingModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
                    final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
                    final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
                    final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
                    final List<BuildingModel> _result = new ArrayList<BuildingModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final BuildingModel _item_2;
                        _item_2 = new BuildingModel();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item_2.setId(_tmpId);
                        final String _tmpOwner;
                        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        _item_2.setOwner(_tmpOwner);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item_2.setUrl(_tmpUrl);
                        final String _tmpChangedHash;
                        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
                        _item_2.setChangedHash(_tmpChangedHash);
                        final DateTime _tmpLastLocalChange;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfLastLocalChange);
                        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp);
                        _item_2.setLastLocalChange(_tmpLastLocalChange);
                        final DateTime _tmpCreated;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreated);
                        _tmpCreated = DateTimeConverter.fromString(_tmp_1);
                        _item_2.setCreated(_tmpCreated);
                        final DateTime _tmpModified;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfModified);
                        _tmpModified = DateTimeConverter.fromString(_tmp_2);
                        _item_2.setModified(_tmpModified);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        _item_2.setCity(_tmpCity);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        _item_2.setCountry(_tmpCountry);
                        final JsonElement _tmpCustomData;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                        _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                        _item_2.setCustomData(_tmpCustomData);
                        final String _tmpImportantNote;
                        _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                        _item_2.setImportantNote(_tmpImportantNote);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        _item_2.setLabel(_tmpLabel);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        _item_2.setLat(_tmpLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        _item_2.setLon(_tmpLon);
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        _item_2.setNote(_tmpNote);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        _item_2.setState(_tmpState);
                        final String _tmpStreet;
                        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        _item_2.setStreet(_tmpStreet);
                        final String _tmpStreetNumber;
                        _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                        _item_2.setStreetNumber(_tmpStreetNumber);
                        final String _tmpZipCode;
                        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                        _item_2.setZipCode(_tmpZipCode);
                        _result.add(_item_2);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Finds the building that a reading request points to, through Reading_Requests.building, and
     * returns null when the request url is unknown or null.
     */
    @Override
    public BuildingModel getBuildingForReadingRequest(final String readingRequestUrl) {
        // LIMIT 1 together with the single-row mapping below means that only the first match is
        // used.
        final String _sql = "SELECT DISTINCT Buildings.id, Buildings.owner, Buildings.url, Buildings.changed_hash, Buildings.last_local_change, Buildings.creation_date, Buildings.last_modified_date, Buildings.city, Buildings.country, Buildings.custom_data, Buildings.important_note, Buildings.label, Buildings.lat, Buildings.lon, Buildings.note, Buildings.state, Buildings.street, Buildings.street_number, Buildings.zip_code FROM Buildings INNER JOIN Reading_Requests ON Reading_Requests.building = Buildings.url WHERE Reading_Requests.url == ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (readingRequestUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, readingRequestUrl);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
            final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
            final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
            final BuildingModel _result;
            if(_cursor.moveToFirst()) {
                _result = new BuildingModel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpOwner;
                _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                _result.setOwner(_tmpOwner);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpChangedHash;
                _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
                _result.setChangedHash(_tmpChangedHash);
                final DateTime _tmpLastLocalChange;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfLastLocalChange);
                _tmpLastLocalChange = DateTimeConverter.fromString(_tmp);
                _result.setLastLocalChange(_tmpLastLocalChange);
                final DateTime _tmpCreated;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCreated);
                _tmpCreated = DateTimeConverter.fromString(_tmp_1);
                _result.setCreated(_tmpCreated);
                final DateTime _tmpModified;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfModified);
                _tmpModified = DateTimeConverter.fromString(_tmp_2);
                _result.setModified(_tmpModified);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _result.setCity(_tmpCity);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _result.setCountry(_tmpCountry);
                final JsonElement _tmpCustomData;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                _result.setCustomData(_tmpCustomData);
                final String _tmpImportantNote;
                _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                _result.setImportantNote(_tmpImportantNote);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _result.setLabel(_tmpLabel);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _result.setLon(_tmpLon);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _result.setNote(_tmpNote);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _result.setState(_tmpState);
                final String _tmpStreet;
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                _result.setStreet(_tmpStreet);
                final String _tmpStreetNumber;
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                _result.setStreetNumber(_tmpStreetNumber);
                final String _tmpZipCode;
                _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                _result.setZipCode(_tmpZipCode);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Observable form of getBuildingForReadingRequest. It emits null whenever no building is
     * linked to the request.
     */
    @Override
    public LiveData<BuildingModel> getBuildingForReadingRequestLiveData(
            final String readingRequestUrl) {
        final String _sql = "SELECT DISTINCT Buildings.id, Buildings.owner, Buildings.url, Buildings.changed_hash, Buildings.last_local_change, Buildings.creation_date, Buildings.last_modified_date, Buildings.city, Buildings.country, Buildings.custom_data, Buildings.important_note, Buildings.label, Buildings.lat, Buildings.lon, Buildings.note, Buildings.state, Buildings.street, Buildings.street_number, Buildings.zip_code FROM Buildings INNER JOIN Reading_Requests ON Reading_Requests.building = Buildings.url WHERE Reading_Requests.url == ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (readingRequestUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, readingRequestUrl);
        }
        // Watching Reading_Requests as well means that re-pointing the request to another building
        // emits the new building.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Buildings","Reading_Requests"}, false, new Callable<BuildingModel>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public BuildingModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfChangedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "changed_hash");
                    final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_change");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
                    final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
                    final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
                    final BuildingModel _result;
                    if(_cursor.moveToFirst()) {
                        _result = new BuildingModel();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpOwner;
                        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        _result.setOwner(_tmpOwner);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _result.setUrl(_tmpUrl);
                        final String _tmpChangedHash;
                        _tmpChangedHash = _cursor.getString(_cursorIndexOfChangedHash);
                        _result.setChangedHash(_tmpChangedHash);
                        final DateTime _tmpLastLocalChange;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfLastLocalChange);
                        _tmpLastLocalChange = DateTimeConverter.fromString(_tmp);
                        _result.setLastLocalChange(_tmpLastLocalChange);
                        final DateTime _tmpCreated;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreated);
                        _tmpCreated = DateTimeConverter.fromString(_tmp_1);
                        _result.setCreated(_tmpCreated);
                        final DateTime _tmpModified;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfModified);
                        _tmpModified = DateTimeConverter.fromString(_tmp_2);
                        _result.setModified(_tmpModified);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        _result.setCity(_tmpCity);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        _result.setCountry(_tmpCountry);
                        final JsonElement _tmpCustomData;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                        _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                        _result.setCustomData(_tmpCustomData);
                        final String _tmpImportantNote;
                        _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                        _result.setImportantNote(_tmpImportantNote);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        _result.setLabel(_tmpLabel);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        _result.setLat(_tmpLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        _result.setLon(_tmpLon);
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        _result.setNote(_tmpNote);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        _result.setState(_tmpState);
                        final String _tmpStreet;
                        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        _result.setStreet(_tmpStreet);
                        final String _tmpStreetNumber;
                        _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                        _result.setStreetNumber(_tmpStreetNumber);
                        final String _tmpZipCode;
                        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                        _result.setZipCode(_tmpZipCode);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Selects full rows whose changed_hash is NULL and whose url does not start with TEMP. These
     * are the rows that unchangedHash would not report as unchanged.
     */
    @Override
    public List<BuildingModel> getBuildingsToUpdate() {
        // In LIKE, `_` matches any one character and `%` any run, so `'TEMP_%%'` matches TEMP
        // followed by at least one character. NOT LIKE excludes those rows, and a NULL url makes
        // the test NULL, so such rows are excluded as well.
        final String _sql = "SELECT * FROM Buildings WHERE changed_hash IS NULL AND url NOT LIKE 'TEMP_%%'";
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
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
            final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
            final List<BuildingModel> _result = new ArrayList<BuildingModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BuildingModel _item;
                _item = new BuildingModel();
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
                final DateTime _tmpCreated;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreated);
                _tmpCreated = DateTimeConverter.fromString(_tmp);
                _item.setCreated(_tmpCreated);
                final DateTime _tmpModified;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfModified);
                _tmpModified = DateTimeConverter.fromString(_tmp_1);
                _item.setModified(_tmpModified);
                final DateTime _tmpLastLocalChange;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
                _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_2);
                _item.setLastLocalChange(_tmpLastLocalChange);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _item.setCity(_tmpCity);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _item.setCountry(_tmpCountry);
                final JsonElement _tmpCustomData;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                _item.setCustomData(_tmpCustomData);
                final String _tmpImportantNote;
                _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                _item.setImportantNote(_tmpImportantNote);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item.setLabel(_tmpLabel);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _item.setState(_tmpState);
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
     * Selects full rows whose url starts with TEMP followed by at least one more character. These
     * are the rows that getBuildingsToUpdate leaves out.
     */
    @Override
    public List<BuildingModel> getBuildingsToUpload() {
        // LIKE in SQLite is case-insensitive for ASCII by default, so a url starting with temp in
        // lower case matches too.
        final String _sql = "SELECT * FROM Buildings WHERE url LIKE 'TEMP_%%'";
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
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
            final int _cursorIndexOfImportantNote = CursorUtil.getColumnIndexOrThrow(_cursor, "important_note");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
            final List<BuildingModel> _result = new ArrayList<BuildingModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BuildingModel _item;
                _item = new BuildingModel();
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
                final DateTime _tmpCreated;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreated);
                _tmpCreated = DateTimeConverter.fromString(_tmp);
                _item.setCreated(_tmpCreated);
                final DateTime _tmpModified;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfModified);
                _tmpModified = DateTimeConverter.fromString(_tmp_1);
                _item.setModified(_tmpModified);
                final DateTime _tmpLastLocalChange;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfLastLocalChange);
                _tmpLastLocalChange = DateTimeConverter.fromString(_tmp_2);
                _item.setLastLocalChange(_tmpLastLocalChange);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _item.setCity(_tmpCity);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _item.setCountry(_tmpCountry);
                final JsonElement _tmpCustomData;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCustomData);
                _tmpCustomData = JsonObjectConverters.fromJson(_tmp_3);
                _item.setCustomData(_tmpCustomData);
                final String _tmpImportantNote;
                _tmpImportantNote = _cursor.getString(_cursorIndexOfImportantNote);
                _item.setImportantNote(_tmpImportantNote);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item.setLabel(_tmpLabel);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _item.setState(_tmpState);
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
     * Observable count of rows with a NULL changed_hash. Unlike getBuildingsToUpdate it does not
     * exclude TEMP urls, so the count can be larger than that list.
     */
    @Override
    public LiveData<Integer> getBuildingsToUpdateCountLiveData() {
        // Only Buildings is watched, so any write to that table makes the count run again.
        final String _sql = "SELECT COUNT(*) FROM Buildings WHERE changed_hash IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"Buildings"}, false, new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // The result type is a nullable Integer. Null comes out only when there is no
                    // row or column 0 is NULL, and COUNT(*) returns one non-null row.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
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
        });
    }

    /**
     * Emits one BuildingExtended per building that has a reading request with a listed status in
     * the chosen tours, optionally limited to a city and street. Each item carries request counts
     * and the earliest upcoming postponed appointment, sorted by address.
     */
    @Override
    public LiveData<List<BuildingExtended>> getBuildingExtendedLiveData(
            final List<String> readingRequestStatuses, final List<String> tourUrls,
            final String selectedCity, final String selectedStreet) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // totalCount counts distinct request urls, so duplicated join rows do not inflate it.
        // doneCount counts joined rows whose status is success, success_selfservice, rejected or
        // rejected_selfservice. startDate and endDate are the earliest appointment dates, and MIN
        // skips NULLs, so both stay NULL when no appointment joins.
        _stringBuilder.append("SELECT DISTINCT b.id, b.url, b.city, b.custom_data, b.label, b.note, b.street, b.street_number, COUNT(DISTINCT r.url) AS totalCount, SUM(CASE WHEN r.status = 'success' OR r.status = 'success_selfservice' OR r.status = 'rejected' OR r.status = 'rejected_selfservice' THEN 1 ELSE 0 END) AS doneCount, MIN(a.start_date) AS startDate, MIN(a.end_date) AS endDate, SUM(CASE WHEN r.status IN (");
        final int _inputSize = readingRequestStatuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Appointments join only for requests with status postponed_notified or
        // postponed_notified_retry, and only if end_date parses as a date and is after SQLite's
        // current UTC date. Because done statuses never join appointments, their rows are not
        // multiplied, and doneCount is exact.
        _stringBuilder.append(") THEN 1 ELSE 0 END) AS status_count FROM Buildings b LEFT JOIN (SELECT url, building, status, tour FROM Reading_Requests) r ON r.building = b.url LEFT JOIN (SELECT reading_request_url, start_date, end_date FROM Appointment WHERE date(Appointment.end_date) IS NOT NULL AND Appointment.end_date > date('now')) a ON a.reading_request_url = r.url AND (r.status = 'postponed_notified' OR r.status = 'postponed_notified_retry') WHERE ('ALL' IN (");
        final int _inputSize_1 = tourUrls.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(") OR r.tour IN (");
        final int _inputSize_2 = tourUrls.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
        // The WHERE tour test runs before grouping, so the counts include only requests in the
        // chosen tours (or all requests when ALL is listed). HAVING status_count > 0 drops
        // buildings with no request in a listed status, and the city and street tests also run on
        // the grouped rows.
        _stringBuilder.append(")) GROUP BY b.id HAVING status_count > 0 AND (");
        _stringBuilder.append("?");
        _stringBuilder.append(" IS NULL OR b.city = ");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        _stringBuilder.append("  AND (");
        _stringBuilder.append("?");
        _stringBuilder.append(" IS NULL OR b.street = ");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        // Sorts house numbers numerically first: CAST turns "2", "2a" and "10" into 2, 2 and 10,
        // so the order is 2, 2a, 10. Plain text order would put 10 first. Equal numbers fall back
        // to text order.
        _stringBuilder.append(" ORDER BY city, street, CAST(street_number AS INTEGER), street_number ASC");
        final String _sql = _stringBuilder.toString();
        // The slots follow the order in the SQL: statuses inside the SUM, both tour copies, then
        // city and street twice each. With 2 statuses and 1 tour that is 2 + 2 + 1 + 1 + 2 = 8.
        final int _argCount = _inputSize + 2 + _inputSize_1 + _inputSize_2 + 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // The statuses come first because their placeholders sit in the SELECT list, before any
        // WHERE placeholder in the SQL text.
        int _argIndex = 1;
        for (String _item : readingRequestStatuses) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize;
        // The first tour copy fills the `'ALL' IN (...)` test.
        for (String _item_1 : tourUrls) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize + _inputSize_1;
        // The second copy fills `r.tour IN (...)`. Both copies must have the same length because
        // both sizes come from the same list.
        for (String _item_2 : tourUrls) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
        // The city is bound into the HAVING clause's `? IS NULL OR b.city = ?`. Passing null keeps
        // every city.
        if (selectedCity == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedCity);
        }
        _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2;
        if (selectedCity == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedCity);
        }
        _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
        // The street fills the last two slots. A null street keeps every street.
        if (selectedStreet == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedStreet);
        }
        _argIndex = 4 + _inputSize + _inputSize_1 + _inputSize_2;
        if (selectedStreet == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, selectedStreet);
        }
        // Appointment is watched too, so a new or moved appointment updates startDate and endDate
        // without any change to the buildings.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Buildings","Reading_Requests","Appointment"}, false, new Callable<List<BuildingExtended>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<BuildingExtended> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
                    final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
                    final int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneCount");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final List<BuildingExtended> _result = new ArrayList<BuildingExtended>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final BuildingExtended _item;
                        _item = new BuildingExtended();
                        // The id is read as an int into BuildingExtended, unlike the long used for
                        // BuildingModel ids.
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.url = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        _item.city = _tmpCity;
                        final JsonElement _tmpCustomData;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCustomData);
                        _tmpCustomData = JsonObjectConverters.fromJson(_tmp);
                        _item.setCustomData(_tmpCustomData);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        _item.setLabel(_tmpLabel);
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        _item.setNote(_tmpNote);
                        final String _tmpStreet;
                        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        _item.setStreet(_tmpStreet);
                        final String _tmpStreetNumber;
                        _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                        _item.setStreetNumber(_tmpStreetNumber);
                        final int _tmpTotalCount;
                        // totalCount and doneCount are plain ints. doneCount is 0 when no joined
                        // request has a done status, since the CASE yields 0 for those rows.
                        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                        _item.setTotalCount(_tmpTotalCount);
                        final int _tmpDoneCount;
                        _tmpDoneCount = _cursor.getInt(_cursorIndexOfDoneCount);
                        _item.setDoneCount(_tmpDoneCount);
                        final DateTime _tmpStartDate;
                        final String _tmp_1;
                        // startDate and endDate go through the same DateTimeConverter as the
                        // BuildingModel dates. A NULL MIN gives a null string to convert.
                        _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
                        _tmpStartDate = DateTimeConverter.fromString(_tmp_1);
                        _item.setStartDate(_tmpStartDate);
                        final DateTime _tmpEndDate;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
                        _tmpEndDate = DateTimeConverter.fromString(_tmp_2);
                        _item.setEndDate(_tmpEndDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Same aggregation as the tour-based variant, but limited to a list of building urls and with
     * no tour, city or street filter. The counts cover all of each building's requests.
     */
    @Override
    public LiveData<List<BuildingExtended>> getBuildingExtendedLiveData(
            final List<String> readingRequestStatuses, final List<String> buildingUrls) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT DISTINCT b.id, b.url, b.city, b.custom_data, b.label, b.note, b.street, b.street_number, COUNT(DISTINCT r.url) AS totalCount, SUM(CASE WHEN r.status = 'success' OR r.status = 'success_selfservice' OR r.status = 'rejected' OR r.status = 'rejected_selfservice' THEN 1 ELSE 0 END) AS doneCount, MIN(a.start_date) AS startDate, MIN(a.end_date) AS endDate, SUM(CASE WHEN r.status IN (");
        final int _inputSize = readingRequestStatuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // This variant's request subquery drops the tour column. The url test sits in HAVING after
        // grouping, so a building outside the list still has its counts computed before it is
        // removed.
        _stringBuilder.append(") THEN 1 ELSE 0 END) AS status_count FROM Buildings b LEFT JOIN (SELECT url, building, status FROM Reading_Requests) r ON r.building = b.url LEFT JOIN (SELECT reading_request_url, start_date, end_date FROM Appointment WHERE date(Appointment.end_date) IS NOT NULL AND Appointment.end_date > date('now')) a ON a.reading_request_url = r.url AND (r.status = 'postponed_notified' OR r.status = 'postponed_notified_retry') GROUP BY b.id HAVING status_count > 0 AND b.url IN (");
        final int _inputSize_1 = buildingUrls.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        _stringBuilder.append(" ORDER BY city, street, CAST(street_number AS INTEGER), street_number ASC");
        final String _sql = _stringBuilder.toString();
        // The statuses fill slots 1 to n and the urls follow, e.g. 2 statuses and 3 urls give
        // slots 1–2 and 3–5. The `0 +` marks that there are no fixed slots.
        final int _argCount = _inputSize + 0 + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : readingRequestStatuses) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize;
        for (String _item_1 : buildingUrls) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex ++;
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"Buildings","Reading_Requests","Appointment"}, false, new Callable<List<BuildingExtended>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<BuildingExtended> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
                    final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
                    final int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneCount");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final List<BuildingExtended> _result = new ArrayList<BuildingExtended>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final BuildingExtended _item;
                        _item = new BuildingExtended();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.url = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        _item.city = _tmpCity;
                        final JsonElement _tmpCustomData;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCustomData);
                        _tmpCustomData = JsonObjectConverters.fromJson(_tmp);
                        _item.setCustomData(_tmpCustomData);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        _item.setLabel(_tmpLabel);
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        _item.setNote(_tmpNote);
                        final String _tmpStreet;
                        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        _item.setStreet(_tmpStreet);
                        final String _tmpStreetNumber;
                        _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                        _item.setStreetNumber(_tmpStreetNumber);
                        final int _tmpTotalCount;
                        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                        _item.setTotalCount(_tmpTotalCount);
                        final int _tmpDoneCount;
                        _tmpDoneCount = _cursor.getInt(_cursorIndexOfDoneCount);
                        _item.setDoneCount(_tmpDoneCount);
                        final DateTime _tmpStartDate;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
                        _tmpStartDate = DateTimeConverter.fromString(_tmp_1);
                        _item.setStartDate(_tmpStartDate);
                        final DateTime _tmpEndDate;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
                        _tmpEndDate = DateTimeConverter.fromString(_tmp_2);
                        _item.setEndDate(_tmpEndDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Tells whether any building has exactly this city value. `=` is case-sensitive for text by
     * default, and a null city binds NULL, which matches nothing, so the result is false.
     */
    @Override
    public boolean hasCity(final String city) {
        // EXISTS stops at the first match and always returns one row holding 1 or 0.
        final String _sql = "SELECT EXISTS (SELECT 1 FROM Buildings WHERE city = ? LIMIT 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (city == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, city);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                // Converts the 0/1 integer from EXISTS into a boolean.
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Tells whether some building has both this street and this city. Either argument being null
     * makes the comparison fail, so the result is false.
     */
    @Override
    public boolean hasStreetInCity(final String street, final String city) {
        final String _sql = "SELECT EXISTS (SELECT 1 FROM Buildings WHERE street = ? AND city = ? LIMIT 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (street == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, street);
        }
        // The slots follow the SQL: street in slot 1, city in slot 2.
        _argIndex = 2;
        if (city == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, city);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the id of a building with this url whose changed_hash is non-NULL and non-empty, or
     * 0 when no such row exists. Callers can thus treat 0 as "not unchanged". If several rows
     * match, the first one SQLite returns is used.
     */
    @Override
    public long unchangedHash(final String url) {
        // `changed_hash NOT NULL` is SQLite shorthand for IS NOT NULL. Together with `!= ''` it
        // excludes both missing and empty hashes.
        final String _sql = "SELECT id FROM Buildings WHERE ? = url AND changed_hash NOT NULL AND changed_hash != ''";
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
                // 0 serves as the not-found marker. A stored row whose id is 0 would look the
                // same.
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * True only if exactly one row has this id and its last_local_change equals the given value's
     * stored text form. With `IS`, a null DateTime matches a NULL column instead of failing as `=`
     * would.
     */
    @Override
    public boolean unchangedDate(final long id, final DateTime value) {
        // count(*) IS 1 yields 1 or 0. With id as the key this is 1 when the row exists and its
        // date matches, and 0 otherwise.
        final String _sql = "SELECT count(*) IS 1 FROM Buildings WHERE ? = id AND last_local_change IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        final String _tmp;
        // The DateTime is converted with the same converter the adapters use for writing, so the
        // text comparison matches what insert and update stored.
        _tmp = DateTimeConverter.dateTimeToString(value);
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
                // Converts the 0/1 result into a boolean. The false fallback only applies to an
                // empty cursor, which count(*) does not produce.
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
}
