/*
 * Declares lookups for buildings and meters in two styles: single-item lookups return their model
 * directly, while every list query returns nothing and later hands its list to the given
 * DatabaseListener through onDataReceived.
 */
package com.lorlebex.database.database;

import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingRequestModel;

import java.util.List;

public interface DatabaseAsync {

    BuildingModel getBuilding(String buildingId);

    void getMeters(DatabaseListener<List<MeterModel>> databaseListener);

    MeterModel getMeterWithUrl(String meterUrl);

    void getMetersWithoutReadings(DatabaseListener<List<MeterModel>> databaseListener);

    void getMetersWithZip(String zip, DatabaseListener<List<MeterModel>> databaseListener);

    /**
     * The listener comes first here, unlike the other list queries, followed by a flag and a
     * ReadingRequestModel.Since value.
     */
    void getMetersWithReadingsFrom(DatabaseListener<List<MeterModel>> databaseListener, boolean alsoVdiReadings, ReadingRequestModel.Since since);

    void searchMeters(String query, DatabaseListener<List<MeterModel>> databaseListener);


}
