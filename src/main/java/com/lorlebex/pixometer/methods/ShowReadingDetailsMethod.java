/*
 * Opens the reading details screen for one meter, chosen by a mode argument read from the method's
 * JSON parameters. In show mode it starts ReadingDetailsActivity with the meter and the reading,
 * serialised with toString, as intent extras. Edit mode only logs an error, and any other mode
 * does nothing. canBeExecutedForParameters admits exactly one entry and, for each mode, requires
 * the objects run reads from that entry.
 */
package com.lorlebex.pixometer.methods;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.pixometer.ui.readingdetails.views.BaseReadingDetailsFragment;
import com.lorlebex.pixometer.ui.readingdetails.views.ReadingDetailsActivity;

import java.util.List;

public class ShowReadingDetailsMethod implements MethodRunnable {
    private static final String TAG = ShowReadingDetailsMethod.class.getName();

    @Override
    public void run(MethodParameters methodParameters, @NonNull List<MethodAppParameters> methodAppParameters, Context context) {
        ShowReadingDetailsArguments args = getShowReadingDetailsArguments(methodParameters);

        ReadingDetailsMode mode = args.getMode();
        MethodAppParameters params = methodAppParameters.get(0);
        if (mode == ReadingDetailsMode.SHOW) {
            ReadingModel reading = params.getReading();
            Intent intent = new Intent(context, ReadingDetailsActivity.class);
            // getMeter is dereferenced without a check; canBeExecutedForParameters requires a
            // meter for every mode it accepts.
            intent.putExtra("METER", params.getMeter().toString());
            // The reading extras and the show mode flag are added only when a reading exists.
            // canBeExecutedForParameters already requires a reading for show mode.
            if (reading != null) {
                intent.putExtra("READING", reading.toString());
                intent.putExtra("READING_MODE", BaseReadingDetailsFragment.INTENT_MODE_SHOW_READING);
            }
            context.startActivity(intent);
        } else if (mode == ReadingDetailsMode.EDIT) {
            Log.e(TAG, "Mode EDIT not yet implemented");
        }
    }

    @Override
    public boolean canBeExecutedForParameters(MethodParameters methodParameters, @NonNull List<MethodAppParameters> methodAppParameters) {
        ShowReadingDetailsArguments args = getShowReadingDetailsArguments(methodParameters);
        ReadingDetailsMode mode = args.getMode();
        // A list with zero entries or several entries is rejected for every mode.
        if (methodAppParameters.size() != 1) return false;

        MethodAppParameters params = methodAppParameters.get(0);
        if (mode == ReadingDetailsMode.EDIT) {
            return (params.getMeter() != null);
        }
        if (mode == ReadingDetailsMode.SHOW) {
            return ((params.getReading() != null) && (params.getMeter() != null));
        }
        // UNKNOWN, which a missing mode resolves to, is never executable.
        return false;
    }

    @Override
    public MethodParameters getMethodParameters(JsonElement data) {
        return new ShowReadingDetailsArguments(data);
    }

    private ShowReadingDetailsArguments getShowReadingDetailsArguments(MethodParameters methodParameters) {
        // Reuses typed parameters or rewraps generic ones, so getMode can read the mode key.
        return (methodParameters instanceof ShowReadingDetailsArguments) ? (ShowReadingDetailsArguments) methodParameters : new ShowReadingDetailsArguments(methodParameters);
    }

    private static class ShowReadingDetailsArguments extends MethodParameters {
        private static final String KEY_MODE = "mode";

        protected ShowReadingDetailsArguments(JsonElement data) {
            super(data);
        }

        protected ShowReadingDetailsArguments(MethodParameters parent) {
            super(parent);
        }

        ReadingDetailsMode getMode() {
            // A missing mode falls back to UNKNOWN's server name.
            String modeName = getArgValue(KEY_MODE, new TypeToken<String>(){}.getType(), ReadingDetailsMode.UNKNOWN.getServerName());
            return ReadingDetailsMode.getReadingModeFromServerName(modeName);
        }
    }

    /**
     * Maps the mode argument string to a constant, with UNKNOWN as the fallback passed to
     * getEnumItemForName.
     */
    private enum ReadingDetailsMode implements MethodParameters.ModeEnum {
        EDIT("edit"),
        SHOW("show"),
        UNKNOWN("123");

        private String serverName;

        ReadingDetailsMode(String serverName) {
            this.serverName = serverName;
        }

        @Override
        public String getServerName() {
            return serverName;
        }

        public static ReadingDetailsMode getReadingModeFromServerName(String serverName) {
            return MethodParameters.getEnumItemForName(ReadingDetailsMode.values(), serverName, ReadingDetailsMode.UNKNOWN);
        }
    }
}
