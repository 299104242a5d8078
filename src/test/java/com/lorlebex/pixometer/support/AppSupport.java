package com.lorlebex.pixometer.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.env.AvailableEnvironments;
import com.lorlebex.pixometer.ui.login.views.LoginActivity;
import com.lorlebex.stubs.backend.BackendServer;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Test support: the stand-in backend with the example seed, the app pointed at it through its own
 * settings, and the user's steps the jobs begin with.
 */
public final class AppSupport {

    public static final String EMAIL = "reader@example.com";
    public static final String PASSWORD = "reader-secret";

    private AppSupport() {
    }

    /** Starts the stand-in backend and points the app at it, as the environment and server dialogs do. */
    public static BackendServer startBackend() throws Exception {
        BackendServer server = BackendServer.start(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
        AvailableEnvironments.getInstance().setActiveEnv(0);
        NetworkPreferences.setServerUrl(server.getUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; background work (AsyncTask, threads) goes on meanwhile. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs a database call off the main thread, where Room allows it, and returns its result. */
    public static <T> T query(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the login screen, types the credentials and taps "Log in". */
    public static Activity logIn(String email, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        View button = login.findViewById(R.id.btnLogin);
        button.performClick();
        return login;
    }
}
