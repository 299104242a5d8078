/*
 * Declares the Room operations on the Annotations table: a bulk insert that replaces rows,
 * deletion and update by key, a row count, and a listing of every row or of one image's rows.
 */
package com.lorlebex.database.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorlebex.database.models.AnnotationModel;

import java.util.List;

@Dao
public interface AnnotationDao {

    /**
     * A row with the same primary key is overwritten; the result holds one row id for each
     * argument.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(AnnotationModel... annotation);

    @Delete
    int delete(AnnotationModel... annotation);

    @Update
    int update(AnnotationModel... annotation);

    @Query("SELECT count(*) FROM Annotations")
    int getAnnotationsCount();

    @Query("SELECT * FROM Annotations")
    List<AnnotationModel> getAnnotations();

    @Query("SELECT * FROM Annotations WHERE image == :image")
    List<AnnotationModel> getAnnotations(long image);
}
