/*
 * Gives typed read and write access to the JSON custom data of a reading request: appointments,
 * the reading reason, notes, the lew note, rejection and access flags, and a nested extras object.
 * Every getter and setter works directly on the JsonObject taken from the request when the
 * instance is created, so edits land in that object and are not copied out. createFrom makes sure
 * the request holds an object before wrapping it, and Extras wraps a child object inside it the
 * same way. getAppointments turns stored appointment objects into AppointmentModel entries.
 * setAppointments writes them back for pending requests and then changes the request status.
 */
package com.lorlebex.pixometer.models;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.database.converter.DateTimeConverter;
import com.lorlebex.database.models.AppointmentModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.customization.AcceptanceReasonsSource;
import com.lorlebex.pixometer.customization.ReadingRequestTypesSource;
import com.lorlebex.pixometer.utils.MiaUtils;
import com.lorlebex.tools.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Adds the request model to the base wrapper, because appointment building and status changes need
 * the request's url, variant name and pending state.
 */
public class MiaReadingRequestCustomData extends ReadingRequestCustomData {

    public static final String KEY_READING_REQUEST_CUSTOM_DATA_FIRST_APPOINTMENT = "first_appointment";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_SECOND_APPOINTMENT = "second_appointment";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_EXPECTED_READING_DATE = "Sollablesetermin";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_READING_REASON_ID = "Ablesegrundid";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_MASTER_IMPORT_ID = "Masterimportid";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_QR_CODE_URL = "qr_code_url";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_REJECTED_SELFSERVICE_ALLOWED = "rejected_selfservice_allowed";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE = "lew_note";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE_BOX1 = "box1";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE_BOX2 = "box2";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE_TEXT = "text";
    /**
     * Stored as box2 by addLewNote when no second note is given, so box2 is never absent from a
     * lew note written by this class.
     */
    public static final String ID_EMPTY_SECONDARY_OPTION = "00";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_EDIT_BUILDING_ALLOWED = "edit_building_allowed";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_WHY_REJECTED = "why_rejected";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_MAY_SEND_METER_READING_CARD = "may_send_meter_reading_card";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_ACCESS_DENIED_NOTE = "building_access_denied_note";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_ACCESS_DENIED = "building_access_denied";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_ACCEPTANCE_REASON = "acceptance_reason";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_METER_REMOVED = "meter_removed";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_NOTES = "notes";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_START_DATE = "start_date";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_END_DATE = "end_date";
    public static final String KEY_READING_REQUEST_CUSTOM_DATA_EXTRAS = "extras";
    /**
     * Default reason id that getReadingReasonIdAsString returns whenever the stored id is missing
     * or unusable.
     */
    public static final String VALUE_READING_REQUEST_CUSTOM_DATA_READING_REASON_ID_TURNUSABLESUNG = "01";
    public static final String VALUE_READING_REQUEST_CUSTOM_DATA_READING_REASON_ID_KONTROLLABLESUNG = "10";
    public static final String VALUE_READING_REQUEST_CUSTOM_DATA_READING_REASON_ID_ZWISCHENABLESUNG = "09";
    public static final String VALUE_READING_REQUEST_CUSTOM_DATA_READING_REASON_ID_LIEFERENDE = "03";
    private static final String TAG = MiaReadingRequestCustomData.class.getSimpleName();
    /**
     * Prints ISO 8601 with milliseconds, always in UTC; for example 0 millis prints as
     * 1970-01-01T00:00:00.000Z. Only setAppointments uses it, while reading goes through
     * DateTimeConverter.
     */
    private static DateTimeFormatter formatter = ISODateTimeFormat.dateTime().withZoneUTC();

    /**
     * View over the extras child object; setters write into that child, which stays inside
     * customData, so the parent carries the change.
     */
    public static class Extras {

        private static final String KEY_HOLIDAY_HOUSE = "holiday_house";
        private static final String KEY_VACANCY = "vacancy";
        private static final String KEY_EMERGENCY_STICKER = "emergency_sticker";
        private static final String KEY_NOTES = "notes";

        private JsonObject extras;

