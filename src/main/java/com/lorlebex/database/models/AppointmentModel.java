/*
 * Plain holder for one appointment: an id, start and end times as Joda DateTime values, a
 * reading-request string, a reason id and a variant. The public constants give the Appointment
 * table name and its column names. Unlike the Gson-mapped models beside it, the class carries no
 * Gson annotations and is not Serializable.
 */
package com.lorlebex.database.models;

import org.joda.time.DateTime;

public class AppointmentModel {

    /**
     * Table name
     */
    public static final String TABLE_APPOINTMENT = "Appointment";

    /**
     * Table columns
     */
    public static final String KEY_APPOINTMENT_ID = "id";
    public static final String KEY_APPOINTMENT_START_DATE = "start_date";
    public static final String KEY_APPOINTMENT_END_DATE = "end_date";
    /**
     * The column name speaks of a URL, while the matching field is readingRequest, a plain String
     * that the setter stores without any format check.
     */
    public static final String KEY_APPOINTMENT_READING_REQUEST_URL = "reading_request_url";
    /**
     * The column is the reason id that reasonId holds.
     */
    public static final String KEY_APPOINTMENT_REASON_ID = "reading_request_reason_id";
    public static final String KEY_APPOINTMENT_VARIANT = "variant";
    private static final String TAG = AppointmentModel.class.getName();

    private long id;
    /**
     * Nothing ties startDate to endDate: the setters accept any pair, including null or an end
     * before the start.
     */
    private DateTime startDate;
    private DateTime endDate;
    private String readingRequest;
    private String reasonId;
    private String variant;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getReadingRequest() {
        return readingRequest;
    }

    public void setReadingRequest(String readingRequest) {
        this.readingRequest = readingRequest;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

}
