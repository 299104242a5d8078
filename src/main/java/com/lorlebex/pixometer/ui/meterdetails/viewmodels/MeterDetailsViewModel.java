/*
 * Backs a screen that edits one meter. init keeps the meter and its custom data as a baseline,
 * wraps an editable copy in MeterDataObservable, and loads meter notes asynchronously into a
 * sorted map before calling the listener. The observable's setters change the copy, re-run
 * validation into the ObservableBoolean flags and recompute whether anything differs from the
 * baseline; shouldShowSaveButton combines these flags. updateMeter writes the copy to the
 * database, then rewrites the customer names on that meter's reading requests, and requests
 * synchronization only after both writes succeed. init must run before any method that reads
 * meterDataObservable or the original models.
 */
package com.lorlebex.pixometer.ui.meterdetails.viewmodels;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.BR;
import com.lorlebex.pixometer.MeDaMeters;
import com.lorlebex.pixometer.customization.MeterNotesSource;
import com.lorlebex.pixometer.env.AppEnvironment;
import com.lorlebex.pixometer.env.AvailableEnvironments;
import com.lorlebex.pixometer.models.MeterCustomData;
import com.lorlebex.pixometer.models.ReadingRequestCustomData;
import com.lorlebex.pixometer.ui.buildingmeters.views.BuildingMeterViewLogic;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;
import com.lorlebex.pixometer.utils.Utils;

