/*
 * Holds one appointment row widened with the address and building columns, as a plain bean with no
 * logic beyond getters and setters. The appointment's own fields and accessors come from
 * AppointmentModel; this class adds only the joined building data, which is read and written field
 * by field.
 */
package com.lorlebex.database.models;

/**
 * An appointment together with the address of the building of its reading request. Filled by a
 * query, not a table of its own.
 */
public class AppointmentWithAddress extends AppointmentModel {

    /**
     * Address strings stay null until set, and none of the setters checks or trims its input.
     */
    private String city;
    private String street;
    private String streetNumber;
    private String zipCode;
    private String country;
    /**
     * Primitive coordinates default to 0.0 when the row never sets them, so by value alone an
     * unset position cannot be told apart from a real 0,0 point.
     */
    private double lat;
    private double lon;
    private String label;
    private String state;
    private String importantNote;
    private String note;
    /**
     * Kept as a plain string; nothing here parses or checks it as a link.
     */
    private String buildingUrl;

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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getImportantNote() {
        return importantNote;
    }

    public void setImportantNote(String importantNote) {
        this.importantNote = importantNote;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getBuildingUrl() {
        return buildingUrl;
    }

    public void setBuildingUrl(String buildingUrl) {
        this.buildingUrl = buildingUrl;
    }
}
