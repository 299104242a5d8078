/*
 * Exposes the meter note types stored in the "meter_note_types" customization table in two ways:
 * as LiveData held by an instance, or through a one-off static query that reports to a callback.
 * Both paths pass the same table name, Gson list type and empty list to helpers inherited from
 * CustomizationSource, so both read the same table shape.
 */
package com.lorlebex.pixometer.customization;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseUI;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MeterNotesSource extends CustomizationSource {

    private static final String METER_NOTE_TYPES_TABLE = "meter_note_types";

    private final LiveData<List<MeterNote>> meterNotes;
    /**
     * The anonymous TypeToken subclass keeps the full List<MeterNote> generic type, which erasure
     * would otherwise reduce to a raw List.
     */
    private final static Type MeterNoteTyeListType = new TypeToken<List<MeterNote>>() {}.getType();

    public static class MeterNote {
        private String title;
        private String id;
        /**
         * Boxed, so a note without this key stays null instead of failing, and isImportant turns
         * that null into false.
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

    public MeterNotesSource(DatabaseUI databaseUI, Context context) {
        // Built once, in the constructor, so every observer of this instance shares the same
        // LiveData.
        meterNotes = getTransformationMap(databaseUI, context, METER_NOTE_TYPES_TABLE, MeterNoteTyeListType, new ArrayList<>());
    }

    public static void getMeterNotesList(DatabaseUI databaseUI, Context context, DatabaseListener<List<MeterNote>> listener) {
        getCustomizationTable(databaseUI, context, METER_NOTE_TYPES_TABLE, MeterNoteTyeListType, listener, new ArrayList<>());
    }

    public LiveData<List<MeterNote>> getMeterNotesList() {
        return meterNotes;
    }
}
