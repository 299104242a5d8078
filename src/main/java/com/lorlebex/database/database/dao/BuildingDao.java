/*
 * Declares the Room queries over Buildings, most of which join Meters and Reading_Requests to pick
 * buildings by request status, city or appointment window. Shared column lists are kept in
 * constants so the building queries fill the same BuildingModel fields, while the extended queries
 * add per-building aggregates for BuildingExtended. Read methods return either a plain result or
 * LiveData that reruns on table changes, and insert, update and delete work on whole models.
 */
package com.lorlebex.database.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.database.models.BuildingModel;

import java.util.List;

import org.joda.time.DateTime;

@Dao
public abstract class BuildingDao {

	/**
	 * The trailing space lets a query append "FROM" directly without a separator, as most queries
	 * below do.
	 */
	private final static String BUILDING_FIELDS = "Buildings.id, Buildings.owner, Buildings.url, "
			+ "Buildings.changed_hash, Buildings.last_local_change,"
			+ " Buildings.creation_date, Buildings.last_modified_date, "
			+ "Buildings.city, Buildings.country, Buildings.custom_data, "
			+ "Buildings.important_note, Buildings.label, Buildings.lat, "
			+ "Buildings.lon, Buildings.note, Buildings.state, "
			+ "Buildings.street, Buildings.street_number, Buildings.zip_code ";

	/**
	 * Aggregates per building: totalCount counts distinct request URLs, doneCount counts joined
	 * rows whose status is one of four finished values, MIN takes the earliest appointment start
	 * and end, and status_count counts joined rows whose status is in :status, a list bound here
	 * and again in WHERE.
	 */
	private final static String BUILDING_EXTENDED_FIELDS = "b.id, b.url, b.city, b.custom_data, b.label, b.note," +
			" b.street, b.street_number, COUNT(DISTINCT r.url) AS totalCount," +
			" SUM(CASE WHEN r.status = 'success' OR r.status = 'success_selfservice' OR r.status = 'rejected' OR " +
			"r.status = 'rejected_selfservice' THEN 1 ELSE 0 END) AS doneCount," +
			" MIN(a.start_date) AS startDate, MIN(a.end_date) AS endDate, " +
			"SUM(CASE WHEN r.status IN (:status) THEN 1 ELSE 0 END) AS status_count";

	/**
	 * Limits the joined appointments to those whose end_date text compares greater than today's
	 * date string; a NULL end date fails both tests and is left out.
	 */
	private final static String BUILDING_EXTENDED_APPOINTMENT_SELECT = "SELECT reading_request_url, start_date, end_date FROM Appointment" +
			" WHERE date(Appointment.end_date) IS NOT NULL AND Appointment.end_date > date('now')";

	/**
	 * Buildings with at least one appointment sort first, by earliest start, then by address
	 * fields and label; the LEFT JOIN keeps buildings that have no appointment.
	 */
	@Query("SELECT " + BUILDING_EXTENDED_FIELDS + " FROM Buildings AS b" +
			" INNER JOIN Meters AS m ON b.url == m.building INNER JOIN Reading_requests AS r" +
			" ON r.meter_url == m.url LEFT JOIN (" + BUILDING_EXTENDED_APPOINTMENT_SELECT + ") AS a" +
			" ON a.reading_request_url == r.url WHERE b.city IN (:cities) AND r.status IN (:status)" +
			" GROUP BY b.url HAVING status_count > 0" +
			" ORDER BY CASE WHEN startDate IS NOT NULL THEN 0 ELSE 1 END, startDate, b.city," +
			" b.street, b.street_number,  b.zip_code, b.label")
	public abstract LiveData<List<BuildingExtended>> getBuildingExtendedLiveData(List<String> status, List<String> cities);

	/**
	 * The range test on a.start_date and a.end_date sits in WHERE, so rows without an appointment
	 * have NULL dates and fail it, and such buildings are dropped despite the LEFT JOIN. Bounds
	 * compare as text, with the start inclusive and the end exclusive.
	 */
	@Query("SELECT " + BUILDING_EXTENDED_FIELDS + " FROM Buildings AS b" +
			" INNER JOIN Meters AS m ON b.url == m.building INNER JOIN Reading_requests AS r" +
			" ON r.meter_url == m.url LEFT JOIN (" + BUILDING_EXTENDED_APPOINTMENT_SELECT + ") AS a" +
			" ON a.reading_request_url == r.url WHERE b.city IN (:cities) AND r.status IN (:status)" +
			" AND a.start_date >= :startDate AND  a.end_date < :endDate" +
			" GROUP BY b.url HAVING status_count > 0" +
			" ORDER BY CASE WHEN startDate IS NOT NULL THEN 0 ELSE 1 END, startDate, b.city," +
			" b.street, b.street_number,  b.zip_code, b.label")
	public abstract LiveData<List<BuildingExtended>> getBuildingExtendedLiveData(List<String> status, List<String> cities,
																				 String startDate, String endDate);

