/*
 * Runs the camera screen for meter reading: a MeterReadingView captures images, and its scan
 * callbacks (meter readings, barcodes, camera state) are handed to a BaseCameraViewModel, which
 * calls back through CameraViewEvents to show dialogs, configure the reader and finish. The static
 * start methods put meters, readings, building URLs and retry lists into intent extras as strings.
 * initVariables reads them back, or takes them from the view model when the activity is recreated,
 * and passes everything to the view model's init. onCreate requires a subclass's initViewModel to
 * set cameraBinding first. onStart/onStop register the torch callback, and onResume/onPause switch
 * the camera view on and off.
 */
package com.lorlebex.pixometer.ui.camera.views;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithLocation;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.meterreading.BarcodeReadingResult;
import com.lorlebex.meterreading.BarcodeReadingViewListener;
import com.lorlebex.meterreading.Metadata;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.meterreading.MeterReadingResult;
import com.lorlebex.meterreading.MeterReadingView;
import com.lorlebex.meterreading.MeterReadingViewListener;
import com.lorlebex.pixometer.Navigator;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.ActivityCameraBinding;
import com.lorlebex.pixometer.databinding.CellCameraObisBinding;
import com.lorlebex.pixometer.ui.buildingselection.views.BuildingSelectionActivity;
import com.lorlebex.pixometer.ui.camera.viewmodels.BaseCameraViewModel;
import com.lorlebex.pixometer.ui.listdialog.ListDialogItemImpl;
import com.lorlebex.pixometer.ui.listdialog.views.ListDialogFragment;
import com.lorlebex.pixometer.ui.selectmetertype.views.SelectMeterTypeDialogFragment;
import com.lorlebex.pixometer.ui.views.BaseActivity;
import com.lorlebex.pixometer.utils.DialogUtils;
import com.lorlebex.pixometer.utils.MediumStringUtils;
import com.lorlebex.pixometer.utils.MeterUtil;
import com.lorlebex.pixometer.utils.Preferences;
import com.lorlebex.pixometer.utils.ResourcesHelper;
import com.lorlebex.pixometer.utils.TemplateMeters;
import com.lorlebex.pixometer.utils.readingresult.ReadingResultPackage;
import com.lorlebex.tools.JsonUtils;
import com.lorlebex.tools.LogUtils;
import com.lorlebex.tools.OBIS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseCameraActivity extends BaseActivity implements MeterReadingViewListener,
        BarcodeReadingViewListener,
        BaseCameraViewModel.CameraViewEvents {
    /**
     * REQUEST_CODE is used by every start method except startMeterReadingRetry, whose
     * REQUEST_CODE_RETRY lets the caller tell retry results apart in its own onActivityResult.
     */
    public static final int REQUEST_CODE = 101;
    public static final int REQUEST_CODE_RETRY = 102;

    /**
     * Extra keys for both directions: the start methods write them, initVariables reads them, and
     * finishWithResult reuses READING, RETRY_LIST and the meter keys for the result intent. Models
     * travel as their toString text and are rebuilt with fromString.
     */
    public static final String INTENT_KEY_BARCODE_SEARCH = "BARCODE_SEARCH";
    public static final String INTENT_KEY_CAPTURE_IMAGE = "CAPTURE_IMAGE";
    public static final String INTENT_KEY_APPEARANCE_SWITCHER = "APPEARANCE_SWITCHER";
    public static final String INTENT_KEY_METER = "METER";
    public static final String INTENT_KEY_METER_PRESET = "METER_PRESET";
    public static final String INTENT_KEY_READING = "READING";
    public static final String INTENT_KEY_RETRY_LIST = "RETRY_LIST";
    public static final String INTENT_KEY_READING_REQUEST_URL = "READING_REQUEST_URL";
    public static final String INTENT_KEY_NEW_METER = "NEW_METER";
    public static final String INTENT_KEY_LOADED_METER = "LOADED_METER";

    /**
     * Set only by startBarcodeMeterReadingForResult. If it is empty, choosing a meter type sends
     * the user to building selection before a meter is created.
     */
    public static final String INTENT_KEY_BUILDING_URL = "BUILDING_URL";

    /**
     * Taken from the binding in onCreate. The lifecycle methods check it for null because onPause
     * or restoreState may run before it is set.
     */
    protected MeterReadingView mMeterReader;
    BaseCameraViewModel cameraViewModel;
    ActivityCameraBinding cameraBinding;

    private static final String TAG = BaseCameraActivity.class.getSimpleName();

    /**
     * Holds only the most recent barcode value, so repeats in a row are dropped but a sequence A,
     * B, A processes A twice.
     */
    private String lastBarcode = "";
    /**
     * One running pulse animator per TextView. Its key is the view object, so a view can never
     * have two animators at once.
     */
    private HashMap<Object, ObjectAnimator> animatorList = new HashMap<>();

    private static final String METER_TYPE_DIALOG_TAG = "METER_TYPE_DIALOG_TAG";

    /**
     * Holds the last AlertDialog built by showInvalidMeterDialog or showSimilarMeterDialog. Each
     * of them dismisses it before showing a new one, so at most one of these is open.
     */
    private AlertDialog dialog;

    /**
     * Starts a plain reading of a known meter, with barcode search and image capture both off.
     * meter must be non-null because toString is called on it.
     */
    public static void startMeterReadingForResult(Activity activity, MeterModel meter) {
        Intent intent = new Intent(activity, Navigator.getCameraActivityClass());
        intent.putExtra(INTENT_KEY_METER, meter.toString());
        intent.putExtra(INTENT_KEY_BARCODE_SEARCH, false);
        intent.putExtra(INTENT_KEY_CAPTURE_IMAGE, false);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Like startMeterReadingForResult, but adds the required codes as a JSON array. initVariables
     * decodes it back into a List<String> with a TypeToken.
     */
    public static void startMeterReadingRetry(Activity activity, MeterModel meter,
                                                   List<String> requiredObisCodes) {
        Intent intent = new Intent(activity, Navigator.getCameraActivityClass());
        intent.putExtra(INTENT_KEY_METER, meter.toString());
        intent.putExtra(INTENT_KEY_RETRY_LIST, JsonUtils.networkGson.toJson(requiredObisCodes));
        intent.putExtra(INTENT_KEY_BARCODE_SEARCH, false);
        intent.putExtra(INTENT_KEY_CAPTURE_IMAGE, false);
        activity.startActivityForResult(intent, REQUEST_CODE_RETRY);
    }

    /**
     * Starts in barcode search mode. The meter is optional: without one, the preset extra is
     * stored as null. appearanceSwitcher is passed on to the view model, and initMeterSettings
     * later uses it to choose the reader configuration.
     */
    public static void startBarcodeMeterReadingForResult(Activity activity, MeterModel meter,
                                                         String buildingUrl, boolean appearanceSwitcher) {
        Intent intent = new Intent(activity, Navigator.getCameraActivityClass());
        intent.putExtra(INTENT_KEY_BARCODE_SEARCH, true);
        final String meterPresetJSON;
        if (meter != null) {
            meterPresetJSON = meter.toString();
        } else {
            meterPresetJSON = null;
        }
        intent.putExtra(INTENT_KEY_METER_PRESET, meterPresetJSON);
        intent.putExtra(INTENT_KEY_BUILDING_URL, buildingUrl);
        intent.putExtra(INTENT_KEY_CAPTURE_IMAGE, false);
        intent.putExtra(INTENT_KEY_APPEARANCE_SWITCHER, appearanceSwitcher);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Starts image capture for an existing reading. Both meter and reading must be non-null, since
     * both are turned into strings.
     */
    public static void startCaptureImage(Activity activity, MeterModel meter,
                                         ReadingModel reading) {
        Intent intent = new Intent(activity, Navigator.getCameraActivityClass());
        intent.putExtra(INTENT_KEY_BARCODE_SEARCH, false);
        intent.putExtra(INTENT_KEY_CAPTURE_IMAGE, true);
        intent.putExtra(INTENT_KEY_METER, meter.toString());
        intent.putExtra(INTENT_KEY_READING, reading.toString());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole time the activity window is shown, so the screen
        // does not turn off during scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // This runs before anything else touches the layout. The line after setTitleAndBackButton
        // reads cameraBinding.meterReadingView, so an implementation must have set cameraBinding
        // by the time it returns.
        initViewModel();

        setTitleAndBackButton(getString(R.string.title_new_reading), true);

        mMeterReader = cameraBinding.meterReadingView;
        // Setup MeterReadingViewListener. The Listener will receive the result of the
        // scanning.
        mMeterReader.setMeterReadingViewListener(this);
        // Set up barcode listener
        mMeterReader.setBarcodeReadingViewListener(this);
        // Set listener for camera view
        mMeterReader.setCameraViewListener(this);
        // Automatic torch mode is off, so the torch only follows cameraViewModel.torchActive,
        // through torchButtonPressed, onCameraViewCameraReady and torchPropertyCallback.
        mMeterReader.setTorchAutoMode(false);
        // Get viewmodel from whatever class that inherits and set as viewmodel for bindings
        cameraViewModel = Navigator.getCameraViewModel(this);
        cameraBinding.setViewmodel(cameraViewModel);
        // Setup all observables and callbacks
        setupObserver();
        // Init constants and variables for key-value pairs such as meter
        initVariables(savedInstanceState != null);

        // Runs only on recreation, after initVariables has pushed the view model's existing values
        // through init again.
        if (savedInstanceState != null) {
            restoreState();
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        LogUtils.logDebug(TAG, "onResume: Enabling MeterReadingView");
        super.onResume();
        if (mMeterReader != null) {
            // The enableView method must be called also in the onResume method of your
            // Activity to assure that a new camera view is created after the app comes
            // back from background.
            mMeterReader.enableView();
        }
    }


    @CallSuper
    @Override
    public void onPause() {
        LogUtils.logDebug(TAG, "onPause: Disabling MeterReadingView");
        // When the activity enters the pause state the disableView method must be called
        // to free the camera so other apps can use it.
        if (mMeterReader != null) {
            mMeterReader.disableView();
        }
        super.onPause();
    }


    @CallSuper
    @Override
    protected void onStop() {
        // Removes the callback added in onStart. The pair keeps exactly one registration while the
        // activity is started, and stops torch changes from reaching the camera while it is
        // stopped.
        cameraViewModel.torchActive.removeOnPropertyChangedCallback(torchPropertyCallback);
        super.onStop();
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        cameraViewModel.torchActive.addOnPropertyChangedCallback(torchPropertyCallback);
    }

    /**
     * Called first in onCreate, before cameraViewModel is assigned, so an implementation cannot
     * use that field yet.
     */
    abstract void initViewModel();

    /**
     * Restarts the camera view after recreation by disabling it and then enabling it again, unless
     * the window is in multi-window mode without focus on API 24 or later. In that case the view
     * stays off until onResume enables it.
     */
    private void restoreState() {
        if (mMeterReader != null) {
            // The enableView method must be called also in the onResume method of your
            // Activity to assure that a new camera view is created after the app comes
            // back from background.
            mMeterReader.disableView();
            // isInMultiWindowMode exists only from API 24, so older devices always take the enable
            // branch. For example, a split-screen app on API 26 without focus skips enableView
            // here.
            if (Build.VERSION.SDK_INT < 24 || !isInMultiWindowMode() || hasWindowFocus()) {
                // after onCreate and before onResume window does not have focus so if the app is
                    // started in background
                mMeterReader.enableView();
            }
        }
    }

    /**
     * saved selects the source. On recreation the values the view model already holds are used,
     * and on a first start the values come from the intent extras. Either way the same eight
     * values reach cameraViewModel.init together with this activity as the event sink.
     */
    void initVariables(boolean saved) {
        final boolean shouldDoBarcodeSearch;
        final boolean shouldDoImageCapture;
        final boolean appearanceSwitcher;
        final MeterModel presetMeter;
        final ReadingModel capturedReading;
        final String buildingUrl;
        final MeterModel meterToRead;
        final List<String> requiredObisCodes;

        if (saved) {
            shouldDoBarcodeSearch = cameraViewModel.barcodeSearch;
            shouldDoImageCapture = cameraViewModel.imageCaptureOnly;
            appearanceSwitcher = cameraViewModel.appearanceSwitcher;
            presetMeter = cameraViewModel.presetMeter;
            capturedReading = cameraViewModel.getReading();
            buildingUrl = cameraViewModel.getBuildingUrl();
            meterToRead = cameraViewModel.selectedMeter.getValue();
            requiredObisCodes = cameraViewModel.requiredObisCodes;
        } else {
            // Get information about whether the user wants to read a meter at all and also
            // about if it is a barcode search
            shouldDoBarcodeSearch = getIntent().getBooleanExtra(INTENT_KEY_BARCODE_SEARCH, false);
            shouldDoImageCapture = getIntent().getBooleanExtra(INTENT_KEY_CAPTURE_IMAGE, false);
            appearanceSwitcher = getIntent().getBooleanExtra(INTENT_KEY_APPEARANCE_SWITCHER, false);
            presetMeter = MeterModel.fromString(getIntent().getStringExtra(INTENT_KEY_METER_PRESET));
            capturedReading = ReadingModel.fromString(getIntent().getStringExtra(INTENT_KEY_READING));
            buildingUrl = getIntent().getStringExtra(INTENT_KEY_BUILDING_URL);
            meterToRead = MeterModel.fromString(getIntent().getStringExtra(INTENT_KEY_METER));
            // If RETRY_LIST is absent, getStringExtra returns null and Gson's fromJson returns
            // null, so non-retry starts pass a null list to init.
            requiredObisCodes = JsonUtils.networkGson.fromJson(getIntent().getStringExtra(INTENT_KEY_RETRY_LIST),
                    new TypeToken<List<String>>() {}.getType());
        }
        cameraViewModel.init(shouldDoBarcodeSearch, shouldDoImageCapture, appearanceSwitcher,
                meterToRead, presetMeter, capturedReading, buildingUrl, requiredObisCodes, this);
    }

    /**
     * Each observer ignores null values, except selectedMeter, where null means that meter reading
     * stops.
     */
    private void setupObserver() {
        cameraViewModel.statusPulsating.observe(this, shouldPulsate -> {
            if (shouldPulsate == null) {
                return;
            }
            if (shouldPulsate) {
                // activate pulsation
                startPulseAnimation(cameraBinding.status);
            } else {
                stopPulseAnimation(cameraBinding.status);
            }
        });

        // Titles come as one or two strings; any other length leaves the current title unchanged.
        cameraViewModel.title.observe(this, titles -> {
            if (titles == null) {
                return;
            }
            if (titles.length == 1) {
                setTitleAndBackButton(titles[0], true);
            } else if (titles.length == 2) {
                setTitleAndBackButton(titles[0], titles[1], true);
            }
        });

        cameraViewModel.selectedMeter.observe(this, meter -> {
            if (meter == null) {
                stopMeterReading();
                return;
            }

            initMeterSettings(meter);
        });
    }

    /**
     * Picks one of three reader setups. First, with the appearance switcher on or the EDL21
     * appearance string, there is no capture animation and the counter count is -999. Second, an
     * LCD or LCD_EDL21 meter with more than one code reads one counter at a time and hides the
     * capture button unless only an image is captured. Otherwise the counter count equals the code
     * count. Example: LCD with 3 codes gives 1 counter; mechanical with 2 codes gives 2.
     */
    @Override
    public void initMeterSettings(MeterModel meter) {
        MeterAppearance appearance = MeterUtil.getMeterAppearance(meter);
        mMeterReader.setMeterAppearance(appearance);
        mMeterReader.setIntegerDigits(meter.getIntegerDigits());
        mMeterReader.setFractionDigits(meter.getFractionDigits());
        mMeterReader.setZoom(Preferences.getMeterReadingVideoZoom());
        // The || short-circuits, so getAppearance() is only compared when the switcher is off. It
        // must then be non-null, or equals throws.
        if (cameraViewModel.shouldUseAppearanceSwitcher() ||
                meter.getAppearance().equals(MeterAppearance.MECHANICAL_BLACK_OR_LCD_EDL21.getStringValue())) {
            mMeterReader.setMeterReadingCaptureAnimation(MeterReadingView.CaptureAnimation.NONE);
            mMeterReader.setNumberOfCounters(-999);
        } else if (meter.getObisCount() > 1 && (appearance == MeterAppearance.LCD_EDL21 || appearance == MeterAppearance.LCD)) {
            mMeterReader.setMeterReadingCaptureAnimation(MeterReadingView.CaptureAnimation.NONE);
            mMeterReader.setNumberOfCounters(1);
            if (!cameraViewModel.imageCaptureOnly) {
                cameraViewModel.captureButtonVisible.set(false);
            }
        } else {
            mMeterReader.setNumberOfCounters(meter.getObisCount());
        }
    }

    /**
     * Clears meter reading by resetting the appearance and digit counts and setting zero counters.
     * Barcode scanning is controlled separately through setBarcodeFormats.
     */
    @Override
    public void stopMeterReading() {
        mMeterReader.setMeterAppearance(MeterAppearance.MECHANICAL_BLACK);
        mMeterReader.setIntegerDigits(-999);
        mMeterReader.setFractionDigits(-999);
        mMeterReader.setNumberOfCounters(0);
    }

    /**
     * Clears the meter reading setup first, then turns on the view model's barcode flags,
     * reapplies the zoom preference and hands the view the preferred barcode formats.
     */
    @Override
    public void startBarcodeSearching() {
        stopMeterReading();
        cameraViewModel.barcodeSearch = true;
        cameraViewModel.barcodeVisible.set(true);
        mMeterReader.setZoom(Preferences.getMeterReadingVideoZoom());
        mMeterReader.setBarcodeFormats(Preferences.getBarcodeFormats(this));
    }

    /**
     * Sets the same flags back to false and passes an empty format list in place of the preferred
     * formats.
     */
    @Override
    public void stopBarcodeSearching() {
        cameraViewModel.barcodeSearch = false;
        cameraViewModel.barcodeVisible.set(false);
        mMeterReader.setBarcodeFormats(new ArrayList<>());
    }

    @Override
    public void onFirstDetection(MeterReadingView view) {
    }

    @Override
    public void onCameraViewLayoutChanged(MeterReadingView view, boolean changed, int left,
                                          int top, int right, int bottom) {
    }

    @Override
    public void onCameraViewCameraError(MeterReadingView view) {
        // Called when the camera returns an error.
        Log.e(TAG, "Could not open camera");
    }

    /**
     * The camera has just opened, so it reports torch availability to the view model and reapplies
     * the stored torch state.
     */
    @Override
    public void onCameraViewCameraReady(MeterReadingView view) {
        boolean mHasTorch = mMeterReader.hasTorch();
        cameraViewModel.hasTorch.set(mHasTorch);
        mMeterReader.setTorchOn(cameraViewModel.torchActive.get());
    }


    @Override
    public void onBackPressed() {
        // Leaving with back always reports RESULT_CANCELED and attaches no extras.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    public void helpButtonPressed() {
    }

    public void initiateManualCapture() {
        LogUtils.logDebug(TAG, "Manual capture button was pressed");
        mMeterReader.initiateManualCapture();
    }

    /**
     * Toggles the state in the view model first and then applies it to the camera. A
     * RuntimeException from the camera is logged and shown as a snackbar instead of crashing the
     * screen.
     */
    public void torchButtonPressed(){
        cameraViewModel.toggleTorch();
        try {
            mMeterReader.setTorchOn(cameraViewModel.torchActive.get());
        } catch (RuntimeException e) {
            Log.e(TAG, "RuntimeException while setting torch mode to " + (cameraViewModel.torchActive.get() ? "on" : "off"), e);
            DialogUtils.showSnackBar(getWindow().getDecorView(), getString(R.string.toast_error_toggling_torch));
        }
    }

    // region Barcode listeners
    @Override
    public void onScanBarcodes(MeterReadingView view, List<BarcodeReadingResult> barcodeResults,
                               Bitmap bitmap, Metadata metadata) {
        // Only the first barcode of a frame is used, and an empty frame is ignored.
        if (barcodeResults.size() == 0) {
            return;
        }

        BarcodeReadingResult newBarcodeResult = barcodeResults.get(0);
        String newBarcode = newBarcodeResult.value;
        // Frames often repeat the same code, so a value equal to the previous one is dropped
        // before any lookup or beep.
        if (lastBarcode.equals(newBarcode)) {
            //prevent to process the same barcode multiple times
            return;
        }
        lastBarcode = newBarcode;

        // Only if this is from another meter handle readings
        if (cameraViewModel.selectedMeter.getValue() != null && cameraViewModel.selectedMeter.getValue().getMeterId() != null &&
                cameraViewModel.selectedMeter.getValue().getMeterId().equals(newBarcode)) {
            return;
        }

        // Each new barcode accepted here is followed by an audible beep after the view model has
        // been given the value.
        cameraViewModel.handleBarcode(newBarcode);
        beep();
    }

    @Override
    public void startMeterSelectionDialog(String meterId, List<MeterWithLocation> meters, final DatabaseListener<List<MeterWithLocation>> meterSelectionListener, boolean showtMoreMetersButton, boolean searchGlobally) {
        // When showtMoreMetersButton is set, the title asks which meter is being read and the ids are left out
        // of the items. Otherwise the title names the unmatched meterId.
        String title = showtMoreMetersButton ? getString(R.string.which_meter_are_you_currently_reading) :
                getString(R.string.no_meter_found__select_similar_meter, meterId);

        // Each row's text is optional id, localized medium and optional address. Example: id 123,
        // medium Gas, no global search gives the row "123 Gas".
        List<ListDialogItemImpl> items = new ArrayList<>();
        for (MeterWithLocation cmwl : meters) {
            String id = showtMoreMetersButton ? "" : cmwl.getMeterId() + " ";
            final String medium = ResourcesHelper.getLocalizedPhysicalMedium(getApplication(), cmwl.getPhysicalMedium());
            // With searchGlobally each item gets a second line holding the address, e.g. "<id>
            // <medium>\n<address>".
            final String address = searchGlobally ? "\n" + cmwl.getFormattedAddress() : "";
            int icon = ResourcesHelper.getIconID(cmwl.getPhysicalMedium());
            items.add(new ListDialogItemImpl(id + medium + address,
                    icon));
        }

        // Picking a row hands the listener a single-element list holding that meter. Cancelling
        // goes back to barcode search.
        ListDialogFragment listDialog = new ListDialogFragment<ListDialogItemImpl>();
        listDialog
                .setTitle(title)
                .setNegativeButton(this, R.string.cancel, null)
                .setListItems(items)
                .setItemSelectedListener((index, title1, item) -> meterSelectionListener.onDataReceived(Collections.singletonList(meters.get(index))))
                .setOnCancelListener(dialog -> startBarcodeSearching());
        // METER_TYPE_DIALOG_TAG is also used by showMeterNotInThisBuildingDialog and
        // showMeterTypeSelectionDialog.
        listDialog.show(getSupportFragmentManager(), METER_TYPE_DIALOG_TAG);
    }

    /**
     * Used by the first button listener of showUnknownMeterDialog. dialog and which are not read.
     */
    private void createPresetMeterForSelection(String meterId, DialogInterface dialog, int which) {
        cameraViewModel.createNewPresetMeter(meterId);
    }

    /**
     * Creates a new MediaPlayer for each beep. MediaPlayer.create returns null when the sound
     * can't be prepared, and then the beep is skipped.
     */
    private void beep() {
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.barcode);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Pauses barcode search and replaces any open dialog. Dismissing the dialog in any way
     * restarts barcode search, unless Continue was pressed: continueAfterInvalidMeter clears the
     * flag in the click handler, which runs before AlertDialog dismisses itself.
     */
    @Override
    public void showInvalidMeterDialog(String meterId,
                                       MeterModel meter,
                                       ReadingRequestModel readingRequest,
                                       Boolean searchByEnd,
                                       BaseCameraViewModel.CameraViewEvents.INVALID_METER_REASON invalidMeterReason) {
        stopBarcodeSearching();

        if (dialog != null) dialog.dismiss();

        // A mutable holder is needed because the lambdas can only capture effectively final
        // variables. It starts true, so a cancel or back press restarts the search.
        final AtomicBoolean startNewSearchNecessary = new AtomicBoolean(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getTitle(invalidMeterReason))
                .setMessage(getMessage(meterId, invalidMeterReason))
                .setNegativeButton(R.string.capturealertbutton_continue,
                        (dialog, which) -> {
                            // Reapplies the reader setup of the meter that was selected before the
                            // invalid scan, so reading resumes with that configuration.
                            if (cameraViewModel.selectedMeter.getValue() != null) {
                                initMeterSettings(cameraViewModel.selectedMeter.getValue());
                            }
                            continueAfterInvalidMeter(startNewSearchNecessary, meterId, meter,
                                    searchByEnd, dialog, which);
                        });
        builder.setOnDismissListener(dialog -> {
            if (startNewSearchNecessary.get()) {
                startBarcodeSearching();
            }
        });

        dialog = builder.create();
        dialog.show();
    }

    /**
     * reuseBarcodeReadings is the startNewSearchNecessary flag. Setting it false stops the dismiss
     * listener from restarting barcode search. The reading continues with a null reading request.
     */
    private void continueAfterInvalidMeter(AtomicBoolean reuseBarcodeReadings, String meterId,
                                           MeterModel meter, Boolean searchByEnd, DialogInterface dialog,
                                           int which) {
        reuseBarcodeReadings.set(false);
        cameraViewModel.continueWithReading(meterId, meter, null, searchByEnd);
    }

    /**
     * A null reason, or one without a case here, gets the generic invalid-meter title.
     */
    private String getTitle(BaseCameraViewModel.CameraViewEvents.INVALID_METER_REASON invalidMeterReason) {
        if (invalidMeterReason == null)
            return getString(R.string.invalid_meter_title);

        switch (invalidMeterReason) {
            case UNKNOWN:
                return getString(R.string.capturealerttitle_unknown_meter_id);
            case ALREADY_READ:
                return getString(R.string.meter_already_read);
            case REJECTED:
                return getString(R.string.reading_request_status_rejected);
            case CLOSED:
                return getString(R.string.reading_request_status_closed);
            case NO_READING_REQUEST:
                return getString(R.string.capturealerttitle_error_no_reading_request);

        }
        return getString(R.string.invalid_meter_title);
    }

    /**
     * Every message is formatted with meterId except NO_READING_REQUEST, whose text has no id. A
     * null or unmatched reason gets the generic message.
     */
    private String getMessage(String meterId, BaseCameraViewModel.CameraViewEvents.INVALID_METER_REASON invalidMeterReason) {
        if (invalidMeterReason == null)
            return String.format(Locale.getDefault(),getString(R.string.invalid_meter_message), meterId);

        switch (invalidMeterReason) {
            case UNKNOWN:
                return String.format(Locale.getDefault(),getString(R.string.capturealerttitle_there_is_no_meter_with_id), meterId);
            case ALREADY_READ:
                return String.format(Locale.getDefault(),getString(R.string.capturealertmessage_meter_was_already_read), meterId);
            case REJECTED:
                return String.format(Locale.getDefault(),getString(R.string.capturealertmessage_request_was_rejected), meterId);
            case CLOSED:
                return String.format(Locale.getDefault(),getString(R.string.capturealertmessage_request_was_already_closed), meterId);
            case NO_READING_REQUEST:
                return getString(R.string.capturealertmessage_error_no_reading_request);
        }
        return String.format(Locale.getDefault(), getString(R.string.invalid_meter_message), meterId);
    }

    /**
     * The first listener creates a preset meter for the unknown id. The second listener and
     * cancelling both return to barcode search.
     */
    @Override
    public void showUnknownMeterDialog(String meterId) {
        DialogUtils.showYesNoDialog(this, getString(R.string.capturealerttitle_unknown_meter_id),
                getString(R.string.capturealerttitle_there_is_no_meter_with_id, meterId),
                null,
                getString(R.string.capturealertbutton_continue),
                (dialog, which) -> createPresetMeterForSelection(meterId, dialog, which),
                (dialog, which) -> { startBarcodeSearching(); }).setCancelable(true); // Go back to search mode
    }

    /**
     * Sets the counter count to zero while the note is shown, so no reading is captured, and
     * restores the saved count on OK. The dialog is not cancelable, so OK is the only way to close
     * it, and the count is always restored.
     */
    @Override
    public void showRequestNoteDialog(String requestNote) {
        final int currentNumberOfCounters = mMeterReader.getNumberOfCounters();
        mMeterReader.setNumberOfCounters(0);
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_reading_note)
                .setMessage(requestNote)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    // Allow scanning again
                    mMeterReader.setNumberOfCounters(currentNumberOfCounters);
                })
                .create().show();
    }

    /**
     * OK adopts the similar meter together with its reading request. Cancel returns to barcode
     * search. The dialog is not cancelable, so one of the two buttons must be pressed.
     */
    @Override
    public void showSimilarMeterDialog(String meterId, MeterModel meter,
                                       ReadingRequestModel readingRequest) {
        stopBarcodeSearching();

        if (dialog != null) dialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.use_meter_with_similar_id)
                .setMessage(String.format(getString(R.string.no_meter_found_with_id__do_you_want_to_select_the_existing_meter_with_id__), meterId, meter.getMeterId()))
                .setPositiveButton(R.string.ok, (dialog, which) -> cameraViewModel.setMeterFoundWithBarcode(meter, readingRequest))
                .setNegativeButton(R.string.cancel, (dialog, which) -> startBarcodeSearching()) // Go back to search mode
                .setCancelable(false);
        addCreateNewMeterButton(meterId, builder);
        dialog = builder.create();
        dialog.show();
    }

    // not implemented yet
    private void addCreateNewMeterButton(String meterId, AlertDialog.Builder builder) {
    }

    /**
     * Lists the matching meters by address only. Picking one passes it as a single-element list,
     * and cancelling restarts barcode search. This list dialog is not stored in the dialog field.
     */
    @Override
    public void showMeterNotInThisBuildingDialog(String meterId, List<MeterWithLocation> meters,
            DatabaseListener<List<MeterWithLocation>> meterSelectionListener) {
        stopBarcodeSearching();

        if (dialog != null) dialog.dismiss();

        List<ListDialogItemImpl> items = new ArrayList<>();
        for (MeterWithLocation cmwl : meters) {
            int icon = ResourcesHelper.getIconID(cmwl.getPhysicalMedium());
            items.add(new ListDialogItemImpl(cmwl.getFormattedAddress(), icon));
        }
        ListDialogFragment listDialog = new ListDialogFragment<ListDialogItemImpl>();
        listDialog
                .setTitle(getString(R.string.capturestatustitle_meter_not_from_building))
                .setNegativeButton(this, R.string.cancel, null)
                .setListItems(items)
                .setItemSelectedListener((index, title, item) -> meterSelectionListener.onDataReceived(Collections.singletonList(meters.get(index))))
                .setOnCancelListener(dialog -> startBarcodeSearching());
        listDialog.show(getSupportFragmentManager(), METER_TYPE_DIALOG_TAG);
    }

    private void createPresetMeterForNotInBuilding(String meterId, DialogInterface dialog, int which) {
        cameraViewModel.createNewPresetMeter(meterId);
    }

    private void createNewPresetMeterFromButton(String meterId, DialogInterface dialog, int which) {
        cameraViewModel.createNewPresetMeter(meterId);
    }
    // endregion

    // region Meterreading listeners
    @Override
    public void refreshStatusLCD() {
        LinearLayout detectedObisLayout = cameraBinding.info;
        LayoutInflater inflater = LayoutInflater.from(getApplication());
        detectedObisLayout.removeAllViews();

        for (String obis : cameraViewModel.requiredObisCodes) {
            CellCameraObisBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_camera_obis, detectedObisLayout, false);
            binding.obis.setText(OBIS.toShort(obis));
            TextView status = binding.status;
            status.setText(R.string.searching_counter);
            for (ReadingResultPackage rp : cameraViewModel.resultContainer.resultPackages) {
                if (rp.results.size() > 0 && rp.results.get(0).getObis().equals(obis)) {
                    String value = rp.results.get(0).getValue();
                    if (value == null || value.isEmpty()) {
                        value = getString(R.string.manually);
                    }
                    status.setText(value);
                    break;
                }
            }
            // The row's state is recognised by comparing its text with the searching string, so a
            // real value equal to that string would also pulse.
            if (status.getText().equals(getString(R.string.searching_counter)))
                startPulseAnimation(status);
            else
                stopPulseAnimation(status);

            // The manual button stores the row's code in manualObis before starting a manual
            // capture. Without manual buttons the button is removed from the layout.
            if (cameraViewModel.showObisManualCaptureButtons) {
                binding.manual.setOnClickListener(v -> {
                    cameraViewModel.manualObis = obis;
                    mMeterReader.initiateManualCapture();
                });
            } else {
                binding.manual.setVisibility(View.GONE);
            }
            detectedObisLayout.addView(binding.getRoot());
        }
    }

    @Override
    public void onScanReadings(MeterReadingView meterReadingView,
                               List<MeterReadingResult> readingResults, Bitmap bitmap,
                               Metadata metadata) {
        // A mismatched or null source is only logged, and its results still reach the view model.
        if (meterReadingView == null || mMeterReader != meterReadingView) {
            Log.e(TAG, "Got MeterReadingResults from unexpected source... handling them nevertheless.");
        }
        cameraViewModel.onScanReading(readingResults, bitmap, metadata);
    }


    /**
     * The input is trimmed and upper-cased and then handled exactly like a scanned barcode. Blank
     * input is ignored. The input flags ask for capital letters and no suggestions.
     */
    @Override
    public void showMeterIdDialog() {
        DialogUtils.showInputDialog(this,
                getString(R.string.capturealerttitle_enter_meter_id), null,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, null,
                text -> {
                    text = text.trim();
                    if (!TextUtils.isEmpty(text)) {
                        cameraViewModel.handleBarcode((text.toUpperCase()));
                    }
                });
    }


    /**
     * Pulses alpha between 0.1 and 1 over 1000 ms, reversing without end. A view that already has
     * an animator is left as it is, so repeated calls don't stack.
     */
    void startPulseAnimation(TextView statusTextView) {
        if (!animatorList.containsKey(statusTextView)) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(statusTextView, "alpha", 0.1f, 1f);
            animator.setDuration(1000);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
            animatorList.put(statusTextView, animator);
        }
    }

    /**
     * Cancels the animator, removes it from the map and resets alpha to fully opaque. A view with
     * no animator is left untouched.
     */
    void stopPulseAnimation(TextView statusTextView) {
        if (animatorList.containsKey(statusTextView)) {
            ObjectAnimator animator = animatorList.remove(statusTextView);
            animator.cancel();
            statusTextView.setAlpha(1f);
        }
    }

    /**
     * The meter goes under LOADED_METER when it came from the database and under NEW_METER
     * otherwise. An empty URL is left out, the reading extra is always present and may be null,
     * and the required codes are added only for a retry result. success chooses RESULT_OK or
     * RESULT_CANCELED.
     */
    @Override
    public void finishWithResult(boolean success, MeterModel meter, String readingRequestUrl,
                                 ReadingModel reading) {
        Intent intent = new Intent();
        if (meter != null) {
            intent.putExtra(cameraViewModel.loadedMeterFromDatabase ? INTENT_KEY_LOADED_METER :
                    INTENT_KEY_NEW_METER, meter.toString());
        }
        if (!TextUtils.isEmpty(readingRequestUrl)) {
            intent.putExtra(INTENT_KEY_READING_REQUEST_URL, readingRequestUrl);
        }
        intent.putExtra(INTENT_KEY_READING, reading == null ? null : reading.toString());
        if (cameraViewModel.retryResult) {
            intent.putExtra(INTENT_KEY_RETRY_LIST, JsonUtils.networkGson.toJson(cameraViewModel.requiredObisCodes));
        }
        setResult(success ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }


    // endregion
    // region SelectMeterType Listeners


    public void showSelectObisDialog(List<MeterReadingResult> results, Bitmap image, Metadata metadata) {
        if (!isFinishing()){
            cameraViewModel.stopNoCounterDetectedObisSelectionTimer();
            SelectMeterTypeDialogFragment dialog = new SelectMeterTypeDialogFragment();
            dialog
                    .setReadingResult(results, image, metadata)
                    .setListener(cameraViewModel)
                    .show(getSupportFragmentManager(), null);
        }
    }


    // endregion

    @Override
    public void showMeterTypeSelectionDialog(final String meterId) {
        stopBarcodeSearching();

        List<ListDialogItemImpl> items = new ArrayList<>();
        items.add(new ListDialogItemImpl(this, R.string.electricity, R.drawable.medium_electricity));
        items.add(new ListDialogItemImpl(this, R.string.gas, R.drawable.medium_gas));
        items.add(new ListDialogItemImpl(this, R.string.water, R.drawable.medium_water));
        items.add(new ListDialogItemImpl(this, R.string.heat, R.drawable.medium_heat));
        ListDialogFragment listDialog = new ListDialogFragment<>();
        listDialog
                .setListItems(items)
                .setTitle(this, R.string.title_meter_type_selection)
                .setNegativeButton(this, R.string.cancel, (dialog, which) -> {
                }).setOnCancelListener(dialog -> {
                    startBarcodeSearching();
                });

        listDialog.setItemSelectedListener((ListDialogFragment.OnListItemSelectedListener<ListDialogItemImpl>) (pos, title, item) -> {
            boolean takeObis = false;
            // Items are identified by their title resource. Only electricity sets takeObis, and a
            // resource without a case leaves the preset unchanged.
            switch (item.getTitleRes()) {
                case R.string.electricity:
                    TemplateMeters.setupPresetMeterElectricity(cameraViewModel.presetMeter);
                    takeObis = true;
                    break;
                case R.string.gas:
                    TemplateMeters.setupPresetMeterGas(cameraViewModel.presetMeter);
                    break;
                case R.string.heat:
                    TemplateMeters.setupPresetMeterHeat(cameraViewModel.presetMeter);
                    break;
                case R.string.water:
                    TemplateMeters.setupPresetMeterWater(cameraViewModel.presetMeter);
                    break;
            }

            // Without a building URL the user picks a building first. Creation then continues in
            // onActivityResult.
            if (TextUtils.isEmpty(cameraViewModel.getBuildingUrl())) {
                Intent buildingSelectionIntent = new Intent(this, BuildingSelectionActivity.class);
                buildingSelectionIntent.putExtra("EXTRA_METER_ID", meterId);
                startActivityForResult(buildingSelectionIntent, BuildingSelectionActivity.REQUEST_CODE);
            } else {
                cameraViewModel.usePresetMeterForCreation(meterId);
                // Without a building the timer is started after the building selection returns
                if (takeObis) {
                    cameraViewModel.initObisSelectionTimerIfPossible();
                }
            }
        });
        listDialog.show(getSupportFragmentManager(), METER_TYPE_DIALOG_TAG);
    }

    @Override
    public void showWrongMeterMediumDialog(String detectedMeterMedium, String expectedMeterMedium, String meterId) {
        // display error message
        String expectedMedium = getString(MediumStringUtils.getName(expectedMeterMedium));
        String actualMedium = getString(MediumStringUtils.getName(detectedMeterMedium));
        DialogUtils.showOKDialog(this,
                getString(R.string.error),
                getString(R.string.error_dialog_wrong_meter_medium,
                        expectedMedium,
                        actualMedium,
                        meterId
                ),
                getString(R.string.ok),
                null);
    }

    /**
     * A successful result gives the preset meter the chosen building, creates the meter with the
     * returned id and starts the selection timer when the preset's medium is "electricity", as
     * takeObis does in showMeterTypeSelectionDialog. Any other result code finishes the camera
     * screen. data must be non-null on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The building selection started above. Any other result goes to the base class.
        if (requestCode == BuildingSelectionActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String buildingUrl = data.getStringExtra("EXTRA_BUILDING_URL");
                cameraViewModel.presetMeter.setBuilding(buildingUrl);
                // Use the meter stored in the viewmodel for creation.
                String meterId = data.getStringExtra("EXTRA_METER_ID");
                cameraViewModel.usePresetMeterForCreation(meterId);
                if (cameraViewModel.presetMeter.getPhysicalMedium().equals("electricity"))
                    cameraViewModel.initObisSelectionTimerIfPossible();
            } else {
                finish();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pushes every torchActive change to the camera while registered between onStart and onStop.
     * Camera errors are only logged here, with no snackbar.
     */
    private final Observable.OnPropertyChangedCallback torchPropertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (mMeterReader != null) {
                try {
                    mMeterReader.setTorchOn(cameraViewModel.torchActive.get());
                } catch (RuntimeException e) {
                    Log.e(TAG, "RuntimeException while setting torch mode", e);
                }
            }
        }
    };
}
