/*
 * Holds one building's address, position, notes and sync metadata as it moves between the local
 * table, the server JSON and Java serialization. Gson fills and reads the fields by reflection
 * under their snake_case keys. Whenever the Gson honours @Expose, the local id and lastLocalChange
 * stay out of the JSON. toString and fromString form a pair, so a building can be passed around as
 * a JSON string and rebuilt. getAddress is the only derived value; every other member returns or
 * stores its field unchanged.
 */
package com.lorlebex.database.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlebex.database.Synchronizable;
import com.lorlebex.tools.JsonUtils;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Row of the Buildings table that also takes part in sync through Synchronizable. JSON form comes
 * from JsonUtils.roomGson, which toString and fromString rely on.
 */
public class BuildingModel implements Serializable, Synchronizable {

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
    /**
     * Filled from the changed_hash key and read through getChangedHash for Synchronizable; its
     * setter is not part of that interface.
     */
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
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Kept as a raw JsonElement so any JSON shape under custom_data passes through without a fixed
     * type; it is null when the key is missing.
     */
    @Expose
    @SerializedName("custom_data")
    private JsonElement customData;
    @Expose
    @SerializedName("important_note")
    private String importantNote;
    @Expose
    @SerializedName("label")
    private String label;
    /**
     * Primitive, so a building whose JSON has no lat or lon reads 0.0, the same as a real zero
     * coordinate.
     */
    @Expose
    @SerializedName("lat")
    private double lat;
    @Expose
    @SerializedName("lon")
    private double lon;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("street_number")
    private String streetNumber;
    @Expose
    @SerializedName("zip_code")
    private String zipCode;

    public BuildingModel() {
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public JsonElement getCustomData() {
        return customData;
    }

    public void setCustomData(JsonElement customData) {
        this.customData = customData;
    }

    public String getImportantNote() {
        return importantNote;
    }

    public void setImportantNote(String importantNote) {
        this.importantNote = importantNote;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Street and street number, separated by a space.
     */
    public String getAddress() {
        // Null parts become empty strings and trim drops the leftover space: street "Main" with
        // number "5" gives "Main 5", "Main" with a null number gives "Main", and both null give an
        // empty result.
        return String.format("%s %s", street != null ? street : "", streetNumber != null ? streetNumber : "").trim();
    }

    @Override
    public String toString() {
        // Prints the JSON form, and fromString parses the same form back.
        return JsonUtils.roomGson.toJson(this);
    }

    /**
     * Inverse of toString through the same roomGson. Gson returns null for null input and throws
     * JsonSyntaxException for malformed text, and fields absent from the JSON keep their defaults.
     */
    public static BuildingModel fromString(String serializedBuilding) {
        return JsonUtils.roomGson.fromJson(serializedBuilding, BuildingModel.class);
    }
}
