/*
 * Opens MakeAppointmentFragment for one or more selected reading requests. It passes their URLs
 * and a retry timeout read from the method arguments. canBeExecutedForParameters requires every
 * selected item to carry a reading request, which run relies on when it reads each URL.
 */
package com.lorlebex.pixometer.methods;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.pixometer.ui.appointments.views.MakeAppointmentFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class AppointmentMethod implements MethodRunnable {


    public static class AppointmentParameters extends MethodParameters {
        /**
         * 6.5 days: 6 × 86,400,000 + 12 × 3,600,000 = 561,600,000 ms.
         */
        public static final long DEFAULT_RETRY_QR_CODE_TIMEOUT = AlarmManager.INTERVAL_DAY * 6 + AlarmManager.INTERVAL_HOUR * 12;
        static final String KEY_RETRY_QR_CODE = "time_before_retry";

        AppointmentParameters(JsonElement args) {
            super(args);
        }
        protected AppointmentParameters(MethodParameters object) {
            super(object);
        }

        public long getRetryTimeoutMillis() {
            // Reads "time_before_retry" as a Long, with DEFAULT_RETRY_QR_CODE_TIMEOUT given as the
            // default value.
            return getArgValue(KEY_RETRY_QR_CODE, new TypeToken<Long>() {}.getType(), DEFAULT_RETRY_QR_CODE_TIMEOUT);
        }

    }

    @Override
    public void run(MethodParameters methodParameters, List<MethodAppParameters> appParameterList, Context context) {

        // add multiple items for multi select method
        final ArrayList<String> urls = new ArrayList<>(appParameterList.size());
        // The URLs keep the order of appParameterList.
        for (MethodAppParameters appParameters : appParameterList) {
            urls.add(appParameters.getReadingRequest().getUrl());
        }
        final Bundle arguments = new Bundle();
        arguments.putStringArrayList("readingRequestUrls", urls);
        arguments.putLong("secondQrCodeTimeout",getAppointmentArguments(methodParameters).getRetryTimeoutMillis());

        FragmentActivity.showActivity(context, MakeAppointmentFragment.class, arguments);
    }

    @Override
    public boolean canBeExecutedForParameters(MethodParameters methodParameters, List<MethodAppParameters> appParameterList) {
        // check all meters for a reading request
        for (MethodAppParameters p : appParameterList) {
            // An empty list passes, since no item lacks a reading request.
            if (p.getReadingRequest() == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public MethodParameters getMethodParameters(JsonElement object) {
        return new AppointmentParameters(object);
    }

    private AppointmentParameters getAppointmentArguments(MethodParameters arguments) {
        if (arguments instanceof AppointmentParameters) {
            return (AppointmentParameters)arguments;
        } else {
            return new AppointmentParameters(arguments);
        }
    }
}
