/*
 * Checks the settings screen. One test opens it from the main activity's navigation menu and reads
 * the summaries of the list preferences. It then changes three of them through choose and checks
 * the values that the Preferences and NetworkPreferences getters return. The other test opens the
 * settings while logged out and checks that five taps on the version entry bring up a server
 * dialog whose first item sets the server URL. choose idles the main looper so the dialog exists
 * before the click and the choice is applied before the assertions.
 */
package com.lorlebex.pixometer.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.google.android.material.navigation.NavigationView;
import com.lorlebex.meterreading.BarcodeFormat;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;
import com.lorlebex.pixometer.ui.settings.views.SettingsActivity;
import com.lorlebex.pixometer.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends BackendTest {
    public SettingsTest() {
        super(LOG_OUT);
    }

    @Test
    public void changesAreShownAndReadWhereTheyAreUsed() throws Exception {
        AppSupport.logInAndSync();
        // The activity is built and set up directly, and the navigation menu item is performed
        // instead of tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        SettingsActivity settings = Screens.startNext(main);

        Preference speechRate = settings.getFragment().findPreference("meter_reading_result_speech_rate");
        // The starting summaries show the values held before the test changes anything.
        assertEquals("Fast", speechRate.getSummary().toString());
        assertEquals("When opened", settings.getFragment().findPreference("cellular_image_download").getSummary().toString());

        choose(settings.getFragment().findPreference("meter_reading_result_speech_rate"), 0, false);
        assertEquals("Slow", speechRate.getSummary().toString());
        // Position 0 in the speech rate list shows Slow, and getSpeechRate reads it back as 1.0f;
        // the delta of 0 requires an exact match.
        assertEquals(1.0f, Preferences.getSpeechRate(), 0f);

        choose(settings.getFragment().findPreference("cellular_image_download"), 1, false);
        // Position 1 of the image download list stores never.
        assertEquals("never", NetworkPreferences.getMobileImageDownload());

        // The barcode formats are a multiple choice. The position clicked is AZTEC's ordinal,
        // which requires the list to be in enum order; the click unticks it and OK confirms.
        choose(settings.getFragment().findPreference("barcode_reading_format"), BarcodeFormat.AZTEC.ordinal(), true);
        // One format fewer than the enum holds means all formats were ticked before and only AZTEC
        // was removed.
        assertEquals(BarcodeFormat.values().length - 1, Preferences.getBarcodeFormats(settings).size());
        assertFalse(Preferences.getBarcodeFormats(settings).contains(BarcodeFormat.AZTEC));
    }

    @Test
    public void fiveTapsOnTheVersionOpenTheServerDialogWhileLoggedOut() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The dialog from before the taps is kept so that the check below proves a new dialog
        // opened.
        Dialog before = ShadowDialog.getLatestDialog();
        Preference version = settings.getFragment().findPreference("text_version");
        for (int i = 0; i < 5; i++) {
            version.performClick();
        }
        assertNotSame(before, ShadowDialog.getLatestDialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("https://meter-service.example/", NetworkPreferences.getServerUrl());
    }

    /** Taps the preference and picks the item at the position in its dialog (and OK for a multiple choice). */
    private static void choose(Preference preference, int position, boolean multiple) {
        preference.performClick();
        // Idling the main looper runs what the click queued, so the latest dialog is this
        // preference's dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row at the position is passed as the view, and the position doubles as the row id.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(position), position, position);
        if (multiple) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The second idle lets the choice reach the preference before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
