/*
 * Holds the map screen's LiveData streams from the database: buildings with open reading requests,
 * the same list narrowed by the shared reading request filter, and slim reading requests. init
 * builds all three once and the getters return them. Before init is called, the getters return
 * null.
 */
package com.lorlebex.pixometer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.utils.ReadingRequestFilter;

import java.util.List;

public class MapViewModel extends ViewModel {

    private LiveData<List<BuildingModel>> buildingsList;
    private LiveData<List<BuildingModel>> filterBuildingsLiveData;
    private LiveData<List<ReadingRequestModel>> slimReadingRequestsLiveData;

    public MapViewModel() {
    }

    public void init() {
        // Repeated calls keep the existing streams, so observers stay attached to the same
        // LiveData.
        if(buildingsList != null) return;

        DatabaseUI databaseManager = DatabaseManager.instance();
        buildingsList = databaseManager.getBuildingsWithOpenReadingRequestsLiveData();

        // listen to the changes of the reading requests filters
        ReadingRequestFilter readingRequestFilter = ReadingRequestFilter.getInstance();
        // Each emission of the filter's hash starts a new database query with the filter's current
        // cluster, tour, city and street. The hash value itself is ignored and only signals a
        // change, and observers receive results from the latest query only.
        filterBuildingsLiveData = Transformations.switchMap(
                readingRequestFilter.hash,
                (input) -> databaseManager.getFilteredBuildingsWithOpenReadingRequestsLiveData(
                        readingRequestFilter.getBuildingCluster(),
                        readingRequestFilter.getTour(),
                        readingRequestFilter.getCity(),
                        readingRequestFilter.getStreet()
                )
        );

        slimReadingRequestsLiveData = databaseManager.getSlimReadingRequestsLiveData();
    }

    public LiveData<List<BuildingModel>> getBuildingsList() {
        return buildingsList;
    }

    public LiveData<List<BuildingModel>> getFilteredBuildingsList() {
        return filterBuildingsLiveData;
    }

    public LiveData<List<ReadingRequestModel>> getSlimReadingRequestsLiveData(){
        return slimReadingRequestsLiveData;
    }

}
