/*
 * Drives the reading details screen: init stores the listener, meter and reading, loads the
 * reading request if a URL was given, then startMode picks a flow by mode and hands the UI work to
 * the ReadingDetailsInterface listener. Editing goes through editReading, which loads the matching
 * reading request, may swap the two OCR results of a mechanical black meter, validates the results
 * and rebuilds the adapter. Saving needs valid results or image capture; a pending newMeter is
 * inserted first, placed in an existing or newly created building, and then the reading is
 * inserted with its request and synchronization is requested. The fields readingRequest, meter and
 * newMeter are shared by these database callbacks.
 */
package com.lorlebex.pixometer.ui.readingdetails.viewmodels;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveDataBoolean;

import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.AppBuildingModel;
import com.lorlebex.pixometer.models.AppReadingModel;
import com.lorlebex.pixometer.models.logic.PredictionRange;
import com.lorlebex.pixometer.models.logic.ReadingValidation;
import com.lorlebex.pixometer.ui.readingdetails.adapters.ReadingResultListAdapter;
import com.lorlebex.pixometer.ui.readingdetails.views.BaseReadingDetailsFragment;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;
import com.lorlebex.pixometer.utils.Utils;
import com.lorlebex.tools.DateUtils;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Objects;

public class BaseReadingDetailsViewModel extends PixometerViewModel {
    private static final String TAG = BaseReadingDetailsViewModel.class.getSimpleName();

    /**
     * Assigned in init; startMode, showReading and the editReading callbacks call it without a
     * null check, so init must run before them.
     */
    private ReadingDetailsInterface listener;
    private MeterModel meter;

    private ReadingModel reading;

    /**
     * Written only by validateResults; saveReadingToDatabase refuses to save while it is false
     * unless imageCapture is set.
     */
    public boolean areResultsValid = false;
    public boolean ignoreWarning = false;
    /**
     * Set by the image-only and add-image modes; it makes editReading only show the reading and
     * lets a save skip validation.
     */
    boolean imageCapture = false;
    final MutableLiveDataBoolean readingSaved = new MutableLiveDataBoolean();
    /**
     * May stay null when no request is found; a null request is passed to the prediction range
     * check and to the reading insert.
     */
    public ReadingRequestModel readingRequest;

    /**
     * When set, a save inserts this meter first; after the insert it becomes meter and this field
     * is cleared.
     */
    public MeterModel newMeter;

    public final ObservableBoolean selfReading = new ObservableBoolean();
    public final ObservableBoolean readingsOutOfPrediction = new ObservableBoolean();
    public final MutableLiveDataBoolean isEditMode = new MutableLiveDataBoolean();
    public final ObservableInt readingDateStyle = new ObservableInt();
    public final ObservableField<String> readingDate = new ObservableField<>();
    final MutableLiveDataBoolean saveButtonVisible = new MutableLiveDataBoolean();

    private final MutableLiveDataBoolean showVirtualKeyboard = new MutableLiveDataBoolean();

    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##");

    /**
     * Formatted with the meter id, so meter id "123" gives the URL "TEMP_123".
     */
    public static final String TEMP_METER_URL = "TEMP_%s";
    /**
     * Both comma and period are accepted so either decimal separator can be typed.
     */
    public static final String ACCEPTED_DIGITS = "0123456789,.";

    DatabaseUI database = DatabaseManager.instance();

    public BaseReadingDetailsViewModel(Application app) {
        super(app);
    }

    public void init(int mode, MeterModel meter, String readingRequestUrl, ReadingModel reading, String buildingUrl, boolean appearanceSwitcherEnabled,
                     ReadingDetailsInterface listener) {
        this.listener = listener;

        // The listener is assigned before this call, so setMeter can ask it to init the title.
        setMeter(meter);
        setReading(reading);
        saveButtonVisible.setValue(false);
        isEditMode.setValue(false);
        showVirtualKeyboard.setValue(false);

        // With a reading request URL, startMode waits until the reading request is loaded, so mode 4
        // can pass on its URL.
        if (TextUtils.isEmpty(readingRequestUrl)) {
            startMode(mode, buildingUrl, appearanceSwitcherEnabled);
        } else {
            database.getReadingRequestForURL(readingRequestUrl, readingRequest -> {
                this.readingRequest = readingRequest;
                startMode(mode, buildingUrl, appearanceSwitcherEnabled);
            });
        }
    }

