/*
 * Marks the single meter of a reading request as removed after the user confirms. On confirmation
 * it sets a removed flag in the request's custom data and builds a manual reading of zero for each
 * OBIS code of the meter. It then sets the request status to success and writes the reading and
 * the request together through insertReadingAndUpdateReadingRequest. Synchronization is requested
 * only when both returned ids are positive. canBeExecutedForParameters allows exactly one entry
 * that has both a request and a meter, and run relies on this by reading only the first entry.
 */
package com.lorlebex.pixometer.methods;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
import com.lorlebex.tools.ArrayUtils;

import java.util.List;

import org.joda.time.DateTime;

public class RemoveMeterMethod implements MiaStatusChangingMethod {
    private static final String TAG = RemoveMeterMethod.class.getSimpleName();

    @Override
    public void run(MethodParameters methodParameters, List<MethodAppParameters> methodAppParameters, Context context) {
        MethodAppParameters params = methodAppParameters.get(0);
        ReadingRequestModel request = params.getReadingRequest();
        MeterModel meter = params.getMeter();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The cancel label sits on the positive button and the confirming action on the negative
        // button, so the removal runs only from the negative button.
        builder.setTitle(R.string.dialog_title_meter_removal)
                .setMessage(R.string.dialog_message_meter_removal)
                .setPositiveButton(android.R.string.cancel, null)
                .setNegativeButton(R.string.button_meter_removed, (dialog, which) -> {
                    DatabaseUI dbUi = DatabaseManager.instance();
                    String userEmail = AccountManager.sharedInstance().getUserEmail();
                    DateTime now = new DateTime();

                    MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(request);
                    // When no custom data can be built, the error is only logged; the zero reading
                    // and the status change still go ahead.
                    if (customData == null) {
                        Log.e(TAG, "Could not mark meter as removed as CustomData has invalid format");
                    } else {
                        customData.setMeterRemoved(true);
                    }

                    // Create a manual reading with the value 0 for every OBIS code of the meter.
                    ReadingModel reading = new ReadingModel();
                    reading.setMeter(meter.getUrl());
                    for (String obis: meter.getObisCodes()) {
                        ReadingModel.Result result = new ReadingModel.Result();
                        result.setObis(obis);
                        result.setAppliedMethod(ReadingModel.Result.AppliedMethod.MANUAL);
                        // Zero fraction digits with the value "0" record a whole-number zero for
                        // each code. A meter with no OBIS codes yields a reading with no results.
                        result.setProvidedFractionDigits(0);
                        result.setValue("0");
                        reading.addResult(result);
                    }

                    // One timestamp is used for the created, modified and reading dates, and the
                    // reading is flagged as having local changes.
                    reading.setModified(now);
                    reading.setCreated(now);
                    reading.setReadingDate(now);
                    reading.setApplyingPerson(userEmail);
                    reading.setLocalChanges(true);

                    changeStatus("success", request);
                    dbUi.insertReadingAndUpdateReadingRequest(reading, request, result -> {
                        if (result != null) {
                            long[] idArray = ArrayUtils.toPrimitive(result);
                            // The result is read as two ids at index 0 and 1. A non-positive id
                            // means a row was not written, so synchronization is skipped and an
                            // error is logged. A null result also skips synchronization, without a
                            // log.
                            if (idArray[0] <= 0 || idArray[1] <= 0) {
                                Log.e(TAG, "ReadingRequest could not be updated in database");
                            } else {
                                SynchronizationHelper.requestSynchronization(context.getApplicationContext());
                            }
                        }
                    });
                });
        builder.create().show();
    }

    @Override
    public boolean canBeExecutedForParameters(MethodParameters methodParameters, List<MethodAppParameters> methodAppParameters) {
        if (methodAppParameters.size() != 1) return false;

        MethodAppParameters params = methodAppParameters.get(0);
        return ((params.getReadingRequest() != null) && (params.getMeter() != null));
    }

    @Override
    public MethodParameters getMethodParameters(JsonElement data) {
        return new RemoveMeterParameters(data);
    }

    private static class RemoveMeterParameters extends MethodParameters {
        RemoveMeterParameters(MethodParameters parent) {
            super(parent);
        }

        RemoveMeterParameters(JsonElement data) {
            super(data);
        }
    }
}
