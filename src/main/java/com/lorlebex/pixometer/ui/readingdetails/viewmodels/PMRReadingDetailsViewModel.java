/*
 * Saves the reading together with its open reading request and marks the request successful with a
 * cleared changed hash. Only when the database callback reports writes does it request
 * synchronization, leave edit mode, flag the reading as saved and finish the listener.
 */
package com.lorlebex.pixometer.ui.readingdetails.viewmodels;

import android.app.Application;

import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.network.service.SynchronizationHelper;

public class PMRReadingDetailsViewModel extends OnePageReadingDetailsViewModel {

    public PMRReadingDetailsViewModel(Application application) {
        super(application);
    }

    @Override
    void insertReadingAndFinishEditing() {
        if (readingRequest != null && !readingRequest.isClosed()) {
            readingRequest.setStatus("success");

            readingRequest.setChangedHash(null);

            insertReadingAndCheckResults(readingRequest);
        }
    }

    private void insertReadingAndCheckResults(final ReadingRequestModel readingRequest) {
        database.insertReadingAndUpdateReadingRequest(getReading(), readingRequest, results -> {
            // The screen closes only when results[0] is positive and, for a non-null request,
            // results[1] too; any zero leaves the user in edit mode with nothing synced.
            if (results[0] > 0 && (readingRequest == null || results[1] > 0)) {
                SynchronizationHelper.requestSynchronization(getApplication());
                isEditMode.setValue(false);
                readingSaved.setValue(true);
                listener.finish();
            }
        });
    }
}
