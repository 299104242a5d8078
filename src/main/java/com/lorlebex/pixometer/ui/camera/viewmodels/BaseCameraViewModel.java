/*
 * Runs a camera screen that identifies a meter, either from a scanned barcode or from a preset or
 * already loaded meter, and collects scanned readings until a result can be returned. init stores
 * the launch options, selects the starting meter and then either stops reading for image-only
 * capture or starts the search. A barcode hit goes through loadMeterFromId, whose listener tries a
 * series of wider database lookups and then hands a found meter to the subclass's
 * handleMeterFoundWithBarcode. Each scanned frame passes through onScanReading into the
 * ReadingResultContainer, and once the container reports completion, finalizeReadingResults builds
 * the ReadingModel and calls finishWithResult. UI state is exposed through observable fields and
 * LiveData, while dialogs and camera actions are requested through CameraViewEvents and
 * SelectObisListener.
 */
package com.lorlebex.pixometer.ui.camera.viewmodels;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MutableLiveDataBoolean;

import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithLocation;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.meterreading.Metadata;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.meterreading.MeterReadingResult;
import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.AppReadingModel;
import com.lorlebex.pixometer.service.SpeechService;
import com.lorlebex.pixometer.ui.selectmetertype.views.SelectMeterTypeDialogFragment;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;
import com.lorlebex.pixometer.utils.MeterUtil;
import com.lorlebex.pixometer.utils.Preferences;
import com.lorlebex.pixometer.utils.Utils;
import com.lorlebex.pixometer.utils.readingresult.ReadingResultContainer;
import com.lorlebex.pixometer.utils.readingresult.ReadingResultPackage;
import com.lorlebex.tools.OBIS;
import com.lorlebex.tools.PhysicalUnitConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base view model for screens that control the camera and start a meter search procedure.
 */
public abstract class BaseCameraViewModel extends PixometerViewModel implements SelectMeterTypeDialogFragment.OnMeterTypeSelectedListener {
    /**
     * Callbacks into the hosting view: the view model never shows dialogs or drives the camera
     * itself. Some methods receive the lookup listener from loadMeterFromId, so the user's choice
     * can be fed back into the same lookup sequence.
     */
    public interface CameraViewEvents {
        void initMeterSettings(MeterModel meterModel);
        void showMeterIdDialog();
        void showWrongMeterMediumDialog(String meterMedium, String requestedMedium, String meterId);
        /**
         * The listener is in state 5 when the choice comes back, so a single delivered meter is
         * accepted directly. An empty or null delivery ends in handleMeterNotFound.
         */
        void startMeterSelectionDialog(String originalMeterIdentifier, List<MeterWithLocation> metersWithLocation, DatabaseListener<List<MeterWithLocation>> databaseListener, boolean showtMoreMetersButton, boolean searchGlobally);
        /**
         * The listener is in state 6 here, so the first meter it later receives is taken as the
         * chosen meter without any building filter.
         */
        void showMeterNotInThisBuildingDialog(String originalMeterIdentifier, List<MeterWithLocation> metersWithLocation, DatabaseListener<List<MeterWithLocation>> databaseListener);
        void showUnknownMeterDialog(String meterId);
        /**
         * allowRetry is a boxed Boolean and may be null; handleMeterNotFound passes null for it
         * and for both models.
         */
        void showInvalidMeterDialog(String meterId, MeterModel meterModel, ReadingRequestModel readingRequestModel, Boolean allowRetry, INVALID_METER_REASON reason);
        void showRequestNoteDialog(String note);
        void showMeterTypeSelectionDialog(String meterId);
        void showSimilarMeterDialog(String meterId, MeterModel meterModel, ReadingRequestModel readingRequestModel);
        void finishWithResult(boolean success, MeterModel meterModel, String readingRequestUrl, ReadingModel readingModel);
        void stopMeterReading();
        void refreshStatusLCD();
        void stopBarcodeSearching();
        void startBarcodeSearching();
        /**
         * In this class only UNKNOWN is raised, from handleMeterNotFound.
         */
        enum INVALID_METER_REASON { UNKNOWN, ALREADY_READ, REJECTED, CLOSED, NO_READING_REQUEST }
    }
    private static final String TAG = BaseCameraViewModel.class.getSimpleName();

