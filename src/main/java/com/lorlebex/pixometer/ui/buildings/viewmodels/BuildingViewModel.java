/*
 * Shows a building's note only when its custom data refers to a note id found in the map and that
 * note is marked important. The note then uses the important-note colour, with the note title
 * followed by the building's own note text.
 */
package com.lorlebex.pixometer.ui.buildings.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.BuildingNotesSource;
import com.lorlebex.pixometer.models.BuildingCustomData;

public class BuildingViewModel extends BaseBuildingViewModel {

    public BuildingViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void setupNote(BuildingExtended building) {
        BuildingCustomData buildingCustomData = BuildingCustomData.createFrom(building);
        if (buildingCustomData != null && buildingCustomData.getNoteId() != null) {
            BuildingNotesSource.BuildingNote buildingNote = buildingNoteMap.get(buildingCustomData.getNoteId());
            if (buildingNote != null && buildingNote.isImportant()) {
                noteColor.set(getApplication().getResources().getColor(R.color.importantNoteTextColor));
                String note = building.getNote() != null ? building.getNote() : "";
                // Trimming drops the trailing space when the building has no note: a title of
                // "Key" with an empty note gives "Key".
                noteText.set(String.format("%s %s", buildingNote.getTitle(), note).trim());
                noteVisibility.set(true);
            }
        }
    }
}
