/*
 * Checks the server choice on the login screen. Picking an environment from the list updates
 * NetworkPreferences. A custom URL entered in the dialog reached through five taps replaces the
 * server URL. The next login goes to that custom server. The backend is started but not made the
 * server setting, so only the dialogs can point the app at it.
 */
package com.lorlebex.pixometer.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.login.views.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServerChoiceTest extends BackendTest {
    public ServerChoiceTest() {
        super(LOG_OUT);
    }

    /** Starts the backend without pointing the app at it: the test chooses the server on the login screen. */
    @Override
    @Before
    public void startBackend() throws Exception {
        // Overrides the inherited start and assigns the inherited server field, leaving the URL
        // setting as the test's dialogs will set it.
        server = AppSupport.startSeededBackend();
    }

    @Test
    public void chosenOperatorAndCustomServerAreWhatTheNextLoginUses() {
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // No environment is active until the user picks one.
        assertNull(AvailableEnvironments.getInstance().getActiveEnv());

        login.findViewById(R.id.chooseEnv).performClick();
        AlertDialog environments = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking list position 1 selects environment index 1, which the next lines read back
        // from the preferences.
        environments.getListView().performItemClick(null, 1, 1);
        assertEquals(1, NetworkPreferences.getEnv());
        assertEquals("MITNETZ", AvailableEnvironments.getInstance().getActiveEnv().getName());
        assertEquals("https://mia.grid-operator-b.example/", NetworkPreferences.getServerUrl());

        View scrollView = login.findViewById(R.id.scrollView);
        // Five ACTION_UP touches on the scroll view open a dialog whose neutral button leads to
        // the custom-server dialog.
        for (int i = 0; i < 5; i++) {
            scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idling lets the custom-server dialog show, so getLatestDialog returns it rather than the
        // previous one.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog custom = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.editText(custom).setText(server.getUrl());
        custom.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The URL typed is stored unchanged as the server setting.
        assertEquals(server.getUrl(), NetworkPreferences.getServerUrl());

        AppSupport.logIn(AppSupport.EMAIL, AppSupport.PASSWORD);
        AppSupport.waitFor("login at the custom server", () -> AccountManager.sharedInstance().isLoggedIn());
        // Logging in at the custom URL leaves the environment index chosen earlier in place.
        assertEquals(1, NetworkPreferences.getEnv());
    }
}