    /**
     * Modes without a case of their own fall to the default branch and start a plain meter
     * reading.
     */
    protected void startMode(int mode, String buildingUrl, boolean appearanceSwitcherEnabled) {
        MeterModel meter = this.meter;
        switch (mode) {
            case BaseReadingDetailsFragment.INTENT_MODE_BARCODE:
                listener.startBarcodeMeterReadingForResult(meter, buildingUrl, appearanceSwitcherEnabled);
                break;
            case BaseReadingDetailsFragment.INTENT_MODE_IMAGE_ONLY:
                imageCapture = true;
                this.listener.startCaptureImage(meter, reading);
                break;
            case BaseReadingDetailsFragment.INTENT_MODE_SELF_READING:
                selfReading.set(true);
                String userEmail = AccountManager.sharedInstance().getUserEmail();
                // Self reading needs a non-null meter here; the new reading goes straight into
                // editReading with the loaded request's URL, if there is one.
                AppReadingModel newReading = AppReadingModel.newMeterReadingInstance(meter.getUrl(), userEmail);
                newReading.initResultsForMeter(meter);
                reading = newReading;
                String readingRequestUrl = readingRequest == null ? null : readingRequest.getUrl();
                editReading(meter, null, readingRequestUrl, reading);
                break;
            case BaseReadingDetailsFragment.INTENT_MODE_SHOW_READING:
                // In show mode a null reading leaves the screen without an adapter.
                if (reading != null) {
                    showReading(reading);
                }
                break;
            case BaseReadingDetailsFragment.INTENT_MODE_ADD_IMAGE:
                imageCapture = true;
                listener.addImage();
                break;
            default:
                listener.startMeterReadingForResult(meter);
                break;
        }
    }

    public MeterModel getMeter() {
        return meter;
    }

    public void setMeter(MeterModel meter) {
        this.meter = meter;
        if (listener != null) {
            listener.initTitle();
        }
    }

    /**
     * These getters return 0 or an empty string while no meter is set, so validation can run
     * before a meter arrives.
     */
    public int getIntegerDigits() {
        return getMeter() != null ? getMeter().getIntegerDigits() : 0;
    }

    public int getFractionDigits() {
        return getMeter() != null ? getMeter().getFractionDigits() : 0;
    }

    public int getObisCount() {
        return getMeter() != null ? getMeter().getObisCount() : 0;
    }

    public String getMeterId() {
        return getMeter() != null ? getMeter().getMeterId() : "";
    }

    public String getMeterNote() {
        return getMeter() != null ? getMeter().getNote() : "";
    }

    public String getPhysicalUnit() {
        return getMeter() != null ? getMeter().getPhysicalUnit() : "";
    }

    public ReadingModel getReading() {
        return reading;
    }

    public void setReading(ReadingModel reading) {
        this.reading = reading;
    }

