/*
 * Lets the user check and correct the readings of one meter on a single page, with the meter photo
 * above an editable list of counter results. The fragment builds its binding and view model, fills
 * the counter adapter when initAdapter is called, and forwards OBIS focus changes to the photo
 * child fragment found in initImage. Saving validates every changed result, then either writes to
 * the database through the view model or shows a dialog that can offer a save-anyway path. Results
 * from the camera screen replace the reading and meter before the view model edits them, and
 * deletion schedules a database delete, starts a sync and closes the activity on success.
 */
package com.lorlebex.pixometer.ui.readingdetails.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.BuildConfig;
import com.lorlebex.pixometer.Navigator;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.FragmentReadingDetailsOnePageBinding;
import com.lorlebex.pixometer.models.logic.ReadingValidation;
import com.lorlebex.pixometer.ui.camera.views.BaseCameraActivity;
import com.lorlebex.pixometer.ui.photo.views.PhotoFragment;
import com.lorlebex.pixometer.ui.readingdetails.adapters.OnePageCounterAdapter;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageReadingDetailsViewModel;
import com.lorlebex.pixometer.utils.DialogUtils;

/**
 * View and Controller for one page reading details activity.
 */
public class OnePageReadingDetailsFragment extends BaseReadingDetailsFragment implements OnePageReadingDetailsViewModel.ReadingDetailsInterface {

    private static final String TAG = OnePageReadingDetailsFragment.class.getSimpleName();
    /**
     * Set in initBinding and used by onActivityCreated for the counter list, so the view must be
     * inflated before onActivityCreated runs.
     */
    FragmentReadingDetailsOnePageBinding binding;
    /**
     * Stays null until initImage finds the child fragment; the focus observer and initImage both
     * check for null.
     */
    private PhotoFragment photoFragment;
    private OnePageCounterAdapter adapter;