	/**
	 * Only url and changed_hash are selected, so other fields of the returned models keep their
	 * defaults.
	 */
	@Query("SELECT Buildings.url, Buildings.changed_hash FROM Buildings")
	public abstract List<BuildingModel> getBuildingHashes();

	/**
	 * A building is returned when a request on one of its meters is past 'new', carries the same
	 * changed_hash as its meter, and was changed locally before the building was. Without GROUP BY
	 * a building repeats once per matching request.
	 */
	@Query("SELECT " + BUILDING_FIELDS + "FROM "
			+ "Meters INNER JOIN Buildings ON Buildings.url = Meters.building "
			+ "INNER JOIN Reading_Requests ON "
			+ "Reading_Requests.meter_url = Meters.url "
			+ "WHERE Reading_Requests.status != 'new' "
			+ "AND Reading_Requests.changed_hash = "
			+ "(SELECT Meters.changed_hash FROM Meters WHERE "
			+ "Meters.url = Reading_Requests.meter_url) "
			+ "AND Reading_Requests.last_local_change < Buildings.last_local_change")
	public abstract List<BuildingModel> getBuildingsToUpload();

	/**
	 * Returns one row per 'new' request, so a building with two new requests appears twice.
	 */
	@Query("SELECT " + BUILDING_FIELDS + "FROM "
			+ "Buildings INNER JOIN Meters ON Buildings.url = Meters.building "
			+ "INNER JOIN Reading_Requests ON Reading_Requests.meter_url = Meters.url "
			+ "WHERE Reading_Requests.status = 'new'")
	public abstract List<BuildingModel> getBuildingsToUpdate();

	/**
	 * Counts joined rows, not distinct buildings: one building with two meters, each holding one
	 * new request, counts as 2.
	 */
	@Query("SELECT COUNT(*) FROM "
			+ "Buildings INNER JOIN Meters ON Buildings.url = Meters.building "
			+ "INNER JOIN Reading_Requests ON Reading_Requests.meter_url = Meters.url "
			+ "WHERE Reading_Requests.status = 'new'")
	public abstract LiveData<Integer> getBuildingsToUpdateCountLiveData();

	@Query("SELECT " + BUILDING_FIELDS + " FROM Buildings")
	public abstract List<BuildingModel> getBuildings();

	/**
	 * A building qualifies if it has either a changed hash or a local change time.
	 */
	@Query("SELECT " + BUILDING_FIELDS + " FROM Buildings"
			+ " WHERE Buildings.changed_hash IS NOT NULL OR"
			+ " Buildings.last_local_change IS NOT NULL")
	public abstract List<BuildingModel> getLocationBuildings();

	/**
	 * GROUP BY Buildings.url collapses the meter and request rows to one row per building.
	 */
	@Query("SELECT " + BUILDING_FIELDS + "FROM "
			+ "Buildings INNER JOIN Meters ON Buildings.url = Meters.building "
			+ "INNER JOIN Reading_Requests ON Reading_Requests.meter_url = Meters.url "
			+ "WHERE Reading_Requests.status IN "
			+ "(:status) AND Buildings.city IN (:cities) "
			+ "GROUP BY Buildings.url")
	public abstract LiveData<List<BuildingModel>> getBuildingsLiveData(List<String> status, List<String> cities);

	/**
	 * The inner join on Appointment drops buildings without appointments; both bounds are strict
	 * and compared as text.
	 */
	@Query("SELECT " + BUILDING_FIELDS + "FROM "
			+ "Buildings INNER JOIN Meters ON Buildings.url = Meters.building "
			+ "INNER JOIN Reading_Requests ON Reading_Requests.meter_url = Meters.url "
			+ "INNER JOIN Appointment ON Reading_Requests.url = Appointment.reading_request_url "
			+ "WHERE Reading_Requests.status IN "
			+ "(:status) AND Buildings.city IN (:cities) "
			+ "AND Appointment.start_date > :startDate AND Appointment.end_date < :endDate "
			+ "GROUP BY Buildings.url")
	public abstract LiveData<List<BuildingModel>> getBuildingsLiveData(List<String> status, List<String> cities,
																	   String startDate, String endDate);

