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
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Network;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.ui.login.views.LoginActivity;
import com.lorlebex.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ServerChoiceTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        AppSupport.waitFor("the synchronisation to end", () -> !Boolean.TRUE.equals(Network.syncing.getValue()));
        AccountManager.sharedInstance().logout();
        server.stop();
    }

    @Test
    public void chosenOperatorAndCustomServerAreWhatTheNextLoginUses() {
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        assertNull(AvailableEnvironments.getInstance().getActiveEnv());

        login.findViewById(R.id.chooseEnv).performClick();
        AlertDialog environments = (AlertDialog) ShadowDialog.getLatestDialog();
        environments.getListView().performItemClick(null, 1, 1);
        assertEquals(1, NetworkPreferences.getEnv());
        assertEquals("MITNETZ", AvailableEnvironments.getInstance().getActiveEnv().getName());
        assertEquals("https://mia.grid-operator-b.example/", NetworkPreferences.getServerUrl());

        View scrollView = login.findViewById(R.id.scrollView);
        for (int i = 0; i < 5; i++) {
            scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog custom = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(custom.getWindow().getDecorView()).setText(server.getUrl());
        custom.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.getUrl(), NetworkPreferences.getServerUrl());

        AppSupport.logIn(AppSupport.EMAIL, AppSupport.PASSWORD);
        AppSupport.waitFor("login at the custom server", () -> AccountManager.sharedInstance().isLoggedIn());
        assertEquals(1, NetworkPreferences.getEnv());
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