        /**
         * Adds an empty extras object when the key is missing or JSON null, so this mutates
         * customData even when the caller only reads. It returns null only when extras holds some
         * other type, such as a string or an array.
         */
        private static Extras createFrom(JsonObject customData) {
            if (!customData.has(KEY_READING_REQUEST_CUSTOM_DATA_EXTRAS)
                    || (customData.get(KEY_READING_REQUEST_CUSTOM_DATA_EXTRAS) instanceof JsonNull)) {
                // Extras are missing, so create an empty extras object
                customData.add(KEY_READING_REQUEST_CUSTOM_DATA_EXTRAS, new JsonObject());
            }
            if (!(customData.get(KEY_READING_REQUEST_CUSTOM_DATA_EXTRAS) instanceof JsonObject)) {
                Log.e(TAG, "Can't create ReadingRequestCustomData.Extras. 'custom_data.extras' " +
                        "has the wrong format.");
                return null;
            }
            JsonObject extras = customData.getAsJsonObject(KEY_READING_REQUEST_CUSTOM_DATA_EXTRAS);
            return new Extras(extras);
        }

        private Extras(JsonObject extras) {
            this.extras = extras;
        }

        /**
         * Absent keys give false; a present JSON null value makes getAsBoolean throw, because no
         * type check is done here, and the same holds for the other two flags.
         */
        public boolean isHolidayHouse() {
            boolean isHolidayHouse = false;
            if (extras.has(KEY_HOLIDAY_HOUSE)) {
                isHolidayHouse = extras.get(KEY_HOLIDAY_HOUSE).getAsBoolean();
            }
            return isHolidayHouse;
        }

        public void setIsHolidayHouse(boolean isHolidayHouse) {
            extras.addProperty(KEY_HOLIDAY_HOUSE, isHolidayHouse);
        }

        public boolean isVacancy() {
            boolean isVacancy = false;
            if (extras.has(KEY_VACANCY)) {
                isVacancy = extras.get(KEY_VACANCY).getAsBoolean();
            }
            return isVacancy;
        }

        public void setIsVacancy(boolean isVacancy) {
            extras.addProperty(KEY_VACANCY, isVacancy);
        }

        public boolean hasEmergencySticker() {
            boolean hasEmergencySticker = false;
            if (extras.has(KEY_EMERGENCY_STICKER)) {
                hasEmergencySticker = extras.get(KEY_EMERGENCY_STICKER).getAsBoolean();
            }
            return hasEmergencySticker;
        }

        public void setHasEmergencySticker(boolean hasEmergencySticker) {
            extras.addProperty(KEY_EMERGENCY_STICKER, hasEmergencySticker);
        }

        /**
         * Returns an empty string rather than null when no notes are stored.
         */
        public String getNotes() {
            String notes = "";
            if (extras.has(KEY_NOTES)) {
                notes = extras.get(KEY_NOTES).getAsString();
            }
            return notes;
        }

        public void setNotes(String notes) {
            extras.addProperty(KEY_NOTES, notes);
        }
    }

    private ReadingRequestModel readingRequestModel;

    /**
     * Package-private; outside code gets instances through createFrom, which validates the custom
     * data first.
     */
    MiaReadingRequestCustomData(ReadingRequestModel readingRequestModel, JsonObject customData) {
        super(customData);
        this.readingRequestModel = readingRequestModel;
    }

