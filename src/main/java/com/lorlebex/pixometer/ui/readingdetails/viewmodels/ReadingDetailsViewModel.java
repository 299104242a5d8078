/*
 * Adds acceptance-reason handling to saving a reading. When a reading falls outside its
 * prediction, saving pauses and a listener starts a reason selection. Once a reason is chosen, it
 * and any required user note are written into the reading request's custom data before the request
 * status is set. Validation also hides the save button while the chosen reason needs a note that
 * is still empty.
 */
package com.lorlebex.pixometer.ui.readingdetails.viewmodels;

import android.app.Application;
import android.util.Log;

import com.lorlebex.pixometer.customization.AcceptanceReasonsSource;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
import com.lorlebex.pixometer.utils.MiaUtils;

/**
 * ViewModel for the reading details screen.
 */
public class ReadingDetailsViewModel extends BaseReadingDetailsViewModel {
    private static final String TAG = ReadingDetailsViewModel.class.getSimpleName();

    /** @noinspection RedundantFieldInitialization*/
    private AcceptanceReasonStarter listener = null;

    /**
     * The user's entered note.
     */
    public String userNote;

    /** @noinspection RedundantFieldInitialization*/
    public AcceptanceReasonsSource.AcceptanceReason acceptanceReason = null;


    public ReadingDetailsViewModel(Application application) {
        super(application);
    }

    public void setAcceptanceReasonListener(AcceptanceReasonStarter listener) {
        this.listener = listener;
    }

    /**
     * Validates results, prepares and saves the reading afterwards.
     */
    @Override
    public void saveReadingToDatabase() {
        // Nothing happens unless results are valid or an image is being captured. An
        // out-of-prediction reading with no reason yet only calls the listener, so
        // setAcceptanceReasonListener must have been called first; the user then saves again after
        // choosing.
        if (areResultsValid || imageCapture) {
            if (acceptanceReason == null && readingsOutOfPrediction.get()) {
                // Start dialog to select acceptanceReason.
                listener.startAcceptanceReasonSelection();
            } else {
                // A new meter goes through insertNewMeter instead of preparing and inserting the
                // reading here.
                if (newMeter != null) {
                    insertNewMeter();
                } else {
                    prepareReadingForSave();
                    insertReadingAndFinishEditing();
                }
            }
        }
    }

    @Override
    void prepareReadingForSave() {
        super.prepareReadingForSave();
        if (readingRequest != null) {
            // If necessary, store the selected acceptance reason into customData
            if (readingsOutOfPrediction.get()) {
                MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(readingRequest);
                // Without parseable custom data, the reason and note are dropped with only a log
                // entry, but the status below is still changed.
                if (customData != null) {
                    customData.setAcceptanceReason(acceptanceReason);
                    if (acceptanceReason != null && acceptanceReason.isNoteRequired()) {
                        getReading().setNote(userNote);
                    }
                    readingRequest.setCustomData(customData.toJsonElement());
                } else
                    Log.e(TAG, "Acceptance reason could not be stored as CustomData was null.");
            }

            // The status is set after the custom data is written: success_selfservice for self
            // readings, success otherwise.
            if (selfReading.get()) {
                MiaUtils.changeStatus("success_selfservice", readingRequest);
            } else {
                MiaUtils.changeStatus("success", readingRequest);
            }
        }
    }

    @Override
    public void validateResults() {
        super.validateResults();

        // Example: a reading is out of prediction, the reason requires a note and userNote is
        // empty, so the button is hidden even though areResultsValid is true. This method only
        // ever hides the button.
        boolean acceptanceReasonRequired = readingsOutOfPrediction.get()
                && acceptanceReason != null
                && acceptanceReason.isNoteRequired()
                && (userNote == null || userNote.isEmpty());

        // hide save button if results are not valid
        if (!areResultsValid || acceptanceReasonRequired) {
            saveButtonVisible.setValue(false);
        }
    }

    public interface AcceptanceReasonStarter {
        void startAcceptanceReasonSelection();
    }
}
