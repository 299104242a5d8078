package com.lorlebex.pixometer.customization;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.tools.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

/**
 * Holds the shared loading logic for customization tables. A table is read from DatabaseUI storage
 * under its name and parsed with Gson into the requested type. When nothing usable is stored, the
 * same-named entry of the bundled customizing_tables.json asset is parsed instead.
 * getTransformationMap gives LiveData that re-parses on every storage change, while
 * getCustomizationTable reads once and reports to a listener; subclasses supply a TypeToken type
 * and a default used when the asset cannot be opened.
 */
abstract class CustomizationSource {

    public static final String CUSTOMIZATION_TABLE = "customizing_tables.json";

    // Uses the stored table if present, otherwise falls back to the bundled asset table
    static <T> LiveData<T> getTransformationMap(DatabaseUI databaseUI, Context context, String tableName, Type tableType, final T defaultReturnValue) {
        // The mapping runs for each storage emission, so a table saved later replaces the
        // asset-based value without a new subscription.
        return Transformations.map(databaseUI.getStorage(tableName), model ->
        {
            if (model != null) {
                String json = model.getValue();
                // An empty stored string counts as missing, the same as no stored row.
                if (!TextUtils.isEmpty(json)) {
                    return JsonUtils.roomGson.fromJson(json, tableType);
                }
            }
            return getCustomizationTableFromJson(context, tableName, tableType, defaultReturnValue);
        });
    }

    /**
     * Makes the same stored-or-asset choice as getTransformationMap, but as a single
     * callback-based read instead of an observable stream.
     */
    static <T> void getCustomizationTable(DatabaseUI databaseUI, Context context, String tableName, Type tableType, final DatabaseListener<T> databaseListener, final T defaultReturnValue) {
        databaseUI.getStorage(tableName, model ->
        {
            T returnValue;
            if (model != null) {
                String json = model.getValue();
                if (!TextUtils.isEmpty(json)) {
                    returnValue = JsonUtils.roomGson.fromJson(json, tableType);
                } else {
                    returnValue = getCustomizationTableFromJson(context, tableName, tableType, defaultReturnValue);
                }
            } else {
                returnValue = getCustomizationTableFromJson(context, tableName, tableType, defaultReturnValue);
            }
            databaseListener.onDataReceived(returnValue);
        });
    }

    /**
     * Opens and parses the whole asset on every call; only an IOException yields the default. A
     * table name absent from the asset makes tables.get return null, and Gson then returns null
     * instead of the default.
     */
    public static <T> T getCustomizationTableFromJson(Context context, String tableName, Type tableType, final T defaultReturnValue) {
        try {
            InputStream stream = context.getApplicationContext().getAssets().open(CUSTOMIZATION_TABLE);
            // No charset is given, so the reader decodes with the platform default.
            InputStreamReader inputStreamReader = new InputStreamReader(stream);
            JsonObject tables = JsonUtils.roomGson.fromJson(inputStreamReader, JsonObject.class);
            JsonElement tableJsonElement = tables.get(tableName);
            return JsonUtils.roomGson.fromJson(tableJsonElement, tableType);
        } catch (IOException e) {
            return defaultReturnValue;
        }
    }
}
