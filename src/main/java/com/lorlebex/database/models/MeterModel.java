/*
 * Carries one meter as both a table row and a JSON document. The KEY_ constants name the Meters
 * table columns, the TYPE_ and UNIT_ constants are fixed strings such as water or kWh, and the
 * fields hold what is exchanged through Gson. The class fulfils Synchronizable by exposing its id,
 * url, changed hash and last local change. When appearance, integer digits or fraction digits hold
 * the unknown markers, they are read through MeterFallback, keyed by the physical medium.
 * toString, fromString and copy all pass through JsonUtils.roomGson, and equality and hashing
 * follow the url whenever one is set.
 */
package com.lorlebex.database.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlebex.database.Synchronizable;
import com.lorlebex.tools.JsonUtils;
import com.lorlebex.tools.MeterFallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class MeterModel implements Serializable, Synchronizable {

    private static final String TAG = "MeterModel";

    /**
     * Table name
     */
    public static final String TABLE_METERS = "Meters";

    /**
     * Table columns
     */
    public static final String KEY_METER_ID = "id"; // local id
    public static final String KEY_METER_MODIFIED = "last_modified_date";
    public static final String KEY_METER_CREATED = "creation_date";
    public static final String KEY_METER_LAST_LOCAL_CHANGE = "last_local_change";
    public static final String KEY_METER_APPEARANCE = "appearance";
    public static final String KEY_METER_BARCODE = "barcode_id";
    public static final String KEY_METER_BUILDING = "building";
    public static final String KEY_METER_CHANGED_HASH = "changed_hash";
    public static final String KEY_METER_CUSTOM_DATA = "custom_data";
    /**
     * Column names and JSON keys differ in places: the description field's JSON key is
     * description, not this name, and created and modified use keys that differ from the two date
     * column constants above.
     */
    public static final String KEY_METER_DESCRIPTION = "meter_description";
    public static final String KEY_METER_FRACTION_DIGITS = "fraction_digits";
    public static final String KEY_METER_HAS_LOCAL_MODIFICATIONS = "has_local_modifications";
    public static final String KEY_METER_IDENTIFIER = "meter_identifier";
    public static final String KEY_METER_INTEGER_DIGITS = "integer_digits";
    public static final String KEY_METER_LABEL = "label";
    public static final String KEY_METER_LAT = "lat";
    public static final String KEY_METER_LON = "lon";
    public static final String KEY_METER_METERING_CODE = "metering_code";
    public static final String KEY_METER_METER_PUBLIC_KEY = "meter_public_key";
    public static final String KEY_METER_MSB_CODES = "msb_codes";
    public static final String KEY_METER_MSB_CODES_COUNTER = "msb_codes_counter";
    public static final String KEY_METER_NOTE = "note";
    public static final String KEY_METER_OBIS_CODES = "obis_codes";
    public static final String KEY_METER_OWNER = "owner";
    public static final String KEY_METER_PHYSICAL_MEDIUM = "physical_medium";
    public static final String KEY_METER_PHYSICAL_UNIT = "physical_unit";
    public static final String KEY_METER_REGISTER_ORDER = "register_order";
    public static final String KEY_METER_URL = "url";
    public static final String KEY_MSB_CODE_CODE = "msb_code";
    public static final String KEY_MSB_CODE_COUNTER = "counter";
    public static final String KEY_MSB_CODE_IV = "iv";
    public static final String TYPE_COMPRESSED_AIR = "air_compressed";
    public static final String TYPE_COOLANT = "coolant";
    public static final String TYPE_AIR = "air";
    public static final String TYPE_FUEL = "fuel";
    public static final String TYPE_HEAT = "heat";
    public static final String TYPE_EXHAUST = "exhaust";
    public static final String UNKNOWN = "unknown";
    /**
     * Sentinel for unknown digit counts, checked by getIntegerDigits and getFractionDigits. The
     * int fields start at 0, not at this value, so a fresh meter reports 0 digits rather than a
     * fallback.
     */
    public static final int UNKNOWN_INT = -998;
    public static final String UNIT_M3 = "m^3";
    public static final String UNIT_LITER = "l";
    public static final String UNIT_KWH = "kWh";
    public static final String TYPE_OPERATING_HOURS = "hours_operating";
    public static final String TYPE_HEAT_COST_ALLOCATOR = "heat_cost";
    public static final String TYPE_REACTIVE_ENERGY = "energy_reactive";
    public static final String TYPE_PRESSURE = "pressure";
    public static final String TYPE_STEAM = "steam";
    public static final String TYPE_WATER = "water";
    public static final String TYPE_WATER_COLD = "water_cold";
    public static final String TYPE_WATER_WARM = "water_warm";
    public static final String TYPE_GAS = "gas";
    public static final String TYPE_ELECTRICITY = "electricity";
    @Expose
    @SerializedName("meter_id")
    private String meterId;
    @Expose
    @SerializedName("meter_public_key")
    private String meterPublicKey;

    @Expose
    @SerializedName("msb_codes_counter")
    private Integer msbCodesCounter;

    /**
     * Kept as a raw JsonElement, so whatever shape arrives (object, array or primitive) is stored
     * without a typed model.
     */
    @Expose
    @SerializedName("msb_codes")
    private JsonElement msbCodes;

    /**
     * Starts as unknown, so a meter built without a medium still gives MeterFallback a lookup key;
     * that lookup may still return null.
     */
    @Expose
    @SerializedName("physical_medium")
    private String physicalMedium = UNKNOWN;
    /**
     * Gson builds through the implicit no-argument constructor, so these initial values also apply
     * to JSON that lacks physical_medium or physical_unit.
     */
    @Expose
    @SerializedName("physical_unit")
    private String physicalUnit = "a.u.";
    @Expose
    @SerializedName("integer_digits")
    private int integerDigits;
    @Expose
    @SerializedName("fraction_digits")
    private int fractionDigits;

    @Expose
    @SerializedName("register_order")
    private String registerOrder;

    @Expose
    @SerializedName("description")
    private String description;

    private boolean localChanges = false;

    @Expose(deserialize = false, serialize = false)
    private DateTime lastLocalChange;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("appearance")
    private String appearance;
    @Expose
    @SerializedName("barcode_id")
    private String barcodeId;
    @Expose
    @SerializedName("metering_code")
    private String meteringCode;

    @Expose
    @SerializedName("building")
    private String building;
    @Expose
    @SerializedName("owner")
    private String owner;
    @Expose
    @SerializedName("lat")
    private double lat;
    @Expose
    @SerializedName("lon")
    private double lon;
    @Expose
    @SerializedName("custom_data")
    private JsonElement customData;

    @Expose
    @SerializedName("changed_hash")
    private String changedHash;

    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("created")
    private DateTime created;

    @Expose
    @SerializedName("modified")
    private DateTime modified;

    private int readingCount;

    @Expose
    @SerializedName("obis_codes")
    private List<String> obisCodes;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Local row id, declared after its accessors; unlike url, it plays no part in equals or
     * hashCode.
     */
    private long id;

    public boolean hasLocalChanges() {
        return localChanges;
    }

    public void setLocalChanges(boolean localChanges) {
        this.localChanges = localChanges;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    // RELATED TO SYNC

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

    // RELATED TO METERS

    public String getAppearance() {
        // Only a stored value of unknown, in any letter case, triggers the fallback. Null, empty
        // or any other value is returned as is, and if MeterFallback has no entry for the medium,
        // the stored unknown itself comes back.
        if (UNKNOWN.equalsIgnoreCase(this.appearance)) {

            if (MeterFallback.get(this.getPhysicalMedium()) != null) {
                return MeterFallback.get(this.getPhysicalMedium()).getAppearance();
            }

        }

        return this.appearance;
    }

    public void setAppearance(String appearance) {
        // Lowercases on the way in, so UNKNOWN and Unknown are both stored as unknown, and null
        // passes through unchanged. Values that Gson reads skip this setter, but the getter's
        // case-insensitive check still catches them.
        this.appearance = appearance != null ? appearance.toLowerCase() : appearance;
    }

    public int getFractionDigits() {
        // Example: with fractionDigits set to -998 and a medium that MeterFallback knows, the
        // fallback's count is returned; with a medium it does not know, -998 itself reaches the
        // caller.
        if (this.fractionDigits == MeterModel.UNKNOWN_INT) {

            if (MeterFallback.get(this.getPhysicalMedium()) != null) {
                return MeterFallback.get(this.getPhysicalMedium()).getFractionDigits();
            }

        }

        return fractionDigits;
    }

    public void setFractionDigits(int fractionDigits) {
        this.fractionDigits = fractionDigits;
    }

    public String getBarcodeId() {
        return barcodeId;
    }

    public void setBarcodeId(String barcodeId) {
        this.barcodeId = barcodeId;
    }

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public String getPhysicalMedium() {
        return physicalMedium;
    }

    public void setPhysicalMedium(String physicalMedium) {
        this.physicalMedium = physicalMedium;
    }

    public String getPhysicalUnit() {
        return physicalUnit;
    }

    public void setPhysicalUnit(String physicalUnit) {
        this.physicalUnit = physicalUnit;
    }

    public int getIntegerDigits() {
        // Same sentinel rule as getFractionDigits: -998 defers to the fallback for the medium, and
        // any other value, 0 included, is returned as stored.
        if (this.integerDigits == MeterModel.UNKNOWN_INT) {

            if (MeterFallback.get(this.getPhysicalMedium()) != null) {

                return MeterFallback.get(this.getPhysicalMedium()).getIntegerDigits();

            }

        }

        return integerDigits;
    }

    public void setIntegerDigits(int integerDigits) {
        this.integerDigits = integerDigits;
    }

    public String getRegisterOrder() {
        return registerOrder;
    }

    public void setRegisterOrder(String registerOrder) {
        this.registerOrder = registerOrder;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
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

    public JsonElement getCustomData() {
        return customData;
    }

    public void setCustomData(JsonElement customData) {
        this.customData = customData;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getReadingCount() {
        return readingCount;
    }

    public void setReadingCount(int readingCount) {
        this.readingCount = readingCount;
    }

    public List<String> getObisCodes() {
        // When no list is stored, each call returns a fresh empty list that is not kept, so adding
        // to it leaves the meter unchanged. A stored list is returned by reference, so edits to it
        // do change the meter.
        return this.obisCodes != null ? this.obisCodes : new ArrayList<>();
    }

    public void setObisCodes(List<String> codes) {
        this.obisCodes = codes;
    }

    public String getMeteringCode() {
        return meteringCode;
    }

    public void setMeteringCode(String meteringCode) {
        this.meteringCode = meteringCode;
    }

    public int getObisCount() {
        // Counts the stored list directly and gives 0 for null without allocating a list.
        return this.obisCodes != null ? this.obisCodes.size() : 0;
    }

    public String getMeterPublicKey() {
        return meterPublicKey;
    }

    public void setMeterPublicKey(String meterPublicKey) {
        this.meterPublicKey = meterPublicKey;
    }

    public Integer getMsbCodesCounter() {
        return msbCodesCounter;
    }

    public void setMsbCodesCounter(Integer msbCodesCounter) {
        this.msbCodesCounter = msbCodesCounter;
    }

    public JsonElement getMsbCodes() {
        return msbCodes;
    }

    public void setMsbCodes(JsonElement msbCodes) {
        this.msbCodes = msbCodes;
    }

    @Override
    public String toString() {
        // The text depends entirely on how roomGson is configured; fromString reads the same
        // format back.
        return JsonUtils.roomGson.toJson(this);
    }

    /**
     * Malformed text makes Gson throw JsonSyntaxException, and a null argument gives null.
     */
    public static MeterModel fromString(String serializedMeter) {
        return JsonUtils.roomGson.fromJson(serializedMeter, MeterModel.class);
    }

    /**
     * Copies by a JSON round trip: lists and JSON elements in the copy are new objects. The copy
     * holds only fields that roomGson both writes and reads, and the rest come back as a newly
     * constructed meter has them.
     */
    public MeterModel copy() {

        return MeterModel.fromString(this.toString());

    }

    @Override
    public int hashCode() {

        // Two meters with the same url hash alike, whatever their other fields. Without a url the
        // identity hash is used, so a meter put into a HashSet before its url is set is afterwards
        // looked up under a different hash.
        if (this.getUrl() != null) {
            return this.getUrl().hashCode();
        }

        return super.hashCode();
    }

    @Override
    public boolean equals(Object other) {

        if (other instanceof MeterModel) {
            MeterModel otherMeter = (MeterModel) other;
            // Only the other meter's url is checked for null. If it has one, the result is plain
            // string equality with this url, so a meter without a url never equals one that has a
            // url; if it has none, the comparison falls back to identity.
            if (otherMeter.getUrl() != null) {
                return otherMeter.getUrl().equals(this.getUrl());
            }
        }

        return super.equals(other);
    }
}
