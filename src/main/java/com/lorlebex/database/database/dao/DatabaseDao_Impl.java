/*
 * Holds one prepared DELETE per table, created in the constructor and shared by every call of its
 * method through acquire and release. All eleven methods take the same steps in the same order,
 * and a change to one belongs in all of them. Tables emptied by successive calls are not emptied
 * atomically; a caller that needs that must wrap the calls in an outer transaction, which the
 * nested begin and end here join, so a failure in any one rolls back the whole.
 */
package com.lorlebex.database.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements DatabaseDao: each method empties one table in its own transaction and returns the
 * number of deleted rows.
 */
@SuppressWarnings("unchecked")
public final class DatabaseDao_Impl implements DatabaseDao {
  /**
   * The database whose transaction methods wrap each delete; AppDatabase_Impl passes itself here.
   */
  private final RoomDatabase __db;

  /**
   * Each SharedSQLiteStatement hands its compiled statement to one caller at a time; a concurrent
   * caller gets a fresh statement instead of waiting.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReadings;

  /**
   * Empties Delete_Readings, so urls still waiting for deletion on the server are dropped as well.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUrls;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMeters;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBuildings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAppointments;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReadingRequests;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAnnotations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRectangles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllImagesMeta;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTours;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStorage;

  /**
   * No statement is compiled here; each query string is compiled only on the first acquire.
   */
  public DatabaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAllReadings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Readings";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUrls = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Delete_Readings";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMeters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Meters";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBuildings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Buildings";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAppointments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Appointment";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReadingRequests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Reading_Requests";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAnnotations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Annotations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRectangles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Rectangles";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllImagesMeta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Image_Meta";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTours = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Tours";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStorage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Storage";
        return _query;
      }
    };
  }

  @Override
  public int deleteAllReadings() {
    // Throws if a suspending Room transaction is running while this thread holds no transaction of
    // its own, instead of blocking on the lock.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only in finally, so it
    // returns to its owner even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReadings.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete yields the number of rows deleted, 0 for an empty table; for example
      // three stored readings return 3.
      final int _result = _stmt.executeUpdateDelete();
      // Without this call endTransaction below rolls the delete back, so nothing is removed if
      // executeUpdateDelete throws.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction comes before release, so the statement is handed back only after the
      // transaction has closed.
      __db.endTransaction();
      __preparedStmtOfDeleteAllReadings.release(_stmt);
    }
  }

  @Override
  public int deleteAllUrls() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUrls.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUrls.release(_stmt);
    }
  }

  /**
   * Removes meters only; readings, requests and buildings that refer to them by url or meter_id
   * stay, because the schema declares no foreign keys to cascade.
   */
  @Override
  public int deleteAllMeters() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMeters.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMeters.release(_stmt);
    }
  }

  @Override
  public int deleteAllBuildings() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBuildings.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBuildings.release(_stmt);
    }
  }

  /**
   * Appointments are removed without touching the reading requests they point to through
   * reading_request_url.
   */
  @Override
  public int deleteAllAppointments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAppointments.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAppointments.release(_stmt);
    }
  }

  /**
   * Reading requests go, but the tours they named stay; afterwards deleteByUrl in TourDao can
   * remove those tours.
   */
  @Override
  public int deleteAllReadingRequests() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReadingRequests.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReadingRequests.release(_stmt);
    }
  }

  /**
   * Annotations and Rectangles are emptied by separate calls; Rectangles rows keep their
   * annotation_id until deleteAllRectangles runs.
   */
  @Override
  public int deleteAllAnnotations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAnnotations.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAnnotations.release(_stmt);
    }
  }

  @Override
  public int deleteAllRectangles() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRectangles.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRectangles.release(_stmt);
    }
  }

  /**
   * Removes image metadata rows only; the files they point to through image_path are not touched
   * here.
   */
  @Override
  public int deleteAllImagesMeta() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllImagesMeta.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllImagesMeta.release(_stmt);
    }
  }

  /**
   * Tours go even while reading requests still name them, unlike TourDao.deleteByUrl, which keeps
   * referenced tours.
   */
  @Override
  public int deleteAllTours() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTours.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTours.release(_stmt);
    }
  }

  /**
   * Removes every name and value pair from Storage in one statement.
   */
  @Override
  public int deleteStorage() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStorage.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStorage.release(_stmt);
    }
  }
}
