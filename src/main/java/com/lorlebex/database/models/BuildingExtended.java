/*
 * Describes one row of the buildings list as a value object: the building's own columns, its
 * request counts, and the start and end of its next appointment. Fields are filled through
 * setters, except id, url and city, which are public and assigned directly. equals and hashCode
 * cover the same twelve fields, so the list can compare old and new entries by value.
 */
package com.lorlebex.database.models;

import com.google.gson.JsonElement;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * A building of the buildings list together with the counts of its reading requests and the
 * time span of its next appointment. Filled by a query, not a table of its own.
 */
public class BuildingExtended {

    /**
     * These three fields have no setters and are written straight through the field, unlike the
     * private ones below.
     */
    public long id;
    public String url;
    public String city;
    private JsonElement customData;
    private String label;
    private String note;
    private String street;
    private String streetNumber;
    /**
     * Plain ints default to 0 and equals compares them with ==, so a building with no requests has
     * totalCount 0 and doneCount 0.
     */
    private int totalCount;
    private int doneCount;
    /**
     * Joda DateTime equality checks the instant, the chronology and the time zone, so the same
     * moment held in two zones makes equals false.
     */
    private DateTime startDate;
    private DateTime endDate;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getCity() {
        return city;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    /**
     * Two entries are equal when every field is equal, so the list only rebinds rows that changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // plain BuildingExtended.
        if (o == null || getClass() != o.getClass()) return false;
        BuildingExtended that = (BuildingExtended) o;
        return id == that.id && totalCount == that.totalCount && doneCount == that.doneCount
                && Objects.equals(url, that.url) && Objects.equals(city, that.city)
                && Objects.equals(customData, that.customData) && Objects.equals(label, that.label)
                && Objects.equals(note, that.note) && Objects.equals(street, that.street)
                && Objects.equals(streetNumber, that.streetNumber)
                && Objects.equals(startDate, that.startDate) && Objects.equals(endDate, that.endDate);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares; adding a field to one without the other
        // breaks hash-based collections.
        return Objects.hash(id, url, city, customData, label, note, street, streetNumber, totalCount,
                doneCount, startDate, endDate);
    }
}
