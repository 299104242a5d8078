/*
 * Extends MeterModel with a building label and postal address fields, and builds display strings
 * from them. getAddress joins street and number. getFormattedAddress joins that with zip code and
 * city. Null parts are treated as empty, so the built strings are never null.
 */
package com.lorlebex.database.models;

import android.text.TextUtils;

import java.util.Locale;

public class MeterWithLocation extends MeterModel {
    private String buildingLabel;
    private String city;

    private String street;
    private String streetNumber;
    private String zipCode;

    public String getBuildingLabel() {
        // Returns an empty string while unset, so callers never receive null for the label.
        return buildingLabel != null ? buildingLabel : "";
    }

    public void setBuildingLabel(String buildingLabel) {
        this.buildingLabel = buildingLabel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getAddress() {
        // Null parts become empty and trim drops the spare space: street "Main" with a null number
        // gives "Main", and both null gives "".
        return String.format("%s %s", street != null ? street : "", streetNumber != null ? streetNumber : "").trim();
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * An empty or null description leaves the meter id unchanged; id "A1" with description "hall"
     * gives "A1, hall".
     */
    public String getMeterIdWithDescription() {
        String meterId = getMeterId();
        if (!TextUtils.isEmpty(getDescription())) {
            meterId += ", " + getDescription();
        }
        return meterId;
    }

    /**
     * Zip and city are joined with a space, and the comma is added only when both the address and
     * the city part are non-empty; "Main 5", "12345", "Town" gives "Main 5, 12345 Town".
     */
    public String getFormattedAddress() {
        String formattedCity = "";

        if (!TextUtils.isEmpty(getZipCode())) {
            formattedCity = String.format(Locale.US, "%s%s ", formattedCity, getZipCode());
        }
        if (!TextUtils.isEmpty(getCity())) {
            formattedCity = String.format(Locale.US, "%s%s", formattedCity, getCity());
        }

        String formattedAddress = "";
        if (!TextUtils.isEmpty(getAddress())) {
            formattedAddress = formattedAddress + getAddress();
            if (!formattedCity.isEmpty()) {
                formattedAddress = formattedAddress + ", ";
            }
        }
        formattedAddress = formattedAddress + formattedCity;

        return formattedAddress;
    }
}
