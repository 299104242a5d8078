/*
 * Reads the "reading_request_types" customization table as a map from string keys to lists of
 * request types. The map is available as instance LiveData or through a static callback query, in
 * the same way as the other customization sources. Each ReadingRequestType converts its raw stored
 * values only when asked: the icon string becomes a TypeIcon, the color JSON becomes an Android
 * color int, and a missing appointment flag becomes false.
 */
package com.lorlebex.pixometer.customization;

import android.content.Context;
import android.graphics.Color;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseUI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ReadingRequestTypesSource extends CustomizationSource {
    
    public static final String TABLE_READING_REQUEST_TYPES = "reading_request_types";

    private final LiveData<Map<String, List<ReadingRequestType>>> requestTypes;
    private final static Type ReadingRequestTypesListMapType = new TypeToken<Map<String, List<ReadingRequestType>>>() {}.getType();

    public static class ReadingRequestType {

        public enum TypeIcon {
            STOP_SIGN("stop_sign"),
            NONE("none");

            private String iconIdentifier;

            TypeIcon(String iconIdentifier) {
                this.iconIdentifier = iconIdentifier;
            }

            /**
             * A null or unknown identifier falls through to NONE, so a stored "stop_sign" gives
             * STOP_SIGN and any other value gives NONE without throwing.
             */
            public static TypeIcon fromString(String identifier) {
                for (TypeIcon icon : values()) {
                    if (Objects.equals(identifier, icon.iconIdentifier)) {
                        return icon;
                    }
                }
                return NONE;
            }
        }

        private String id;
        /**
         * Kept as a raw JsonElement so that any JSON shape can be read into this field; getColor
         * decides how to interpret it.
         */
        private JsonElement color;
        private String icon;
        private String title;
        /**
         * The snake-case name matches the stored JSON key. It is boxed so that an absent key reads
         * as null, which getCreateAppointment reports as false.
         */
        private Boolean create_appointment;

        public String getId() {
            return id;
        }

        public TypeIcon getIcon() {
            return TypeIcon.fromString(icon);
        }

        /**
         * Only a JSON array of exactly three elements is read as red, green and blue: for example,
         * [255, 128, 0] gives Color.rgb(255, 128, 0), which is fully opaque. A string, an object,
         * a missing value or an array of any other length gives opaque black. A non-numeric
         * element makes getAsInt throw.
         */
        public int getColor() {
            if (color instanceof JsonArray) {
                JsonArray colorArray = color.getAsJsonArray();
                if (colorArray.size() == 3) {
                    return Color.rgb(
                            colorArray.get(0).getAsInt(),
                            colorArray.get(1).getAsInt(),
                            colorArray.get(2).getAsInt()
                    );
                }
            }
            return Color.rgb(0, 0, 0);
        }

        public String getTitle() {
            return title;
        }

        public boolean getCreateAppointment() {
            return create_appointment == null ? false : create_appointment;
        }
    }

    public ReadingRequestTypesSource(DatabaseUI databaseUI, Context context) {
        requestTypes = getTransformationMap(databaseUI, context,
                TABLE_READING_REQUEST_TYPES, ReadingRequestTypesListMapType, new HashMap<>());
    }

    public static void getRequestTypes(DatabaseUI databaseUI, Context context, DatabaseListener<Map<String, List<ReadingRequestType>>> listener) {
        getCustomizationTable(databaseUI, context, TABLE_READING_REQUEST_TYPES, ReadingRequestTypesListMapType, listener, new HashMap<>());
    }

    public LiveData<Map<String, List<ReadingRequestType>>> getRequestTypes() {
        return requestTypes;
    }
}
