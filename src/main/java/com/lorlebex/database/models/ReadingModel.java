/*
 * Represents one meter reading that is both a local database row, named by the table and key
 * constants, and a Gson payload for syncing through Synchronizable. A reading holds a list of
 * Result values, one per OBIS code with the way it was captured, plus attached image metadata.
 * Under a Gson instance that honours @Expose, url, created, modified and applying person are only
 * read from JSON, and lastLocalChange is never written or read. toString and fromString round-trip
 * a reading through JsonUtils.roomGson. Readings sort by reading date, and the price fields are
 * filled only by setConsumptionCostsSince.
 */
package com.lorlebex.database.models;

import androidx.collection.LongSparseArray;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlebex.database.Synchronizable;
import com.lorlebex.tools.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ReadingModel implements Serializable, Synchronizable, Comparable<ReadingModel> {

    public static final String TABLE_READINGS = "Readings";

    /**
     * Column and JSON key names. Several of them also serve as the SerializedName of the matching
     * field.
     */
    public static final String KEY_READING_ID = "id";
    public static final String KEY_READING_URL = "url";
    public static final String KEY_READING_CHANGED_HASH = "changed_hash";
    public static final String KEY_READING_CREATED = "created";
    public static final String KEY_READING_MODIFIED = "modified";
    public static final String KEY_READING_LAST_LOCAL_CHANGE = "last_local_change";
    public static final String KEY_READING_DATE = "reading_date";
    public static final String KEY_READING_NOTE = "note";
    public static final String KEY_READING_CUSTOM_DATA = "custom_data";
    public static final String KEY_READING_APPLYING_PERSON = "applying_person";
    public static final String KEY_READING_METER_ID = "meter_id";
    public static final String KEY_READING_METER = "meter";
    public static final String KEY_READING_RESULTS = "results";
    public static final String KEY_READING_IMAGE_META_IDS = "image_meta_ids";
    public static final String KEY_READING_HAS_LOCAL_MODIFICATIONS = "has_local_modifications";

    private static final String TAG = "ReadingModel";
    /**
     * serialize=false means the server-sent URL is taken from incoming JSON but not sent back.
     */
    @Expose(serialize = false)
    @SerializedName(KEY_READING_URL)
    private String url;
    @Expose
    @SerializedName(KEY_READING_CHANGED_HASH)
    private String changedHash;
    @Expose(serialize = false)
    @SerializedName(KEY_READING_CREATED)
    private DateTime created;
    @Expose(serialize = false)
    @SerializedName(KEY_READING_MODIFIED)
    private DateTime modified;
    @Expose(deserialize = false, serialize = false)
    private DateTime lastLocalChange;
    @Expose
    @SerializedName(KEY_READING_DATE)
    private DateTime readingDate;
    @Expose(serialize = false)
    @SerializedName(KEY_READING_APPLYING_PERSON)
    private String applyingPerson;
    @Expose
    @SerializedName(KEY_READING_NOTE)
    private String note;
    @Expose
    @SerializedName(KEY_READING_CUSTOM_DATA)
    private JsonElement customData;
    /**
     * Stays null until setResults, addResult or deserialization fills it.
     */
    @Expose
    @SerializedName(KEY_READING_RESULTS)
    private List<Result> results;
    private HashSet<Long> imageMetaIds;
    /**
     * Uses the literal key "image_metas", which has no KEY_ constant.
     */
    @Expose
    @SerializedName("image_metas")
    private List<ImageMetaModel> imageMetas;
    @Expose
    @SerializedName(KEY_READING_METER)
    private String meter;
    // The meter's local db id. This is not kept in sync with the server (meter).
    public long meterId;
    /**
     * Local row id, set through the Synchronizable setId.
     */
    private long id;
    private boolean localChanges = false;

    /**
     * The four price fields are written only by setConsumptionCostsSince; the two strings stay
     * null until it succeeds.
     */
    private String estimatedPrice;
    private String absolutePrice;
    private double estimatedPriceValue;
    private double absolutePriceValue;
    private double primaryConsumption;
    private double secondaryConsumption;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getEstimatedPrice() {
        // Shows "--" as a placeholder until a price estimate has been computed.
        return (estimatedPrice == null) ? "--" : estimatedPrice;
    }

    public String getAbsolutePrice() {
        return absolutePrice;
    }

    public double getEstimatedPriceValue() {
        return estimatedPriceValue;
    }

    public double getAbsolutePriceValue() {
        return absolutePriceValue;
    }

    public void setPrimaryConsumption(double primaryConsumption) {
        this.primaryConsumption = primaryConsumption;
    }

    public void setSecondaryConsumption(double secondaryConsumption) {
        this.secondaryConsumption = secondaryConsumption;
    }

    public boolean hasLocalChanges() {
        return localChanges;
    }

    public void setLocalChanges(boolean localChanges) {
        this.localChanges = localChanges;
    }

    public String getApplyingPerson() {
        return applyingPerson;
    }

    public void setApplyingPerson(String applyingPerson) {
        this.applyingPerson = applyingPerson;
    }

    public HashSet<Long> getImageMetaIds() {
        return imageMetaIds;
    }

    public void setImageMetaIds(HashSet<Long> imageMetaIds) {
        this.imageMetaIds = imageMetaIds;
    }

    /**
     * Creates the set on first use; adding an id that is already present changes nothing.
     */
    public void addImageMetaId(long imageMetaId) {
        if (imageMetaIds == null) {
            imageMetaIds = new HashSet<>();
        }
        imageMetaIds.add(imageMetaId);
    }

    public List<ImageMetaModel> getImageMetas() {
        return imageMetas;
    }

    public void setImageMetas(List<ImageMetaModel> imageMetas) {
        this.imageMetas = imageMetas;
    }

    /**
     * Creates the list on first use, so adding works on a reading built without images.
     */
    public void addImageMeta(ImageMetaModel imageMetaModel) {
        if (imageMetas == null) {
            imageMetas = new ArrayList<>();
        }
        imageMetas.add(imageMetaModel);
    }

    /**
     * Does nothing when no list exists; otherwise List.remove drops the first element equal to
     * image.
     */
    public void removeImageMeta(ImageMetaModel image) {
        if (imageMetas == null) return;
        imageMetas.remove(image);
    }

    public String getMeter() {
        return meter;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public long getMeterId() { return meterId; }

    public void setMeterId(long meterId) { this.meterId = meterId; }

    @Override
    public String getUrl() {
        // Reports a missing URL as an empty string, not null.
        return ((url == null) ? "" : url);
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

    public DateTime getReadingDate() {
        return readingDate;
    }

    public void setReadingDate(DateTime readingDate) {
        this.readingDate = readingDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public JsonElement getCustomData() {
        return customData;
    }

    public void setCustomData(JsonElement customData) {
        this.customData = customData;
    }

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    /**
     * Creates the list on first use; results are kept in insertion order, which getValues relies
     * on.
     */
    public void addResult(Result result) {
        if (results == null) {
            results = new ArrayList<>();
        }
        results.add(result);
    }

    /**
     * Does nothing when no list exists; otherwise it removes the first equal entry.
     */
    public void removeResult(Result result) {
        if (results == null) return;
        results.remove(result);
    }

    public double getPrimaryConsumption() {
        return primaryConsumption;
    }

    public double getSecondaryConsumption() {
        return secondaryConsumption;
    }

    @Override
    public String toString() {
        // Uses JSON, so logging or string concatenation of a reading yields its roomGson form;
        // fromString reverses it.
        return JsonUtils.roomGson.toJson(this);
    }

    public static ReadingModel fromString(String readingAsString) {
        return JsonUtils.roomGson.fromJson(readingAsString, ReadingModel.class);
    }

    /**
     * Works out the cost since prevReadingModel and divides it by the seconds between the two
     * reading dates. The fields are updated only when more than one second has passed, so a
     * previous reading dated later gives a negative span and leaves them unchanged. Any exception,
     * such as a null prevReadingModel, is only printed, and the fields keep their old values.
     */
    public void setConsumptionCostsSince(double centPerUnit, ReadingModel prevReadingModel, float primaryConsumptionMeteredCorrectedValue, boolean primaryConsumptionParsedPrimary, float heatingCostShare) {
        try {
            double consumptionCosts = getConsumptionCostsSince(prevReadingModel, primaryConsumptionMeteredCorrectedValue, primaryConsumptionParsedPrimary, heatingCostShare);
            long secondsSinceReading = new Duration(prevReadingModel.getReadingDate(), this.getReadingDate()).getStandardSeconds();

            if (secondsSinceReading > 1) {
                estimatedPriceValue = centPerUnit * consumptionCosts / secondsSinceReading;
                absolutePriceValue = consumptionCosts;
                // Uses the default locale's decimal mark, with a width of 6 and two decimals; in a
                // US locale, 1.5 becomes "~  1.50 EUR/M".
                estimatedPrice = String.format(Locale.getDefault(), "~%6.2f EUR/M", estimatedPriceValue);
                absolutePrice = String.format(Locale.getDefault(), "%6.2f EUR", absolutePriceValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private double getConsumptionCostsSince(ReadingModel prevReading, float meterRate, boolean primaryNeeded, float heatingCostShare) {
        return 0;
    }

    @Override
    public int compareTo(ReadingModel b) {
        int comparison = 0;
        try {
            DateTime dateA = getReadingDate();
            DateTime dateB = b.getReadingDate();
            if (dateA.isBefore(dateB)) {
                comparison = -1;
            } else if (dateA.isAfter(dateB)) {
                comparison = 1;

            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return comparison;
    }

    /**
     * Maps each reading's date in epoch millis to its result values, kept in list order. Two
     * readings with the same millis leave only the later one in the map. A reading with a null
     * result list or date throws NullPointerException.
     */
    public static LongSparseArray<String[]> getValues(List<ReadingModel> readings) {
        LongSparseArray<String[]> values = new LongSparseArray<>();
        for (ReadingModel reading : readings) {
            String[] resultValues = new String[reading.getResults().size()];
            for (int i = 0; i < reading.getResults().size(); i++) {
                resultValues[i] = reading.getResults().get(i).getValue();
            }
            values.put(reading.getReadingDate().getMillis(), resultValues);
        }
        return values;
    }

    /**
     * One measured value for one OBIS code. The capture method is stored as its string form so
     * that it serializes as plain text.
     */
    public static class Result implements Serializable {
        private static final String KEY_APPLIED_METHOD_MANUAL = "manual";
        private static final String KEY_APPLIED_METHOD_MANUAL_DETECTION = "manual.detection";
        private static final String KEY_APPLIED_METHOD_MANUAL_CORRECTED = "manual.corrected";
        private static final String KEY_APPLIED_METHOD_OCR = "ocr";
        public static final String KEY_APPLIED_METHOD_OCR_PARTIAL = "ocr.partial";

        /**
         * Ties each capture method to the string stored in appliedMethod; toString returns that
         * string.
         */
        public enum AppliedMethod {
            // manual
            MANUAL(KEY_APPLIED_METHOD_MANUAL),
            MANUAL_DETECTION(KEY_APPLIED_METHOD_MANUAL_DETECTION),
            MANUAL_CORRECTED(KEY_APPLIED_METHOD_MANUAL_CORRECTED),
            // OCR
            OCR(KEY_APPLIED_METHOD_OCR),
            OCR_PARTIAL(KEY_APPLIED_METHOD_OCR_PARTIAL);

            private String appliedMethod;

            AppliedMethod(String appliedMethod) {
                this.appliedMethod = appliedMethod;
            }

            @Override
            public String toString() {
                return appliedMethod;
            }

            /**
             * An overload, not an override of Object.equals: OCR.equals("ocr") is true, but a call
             * with an Object-typed argument uses identity equality.
             */
            public boolean equals(String other) {
                return Objects.equals(appliedMethod, other);
            }
        }

        @Expose
        @SerializedName("value")
        private String value;
        @Expose
        @SerializedName("obis")
        private String obis;
        /**
         * Defaults to 0 when absent from JSON or never set.
         */
        @Expose
        @SerializedName("provided_fraction_digits")
        private int providedFractionDigits;
        @Expose
        @SerializedName("applied_method")
        private String appliedMethod;

        /**
         * New results count as manual entries, stored as "manual", until a setter changes the
         * method.
         */
        public Result() {
            appliedMethod = AppliedMethod.MANUAL.toString();
        }

        public Result(String obis, String value) {
            // Runs the default constructor first so the manual method is set before obis and
            // value.
            this();
            setObis(obis);
            setValue(value);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getProvidedFractionDigits() {
            return providedFractionDigits;
        }

        public void setProvidedFractionDigits(int providedFractionDigits) {
            this.providedFractionDigits = providedFractionDigits;
        }

        public String getAppliedMethod() {
            return appliedMethod;
        }

        public void setAppliedMethod(String appliedMethod) { this.appliedMethod = appliedMethod; }

        /**
         * Converts the enum to its stored string, so a null argument throws NullPointerException.
         */
        public void setAppliedMethod(AppliedMethod appliedMethod) { this.appliedMethod = appliedMethod.toString(); }

        public String getObis() {
            return obis;
        }

        public void setObis(String obis) {
            this.obis = obis;
        }

        /**
         * Linear scan that returns the first result whose OBIS code matches, or null if none does.
         * A null obisCode or a null list throws NullPointerException.
         */
        public static Result getResultToObis(String obisCode, List<Result> results) {
            for (Result result : results) {
                if (obisCode.equals(result.getObis())) {
                    return result;
                }
            }
            return null;
        }

    }
}
