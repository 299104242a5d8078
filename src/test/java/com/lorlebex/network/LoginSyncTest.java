/*
 * Drives login, sync, upload and logout end to end through the real activities, AccountManager,
 * SynchronizationHelper and DatabaseManager, against the seeded backend in the server field
 * inherited from BackendTest. Each test starts with AppSupport.logIn or logInAndSync. It then acts
 * on a screen or changes the server's data, and polls with AppSupport.waitFor until the effect
 * shows in the views, the local database or the server's stored items. Database reads are wrapped
 * in AppSupport.query, and the app and db fields are fetched once for each test instance.
 */
package com.lorlebex.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.network.service.ApplicationRunningAlarm;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.utils.MiaUtils;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;

/**
 * Log in and synchronise through the screens and the app's own network code, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSyncTest extends BackendTest {
    /**
     * The Robolectric application, used for string resources, the files directory and the alarm
     * and notification services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The shared DatabaseManager singleton; tests read it only through AppSupport.query.
     */
    private final DatabaseManager db = DatabaseManager.instance();
    /**
     * Returns the view's current text; fails with a ClassCastException if the id names a view that
     * is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Dialog counterpart of the helper above, used for the alert's title and message views.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Renames the street of the second building on the server and returns the building's URL. */
    private String changeBuildingOnServer() {
        JsonObject street = new JsonObject();
        street.addProperty("street", "Neue Strasse");
        // Returns the url field of the server's answer, which is the key localStreet later looks
        // the building up by in the local database.
        return server.changeItem(server.getUrl() + "api/v2/buildings/2/", street).get("url").getAsString();
    }

    private String localStreet(String buildingUrl) {
        // Throws a NullPointerException if the building is not yet stored locally, so callers only
        // use it after a sync.
        return AppSupport.query(() -> db.getBuilding(buildingUrl)).getStreet();
    }

    @Test
    public void logInShowsTheAccountScreenThenRefreshAndLogOut() {
        Activity login = AppSupport.logInAndSync();
        // The account screen counts as shown once the upload button is visible, and the login
        // button is hidden at that point.
        AppSupport.waitFor("account screen", () -> login.findViewById(R.id.upload).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.findViewById(R.id.btnLogin).getVisibility());
        // The counters read "0" right after a sync that stored buildings and meters, so they count
        // only items still waiting for upload; the upload test below sees the readings counter go
        // 1 then 0.
        for (int counter : new int[]{R.id.buildings, R.id.meters, R.id.images, R.id.readings, R.id.requests}) {
            assertEquals("0", text(login, counter));
        }

        // The token is captured before the refresh so the wait below can tell that a different one
        // was stored.
        String token = AccountManager.sharedInstance().getApiToken();
        ((EditText) login.findViewById(R.id.etPassword)).setText(AppSupport.PASSWORD);
        // The refresh sends the password typed into etPassword just above and leaves a sync
        // running afterwards, which is why the test waits for both the new token and the sync's
        // end.
        login.findViewById(R.id.btnRefreshToken).performClick();
        AppSupport.waitFor("new token", () -> !token.equals(AccountManager.sharedInstance().getApiToken()));
        // Waiting for the sync's end keeps it from overlapping the logout below.
        AppSupport.waitForSyncEnd();

        login.findViewById(R.id.btnLogout).performClick();
        // Logout asks for confirmation first, and the positive button confirms it.
        Screens.dialogOn(login).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSupport.waitFor("login form", () -> login.findViewById(R.id.btnLogin).getVisibility() == View.VISIBLE);
        assertFalse(AccountManager.sharedInstance().isLoggedIn());
        // Logging out also empties the local database, so no buildings remain.
        assertEquals(0, (int) AppSupport.query(db::getBuildingsCount));
    }

    @Test
    public void aWrongPasswordOrAnUnknownAccountShowsTheError() {
        Activity login = AppSupport.logIn(AppSupport.EMAIL, "wrong-secret");
        AlertDialog dialog = Screens.dialogOn(login);
        assertEquals(app.getString(R.string.dialog_title_login_error), text(dialog, androidx.appcompat.R.id.alertTitle));
        // The dialog shows the server's own error text under the app's login-error title.
        assertEquals("The password is wrong.", text(dialog, android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dismiss handling run, which clears the password field
        // and shows the login form again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(login, R.id.etPassword));
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());

        // A second LoginActivity is used for the unknown account, which gets a different title
        // from the wrong-password case.
        Activity again = AppSupport.logIn("nobody@example.com", AppSupport.PASSWORD);
        assertEquals(app.getString(R.string.error_title_account_does_not_exist), text(Screens.dialogOn(again), androidx.appcompat.R.id.alertTitle));
        assertFalse(AccountManager.sharedInstance().isLoggedIn());
    }

    @Test
    public void theSyncAfterLogInFillsTheDatabaseAndTheBuildingsList() {
        AppSupport.logInAndSync();
        // The counts match the seeded backend: one tour, two buildings, three meters and one
        // reading already on the server.
        assertEquals(1, (int) AppSupport.query(db::getToursCount));
        assertEquals(2, (int) AppSupport.query(db::getBuildingsCount));
        assertEquals(3, (int) AppSupport.query(db::getMetersCount));
        assertEquals(1, (int) AppSupport.query(db::getReadingsCount));

        // The buildings list is opened through Screens with the same count of 2 that the database
        // reports above.
        Screens.openBuildings(2);
    }

    @Test
    public void aSavedReadingIsUploadedWithItsImageByTheNextSync() throws Exception {
        Activity login = AppSupport.logInAndSync();
        MeterModel meter = AppSupport.query(() -> db.getMeterWithUrl(server.getUrl() + "api/v2/meters/1/"));
        // The seeded meter's reading request is later marked "success" and saved together with the
        // new reading.
        ReadingRequestModel request = AppSupport.query(() -> db.getReadingRequestForMeter(meter));

        // saved as the reading screen saves it: reading with its image, request "success"
        File image = new File(app.getFilesDir(), "reading.jpg");
        // These bytes are compared, byte for byte, with what the server stores for the uploaded
        // image.
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        Files.write(image.toPath(), bytes);
        ImageMetaModel meta = new ImageMetaModel();
        meta.setImagePath(image.getPath());
        // Both the image meta and the reading carry local changes, which is what the counters show
        // and the next sync uploads.
        meta.setLocalChanges(true);
        ReadingModel reading = new ReadingModel();
        reading.setMeter(meter.getUrl());
        reading.setMeterId(meter.getId());
        reading.setReadingDate(DateTime.now());
        reading.addResult(new ReadingModel.Result("1-1:1.8.0", "004711.0"));
        reading.addImageMeta(meta);
        reading.setLocalChanges(true);
        // The status is changed before the combined insert so that the request is stored as
        // "success" in the same call as the reading.
        MiaUtils.changeStatus("success", request);
        AppSupport.query(() -> db.insertReadingAndUpdateReadingRequest(reading, request));
        // Before any sync, the new reading and its image each raise their counter to 1.
        AppSupport.waitFor("counters", () -> text(login, R.id.readings).equals("1") && text(login, R.id.images).equals("1"));

        SynchronizationHelper.requestSynchronization(app);
        // The server already holds the one seeded reading, so a size of 2 means the upload arrived
        // and index 1 is the new item.
        AppSupport.waitFor("upload", () -> server.getItems("readings").size() == 2);
        JsonObject uploaded = server.getItems("readings").get(1);
        assertEquals(meter.getUrl(), uploaded.get("meter").getAsString());
        assertEquals("004711.0", uploaded.getAsJsonArray("results").get(0).getAsJsonObject().get("value").getAsString());
        // The image URL is taken from the uploaded reading's first image meta, and the server
        // returns the bytes it stored for it.
        String imageUrl = uploaded.getAsJsonArray("image_metas").get(0).getAsJsonObject().get("image").getAsString();
        assertArrayEquals(bytes, server.getImageBytes(imageUrl));
        // The request is linked to the uploaded reading only after the reading itself exists on
        // the server, so this is polled rather than asserted at once.
        AppSupport.waitFor("request", () -> uploaded.get("url").equals(server.getItems("reading_requests").get(0).get("reading")));
        assertEquals("success", server.getItems("reading_requests").get(0).get("status").getAsString());
        // Once uploaded, nothing is pending, and both counters fall back to 0.
        AppSupport.waitFor("counters", () -> text(login, R.id.readings).equals("0") && text(login, R.id.images).equals("0"));
    }

    @Test
    public void aChangeOnTheServerArrivesWithTheSyncWhileTheAppRuns() throws Exception {
        AppSupport.logInAndSync();
        String building = changeBuildingOnServer();

        // Sending the alarm's PendingIntent directly acts as if the alarm had fired, and the sync
        // it starts fetches the renamed street.
        applicationRunningAlarm().send();
        AppSupport.waitFor("changed building", () -> "Neue Strasse".equals(localStreet(building)));
        // The count stays at 2, so the change updated the existing building rather than adding a
        // new one.
        assertEquals(2, (int) AppSupport.query(db::getBuildingsCount));
    }

    /**
     * Finds, among Robolectric's scheduled alarms, the one whose saved intent targets
     * ApplicationRunningAlarm; the earlier login sync must have scheduled it, or an AssertionError
     * is thrown.
     */
    private PendingIntent applicationRunningAlarm() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (ApplicationRunningAlarm.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm.operation;
            }
        }
        throw new AssertionError("no ApplicationRunningAlarm scheduled");
    }

    @Test
    public void cancelOnTheProgressNotificationStopsTheSync() throws Exception {
        AppSupport.logInAndSync();
        String building = changeBuildingOnServer();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // the server answers nothing while its lock is held, so the sync waits for it
        synchronized (server) {
            // The sync starts inside the lock, so its first request blocks and the progress
            // notification stays up long enough to be cancelled.
            SynchronizationHelper.startSynchronization(app);
            // Notification id 1 carries the sync progress, and its actions are only set once the
            // sync is running.
            AppSupport.waitFor("progress", () -> shadowOf(notifications).getNotification(1).actions != null);
            Notification.Action cancel = shadowOf(notifications).getNotification(1).actions[0];
            assertEquals(app.getString(android.R.string.cancel), cancel.title.toString());
            // The cancel intent is sent, and the main looper is idled so it is delivered while the
            // server is still blocked.
            cancel.actionIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the lock is released the sync resumes, notices the cancel, and retitles
        // notification 1 as a synchronization problem.
        AppSupport.waitFor("cancelled", () -> app.getString(R.string.synchronization_problems).equals(
                String.valueOf(shadowOf(notifications).getNotification(1).extras.get(Notification.EXTRA_TITLE))));
        assertTrue(String.valueOf(shadowOf(notifications).getNotification(1).extras.get(Notification.EXTRA_BIG_TEXT))
                .contains(app.getString(R.string.synchronization_was_cancelled)));
        // The sync stopped before fetching the renamed building, so the local street is unchanged.
        assertNotEquals("Neue Strasse", localStreet(building));
    }
}
