/*
 * Wraps a reading request's custom data JSON object, giving typed access to first name, last name
 * and meter id. It also holds a shared Gson instance, which the subclass uses to serialize notes.
 * Getters return a fallback when a value is missing or not a primitive. Setters write straight
 * into the wrapped object.
 */
package com.lorlebex.pixometer.models;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.tools.JsonUtils;

public class ReadingRequestCustomData {

    public static final String KEY_READING_REQUEST_CUSTOM_DATA_FIRSTNAME = "Vorname";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_LASTNAME = "Nachname";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_METERID = "Zaehlerid";

    private static final String TAG = ReadingRequestCustomData.class.getSimpleName();
    /**
     * Package-visible so the subclass can read and write the same object.
     */
    JsonObject customData;
    /**
     * Taken from JsonUtils.networkGson; the subclass uses it to convert notes to and from JSON.
     */
    Gson gson;

    ReadingRequestCustomData(JsonObject customData) {
        this.customData = customData;
        gson = JsonUtils.networkGson;
    }

    /**
     * If 'custom_data' of the readingRequest has the wrong format, returns null.
     * <p>
     * If readingRequest.customData = null or JsonNull, the method create customData as empty JsonObject
     */
    public static ReadingRequestCustomData createFrom(ReadingRequestModel readingRequest) {
        // A null or JSON null custom data is replaced on the request by an empty object; any other
        // non-object value gives null.
        if (readingRequest.getCustomData() == null
                || readingRequest.getCustomData() instanceof JsonNull) {
            // CustomData is missing, so create new CustomData object
            readingRequest.setCustomData(new JsonObject());
        }
        if (!(readingRequest.getCustomData() instanceof JsonObject)) {
            Log.e(TAG, "Can't create ReadingRequestCustomData. CustomData has the wrong format.");
            return null;
        }
        JsonObject customData = readingRequest.getCustomData().getAsJsonObject();
        return new ReadingRequestCustomData(customData);
    }

    /**
     * Returns the wrapped object itself, so it includes every edit made through the setters.
     */
    public JsonElement toJsonElement() {
        return customData;
    }

    public String getFirstName() {
        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_FIRSTNAME)
                && customData.get(KEY_READING_REQUEST_CUSTOM_DATA_FIRSTNAME).isJsonPrimitive()) {
            return customData.get(KEY_READING_REQUEST_CUSTOM_DATA_FIRSTNAME).getAsString();
        } else {
            return "";
        }
    }

    public void setFirstName(String firstName) {
        customData.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_FIRSTNAME, firstName);
    }

    public String getLastName() {
        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_LASTNAME)
                && customData.get(KEY_READING_REQUEST_CUSTOM_DATA_LASTNAME).isJsonPrimitive()) {
            return customData.get(KEY_READING_REQUEST_CUSTOM_DATA_LASTNAME).getAsString();
        } else {
            return "";
        }
    }

    public void setLastName(String lastName) {
        customData.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_LASTNAME, lastName);
    }

    /**
     * Unlike the name getters, a missing or non-primitive meter id gives null.
     */
    public String getMeterId() {
        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_METERID)
                && customData.get(KEY_READING_REQUEST_CUSTOM_DATA_METERID).isJsonPrimitive()) {
            return customData.get(KEY_READING_REQUEST_CUSTOM_DATA_METERID).getAsString();
        } else {
            return null;
        }
    }
}
