/*
 * Starts BackendServer from the seed file and points the app's active environment and server URL
 * at it. It also offers the user steps and the database lookups that the screen tests build on.
 * waitFor is the one polling loop everything relies on: it idles Robolectric's main looper, checks
 * a condition and sleeps, so background threads can progress between checks. query runs database
 * calls on a separate thread and blocks for the result, because Room by default refuses them on
 * the main thread.
 */
package com.lorlebex.pixometer.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Network;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.env.AvailableEnvironments;
import com.lorlebex.pixometer.ui.login.views.LoginActivity;
import com.lorlebex.stubs.backend.BackendServer;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Test support: the stand-in backend with the example seed, the app pointed at it through its own
 * settings, and the user's steps the jobs begin with.
 */
public final class AppSupport {

    /**
     * Credentials the seeded backend accepts, as logInAndSync's successful login relies on.
     */
    public static final String EMAIL = "reader@example.com";
    public static final String PASSWORD = "reader-secret";
    /** The seed's meters with one counter and with two (tariffs 1 and 2), both in "Haus 1". */
    public static final String SINGLE_TARIFF = "1APA0100000001";
    public static final String DOUBLE_TARIFF = "1APA0100000002";

    private AppSupport() {
    }

    /** Starts the stand-in backend with the example seed. */
    public static BackendServer startSeededBackend() throws Exception {
        // The seed path is relative to the working directory the tests run in, and the file is
        // read as UTF-8 text.
        return BackendServer.start(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
    }

    /** Starts the stand-in backend and points the app at it, as the environment and server dialogs do. */
    public static BackendServer startBackend() throws Exception {
        BackendServer server = startSeededBackend();
        // Environment index 0 is made active and then the server's URL is stored, so later network
        // calls go to this local server.
        AvailableEnvironments.getInstance().setActiveEnv(0);
        NetworkPreferences.setServerUrl(server.getUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; background work (AsyncTask, threads) goes on meanwhile. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is twenty seconds. A condition already true on entry returns after one idle
        // and no sleep.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling runs every due main-looper task before the check. Callers pass a condition of
            // true just to get one such idle after a click.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop and the test.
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
            // Each call gets a new single-thread executor. get blocks until the Callable ends and
            // wraps anything it throws, which is rethrown unchecked.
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
        // The click only starts the login; callers that need the outcome wait for it, as
        // logInAndSync does.
        button.performClick();
        return login;
    }

    /**
     * Logs in on the login screen and waits until the sync that follows has filled the database with
     * the seed and ended; returns the login screen, which then shows the account.
     */
    public static Activity logInAndSync() {
        Activity login = logIn(EMAIL, PASSWORD);
        // Login counts as done once AccountManager reports it. The sync counts as filled once the
        // database holds the seed's three requests, and then waitForSyncEnd waits for the sync to
        // stop so it does not outlive this step.
        waitFor("login", () -> AccountManager.sharedInstance().isLoggedIn());
        waitFor("sync", () -> query(() -> DatabaseManager.instance().getReadingRequestsCount()) == 3);
        waitForSyncEnd();
        return login;
    }

    /** Waits until a running sync ends (one runs at a time: one left running would block the next). */
    public static void waitForSyncEnd() {
        waitFor("the synchronisation to end", () -> !Network.syncing.getValue());
    }

    /** The app's meter with the meter id (as on its barcode). */
    public static MeterModel meter(String meterId) {
        // get(0) throws when no meter has that barcode, so an unknown id surfaces as a
        // RuntimeException from query.
        return query(() -> DatabaseManager.instance().getMetersFromBarcode(meterId).get(0));
    }

    /** The app's readings of the meter. */
    public static List<ReadingModel> readings(MeterModel meter) {
        return query(() -> DatabaseManager.instance().getReadingsForMeter(meter));
    }

    /** The app's first request for the meter. */
    public static ReadingRequestModel request(MeterModel meter) {
        // Only the first of the meter's requests is returned.
        return query(() -> DatabaseManager.instance().getReadingRequestsForMeter(meter).get(0));
    }

    /** The app's request for the meter at the path ("/meters/N/"). */
    public static ReadingRequestModel request(String meterPath) {
        return query(() -> {
            for (ReadingRequestModel r : DatabaseManager.instance().getReadingRequests()) {
                // The match is on the end of the meter URL, so "/meters/1/" does not match
                // "/meters/11/" but does match any host prefix. The result is null when no request
                // matches.
                if (r.getMeter() != null && r.getMeter().endsWith(meterPath)) {
                    return r;
                }
            }
            return null;
        });
    }
}
