/*
 * Default buildings screen: a tap opens that building's meters screen, and a long press shows a
 * context menu of the view model's action items for the building. Its options menu adds an
 * appointments entry in front of the base class's search handling.
 */
package com.lorlebex.pixometer.ui.buildings.views;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.ActionItemsUtil;
import com.lorlebex.pixometer.ui.appointments.views.AppointmentsFragment;
import com.lorlebex.pixometer.ui.buildingmeters.views.BuildingMetersFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import java.util.Locale;

public class BuildingsFragment extends BaseBuildingsFragment {

    private static final String TAG = "BuildingsFragment";

    public static BuildingsFragment newInstance() {
        return new BuildingsFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Checked before calling the base class, so the appointments item is handled here and
        // every other id, search included, reaches the base class.
        if (item.getItemId() == R.id.action_appointments) {
            AppointmentsFragment.showActivity(activity);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(BuildingExtended buildingExtended) {
        Bundle bundle = new Bundle();
        // The meters screen receives the chosen building through the "building_url" key.
        bundle.putString("building_url", buildingExtended.getUrl());
        FragmentActivity.showActivity(activity, BuildingMetersFragment.class, bundle);
    }

    @Override
    public boolean onLongClick(BuildingExtended buildingExtended) {
        // Builds a two-line header: street and number, then the platform line separator from %n,
        // then the localized prompt; for example, "Main St 5" with the prompt on the next line.
        String buildingDescription = String.format(Locale.getDefault(),
                "%s %s%n%s",
                buildingExtended.getStreet(),
                buildingExtended.getStreetNumber(),
                getString(R.string.text_action_for_all_open_requests));
        // The context menu gets the building URL and the header text, plus the view model's action
        // items to list.
        ActionItemsUtil.showContextMenuForBuilding(activity,
                DatabaseManager.instance(),
                viewModel.getMenuActionItems(),
                buildingExtended.getUrl(),
                buildingDescription);
        // Returning true marks the long press as consumed.
        return true;
    }

}
