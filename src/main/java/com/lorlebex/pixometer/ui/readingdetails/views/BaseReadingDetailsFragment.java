/*
 * Abstract fragment that shows a reading being edited and drives its view model. It reads the
 * launch intent extras, hands them to viewModel.init with itself as callback, and observes the
 * saved flag, keyboard state and save-button visibility. Camera, retry and gallery results arrive
 * in onActivityResult, are merged into the current reading and passed back through
 * viewModel.editReading. Back navigation asks before discarding an unsaved reading, deletes image
 * files that have no database id, and sets the activity result from the saved flag. Subclasses
 * must assign viewModel and build the layout in initBinding before onActivityCreated runs.
 */
package com.lorlebex.pixometer.ui.readingdetails.views;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.meterreading.Metadata;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.AppAnnotationModel;
import com.lorlebex.pixometer.models.AppImageMetaModel;
import com.lorlebex.pixometer.models.logic.PredictionRange;
import com.lorlebex.pixometer.ui.camera.views.BaseCameraActivity;
import com.lorlebex.pixometer.ui.readingdetails.adapters.ReadingResultListAdapter;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.BaseReadingDetailsViewModel;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.utils.DialogUtils;
import com.lorlebex.pixometer.utils.Utils;
import com.lorlebex.tools.BitmapUtils;
import com.lorlebex.tools.DateUtils;
import com.lorlebex.tools.JsonUtils;
import com.lorlebex.tools.OBIS;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * View implementation for the {@link BaseReadingDetailsViewModel}.
 *
 * <br><strong>Base Implementation based on Data-Binding and Model-View-ViewModel-Pattern (MVVM)</strong>
 * <br>View: thisClass
 * <br>ViewModel: ../viewmodels/BaseReadingDetailsViewModel
 *
 */
public abstract class BaseReadingDetailsFragment extends BaseFragment implements BaseReadingDetailsViewModel.ReadingDetailsInterface {
    private static final String TAG = "BaseReadingDetailsFragment";

    /**
     * Keys of intent extras read at launch and from returned results; READING_MODE carries one of
     * the INTENT_MODE_* values below.
     */
    public static final String INTENT_KEY_READING_MODE = "READING_MODE";
    public static final String INTENT_KEY_METER = "METER";
    public static final String INTENT_KEY_READING = "READING";
    public static final String INTENT_KEY_READING_REQUEST_URL = "READING_REQUEST_URL";
    public static final String INTENT_KEY_BUILDING_URL = "BUILDING_URL";
    public static final String INTENT_KEY_BARCODE_MODE = "BARCODE_MODE";
    public static final String INTENT_KEY_APPEARANCE_SWITCHER_MODE = "APPEARANCE_SWITCHER_MODE";

    /**
     * Reading modes passed to viewModel.init; if the extra is absent, METER_READING (1) is used.
     */
    public static final int INTENT_MODE_METER_READING = 1;
    public static final int INTENT_MODE_BARCODE = 2;
    public static final int INTENT_MODE_IMAGE_ONLY = 3;
    public static final int INTENT_MODE_SELF_READING = 4;
    public static final int INTENT_MODE_SHOW_READING = 5;
    public static final int INTENT_MODE_ADD_IMAGE = 6;

