/*
 * Opens a notes screen for one reading request. The mode read from the JSON arguments picks either
 * CustomerRequestFragment or LewNotesFragment, both hosted by FragmentActivity. The request's URL
 * goes into a Bundle under "url", and the fragment class and Bundle travel as intent extras.
 * canBeExecutedForParameters rejects the unknown mode, any selection other than exactly one item,
 * and an item without a reading request, which run relies on.
 */
package com.lorlebex.pixometer.methods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.pixometer.ui.customerrequests.views.CustomerRequestFragment;
import com.lorlebex.pixometer.ui.lewnotes.views.LewNotesFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import java.util.List;

public class CustomerNotesMethod implements MethodRunnable {

    private enum NotesMode implements MethodParameters.ModeEnum {
        WESTNETZ("westnetz"),
        LEW("LEW"),
        /**
         * Passed to getEnumItemForName as the fallback and used as the default mode.
         * canBeExecutedForParameters refuses it, and run starts nothing for it.
         */
        UNKNOWN("123");

        private String serverName;

        NotesMode(String serverName) {
            this.serverName = serverName;
        }

        public String getServerName() {
            return this.serverName;
        }

        public static NotesMode getModeFromServerName(String text) {
            return MethodParameters.getEnumItemForName(NotesMode.values(), text, UNKNOWN);
        }
    }

    private static class CustomerNotesParameters extends MethodParameters {

        private static final String KEY_MODE = "mode";

        protected CustomerNotesParameters(JsonElement args) {
            super(args);
        }
        protected CustomerNotesParameters(MethodParameters object) {
            super(object);
        }

        NotesMode getMode() {
            // Reads "mode" as a String, defaulting to UNKNOWN's own server name.
            return NotesMode.getModeFromServerName(getArgValue(KEY_MODE, new TypeToken<String>() {
            }.getType(), NotesMode.UNKNOWN.getServerName()));
        }
    }

    @Override
    public void run(MethodParameters arguments, List<MethodAppParameters> appParameterList, Context context) {

        // Fails fast, since both branches build an Intent and start an activity from the context.
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }

        CustomerNotesParameters args = getCustomerNotesArguments(arguments);
        NotesMode mode = args.getMode();


        if (mode == NotesMode.WESTNETZ) {
            // start fragment for customer request notes
            final Bundle arguments2 = new Bundle();
            // Uses the only selected item; canBeExecutedForParameters ensures it exists and has a
            // reading request.
            arguments2.putString("url", appParameterList.get(0).getReadingRequest().getUrl());
            final Intent intent = new Intent(context, FragmentActivity.class);
            intent.putExtra("FRAGMENT", CustomerRequestFragment.class);
            intent.putExtra("BUNDLE", arguments2);
            context.startActivity(intent);
        } else if (mode == NotesMode.LEW) {

            final Bundle arguments3 = new Bundle();
            arguments3.putString("url", appParameterList.get(0).getReadingRequest().getUrl());
            final Intent intent2 = new Intent(context, FragmentActivity.class);
            intent2.putExtra("FRAGMENT", LewNotesFragment.class);
            intent2.putExtra("BUNDLE", arguments3);
            context.startActivity(intent2);
        }
    }

    @Override
    public boolean canBeExecutedForParameters(MethodParameters arguments, List<MethodAppParameters> appParameterList) {
        CustomerNotesParameters args = getCustomerNotesArguments(arguments);
        NotesMode mode = args.getMode();

        // Checked first, so an unknown mode is refused whatever the selection.
        if (mode == NotesMode.UNKNOWN) {
            return false;
        }

        if (appParameterList.size() != 1) {
            return false;
        }

        if (appParameterList.get(0).getReadingRequest() == null) {
            return false;
        }

        return true;
    }

    @Override
    public MethodParameters getMethodParameters(JsonElement object) {
        return new CustomerNotesParameters(object);
    }

    private CustomerNotesParameters getCustomerNotesArguments(MethodParameters arguments) {
        // Reuses already-typed parameters; otherwise wraps the generic ones with the copy
        // constructor.
        if (arguments instanceof CustomerNotesParameters) {
            return (CustomerNotesParameters)arguments;
        } else {
            return new CustomerNotesParameters(arguments);
        }
    }
}