    public void editReading(@Nullable MeterModel meter, @Nullable MeterModel newMeter, String readingRequestUrl,
                            ReadingModel reading) {
        // During image capture the reading is only displayed and the save button enabled; meter,
        // newMeter and edit mode keep their values.
        if (imageCapture) {
            showReading(reading);
            saveButtonVisible.setValue(true);
            return;
        }
        // A null meter keeps the current one instead of clearing it.
        if (meter != null) {
            this.meter = meter;
        }
        this.newMeter = newMeter;
        setReading(reading);
        isEditMode.setValue(true);
        initReadingDate(reading);

        // A null URL falls back to the request already loaded; an empty one does not, and takes
        // the lookup by meter below.
        if (readingRequestUrl == null) {
            readingRequestUrl = readingRequest == null ? null : readingRequest.getUrl();
        }

        if (!TextUtils.isEmpty(readingRequestUrl)) {
            // Stores the request, lets the switcher reorder the OBIS codes before validation sees
            // the values, then validates and builds the adapter with newMeter when present, else
            // meter.
            DatabaseListener<ReadingRequestModel> listener = readingRequest -> {
                if (readingRequest != null) {
                    this.readingRequest = readingRequest;

                    if (this.listener != null) {
						if (automaticMechanical_HT_NT_Switcher(this.meter, readingRequest, reading)) {
							this.listener.showOneOfTwoMechanicalBlackCounterDoesNotMatchPredictionDialog();
						}
                    }
                }

                validateResults();
                this.listener.initAdapter(this.newMeter == null ? this.meter : this.newMeter, getReading());
            };

            // A cached request with the same URL is reused instead of queried again.
            if (readingRequest == null || !Objects.equals(readingRequest.getUrl(), readingRequestUrl)) {
                database.getReadingRequestForURL(readingRequestUrl, listener);
            } else {
                listener.onDataReceived(readingRequest);
            }
        } else {
            // Without any request URL the request is looked up by meter; with no meter either,
            // validation runs against a null request.
            if (meter != null) {
                Log.e(TAG, "ReadingRequestUrl was not set! Do we want this?");
                database.getReadingRequestForMeter(meter, readingRequest -> {
                    if (readingRequest != null) {
                        this.readingRequest = readingRequest;

                        if (this.listener != null) {
                            if (automaticMechanical_HT_NT_Switcher(this.meter, readingRequest, reading)) {
                                this.listener.showOneOfTwoMechanicalBlackCounterDoesNotMatchPredictionDialog();
                            }
                        }
                    }

                    validateResults();
                    this.listener.initAdapter(this.newMeter == null ? this.meter : this.newMeter, getReading());
                });
            } else {
                validateResults();
                this.listener.initAdapter(this.newMeter == null ? this.meter : this.newMeter, getReading());
            }
        }

        // Any manually entered result turns the virtual keyboard on; this loop does not wait for
        // the request callbacks above.
        for (ReadingModel.Result result : reading.getResults()) {
            if (ReadingModel.Result.AppliedMethod.MANUAL.equals(result.getAppliedMethod())) {
                showVirtualKeyboard.setValue(true);
                break;
            }
        }
    }

    /**
     * checks if HT/NT of mechanical black is switched automatically or not
     */
	static boolean automaticMechanical_HT_NT_Switcher(MeterModel meter, ReadingRequestModel readingRequest,
													  ReadingModel reading) {
		// Applies only to a mechanical black meter whose reading has exactly two results, both
		// OCR.
		if (MeterAppearance.MECHANICAL_BLACK.getStringValue().equals(meter.getAppearance()) &&
				reading.getResults().size() == 2 &&
				ReadingModel.Result.AppliedMethod.OCR.equals(reading.getResults().get(0).getAppliedMethod()) &&
				ReadingModel.Result.AppliedMethod.OCR.equals(reading.getResults().get(1).getAppliedMethod())) {
			int counterBefore = 0;
			int differenceBefore = 0;

			// Counts the results outside the request's prediction and sums how far they are out.
			for (ReadingModel.Result result : reading.getResults()) {

				PredictionRange range = PredictionRange.getOutsideOfReadingRequestPredictionRange(readingRequest, result);

				if (range.isOutOfRange()) {
					counterBefore++;
					differenceBefore += range.getDifference();
				}
			}
			if (counterBefore == 0) {
				return false;
			}
			// The OBIS codes of the two results are swapped and the same measure is taken again.
			ReadingResultListAdapter.switchObisCodes(reading, reading.getResults().get(0), reading.getResults().get(1));


			int counterAfter = 0;
			int differenceAfter = 0;

			for (ReadingModel.Result result : reading.getResults()) {

				PredictionRange range = PredictionRange.getOutsideOfReadingRequestPredictionRange(readingRequest, result);

				if (range.isOutOfRange()) {
					counterAfter++;
					differenceAfter += range.getDifference();
				}
			}
			// If the swap brings both results into range it is kept and no dialog is asked for.
			if (counterAfter == 0) {
				return false;
			}

			// When both are out either way, the order with the smaller total difference wins and a
			// tie keeps the original; the result is false.
			if (counterBefore == 2 && counterAfter == 2) {
				//both are out
				if (differenceBefore <= differenceAfter) {
					//switch back because it was better before.
					ReadingResultListAdapter.switchObisCodes(reading, reading.getResults().get(0), reading.getResults().get(1));
				}
				return false;
			} else if (counterBefore < counterAfter || differenceBefore <= differenceAfter) {
				//it was better before.
				ReadingResultListAdapter.switchObisCodes(reading, reading.getResults().get(0), reading.getResults().get(1));
			}
			// True here means one result is still out of range, whether the swap was kept or
			// undone, so the caller shows its dialog.
			return true;
		}
		return false;
    }