    /**
     * A null reason or a null id removes the key instead of storing a JSON null.
     */
    public void setAcceptanceReason(AcceptanceReasonsSource.AcceptanceReason acceptanceReason) {
        if (acceptanceReason == null || acceptanceReason.getId() == null) {
            customData.remove(KEY_READING_REQUEST_CUSTOM_DATA_ACCEPTANCE_REASON);
        } else {
            customData.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_ACCEPTANCE_REASON, acceptanceReason.getId());
        }
    }

    /**
     * Only a primitive value is parsed; an object, array, JSON null or missing key all give null,
     * which getAppointments checks before creating its extra appointment.
     */
    public DateTime getExpectedReadingDate() {
        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_EXPECTED_READING_DATE)
                && customData.get(KEY_READING_REQUEST_CUSTOM_DATA_EXPECTED_READING_DATE).isJsonPrimitive()) {
            String dateStringUtc = customData.get(KEY_READING_REQUEST_CUSTOM_DATA_EXPECTED_READING_DATE).getAsString();
            return DateTimeConverter.fromString(dateStringUtc);
        } else {
            return null;
        }
    }

    /**
     * Delegates to the static overload so the same defaulting rule applies to wrapped and raw
     * custom data.
     */
    public String getReadingReasonIdAsString() {
        return getReadingReasonIdAsString(customData);
    }

    public void setReadingReasonId(String readingReasonId) {
        customData.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_READING_REASON_ID, readingReasonId);
    }

    /**
     * Return the readingReasonId of the given readingReasonIdElement
     */
    public static String getReadingReasonIdAsString(JsonElement readingReasonIdElement) {
        // Starts from the default and keeps it unless the element is an object with a primitive
        // id; a numeric 10 stored there is returned as "10" through getAsString.
        String readingReasonId = VALUE_READING_REQUEST_CUSTOM_DATA_READING_REASON_ID_TURNUSABLESUNG;
        if (readingReasonIdElement instanceof JsonObject) {
            JsonObject jsonObject = readingReasonIdElement.getAsJsonObject();
            if (jsonObject.has(KEY_READING_REQUEST_CUSTOM_DATA_READING_REASON_ID)
                    && jsonObject.get(KEY_READING_REQUEST_CUSTOM_DATA_READING_REASON_ID).isJsonPrimitive()) {
                readingReasonId = jsonObject.get(KEY_READING_REQUEST_CUSTOM_DATA_READING_REASON_ID).getAsString();
            }
        }
        return readingReasonId;
    }

    /**
     * Unlike getQrCodeUrl and getMeterId, a missing value gives an empty string, not null.
     */
    public String getMasterImportId() {
        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_MASTER_IMPORT_ID)
                && customData.get(KEY_READING_REQUEST_CUSTOM_DATA_MASTER_IMPORT_ID).isJsonPrimitive()) {
            return customData.get(KEY_READING_REQUEST_CUSTOM_DATA_MASTER_IMPORT_ID).getAsString();
        }
        return "";
    }

    public String getQrCodeUrl() {
        String qrCodeUrl = null;
        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_QR_CODE_URL)
                && customData.get(KEY_READING_REQUEST_CUSTOM_DATA_QR_CODE_URL).isJsonPrimitive()) {
            qrCodeUrl = customData.get(KEY_READING_REQUEST_CUSTOM_DATA_QR_CODE_URL).getAsString();
        }
        return qrCodeUrl;
    }

    /**
     * Defaults to true when the key is absent; the value is not checked for being a primitive,
     * unlike wasMeterRemoved.
     */
    public boolean isRejectedSelfServiceAllowed() {
        boolean rejectedSelfserviceAllowed = true;
        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_REJECTED_SELFSERVICE_ALLOWED)) {
            rejectedSelfserviceAllowed = customData.get(KEY_READING_REQUEST_CUSTOM_DATA_REJECTED_SELFSERVICE_ALLOWED).getAsBoolean();
        }
        return rejectedSelfserviceAllowed;
    }

    /**
     * Never adds the expected-date appointment, so readingRequestTypes is not read on this path.
     */
    public List<AppointmentModel> getAppointments(Map<String, List<ReadingRequestTypesSource.ReadingRequestType>> readingRequestTypes) {
        return getAppointments(false, readingRequestTypes);
    }

    /**
     * Builds at most three appointments in a fixed order: first, second, then one at the expected
     * reading date. Each stored appointment needs start_date, while end_date is optional. Example:
     * custom data with only first_appointment holding start_date, and withCreateAppointment false,
     * gives a list of one appointment with no end date.
     */
    public List<AppointmentModel> getAppointments(boolean withCreateAppointment, Map<String, List<ReadingRequestTypesSource.ReadingRequestType>> readingRequestTypes) {
        List<AppointmentModel> appointments = new ArrayList<>();

        // Read once so every appointment in the list carries the same reason id.
        String readingReasonId = getReadingReasonIdAsString();

        // getAsJsonObject gives null for a missing key, which the null check handles; a present
        // value must be an object.
        JsonObject firstAppointment = customData.getAsJsonObject(KEY_READING_REQUEST_CUSTOM_DATA_FIRST_APPOINTMENT);
        if (firstAppointment != null && firstAppointment.has(KEY_READING_REQUEST_CUSTOM_DATA_START_DATE)) {
            String startDateStringUtc = firstAppointment.get(KEY_READING_REQUEST_CUSTOM_DATA_START_DATE).getAsString();
            AppointmentModel appointment = new AppointmentModel();
            appointment.setReadingRequest(readingRequestModel.getUrl());
            appointment.setStartDate(DateTimeConverter.fromString(startDateStringUtc));
            appointment.setVariant(readingRequestModel.getVariantName());
            appointment.setReasonId(readingReasonId);
            if (firstAppointment.has(KEY_READING_REQUEST_CUSTOM_DATA_END_DATE)) {
                String endDateStringUtc = firstAppointment.get(KEY_READING_REQUEST_CUSTOM_DATA_END_DATE).getAsString();
                appointment.setEndDate(DateTimeConverter.fromString(endDateStringUtc));
            }
            appointments.add(appointment);
        }

        JsonObject secondAppointment = customData.getAsJsonObject(KEY_READING_REQUEST_CUSTOM_DATA_SECOND_APPOINTMENT);
        if (secondAppointment != null && secondAppointment.has(KEY_READING_REQUEST_CUSTOM_DATA_START_DATE)) {
            String startDateStringUtc = secondAppointment.get(KEY_READING_REQUEST_CUSTOM_DATA_START_DATE).getAsString();
            AppointmentModel appointment = new AppointmentModel();
            appointment.setReadingRequest(readingRequestModel.getUrl());
            appointment.setStartDate(DateTimeConverter.fromString(startDateStringUtc));
            appointment.setVariant(readingRequestModel.getVariantName());
            appointment.setReasonId(readingReasonId);
            if (secondAppointment.has(KEY_READING_REQUEST_CUSTOM_DATA_END_DATE)) {
                String endDateStringUtc = secondAppointment.get(KEY_READING_REQUEST_CUSTOM_DATA_END_DATE).getAsString();
                appointment.setEndDate(DateTimeConverter.fromString(endDateStringUtc));
            }
            appointments.add(appointment);
        }

        // readingRequestTypes must be non-null here, since it is dereferenced; it is keyed by
        // variant name.
        if (withCreateAppointment) {

            List<ReadingRequestTypesSource.ReadingRequestType> variantReadingReasons = readingRequestTypes.get(readingRequestModel.getVariantName());

            if (variantReadingReasons != null) {
                ReadingRequestTypesSource.ReadingRequestType readingRequestType = null;
                // Takes the first type whose id equals the reason id; Objects.equals also copes
                // with a null type id.
                for (ReadingRequestTypesSource.ReadingRequestType type : variantReadingReasons) {
                    if (Objects.equals(type.getId(), readingReasonId)) {
                        readingRequestType = type;
                        break;
                    }
                }

                // An appointment is added only when a matching type asks for one; otherwise the
                // list holds just the stored appointments.
                if (readingRequestType != null && readingRequestType.getCreateAppointment()) {

                    // Add an appointment at the expected reading date
                    DateTime expectedReadingDate = getExpectedReadingDate();
                    if (expectedReadingDate != null) {
                        AppointmentModel appointment = new AppointmentModel();
                        appointment.setStartDate(expectedReadingDate);
                        appointment.setReadingRequest(readingRequestModel.getUrl());
                        appointment.setVariant(readingRequestModel.getVariantName());
                        appointment.setReasonId(readingReasonId);
                        appointments.add(appointment);
                    } else {
                        // A matching type that wants an appointment but has no expected date only
                        // logs; the list is returned without the extra entry.
                        Log.e(TAG, String.format("ExpectedReadingDate is empty although readingReason is '%s' and create_appointment is true)!", readingReasonId));
                    }
                }
            }
        }

        return appointments;
    }

    /**
     * Writes the first appointment and, when editSecond is set, the second one into customData,
     * but only for pending requests, and returns whether it wrote anything. All four calendars
     * must be non-null even when editSecond is false, and the caller's calendar objects are
     * modified in place.
     */
    public boolean setAppointments(boolean editUntil, Calendar startCal, Calendar endCal, boolean editSecond, Calendar startCal2, Calendar endCal2) {
        // Seconds and milliseconds are cleared on all four calendars before the pending check, so
        // the caller sees this truncation even when nothing is written.
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);
        startCal2.set(Calendar.SECOND, 0);
        startCal2.set(Calendar.MILLISECOND, 0);
        endCal2.set(Calendar.SECOND, 0);
        endCal2.set(Calendar.MILLISECOND, 0);
        if (readingRequestModel.isPending()) {
            JsonObject firstAppointment = new JsonObject();
            if (editUntil) {
                firstAppointment.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_START_DATE, formatter.print(startCal.getTimeInMillis()));
                firstAppointment.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_END_DATE, formatter.print(endCal.getTimeInMillis()));
            } else {
                startCal.set(Calendar.HOUR_OF_DAY, 0);
                startCal.set(Calendar.MINUTE, 0);
                startCal.set(Calendar.SECOND, 0);
                firstAppointment.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_START_DATE, formatter.print(startCal.getTimeInMillis()));
            }
            // Replaces any existing first appointment entirely, so a previous end_date is dropped
            // when editUntil is false.
            customData.add(KEY_READING_REQUEST_CUSTOM_DATA_FIRST_APPOINTMENT, firstAppointment);
            // When editSecond is false, any stored second appointment is left unchanged rather
            // than removed.
            if (editSecond) {
                JsonObject secondAppointment = new JsonObject();
                secondAppointment.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_START_DATE, formatter.print(startCal2.getTimeInMillis()));
                secondAppointment.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_END_DATE, formatter.print(endCal2.getTimeInMillis()));
                customData.add(KEY_READING_REQUEST_CUSTOM_DATA_SECOND_APPOINTMENT, secondAppointment);
            }
            // The status changes only after the appointments are written into customData.
            MiaUtils.changeStatus("postponed_notified", readingRequestModel);

            // return true if we changed something
            return true;
        }
        return false;
    }

    /**
     * Builds a new wrapper on each call and may return null, so callers must check the result.
     */
    public Extras getExtras() {
        return Extras.createFrom(customData);
    }


    /**
     * Static so raw custom data can be checked without a wrapper. Any non-object element, or a
     * missing key, gives true.
     */
    public static boolean isEditBuildingAllowed(JsonElement customDataElement) {
        boolean editBuildingAllowed = true;
        if (customDataElement instanceof JsonObject) {
            JsonObject customData = customDataElement.getAsJsonObject();
            if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_EDIT_BUILDING_ALLOWED)) {
                editBuildingAllowed = customData.get(KEY_READING_REQUEST_CUSTOM_DATA_EDIT_BUILDING_ALLOWED).getAsBoolean();
            }
        }
        return editBuildingAllowed;
    }

    /**
     * Returns the stored id as a string, or null when no reason is set; setAcceptanceReason
     * removes the key for null input.
     */
    public String getAcceptanceReason() {
        String acceptanceReason = null;
        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_ACCEPTANCE_REASON)) {
            acceptanceReason = customData.get(KEY_READING_REQUEST_CUSTOM_DATA_ACCEPTANCE_REASON).getAsString();
        }
        return acceptanceReason;
    }

    public void setMeterRemoved(boolean doRemove) {
        customData.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_METER_REMOVED, doRemove);
    }

    /**
     * Defaults to false when the key is missing or holds a non-primitive value.
     */
    public boolean wasMeterRemoved() {
        boolean meterRemoved = false;
        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_METER_REMOVED)
                && customData.get(KEY_READING_REQUEST_CUSTOM_DATA_METER_REMOVED).isJsonPrimitive()) {
            meterRemoved = customData.get(KEY_READING_REQUEST_CUSTOM_DATA_METER_REMOVED).getAsBoolean();
        }
        return meterRemoved;
    }

    public void setAccessDeniedNote(String accessDeniedNote) {
        customData.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_ACCESS_DENIED_NOTE, accessDeniedNote);
    }

    public void setAccessDenied(boolean denied) {
        customData.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_ACCESS_DENIED, denied);
    }

    /**
     * Stored as a JSON number; getRejectionReason reads it back as a string, so 3 comes back as
     * "3".
     */
    public void setRejectionReason(int rejectionReasonId) {
        customData.add(KEY_READING_REQUEST_CUSTOM_DATA_WHY_REJECTED, new JsonPrimitive(rejectionReasonId));
    }

    public String getRejectionReason() {
        String rejectionReasonId = null;
        try {
            // A missing key makes get return null, and the resulting exception is caught, so
            // absent or unreadable values give null.
            rejectionReasonId = customData.get(KEY_READING_REQUEST_CUSTOM_DATA_WHY_REJECTED).getAsString();
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "rejection reason not found or is not in valid format\n" + e.getMessage());
        }
        return rejectionReasonId;
    }

    /**
     * The note is turned into a JSON tree and the first element equal to it by JSON value is
     * removed, so the note must serialize the same way as the stored entry. If notes is missing or
     * not an array, it is replaced by an empty array.
     */
    public void removeNote(Note note) {

        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_NOTES)
                && customData.get(KEY_READING_REQUEST_CUSTOM_DATA_NOTES).isJsonArray()) {

            JsonElement element = gson.toJsonTree(note);
            customData.get(KEY_READING_REQUEST_CUSTOM_DATA_NOTES).getAsJsonArray().remove(element);
        } else {
            // seems silly (removing from something that does not exist). But in this case we want to at least have the array.
            customData.add(KEY_READING_REQUEST_CUSTOM_DATA_NOTES, new JsonArray());
        }
    }

    /**
     * Makes sure notes is an array, replacing any other value, then appends; equal notes are not
     * deduplicated.
     */
    public void addNote(Note note) {

        if (!(customData.has(KEY_READING_REQUEST_CUSTOM_DATA_NOTES)
                && customData.get(KEY_READING_REQUEST_CUSTOM_DATA_NOTES).isJsonArray())) {

            customData.add(KEY_READING_REQUEST_CUSTOM_DATA_NOTES, new JsonArray());
        }

        JsonElement element = gson.toJsonTree(note);
        customData.get(KEY_READING_REQUEST_CUSTOM_DATA_NOTES).getAsJsonArray().add(element);
    }

    /**
     * If 'custom_data' of the readingRequest has the wrong format, returns null.
     * <p>
     * If readingRequest.customData = null or JsonNull, the method create customData as empty JsonObject
     */
    public static MiaReadingRequestCustomData createFrom(ReadingRequestModel readingRequest) {
        // Same checks as the base class factory, but it also keeps the request model; a primitive
        // or array custom data gives null.
        if (readingRequest.getCustomData() == null
                || readingRequest.getCustomData() instanceof JsonNull) {
            // CustomData is missing, so create new CustomData object
            readingRequest.setCustomData(new JsonObject());
        }
        if (!(readingRequest.getCustomData() instanceof JsonObject)) {
            Log.e(TAG, "Can't create ReadingRequestCustomData. CustomData has the wrong format.");
            return null;
        }
        JsonObject customData = readingRequest.getCustomData().getAsJsonObject();
        return new MiaReadingRequestCustomData(readingRequest, customData);
    }

    /**
     * Parses the notes array with the shared Gson instance; any parse failure is logged and an
     * empty list is returned instead of throwing.
     */
    public List<Note> getNotes() {
        List<Note> notes = new ArrayList<>();
        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_NOTES)) {
            JsonElement element = customData.get(KEY_READING_REQUEST_CUSTOM_DATA_NOTES);
            try {
                Type listType = new TypeToken<List<Note>>() {
                }.getType();
                List<Note> foundNotes = gson.fromJson(element, listType);
                notes.addAll(foundNotes);
            } catch (Exception e) {
                Log.e(TAG, "Could not get notes from customData!", e);
            }
        }
        return notes;
    }

    /**
     * Replaces the whole lew_note object with box1, box2 and the text. note1 must be non-null, and
     * a null note2 is stored as the empty secondary option id.
     */
    public void addLewNote(LewNote note1, LewNote note2, String userNote) {
        if (customData.has(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE)) {
            customData.remove(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE);
        }

        String id2 = note2 != null ? note2.getId() : ID_EMPTY_SECONDARY_OPTION;

        JsonObject lewNote = new JsonObject();
        lewNote.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE_BOX1, note1.getId());
        lewNote.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE_BOX2, id2);
        lewNote.addProperty(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE_TEXT, userNote);

        customData.add(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE, lewNote);
    }

    /**
     * A missing lew_note gives an empty string; a present lew_note is expected to be an object
     * holding the text key.
     */
    public String getLewNoteText() {
        if (!customData.has(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE)) {
            return "";
        }
        return customData.getAsJsonObject(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE).get(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE_TEXT).getAsString();
    }

    /**
     * A missing lew_note gives null; the box1 id is read as a string.
     */
    public String getLewNotePrimaryOptionId() {
        if (!customData.has(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE)) {
            return null;
        }
        return customData.getAsJsonObject(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE).get(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE_BOX1).getAsString();
    }

    /**
     * A lew note written by addLewNote always has box2, so this returns "00" rather than null when
     * no second note was chosen.
     */
    public String getLewNoteSecondaryOptionId() {
        if (!customData.has(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE)) {
            return null;
        }
        return customData.getAsJsonObject(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE).get(KEY_READING_REQUEST_CUSTOM_DATA_LEW_NOTE_BOX2).getAsString();
    }
}
