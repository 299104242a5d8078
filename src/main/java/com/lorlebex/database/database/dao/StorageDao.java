/*
 * Declares Room access to the Storage table, a set of name and value pairs looked up by name.
 */
package com.lorlebex.database.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorlebex.database.models.StorageModel;

import java.util.List;

@Dao
public interface StorageDao {

    @Query("SELECT * FROM Storage WHERE name = :name")
    LiveData<StorageModel> getStorageLiveData(String name);

    @Query("SELECT * FROM Storage WHERE name = :name")
    StorageModel getStorage(String name);

    @Query("SELECT COUNT(*) FROM Storage")
    int getStorageItemsCount();

    @Query("SELECT * FROM Storage")
    List<StorageModel> getStorages();

    /**
     * REPLACE makes writing an existing name overwrite its value instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(StorageModel... storages);

    @Delete()
    int delete(StorageModel... storages);

    @Update
    int update(StorageModel... storages);

}