import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class MeterDetailsViewModel extends PixometerViewModel {

    /**
     * Baseline set once in init and never edited here; change detection, the note-id restore in
     * updateMeter and the MeDa checks all compare against it.
     */
    private MeterModel originalMeterModel;
    private MeterCustomData originalMeterCustomData;
    /**
     * Set in init from a missing URL; such meters always show the save button and are handed back
     * by updateMeter instead of being written.
     */
    private boolean isNewMeter;
    public MeterDataObservable meterDataObservable;

    /**
     * Keyed by note id and guarded by locking on the map itself, because it is refilled from the
     * asynchronous notes callback.
     */
    private final SortedMap<String, MeterNotesSource.MeterNote> meterNotesMap = new TreeMap<>();

    /**
     * Defaults accept any id of any length; they stay in place when no environment is active.
     */
    private Pattern meterIdPattern = Pattern.compile(".*");
    /**
     * Integer.MAX_VALUE stands for no limit, which is what isMeterIdCounterEnabled tests for.
     */
    public int meterIdMaxLength = Integer.MAX_VALUE;

    public final ObservableBoolean didValuesChange = new ObservableBoolean(false);
    public final ObservableBoolean areAllValuesValid= new ObservableBoolean(false);

    /**
     * Per-field validity set by the observable's constructor and setters; areAllValuesValid is
     * recomputed as their conjunction after each change.
     */
    public final ObservableBoolean meterIntegerDigitsValid= new ObservableBoolean(false);
    public final ObservableBoolean meterFractionDigitsValid= new ObservableBoolean(false);
    public final ObservableBoolean meterIdValid= new ObservableBoolean(false);

    public MeterDetailsViewModel(Application application) {
        super(application);
        // The environment is read only once, so the id limit and pattern stay fixed for the life
        // of this view model.
        AppEnvironment env = AvailableEnvironments.getInstance().getActiveEnv();
        if (env != null) {
            meterIdMaxLength = env.getMeterIdLength();
            meterIdPattern = env.getMeterIdPattern();
        }
    }

    /**
     * Requires a non-null meter; throws InvalidParameterException when custom data cannot be built
     * from it or when the observable's copy fails.
     */
    public void init(DatabaseUI databaseUI, MeterModel meterModel, MeterDetailViewModelListener listener) throws InvalidParameterException {

        isNewMeter = meterModel.getUrl() == null;
        this.originalMeterModel = meterModel;
        this.originalMeterCustomData = MeterCustomData.createFrom(originalMeterModel);
        if (this.originalMeterCustomData == null) {
            throw new InvalidParameterException();
        }
        // Building the observable also sets all validity flags from the stored values.
        this.meterDataObservable = new MeterDataObservable(originalMeterModel);

        MeterNotesSource.getMeterNotesList(databaseUI, getApplication(), mnList -> {
            synchronized (meterNotesMap) {
                // Clearing first makes a repeated callback replace the map instead of merging;
                // with duplicate ids in the list, the last note wins.
                meterNotesMap.clear();
                if (mnList != null) {
                    for (MeterNotesSource.MeterNote meterNote : mnList) {
                        meterNotesMap.put(meterNote.getId(), meterNote);
                    }
                }
            }
            // Reports true even when the notes list was null, leaving the map empty.
            listener.onInitialized(true);
        });
    }

    /**
     * For example, an existing meter with a changed name but fraction digits "12" hides the
     * button, since areAllValuesValid is false.
     */
    public boolean shouldShowSaveButton() {
        return isNewMeter() ||
               (didValuesChange.get()  &&  areAllValuesValid.get());
    }


    public boolean isNewMeter() {
        return isNewMeter;
    }

    public Map<String, MeterNotesSource.MeterNote> getMeterNotes() {
        synchronized (meterNotesMap) {
            // The unmodifiable wrapper is a live view over the map, not a copy, so a later notes
            // load shows through it.
            return Collections.unmodifiableMap(meterNotesMap);
        }
    }

    /**
     * Reports through the listener once the meter and reading-request writes finish, or at once
     * for a new meter.
     */
    public void updateMeter(MeterDetailsViewModelListener listener) {

        if (isNewMeter) {
            listener.onNewMeterSaveSkipped(meterDataObservable.meter);
            return;
        }

        DatabaseUI ui = DatabaseManager.instance();

        String newMeterId =  meterDataObservable.getMeterId();
        MeterModel meterModel = meterDataObservable.meter;
        MeterCustomData meterCustomData = meterDataObservable.customData;
        
        // The decision uses the untouched original model against the edited id.
        if (MeDaMeters.needToClearMeDaAttributes(originalMeterModel, newMeterId)) {
            MeDaMeters.clearMeDaAttributes(meterModel);
        }

        // The barcode id is always rederived from the edited meter id, not edited separately.
        meterModel.setBarcodeId(Utils.normalizeBarcode(newMeterId));

        final String newFirstName = meterDataObservable.getCustomerFirstName();
        final String newLastName = meterDataObservable.getCustomerLastName();
        // For example "Anna" and "" give "Anna " and after trim "Anna"; two empty names give "".
        meterModel.setLabel(String.format("%s %s", newFirstName, newLastName).trim());

        // Compares string forms, so an original null note id and an empty field count as
        // unchanged; the stored value then becomes "" rather than null.
        if (Objects.equals(meterDataObservable.getMeterNoteId(), Objects.toString(originalMeterCustomData.getNoteId(), ""))) {
            // note id is unchanged, keep the original one
            meterCustomData.setNoteId(Objects.toString(originalMeterCustomData.getNoteId(), ""));
        }

        meterModel.setCustomData(meterCustomData.toJsonElement());
        meterModel.setLocalChanges(true);
        
        // A null or zero row count means the meter was not written, and the reading requests are
        // then left alone.
        ui.updateMeter(meterModel, rowsAffected -> {
            if (rowsAffected != null && rowsAffected > 0) {
                ui.getReadingRequestsForMeter(meterModel, rrList -> {
                    // rrList is iterated without a null check, so the callback must deliver a
                    // list.
                    for (ReadingRequestModel readingRequestModel : rrList) {
                        if (readingRequestModel == null) continue;

                        ReadingRequestCustomData rrCustomData = ReadingRequestCustomData.createFrom(readingRequestModel);
                        // Requests whose custom data cannot be parsed are left unchanged but still
                        // passed to updateReadingRequests with the rest.
                        if (rrCustomData != null) {
                            rrCustomData.setLastName(newLastName);
                            rrCustomData.setFirstName(newFirstName);
                            readingRequestModel.setCustomData(rrCustomData.toJsonElement());
                            readingRequestModel.setChangedHash(null);
                        }
                    }                    
                    ui.updateReadingRequests(rrList, updatedReadingRequests -> {
                        if (updatedReadingRequests != null && updatedReadingRequests) {
                            // Synchronization is requested only after both the meter and its
                            // reading requests were written.
                            SynchronizationHelper.requestSynchronization(getApplication().getApplicationContext());
                            listener.onDataSaveSuccess();
                        } else {
                            listener.onDataSaveError();
                        }
                    });
                });
            } else {
                listener.onDataSaveError();
            }
        });
    }

    public boolean isMeDaEnabledMeter() {
        // Uses the original model, so an edited meter id does not change the answer.
        return BuildingMeterViewLogic.isMedaEnabledMeter(originalMeterModel);
    }

    /**
     * The replacement flag is not part of updateDidValuesChange, so setting it alone does not
     * enable saving.
     */
    public void setMeterWasReplaced(boolean meterWasReplaced) {
        this.meterDataObservable.customData.setMeterReplacement(meterWasReplaced);
    }

    /**
     * Before the notes callback has filled the map, every non-empty note id reports as unknown.
     */
    public boolean isNoteTypeUnknown() {
        return !TextUtils.isEmpty(meterDataObservable.getMeterNoteId()) &&
                // every non-empty ID should have a name!!
                !meterNotesMap.containsKey(meterDataObservable.getMeterNoteId());
    }

    /**
     * Non-static so its setters can update the enclosing view model's validity flags and change
     * state.
     */
    public class MeterDataObservable extends BaseObservable {

        private final MeterModel meter;
        private final MeterCustomData customData;

        /**
         * Raw field text is kept apart from the meter so invalid input stays visible while the
         * meter keeps its last parsable value.
         */
        private String tempMeterIntegerDigits;
        private String tempMeterFractionDigits;

        private MeterDataObservable(MeterModel meterModel) throws InvalidParameterException {
            // A round trip through the string form gives a separate copy, so edits never reach
            // originalMeterModel; a failed parse throws.
            this.meter = MeterModel.fromString(meterModel.toString());
            if (this.meter == null) {
                throw new InvalidParameterException();
            }
            this.customData = MeterCustomData.createFrom(meter);
            if (this.customData == null) {
                throw new InvalidParameterException();
            }

            this.tempMeterIntegerDigits = String.valueOf(this.meter.getIntegerDigits());
            this.tempMeterFractionDigits = String.valueOf(this.meter.getFractionDigits());
            
            meterIntegerDigitsValid.set(digitsStringValid(tempMeterIntegerDigits));
            meterFractionDigitsValid.set(digitsStringValid(tempMeterFractionDigits));
            // A meter loaded with an invalid id or digit count starts with areAllValuesValid
            // false.
            meterIdValid.set(validateMeterId(this.meter.getMeterId()));

            updateAreAllValuesValid();
        }

        @Bindable
        public String getMeterNote() {
            return Objects.toString(meter.getNote(), "");
        }

        /**
         * Unlike the other setters, this sets didValuesChange directly and is not part of the
         * baseline comparison, so reverting the note does not clear the flag.
         */
        public void setMeterNote(String meterNote) {
            if (! Objects.equals(meter.getNote(), meterNote)) {
                meter.setNote(meterNote);

                didValuesChange.set(true);

                notifyPropertyChanged(BR.meterNote);
            }
        }

        @Bindable
        public String getMeterIntegerDigits() {
            return tempMeterIntegerDigits;
        }

        /**
         * For example "12" or "abc" marks the field invalid and leaves the meter's integer digits
         * at their previous number, while the field still shows the typed text.
         */
        public void setMeterIntegerDigits(String integerDigits) {
            if (! Objects.equals(tempMeterIntegerDigits, integerDigits)) {
                tempMeterIntegerDigits = integerDigits;
                meterIntegerDigitsValid.set(digitsStringValid(integerDigits));
                if (meterIntegerDigitsValid.get()) {
                    // only store the value in the meter when it can be parsed
                    meter.setIntegerDigits(Integer.parseInt(integerDigits));
                }
                updateAreAllValuesValid();
                // Validity is updated before the change flag, so observers of both see consistent
                // state when notified.
                updateDidValuesChange();
                notifyPropertyChanged(BR.meterIntegerDigits);
            }
        }

        @Bindable
        public String getMeterFractionDigits() {
            return tempMeterFractionDigits;
        }

        public void setMeterFractionDigits(String fractionDigits) {
            if (! Objects.equals(tempMeterFractionDigits, fractionDigits)) {
                tempMeterFractionDigits = fractionDigits;
                meterFractionDigitsValid.set(digitsStringValid(fractionDigits));
                if (meterFractionDigitsValid.get()) {
                    // only store the value in the meter when it can be parsed
                    meter.setFractionDigits(Integer.parseInt(fractionDigits));
                }
                updateAreAllValuesValid();
                updateDidValuesChange();
                notifyPropertyChanged(BR.meterFractionDigits);
            }
        }

        @Bindable
        public String getCustomerFirstName() {
            return Objects.toString(customData.getFirstname(), "");
        }

        /**
         * Names are not validated; only the change flag is recomputed.
         */
        public void setCustomerFirstName(String firstname) {
            if (! Objects.equals(customData.getFirstname(), firstname)) {
                customData.setFirstname(firstname);
                updateDidValuesChange();
                notifyPropertyChanged(BR.customerFirstName);
            }
        }

        @Bindable
        public String getCustomerLastName() {
            return Objects.toString(customData.getLastname(), "");
        }

        public void setCustomerLastName(String lastname) {
            if (! Objects.equals(customData.getLastname(), lastname)) {
                customData.setLastname(lastname);
                updateDidValuesChange();
                notifyPropertyChanged(BR.customerLastName);
            }
        }

        @Bindable
        public String getMeterNoteId() {
            return Objects.toString(customData.getNoteId(), "");
        }

        public void setMeterNoteId(String noteId) {
            if (! Objects.equals(customData.getNoteId(), noteId)) {
                customData.setNoteId(noteId);
                updateDidValuesChange();
                notifyPropertyChanged(BR.meterNoteId);
            }
        }

        @Bindable
        public String getMeterId() {
            return Objects.toString(meter.getMeterId(), "");
        }

        /**
         * The id is stored even when invalid, unlike the digit fields, so the meter always holds
         * the text shown.
         */
        public void setMeterId(String meterId) {
            if (! Objects.equals(meter.getMeterId(), meterId)) {
                meter.setMeterId(meterId);
                meterIdValid.set(validateMeterId(meterId));
                updateDidValuesChange();
                updateAreAllValuesValid();
                notifyPropertyChanged(BR.meterId);
            }
        }
    }

    /**
     * A null original id counts as equal to an empty field.
     */
    public boolean isMeterIdUnchanged() {
        return Objects.equals(meterDataObservable.getMeterId(), Objects.toString(originalMeterModel.getMeterId(), ""));
    }

    /**
     * Compares each edited field except the note text and the replacement flag against the
     * baseline, treating null and "" as equal.
     */
    private void updateDidValuesChange() {
        boolean nothingChanged = isMeterIdUnchanged() &&
                Objects.equals(meterDataObservable.getCustomerLastName(), Objects.toString(originalMeterCustomData.getLastname(), "")) &&
                Objects.equals(meterDataObservable.getCustomerFirstName(), Objects.toString(originalMeterCustomData.getFirstname(), "")) &&
                Objects.equals(meterDataObservable.getMeterIntegerDigits(), String.valueOf(originalMeterModel.getIntegerDigits())) &&
                Objects.equals(meterDataObservable.getMeterFractionDigits(), String.valueOf(originalMeterModel.getFractionDigits())) &&
                originalMeterCustomData != null  &&
                Objects.equals(meterDataObservable.getMeterNoteId(), Objects.toString(originalMeterCustomData.getNoteId(), ""));

        didValuesChange.set(! nothingChanged);
    }

    /**
     * Examples: "5" and "-999" are valid; "10", "-1" and "" are not; "9999999999" overflows int,
     * throws NumberFormatException and returns false.
     */
    private boolean digitsStringValid(String digits) {
        try {
            if (TextUtils.isEmpty(digits)) return false;
            int x = Integer.parseInt(digits);
            if (x == -999) {
                // the special value -999 is accepted
                return true;
            }
            else {
                // valid digit setting is between 0 and 9, both inclusive
                return x >= 0 && x <= 9;
            }
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    private void updateAreAllValuesValid() {
        areAllValuesValid.set(meterIntegerDigitsValid.get() && meterFractionDigitsValid.get() && meterIdValid.get());
    }

    /**
     * True only when the active environment set an id length limit.
     */
    public boolean isMeterIdCounterEnabled() {
        return meterIdMaxLength < Integer.MAX_VALUE;
    }
    
    /**
     * Length is checked before the pattern, which must match the whole id; with a limit of 8,
     * "123456789" fails without reaching the regex.
     */
    private boolean validateMeterId(String meterId) {
        if (TextUtils.isEmpty(meterId)) return false;
        if (meterId.length() > meterIdMaxLength) return false;
        return meterIdPattern.matcher(meterId).matches();
    }
    
    /**
     * Called from the notes callback started by init.
     */
    public interface MeterDetailViewModelListener {
        void onInitialized(boolean success);
    }

    /**
     * updateMeter reports through one of these; onNewMeterSaveSkipped receives the edited copy of
     * a meter that has no URL.
     */
    public interface MeterDetailsViewModelListener {
        void onDataSaveSuccess();
        void onDataSaveError();
        void onNewMeterSaveSkipped(MeterModel newMeter);
    }
}
