/*
 * Holds the full building list for the building selection screen; the list is loaded once from the
 * database when the view model is created.
 */
package com.lorlebex.pixometer.ui.buildingselection.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;

import java.util.List;

public class BuildingSelectionViewModel extends PixometerViewModel {

    private MutableLiveData<List<BuildingModel>> allBuildings = new MutableLiveData<>();

    public BuildingSelectionViewModel(Application application) {
        super(application);
        // setValue must be called on the main thread, so this relies on the database callback
        // being delivered there; observers get the list as soon as it is set.
        DatabaseManager.instance().getBuildings(buildings -> allBuildings.setValue(buildings));
    }

    /**
     * Returned as read-only LiveData so only this class can change the list.
     */
    public LiveData<List<BuildingModel>> getAllBuildings() {
        return allBuildings;
    }
}
