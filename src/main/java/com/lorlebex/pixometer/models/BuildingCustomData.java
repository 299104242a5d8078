/*
 * Typed view over a building's free-form JSON custom data that reads and writes address parts and
 * identifiers under fixed keys. createFrom ensures the building holds a JsonObject and wraps that
 * very object, so every setter writes straight into the building's custom data and toJsonElement
 * returns the same instance. Getters accept only JSON primitives; missing or non-primitive values
 * fall back to "" for city and district and to null for the other fields.
 */
package com.lorlebex.pixometer.models;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.database.models.BuildingModel;

public class BuildingCustomData {
    private static final String TAG = BuildingCustomData.class.getCanonicalName();
    public static final String KEY_BUILDING_CUSTOM_DATA_CITY = "Ort";
    public static final String KEY_BUILDING_CUSTOM_DATA_DISTRICT = "Ortsteil";
    public static final String KEY_BUILDING_CUSTOM_DATA_NOTE_ID = "note_id";
    public static final String KEY_BUILDING_CUSTOM_DATA_BUILDING_ID = "building_id";
    public static final String KEY_BUILDING_CUSTOM_DATA_NUMBER = "Hausnummer";
    public static final String KEY_BUILDING_CUSTOM_DATA_NUMBER_SUFFIX = "Hausnummerzusatz";

    /**
     * The JsonObject held by the building itself; it is set once in the constructor and never
     * reassigned.
     */
    private JsonObject customData;

    /**
     * A null or JSON-null custom data is replaced on the building itself before wrapping; an array
     * or primitive is left unchanged and null is returned, so callers must check the result.
     */
    public static BuildingCustomData createFrom(BuildingExtended building) {
        if (building.getCustomData() == null || building.getCustomData() instanceof JsonNull)
            building.setCustomData(new JsonObject());

        if (!(building.getCustomData() instanceof JsonObject)) {
            Log.e(TAG, "Can't create BuildingCustomData. CustomData has the wrong format.");
            return null;
        }
        return new BuildingCustomData(building.getCustomData().getAsJsonObject());
    }

    /**
     * Same steps as the BuildingExtended overload, applied to a plain BuildingModel.
     */
    public static BuildingCustomData createFrom(BuildingModel building) {
        if (building.getCustomData() == null || building.getCustomData() instanceof JsonNull)
            building.setCustomData(new JsonObject());

        if (!(building.getCustomData() instanceof JsonObject)) {
            Log.e(TAG, "Can't create BuildingCustomData. CustomData has the wrong format.");
            return null;
        }
        return new BuildingCustomData(building.getCustomData().getAsJsonObject());
    }

    private BuildingCustomData(JsonObject customData) {
        this.customData = customData;
    }

    public JsonElement toJsonElement() {
        return this.customData;
    }

    public String getCity() {
        if (customData.has(KEY_BUILDING_CUSTOM_DATA_CITY) &&
                customData.get(KEY_BUILDING_CUSTOM_DATA_CITY).isJsonPrimitive()) {
            // getAsString also converts numbers and booleans, e.g. a stored 12 comes back as "12".
            return customData.get(KEY_BUILDING_CUSTOM_DATA_CITY).getAsString();
        }
        return "";
    }
    public void setCity(String city) {
        // Gson's addProperty stores JSON null for a null city, which getCity then reads back as
        // "".
        customData.addProperty(KEY_BUILDING_CUSTOM_DATA_CITY, city);
    }

    public String getDistrict() {
        if (customData.has(KEY_BUILDING_CUSTOM_DATA_DISTRICT) &&
                customData.get(KEY_BUILDING_CUSTOM_DATA_DISTRICT).isJsonPrimitive()) {
            return customData.get(KEY_BUILDING_CUSTOM_DATA_DISTRICT).getAsString();
        }       return "";
    }
    public void setDistrict(String district) {
        customData.addProperty(KEY_BUILDING_CUSTOM_DATA_DISTRICT, district);
    }

    public String getNoteId() {
        if (customData.has(KEY_BUILDING_CUSTOM_DATA_NOTE_ID) &&
                customData.get(KEY_BUILDING_CUSTOM_DATA_NOTE_ID) != null &&
                customData.get(KEY_BUILDING_CUSTOM_DATA_NOTE_ID).isJsonPrimitive()) {
            return customData.get(KEY_BUILDING_CUSTOM_DATA_NOTE_ID).getAsString();
        }
        return null;
    }
    /**
     * A null id is stored as an empty string, so getNoteId afterwards returns "" rather than null.
     */
    public void setNoteId(String noteId) {
        if (noteId == null) {
            noteId = "";
        }

        customData.add(KEY_BUILDING_CUSTOM_DATA_NOTE_ID, new JsonPrimitive(noteId));
    }

    public String getBuildingId() {
        if (customData.has(KEY_BUILDING_CUSTOM_DATA_BUILDING_ID) &&
                customData.get(KEY_BUILDING_CUSTOM_DATA_BUILDING_ID).isJsonPrimitive()) {
            return customData.get(KEY_BUILDING_CUSTOM_DATA_BUILDING_ID).getAsString();
        }
        return null;
    }
    public void setBuildingId(String buildingId) {
        customData.add(KEY_BUILDING_CUSTOM_DATA_BUILDING_ID, new JsonPrimitive(buildingId));
    }

    /**
     * Returns null, not "", when the number is absent, JSON null, an object or an array.
     */
    public String getHouseNumber() {
        if (customData.has(KEY_BUILDING_CUSTOM_DATA_NUMBER) &&
                customData.get(KEY_BUILDING_CUSTOM_DATA_NUMBER).isJsonPrimitive()) {
            return customData.get(KEY_BUILDING_CUSTOM_DATA_NUMBER).getAsString();
        }
        return null;
    }
    public void setHouseNumber(String houseNumber) {
        customData.addProperty(KEY_BUILDING_CUSTOM_DATA_NUMBER, houseNumber);
    }

    public String getHouseNumberSuffix() {
        if (customData.has(KEY_BUILDING_CUSTOM_DATA_NUMBER_SUFFIX) &&
                customData.get(KEY_BUILDING_CUSTOM_DATA_NUMBER_SUFFIX).isJsonPrimitive()) {
            return customData.get(KEY_BUILDING_CUSTOM_DATA_NUMBER_SUFFIX).getAsString();
        }
        return null;
    }
    public void setHouseNumberSuffix(String houseNumberSuffix) {
        customData.addProperty(KEY_BUILDING_CUSTOM_DATA_NUMBER_SUFFIX, houseNumberSuffix);
    }
}
