/*
 * Adds no behaviour to BaseBuildingMetersAdapter; its one constructor passes the
 * BuildingMetersViewModel straight to the base class, which does all the work.
 */
package com.lorlebex.pixometer.ui.buildingmeters.adapters;

import com.lorlebex.pixometer.ui.buildingmeters.viewmodels.BuildingMetersViewModel;

/**
 * Lists a building's meters with the base binding only, without note line or reading reason.
 */
public class DefaultBuildingMetersAdapter extends BaseBuildingMetersAdapter {

    public DefaultBuildingMetersAdapter(BuildingMetersViewModel viewModel) {
        super(viewModel);
    }
}
