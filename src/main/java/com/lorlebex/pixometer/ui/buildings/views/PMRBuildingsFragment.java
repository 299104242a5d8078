/*
 * Variant of the buildings list that labels location groups by city alone and sends taps to the
 * meters screen through Navigator. Its long-press handler returns false, so it adds no long-press
 * action of its own.
 */
package com.lorlebex.pixometer.ui.buildings.views;

import android.os.Bundle;
import android.util.SparseArray;

import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.pixometer.Navigator;

import java.util.List;

public class PMRBuildingsFragment extends BaseBuildingsFragment {

    @Override
    SparseArray<String> getLocationListFromBuildings(List<BuildingExtended> buildings) {
        SparseArray<String>locations = new SparseArray<>();
        if (buildings == null) return locations;
        for (int i = 0; i < buildings.size(); ++i) {
            BuildingExtended building = buildings.get(i);
            String location = null;
            if (building != null) {
                location = String.format("%s", building.getCity());
            }
            if (location != null) {
                locations.put(i, location);
            } else {
                locations.remove(i);
            }
        }
        return locations;
    }

    @Override
    public void onClick(BuildingExtended buildingExtended) {
        Bundle bundle = new Bundle();
        bundle.putString("building_url", buildingExtended.getUrl());
        // Passes the building URL under the same "building_url" key as BuildingsFragment, but
        // opens the meters screen through Navigator.
        Navigator.showBuildingMeters(activity, bundle);
    }

    @Override
    public boolean onLongClick(BuildingExtended buildingExtended) {
        return false;
    }

}
