package com.lorlebex.pixometer.customization;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.pixometer.models.LewNote;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Exposes the lew_note_types customization table as LiveData of LewNote lists, built once in the
 * constructor through CustomizationSource, so it follows the stored table and falls back to the
 * bundled asset.
 */
public class LewNoteTypesSource extends CustomizationSource {

    /**
     * Used both as the storage key and as the key inside the bundled asset.
     */
    public static final String TABLE_LEW_NOTE_TYPES = "lew_note_types";

    private static final Type LEW_NOTE_TYPE = new TypeToken<List<LewNote>>() {}.getType();

    private final LiveData<List<LewNote>> lewNoteTypes;

    public LewNoteTypesSource(DatabaseUI databaseUI, Context context) {
        // The empty list is returned only when the bundled asset cannot be opened.
        lewNoteTypes = getTransformationMap(databaseUI, context, TABLE_LEW_NOTE_TYPES, LEW_NOTE_TYPE, new ArrayList<>());
    }

    public LiveData<List<LewNote>> getLewNoteTypes() {
        return lewNoteTypes;
    }
}
