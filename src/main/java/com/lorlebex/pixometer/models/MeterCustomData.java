/*
 * Typed view over a meter's free-form JSON custom data that holds a note id, first and last name
 * and a replacement flag under fixed keys. createFrom ensures the meter carries a JsonObject and
 * wraps that same object, so setters change the meter's data directly and toJsonElement returns
 * it. Unlike the building view, every getter here falls back to "" when its value is missing or
 * not a JSON primitive.
 */
package com.lorlebex.pixometer.models;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithRequest;

public class MeterCustomData {

    private static final String TAG = MeterCustomData.class.getCanonicalName();
    public static final String KEY_METER_CUSTOM_DATA_NOTE_ID = "note_id";
    public static final String KEY_METER_CUSTOM_DATA_FIRSTNAME = "Vorname";
    public static final String KEY_METER_CUSTOM_DATA_LASTNAME = "Nachname";
    public static final String KEY_METER_CUSTOM_DATA_METER_REPLACEMENT = "meter_replacement";

    private JsonObject customData;

    /**
     * Returns "" rather than null when no id is stored, so callers cannot tell an unset id from
     * one stored as empty.
     */
    public String getNoteId() {
        if (customData.has(KEY_METER_CUSTOM_DATA_NOTE_ID) &&
                customData.get(KEY_METER_CUSTOM_DATA_NOTE_ID) != null &&
                customData.get(KEY_METER_CUSTOM_DATA_NOTE_ID).isJsonPrimitive()) {
            return customData.get(KEY_METER_CUSTOM_DATA_NOTE_ID).getAsString();
        }
        return "";
    }

    public void setNoteId(String noteId) {
        if (noteId == null) {
            noteId = "";
        }
        // Null is turned into "" before storing, so the key stays present with a string value.
        customData.add(KEY_METER_CUSTOM_DATA_NOTE_ID, new JsonPrimitive(noteId));
    }

    public void setMeterReplacement(boolean isReplacement) {
        // Stored as a JSON boolean true or false.
        customData.addProperty(KEY_METER_CUSTOM_DATA_METER_REPLACEMENT, isReplacement);
    }

    public String getFirstname() {
        // get returns null for an absent key, and the primitive check also rejects JSON null,
        // objects and arrays.
        JsonElement firstNameElement = customData.get(KEY_METER_CUSTOM_DATA_FIRSTNAME);
        if (firstNameElement != null && firstNameElement.isJsonPrimitive()) {
            return firstNameElement.getAsString();
        }
        return "";
    }
    public void setFirstname(String firstname) {
        customData.addProperty(KEY_METER_CUSTOM_DATA_FIRSTNAME, firstname);
    }

    public String getLastname() {
        JsonElement lastNameElement = customData.get(KEY_METER_CUSTOM_DATA_LASTNAME);
        if (lastNameElement != null && lastNameElement.isJsonPrimitive()) {
            return lastNameElement.getAsString();
        }
        return "";
    }
    public void setLastname(String lastname) {
        customData.addProperty(KEY_METER_CUSTOM_DATA_LASTNAME, lastname);
    }

    /**
     * A null or JSON-null custom data is replaced on the meter itself; any other non-object value
     * is left unchanged and null is returned, so callers must check the result.
     */
    public static MeterCustomData createFrom(MeterModel meter) {
        if (meter.getCustomData() == null || meter.getCustomData() instanceof JsonNull)
            meter.setCustomData(new JsonObject());

        if (!(meter.getCustomData() instanceof JsonObject)) {
            Log.e(TAG, "Can't create MeterCustomData. CustomData has the wrong format.");
            return null;
        }
        return new MeterCustomData(meter.getCustomData().getAsJsonObject());
    }

    /**
     * Same steps, applied to the meter custom data field of a MeterWithRequest.
     */
    public static MeterCustomData createFrom(MeterWithRequest meter) {
        if (meter.getMeterCustomData() == null || meter.getMeterCustomData() instanceof JsonNull)
            meter.setMeterCustomData(new JsonObject());

        if (!(meter.getMeterCustomData() instanceof JsonObject)) {
            Log.e(TAG, "Can't create MeterCustomData. CustomData has the wrong format.");
            return null;
        }
        return new MeterCustomData(meter.getMeterCustomData().getAsJsonObject());
    }

    private MeterCustomData(JsonObject customData) {
        this.customData = customData;
    }

    public JsonElement toJsonElement() {
        return this.customData;
    }
}
