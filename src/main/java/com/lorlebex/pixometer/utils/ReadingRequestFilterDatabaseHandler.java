/*
 * Keeps the saved filter in step with the local database. The constructor registers a
 * DatabaseManager observer that reacts only to DELETE notifications for tours and buildings. The
 * vanished tour URLs, city, street or cluster buildings are then removed from the filter, and the
 * filter is saved so its hash LiveData fires.
 */
package com.lorlebex.pixometer.utils;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.TourModel;

import java.util.ArrayList;
import java.util.List;

public class ReadingRequestFilterDatabaseHandler {

    public ReadingRequestFilterDatabaseHandler(ReadingRequestFilter filter, DatabaseManager dbManager) {
        // The lambda captures filter and dbManager, and nothing here removes the observer again.
        dbManager.addObserver((observable, o) -> {
            if (o instanceof DatabaseManager.Changed) {
                DatabaseManager.Changed changed = ((DatabaseManager.Changed) o);
                // A notification that carries no changed objects is ignored.
                if (changed.changedObjects == null) return;
                if (changed.aClass == TourModel.class && changed.type == DatabaseManager.CRUD.DELETE) {
                    deleteToursFromFilter(filter, changed);
                }
                else if (changed.aClass == BuildingModel.class && changed.type == DatabaseManager.CRUD.DELETE) {
                    deleteLocationsFromFilter(filter, dbManager, changed);
                }
            }
        });
    }

    private void deleteToursFromFilter(ReadingRequestFilter filter, DatabaseManager.Changed<TourModel> changed) {
        // Copies because getTour returns a read-only list.
        List<String> tours = new ArrayList<>(filter.getTour());
        for (TourModel tour : changed.changedObjects) {
            // Each deleted tour removes one matching URL from the copy.
            if (tours.contains(tour.getUrl()))
                tours.remove(tour.getUrl());
        }
        filter.setTour(tours);
        filter.save();
    }

    private void deleteLocationsFromFilter(ReadingRequestFilter filter, DatabaseManager dbManager, DatabaseManager.Changed<BuildingModel> changed) {
        // With a city set, the database is asked whether that city, and then that street within
        // it, still exist.
        if (filter.getCity() != null) {
            if (!dbManager.hasCity(filter.getCity())) {
                filter.resetLocation();
                filter.save();
            }
            else if (filter.getStreet() != null && !dbManager.hasStreetInCity(filter.getStreet(), filter.getCity())) {
                // Setting the same city again clears the street, so the filter narrows back to the
                // city.
                filter.setCity(filter.getCity());
                filter.save();
            }
        }
        else if (filter.getBuildingCluster() != null && !filter.getBuildingCluster().isEmpty()) {
            List<BuildingModel> buildings = changed.changedObjects;
            List<String> urls = new ArrayList<>();
            for (BuildingModel building : buildings) {
                urls.add(building.getUrl());
            }
            List<String> cluster = new ArrayList<>(filter.getBuildingCluster());
            cluster.removeAll(urls);
            // Passing null when every cluster building was deleted leaves the cluster empty and
            // therefore inactive.
            filter.setBuildingCluster(cluster.size() < 1 ? null : cluster);
            filter.save();
        }
    }
}
