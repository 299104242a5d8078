/*
 * Declares the Room queries and writes for the Readings table: counts, full and filtered lists,
 * lookups by id or url, bulk insert, update and delete, and selection by the has_local_changes
 * flag. Queries that reach readings of a meter join Readings to MeterAnnotations through
 * meter_annotation_url, then MeterAnnotations to Meters through meter_url. Room re-runs the
 * LiveData variants when the tables they read change, while the other methods run once on the
 * calling thread.
 */
package com.lorlebex.database.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingWithMeter;

import java.util.List;

import org.joda.time.DateTime;

@Dao
public abstract class ReadingDao {
    @Query("SELECT count(*) FROM Readings")
    public abstract int getReadingsCount();

    @Query("SELECT * FROM Readings")
    public abstract List<ReadingModel> getReadings();

    /**
     * Returns one row id per reading, in argument order; with no conflict strategy given, Room's
     * default ABORT makes a key clash fail the insert.
     */
    @Insert()
    public abstract long[] insert(ReadingModel... readings);

    @Delete
    public abstract int delete(ReadingModel... readings);

    @Update()
    public abstract int update(ReadingModel... readings);

    /**
     * has_local_changes is tested as a truth value, so any non-zero value selects the row.
     */
    @Query("SELECT * FROM Readings WHERE has_local_changes")
    public abstract List<ReadingModel> getReadingsToUpdate();

    @Query("SELECT hash FROM Readings")
    public abstract List<ReadingModel> getReadingHashes();

    @Query("SELECT * FROM Readings WHERE id == :id")
    public abstract ReadingModel getReading(long id);

    @Query("SELECT * FROM Readings WHERE url == :url")
    public abstract ReadingModel getReading(String url);

    /**
     * Returns the number of rows removed; rows whose has_local_changes is NULL are kept, because
     * NULL == 0 is never true.
     */
    @Query("DELETE FROM Readings WHERE has_local_changes == 0")
    public abstract int deleteAllReadingsWithoutLocalChanges();

    @Transaction
    @Query("SELECT count(*) FROM Readings WHERE has_local_changes != 0")
    public abstract LiveData<Integer> getReadingsToUploadOrUpdateCountLiveData();

    /**
     * Both joins are inner, so a reading whose annotation or meter has no matching row is left
     * out; no ORDER BY is given, so row order is not defined.
     */
    @Query("SELECT Readings.* FROM Readings INNER JOIN MeterAnnotations ON Readings.meter_annotation_url == MeterAnnotations.url INNER JOIN Meters ON  MeterAnnotations.meter_url == Meters.url WHERE Meters.url == :meter_url")
    public abstract List<ReadingModel> getReadings(String meter_url);

    @Transaction
    @Query("SELECT count(*) FROM Readings INNER JOIN MeterAnnotations ON Readings.meter_annotation_url == MeterAnnotations.url INNER JOIN Meters ON  MeterAnnotations.meter_url == Meters.url WHERE Meters.url == :meter_url")
    public abstract int getReadingsCount(String meter_url);

    @Transaction
    @Query("SELECT Readings.* FROM Readings INNER JOIN Images ON Readings.image_meta_data_id == Images.id WHERE Readings.image_meta_data_id == :id")
    public abstract List<ReadingModel> getReadingWithImageMetaId(long id);

    //Gets the last Readings that are connected to a MeterPoint and orders them by the date of the reading--> newest first
    @Transaction
    @Query("SELECT Meters.*, Readings.* FROM Meters LEFT OUTER JOIN MeterAnnotations ON Meters.url == MeterAnnotations.meter_url LEFT OUTER JOIN Readings ON MeterAnnotations.url == Readings.meter_annotation_url ORDER BY Readings.server_time DESC LIMIT 30")
    public abstract LiveData<List<ReadingWithMeter>> getNewestReadingsWithMeterApiAbove30();

    /**
     * The inner ub groups readings by annotation url, orders the groups by their latest
     * server_time and keeps 30 annotations; the left joins in ua add meters and images without
     * dropping annotations. The outer query then returns every reading of those annotations,
     * newest first. For example, with 40 annotations that have readings, only the 30 with the most
     * recent latest reading take part, but all of their readings are returned.
     */
    @Transaction
    @Query("SELECT * FROM Readings WHERE meter_annotation_url IN (SELECT annotation_url FROM (SELECT annotation_url FROM (SELECT MeterAnnotations.url AS annotation_url, MeterAnnotations.suggested_reading_id, MeterAnnotations.last_reading_id, Meters.* FROM MeterAnnotations LEFT OUTER JOIN Meters ON Meters.url == MeterAnnotations.meter_url LEFT OUTER JOIN Images ON Images.url == MeterAnnotations.image_path_url) ua INNER JOIN (SELECT Readings.server_time AS reading_time, Readings.meter_annotation_url FROM Readings GROUP BY Readings.meter_annotation_url ORDER BY MAX(Readings.server_time) DESC LIMIT 30) ub ON ua.annotation_url == ub.meter_annotation_url)) ORDER BY server_time DESC")
    public abstract LiveData<List<ReadingWithMeter>> getNewestReadingWithMeterApiBelow30();

    /**
     * Evaluates the database-side function unchangedHash with the hash as its only argument and
     * returns the long it yields.
     */
    @Query("SELECT unchangedHash(:hash)")
    public abstract long unchangedHash(String hash);

    @Transaction
    @Query("SELECT unchangedDate(:id, :date)")
    public abstract boolean unchangedDate(long id, DateTime date);

    /**
     * No grouping is applied: every reading comes back, highest id first.
     */
    @Query("SELECT * FROM Readings ORDER BY id DESC")
    public abstract LiveData<List<ReadingModel>> getReadingsGroupedByMeterLiveData();

    /**
     * Only readings of one annotation, highest id first; the LiveData emits again when Readings
     * changes.
     */
    @Query("SELECT * FROM Readings WHERE meter_annotation_url == :meterAnnotationUrl ORDER BY id DESC")
    public abstract LiveData<List<ReadingModel>> getReadingsLiveData(String meterAnnotationUrl);
}