    /**
     * Leaves edit mode and builds the adapter with a null meter.
     */
    void showReading(@Nullable ReadingModel reading) {
        setReading(reading);
        isEditMode.setValue(false);
        initReadingDate(reading);
        listener.initAdapter(null, reading);
    }

    /**
     * The reading must be non-null; self readings get the colored button style for the date.
     */
    void initReadingDate(ReadingModel reading) {
        if (selfReading.get()) {
            readingDateStyle.set(R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored);
        } else {
            readingDateStyle.set(R.style.TextAppearance_AppCompat);
        }
        String readableDate = DateUtils.convertDateTimeStringToReadableFormat(reading.getReadingDate());
        readingDate.set(readableDate);
    }

    /**
     * Re-entered from the meter insert callback after newMeter is cleared, so the second pass
     * takes the reading branch.
     */
    public void saveReadingToDatabase() {
        if (!areResultsValid && !imageCapture) {
            return;
        }

        if (newMeter != null) {
            insertNewMeter();
        } else {
            prepareReadingForSave();
            insertReadingAndFinishEditing();
        }
    }

    void insertNewMeterToDatabase() {
	    // The temporary URL is built with Locale.US, and the reading points at it before the meter
	    // is stored.
	    newMeter.setUrl(String.format( Locale.US,TEMP_METER_URL, newMeter.getMeterId()));
	    getReading().setMeter(newMeter.getUrl());

        // newMeter is cleared before the save is called again; otherwise the save would insert the
        // meter again.
        database.insertMeter(newMeter, id -> {
            newMeter.setId(id);
            meter = newMeter;
            newMeter = null;
            saveReadingToDatabase();
        });
    }