    public static final int REQUEST_CODE = 1000;
    /**
     * Request code of the gallery chooser started by addImage and matched in onActivityResult.
     */
    public static final int SELECT_PICTURE = 1001;
    BaseReadingDetailsViewModel viewModel;
    private MenuItem btnSave;
    /**
     * Set once the user confirms discarding, so the repeated onBackPressed call skips the question
     * and runs the cleanup.
     */
    private boolean mUserWantsToLeave = false;
    /**
     * Last dialog stored by this fragment, kept so onStop can cancel it.
     */
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initBinding(inflater, container);
    }

    /**
     * Subclasses inflate and bind their layout here; the returned view becomes the fragment's
     * view.
     */
    abstract View initBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity.setTitleAndBackButton(getString(R.string.reading), true);

        // Meter and reading arrive as strings and are rebuilt with fromString; the URLs stay as
        // plain strings.
        int intentMode = activity.getIntent().getIntExtra(INTENT_KEY_READING_MODE, INTENT_MODE_METER_READING);

        MeterModel meter = MeterModel.fromString(activity.getIntent().getStringExtra(INTENT_KEY_METER));
        ReadingModel reading = ReadingModel.fromString(activity.getIntent().getStringExtra(INTENT_KEY_READING));
        String readingRequestUrl = activity.getIntent().getStringExtra(INTENT_KEY_READING_REQUEST_URL);
        String buildingUrl = activity.getIntent().getStringExtra(INTENT_KEY_BUILDING_URL);

        boolean isAppearanceSwitcherEnabled = activity.getIntent().getBooleanExtra(INTENT_KEY_APPEARANCE_SWITCHER_MODE, false);

        // init our viewModel
        viewModel.init(intentMode, meter, readingRequestUrl, reading, buildingUrl, isAppearanceSwitcherEnabled, this);

        // attach observers
        viewModel.isReadingSaved().observe(getViewLifecycleOwner(), readingSaved -> {
            // Only a saved flag of exactly true closes the activity; null and false are ignored.
            if (readingSaved != null && readingSaved) {
                activity.finish();
            }
        });
        // True opens the keyboard on the focused view, if there is one; false or null sets the
        // window to keep the soft keyboard hidden.
        viewModel.shouldVirtualKeyboardBeShown().observe(getViewLifecycleOwner(), showKeyboard -> {
            if (showKeyboard != null && showKeyboard) {
                if (activity.getCurrentFocus() != null)
                    DialogUtils.openKeyboard(activity.getCurrentFocus());
            } else {
                // This hides the virtual keyboard
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    @Override
    public void onStop() {
        // Cancelling here keeps a dialog from outliving the visible fragment.
        if (dialog != null)
            dialog.cancel();

        super.onStop();
    }

    @Override
    public void startBarcodeMeterReadingForResult(MeterModel meter, String buildingUrl, boolean isAppearanceSwitcherEnabled) {
        // These view-model callbacks start camera flows through BaseCameraActivity, passing the
        // host activity.
        BaseCameraActivity.startBarcodeMeterReadingForResult(activity, meter, buildingUrl, isAppearanceSwitcherEnabled);
    }

    @Override
    public void startCaptureImage(MeterModel meter, ReadingModel reading) {
        BaseCameraActivity.startCaptureImage(activity, meter, reading);
    }

    @Override
    public void startMeterReadingForResult(MeterModel meter) {
        BaseCameraActivity.startMeterReadingForResult(activity, meter);
    }

    /**
     * Subclasses that show results override this; it runs again after values are switched in the
     * prediction dialog.
     */
    @Override
    public void initAdapter(MeterModel meter, ReadingModel reading) {
        // does nothing by default
    }

    @Override
    public void initTitle() {
        // With a meter note, the title shows the note and the meter id; with only an id, it shows
        // the id; with no id, the generic reading title set in onActivityCreated stays.
        String meterId = viewModel.getMeterId();
        if (!TextUtils.isEmpty(meterId)) {
            String meterNotes = viewModel.getMeterNote();
            if (!TextUtils.isEmpty(meterNotes)) {
                activity.setTitleAndBackButton(meterNotes, meterId, true);
            } else {
                activity.setTitleAndBackButton(meterId, true);
            }
        }
    }

    @Override
    public void addImage() {
        // Any image type from any provider is offered through a chooser; the pick returns to
        // onActivityResult with SELECT_PICTURE.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, getString(R.string.building_meter_action_add_photo)), SELECT_PICTURE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        btnSave = menu.findItem(R.id.action_save);

        // The observer is added each time the menu is created; a null value is treated as hidden.
        viewModel.isSaveButtonVisible().observe(getViewLifecycleOwner(),
                aBoolean -> btnSave.setVisible(aBoolean != null ? aBoolean : false));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Saving is delegated; the screen closes later through the saved-flag observer or
            // stays open for a reason dialog.
            viewModel.saveReadingToDatabase();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showOneOfTwoMechanicalBlackCounterDoesNotMatchPredictionDialog() {
        // Builds a two-part message: each part shows the short OBIS code, the value, the expected
        // min–max range and, when out of range, the difference. It assumes at least two results
        // and a non-null reading request.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        ReadingModel reading = viewModel.getReading();
        ReadingRequestModel readingRequest = viewModel.readingRequest;

        ReadingModel.Result firstResult = viewModel.getReading().getResults().get(0);
        ReadingModel.Result secondResult = viewModel.getReading().getResults().get(1);

        // Values are stored as strings; a non-numeric value makes parseDouble throw
        // NumberFormatException.
        double firstResultValue = Double.parseDouble(firstResult.getValue());
        double secondResultValue = Double.parseDouble(secondResult.getValue());

        // Expected bounds are looked up by each result's OBIS code in the request's min and max
        // maps.
        Double firstMinPrediction = readingRequest.getMinExpectedValues().get(firstResult.getObis());
        Double firstMaxPrediction = readingRequest.getMaxExpectedValues().get(firstResult.getObis());

        Double secondMinPrediction = readingRequest.getMinExpectedValues().get(secondResult.getObis());
        Double secondMaxPrediction = readingRequest.getMaxExpectedValues().get(secondResult.getObis());

        int fractionDigits = viewModel.getFractionDigits();
        // Example: 2 fraction digits give the pattern %.2f, so 1234.5 prints as 1234.50, or
        // 1234,50 in a locale that uses a decimal comma.
        String format = "%." + fractionDigits + "f";

        // get strings for current readingModel and prediction
        Locale locale = Locale.getDefault();
        StringBuilder firstResultString = new StringBuilder().append(OBIS.toShort(firstResult.getObis())).append(": ")
                .append(String.format(locale, format, firstResultValue))
                .append("\n")
                .append("(").append(String.format(locale, format, firstMinPrediction))
                .append(" - ").append(String.format(locale, format, firstMaxPrediction))
                .append(")");

        PredictionRange rangeValueOne = PredictionRange.getOutsideOfReadingRequestPredictionRange(readingRequest, firstResult);
        if (rangeValueOne.isOutOfRange()) {
            firstResultString.append("\n")
                    .append(getString(R.string.difference)).append(": ")
                    .append(String.format(locale, format, rangeValueOne.getDifference()));
        }

        StringBuilder secondResultString = new StringBuilder().append(OBIS.toShort(secondResult.getObis())).append(": ")
                .append(String.format(locale, format, secondResultValue))
                .append("\n")
                .append("(").append(String.format(locale, format, secondMinPrediction))
                .append(" - ").append(String.format(locale, format, secondMaxPrediction))
                .append(")");

        PredictionRange rangeValueTwo = PredictionRange.getOutsideOfReadingRequestPredictionRange(readingRequest, secondResult);
        if (rangeValueTwo.isOutOfRange()) {
            secondResultString.append("\n")
                    .append(getString(R.string.difference)).append(": ")
                    .append(String.format(locale, format, rangeValueTwo.getDifference()));
        }

        StringBuilder message = new StringBuilder()
                .append(firstResultString)
                .append("\n\n")
                .append(secondResultString);

        // Switch swaps the two results' OBIS codes, validates again and rebuilds the adapter;
        // Accept only closes, keeping the values as entered.
        AlertDialog dialog = builder
                .setTitle(getString(R.string.a_value_is_not_within_the_expected_range))
                .setMessage(message.toString())
                .setPositiveButton(getString(R.string.switch_values), (dialog1, which) -> {
                    // swap results stored in ReadingModel according to OBIS-codes
                    ReadingResultListAdapter.switchObisCodes(reading, firstResult, secondResult);
                    viewModel.validateResults(); // again, check if values are valid or if further user interaction is needed
                    initAdapter(viewModel.getMeter(), reading);
                })
                .setNegativeButton(getString(R.string.accept), null)
                .create();

        dialog.show();
        this.dialog = dialog;
    }

    // REGION onActivityResult

    /**
     * Function called when the camera or gallery activity returns with the captured or selected picture.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the result data
     * @noinspection ConstantConditions
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera return needs RESULT_OK, the camera request code and a READING extra. The
        // NEW_METER, LOADED_METER and request-URL extras are optional and stay null when absent.
        if (resultCode == Activity.RESULT_OK && requestCode == BaseCameraActivity.REQUEST_CODE && data != null && data.hasExtra(INTENT_KEY_READING)) {
            // Return from camera

            ReadingModel reading = ReadingModel.fromString(data.getStringExtra(INTENT_KEY_READING));

            MeterModel newMeter = null;

            if (data.hasExtra("NEW_METER"))
                newMeter = MeterModel.fromString(data.getStringExtra("NEW_METER"));

            MeterModel loadedMeter = null;
            if (data.hasExtra("LOADED_METER"))
                loadedMeter = MeterModel.fromString(data.getStringExtra("LOADED_METER"));

            String readingRequestUrl = null;
            if (data.hasExtra(INTENT_KEY_READING_REQUEST_URL))
                readingRequestUrl = data.getStringExtra(INTENT_KEY_READING_REQUEST_URL);

            viewModel.editReading(loadedMeter, newMeter, readingRequestUrl, reading);

        } else if (resultCode == Activity.RESULT_OK && requestCode == BaseCameraActivity.REQUEST_CODE_RETRY && data != null && data.hasExtra(INTENT_KEY_READING) && data.hasExtra("RETRY_LIST")) {
            // Return from camera (retry reading)
            List<String> retryList = JsonUtils.networkGson.fromJson(data.getStringExtra("RETRY_LIST"), new TypeToken<List<String>>() {
            }.getType());

            // remove old image and result for retried OBISs
            if (viewModel.getReading().getImageMetas() != null) {
                // Only the first image whose OBIS codes all appear in the retry list is removed,
                // along with its results. The break also stops iterating a list that was just
                // changed. Example: retry [A,B] removes an image with [A] but keeps one with
                // [A,C].
                for (ImageMetaModel image : viewModel.getReading().getImageMetas()) {
                    if (retryList.containsAll(image.getObis())) {
                        for (String obis : image.getObis()) {
                            viewModel.getReading().removeResult(ReadingModel.Result.getResultToObis(obis, viewModel.getReading().getResults()));
                        }
                        viewModel.getReading().removeImageMeta(image);
                        break;
                    }
                }
            }

            String readingRequestUrl = null;
            if (data.hasExtra(INTENT_KEY_READING_REQUEST_URL))
                readingRequestUrl = data.getStringExtra(INTENT_KEY_READING_REQUEST_URL);

            ReadingModel reading = ReadingModel.fromString(data.getStringExtra(INTENT_KEY_READING));

            // merge new images and results
            if (reading.getResults() != null) {
                // New results and images from the retry are appended to the existing reading,
                // which is then re-edited with no meter change.
                for (ReadingModel.Result result : reading.getResults()) {
                    viewModel.getReading().addResult(result);
                }
            }
            if (reading.getImageMetas() != null) {
                for (ImageMetaModel image : reading.getImageMetas()) {
                    viewModel.getReading().addImageMeta(image);
                }
            }

            viewModel.editReading(null, null, readingRequestUrl, viewModel.getReading());

        } else if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PICTURE) {
            // Returned from device gallery

            Uri selectedImageUri = data.getData();
            // A null URI means nothing usable was picked, so the reading is left unchanged.
            if (selectedImageUri == null) return;

            try {
                InputStream source = activity.getContentResolver().openInputStream(selectedImageUri);

                // The normal save path
                String path = Utils.getExternalStorageDirectory(activity) + Utils.getFilenameFromString(Utils.getDefaultImageName());
                // The picked image is copied into app storage under a default name and then
                // recompressed in place (same source and destination file), so the reading refers
                // to a local path rather than the provider's URI.
                File destination = new File(path);

                Utils.copyInputStreamToFile(source, destination);
                BitmapUtils.saveBitmapCompressed(destination, destination);

                // Add meta information
                AppImageMetaModel currentImageMeta = AppImageMetaModel.newImageMetaModelInstance(destination.getPath());
                // Marked as a manual capture to set it apart from camera captures.
                currentImageMeta.addAnnotation(AppAnnotationModel.newCaptureTypeAnnotationInstance(Metadata.CaptureType.MANUAL));

                String readingRequestUrl = data.hasExtra(INTENT_KEY_READING_REQUEST_URL) ? data.getStringExtra(INTENT_KEY_READING_REQUEST_URL) : null;
                // Add imageMeta to the parent readingModel
                viewModel.getReading().addImageMeta(currentImageMeta);

                viewModel.editReading(null, null, readingRequestUrl, viewModel.getReading());
            } catch (FileNotFoundException | NullPointerException e) {
                // Only a missing file or a null along the way is caught; the trace is printed and
                // editReading is not called.
                e.printStackTrace();
            }
        } else if (requestCode == BaseCameraActivity.REQUEST_CODE) {
            // camera returned without a reading
            activity.onBackPressed();
        }
    }
    // END OF REGION

    @Override
    public boolean onBackPressed() {
        // Only edit mode guards leaving; isEditMode must hold a non-null value here because it is
        // unboxed.
        if (viewModel.isEditMode.getValue()) {
            // ask before discarding the unsaved reading
            if ((!mUserWantsToLeave) && viewModel.getReading() != null) {
                // The first back press with a reading shows a yes/no dialog and consumes the
                // event. The second listener sets mUserWantsToLeave and calls onBackPressed again,
                // which then takes the cleanup branch.
                dialog = DialogUtils.showYesNoDialog(
                        activity,
                        getString(R.string.dialog_title_unsaved_reading),
                        getString(R.string.dialog_really_discard_reading),
                        getString(R.string.no),
                        getString(R.string.yes),
                        (dialog, which) -> dialog.dismiss(),
                        (dialog, which) -> {
                            dialog.dismiss();
                            mUserWantsToLeave = true;
                            activity.onBackPressed();
                        }
                );
                // consume event, first close dialog
                return true;
            } else {
                // delete any unsaved image written into storage
                try {
                    if ((viewModel.getReading() != null) && (viewModel.getReading().getImageMetas() != null)) {
                        for (ImageMetaModel imageMetaModel : viewModel.getReading().getImageMetas()) {
                            // An image whose database id is 0 has no stored record, so its file is
                            // deleted; images that have ids are kept.
                            if (imageMetaModel.getDatabaseId() == 0) {
                                Utils.deleteFile(imageMetaModel.getImagePath());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        LiveData<Boolean> saved = viewModel.isReadingSaved();
        // The result is RESULT_OK only if the saved flag is exactly true. Returning false, unlike
        // the dialog branch, does not consume the event.
        activity.setResult(saved != null && saved.getValue() != null && saved.getValue() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        return false;
    }

    public void showMissingACounterInfo() {
        // Stored in dialog so onStop cancels it; the same holds for the swap info below.
        dialog = DialogUtils.showOKDialog(activity, getString(R.string.counter_missing),
                getString(R.string.counter_missing_info_text), getString(R.string.ok), null);
    }

    public void showSwitchDoubleTariffInfo() {
        dialog = DialogUtils.showOKDialog(activity, getString(R.string.swap_readings),
                getString(R.string.swap_readings_info_text), getString(R.string.ok), null);
    }

    /**
     * Date picker and time picker combined
     */
    public void selectReadingDate() {
        // Only self readings may set a date. Choosing a date opens a time picker prefilled with
        // the current hour and minute in 24-hour format.
        if (viewModel.selfReading.get()) {
            final Calendar c = new GregorianCalendar();
            DatePickerDialog datePicker = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
                TimePickerDialog timePicker = new TimePickerDialog(activity, (view1, hourOfDay, minute) -> {
                    // DatePicker months are 0-based and DateTime months are 1-based: picking March
                    // gives month 2, which is stored as 3. Seconds are set to 0.
                    DateTime readingDate = new DateTime(year, month + 1, dayOfMonth, hourOfDay, minute, 0);
                    viewModel.getReading().setReadingDate(readingDate);
                    // Both the reading model and the displayed readingDate text are updated.
                    viewModel.readingDate.set(DateUtils.convertDateTimeStringToReadableFormat(readingDate));
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                timePicker.show();
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
            // The maximum date is the moment c was created, so future days cannot be chosen.
            datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
            datePicker.show();
        }
    }

}
