package com.lorlebex.pixometer.customization;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseUI;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides the building-note-types customization table both as LiveData that follows the stored
 * table and as a one-shot asynchronous read delivered to a listener. Both go through
 * CustomizationSource, which falls back to the bundled asset when nothing is stored. Gson fills
 * each BuildingNote, and a missing important flag reads as false.
 */
public class BuildingNotesSource extends CustomizationSource {

    private static final String BUILDING_NOTE_TYPES_TABLE = "building_note_types";

    private static final Type BuildingNoteTyeListType = new TypeToken<List<BuildingNote>>() {}.getType();

    /**
     * Built once per instance in the constructor and shared by every caller of the no-argument
     * getter.
     */
    private final LiveData<List<BuildingNote>> buildingNotes;

    public BuildingNotesSource(DatabaseUI databaseUI, Context context) {
        buildingNotes = getTransformationMap(databaseUI, context, BUILDING_NOTE_TYPES_TABLE, BuildingNoteTyeListType, new ArrayList<>());
    }

    public void getBuildingNotesList(DatabaseUI databaseUI, Context context, final DatabaseListener<List<BuildingNote>> databaseListener) {
        // A separate one-shot read that does not touch the instance's LiveData; the empty list is
        // used only if the asset cannot be opened.
        getCustomizationTable(databaseUI, context, BUILDING_NOTE_TYPES_TABLE, BuildingNoteTyeListType, databaseListener, new ArrayList<>());
    }

    public LiveData<List<BuildingNote>> getBuildingNotesList() {
        return buildingNotes;
    }

    public static class BuildingNote {

        private String title;
        private String id;
        /**
         * Boxed so that a JSON entry without this key stays null, which isImportant reads as
         * false.
         */
        private Boolean important;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public boolean isImportant() {
            return important == null ? false : important;
        }
    }
}