    /**
     * A meter without a building gets the first stored building, or a newly created default
     * building when none exist.
     */
    void insertNewMeter() {
        if (TextUtils.isEmpty(newMeter.getBuilding())) {
            database.getBuildings(data -> {
                if (data == null || data.size() <= 0) {
                    final BuildingModel building = AppBuildingModel.newBuildingInstance(getApplication());
                    database.insertBuilding(building, id -> {
                        // An id of 0 or less is a failed insert: an error toast is shown and
                        // newMeter stays pending.
                        if (id > 0) {
                            newMeter.setBuilding(building.getUrl());
                            insertNewMeterToDatabase();
                        } else {
                            Log.e(TAG, "Could not save new Building in the database");
                            Toast.makeText(getApplication(), R.string.error, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    newMeter.setBuilding(data.get(0).getUrl());
                    insertNewMeterToDatabase();
                }
            });
        } else {
            insertNewMeterToDatabase();
        }
    }

    /**
     * Records each value's provided fraction digits, links the reading to the meter id, and flags
     * the reading and its image metas as changed locally.
     */
    void prepareReadingForSave() {
        for (ReadingModel.Result result : getReading().getResults()) {
            result.setProvidedFractionDigits(Utils.getProvidedFractionDigits(result.getValue()));
        }

        // getMeter must be non-null here.
        getReading().setMeterId(getMeter().getId());

        getReading().setLocalChanges(true);
        if (getReading().getImageMetas() != null) {
            for (ImageMetaModel meta : getReading().getImageMetas()) {
                meta.setLocalChanges(true);
            }
        }
    }

    void insertReadingAndFinishEditing() {
        // The save counts only if the first returned id is positive and, when a request exists,
        // the second one too; on failure nothing changes and save stays visible.
        database.insertReadingAndUpdateReadingRequest(getReading(), readingRequest, ls -> {
            if (ls[0] > 0 && (readingRequest == null || ls[1] > 0)) {
                SynchronizationHelper.requestSynchronization(getApplication());
                saveButtonVisible.setValue(false);
                readingSaved.setValue(true);
                isEditMode.setValue(false);
                showReading(getReading());
            }
        });
    }

    /**
     * The first invalid value marks the results invalid and returns before readingsOutOfPrediction
     * and the save button are updated.
     */
    public void validateResults() {
        boolean out = false;
        for (ReadingModel.Result result : getReading().getResults()) {
            final ReadingValidation.ValidationResult validation = ReadingValidation
                    .validateReadingValue(getIntegerDigits(), getFractionDigits(), result.getValue());

            if (validation.isError()) {
                areResultsValid = false;
                return;
            } else if (!out && PredictionRange
                    .getOutsideOfReadingRequestPredictionRange(readingRequest, result)
                    .isOutOfRange()) {

                out = true;
            }
        }
        areResultsValid = true;
        readingsOutOfPrediction.set(out);
        // The save button follows edit mode, so it stays hidden for a valid reading that is only
        // shown.
        saveButtonVisible.setValue(isEditMode.getValue());
    }

    /**
     * True only for a single-counter mechanical black electricity meter whose reading's first
     * result came from OCR.
     */
    public boolean shouldShowMissingCounterOption(MeterModel newMeter) {
        final boolean ocrReading = isOcrReading(reading);
        return newMeter != null &&
                MeterAppearance.MECHANICAL_BLACK.getStringValue().equals(newMeter.getAppearance()) &&
                newMeter.getObisCount() == 1 &&
                "electricity".equals(newMeter.getPhysicalMedium()) &&
                ocrReading;
    }

    /**
     * Only the first result counts, and any applied method that starts with the OCR name
     * qualifies.
     */
    private static boolean isOcrReading(ReadingModel reading) {
        if (reading.getResults() == null || reading.getResults().isEmpty() || reading.getResults().get(0).getAppliedMethod() == null) {
            return false;
        } else {
            return reading.getResults().get(0).getAppliedMethod().startsWith(ReadingModel.Result.AppliedMethod.OCR.toString());
        }
    }

    public LiveData<Boolean> isSaveButtonVisible() {
        return saveButtonVisible;
    }

    public MutableLiveDataBoolean shouldVirtualKeyboardBeShown() {
    	return showVirtualKeyboard;
	}

    public LiveData<Boolean> isReadingSaved() {
        return readingSaved;
    }


    /**
     * Callbacks the hosting screen implements to start capture flows, build the result list and
     * show dialogs.
     */
    public interface ReadingDetailsInterface {
        void startMeterReadingForResult(MeterModel meter);

        void startBarcodeMeterReadingForResult(MeterModel meter, String buildingUrl, boolean appearanceSwitcherEnabled);

        void startCaptureImage(MeterModel meter, ReadingModel reading);

        void addImage();

        void initAdapter(MeterModel meter, ReadingModel reading);

        void initTitle();

        void showOneOfTwoMechanicalBlackCounterDoesNotMatchPredictionDialog();
    }
}