    /**
     * Set by showStatusCurrentMeter and by the manual capture timer; ButtonTimer sets it from the
     * Timer's own thread.
     */
    public final ObservableBoolean captureButtonVisible = new ObservableBoolean(false);
    public final ObservableBoolean hasTorch = new ObservableBoolean(false);
    public final ObservableBoolean torchActive = new ObservableBoolean(false);
    public final ObservableBoolean statusVisible = new ObservableBoolean();
    public final MutableLiveDataBoolean statusPulsating = new MutableLiveDataBoolean();
    public final ObservableField<String> statusText = new ObservableField<>();
    /**
     * Holds two strings: "Meter: <id>" and the optional meter label followed by the building
     * address. It is filled asynchronously by setMeterInformationToTitle.
     */
    public final MutableLiveData<String[]> title = new MutableLiveData<>();
    /**
     * The meter being read; null until a loaded meter, a barcode hit or a preset is selected.
     * onScanReading mutates this instance and republishes it.
     */
    public final MutableLiveData<MeterModel> selectedMeter = new MutableLiveData<>();
    public final ObservableBoolean barcodeVisible = new ObservableBoolean();
    public final MutableLiveData<Boolean> barcodeButtonAnimation = new MutableLiveData<>();
    public final ObservableInt buttonBackground = new ObservableInt();
    public final ObservableInt torchButtonBackground = new ObservableInt();
    /**
     * When true and no meter is selected yet, startSearch scans barcodes first, and the manual
     * capture timer waits until a meter is found.
     */
    public boolean barcodeSearch;

    public boolean appearanceSwitcher;
    public boolean imageCaptureOnly;
    /**
     * Set in init whenever requiredObisCodes were passed in, so selectMeter keeps those codes
     * instead of copying the meter's own codes.
     */
    public boolean retryResult;

    /**
     * Set once a barcode lookup selects a meter. It makes finishWithResult carry the meter and the
     * reading request URL, and it turns off the appearance switcher.
     */
    public boolean loadedMeterFromDatabase;
    /**
     * Created anew by initMeter each time a non-null meter is selected, which discards any results
     * scanned for an earlier meter.
     */
    public ReadingResultContainer resultContainer;
    public List<String> requiredObisCodes;
    /**
     * Passed unchanged to the container with every scanned frame; nothing in this class assigns
     * it.
     */
    public String manualObis;
    /**
     * Once true, onScanReading ignores every further frame.
     */
    boolean finishedReading;
    /**
     * First derived from the selected meter. It can be replaced by the recognized appearance, by
     * the auto-electric handling or by the type dialog, and it decides whether the OBIS overlay
     * replaces the capture button.
     */
    MeterAppearance meterAppearance;
    CameraViewEvents viewEvents;
    SelectObisListener selectObisListener;

    public interface SelectObisListener {
        /**
         * When the timer opens the dialog, results, image and metadata are all null.
         */
        void showSelectObisDialog(List<MeterReadingResult> results, Bitmap image, Metadata metadata);
    }

    public BaseCameraViewModel(Application application) {
        super(application);
    }

    /**
     * The order matters: the database and preferences must be set before selectMeter, because
     * initTorchState reads per-meter preferences. Without barcode search the manual capture timer
     * starts at once; with it, setMeterFoundWithBarcode starts the timer after a meter is found.
     */
    public void init(boolean barcodeSearch, boolean imageCaptureOnly, boolean appearanceSwitcher, MeterModel loadedMeter, MeterModel presetMeter, ReadingModel reading, String buildingUrl, List<String> requiredObisCodes, BaseCameraViewModel.CameraViewEvents viewEvents) {
        setDatabase(DatabaseManager.instance());

        this.barcodeSearch = barcodeSearch;
        this.imageCaptureOnly = imageCaptureOnly;
        this.appearanceSwitcher = appearanceSwitcher;
        this.presetMeter = presetMeter;
        this.reading = reading;
        this.buildingUrl = buildingUrl;
        this.requiredObisCodes = requiredObisCodes;

        this.viewEvents = viewEvents;
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());

        if (requiredObisCodes != null) {
            this.retryResult = true;
        }

