/*
 * Declares Room access to the Rectangles table: bulk writes, a count, all rows and the rows of one
 * annotation id.
 */
package com.lorlebex.database.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorlebex.database.models.RectangleModel;

import java.util.List;

@Dao
public interface RectangleDao {
    /**
     * REPLACE makes an insert with an existing key remove the old row and store the new one
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(RectangleModel... rectangleModel);

    @Delete
    int delete(RectangleModel... rectangleModel);

    @Update
    int update(RectangleModel... rectangleModel);

    @Query("SELECT count(*) FROM Rectangles")
    int getRectanglesCount();

    @Query("SELECT * FROM Rectangles")
    List<RectangleModel> getRectangles();

    @Query("SELECT * FROM Rectangles WHERE annotation_id == :annotationId")
    List<RectangleModel> getRectangle(long annotationId);
}
