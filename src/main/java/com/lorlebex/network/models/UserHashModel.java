/*
 * Gson target for the change hashes the server reports for a user's data: buildings, readings,
 * meters, tours, reading requests and the user record itself. It has only getters, and any key
 * missing from the JSON leaves its field null.
 */
package com.lorlebex.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserHashModel {
    @SerializedName("buildings_changed_hash")
    @Expose
    private String buildingsChangedHash;

    @SerializedName("readings_changed_hash")
    @Expose
    private String readingsChangedHash;

    @SerializedName("meters_changed_hash")
    @Expose
    private String metersChangedHash;

    @SerializedName("tours_changed_hash")
    @Expose
    private String toursChangedHash;

    /**
     * The user's own hash is read from the bare changed_hash key, unlike the other hashes, whose
     * keys carry a category prefix.
     */
    @SerializedName("changed_hash")
    @Expose
    private String userChangedHash;

    @SerializedName("reading_requests_changed_hash")
    @Expose
    private String readingRequestsChangedHash;

    public String getBuildingsChangedHash() {
        return buildingsChangedHash;
    }

    public String getReadingsChangedHash() {
        return readingsChangedHash;
    }

    public String getToursChangedHash() {
        return toursChangedHash;
    }

    public String getUserChangedHash() {
        return userChangedHash;
    }

    public String getReadingRequestsChangedHash() {
        return readingRequestsChangedHash;
    }

    public String getMetersChangedHash() {
        return metersChangedHash;
    }
}
