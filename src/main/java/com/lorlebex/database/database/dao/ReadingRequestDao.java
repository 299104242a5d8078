/*
 * Declares Room access to the ReadingRequests table: bulk insert, update and delete, lookups by
 * id, meter, building, tour or reading url, and counts of rows with local modifications. Status
 * filters take an array of allowed status strings, which Room expands into the IN list. Two
 * queries change rows directly by url, one moving a request to a new url and tour, the other
 * setting its reading_id. One query joins a meter's request with the meter and its readings.
 */
package com.lorlebex.database.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.RequestWithMeterAndReading;
import com.lorlebex.database.models.TourCount;

import java.util.List;

import org.joda.time.DateTime;

@Dao
public abstract class ReadingRequestDao {
    @Insert()
    public abstract long[] insert(ReadingRequestModel... requests);

    @Delete
    public abstract int delete(ReadingRequestModel... requests);

    @Update
    public abstract int update(ReadingRequestModel... requests);

    @Query("SELECT * FROM ReadingRequests")
    public abstract List<ReadingRequestModel> getReadingRequests();

    @Query("SELECT count(*) FROM ReadingRequests")
    public abstract int getReadingRequestsCount();

    /**
     * Among the meter's requests whose status is in includedStates, returns the one with the
     * earliest start_time, or null when none match; an empty array matches nothing.
     */
    @Query("SELECT * FROM ReadingRequests WHERE meter_url == :url AND status in (:includedStates) ORDER BY start_time ASC LIMIT 1")
    public abstract ReadingRequestModel getFirstReadingRequestThatStartedForMeter(String url, String[] includedStates);

    /**
     * Sorts by latest start_time and, for equal start times, by earliest end_time, then keeps one
     * row; requests starting on day 1 and day 5 give the day 5 one.
     */
    @Query("SELECT * FROM ReadingRequests WHERE meter_url == :url AND status in (:includedStates) ORDER BY start_time DESC, end_time ASC LIMIT 1")
    public abstract ReadingRequestModel getFirstReadingRequestInValidPeriodForMeter(String url, String[] includedStates);

    /**
     * has_local_modifications is tested as a truth value, so any non-zero value selects the row.
     */
    @Query("SELECT * FROM ReadingRequests WHERE has_local_modifications")
    public abstract List<ReadingRequestModel> getReadingRequestsToUpdate();

    @Query("SELECT * FROM ReadingRequests")
    public abstract LiveData<List<ReadingRequestModel>> getSlimReadingRequestsLiveData();

    @Query("SELECT * FROM ReadingRequests where building_url==:building_url")
    public abstract List<ReadingRequestModel> getReadingRequestsForBuilding(String building_url);

    @Query("SELECT ReadingRequests.* FROM ReadingRequests INNER JOIN Tours ON ReadingRequests.tour_url == Tours.url WHERE Tours.url == :url")
    public abstract List<ReadingRequestModel> getReadingRequestsForTour(String url);

    /**
     * Returns two counts in one row: all requests of the tour and, as count_updated, those whose
     * flag is not 0; the CASE yields NULL otherwise and count skips NULLs. For example, 5 requests
     * with 2 flagged give 5 and 2.
     */
    @Query("SELECT count(*), count(CASE WHEN has_local_modifications IS NOT 0 THEN 1 END) AS count_updated FROM ReadingRequests WHERE tour_url == :url")
    public abstract LiveData<TourCount> getReadingRequestsForTourLiveData(String url);

    @Query("SELECT count(*) FROM ReadingRequests WHERE has_local_modifications!=0")
    public abstract LiveData<Integer> getReadingRequestsToUpdateCountLiveData();

    /**
     * Sets a new url and tour_url on rows with the old url whose status is in includedStates, and
     * returns how many changed; Room binds parameters by name, so their order here does not have
     * to match the SQL.
     */
    @Query("UPDATE ReadingRequests SET url=:newUrl,tour_url =:tourUrl WHERE url=:url AND status in (:includedStates)")
    public abstract int update(String url, String newUrl, String[] includedStates, String tourUrl);

    @Query("SELECT hash FROM ReadingRequests")
    public abstract List<ReadingRequestModel> getReadingRequestHashes();

    @Query("SELECT unchangedHash(:hash)")
    public abstract long unchangedHash(String hash);

    @Transaction
    @Query("SELECT unchangedDate(:id, :date)")
    public abstract boolean unchangedDate(long id, DateTime date);

    /**
     * Returns null when no request has that reading url, and the first row when several do.
     */
    @Query("SELECT * FROM ReadingRequests WHERE reading_url=:url")
    public abstract ReadingRequestModel getReadingRequestForURL(String url);

    /**
     * Writes readingId into reading_id of the request whose url matches and returns the number of
     * rows changed.
     */
    @Query("UPDATE ReadingRequests SET reading_id=:readingId WHERE url=:url")
    public abstract int updateReadingUrlForReadingId(String url, long readingId);

    @Query("SELECT * FROM ReadingRequests WHERE id=:id")
    public abstract ReadingRequestModel getReadingRequest(long id);

    /**
     * Starts from Meters, left-joins annotations and readings, then right-joins requests by meter
     * url. The WHERE drops rows without a matching meter, and LIMIT 1 keeps one row whose reading
     * depends on row order, since none is given. The current_reading_id and current_reading_url
     * aliases carry the request's own reading columns under names that do not clash with Readings
     * columns.
     */
    @Transaction
    @Query("SELECT  ReadingRequests.*, ReadingRequests.reading_id AS current_reading_id, ReadingRequests.reading_url AS current_reading_url, Meters.*, Readings.* FROM Meters LEFT OUTER JOIN MeterAnnotations ON Meters.url == MeterAnnotations.meter_url LEFT OUTER JOIN Readings ON MeterAnnotations.url == Readings.meter_annotation_url  RIGHT OUTER JOIN ReadingRequests ON ReadingRequests.meter_url == Meters.url WHERE Meters.url == :url LIMIT 1")
    public abstract RequestWithMeterAndReading getReadingRequestWithMeterAndReadingForMeterUrl(String url);

    @Query("SELECT * FROM ReadingRequests where building_url = :buildingUrl")
    public abstract LiveData<List<ReadingRequestModel>> getReadingRequestsForBuildingLiveData(String buildingUrl);

    @Query("SELECT * FROM ReadingRequests WHERE reading_url=:url")
    public abstract LiveData<ReadingRequestModel> getReadingRequestForURLLiveData(String url);

    /**
     * Returns every request for the meter, whatever its status, in no defined order.
     */
    @Query("SELECT * FROM ReadingRequests WHERE meter_url=:url")
    public abstract List<ReadingRequestModel> getReadingRequestsForMeter(String url);
}
