/*
 * Loads the "rejection_reasons" customization table as a map from string keys to lists of reasons.
 * The map is available only through the static callback query, because this source holds no
 * LiveData of its own.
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

public class RejectionReasonsSource extends CustomizationSource {

    private static final String TABLE_REJECTION_REASONS = "rejection_reasons";
    private final static Type RejectionReasonsVariantMap = new TypeToken<Map<String, List<RejectionReason>>>() {}.getType();


    public static class RejectionReason {
        private String title;
        /**
         * A primitive int, so an entry without an id reads as 0 rather than null.
         */
        private int id;

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }
    }

    public static void getRejectionReasons(DatabaseUI databaseUI, Context context, DatabaseListener<Map<String, List<RejectionReason>>> listener) {
        getCustomizationTable(databaseUI, context, TABLE_REJECTION_REASONS, RejectionReasonsVariantMap, listener, new HashMap<>());
    }
}
