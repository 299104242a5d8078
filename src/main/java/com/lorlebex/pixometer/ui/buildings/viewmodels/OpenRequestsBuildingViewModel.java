/*
 * Default row whose status text counts open reading requests instead of done ones.
 */
package com.lorlebex.pixometer.ui.buildings.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.pixometer.R;

public class OpenRequestsBuildingViewModel extends DefaultBuildingViewModel {

    public OpenRequestsBuildingViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected String getReadingRequestsStatus(BuildingExtended building) {
        int total = building.getTotalCount();
        int done = building.getDoneCount();

        // The open count is total minus done: for example, 8 total and 3 done passes 5 to d_open.
        return String.format(getApplication().getString(R.string.d_open), total - done);
    }
}
