/*
 * User account and session data from the server: id, activity flags, email, access token with
 * expiry and type, anonymity, feature flags and raw customization JSON. It inherits the error
 * fields of BaseErrorModel. Gson fills the @Expose fields. Java serialization goes through
 * writeObject and readObject, which carry the customization tree as JSON text. Because
 * BaseErrorModel is not Serializable, its inherited fields are not written, and after
 * deserialization they take the values set by BaseErrorModel's no-arg constructor.
 */
package com.lorlebex.network.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlebex.network.responses.LorlebexErrorStatus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.joda.time.DateTime;

public class UserModel extends BaseErrorModel implements Serializable {
    @SerializedName("user_id")
    @Expose
    private int userId;

    /**
     * These fields have no SerializedName, so Gson matches the JSON keys to the field names as
     * written.
     */
    @Expose
    private boolean is_active;
    @Expose
    private String email;
    /**
     * Starts as true, so a JSON body without was_once_active keeps it true when Gson builds the
     * object through the no-arg constructor.
     */
    @Expose
    private boolean was_once_active = true;
    @Expose
    private String token;
    @SerializedName("expires")
    @Expose
    private DateTime expirationDate;
    @SerializedName("token_type")
    @Expose
    private String tokenType;
    @Expose
    private boolean anonymous = false;
    @SerializedName("app_customization_tables")
    @Expose
    private JsonElement appCustomizationTables;

    private LorlebexErrorStatus mLorlebexErrorStatus = LorlebexErrorStatus.UNKNOWN;

    @SerializedName("features")
    @Expose
    private UserFeatures userFeatures;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isActive() {
        return is_active;
    }

    public void setIsActive(boolean is_active) {
        this.is_active = is_active;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean wasOnceActive() {
        return was_once_active;
    }

    public void setWasOnceActive(boolean was_once_active) {
        this.was_once_active = was_once_active;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DateTime getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(DateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setStatus(LorlebexErrorStatus status) {
        this.mLorlebexErrorStatus = status;
    }

    public LorlebexErrorStatus getStatus() {
        return mLorlebexErrorStatus;
    }

    // User features
    public boolean isBarcodeReadingEnabled() {
        // Each feature check returns false, and getMaxMeters returns 0, when the response had no
        // features object.
        return userFeatures != null && userFeatures.barcode;
    }

    public boolean isTakingNotesEnabled() {
        return userFeatures != null && userFeatures.notes;
    }

    public boolean isExtendedMeterAttributesEnabled() {
        return userFeatures != null && userFeatures.extended_meter_attributes;
    }

    public int getMaxMeters() {
        // For example, features {"max_meters": 5} give 5, and a missing max_meters key inside
        // features also gives 0.
        return userFeatures == null ? 0 : userFeatures.max_meters;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public JsonElement getAppCustomizationTables() {
        return appCustomizationTables;
    }

    public void setAppCustomizationTables(JsonElement appCustomizationTables) {
        this.appCustomizationTables = appCustomizationTables;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The tree is taken out of the field so that defaultWriteObject writes null in its place.
        JsonElement tables = appCustomizationTables;
        appCustomizationTables = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Restored in finally, so the live object keeps its tree even if writing fails.
            appCustomizationTables = tables;
        }
        // Written after the default fields as a JSON string, or as null; readObject reads it back
        // in this same order.
        out.writeObject(tables == null ? null : tables.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String tables = (String) in.readObject();
        // A null string restores null; otherwise the text is parsed back into a tree.
        appCustomizationTables = tables == null ? null : new JsonParser().parse(tables);
    }

    /**
     * Gson target for the features object; any flag missing from the JSON stays false and
     * max_meters stays 0.
     */
    private static class UserFeatures implements Serializable {
        @SerializedName("barcode")
        @Expose
        private boolean barcode;

        @SerializedName("notes")
        @Expose
        private boolean notes;

        @SerializedName("extended_meter_attributes")
        @Expose
        private boolean extended_meter_attributes;

        @SerializedName("max_meters")
        @Expose
        private int max_meters;
    }
}
