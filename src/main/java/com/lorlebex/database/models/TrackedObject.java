/*
 * Keeps an object's protocol in two forms that its methods update together: the raw JSON element
 * in protocol and the parsed ProtocolEntry objects in protocolEntryList. setProtocol rebuilds the
 * list from JSON, while the add methods append to the list and also serialize each new entry into
 * the JSON array. getProtocolEntriesToUpload selects the entries that still have no URL.
 */
package com.lorlebex.database.models;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlebex.tools.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public abstract class TrackedObject implements Serializable {

    public static final String KEY_TRACKED_OBJECT_PROTOCOL = "protocol";

    private static final String TAG = TrackedObject.class.getName();

    @Expose
    @SerializedName(KEY_TRACKED_OBJECT_PROTOCOL)
    private JsonElement protocol;
    private List<ProtocolEntry> protocolEntryList = new ArrayList<>();
    /**
     * The same shared Gson instance both parses entries in setProtocol and serializes them in the
     * add methods, so both directions use one configuration.
     */
    private Gson gson = JsonUtils.networkGson;

    public JsonElement getProtocol() {
        return protocol;
    }

    public void setProtocol(JsonElement protocol) {
        this.protocol = protocol;
        // A null or JsonNull element empties the list, keeping the list consistent with an absent
        // protocol.
        if (protocol == null || protocol instanceof JsonNull) {
            protocolEntryList.clear();
        } else {
            try {
                ProtocolEntry[] entries = gson.fromJson(protocol, ProtocolEntry[].class);
                // The clear happens only after a successful parse. If fromJson throws, the error
                // is logged and the earlier entries remain in the list.
                protocolEntryList.clear();
                protocolEntryList.addAll(Arrays.asList(entries));
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "Could not deserialize protocol", e);
            }
        }
    }

    public void addProtocolEntry(ProtocolEntry protocolEntry) {
        protocolEntryList.add(protocolEntry);
        // A missing protocol starts as an empty array. A non-null protocol must already be a JSON
        // array, otherwise getAsJsonArray throws IllegalStateException after the entry has already
        // been added to the list.
        if (protocol == null || protocol instanceof JsonNull) {
            protocol = new JsonArray();
        }
        protocol.getAsJsonArray().add(gson.toJsonTree(protocolEntry));
    }

    public void addProtocolEntries(List<ProtocolEntry> protocolEntries) {
        protocolEntryList.addAll(protocolEntries);
        if (protocol == null || protocol instanceof JsonNull) {
            protocol = new JsonArray();
        }
        // Each entry is serialized separately and appended, so the array receives the entries in
        // list order.
        for (ProtocolEntry protocolEntry : protocolEntries) {
            protocol.getAsJsonArray().add(gson.toJsonTree(protocolEntry));
        }
    }

    /**
     * Returns the live list rather than a copy. Changes made to it do not reach the protocol JSON.
     */
    public List<ProtocolEntry> getProtocolEntries() {
        return protocolEntryList;
    }

    /**
     * Builds a new list on each call, holding the entries whose URL is null or empty, in their
     * existing order.
     */
    public List<ProtocolEntry> getProtocolEntriesToUpload() {
        List<ProtocolEntry> unuploadedEntries = new ArrayList<>();
        for (ProtocolEntry protocolEntry : protocolEntryList) {
            if (protocolEntry.getUrl() == null || protocolEntry.getUrl().isEmpty()) {
                unuploadedEntries.add(protocolEntry);
            }
        }
        return unuploadedEntries;
    }

    /**
     * The JSON keys differ from the field names: date maps to "timestamp" and type maps to
     * "datatype".
     */
    public static class ProtocolEntry {

        @Expose
        @SerializedName("url")
        private String url;
        @SerializedName("timestamp")
        @Expose
        private DateTime date;
        @SerializedName("datatype")
        @Expose
        private String type;
        @Expose
        @SerializedName("data")
        private Map<String, JsonElement> data;

        public DateTime getDate() {
            return date;
        }

        public void setDate(DateTime date) {
            this.date = date;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(@SuppressWarnings("SameParameterValue") String url) {
            this.url = url;
        }

        public Map<String, JsonElement> getData() {
            return data;
        }

        public void setData(Map<String, JsonElement> data) {
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