    private OnePageReadingDetailsViewModel getViewModel() {
        return (OnePageReadingDetailsViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = super.onCreateView(inflater, container, savedInstance);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentReadingDetailsOnePageBinding.inflate(inflater, container, false);
        binding.setView(this);
        // The view model comes from Navigator for the host activity rather than from a
        // fragment-scoped provider, and getViewModel casts it, so Navigator must return an
        // OnePageReadingDetailsViewModel.
        viewModel = Navigator.getReadingDetailsViewModel(activity);
        binding.setViewmodel(getViewModel());
        // A lifecycle owner is needed so LiveData used in the layout bindings updates the views.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The adapter is created before the base call, so initAdapter, which dereferences it
        // without a check, finds it set if it is invoked during that call.
        adapter = new OnePageCounterAdapter(getContext(), getViewModel());
        binding.counterHolder.setAdapter(adapter);
        super.onActivityCreated(savedInstanceState);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Observed with the view lifecycle, so the observer is dropped when the view is destroyed;
        // focus changes made before initImage has found the photo fragment are ignored.
        getViewModel().getObisFocus().observe(getViewLifecycleOwner(), obisFocus -> {
            if (null != photoFragment) {
                photoFragment.focusResult(obisFocus);
            }
        });
    }

    @Override
    public void enterCorrectionOnEmptyValue() {
        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void initImage() {
        // The photo fragment is declared in the layout, so it is looked up in the child fragment
        // manager by its id.
        photoFragment = (PhotoFragment) getChildFragmentManager().findFragmentById(R.id.photo_fragment);
        if (null != photoFragment) {
            photoFragment.setReading(getViewModel().getReading());
        }
    }

    @Override
    public void retryWithDoubleTariff() {
        // Starts the camera flow for the same meter; its result returns to onActivityResult under
        // BaseCameraActivity.REQUEST_CODE.
        BaseCameraActivity.startMeterReadingForResult(activity, getViewModel().getMeter());
    }

    public void saveReading() {

        OnePageReadingDetailsViewModel viewModel = getViewModel();
        // Starts valid only if the user changed at least one result; with no changes vr stays
        // VALUE_OK but areResultsValid is false, so the dialog is shown with an empty message
        // unless ignoreWarning is already set.
        viewModel.areResultsValid = !viewModel.changedResult.isEmpty();
        ReadingValidation.ValidationResult vr = ReadingValidation.ValidationResult.VALUE_OK;
        // Stops at the first result that fails, so vr and the dialog message describe that result
        // only.
        for (String result : viewModel.changedResult.values()) {
            vr = ReadingValidation.validateReadingValue(viewModel.getIntegerDigits(), viewModel.getFractionDigits(), result);
            if (vr != ReadingValidation.ValidationResult.VALUE_OK) {
                viewModel.areResultsValid = false;
                break;
            }
        }
        boolean isError = isError(vr);
        // Errors always block saving; warnings block only until the user has chosen save anyway,
        // which sets ignoreWarning and calls this method again so the warning case falls through
        // to the save branch.
        if (!viewModel.areResultsValid && (isError || !viewModel.ignoreWarning)) {
            showErrorDialog(vr, isError);
        } else {
            // Forced to true before saving so the view model sees the warning-accepted case as
            // valid.
            viewModel.areResultsValid = true;
            viewModel.saveReadingToDatabase();
        }
    }

    boolean isError(ReadingValidation.ValidationResult vr) {
        return vr.isError();
    }

    /**
     * Shows an error dialog when the user clicks save button but the validation of input results was not successful.
     */
    protected void showErrorDialog(ReadingValidation.ValidationResult vr, final boolean isError) {
        String message = "";
        if (vr != ReadingValidation.ValidationResult.VALUE_OK) {
            message = getMessageForValidationResult(vr);
        }
        // set buttons
        DialogUtils.showYesNoDialog(activity,
                getString(R.string.error_dialog_title_wrong_input),
                message,
                isError ? null : getString(R.string.button_save_anyway),
                getString(R.string.button_correct),
                isError ? null : (d, w) -> {
                    getViewModel().ignoreWarning = true;
                    saveReading();
                },
                (d, w) -> {
                    d.dismiss();
                });
    }

    /**
     * Creates the text for the error dialog to be shown when save was pressed but results are invalid.
     */
    protected String getMessageForValidationResult(ReadingValidation.ValidationResult result) {
        OnePageReadingDetailsViewModel viewModel = getViewModel();
        String message = "";
        switch (result) {

            case VALUE_EMPTY:
                message = getString(R.string.please_enter_reading_value);
                break;
            case VALUE_INVALID:
                message = getString(R.string.error_invalid_value_provided);
                break;
            case VALUE_IS_NEGATIVE:
                message = getString(R.string.error_provide_positive_value);
                break;
            case VALUE_INVALID_FORMAT:
                message = getString(R.string.error_invalid_format);
                break;
            case VALUE_EXCEEDS_INTEGER_DIGITS_LIMIT:
                message = String.format(getResources().getQuantityString(R.plurals.error_too_many_integer_digits, BuildConfig.INTEGER_DIGITS_LIMIT), BuildConfig.INTEGER_DIGITS_LIMIT);
                break;
            case VALUE_TOO_MANY_INTEGER_DIGITS:
                message = String.format(getResources().getQuantityString(R.plurals.error_too_many_integer_digits, viewModel.getIntegerDigits()), viewModel.getIntegerDigits());
                break;
            case VALUE_EXCEEDS_FRACTION_DIGITS_LIMIT:
                message = String.format(getResources().getQuantityString(R.plurals.error_too_many_fraction_digits, BuildConfig.FRACTION_DIGITS_LIMIT), BuildConfig.FRACTION_DIGITS_LIMIT);
                break;
            case VALUE_TOO_FEW_FRACTION_DIGITS:
                // The count shown is one less than getFractionDigits, used both to choose the
                // plural form and to fill it; for example 3 fraction digits give the text for 2.
                message = String.format(getResources().getQuantityString(R.plurals.error_too_few_fraction_digits, viewModel.getFractionDigits() - 1), viewModel.getFractionDigits() - 1);
                break;
            case VALUE_TOO_MANY_FRACTION_DIGITS:
                message = String.format(getResources().getQuantityString(R.plurals.error_too_many_fraction_digits, viewModel.getFractionDigits()), viewModel.getFractionDigits());
                break;
        }
        return message;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String meterJson;

        // Request code 1000 is the same value ReadingDetailsActivity uses when it starts itself
        // for a result; a non-empty meter extra copies its note onto newMeter before saving again.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            meterJson = data.getStringExtra("EXTRA_METER");
            if (!TextUtils.isEmpty(meterJson)) {
                MeterModel meterModel = MeterModel.fromString(meterJson);
                this.viewModel.newMeter.setNote(meterModel.getNote());
                saveReading();
            }
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == BaseCameraActivity.REQUEST_CODE && data != null && data.hasExtra("READING")) {
            OnePageReadingDetailsViewModel viewModel = getViewModel();
            // The camera result carries the reading as a string that is parsed back into a model.
            viewModel.setReading(ReadingModel.fromString(data.getStringExtra("READING")));
            if (data.hasExtra("NEW_METER")) {
                viewModel.newMeter = MeterModel.fromString(data.getStringExtra("NEW_METER"));
                // A new meter becomes both newMeter and the current meter.
                viewModel.setMeter(viewModel.newMeter);
            }
            // Checked after NEW_METER, so when both extras are present the loaded meter wins as
            // the current meter while newMeter keeps the new one.
            if (data.hasExtra("LOADED_METER")) {
                viewModel.setMeter(MeterModel.fromString(data.getStringExtra("LOADED_METER")));
            }
            String readingRequestUrl = data.getStringExtra("READING_REQUEST_URL");

            // Replacing the activity intent makes later reads of getIntent see the camera result
            // extras.
            activity.setIntent(data);
            viewModel.editReading(viewModel.getMeter(), viewModel.newMeter, readingRequestUrl, viewModel.getReading());
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_save:
                MeterModel newMeter = viewModel.newMeter;
                if (null != newMeter) {
                    TextUtils.isEmpty(newMeter.getNote());
                }
                saveReading();
                return true;
            case R.id.action_delete:
                onDeleteEntryClicked();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * called, when the user pressed the delete button to removes the displayed reading from database
     */
    private void onDeleteEntryClicked() {
        // Only a confirming button has a listener; cancel passes null, leaving the dialog's
        // default dismissal.
        DialogUtils.showYesNoDialog(activity,
                getString(R.string.delete_reading_title),
                null,
                getString(R.string.delete),
                getString(R.string.cancel),
                (d, w) -> deleteReading(),
                null);
    }

    /**
     * remove the currently displayed reading from local database
     */
    private void deleteReading() {
        OnePageReadingDetailsViewModel viewModel = getViewModel();
        ReadingModel reading = viewModel.getReading();
        // With no reading loaded nothing is deleted and no message is shown.
        if (reading != null) {
            DatabaseManager.instance().scheduleDeleteReading(reading, success -> {
                // Synchronization starts whether or not the delete succeeded, and the activity
                // closes only on success so the user can retry after a failure.
                SynchronizationHelper.startSynchronization(activity);
                Toast.makeText(getActivity(),
                        success ? R.string.successful_deleted : R.string.could_not_delete_reading_try_again,
                        Toast.LENGTH_SHORT)
                        .show();
                if (success) {
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void initAdapter(MeterModel meter, ReadingModel reading) {
        // Only the reading's results feed the counter list; the meter argument is not used here.
        adapter.setResults(reading.getResults());
    }
}
