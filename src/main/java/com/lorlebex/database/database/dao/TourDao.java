/*
 * Declares Room access to the Tours table: bulk writes, counts, lookups by url or id, and a delete
 * limited to tours that no reading request references.
 */
package com.lorlebex.database.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.lorlebex.database.models.TourModel;

import java.util.List;

import org.joda.time.DateTime;

@Dao
public interface TourDao {

    @Insert()
    long[] insert(TourModel... tour);

    @Delete()
    int delete(TourModel... tour);

    @Update
    int update(TourModel... tourModels);

    @Query("SELECT count(*) FROM Tours")
    int getToursCount();

    @Query("SELECT * FROM Tours")
    List<TourModel> getTours();

    /**
     * Deletes the tour with tourUrl only when the left join finds no reading request whose
     * tour_url points to it; otherwise it returns 0 and the tour stays.
     */
    @Query("DELETE FROM Tours WHERE url IN (SELECT url FROM Tours LEFT JOIN ReadingRequests ON Tours.url=ReadingRequests.tour_url WHERE ReadingRequests.tour_url IS NULL) AND Tours.url=:tourUrl")
    int deleteByUrl(String tourUrl);

    @Query("SELECT unchangedHash(:hash)")
    long unchangedHash(String hash);

    @Transaction
    @Query("SELECT unchangedDate(:id, :date)")
    boolean unchangedDate(long id, DateTime date);

    @Query("SELECT hash FROM Tours")
    List<TourModel> getTourHashes();

    /**
     * Counts only tours whose tour_type is 1 and emits again whenever Tours changes.
     */
    @Query("SELECT count(*) FROM Tours WHERE tour_type=1")
    LiveData<Integer> getToursCountLiveData();

    /**
     * Emits every tour url, in no defined order, each time the table changes.
     */
    @Query("SELECT url FROM TOURS")
    LiveData<List<String>> getTourUrlsLiveData();

    @Query("SELECT * FROM Tours WHERE url==:url")
    TourModel getTour(String url);

    @Query("SELECT * FROM Tours WHERE id==:id")
    TourModel getTour(long id);

}
