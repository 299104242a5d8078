/*
 * Adds a picture to one meter reading by opening ReadingDetailsActivity, in a screen mode chosen
 * from a mode argument in the JSON parameters. Camera mode opens image-only editing, and gallery
 * mode opens add-image editing. canBeExecutedForParameters checks for exactly one app parameter
 * with both a meter and a reading, which run relies on. requiredPermissions asks for the camera
 * permission only in camera mode. Parameters arrive either as the subclass built by
 * getMethodParameters or as plain MethodParameters that are wrapped on demand.
 */
package com.lorlebex.pixometer.methods;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.pixometer.ui.readingdetails.views.BaseReadingDetailsFragment;
import com.lorlebex.pixometer.ui.readingdetails.views.ReadingDetailsActivity;

import java.util.List;

public class AddPictureMethod implements MethodRunnable {

    private enum AddPictureMode implements MethodParameters.ModeEnum {
        GALLERY("gallery"),
        CAMERA("camera"),
        /**
         * Passed to getEnumItemForName as the fallback. Its server name is also the default when
         * the mode key is absent.
         */
        UNKNOWN("123");

        private String serverName;

        AddPictureMode(String serverName) {
            this.serverName = serverName;
        }

        public String getServerName() {
            return this.serverName;
        }

        public static AddPictureMode getModeFromServerName(String text) {
            return MethodParameters.getEnumItemForName(AddPictureMode.values(), text, UNKNOWN);
        }
    }

    private static class AddPictureArguments extends MethodParameters {

        private static final String KEY_MODE = "mode";

        protected AddPictureArguments(JsonElement args) {
            super(args);
        }
        protected AddPictureArguments(MethodParameters object) {
            super(object);
        }

        AddPictureMode getMode() {
            // Reads the "mode" key as a String, defaulting to UNKNOWN's own server name.
            return AddPictureMode.getModeFromServerName(getArgValue(KEY_MODE, new TypeToken<String>() {
            }.getType(), AddPictureMode.UNKNOWN.getServerName()));
        }
    }

    private static final String TAG = "AddPictureMethod";

    @Override
    public void run(MethodParameters arguments, List<MethodAppParameters> appParameterList, Context context) {

        final AddPictureArguments args = getAddPictureArguments(arguments);
        AddPictureMode mode = args.getMode();

        // Only the first entry is read; canBeExecutedForParameters allows exactly one.
        final MethodAppParameters appParameters = appParameterList.get(0);

        /* start intent to edit reading */
        if (mode == AddPictureMode.CAMERA) {
            // Meter and reading travel as their string form in the extras. The two branches differ
            // only in READING_MODE, and any other mode starts nothing.
            final Intent intent = new Intent(context, ReadingDetailsActivity.class);
            intent.putExtra("METER", appParameters.getMeter().toString());
            intent.putExtra("READING_MODE", BaseReadingDetailsFragment.INTENT_MODE_IMAGE_ONLY);
            intent.putExtra("READING", appParameters.getReading().toString());
            context.startActivity(intent);
        } else if (mode == AddPictureMode.GALLERY) {
            final Intent intent = new Intent(context, ReadingDetailsActivity.class);
            intent.putExtra("METER", appParameters.getMeter().toString());
            intent.putExtra("READING_MODE", BaseReadingDetailsFragment.INTENT_MODE_ADD_IMAGE);
            intent.putExtra("READING", appParameters.getReading().toString());
            context.startActivity(intent);
        }
    }

    @Override
    public boolean canBeExecutedForParameters(MethodParameters arguments, List<MethodAppParameters> appParameterList) {
        // Rejects empty and multi-item selections.
        if (appParameterList.size() != 1) {
            return false;
        }
        // check meter and reading is present in app parameter
        final MethodAppParameters appParameters = appParameterList.get(0);
        if (appParameters.getReading() == null || appParameters.getMeter() == null) {
            return false;
        }

        return true;
    }

    @Override
    public String[] requiredPermissions(MethodParameters arguments) {
        final AddPictureArguments args = getAddPictureArguments(arguments);
        final AddPictureMode mode = args.getMode();

        // Gallery and unknown modes need no runtime permission, so they get an empty array.
        if (mode == AddPictureMode.CAMERA) {
            return new String[] {Manifest.permission.CAMERA};
        } else {
            return new String[0];
        }
    }

    @Override
    public MethodParameters getMethodParameters(JsonElement object) {
        return new AddPictureArguments(object);
    }

    private AddPictureArguments getAddPictureArguments(MethodParameters arguments) {
        // Reuses already-typed parameters; otherwise wraps the generic ones with the copy
        // constructor.
        if (arguments instanceof AddPictureArguments) {
            return (AddPictureArguments)arguments;
        } else {
            return new AddPictureArguments(arguments);
        }
    }
}
