/*
 * Holds one tour's label, description, delegate, schedule dates and sync metadata. It is shaped
 * like the building model: a local id outside the JSON, the server's url and changed_hash, and the
 * Synchronizable accessors. Gson reads and writes the fields by reflection under their snake_case
 * keys. Unlike the building model it has no toString and fromString pair, so turning it into JSON
 * is left to the caller's Gson.
 */
package com.lorlebex.database.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlebex.database.Synchronizable;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Row of the Tours table that also takes part in sync through Synchronizable.
 */
public class TourModel implements Serializable, Synchronizable {

    /**
     * Local id, not sent to the server.
     */
    private long id;
    @Expose
    @SerializedName("owner")
    private String owner;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("changed_hash")
    private String changedHash;
    @Expose
    @SerializedName("created")
    private DateTime created;
    @Expose
    @SerializedName("modified")
    private DateTime modified;
    @Expose(deserialize = false, serialize = false)
    private DateTime lastLocalChange;
    @Expose
    @SerializedName("delegate")
    private String delegate;
    /**
     * Raw JsonElement, so whatever the server stores under custom_data is kept without a fixed
     * shape; it is null when the key is absent.
     */
    @Expose
    @SerializedName("custom_data")
    private JsonElement customData;
    /**
     * Gson has no built-in Joda DateTime handling, so this field and the other DateTime fields
     * rely on an adapter registered on the Gson in use.
     */
    @Expose
    @SerializedName("due_date")
    private DateTime dueDate;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("start_date")
    private DateTime startDate;
    @Expose
    @SerializedName("description")
    private String description;

    public TourModel() {
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Read through Synchronizable; setChangedHash below is a plain setter outside that interface.
     */
    @Override
    public String getChangedHash() {
        return changedHash;
    }

    public void setChangedHash(String changedHash) {
        this.changedHash = changedHash;
    }

    public DateTime getCreated() {
        return created;
    }

    public void setCreated(DateTime created) {
        this.created = created;
    }

    public DateTime getModified() {
        return modified;
    }

    public void setModified(DateTime modified) {
        this.modified = modified;
    }

    @Override
    public DateTime getLastLocalChange() {
        return lastLocalChange;
    }

    public void setLastLocalChange(DateTime lastLocalChange) {
        this.lastLocalChange = lastLocalChange;
    }

    public String getDelegate() {
        return delegate;
    }

    public void setDelegate(String delegate) {
        this.delegate = delegate;
    }

    public JsonElement getCustomData() {
        return customData;
    }

    public void setCustomData(JsonElement customData) {
        this.customData = customData;
    }

    public DateTime getDueDate() {
        return dueDate;
    }

    public void setDueDate(DateTime dueDate) {
        this.dueDate = dueDate;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
