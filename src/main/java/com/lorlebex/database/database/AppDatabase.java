/*
 * Defines the app's Room database: its table layouts as a chain of SQL migrations, the one shared
 * instance, and a few upkeep helpers. init builds the instance with every migration in
 * ALL_MIGRATIONS plus a callback, and instance() then hands it out, throwing if init has not run.
 * When Room upgrades an existing file it runs the needed migrations in version order, and each one
 * records in the static fields migratedFrom and migratedTo which versions it covered. When the
 * database opens, the callback wraps those two numbers in DatabaseInformationImpl and passes them
 * to the listener, which learns from it which model classes need synchronizing.
 * createUpdatedTrigger installs the same last_local_change triggers for fresh databases and for
 * upgraded ones.
 */
package com.lorlebex.database.database;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorlebex.database.database.dao.AnnotationDao;
import com.lorlebex.database.database.dao.AppointmentDao;
import com.lorlebex.database.database.dao.BuildingDao;
import com.lorlebex.database.database.dao.DatabaseDao;
import com.lorlebex.database.database.dao.DeleteReadingsDao;
import com.lorlebex.database.database.dao.ImageMetaDao;
import com.lorlebex.database.database.dao.MeterDao;
import com.lorlebex.database.database.dao.ReadingDao;
import com.lorlebex.database.database.dao.ReadingRequestDao;
import com.lorlebex.database.database.dao.RectangleDao;
import com.lorlebex.database.database.dao.StorageDao;
import com.lorlebex.database.database.dao.TourDao;
import com.lorlebex.database.interfaces.DatabaseInformation;
import com.lorlebex.database.interfaces.DatabaseOpenListener;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.tools.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Room database of the app. Each schema change is handled by a static Migration field
 * (like MIGRATION_1_2) that is registered in {@link #ALL_MIGRATIONS}.
 */
public abstract class AppDatabase extends RoomDatabase
{
    /**
     * SQLite strftime format (quoted) of the last_local_change timestamps.
     */
    private static final String LOCAL_CHANGE_DATETIME_FORMAT = "'%Y-%m-%dT%H:%M:%fZ'";
    /**
     * File name given to Room.databaseBuilder in init; Room opens the database file under this
     * name, or creates it if it does not exist.
     */
    private static final String DATABASE_NAME = "pixometer.db";

    /**
     * Set by init and returned by instance(); it stays null until init runs, and a second init
     * call replaces it with a newly built database.
     */
    private static AppDatabase _instance;
    /**
     * Version the first executed migration started from, or -1 when no migration has run in this
     * process. Only the first migration of a chain writes it, because each migration checks for -1
     * before setting it; for an upgrade from 3 to 6 it ends as 3.
     */
    private static int migratedFrom = -1;
    /**
     * Target version of the most recently executed migration, or -1 if none ran; every migration
     * overwrites it, so after the steps 3 to 4, 4 to 5 and 5 to 6 it holds 6.
     */
    private static int migratedTo = -1;

    /**
     * Version 1 to 2 adds the Reading_Requests table and five location and description columns on
     * Meters.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            // Shared bookkeeping at the top of every migration: migratedFrom keeps the start of
            // the first step, migratedTo moves on with each step, and DatabaseInformationImpl
            // reads both when the database opens.
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            // The if not exists clause leaves an existing table of that name untouched instead of
            // failing the step; every column here is nullable, including the four real expected
            // value columns that the next step makes not null.
            database.execSQL(
                    "create table if not exists Reading_Requests " +
                            "( id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "delegate text, " +
                            "max_expected_value real, " +
                            "max_expected_value_second_tariff real, " +
                            "min_expected_value real, " +
                            "min_expected_value_second_tariff real, " +
                            "owner text, " +
                            "planned_reading_date text, " +
                            "planned_reading_date_end text, " +
                            "changed_hash text, " +
                            "url text, " +
                            "meter_url text, " +
                            "reading_url text, " +
                            "UNIQUE(url))"
            );

            // SQLite appends each added column at the end of the table, and rows already present
            // get null in it.
            database.execSQL("alter table Meters add column address text;");
            database.execSQL("alter table Meters add column city text;");
            database.execSQL("alter table Meters add column label text;");
            database.execSQL("alter table Meters add column meter_description text;");
            database.execSQL("alter table Meters add column zip_code text;");
        }
    };

    /**
     * Version 2 to 3 first empties the data tables, then rebuilds Annotations, Image_Meta, Meters,
     * Readings, Reading_Requests, Rectangles and Delete_Readings by renaming, creating, copying
     * and dropping. SQLite's ALTER TABLE cannot add not null constraints to existing columns, so
     * each table is recreated under its old name with the new definition and the old copy is
     * dropped afterwards.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            // Runs before the rebuilds, so every copy statement below works on empty tables; the
            // sqlite_sequence reset inside it also makes autoincrement ids start over for new
            // rows.
            deleteDatabaseVersion2Data(database);

            // The rename frees the name Annotations for the new definition while the old rows stay
            // reachable as Annotations_orig until the copy is done.
            database.execSQL("alter table Annotations rename to Annotations_orig");
            database.execSQL(
                    "create table Annotations " +
                            "( id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "meaning text, " +
                            "text text, " +
                            "image INTEGER not null, " +
                            "has_local_modifications INTEGER not null)"
            );
            // select * copies by position, so this works only while the new table has the same
            // number of columns in the same order as the old one; adding or reordering a column in
            // either definition would break the copy.
            database.execSQL("insert into Annotations select * from Annotations_orig");
            database.execSQL("drop table Annotations_orig");

            database.execSQL("alter table Image_Meta rename to Image_Meta_orig");
            database.execSQL(
                    "create table Image_Meta " +
                            "( id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "image text, " +
                            "image_download text, " +
                            "camera_model text, " +
                            "flash INTEGER not null, " +
                            "frame_number INTEGER not null, " +
                            "seconds_since_detection real not null, " +
                            "seconds_since_start real not null, " +
                            "lat real not null, " +
                            "lng real not null, " +
                            "os_version text, " +
                            "lorlebex_version text, " +
                            "image_path text, " +
                            "has_local_modifications INTEGER not null, " +
                            "UNIQUE(image))"
            );
            database.execSQL("insert into Image_Meta select * from Image_Meta_orig");
            database.execSQL("drop table Image_Meta_orig");
            // Room compares the schema after migration with the schema it expects, so index names
            // must follow its index_Table_column form exactly; this one covers the UNIQUE image
            // column.
            database.execSQL("CREATE UNIQUE INDEX `index_Image_Meta_image` ON Image_Meta(`image`);");

            database.execSQL("alter table Meters rename to Meters_orig");
            database.execSQL(
                    "create table Meters" +
                            " (id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "owner text, " +
                            "url text, " +
                            "changed_hash text, " +
                            "creation_date text, " +
                            "last_modified_date text, " +
                            "appearance text, " +
                            "fraction_digits INTEGER not null, " +
                            "is_double_tariff INTEGER not null, " +
                            "meter_location text, " +
                            "meter_identifier text, " +
                            "physical_medium text, " +
                            "physical_unit text, " +
                            "integer_digits INTEGER not null, " +
                            "register_order text, " +
                            "has_local_modifications INTEGER not null, " +
                            "address text, " +
                            "city text, " +
                            "label text, " +
                            "meter_description text, " +
                            "zip_code text, " +
                            "UNIQUE(url))"
            );
            // Meters gets an explicit column list because the old table also holds the five
            // columns appended by the 1 to 2 step; only the listed columns are copied, so address,
            // city, label, meter_description and zip_code start as null in the new rows.
            database.execSQL(
                    "insert into Meters (" +
                            "id, " +
                            "owner, " +
                            "url, " +
                            "changed_hash, " +
                            "creation_date, " +
                            "last_modified_date, " +
                            "appearance, " +
                            "fraction_digits, " +
                            "is_double_tariff, " +
                            "meter_location, " +
                            "meter_identifier, " +
                            "physical_medium, " +
                            "physical_unit, " +
                            "integer_digits, " +
                            "register_order, " +
                            "has_local_modifications) " +
                            "select " +
                            "id, " +
                            "owner, " +
                            "url, " +
                            "changed_hash, " +
                            "creation_date, " +
                            "last_modified_date, " +
                            "appearance, " +
                            "fraction_digits, " +
                            "is_double_tariff, " +
                            "meter_location, " +
                            "meter_identifier, " +
                            "physical_medium, " +
                            "physical_unit, " +
                            "integer_digits, " +
                            "register_order, " +
                            "has_local_modifications " +
                            "from Meters_orig"
            );
            database.execSQL("drop table Meters_orig");
            database.execSQL("CREATE UNIQUE INDEX `index_Meters_url` ON Meters(`url`);");

            database.execSQL("alter table Readings rename to Readings_orig");
            database.execSQL(
                    "create table Readings " +
                            "( id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "applying_person text, " +
                            "image_meta_id INTEGER not null default 0, " +
                            "image_second_tariff_meta_id INTEGER not null default 0, " +
                            "meter text, " +
                            "meter_id INTEGER not null, " +
                            "url text, " +
                            "changed_hash text, " +
                            "created text, " +
                            "modified text, " +
                            "applied_method text, " +
                            "reading_date text, " +
                            "value text, " +
                            "value_second_tariff text, " +
                            "provided_fraction_digits INTEGER not null, " +
                            "provided_fraction_digits_second_tariff INTEGER not null, " +
                            "has_local_modifications INTEGER not null, " +
                            "UNIQUE(url))"
            );
            // insert or replace makes a second row with an url already present replace the first
            // instead of aborting the whole migration; rows whose url is null never collide, since
            // SQLite treats each null as distinct under a UNIQUE constraint.
            database.execSQL("insert or replace into Readings select * from Readings_orig");

            database.execSQL("drop table Readings_orig");
            database.execSQL("CREATE UNIQUE INDEX `index_Readings_url` ON Readings(`url`);");

            database.execSQL("alter table Reading_Requests rename to Reading_Requests_orig");
            database.execSQL(
                    "create table Reading_Requests " +
                            "( id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "delegate text, " +
                            "max_expected_value real not null, " +
                            "max_expected_value_second_tariff real not null, " +
                            "min_expected_value real not null, " +
                            "min_expected_value_second_tariff real not null, " +
                            "owner text, " +
                            "planned_reading_date text, " +
                            "planned_reading_date_end text, " +
                            "changed_hash text, " +
                            "url text, " +
                            "meter_url text, " +
                            "reading_url text, " +
                            "UNIQUE(url))"
            );
            database.execSQL(
                    "insert into Reading_Requests (" +
                            "id, " +
                            "delegate, " +
                            "max_expected_value, " +
                            "max_expected_value_second_tariff, " +
                            "min_expected_value, " +
                            "min_expected_value_second_tariff, " +
                            "owner, " +
                            "planned_reading_date, " +
                            "planned_reading_date_end, " +
                            "changed_hash, " +
                            "url, " +
                            "meter_url, " +
                            "reading_url) " +
                            "select " +
                            "id, " +
                            "delegate, " +
                            "max_expected_value, " +
                            "max_expected_value_second_tariff, " +
                            "min_expected_value, " +
                            "min_expected_value_second_tariff, " +
                            "owner, " +
                            "planned_reading_date, " +
                            "planned_reading_date_end, " +
                            "changed_hash, " +
                            "url, " +
                            "meter_url, " +
                            "reading_url " +
                            "from Reading_Requests_orig"
            );
            database.execSQL("drop table Reading_Requests_orig");
            database.execSQL("CREATE UNIQUE INDEX `index_Reading_Requests_url` ON Reading_Requests(`url`);");

            database.execSQL("alter table Rectangles rename to Rectangles_orig");
            database.execSQL(
                    "create table Rectangles " +
                            "( id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "annotation_id INTEGER not null, " +
                            "angle real not null, " +
                            "center_x INTEGER not null, " +
                            "center_y INTEGER not null, " +
                            "height INTEGER not null, " +
                            "width INTEGER not null, " +
                            "sharpness real not null, " +
                            "confidence real not null, " +
                            "has_local_modifications INTEGER not null, " +
                            "UNIQUE(annotation_id))"
            );
            database.execSQL("insert into Rectangles select * from Rectangles_orig");
            database.execSQL("drop table Rectangles_orig");
            database.execSQL("CREATE UNIQUE INDEX `index_Rectangles_annotation_id` ON Rectangles(`annotation_id`);");

            database.execSQL("alter table Delete_Readings rename to Delete_Readings_orig");
            // Delete_Readings holds only url, which serves as primary key and unique key at once;
            // the explicit index below carries the name Room expects.
            database.execSQL(
                    "create table Delete_Readings " +
                            "( url text PRIMARY KEY not null, " +
                            "UNIQUE(url))"
            );
            database.execSQL("insert into Delete_Readings select * from Delete_Readings_orig");
            database.execSQL("drop table Delete_Readings_orig");
            database.execSQL("CREATE UNIQUE INDEX `index_Delete_Readings_url` ON Delete_Readings(`url`);");
        }
    };

    /**
     * Version 3 to 4 adds the Buildings, Appointment and Tours tables, reshapes Reading_Requests,
     * Meters and Readings by rebuilding them and then appending new columns, and gives Image_Meta
     * an obis column.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            // new building table
            database.execSQL(
                    "create table Buildings " +
                            "( id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "owner text, " +
                            "url text, " +
                            "changed_hash text, " +
                            "creation_date text, " +
                            "last_modified_date text, " +
                            "city text, " +
                            "country text, " +
                            "custom_data text, " +
                            "important_note text, " +
                            "label text, " +
                            "lat real not null, " +
                            "lon real not null, " +
                            "note text, " +
                            "state text, " +
                            "street text, " +
                            "street_number text, " +
                            "zip_code text)"
            );
            // Buildings has no UNIQUE clause in its definition, so this unique index is what stops
            // two buildings from sharing an url.
            database.execSQL("CREATE UNIQUE INDEX `index_Buildings_url` ON Buildings(`url`);");

            // new appointment table
            database.execSQL("create table Appointment ( id INTEGER PRIMARY KEY AUTOINCREMENT not null, start_date text, end_date text, reading_request_url text )");
            // Non-unique, so one reading request url may be referenced by several appointments.
            database.execSQL("CREATE INDEX `index_Appointment_reading_request_url` ON Appointment(`reading_request_url`);");

            // new tour table
            database.execSQL(
                    "create table Tours " +
                            "( id INTEGER PRIMARY KEY AUTOINCREMENT not null, owner text, " +
                            "url text, changed_hash text, creation_date text, " +
                            "last_modified_date text, delegate text, custom_data text, " +
                            "due_date text, label text, start_date text, description text)"
            );

            // update the ReadingRequest table
            database.execSQL("DROP INDEX `index_Reading_Requests_url`;");
            // The index was dropped just above because SQLite index names are global and a renamed
            // table keeps its indexes; without the drop, creating index_Reading_Requests_url on
            // the new table would fail with a name clash.
            database.execSQL("alter table Reading_Requests rename to Reading_Requests_orig");
            database.execSQL(
                    "create table Reading_Requests " +
                            "( id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "delegate text, " +
                            "owner text, " +
                            "planned_reading_date text, " +
                            "planned_reading_date_end text, " +
                            "changed_hash text, " +
                            "url text, " +
                            "meter_url text, " +
                            "reading_url text, " +
                            "UNIQUE(url))");
            // Created before the copy, unlike Meters below, where the old index goes away with
            // drop table Meters_orig and is only then recreated.
            database.execSQL("CREATE UNIQUE INDEX `index_Reading_Requests_url` ON Reading_Requests(`url`);");

            // The four real expected value columns are not carried over; the text columns
            // max_expected_values and min_expected_values are appended after the copy instead and
            // start as null.
            database.execSQL(
                    "insert into Reading_Requests (" +
                            "id, " +
                            "delegate, " +
                            "owner, " +
                            "planned_reading_date, " +
                            "planned_reading_date_end, " +
                            "changed_hash, " +
                            "url, " +
                            "meter_url, " +
                            "reading_url) " +
                            "select " +
                            "id, " +
                            "delegate, " +
                            "owner, " +
                            "planned_reading_date, " +
                            "planned_reading_date_end, " +
                            "changed_hash, " +
                            "url, " +
                            "meter_url, " +
                            "reading_url " +
                            "from Reading_Requests_orig"
            );
            database.execSQL("drop table Reading_Requests_orig");

            // Each appended column is nullable text, so existing rows simply get null and no
            // default is needed.
            database.execSQL("alter table Reading_Requests add column tour text;");
            database.execSQL("alter table Reading_Requests add column status text;");
            database.execSQL("alter table Reading_Requests add column custom_data text;");
            database.execSQL("alter table Reading_Requests add column protocol text;");
            database.execSQL("alter table Reading_Requests add column max_expected_values text;");
            database.execSQL("alter table Reading_Requests add column min_expected_values text;");
            database.execSQL("alter table Reading_Requests add column note text;");

            // update the meter table
            database.execSQL("alter table Meters rename to Meters_orig");
            // This Meters definition leaves out is_double_tariff, address, city and zip_code and
            // adds lat and lon as not null.
            database.execSQL(
                    "create table Meters" +
                            " (id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "owner text, " +
                            "url text, " +
                            "changed_hash text, " +
                            "creation_date text, " +
                            "last_modified_date text, " +
                            "appearance text, " +
                            "fraction_digits INTEGER not null, " +
                            "meter_location text, " +
                            "meter_identifier text, " +
                            "physical_medium text, " +
                            "physical_unit text, " +
                            "integer_digits INTEGER not null, " +
                            "register_order text, " +
                            "has_local_modifications INTEGER not null, " +
                            "label text, " +
                            "meter_description text, " +
                            "lat real not null, " +
                            "lon real not null, " +
                            "UNIQUE(url))"
            );
            // The select supplies the constant 0 for lat and lon, since the old table has no such
            // columns and null would violate their not null constraint.
            database.execSQL(
                    "insert into Meters (" +
                            "id, " +
                            "owner, " +
                            "url, " +
                            "changed_hash, " +
                            "creation_date, " +
                            "last_modified_date, " +
                            "appearance, " +
                            "fraction_digits, " +
                            "meter_location, " +
                            "meter_identifier, " +
                            "physical_medium, " +
                            "physical_unit, " +
                            "integer_digits, " +
                            "register_order, " +
                            "has_local_modifications, " +
                            "label, " +
                            "meter_description, " +
                            "lat, " +
                            "lon) " +
                            "select " +
                            "id, " +
                            "owner, " +
                            "url, " +
                            "changed_hash, " +
                            "creation_date, " +
                            "last_modified_date, " +
                            "appearance, " +
                            "fraction_digits, " +
                            "meter_location, " +
                            "meter_identifier, " +
                            "physical_medium, " +
                            "physical_unit, " +
                            "integer_digits, " +
                            "register_order, " +
                            "has_local_modifications, " +
                            "label, " +
                            "meter_description, " +
                            "0, " +
                            "0 " +
                            "from Meters_orig"
            );
            database.execSQL("drop table Meters_orig");
            database.execSQL("CREATE UNIQUE INDEX `index_Meters_url` ON Meters(`url`);");

            database.execSQL("alter table Meters add column note text;");
            database.execSQL("alter table Meters add column custom_data text;");
            database.execSQL("alter table Meters add column obis_codes text;");
            database.execSQL("alter table Meters add column barcode_id text;");
            database.execSQL("alter table Meters add column building text;");

            // update the reading table
            database.execSQL("DROP INDEX `index_Readings_url`;");
            // Same drop, rename and recreate order as for Reading_Requests above; the image meta
            // ids, applied method, value and fraction digit columns are left out, so their data is
            // not copied.
            database.execSQL("alter table Readings rename to Readings_orig");
            database.execSQL(
                    "create table Readings " +
                            "( id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "applying_person text, " +
                            "meter text, " +
                            "meter_id INTEGER not null, " +
                            "url text, " +
                            "changed_hash text, " +
                            "created text, " +
                            "modified text, " +
                            "reading_date text, " +
                            "has_local_modifications INTEGER not null, " +
                            "UNIQUE(url))");
            database.execSQL("CREATE UNIQUE INDEX `index_Readings_url` ON Readings(`url`);");

            // insert or replace handles duplicate urls the same way as in the 2 to 3 step: a later
            // row with the same url replaces the earlier one.
            database.execSQL(
                    "insert or replace into Readings (" +
                            "id, " +
                            "applying_person, " +
                            "meter, " +
                            "meter_id, " +
                            "url, " +
                            "changed_hash, " +
                            "created, " +
                            "modified, " +
                            "reading_date, " +
                            "has_local_modifications) " +
                            "select " +
                            "id, " +
                            "applying_person, " +
                            "meter, " +
                            "meter_id, " +
                            "url, " +
                            "changed_hash, " +
                            "created, " +
                            "modified, " +
                            "reading_date, " +
                            "has_local_modifications " +
                            "from Readings_orig"
            );
            database.execSQL("drop table Readings_orig");

            // The text columns appended here start as null for every existing reading.
            database.execSQL("alter table Readings add column image_meta_ids text;");
            database.execSQL("alter table Readings add column results text;");
            database.execSQL("alter table Readings add column note text;");

            database.execSQL("alter table Image_Meta add column obis text;");
        }
    };

    /**
     * Version 4 to 5 adds columns to Appointment, Meters, Readings, Reading_Requests and
     * Image_Meta, links each reading request to its reading by id, and turns the Readings url
     * index into a non-unique one.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            // SQLite accepts a not null column in ALTER TABLE ADD COLUMN only with a non-null
            // default, which is why type and the later reading_id and serverId columns carry one;
            // existing appointments get type 1.
            database.execSQL("alter table Appointment add column `type` INTEGER NOT NULL default 1;");
            database.execSQL("alter table Meters add column `metering_code` text;");

            database.execSQL("alter table Readings add column `custom_data` text;");

            database.execSQL("alter table Reading_Requests add column `reading_id` INTEGER NOT NULL default 0;");
            // Fills reading_id from the Readings row whose url equals the request's reading_url. A
            // request pointing to a reading with id 42 gets 42; with no matching reading the
            // subquery yields null and ifnull turns that into 0; requests whose reading_url is
            // null keep the column default 0.
            database.execSQL("update Reading_Requests set reading_id = ifnull((select id from Readings where Reading_Requests.reading_url = url), 0) WHERE reading_url IS NOT NULL;");
            database.execSQL("alter table Reading_Requests add column `reason` text;");

            // The index keeps its name but loses its unique flag, so the index Room checks on
            // Readings url must now be a plain one.
            database.execSQL("DROP INDEX `index_Readings_url`;");
            database.execSQL("CREATE INDEX `index_Readings_url` ON Readings(`url`);");

            database.execSQL("alter table Image_Meta add column `serverId` INTEGER NOT NULL default 0;");
        }
    };

    /**
     * Version 5 to 6 copies each meter's building onto the reading requests for that meter.
     */
    private static final Migration MIGRATION_5_6 = new Migration(5, 6)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            database.execSQL("alter table Reading_Requests add column building text;");
            // Correlated subquery on meter_url: a request with no matching meter, or whose meter
            // has no building, gets null, and the unique index on Meters url ensures that at most
            // one meter matches.
            database.execSQL("update Reading_Requests set building = (select building from Meters where Reading_Requests.meter_url = url);");
        }
    };

    /**
     * Version 6 to 7 rebuilds Meters without meter_location; every other column is copied by name
     * into the new column order.
     */
    private static final Migration MIGRATION_6_7 = new Migration(6, 7)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            database.execSQL("alter table Meters rename to Meters_orig");
            database.execSQL(
                    "create table Meters" +
                            " (id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "owner text, " +
                            "url text, " +
                            "changed_hash text, " +
                            "creation_date text, " +
                            "last_modified_date text, " +
                            "appearance text, " +
                            "fraction_digits INTEGER not null, " +
                            "note text, " +
                            "meter_identifier text, " +
                            "barcode_id text, " +
                            "physical_medium text, " +
                            "physical_unit text, " +
                            "integer_digits INTEGER not null, " +
                            "register_order text, " +
                            "has_local_modifications INTEGER not null, " +
                            "label text, " +
                            "meter_description text, " +
                            "building text, " +
                            "lat real not null, " +
                            "lon real not null, " +
                            "custom_data text, " +
                            "obis_codes text, " +
                            "metering_code text, " +
                            "UNIQUE(url))"
            );
            // The insert side has no column list, so the select list must follow the new table's
            // column order exactly; reading each column by name from Meters_orig makes the copy
            // independent of the old order.
            database.execSQL(
                    "insert into Meters select " +
                            "id," +
                            "owner," +
                            "url," +
                            "changed_hash," +
                            "creation_date," +
                            "last_modified_date," +
                            "appearance," +
                            "fraction_digits," +
                            "note," +
                            "meter_identifier," +
                            "barcode_id," +
                            "physical_medium," +
                            "physical_unit," +
                            "integer_digits," +
                            "register_order," +
                            "has_local_modifications," +
                            "label," +
                            "meter_description," +
                            "building," +
                            "lat," +
                            "lon," +
                            "custom_data," +
                            "obis_codes," +
                            "metering_code " +
                            "from Meters_orig");
            database.execSQL("drop table Meters_orig");
            // Meters_orig took the old index with it when it was dropped, so the name is free to
            // reuse here.
            database.execSQL("CREATE UNIQUE INDEX index_Meters_url ON Meters(url);");
        }
    };

    /**
     * Version 7 to 8 appends a last_local_change text column to Tours, Buildings, Meters, Readings
     * and Reading_Requests and installs the trigger that stamps it when a row is updated.
     */
    private static final Migration MIGRATION_7_8 = new Migration(7, 8)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            database.execSQL("alter table Tours add column last_local_change text;");
            database.execSQL("alter table Buildings add column last_local_change text;");
            database.execSQL("alter table Meters add column last_local_change text;");
            database.execSQL("alter table Readings add column last_local_change text;");
            database.execSQL("alter table Reading_Requests add column last_local_change text;");

            // Upgraded databases get the triggers here; a fresh database runs no migrations and
            // gets them from the onCreate callback in init instead.
            createUpdatedTrigger(database, "Tours");
            createUpdatedTrigger(database, "Buildings");
            createUpdatedTrigger(database, "Meters");
            createUpdatedTrigger(database, "Readings");
            createUpdatedTrigger(database, "Reading_Requests");
        }
    };

    /**
     * Version 8 to 9 appends a nullable status_note column to Reading_Requests.
     */
    private static final Migration MIGRATION_8_9 = new Migration(8, 9)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            database.execSQL("alter table Reading_Requests add column status_note text;");
        }
    };

    /**
     * Version 9 to 10 appends public key and msb code columns to Meters; msb_codes_counter is not
     * null with default 0, so existing meters start at 0.
     */
    private static final Migration MIGRATION_9_10 = new Migration(9, 10)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            database.execSQL("alter table Meters add column meter_public_key text;");
            database.execSQL("alter table Meters add column msb_codes_counter INTEGER NOT NULL default 0;");
            database.execSQL("alter table Meters add column msb_codes text;");
        }
    };

    /**
     * Version 10 to 11 rebuilds Meters to drop the not null constraint from msb_codes_counter,
     * which ALTER TABLE cannot remove in place; the other columns keep their definitions and their
     * order.
     */
    private static final Migration MIGRATION_10_11 = new Migration(10, 11)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            database.execSQL("alter table Meters rename to Meters_orig");
            database.execSQL(
                    "create table Meters" +
                            " (id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                            "owner text, " +
                            "url text, " +
                            "changed_hash text, " +
                            "creation_date text, " +
                            "last_modified_date text, " +
                            "appearance text, " +
                            "fraction_digits INTEGER not null, " +
                            "note text, " +
                            "meter_identifier text, " +
                            "barcode_id text, " +
                            "physical_medium text, " +
                            "physical_unit text, " +
                            "integer_digits INTEGER not null, " +
                            "register_order text, " +
                            "has_local_modifications INTEGER not null, " +
                            "label text, " +
                            "meter_description text, " +
                            "building text, " +
                            "lat real not null, " +
                            "lon real not null, " +
                            "custom_data text, " +
                            "obis_codes text, " +
                            "metering_code text, " +
                            "last_local_change text," +
                            "meter_public_key text, " +
                            "msb_codes_counter INTEGER, " +
                            "msb_codes text, " +
                            "UNIQUE(url))"
            );
            // Copies by position, so the select list must match the create statement above column
            // for column.
            database.execSQL(
                    "insert into Meters select " +
                            "id," +
                            "owner," +
                            "url," +
                            "changed_hash," +
                            "creation_date," +
                            "last_modified_date," +
                            "appearance," +
                            "fraction_digits," +
                            "note," +
                            "meter_identifier," +
                            "barcode_id," +
                            "physical_medium," +
                            "physical_unit," +
                            "integer_digits," +
                            "register_order," +
                            "has_local_modifications," +
                            "label," +
                            "meter_description," +
                            "building," +
                            "lat," +
                            "lon," +
                            "custom_data," +
                            "obis_codes," +
                            "metering_code," +
                            "last_local_change," +
                            "meter_public_key," +
                            "msb_codes_counter," +
                            "msb_codes " +
                            "from Meters_orig");
            database.execSQL("drop table Meters_orig");
            // Recreated after the drop for the same reason as in the 6 to 7 step.
            database.execSQL("CREATE UNIQUE INDEX index_Meters_url ON Meters(url);");
            // With the column now nullable, meters whose counter held the default 0 are switched
            // to null; a meter with counter 3 keeps 3.
            database.execSQL("update Meters set msb_codes_counter=null where msb_codes_counter=0;");
        }
    };

    /**
     * Version 11 to 12 appends variant to Reading_Requests, rewrites its changed_hash values,
     * recreates Appointment with two more columns, and adds the Storage name and value table.
     */
    private static final Migration MIGRATION_11_12 = new Migration(11, 12)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            database.execSQL("alter table Reading_Requests add column variant text;");
            // Every request whose hash is set and not empty now holds the literal text 'migrated';
            // null and empty hashes are left as they are.
            database.execSQL("update Reading_Requests set changed_hash = 'migrated' WHERE changed_hash IS NOT NULL AND changed_hash != '';");
            // The index is dropped before the table, and the new table is created without copying
            // anything, so all stored appointments are discarded in this step.
            database.execSQL("drop index `index_Appointment_reading_request_url`;");
            database.execSQL("drop table Appointment;");
            database.execSQL("create table Appointment ( id INTEGER PRIMARY KEY AUTOINCREMENT not null, start_date text, end_date text, reading_request_url text,  variant text, reading_request_reason_id text)");
            database.execSQL("CREATE INDEX `index_Appointment_reading_request_url` ON Appointment(`reading_request_url`);");
            // Storage is keyed by name; the primary key, the UNIQUE clause and the explicit index
            // below all cover that one column.
            database.execSQL("create table if not exists Storage ( name text PRIMARY KEY not null, value text, UNIQUE(name))");
            database.execSQL("CREATE UNIQUE INDEX `index_Storage_name` ON Storage(`name`);");
        }
    };

    /**
     * Version 12 to 13 appends status_note_text to Reading_Requests; because it is not null,
     * SQLite needs the default, and every existing row receives it.
     */
    private static final Migration MIGRATION_12_13 = new Migration(12, 13)
    {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database)
        {
            if (migratedFrom == -1)
                migratedFrom = startVersion;

            migratedTo = endVersion;

            database.execSQL("alter table Reading_Requests add column status_note_text text not null default '';");
        }
    };

    /**
     * Passed to addMigrations in init. Room chains these steps by their start and end versions to
     * get from the version stored in the file to its target version, so each new schema version
     * needs its migration added here; the builder sets no fallback, so a missing step makes
     * opening the database fail.
     */
    public static final Migration[] ALL_MIGRATIONS =
            new Migration[]{
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6,
                    MIGRATION_6_7,
                    MIGRATION_7_8,
                    MIGRATION_8_9,
                    MIGRATION_9_10,
                    MIGRATION_10_11,
                    MIGRATION_11_12,
                    MIGRATION_12_13
            };

    /**
     * Room generates the implementations of these package-private DAO accessors; other classes in
     * this package reach each table group through instance().
     */
    abstract AnnotationDao annotationDao();

    abstract AppointmentDao appointmentDao();

    abstract BuildingDao buildingDao();

    abstract DatabaseDao databaseDao();

    abstract DeleteReadingsDao deleteReadingsDao();

    abstract ImageMetaDao imageMetaDao();

    abstract MeterDao meterDao();

    abstract ReadingDao readingDao();

    abstract ReadingRequestDao readingRequestDao();

    abstract RectangleDao rectangleDao();

    abstract StorageDao storageDao();

    abstract TourDao tourDao();

    /**
     * Returns the instance built by init; callers must run init first, because otherwise this
     * throws a RuntimeException instead of returning null.
     */
    static AppDatabase instance()
    {
        if (_instance != null)
            return _instance;
        else
            throw new RuntimeException("Before you use this instance, you should call the init method.");
    }

    /**
     * Builds the shared instance. Room opens the file lazily, so the migrations and the callbacks
     * below run on the first real database access and not during this call.
     */
    static void init(Context context, final DatabaseOpenListener listener)
    {
        _instance = Room.databaseBuilder(
                context,
                AppDatabase.class,
                DATABASE_NAME
        ).addMigrations(ALL_MIGRATIONS)
                .addCallback(new Callback()
                {
                    // Runs only when Room creates the database file from scratch, after it has
                    // created the tables; migrations are skipped in that case, so the
                    // last_local_change triggers have to be installed here.
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db)
                    {
                        super.onCreate(db);

                        createUpdatedTrigger(db, "Tours");
                        createUpdatedTrigger(db, "Buildings");
                        createUpdatedTrigger(db, "Meters");
                        createUpdatedTrigger(db, "Readings");
                        createUpdatedTrigger(db, "Reading_Requests");
                    }

                    // Runs on every open, after any migrations, so migratedFrom and migratedTo
                    // describe the upgrade done in this process, or are both -1 if none ran; with
                    // a null listener nothing is reported.
                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db)
                    {
                        super.onOpen(db);

                        if (listener != null)
                            listener.onOpened(new DatabaseInformationImpl(migratedFrom, migratedTo));
                    }
                })
                .build();
    }

    /**
     * Empties the data tables through DatabaseDao, one call after another; if a call fails
     * partway, the tables handled before it are already empty.
     */
    public void deleteAll()
    {
        databaseDao().deleteAllAnnotations();
        databaseDao().deleteAllUrls();
        databaseDao().deleteAllImagesMeta();
        databaseDao().deleteAllMeters();
        databaseDao().deleteAllReadingRequests();
        databaseDao().deleteAllReadings();
        databaseDao().deleteAllRectangles();
        databaseDao().deleteStorage();
    }

    boolean checkPoint()
    {
        boolean walHasCheckpointRun = false;
        Cursor cursor = this.query("PRAGMA wal_checkpoint(TRUNCATE);", null);
        if (cursor.moveToFirst() && cursor.getColumnCount() == 3)
        {
            walHasCheckpointRun = cursor.getInt(0) != 0;
            int pagesInWal = cursor.getInt(1);
            int pagesMovedBack = cursor.getInt(2);
            LogUtils.logDebug(AppDatabase.class.getCanonicalName(), String.format(Locale.US, "WAL checkpoint: %d pages in wal, %d pages moved back", pagesInWal, pagesMovedBack));
        }
        return walHasCheckpointRun;
    }

    /**
     * Installs an after update trigger named after the table. The WHEN clause compares whole
     * seconds: if the updated row's last_local_change lies in an earlier second than now, or the
     * old or new value is null, the trigger sets that row's value, matched by id, to the current
     * UTC time with fractional seconds. A value already in the current second, or one in the
     * future, is left alone. if not exists makes repeated calls for a table harmless, which
     * matters because both onCreate and the 7 to 8 migration call this.
     */
    private static void createUpdatedTrigger(@NonNull SupportSQLiteDatabase db, @NonNull String table)
    {
        db.execSQL("create trigger if not exists " + table + "_last_local_change " +
                "after update on " + table +
                " for each row WHEN strftime('%s', new.last_local_change) < strftime('%s', 'now') " +
                "or old.last_local_change is null or new.last_local_change is null " +
                "begin update " + table + " set last_local_change = strftime('%Y-%m-%dT%H:%M:%fZ', 'now') where id = old.id;" +
                "end;");
    }

    /**
     * Delete previous data.
     */
    private static void deleteDatabaseVersion2Data(SupportSQLiteDatabase database)
    {
        // Called only from the 2 to 3 migration, before any table is renamed, so it deletes by the
        // version 2 table names.
        database.execSQL("DELETE FROM Annotations");
        database.execSQL("DELETE FROM Image_Meta");
        database.execSQL("DELETE FROM Meters");
        database.execSQL("DELETE FROM Readings");
        database.execSQL("DELETE FROM Reading_Requests");
        database.execSQL("DELETE FROM Rectangles");
        database.execSQL("DELETE FROM Delete_Readings");
        // Clearing sqlite_sequence resets the counters of every AUTOINCREMENT table, so the next
        // row inserted into each table gets id 1 again.
        database.execSQL("DELETE FROM sqlite_sequence");
    }

    /**
     * Tells the open listener whether the database was migrated and which model classes
     * need to be synchronized because of the migration.
     */
    private static class DatabaseInformationImpl implements DatabaseInformation
    {
        private final int fromVersion;
        private final int toVersion;
        /**
         * Model classes the listener should synchronize; filled once in the constructor and handed
         * out as the same list each time.
         */
        private final List<Class> synchronizableList;

        DatabaseInformationImpl(int fromVersion, int toVersion)
        {
            this.fromVersion = fromVersion;
            this.toVersion = toVersion;
            this.synchronizableList = new ArrayList<>();

            // Adds ReadingRequestModel when the upgrade passed through the 11 to 12 step. From 9
            // to 13 qualifies; from 12 to 13 does not, since 12 is above 11; with no migration
            // both values are -1, and -1 >= 12 fails, so the list stays empty.
            if (fromVersion <= 11 && toVersion >= 12)
                synchronizableList.add(ReadingRequestModel.class);
        }

        @Override
        public boolean wasMigrated()
        {
            // Every migration sets both numbers, so they are either both -1 or both set; true only
            // when neither is -1.
            return fromVersion != -1 && toVersion != -1;
        }

        @Override
        public List<Class> getClassesNeedingSynchronization()
        {
            return synchronizableList;
        }
    }
}
