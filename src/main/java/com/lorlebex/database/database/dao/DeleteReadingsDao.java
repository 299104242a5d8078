/*
 * Keeps a queue of reading urls: insert adds urls, getDeleteUrls and getDeleteUrlsCount read the
 * queue, and deleteUrl takes one url out again.
 */
package com.lorlebex.database.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorlebex.database.models.DeleteReadingModel;

import java.util.List;

/**
 * Urls of readings that were deleted locally and still have to be deleted on the server.
 */
@Dao
public interface DeleteReadingsDao {

    @Query("SELECT url FROM Delete_Readings")
    List<String> getDeleteUrls();

    @Query("SELECT count(*) FROM Delete_Readings")
    int getDeleteUrlsCount();

    /**
     * Returns 1 when the url was queued and 0 otherwise, since url is the primary key.
     */
    @Query("DELETE FROM Delete_Readings WHERE url = :url")
    int deleteUrl(String url);

    /**
     * REPLACE keeps a url that is scheduled twice as one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(DeleteReadingModel... deleteReadings);
}
