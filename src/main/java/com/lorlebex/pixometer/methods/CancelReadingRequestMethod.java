/*
 * Cancels the selected reading requests after a yes/no confirmation. On yes, each request allowed
 * to move to "rejected" gets that status and the status note "cancelled". The changed requests are
 * then saved in one call. isTransitionAllowed, changeStatus and saveToDatabase come from the
 * MiaStatusChangingMethod interface.
 */
package com.lorlebex.pixometer.methods;

import android.content.Context;

import com.google.gson.JsonElement;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class CancelReadingRequestMethod implements MiaStatusChangingMethod {

    private static class CancelReadingRequestParameters extends MethodParameters {
        protected CancelReadingRequestParameters(JsonElement args) {
            super(args);
        }
        protected CancelReadingRequestParameters(MethodParameters object) {
            super(object);
        }
    }

    @Override
    public void run(MethodParameters arguments, List<MethodAppParameters> appParametersList, Context context) {

        // Nothing changes until the user taps yes; the no button has no listener.
        DialogUtils.showYesNoDialog(context, R.string.dialog_cancel_reading_title,
                R.string.dialog_cancel_reading_message,
                R.string.yes, R.string.no,
                (dialog, which) -> {
                    final List<ReadingRequestModel> readingRequests = new ArrayList<>(appParametersList.size());
                    for (MethodAppParameters appParameters : appParametersList) {

                        ReadingRequestModel readingRequest = appParameters.getReadingRequest();
                        // Requests that may not move to rejected are skipped and left out of the
                        // save.
                        if (isTransitionAllowed(readingRequest, "rejected")) {
                            changeStatus("rejected", readingRequest);
                            /* mark status note as cancelled */
                            readingRequest.setStatusNote("cancelled");
                            readingRequests.add(readingRequest);
                        }
                    }

                    // Called even when no request qualified, in which case the list is empty.
                    saveToDatabase(readingRequests, context, null);
                },
                null);

    }

    @Override
    public boolean canBeExecutedForParameters(MethodParameters arguments, List<MethodAppParameters> appParametersList) {
        // There is no early exit. The result is false if any item lacks a reading request, and
        // true for an empty list.
        boolean allHaveReadingRequest = true;

        // check all meters for a reading request
        for (MethodAppParameters p : appParametersList) {
            if (p.getReadingRequest() == null) {
                allHaveReadingRequest = false;
            }
        }

        return allHaveReadingRequest;
    }

    @Override
    public MethodParameters getMethodParameters(JsonElement object) {
        return new CancelReadingRequestParameters(object);
    }
}
