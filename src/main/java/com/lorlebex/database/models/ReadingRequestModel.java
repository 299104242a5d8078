/*
 * Holds one reading request, mapped to JSON by Gson through @Expose and @SerializedName. It
 * carries a status and notes, per-key expected value bounds, a planned date window, free-form
 * custom data, and links to its meter, reading, tour, owner and delegate. The JSON protocol list
 * comes from TrackedObject. The fields id, readingId, buildingUrl and lastLocalChange sit outside
 * any Expose-filtered JSON. compareTo orders requests by planned date, and Since supplies date
 * anchors as query text. Every accessor reads or writes its field directly, with no validation or
 * copying.
 */
package com.lorlebex.database.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlebex.database.Synchronizable;
import com.lorlebex.database.utils.ReadingRequestStatus;

import java.io.Serializable;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * The overridden getters and setters below, such as getId, getUrl, getChangedHash,
 * getLastLocalChange and getStatus, implement interface methods as direct reads and writes of
 * fields in this class.
 */
public class ReadingRequestModel extends TrackedObject implements Serializable, Synchronizable, Comparable<ReadingRequestModel>,
        ReadingRequestStatus {

    @SuppressWarnings("WeakerAccess")
    public static final String TABLE_READING_REQUESTS = "Reading_Requests";
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static final String KEY_READING_REQUEST_READING_ID = "reading_id";
    @SuppressWarnings("WeakerAccess")
    public static final String KEY_READING_REQUEST_BUILDING = "building";
    public static final String KEY_READING_REQUEST_STATUS = "status";
    @SuppressWarnings("unused")
    public static final String KEY_READING_REQUEST_STATUS_NOTE = "status_note";
    public static final String KEY_READING_REQUEST_STATUS_NOTE_TEXT = "status_note_text";
    public static final String KEY_READING_REQUEST_REASON = "reason";
    public static final String KEY_READING_REQUEST_NOTE = "note";
    @SuppressWarnings("WeakerAccess")
    public static final String KEY_READING_REQUEST_MAX_EXPECTED_VALUES = "max_expected_values";
    @SuppressWarnings("WeakerAccess")
    public static final String KEY_READING_REQUEST_MIN_EXPECTED_VALUES = "min_expected_values";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA = "custom_data";
    @SuppressWarnings("unused")
    public static final String KEY_READING_REQUEST_VARIANT = "variant";
    @SuppressWarnings("unused")
    public static final String KEY_READING_REQUEST_METER_URL = "meter_url";
    public static final String KEY_READING_REQUEST_DELEGATE = "delegate";
    public static final String KEY_READING_REQUEST_TOUR = "tour";
    @SuppressWarnings("WeakerAccess")
    public static final String KEY_READING_REQUEST_READING_URL = "reading_url";
    public static final String KEY_READING_REQUEST_PLANNED_READING_DATE = "planned_reading_date";
    public static final String KEY_READING_REQUEST_PLANNED_READING_DATE_END = "planned_reading_date_end";
    public static final String KEY_READING_REQUEST_CHANGED_HASH = "changed_hash";
    public static final String KEY_READING_REQUEST_LAST_LOCAL_CHANGE = "last_local_change";
    public static final String KEY_READING_REQUEST_OWNER = "owner";
    public static final String KEY_READING_REQUEST_ID = "id";
    public static final String KEY_READING_REQUEST_URL = "url";
    public static final String KEY_READING_REQUEST_PROTOCOL_STATUS_CHANGED = "status_changed";
    @SuppressWarnings("unused")
    private static final String TAG = ReadingRequestModel.class.getSimpleName();
    /**
     * The status string is stored as given; nothing in this class restricts it to particular
     * values.
     */
    @Expose
    @SerializedName(KEY_READING_REQUEST_STATUS)
    private String status;
    @Expose
    @SerializedName(KEY_READING_REQUEST_STATUS_NOTE)
    private String statusNote;
    /**
     * Starts as an empty string, so a freshly constructed model returns "" rather than null until
     * setStatusNoteText stores something else.
     */
    @Expose
    @SerializedName(KEY_READING_REQUEST_STATUS_NOTE_TEXT)
    private String statusNoteText = "";
    @Expose
    @SerializedName(KEY_READING_REQUEST_REASON)
    private String reason;
    @Expose
    @SerializedName(KEY_READING_REQUEST_NOTE)
    private String note;
    /**
     * Maps a string key to a Double bound. Both getters return these same map objects, so changes
     * made through them change this model directly.
     */
    @Expose
    @SerializedName(KEY_READING_REQUEST_MAX_EXPECTED_VALUES)
    private Map<String, Double> maxExpectedValues;
    @Expose
    @SerializedName(KEY_READING_REQUEST_MIN_EXPECTED_VALUES)
    private Map<String, Double> minExpectedValues;
    /**
     * Kept as a raw JSON tree that is never parsed here, so any JSON shape passes through
     * unchanged.
     */
    @Expose
    @SerializedName(KEY_READING_REQUEST_CUSTOM_DATA)
    private JsonElement customData;
    @SerializedName("variant")
    @Expose
    private String variantName;
    /**
     * Serialized under "meter", which differs from the "meter_url" value of
     * KEY_READING_REQUEST_METER_URL.
     */
    @Expose
    @SerializedName("meter")
    private String meter;
    /**
     * With serialize set to false, an Expose-filtering Gson reads this field from incoming JSON
     * but never writes it out. A value stored through setTour therefore stays local.
     */
    @SuppressWarnings({"FieldCanBeLocal", "MismatchedQueryAndUpdateOfCollection"})
    @Expose(serialize = false)
    @SerializedName(KEY_READING_REQUEST_TOUR)
    private String tour;
    /**
     * Serialized under "reading", not under the "reading_url" value of
     * KEY_READING_REQUEST_READING_URL.
     */
    @Expose
    @SerializedName("reading")
    private String readingUrl;
    @SuppressWarnings("NullableProblems")
    @Expose
    @SerializedName(KEY_READING_REQUEST_PLANNED_READING_DATE)
    private DateTime plannedReadingDate;
    /**
     * Together with plannedReadingDate this forms the planned window. Nothing in this class checks
     * that the end comes after the start.
     */
    @SuppressWarnings("NullableProblems")
    @Expose
    @SerializedName(KEY_READING_REQUEST_PLANNED_READING_DATE_END)
    private DateTime plannedReadingDateEnd;
    @Expose
    @SerializedName(KEY_READING_REQUEST_CHANGED_HASH)
    private String changedHash;
    /**
     * Both Expose flags are false, so Gson with Expose filtering neither reads nor writes this
     * field. It changes only through setLastLocalChange.
     */
    @Expose(serialize = false, deserialize = false)
    private DateTime lastLocalChange;
    @Expose
    @SerializedName(KEY_READING_REQUEST_OWNER)
    private String owner;
    @Expose
    @SerializedName(KEY_READING_REQUEST_DELEGATE)
    private String delegate;
    private long id;
    @Expose
    @SerializedName(KEY_READING_REQUEST_URL)
    private String url;
    /**
     * This numeric reading id and readingUrl are set independently, and nothing here keeps them
     * consistent.
     */
    private long readingId;
    private String buildingUrl;

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getDelegate() {
        return delegate;
    }

    public void setDelegate(String delegate) {
        this.delegate = delegate;
    }

    public Map<String, Double> getMaxExpectedValues() {
        return maxExpectedValues;
    }

    /**
     * Stores the reference as passed, including null; later edits to the caller's map show through
     * getMaxExpectedValues.
     */
    public void setMaxExpectedValues(Map<String, Double> maxExpectedValues) {
        this.maxExpectedValues = maxExpectedValues;
    }

    public Map<String, Double> getMinExpectedValues() {
        return minExpectedValues;
    }

    public void setMinExpectedValues(Map<String, Double> minExpectedValues) {
        this.minExpectedValues = minExpectedValues;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public DateTime getPlannedReadingDate() {
        return plannedReadingDate;
    }

    public void setPlannedReadingDate(DateTime plannedReadingDate) {
        this.plannedReadingDate = plannedReadingDate;
    }

    public DateTime getPlannedReadingDateEnd() {
        return plannedReadingDateEnd;
    }

    public void setPlannedReadingDateEnd(DateTime plannedReadingDateEnd) {
        this.plannedReadingDateEnd = plannedReadingDateEnd;
    }

    @Override
    public String getChangedHash() {
        return changedHash;
    }

    public void setChangedHash(String changedHash) {
        this.changedHash = changedHash;
    }

    @Override
    public DateTime getLastLocalChange() {
        return lastLocalChange;
    }

    public void setLastLocalChange(DateTime lastLocalChange) {
        this.lastLocalChange = lastLocalChange;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public String getMeter() {
        return meter;
    }

    public String getTour() {
        return tour;
    }

    public void setTour(String tour) {
        this.tour = tour;
    }

    public long getReadingId() {
        return readingId;
    }

    public void setReadingId(long readingId) {
        this.readingId = readingId;
    }

    public String getBuildingUrl() {
        return buildingUrl;
    }

    public void setBuildingUrl(String buildingUrl) {
        this.buildingUrl = buildingUrl;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusNote() {
        return statusNote;
    }

    public void setStatusNote(String statusNote) {
        this.statusNote = statusNote;
    }

    public String getStatusNoteText() {
        return statusNoteText;
    }

    public void setStatusNoteText(String statusNoteText) {
        this.statusNoteText = statusNoteText;
    }

    public JsonElement getCustomData() {
        return customData;
    }

    public void setCustomData(JsonElement customData) {
        this.customData = customData;
    }

    /**
     * Orders by planned reading date, earliest first, and returns 0 for equal instants. A request
     * with no date, on either side, compares as the current time. An IllegalArgumentException is
     * logged and the two count as equal.
     */
    @Override
    public int compareTo(ReadingRequestModel o) {
        try {
            // Reading the clock once means that two requests with no date both get the identical
            // instant and compare as 0, instead of depending on two separate clock reads.
            DateTime now = new DateTime();
            DateTime plannedReadingDate = getPlannedReadingDate() == null ? now : getPlannedReadingDate();
            DateTime plannedReadingDate1 = o.getPlannedReadingDate() == null ? now : o.getPlannedReadingDate();
            // Example: if this request is planned for yesterday and the other has no date,
            // yesterday is before now and the result is -1. If the operands are swapped, the
            // result is 1. A null argument o throws a NullPointerException, because only
            // IllegalArgumentException is caught.
            if (plannedReadingDate.isBefore(plannedReadingDate1)) {
                return -1;
            } else if (plannedReadingDate.isAfter(plannedReadingDate1)) {
                return 1;
            } else {
                return 0;
            }
        } catch (IllegalArgumentException e) {
            // Prints the stack trace to standard error, and the method falls through to treat the
            // pair as equal.
            e.printStackTrace();
            return 0;
        }
    }

    public String getReadingUrl() {
        return readingUrl;
    }

    public void setReadingUrl(String readingUrl) {
        this.readingUrl = readingUrl;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Date anchors written as quoted SQLite date-function modifiers. toString returns the raw text
     * so it can be dropped straight into a query. START_OF_WEEK chains two modifiers: it goes back
     * six days and then moves forward to the next Monday, or stays if that day is already a Monday,
     * which lands on the Monday of the current week.
     */
    @SuppressWarnings("unused")
    public enum Since {
        /**
         * The START_OF_WEEK text holds two quoted modifiers separated by a comma, so wherever it
         * is inserted it fills two arguments. Example: from a Wednesday, '-6 day' reaches the
         * previous Thursday, and 'weekday 1' then moves forward to the Monday two days before that
         * Wednesday. From a Monday, -6 days gives the previous Tuesday, and the next Monday is the
         * starting day itself.
         */
        START_OF_DAY("'start of day'"), START_OF_WEEK("'-6 day', 'weekday 1'"), START_OF_MONTH("'start of month'");

        private final String text;

        Since(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

}
