/*
 * Clears app tables one per method, each returning the number of rows removed; the methods share
 * no transaction, so callers choose their order and grouping.
 */
package com.lorlebex.database.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface DatabaseDao {

	@Query("DELETE FROM Readings")
	int deleteAllReadings();

	@Query("DELETE FROM Urls")
	int deleteAllUrls();

	@Query("DELETE FROM Meters")
	int deleteAllMeters();

	@Query("DELETE FROM Buildings")
	int deleteAllBuildings();

	@Query("DELETE FROM Appointment")
	int deleteAllAppointments();

	@Query("DELETE FROM Reading_Requests")
	int deleteAllReadingRequests();

	@Query("DELETE FROM Annotations")
	int deleteAllAnnotations();

	@Query("DELETE FROM Rectangles")
	int deleteAllRectangles();

	@Query("DELETE FROM Images_Meta")
	int deleteAllImagesMeta();

	@Query("DELETE FROM Tours")
	int deleteAllTours();

	/**
	 * Emptying sqlite_sequence resets SQLite's AUTOINCREMENT counters.
	 */
	@Query("DELETE FROM sqlite_sequence;")
	int deleteStorage();
}