        // A null meter still clears selectedMeter but leaves resultContainer unset.
        selectMeter(loadedMeter);
        if (!barcodeSearch) {
            initManualCaptureTimer();
        }
        if (imageCaptureOnly) {
            viewEvents.stopMeterReading();
        } else {
            startSearch();
        }
    }

    @Override
    protected void onCleared() {
        // Cancels the pending torch and OBIS dialog tasks so they cannot fire after the view model
        // is gone.
        timerStartObisSelection.cancel();
        super.onCleared();
    }

    /**
     * Sets the appearance, result container and torch state from the meter; selectMeter calls it
     * before publishing the meter.
     */
    private void initMeter(MeterModel meterModel) {
        meterAppearance = MeterUtil.getMeterAppearance(meterModel);
        resultContainer = new ReadingResultContainer(requiredObisCodes, meterAppearance);
        initTorchState(meterModel);
    }

    public void toggleTorch() {
        setTorchActive(!torchActive.get());
    }

    /**
     * init overwrites this with DatabaseManager.instance().
     */
    public void setDatabase(DatabaseManager databaseManager) {
        this.database = databaseManager;
    }

    private DatabaseUI database;

    private ReadingModel reading;
    private String buildingUrl;

    private SharedPreferences preferences;

    /**
     * Captured when a barcode lookup finds a meter; null if the meter has no reading request. It
     * is returned through finishWithResult.
     */
    private String readingRequestUrl;
    /**
     * Set when the preset is used as a new meter; like loadedMeterFromDatabase, it makes the final
     * result include the meter.
     */
    private boolean createNewMeterFromPreset;

    /**
     * A meter template from the caller, or one built by createNewPresetMeter. Its presence enables
     * the auto-electric handling, the OBIS selection timers and the medium check on barcode hits.
     */
    public MeterModel presetMeter;

    //region various setters
    public void setBuildingUrl(String buildingUrl) {
        this.buildingUrl = buildingUrl;
    }

    public String getBuildingUrl() {
        return buildingUrl;
    }

    public ReadingModel getReading() {
        return reading;
    }
    //endregion


    //region TorchActive
    void setTorchActive(boolean active) {
        torchActive.set(active);
    }
    //endregion

    //region search Barcode, Meter, etc.
    private void startSearch() {
        // With barcode search and no meter, only barcode scanning starts. With a known meter, its
        // settings are pushed to the view and barcode scanning, if enabled, runs alongside.
        if (barcodeSearch && selectedMeter.getValue() == null) {
            viewEvents.startBarcodeSearching();
            showStatusBarcodeSearching();
        } else {
            if (barcodeSearch) {
                viewEvents.startBarcodeSearching();
            }
            // This can pass null when there is neither barcode search nor a loaded meter.
            viewEvents.initMeterSettings(selectedMeter.getValue());
            if (selectedMeter.getValue() != null) {
                showStatusCurrentMeter();
            }
        }
    }

    /**
     * Handles one frame's results. It returns early once reading is finished, while the OBIS
     * dialog is open, or when the auto-electric handling consumes the frame.
     */
    public void onScanReading(List<MeterReadingResult> results, Bitmap image, Metadata metadata) {
        if (finishedReading) {
            return;
        }
        if (showingSelectObisDialog) {
            return;
        }
        if (handleAutoElectric(results, image, metadata)) {
            return;
        }
        // Example: for a meter set to automatic appearance, a frame recognized as LCD with at
        // least one OK or OK_REDUCED_PRECISION result switches the container and the selected
        // meter to LCD. Frames whose results all failed leave the appearance unchanged.
        if (MeterUtil.isAutomaticAppearance(meterAppearance) &&
                metadata.recognizedMeterAppearance != null &&
                metadata.recognizedMeterAppearance != MeterAppearance.INVALID) {
            boolean meterValueRead = false;
            for (MeterReadingResult result : results) {
                if (result.status() == MeterReadingResult.Status.OK || result.status() == MeterReadingResult.Status.OK_REDUCED_PRECISION) {
                    meterValueRead = true;
                    break;
                }
            }
            if (meterValueRead) {
                this.meterAppearance = metadata.recognizedMeterAppearance;
                resultContainer.setMeterAppearance(this.meterAppearance);

                MeterModel meterModel = selectedMeter.getValue();
                if (meterModel != null) {
                    meterModel.setAppearance(metadata.recognizedMeterAppearance.getStringValue());
                    // The same, now mutated instance is posted again so observers see the new
                    // appearance.
                    selectedMeter.postValue(meterModel);
                }
            }
        }
        // Image-only mode ignores the results: the first frame's image is stored and the screen
        // finishes.
        if (imageCaptureOnly) {
            addImageToReading(image, metadata);
            finishedReading = true;
        } else {
            // The container collects results across frames and reports when the reading is
            // complete.
            finishedReading = resultContainer.onScanReading(results, image, metadata, manualObis);
            showStatusCurrentMeter();
            if (finishedReading) {
                // If the OBIS dialog opened meanwhile, finalization waits for onTypeSelected or
                // onCancel.
                if (!showingSelectObisDialog) {
                  finalizeReadingResults(resultContainer.resultPackages);
                }
            }
        }
    }

    /**
     * Only applies to a preset meter whose appearance is MECHANICAL_BLACK_OR_LCD_EDL21. Returns
     * true when the frame is consumed by opening the OBIS dialog, and false when normal processing
     * should go on.
     */
    private boolean handleAutoElectric(List<MeterReadingResult> results, Bitmap image, Metadata metadata) {
        if (presetMeter != null && meterAppearance == MeterAppearance.MECHANICAL_BLACK_OR_LCD_EDL21) {
            if (results != null && !results.isEmpty()) {
                // Any non-empty result stops the pending torch and dialog tasks. Only the first
                // result's OBIS code is checked.
                timerStartObisSelection.cancel();
                if (!results.get(0).OBISCode().isEmpty()) {
                    if (!showingSelectObisDialog && selectObisListener != null) {
                        showingSelectObisDialog = true;
                        selectObisListener.showSelectObisDialog(results, image, metadata);
                    }
                    return true;
                } else {
                    // With no OBIS code, the preset is turned into a plain meter: it uses the
                    // recognized appearance, or MECHANICAL_BLACK when none or INVALID was
                    // recognized.
                    MeterAppearance meterAppearance = metadata.recognizedMeterAppearance;
                    if (meterAppearance == null || meterAppearance == MeterAppearance.INVALID) {
                        meterAppearance = MeterAppearance.MECHANICAL_BLACK;
                    }
                    presetMeter.setAppearance(meterAppearance.toString());
                    this.meterAppearance = meterAppearance;

                    // Existing preset codes are kept. Otherwise one result gives CODE_180, and two
                    // or more give CODE_181 and CODE_182.
                    if (presetMeter.getObisCodes() == null || presetMeter.getObisCodes().size() == 0) {
                        List<String> obisCodes = new ArrayList<>();
                        if (results.size() == 1) {
                            obisCodes.add(OBIS.CODE_180.longCode);
                        } else {
                            obisCodes.add(OBIS.CODE_181.longCode);
                            obisCodes.add(OBIS.CODE_182.longCode);
                        }
                        presetMeter.setObisCodes(obisCodes);
                    }
                    // The digit counts are fixed at 6 and 1, whatever was scanned; the method then
                    // returns false so this frame is read under the new settings.
                    presetMeter.setIntegerDigits(6);
                    presetMeter.setFractionDigits(1);
                    resultContainer.setMeterAppearance(this.meterAppearance);
                    // The required codes now follow the preset, replacing any codes passed to
                    // init.
                    this.requiredObisCodes = presetMeter.getObisCodes();
                    resultContainer.setRequiredObisCodes(this.requiredObisCodes);
                }
            } else {
                // Null or empty results also open the dialog, with no OBIS code to preselect.
                timerStartObisSelection.cancel();
                showingSelectObisDialog = true;
                selectObisListener.showSelectObisDialog(results, image, metadata);
                return true;
            }
        }
        return false;
    }

    /**
     * A saved preference under "meter.torch.<id>" wins. Otherwise an LCD or LCD_EDL21 appearance
     * turns the torch on, and any other appearance leaves the torch state unchanged. A null id
     * makes the key "meter.torch.null".
     */
    private void initTorchState(MeterModel meter) {
        if (meter != null) {
            final String meterId = meter.getMeterId();
            final String key = String.format("meter.torch.%s", meterId);
            if (preferences.contains(key)) {
                setTorchActive(preferences.getBoolean(key, false));
            } else {
                String appearance = meter.getAppearance();
                if (MeterAppearance.LCD.getStringValue().equalsIgnoreCase(appearance) || MeterAppearance.LCD_EDL21.getStringValue().equalsIgnoreCase(appearance)) {
                    setTorchActive(true);
                }
            }
        }
    }

    /**
     * Uses the same key as initTorchState. Any exception, including a null selected meter, is
     * logged and the state is not saved.
     */
    private void saveTorchState(boolean torchActive) {
        try {
            final SharedPreferences.Editor editor = preferences.edit();
            final String meterId = selectedMeter.getValue().getMeterId();
            final String key = String.format("meter.torch.%s", meterId);
            editor.putBoolean(key, torchActive);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "Could not store torch state for meter", e);
        }
    }

    /**
     * Prefers the selected meter, then the preset; null when neither is set.
     */
    public MeterModel getActiveMeter() {
        if (selectedMeter.getValue() != null) {
            return selectedMeter.getValue();
        } else {
            if (presetMeter != null) {
                return presetMeter;
            }
        }
        return null;
    }

    /**
     * LCD_EDL21 always shows the overlay, and appearances other than LCD never do. For LCD the
     * overlay is shown when the medium is "electricity" or the meter has more than one OBIS code.
     * Example: an LCD water meter with two codes gives true, with one code false.
     */
    public boolean shouldShowObisOverlayInsteadOfCaptureButton() {
        if (meterAppearance == MeterAppearance.LCD_EDL21) {
            return true;
        } else if (meterAppearance != MeterAppearance.LCD) {
            return false;
        } else {
            int quantity = selectedMeter.getValue() != null ? selectedMeter.getValue().getObisCount() : 0;
            String meterType = selectedMeter.getValue() != null ? selectedMeter.getValue().getPhysicalMedium() : "";
            return "electricity".equals(meterType) || quantity > 1;
        }
    }

    /**
     * The manual button needs some active meter and is hidden while the overlay is shown.
     */
    boolean shouldShowManualCaptureButton(boolean obisOverlayShown) {
        return getActiveMeter() != null && !obisOverlayShown;
    }
    //endregion

    //region private string / setMeterInformationToTitle()
    private void showStatusCurrentMeter() {
        // Nothing is shown until a meter is selected.
        if (selectedMeter.getValue() == null) {
            return;
        }
        if (shouldShowObisOverlayInsteadOfCaptureButton()) {
            showStatusLCD();
            // Passing true always makes the button hidden here.
            captureButtonVisible.set(shouldShowManualCaptureButton(true));
        } else {
            statusPulsating.setValue(true);
            setMeterInformationToTitle();
            statusVisible.set(true);
            captureButtonVisible.set(shouldShowManualCaptureButton(false));
            // The plural status text is used when the meter has more than one OBIS code.
            statusText.set(selectedMeter.getValue().getObisCount() > 1
                    ? getString(R.string.capturestatustitle_scanning_counters)
                    : getString(R.string.capturestatustitle_scanning_counter) );
        }
    }

    private void showStatusLCD() {
        statusVisible.set(false);
        setMeterInformationToTitle();
        viewEvents.refreshStatusLCD();
    }

    /**
     * Keeps barcode searching visible below the unknown id message, as two paragraphs.
     */
    private void showStatusMeterNotFoundContinueSearching(String meterId) {
        statusVisible.set(true);
        statusText.set(String.format("%s\n\n%s",
                String.format(getString(R.string.capturestatustitle_unknown_meter_id), meterId),
                getString(R.string.capturestatustitle_scanning_barcode)
        ));
    }

    void showStatusBarcodeSearching() {
        statusVisible.set(true);
        statusText.set(getString(R.string.capturestatustitle_scanning_barcode));
        statusPulsating.setValue(true);
    }

    /**
     * The title is set asynchronously. The callback reads selectedMeter again, so it reflects the
     * meter selected at callback time, and no title is set when the building is not found.
     * Example: label "Cellar" gives "Cellar, <address>".
     */
    void setMeterInformationToTitle() {
        if (selectedMeter.getValue() == null) {
            return;
        }

        database.getBuilding(selectedMeter.getValue().getBuilding(), new DatabaseListener<BuildingModel>() {
            @Override
            public void onDataReceived(BuildingModel building) {
                if (building != null) {
                    String title = String.format("%s: %s", getString(R.string.meter), selectedMeter.getValue().getMeterId());
                    String addressString = "";
                    if (!TextUtils.isEmpty(selectedMeter.getValue().getLabel())) {
                        addressString = selectedMeter.getValue().getLabel() + ", ";
                    }
                    addressString += building.getAddress();
                    String[] titleAndAddress = {title, addressString};
                    BaseCameraViewModel.this.title.setValue(titleAndAddress);
                }
            }
        });
    }

    /**
     * Unless retryResult is set, the meter's own OBIS codes are copied into requiredObisCodes
     * before initMeter builds the container from them. A null meter only clears the selection and
     * keeps the previous container and appearance.
     */
    void selectMeter(MeterModel meterModel) {
        if (meterModel != null) {
            if (!retryResult) {
                this.requiredObisCodes = new ArrayList<>(meterModel.getObisCodes());
            }
            initMeter(meterModel);
        }
        selectedMeter.setValue(meterModel);
    }
    //endregion

    //region handle Barcode
    public void handleBarcode(String meterId){
        loadMeterFromId(database, meterId);
    }

    /**
     * Resolves a scanned id through a state machine kept in the anonymous listener, which passes
     * itself to each further lookup.
     */
    public void loadMeterFromId(final DatabaseUI db, final String loadedMeterId) {
        // try out all variants
        db.getMetersFromBarcode(loadedMeterId, new DatabaseListener<List<MeterWithLocation>>() {
            // The state tells which lookup produced the data that arrives. 0: barcode lookup of
            // the raw id. 1: location lookup of the raw id. 2: barcode lookup of the normalized
            // id. 3: location lookup of the last six characters. 4: ends-with lookup of the last
            // six characters. 5: after the selection dialog. 6: after the not-in-building dialog.
            int state = 0;
            String meterId = loadedMeterId;

            @Override
            public void onDataReceived(List<MeterWithLocation> meters) {
                MeterModel meter = null;
                // After the not-in-building dialog, the user's pick arrives as the first element
                // and replaces the scanned id.
                if (state == 6) {
                    meter = meters.get(0);
                    meterId = meter.getMeterId();
                } else {
                    if (meters != null && !meters.isEmpty()) {
                        // With a building set, meters elsewhere are dropped; if none remain, the
                        // user decides through a dialog.
                        if (!TextUtils.isEmpty(getBuildingUrl())) {
                            List<MeterWithLocation> metersInThisBuilding = keepOnlyMetersInBuilding(buildingUrl, meters);
                            if (metersInThisBuilding.isEmpty()) {
                                state = 6;
                                viewEvents.showMeterNotInThisBuildingDialog(meterId, meters, this);
                                return;
                            }
                            meters = metersInThisBuilding;
                        }
                        // Several matches go to a selection dialog. The "more meters" button is
                        // offered only for results from states 0 to 2, before the search narrowed
                        // to the last six characters.
                        if (meters.size() > 1) {
                            boolean showtMoreMetersButton = state <= 2;
                            state = 5;
                            boolean searchGlobally = TextUtils.isEmpty(buildingUrl);
                            viewEvents.startMeterSelectionDialog(meterId, meters, this, showtMoreMetersButton, searchGlobally);
                            // Only the last six characters are logged, which the length check
                            // guarantees exist.
                            if (meters.size() > 1 && meterId.length() >= 6) {
                                Log.w(TAG, String.format("Found %d meter identifiers ending with %s. Returning one of them.", meters.size(), meterId.substring(meterId.length() - 6)));
                            }
                            return;
                        } else {
                            meter = meters.get(0);
                        }
                    }
                }
                if (meter != null) {
                    // The medium check runs only when the preset names a medium; a mismatch stops
                    // the flow with a dialog.
                    if (presetMeter != null && !TextUtils.isEmpty(presetMeter.getPhysicalMedium()) && !Objects.equals(presetMeter.getPhysicalMedium(), meter.getPhysicalMedium())) {
                        viewEvents.showWrongMeterMediumDialog(meter.getPhysicalMedium(), presetMeter.getPhysicalMedium(), meterId);
                        return;
                    } else {
                        MeterModel finalMeter = meter;
                        // The reading request is looked up asynchronously. A hit from state 3 or
                        // 4, found by the last six characters only, is flagged as searchByEnd.
                        db.getReadingRequestForMeter(meter, readingRequest -> {
                            readingRequestUrl = readingRequest == null ? null : readingRequest.getUrl();
                            handleMeterFoundWithBarcode(meterId, finalMeter, readingRequest, state == 3 || state == 4);
                        });
                        return;
                    }
                }

                // No meter yet: advance to the next lookup. After state 4 or a failed state 5, the
                // id is treated as unknown.
                if (state == 0) {
                    state++;
                    db.getMetersWithLocation(meterId, this);
                }
                else if (state == 1) {
                    state++;
                    db.getMetersFromBarcode(Utils.normalizeBarcode(meterId), this);
                }
                else if (state == 2) {
                    state++;
                    bestEffortMeterForMeterId(db, meterId, true, this);
                }
                else if (state == 3) {
                    state++;
                    bestEffortMeterForMeterId(db, meterId, false, this);
                }
                else {
                    handleMeterNotFound(meterId);
                }
            }
        });
    }
    /**
     * Filters a copy, so the caller's list is not changed. Objects.equals lets a null building
     * match a null URL.
     */
    static List<MeterWithLocation> keepOnlyMetersInBuilding(String buildingUrl, List<MeterWithLocation> meters) {
        List<MeterWithLocation> metersInThisBuilding = new ArrayList<>(meters);
        Iterator<MeterWithLocation> iterator = metersInThisBuilding.iterator();
        while (iterator.hasNext()) {
            MeterWithLocation m = iterator.next();
            if (!Objects.equals(m.getBuilding(), buildingUrl)) {
                iterator.remove();
            }
        }
        return metersInThisBuilding;
    }

    void handleMeterNotFound(String meterId) {
        String meterAppearance = null;
        if (presetMeter != null) {
            meterAppearance = presetMeter.getAppearance();
        }
        // The dialog gets no meter, no request and no retry flag.
        viewEvents.showInvalidMeterDialog(meterId, null, null, null, CameraViewEvents.INVALID_METER_REASON.UNKNOWN);
        // Barcode search status is shown again only when no meter is selected, so an already
        // chosen meter keeps its status.
        if (selectedMeter.getValue() == null) {
            showStatusMeterNotFoundContinueSearching(meterId);
        }
    }

    /**
     * Receives each meter resolved by loadMeterFromId; continueWithReading provides the default
     * handling.
     */
    public abstract void handleMeterFoundWithBarcode(String meterId, MeterModel meterModel, ReadingRequestModel readingRequestModel, boolean searchByEnd);

    /**
     * Exact hits are selected at once. Hits that matched only the last six characters are
     * confirmed through the similar-meter dialog.
     */
    public void continueWithReading(String meterId, final MeterModel meterModel, final ReadingRequestModel readingRequestModel, boolean searchByEnd) {
        if (!searchByEnd) {
            setMeterFoundWithBarcode(meterModel, readingRequestModel);
        } else {
            viewEvents.showSimilarMeterDialog(meterId, meterModel, readingRequestModel);
        }
    }

    /**
     * selectMeter must run first so the status, the timer and the capture button reflect the new
     * meter. Barcode scanning stops and any non-empty request note is shown.
     */
    public void setMeterFoundWithBarcode(MeterModel meterModel, ReadingRequestModel readingRequestModel) {
        selectMeter(meterModel);
        loadedMeterFromDatabase = true;
        showStatusCurrentMeter();
        initManualCaptureTimer();
        viewEvents.stopBarcodeSearching();
        if (readingRequestModel != null) {
            String note = readingRequestModel.getNote();
            if (note != null && !note.isEmpty()) {
                viewEvents.showRequestNoteDialog(note);
            }
        }
    }

    /**
     * Looks up meters by the last 6 characters of the meter id, for the case that the barcode
     * reader misread the rest of it.
     * If {@code more} is true, meters are searched with the location lookup, otherwise with the
     * "ends with" lookup. Ids shorter than 6 characters report no result.
     */
    void bestEffortMeterForMeterId(DatabaseUI ui, String meterId, boolean more, DatabaseListener<List<MeterWithLocation>> listener) {
        // For an id of five or fewer characters the listener gets null, which loadMeterFromId
        // treats as no match before moving to its next state.
        if (meterId.length() >= 6) {
            String lastSixChars = meterId.substring(meterId.length() - 6);
            if (more) {
                ui.getMetersWithLocation(lastSixChars, listener);
            } else {
                ui.getMetersThatEndsWith(lastSixChars, listener);
            }
        } else {
            // There was a meterId, but it fails the sanity checks
            listener.onDataReceived(null);
        }
    }

    /**
     * Replaces any caller-supplied preset with an empty meter in the current building.
     */
    public void createNewPresetMeter(String meterId) {
        presetMeter = new MeterModel();
        presetMeter.setBuilding(getBuildingUrl());
        usePresetMeterForCreation(meterId);
    }

    /**
     * selectMeter stores the preset instance itself, so the id is written onto presetMeter. The
     * final result then includes this meter.
     */
    public void usePresetMeterForCreation(String meterId) {
        selectMeter(presetMeter);
        selectedMeter.getValue().setMeterId(meterId);
        createNewMeterFromPreset = true;
        showStatusCurrentMeter();
        initManualCaptureTimer();
    }
    //endregion

    //region Add Image to Reading, add Metadata and finish with result
    private void addImageToReading(Bitmap image, Metadata metadata) {
        if (AppReadingModel.addImageToReading(getApplication(), reading, image, metadata)) {
            viewEvents.finishWithResult(true, null, readingRequestUrl, reading);
        } else {
            Toast.makeText(getApplication(), "Image could not be saved", Toast.LENGTH_LONG).show();
            viewEvents.finishWithResult(false, null, readingRequestUrl, reading);
        }
    }

    /**
     * Without a reading passed to init, a new one is made for the selected meter's URL and the
     * signed-in user's email. The torch state of the last package is remembered for this meter. No
     * results means failure with a null reading. Meter and URL are returned only for database or
     * newly created meters.
     */
    private void finalizeReadingResults(List<ReadingResultPackage> resultPackages) {
        ReadingModel readingResult = reading;
        if (reading == null) {
            readingResult = AppReadingModel.newMeterReadingInstance(selectedMeter.getValue().getUrl(), AccountManager.sharedInstance().getUserEmail());
        }
        if(resultPackages.size() > 0) {
            saveTorchState(resultPackages.get(resultPackages.size() - 1).metadata.torchOn);
        }
        AppReadingModel.addResultPackages(getApplication(), readingResult, resultPackages);
        speakOut(resultPackages);
        boolean resultWasSuccess = true;
        if (readingResult.getResults() == null || readingResult.getResults().size() <= 0) {
            resultWasSuccess = false;
            readingResult = null;
        }
        if (createNewMeterFromPreset || loadedMeterFromDatabase) {
            viewEvents.finishWithResult(resultWasSuccess, selectedMeter.getValue(), readingRequestUrl, readingResult);
        } else {
            viewEvents.finishWithResult(resultWasSuccess, null, null, readingResult);
        }
    }
    //endregion

    //region speakOut()
    private void speakOut(List<ReadingResultPackage> resultPackages) {
        if (Preferences.getReadOutResults() && selectedMeter.getValue() != null) {
            String unitString = PhysicalUnitConverter.wordsForPhysicalUnit(selectedMeter.getValue().getPhysicalUnit(), getApplication().getResources().getConfiguration().locale);
            if (unitString == null || unitString.isEmpty()) {
                unitString = getString(R.string.metering_fallback_unit);
            }

            StringBuilder speechText = new StringBuilder();
            for (ReadingResultPackage resultPackage : resultPackages) {
                for (ReadingModel.Result result : resultPackage.results){
                    String part = result.getValue();
                    if (part != null && !part.isEmpty()) {
                        if (speechText.length() > 0) {
                            speechText.append(" ").append(getString(R.string.connection_term_for_double_tariffs)).append(" ");
                        }
                        speechText.append(part);
                    }
                }
            }

            if (speechText.length() > 0) {
                speechText.append(" ").append(unitString);
                SpeechService.speakOut(getApplication(), speechText.toString());
            } else {
                SpeechService.speakOut(getApplication(), getString(R.string.speech_manually_enter_meter_reading));
            }
        }
    }
    //endregion

    //region Show Manual Capture Button Handlers
    private void initManualCaptureTimer() {
        Timer timerShowCaptureButton = new Timer("show_capture_button");
        final int preference = Preferences.getManualCaptureTimeout();
        if (preference == 0) {
            if (imageCaptureOnly || !shouldShowObisOverlayInsteadOfCaptureButton()) {
                captureButtonVisible.set(true);
            }
        } else if (preference > 0) {
            timerShowCaptureButton.schedule(new BaseCameraViewModel.ButtonTimer(), preference * 1000);
        }
    }

    /**
     * Checks the overlay again when it fires, since the meter or appearance may have changed
     * during the wait.
     */
    private class ButtonTimer extends TimerTask {
        public void run() {
            if (imageCaptureOnly || !shouldShowObisOverlayInsteadOfCaptureButton()) {
                captureButtonVisible.set(true);
            }
        }
    }
    //endregion

    //region Various dialog handlers, Timer and Overrides
    public boolean shouldUseAppearanceSwitcher() {
        return appearanceSwitcher && !loadedMeterFromDatabase;
    }

    @Override
    public void onTypeSelected(int integerDigits, int fractionDigits, MeterAppearance meterAppearance, List<String> obisCodes, List<MeterReadingResult> results, Bitmap image, Metadata metadata) {
        presetMeter.setAppearance(meterAppearance.getStringValue());
        this.meterAppearance = meterAppearance;
        presetMeter.setObisCodes(obisCodes);
        presetMeter.setIntegerDigits(integerDigits);
        presetMeter.setFractionDigits(fractionDigits);
        appearanceSwitcher = false;
        viewEvents.initMeterSettings(presetMeter);
        resultContainer.setMeterAppearance(this.meterAppearance);
        this.requiredObisCodes = presetMeter.getObisCodes();
        resultContainer.setRequiredObisCodes(this.requiredObisCodes);
        showingSelectObisDialog = false;
        if (results != null) {
            onScanReading(results, image, metadata);
        } else {
            if (resultContainer.isFinished()) {
                finishedReading = true;
                finalizeReadingResults(resultContainer.resultPackages);
            } else {
                showStatusCurrentMeter();
            }
        }
    }

    @Override
    public void onDismiss() {
        showingSelectObisDialog = false;
    }

    @Override
    public void onCancel() {
        showingSelectObisDialog = false;
        if (resultContainer.isFinished()) {
            finalizeReadingResults(resultContainer.resultPackages);
        }
    }

    /**
     * Shared by the torch and dialog tasks; cancelled by scans in handleAutoElectric, by
     * stopNoCounterDetectedObisSelectionTimer and in onCleared.
     */
    Timer timerStartObisSelection = new Timer("start_obis_selection");
    /**
     * Keeps initObisSelectionTimerIfPossible from scheduling the tasks twice.
     */
    boolean hasObisSelectionTimerBeenInitialized = false;
    /**
     * While true, onScanReading drops every frame.
     */
    boolean showingSelectObisDialog = false;
    public boolean showObisManualCaptureButtons = true;

    /**
     * Example: with no counter detected, the torch turns on after 5 s and the OBIS dialog opens
     * without scan data after 10 s.
     */
    void initNoCounterDetectedStartObisSelectionTimer() {
        timerStartObisSelection.schedule(new ActivateFlashTimer(), 5000);
        timerStartObisSelection.schedule(new SelectObisDialogTimer(), 10000);
    }

    private class ActivateFlashTimer extends TimerTask {
        public void run() {
            torchActive.set(true);
        }
    }

    private class SelectObisDialogTimer extends TimerTask {
        public void run() {
            showingSelectObisDialog = true;
            selectObisListener.showSelectObisDialog(null, null, null);
        }
    }

    /**
     * Runs at most once per view model, and only when both a preset and a dialog listener exist.
     */
    public void initObisSelectionTimerIfPossible() {
        if (!hasObisSelectionTimerBeenInitialized) {
            if (presetMeter != null && selectObisListener != null) {
                hasObisSelectionTimerBeenInitialized = true;
                initNoCounterDetectedStartObisSelectionTimer();
            }
        }
    }

    public void stopNoCounterDetectedObisSelectionTimer() {
        timerStartObisSelection.cancel();
    }

    public void setSelectObisListener(SelectObisListener selectObisListener) {
        this.selectObisListener = selectObisListener;
    }
    //endregion
}
