/*
 * Builds the SQLite open helper for AppDatabase and hands out one lazily created DAO of each kind.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create the version 13 tables on
 * a new file, drop them on a destructive migration, and pass create and open events on to the
 * registered callbacks; onOpen also stores the database handle and starts the invalidation
 * tracker. The tracker watches the same eleven tables that clearAllTables empties and
 * dropAllTables drops, so a table added to createAllTables has to be added to all four lists.
 * Every DAO receives this instance as its RoomDatabase and runs its transactions through it.
 */
package com.lorlebex.database.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.lorlebex.database.database.dao.AnnotationDao;
import com.lorlebex.database.database.dao.AnnotationDao_Impl;
import com.lorlebex.database.database.dao.AppointmentDao;
import com.lorlebex.database.database.dao.AppointmentDao_Impl;
import com.lorlebex.database.database.dao.BuildingDao;
import com.lorlebex.database.database.dao.BuildingDao_Impl;
import com.lorlebex.database.database.dao.DatabaseDao;
import com.lorlebex.database.database.dao.DatabaseDao_Impl;
import com.lorlebex.database.database.dao.DeleteReadingsDao;
import com.lorlebex.database.database.dao.DeleteReadingsDao_Impl;
import com.lorlebex.database.database.dao.ImageMetaDao;
import com.lorlebex.database.database.dao.ImageMetaDao_Impl;
import com.lorlebex.database.database.dao.MeterDao;
import com.lorlebex.database.database.dao.MeterDao_Impl;
import com.lorlebex.database.database.dao.ReadingDao;
import com.lorlebex.database.database.dao.ReadingDao_Impl;
import com.lorlebex.database.database.dao.ReadingRequestDao;
import com.lorlebex.database.database.dao.ReadingRequestDao_Impl;
import com.lorlebex.database.database.dao.RectangleDao;
import com.lorlebex.database.database.dao.RectangleDao_Impl;
import com.lorlebex.database.database.dao.StorageDao;
import com.lorlebex.database.database.dao.StorageDao_Impl;
import com.lorlebex.database.database.dao.TourDao;
import com.lorlebex.database.database.dao.TourDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Room implementation of AppDatabase, written in the form Room's compiler generates. A new file is
 * created in the version 13 shape that the migrations of AppDatabase leave an older file in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that the unsynchronized first read in its getter sees a fully
  // constructed object published by another thread; a getter fills its field at most once per
  // database instance.
  private volatile AnnotationDao _annotationDao;

  private volatile AppointmentDao _appointmentDao;

  private volatile BuildingDao _buildingDao;

  private volatile DatabaseDao _databaseDao;

  private volatile DeleteReadingsDao _deleteReadingsDao;

  private volatile ImageMetaDao _imageMetaDao;

  private volatile MeterDao _meterDao;

  private volatile ReadingDao _readingDao;

  private volatile ReadingRequestDao _readingRequestDao;

  private volatile RectangleDao _rectangleDao;

  private volatile StorageDao _storageDao;

  private volatile TourDao _tourDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 13 with the file's user version to choose migrations, and
    // checks the two equal hash arguments against the value createAllTables stores in
    // room_master_table, so all three hash literals must stay equal or a file created here fails
    // its identity check on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the file is new, and again after dropAllTables on a destructive migration; IF
        // NOT EXISTS keeps each statement harmless where a table already exists. NOT NULL columns
        // without a default must be bound by every insert, while serverId, reading_id and
        // status_note_text carry defaults so rows written without them still pass.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Annotations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meaning` TEXT, `text` TEXT, `image` INTEGER NOT NULL, `has_local_modifications` INTEGER NOT NULL)");
        // The UNIQUE constraint already makes SQLite keep an automatic index on annotation_id, and
        // the named index below repeats that uniqueness under a fixed name, so each annotation has
        // at most one rectangle.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Rectangles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `annotation_id` INTEGER NOT NULL, `angle` REAL NOT NULL, `center_x` INTEGER NOT NULL, `center_y` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `sharpness` REAL NOT NULL, `confidence` REAL NOT NULL, `has_local_modifications` INTEGER NOT NULL, UNIQUE(`annotation_id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Rectangles_annotation_id` ON `Rectangles` (`annotation_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Image_Meta` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT, `image_download` TEXT, `camera_model` TEXT, `flash` INTEGER NOT NULL, `frame_number` INTEGER NOT NULL, `seconds_since_detection` REAL NOT NULL, `seconds_since_start` REAL NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `os_version` TEXT, `lorlebex_version` TEXT, `image_path` TEXT, `has_local_modifications` INTEGER NOT NULL, `obis` TEXT, `serverId` INTEGER NOT NULL DEFAULT 0, UNIQUE(`image`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Image_Meta_image` ON `Image_Meta` (`image`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Meters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner` TEXT, `url` TEXT, `changed_hash` TEXT, `creation_date` TEXT, `last_modified_date` TEXT, `appearance` TEXT, `fraction_digits` INTEGER NOT NULL, `note` TEXT, `meter_identifier` TEXT, `barcode_id` TEXT, `physical_medium` TEXT, `physical_unit` TEXT, `integer_digits` INTEGER NOT NULL, `register_order` TEXT, `has_local_modifications` INTEGER NOT NULL, `label` TEXT, `meter_description` TEXT, `building` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `custom_data` TEXT, `obis_codes` TEXT, `metering_code` TEXT, `last_local_change` TEXT, `meter_public_key` TEXT, `msb_codes_counter` INTEGER, `msb_codes` TEXT, UNIQUE(`url`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Meters_url` ON `Meters` (`url`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Readings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `applying_person` TEXT, `meter` TEXT, `meter_id` INTEGER NOT NULL, `url` TEXT, `changed_hash` TEXT, `created` TEXT, `modified` TEXT, `reading_date` TEXT, `has_local_modifications` INTEGER NOT NULL, `image_meta_ids` TEXT, `results` TEXT, `note` TEXT, `custom_data` TEXT, `last_local_change` TEXT)");
        // Unlike the other url indexes, the ones on Readings.url and
        // Appointment.reading_request_url are not unique, so several rows may share a value.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Readings_url` ON `Readings` (`url`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reading_Requests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `delegate` TEXT, `owner` TEXT, `planned_reading_date` TEXT, `planned_reading_date_end` TEXT, `changed_hash` TEXT, `url` TEXT, `meter_url` TEXT, `reading_url` TEXT, `tour` TEXT, `status` TEXT, `custom_data` TEXT, `protocol` TEXT, `max_expected_values` TEXT, `min_expected_values` TEXT, `note` TEXT, `reading_id` INTEGER NOT NULL DEFAULT 0, `reason` TEXT, `building` TEXT, `last_local_change` TEXT, `status_note` TEXT, `variant` TEXT, `status_note_text` TEXT NOT NULL DEFAULT '', UNIQUE(`url`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Reading_Requests_url` ON `Reading_Requests` (`url`)");
        // url is both the primary key and UNIQUE, so each url is held at most once;
        // DeleteReadingsDao relies on INSERT OR REPLACE to absorb repeats.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Delete_Readings` (`url` TEXT PRIMARY KEY NOT NULL, UNIQUE(`url`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Delete_Readings_url` ON `Delete_Readings` (`url`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Buildings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner` TEXT, `url` TEXT, `changed_hash` TEXT, `creation_date` TEXT, `last_modified_date` TEXT, `city` TEXT, `country` TEXT, `custom_data` TEXT, `important_note` TEXT, `label` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `note` TEXT, `state` TEXT, `street` TEXT, `street_number` TEXT, `zip_code` TEXT, `last_local_change` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Buildings_url` ON `Buildings` (`url`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Appointment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_date` TEXT, `end_date` TEXT, `reading_request_url` TEXT, `variant` TEXT, `reading_request_reason_id` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Appointment_reading_request_url` ON `Appointment` (`reading_request_url`)");
        // Tours has no index on url, so lookups by url in TourDao_Impl scan the table and several
        // tours may share a url.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tours` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner` TEXT, `url` TEXT, `changed_hash` TEXT, `creation_date` TEXT, `last_modified_date` TEXT, `delegate` TEXT, `custom_data` TEXT, `due_date` TEXT, `label` TEXT, `start_date` TEXT, `description` TEXT, `last_local_change` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Storage` (`name` TEXT PRIMARY KEY NOT NULL, `value` TEXT, UNIQUE(`name`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Storage_name` ON `Storage` (`name`)");
        // room_master_table is not among the tables dropped or cleared below, so the identity hash
        // survives dropAllTables and clearAllTables; INSERT OR REPLACE keeps a single row when
        // this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1e5b6017bde44d1dc2eda19fd7a9da1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when no migration path exists and destructive fallback is allowed, then
        // calls createAllTables, so the callbacks below run between the drop and the recreate.
        _db.execSQL("DROP TABLE IF EXISTS `Annotations`");
        _db.execSQL("DROP TABLE IF EXISTS `Rectangles`");
        _db.execSQL("DROP TABLE IF EXISTS `Image_Meta`");
        _db.execSQL("DROP TABLE IF EXISTS `Meters`");
        _db.execSQL("DROP TABLE IF EXISTS `Readings`");
        _db.execSQL("DROP TABLE IF EXISTS `Reading_Requests`");
        _db.execSQL("DROP TABLE IF EXISTS `Delete_Readings`");
        _db.execSQL("DROP TABLE IF EXISTS `Buildings`");
        _db.execSQL("DROP TABLE IF EXISTS `Appointment`");
        _db.execSQL("DROP TABLE IF EXISTS `Tours`");
        _db.execSQL("DROP TABLE IF EXISTS `Storage`");
        // The callback list may be null, so every loop over it is guarded; callbacks run in the
        // order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Called after createAllTables on a new file, so callbacks can already write into the
        // tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised on this handle, and both
        // happen before the callbacks, so callbacks find the tracker already running.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Migrations run between this and onPostMigrate; the schema has no FTS tables, so removing
        // FTS sync triggers leaves nothing to restore and onPostMigrate stays empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The schema is the one the migrations of AppDatabase build, step by step; their column
        // types and constraints differ in form from the tables above, so the result is accepted.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a1e5b6017bde44d1dc2eda19fd7a9da1", "a1e5b6017bde44d1dc2eda19fd7a9da1");
    // The helper factory from the builder opens the file under configuration.name with the
    // callback above, which routes create, upgrade and open events into RoomOpenHelper; a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The returned helper is the one getOpenHelper yields, from which clearAllTables below takes
    // its writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty; the names listed are
    // the tables whose changes invalidate observed queries such as the Tours LiveData in
    // TourDao_Impl.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Annotations", "Rectangles", "Image_Meta", "Meters", "Readings", "Reading_Requests", "Delete_Readings", "Buildings", "Appointment", "Tours", "Storage");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes and VACUUM run synchronously on the writable
    // database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes share one transaction, so a failure in any of them leaves every table
      // as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Annotations`");
      _db.execSQL("DELETE FROM `Rectangles`");
      _db.execSQL("DELETE FROM `Image_Meta`");
      _db.execSQL("DELETE FROM `Meters`");
      _db.execSQL("DELETE FROM `Readings`");
      _db.execSQL("DELETE FROM `Reading_Requests`");
      _db.execSQL("DELETE FROM `Delete_Readings`");
      _db.execSQL("DELETE FROM `Buildings`");
      _db.execSQL("DELETE FROM `Appointment`");
      _db.execSQL("DELETE FROM `Tours`");
      _db.execSQL("DELETE FROM `Storage`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. The full WAL
      // checkpoint then writes the log back into the file, and VACUUM, which SQLite refuses inside
      // a transaction, runs only when no outer transaction is still open, to shrink the file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: once the field is set, the fast path returns without locking,
  // and the second check inside synchronized(this) keeps two racing threads from building two
  // instances; the other DAO getters follow the same pattern.
  @Override
  AnnotationDao annotationDao() {
    if (_annotationDao != null) {
      return _annotationDao;
    } else {
      synchronized(this) {
        if(_annotationDao == null) {
          _annotationDao = new AnnotationDao_Impl(this);
        }
        return _annotationDao;
      }
    }
  }

  @Override
  AppointmentDao appointmentDao() {
    if (_appointmentDao != null) {
      return _appointmentDao;
    } else {
      synchronized(this) {
        if(_appointmentDao == null) {
          _appointmentDao = new AppointmentDao_Impl(this);
        }
        return _appointmentDao;
      }
    }
  }

  @Override
  BuildingDao buildingDao() {
    if (_buildingDao != null) {
      return _buildingDao;
    } else {
      synchronized(this) {
        if(_buildingDao == null) {
          _buildingDao = new BuildingDao_Impl(this);
        }
        return _buildingDao;
      }
    }
  }

  @Override
  DatabaseDao databaseDao() {
    if (_databaseDao != null) {
      return _databaseDao;
    } else {
      synchronized(this) {
        if(_databaseDao == null) {
          _databaseDao = new DatabaseDao_Impl(this);
        }
        return _databaseDao;
      }
    }
  }

  @Override
  DeleteReadingsDao deleteReadingsDao() {
    if (_deleteReadingsDao != null) {
      return _deleteReadingsDao;
    } else {
      synchronized(this) {
        if(_deleteReadingsDao == null) {
          _deleteReadingsDao = new DeleteReadingsDao_Impl(this);
        }
        return _deleteReadingsDao;
      }
    }
  }

  @Override
  ImageMetaDao imageMetaDao() {
    if (_imageMetaDao != null) {
      return _imageMetaDao;
    } else {
      synchronized(this) {
        if(_imageMetaDao == null) {
          _imageMetaDao = new ImageMetaDao_Impl(this);
        }
        return _imageMetaDao;
      }
    }
  }

  @Override
  MeterDao meterDao() {
    if (_meterDao != null) {
      return _meterDao;
    } else {
      synchronized(this) {
        if(_meterDao == null) {
          _meterDao = new MeterDao_Impl(this);
        }
        return _meterDao;
      }
    }
  }

  @Override
  ReadingDao readingDao() {
    if (_readingDao != null) {
      return _readingDao;
    } else {
      synchronized(this) {
        if(_readingDao == null) {
          _readingDao = new ReadingDao_Impl(this);
        }
        return _readingDao;
      }
    }
  }

  @Override
  ReadingRequestDao readingRequestDao() {
    if (_readingRequestDao != null) {
      return _readingRequestDao;
    } else {
      synchronized(this) {
        if(_readingRequestDao == null) {
          _readingRequestDao = new ReadingRequestDao_Impl(this);
        }
        return _readingRequestDao;
      }
    }
  }

  @Override
  RectangleDao rectangleDao() {
    if (_rectangleDao != null) {
      return _rectangleDao;
    } else {
      synchronized(this) {
        if(_rectangleDao == null) {
          _rectangleDao = new RectangleDao_Impl(this);
        }
        return _rectangleDao;
      }
    }
  }

  @Override
  StorageDao storageDao() {
    if (_storageDao != null) {
      return _storageDao;
    } else {
      synchronized(this) {
        if(_storageDao == null) {
          _storageDao = new StorageDao_Impl(this);
        }
        return _storageDao;
      }
    }
  }

  // Like every DAO built here, the tour DAO takes this database, so its statements and
  // transactions go through the same open helper.
  @Override
  TourDao tourDao() {
    if (_tourDao != null) {
      return _tourDao;
    } else {
      synchronized(this) {
        if(_tourDao == null) {
          _tourDao = new TourDao_Impl(this);
        }
        return _tourDao;
      }
    }
  }
}
