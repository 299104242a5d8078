/*
 * Plain data holder that pairs a meter's details (id, label, barcode, OBIS codes, display digits,
 * custom JSON, URL) with one reading request on that meter (status, reading id, reason, note,
 * custom JSON, URL, planned end date). It has no logic beyond getters and setters. The status
 * accessors implement ReadingRequestStatus, so code written against that interface can read and
 * change the request status without knowing this class.
 */
package com.lorlebex.database.models;

import com.google.gson.JsonElement;
import com.lorlebex.database.utils.ReadingRequestStatus;

import java.util.List;

import org.joda.time.DateTime;

public class MeterWithRequest implements ReadingRequestStatus {
    private String meterId;
    private String label;
    private String meterNote;
    private String barcodeId;
    /**
     * Starts as "unknown" rather than null, so getPhysicalMedium returns that value until a setter
     * replaces it.
     */
    private String physicalMedium = "unknown";
    /**
     * Returned and stored as the same list reference, so changes made through the getter's result
     * show up here.
     */
    private List<String> obisCodes;
    private String appearance;
    /**
     * The primitive digit counts default to 0 when never set.
     */
    private int integerDigits;
    private int fractionDigits;
    /**
     * Kept as a Gson JSON tree, so its structure is not fixed by this class.
     */
    private JsonElement meterCustomData;
    private String meterUrl;

    /**
     * Backs the ReadingRequestStatus accessors below, which are the only shown code that reads or
     * writes it.
     */
    private String status;
    /**
     * A primitive long, so an unset reading id reads as 0 rather than null.
     */
    private long readingId;

    private String reason;
    /**
     * Request-level custom JSON, held apart from meterCustomData so meter and request data do not
     * overwrite each other.
     */
    private JsonElement requestCustomData;
    private String requestNote;
    private String requestUrl;
    /**
     * Joda DateTime, so it carries its own time zone along with the instant.
     */
    private DateTime plannedReadingDateEnd;
    /**
     * A boxed Integer, unlike the int digit fields, so it can be null to mean no count was given.
     */
    private Integer msbCodesCounter;
    private String variantName;

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMeterNote() {
        return meterNote;
    }

    public void setMeterNote(String meterNote) {
        this.meterNote = meterNote;
    }

    public String getBarcodeId() {
        return barcodeId;
    }

    public void setBarcodeId(String barcodeId) {
        this.barcodeId = barcodeId;
    }

    public List<String> getObisCodes() {
        return obisCodes;
    }

    public void setObisCodes(List<String> obisCodes) {
        this.obisCodes = obisCodes;
    }

    public int getIntegerDigits() {
        return integerDigits;
    }

    public void setIntegerDigits(int integerDigits) {
        this.integerDigits = integerDigits;
    }

    public int getFractionDigits() {
        return fractionDigits;
    }

    public void setFractionDigits(int fractionDigits) {
        this.fractionDigits = fractionDigits;
    }

    public String getAppearance() {
        return appearance;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public JsonElement getMeterCustomData() {
        return meterCustomData;
    }

    public void setMeterCustomData(JsonElement meterCustomData) {
        this.meterCustomData = meterCustomData;
    }

    public String getMeterUrl() {
        return meterUrl;
    }

    public void setMeterUrl(String meterUrl) {
        this.meterUrl = meterUrl;
    }

    /**
     * Implements ReadingRequestStatus by returning the stored status unchanged.
     */
    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    public long getReadingId() {
        return readingId;
    }

    public void setReadingId(long readingId) {
        this.readingId = readingId;
    }

    public String getRequestNote() {
        return requestNote;
    }

    public void setRequestNote(String requestNote) {
        this.requestNote = requestNote;
    }

    public JsonElement getRequestCustomData() {
        return requestCustomData;
    }

    public void setRequestCustomData(JsonElement requestCustomData) {
        this.requestCustomData = requestCustomData;
    }

    public Integer getMsbCodesCounter() {
        return msbCodesCounter;
    }

    public void setMsbCodesCounter(Integer msbCodesCounter) {
        this.msbCodesCounter = msbCodesCounter;
    }

    public String getPhysicalMedium() {
        return physicalMedium;
    }

    public void setPhysicalMedium(String physicalMedium) {
        this.physicalMedium = physicalMedium;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public DateTime getPlannedReadingDateEnd() {
        return plannedReadingDateEnd;
    }

    public void setPlannedReadingDateEnd(DateTime plannedReadingDateEnd) {
        this.plannedReadingDateEnd = plannedReadingDateEnd;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }
}
