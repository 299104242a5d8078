/*
 * Loads the acceptance-reasons customization table as a map from string keys to lists of reasons
 * and passes it to a listener, using the base class's stored-or-bundled lookup. Gson fills each
 * reason by field name, and isNoteRequired reads a missing flag as false.
 */
package com.lorlebex.pixometer.customization;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseUI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcceptanceReasonsSource extends CustomizationSource {

    private static final String TABLE_ACCEPTANCE_REASONS = "acceptance_reasons";

    /**
     * Gson needs this TypeToken so the generic map-of-lists type survives erasure at runtime.
     */
    private static final Type AcceptanceReasonsVariantMap = new TypeToken<Map<String, List<AcceptanceReason>>>() {}.getType();

    public void getAcceptanceTypes(DatabaseUI databaseUI, Context context, final DatabaseListener<Map<String, List<AcceptanceReason>>> databaseListener) {
        // An empty HashMap is returned only when the bundled asset cannot be opened.
        getCustomizationTable(databaseUI, context, TABLE_ACCEPTANCE_REASONS, AcceptanceReasonsVariantMap, databaseListener, new HashMap<>());
    }

    public static class AcceptanceReason {

        private String title;
        private String id;
        /**
         * Boxed so that a JSON entry without this key stays null instead of failing or defaulting
         * silently.
         */
        private Boolean note_required;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public boolean isNoteRequired() {
            return note_required == null ? false : note_required;
        }
    }
}
