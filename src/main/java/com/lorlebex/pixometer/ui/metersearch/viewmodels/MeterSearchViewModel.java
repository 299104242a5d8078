/*
 * Runs meter searches against the database given to init and publishes each result list through
 * searchLiveData to its observers.
 */
package com.lorlebex.pixometer.ui.metersearch.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.MeterWithLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MeterSearchViewModel extends ViewModel {
    private DatabaseUI database;
    private MutableLiveData<List<MeterWithLocation>> searchLiveData = new MutableLiveData<>();
    private Lock searchLock = new ReentrantLock(true);
    private boolean isInitialized = false;

    /**
     * Only the first call stores the database, so a repeat call from a recreated fragment view is
     * ignored.
     */
    public void init(DatabaseUI db) {
        if (isInitialized) {
            return;
        }
        database = db;
        isInitialized = true;
    }

    public LiveData<List<MeterWithLocation>> getSearchLiveData() {
        return searchLiveData;
    }

    public void search(String searchString) {
        // The lock is released in the empty-string branch or inside the query callback, so on the
        // query path it stays held until the result arrives.
        searchLock.lock();
        // A null or empty string publishes an empty list without querying.
        if (searchString == null || searchString.isEmpty()) {
            searchLiveData.setValue(new ArrayList<>());
            searchLock.unlock();
            return;
        }

        database.searchMetersLike(searchString, meterList -> {
            // A null result leaves the previous list published; because setValue is used, the
            // callback has to run on the main thread.
            if (meterList != null) {
                searchLiveData.setValue(meterList);
            }
            searchLock.unlock();
        });
    }
}
