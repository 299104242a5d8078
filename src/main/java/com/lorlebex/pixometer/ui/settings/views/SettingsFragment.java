package com.lorlebex.pixometer.ui.settings.views;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lorlebex.meterreading.BarcodeFormat;
import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.env.dialog.SelectServerDialog;
import com.lorlebex.pixometer.utils.Preferences;
import com.lorlebex.pixometer.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Preference screen. Each bound preference gets a summary that follows its value.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    private final static String KEY_MANUAL_CAPTURE_TIMEOUT = "manual_capture_timeout";

    public SettingsFragment() {
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);

        // Load the stored preference from SharedPreferences
        String preferenceStringTimeout = String.valueOf(Preferences.getManualCaptureTimeout());
        // setValue stores the timeout from Preferences. It must come before the binding below,
        // which reads the stored string.
        ListPreference lp = findPreference(KEY_MANUAL_CAPTURE_TIMEOUT);
        if (lp != null) {
            lp.setValue(preferenceStringTimeout);
        }

        // Load the stored preference from SharedPreferences
        bindPreferenceSummaryToValue(findPreference("meter_reading_result_speech_rate"));
        bindPreferenceSummaryToValue(findPreference("meter_reading_video_zoom"));
        bindPreferenceSummaryToValue(findPreference(KEY_MANUAL_CAPTURE_TIMEOUT));
        bindPreferenceSummaryToValue(findPreference("meter_reading_image_quality"));
        bindPreferenceSummaryToValue(findPreference("cellular_image_download"));

        // The barcode entries are built only when the resource defines that key.
        if (findPreference("barcode_reading_format") != null) {
            initBarcodeSetting();
        }

        // Version button
        Preference currentAppVersion = findPreference("text_version");
        if (currentAppVersion != null && getContext() != null) {
            currentAppVersion.setSummary(Utils.getCurrentAppVersion());
            new SelectServerDialog(getContext(), AccountManager.sharedInstance(), currentAppVersion);
        }

    }

    /**
     * Entries show enum names with "_" turned into "-", e.g. "A_B" becomes "A-B". Values are the
     * string values, as Preferences.setBarcodeFormats stores them.
     */
    private void initBarcodeSetting() {
        final BarcodeFormat[] barcodeFormats = BarcodeFormat.values();

        List<CharSequence> formatNames = new ArrayList<>();
        List<CharSequence> formatValues = new ArrayList<>();

        for (BarcodeFormat barcodeFormat : barcodeFormats) {
            formatNames.add(barcodeFormat.name().replace("_", "-").toUpperCase());
            formatValues.add(barcodeFormat.getStringValue());
        }
        MultiSelectListPreference multiSelectBarcode = findPreference("barcode_reading_format");
        if (multiSelectBarcode != null) {
            multiSelectBarcode.setEntries(formatNames.toArray(new CharSequence[0]));
            multiSelectBarcode.setEntryValues(formatValues.toArray(new CharSequence[0]));
            bindPreferenceBarcodeSummaryToValue(getActivity(), multiSelectBarcode);
        }
    }

    /**
     * The initial summary comes from Preferences.getBarcodeFormats, not from the preference's own
     * stored set.
     */
    private static void bindPreferenceBarcodeSummaryToValue(Context context, Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        // Trigger the preference change listener manually to update the summary
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                Preferences.getBarcodeFormats(context).toString());

    }

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = (preference, value) -> {
        // For the multi-select preference the value is a set. Its string form is used.
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            // An unknown or empty value gives -1, which clears the summary.
            int index = listPreference.findIndexOfValue(stringValue);

            // Set the summary to reflect the new value.
            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);

        } else if (Objects.equals(preference.getKey(), "barcode_reading_format")) {
            // The summary is the set's string form, with "_" turned into "-" and upper-cased.
            preference.setSummary(stringValue.replace("_", "-").toUpperCase());
        } else {
            // For all other preferences, set the summary to the value's
            // simple string representation.
            preference.setSummary(stringValue);
        }
        // Returning true accepts the change, so it is persisted.
        return true;
    };

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method. The exact display format is
     * dependent on the type of preference.
     *
     * @see #sBindPreferenceSummaryToValueListener
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        // Each bound key must be stored as a String, since getString throws ClassCastException
        // otherwise. An absent key reads as "".
        if (preference != null) {
            // Set the listener to watch for value changes.
            preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

            // Trigger the listener immediately with the preference's
            // current value.
            sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                    PreferenceManager
                            .getDefaultSharedPreferences(preference.getContext())
                            .getString(preference.getKey(), ""));
        }
    }
}
