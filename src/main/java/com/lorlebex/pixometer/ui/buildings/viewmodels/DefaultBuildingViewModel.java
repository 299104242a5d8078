/*
 * Row view model that shows street and number together and never shows a note, since setupNote
 * does nothing.
 */
package com.lorlebex.pixometer.ui.buildings.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.pixometer.customization.BuildingNotesSource;

import java.util.Map;

public class DefaultBuildingViewModel extends BaseBuildingViewModel {

    public DefaultBuildingViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void init(BuildingExtended building, Map<String, BuildingNotesSource.BuildingNote> buildingNoteMap) {
        super.init(building, buildingNoteMap);
        // Runs after super.init, so it overwrites the plain number: for example, street "A" and
        // number "12" become "A 12".
        this.streetNumber.set(String.format("%s %s", building.getStreet(), building.getStreetNumber()));
    }

    @Override
    protected void setupNote(BuildingExtended building) {
    }
}