	@Query("SELECT " + BUILDING_FIELDS + "FROM "
			+ "Buildings INNER JOIN Meters ON Buildings.url = Meters.building "
			+ "INNER JOIN Reading_Requests ON Reading_Requests.meter_url = Meters.url "
			+ "WHERE Reading_Requests.status IN "
			+ "(:status) AND Buildings.city IN (:cities) "
			+ "GROUP BY Buildings.url")
	public abstract List<BuildingModel> getBuildings(List<String> status, List<String> cities);

	@Query("SELECT " + BUILDING_FIELDS + "FROM "
			+ "Buildings INNER JOIN Meters ON Buildings.url = Meters.building "
			+ "INNER JOIN Reading_Requests ON Reading_Requests.meter_url = Meters.url "
			+ "INNER JOIN Appointment ON Reading_Requests.url = Appointment.reading_request_url "
			+ "WHERE Reading_Requests.status IN "
			+ "(:status) AND Buildings.city IN (:cities) "
			+ "AND Appointment.start_date > :startDate AND Appointment.end_date < :endDate "
			+ "GROUP BY Buildings.url")
	public abstract List<BuildingModel> getBuildings(List<String> status, List<String> cities,
													 String startDate, String endDate);

	/**
	 * Returns the building of the meter the given request belongs to; the joins can yield several
	 * identical rows, and the single-object return takes the first.
	 */
	@Query("SELECT " + BUILDING_FIELDS + "FROM "
			+ "Buildings INNER JOIN Meters ON Buildings.url = Meters.building "
			+ "INNER JOIN Reading_Requests ON Reading_Requests.meter_url = Meters.url "
			+ "WHERE Meters.url IN (SELECT meter_url FROM Reading_Requests "
			+ "WHERE url == (:readingRequests))")
	public abstract BuildingModel getBuildingForReadingRequest(String readingRequests);

	@Query("SELECT " + BUILDING_FIELDS + "FROM "
			+ "Buildings INNER JOIN Meters ON Buildings.url = Meters.building "
			+ "INNER JOIN Reading_Requests ON Reading_Requests.meter_url = Meters.url "
			+ "WHERE Meters.url IN (SELECT meter_url FROM Reading_Requests "
			+ "WHERE url == :readingRequests) "
			+ "LIMIT 1")
	public abstract LiveData<BuildingModel> getBuildingForReadingRequestLiveData(String readingRequests);

	@Query("SELECT " + BUILDING_FIELDS + "FROM "
			+ "Buildings INNER JOIN Meters ON Buildings.url = Meters.building "
			+ "WHERE Meters.url == :meterUrl")
	public abstract BuildingModel getBuilding(String meterUrl);

	/**
	 * The subquery resolves the request to one meter, then the building of that meter is returned.
	 */
	@Query("SELECT " + BUILDING_FIELDS + "FROM "
			+ "Buildings INNER JOIN Meters ON Buildings.url = Meters.building "
			+ "WHERE Meters.url = (SELECT Meters.url FROM Meters"
			+ " INNER JOIN Reading_Requests"
			+ " ON Reading_Requests.meter_url = Meters.url WHERE Reading_Requests.url = :RRurl LIMIT 1) LIMIT 1")
	public abstract LiveData<BuildingModel> getBuildingLiveData(String RRurl);

	@Query("SELECT " + BUILDING_FIELDS + "FROM "
			+ "Buildings WHERE id == :id")
	public abstract BuildingModel getBuilding(long id);

	/**
	 * Returns the id of a building whose changed_hash equals the given hash.
	 */
	@Query("SELECT id FROM Buildings WHERE changed_hash = :hash")
	public abstract long unchangedHash(String hash);

	@Query("DELETE FROM Buildings WHERE url = :url")
	public abstract int deleteByUrl(String url);

	@Query("SELECT Count(*) FROM Buildings")
	public abstract int getBuildingsCount();

	@Query("SELECT creation_date AND last_modified_date FROM Buildings"
			+ " WHERE id = :id AND creation_date = :date AND last_modified_date = :date")
	public abstract boolean unchangedDate(long id, DateTime date);

	/**
	 * COUNT(*) > 0 yields 1 or 0, which is read as a boolean.
	 */
	@Query("SELECT COUNT(*) > 0 FROM Buildings WHERE city == :city LIMIT 1")
	public abstract boolean hasCity(String city);

	@Query("SELECT COUNT(*) > 0 FROM Buildings WHERE city == :city"
			+ " AND street == :street LIMIT 1")
	public abstract boolean hasStreetInCity(String city, String street);

	/**
	 * A building clashing on a key replaces the stored row; returns one row id per model.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	public abstract long[] insert(BuildingModel... buildings);

	/**
	 * Update and delete match rows by primary key and return how many rows changed.
	 */
	@Update
	public abstract int update(BuildingModel... buildings);

	@Delete
	public abstract int delete(BuildingModel... buildings);
}
