/*
 * Covers readings the customer types in and pictures added to an existing reading. The tests reach
 * the screens from the meter's building list through Screens.meterAction and Screens.startNext,
 * save from the options menu and check the stored reading. Two tests first call
 * readOnAnotherPhone, which marks request 3 on the server as done with reading 1 before logging
 * in; those tests then expect a saved reading for READ_BEFORE. picture writes a small JPEG into
 * the cache for the gallery result.
 */
package com.lorlebex.pixometer.ui.readingdetails;

import static com.lorlebex.pixometer.support.AppSupport.SINGLE_TARIFF;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.camera.views.CameraActivity;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The customer's own reading, pictures from the gallery and the camera added to a saved reading,
 * and a saved reading shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfReadingTest extends BackendTest {
    /**
     * The meter given to the Screens and AppSupport helpers by the tests that expect a reading
     * made elsewhere.
     */
    private static final String READ_BEFORE = "1APA0100000003";

    @Before
    public void grantCamera() {
        // Granted for every test because pictureFromTheCameraIsAddedToASavedReading opens the
        // camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void selfReadingAndAGalleryPictureAreSaved() throws IOException {
        // Unlike the other two tests, this one logs in without changing the server first, so the
        // counter is expected to start empty.
        AppSupport.logInAndSync();
        FragmentActivity meters = Screens.openBuildingOfMeter(SINGLE_TARIFF);
        Screens.meterAction(meters, SINGLE_TARIFF, "Customer self-reading");
        Activity details = Screens.startNext(meters);
        AppSupport.waitFor("the empty counter", () -> Screens.readingValues(details).equals(Collections.singletonList("")));
        Screens.readingField(details, 0).setText("1300.2");
        shadowOf(details).clickMenuItem(R.id.action_save);
        AppSupport.waitFor("the screen to close", details::isFinishing);

        MeterModel meter = AppSupport.meter(SINGLE_TARIFF);
        // A self-reading gives the request the status success_selfservice, not the success a
        // camera reading gets.
        assertEquals("success_selfservice", AppSupport.request(meter).getStatus());
        assertEquals("1300.2", AppSupport.readings(meter).get(0).getResults().get(0).getValue());
        AppSupport.waitForSyncEnd();

        Screens.meterAction(meters, SINGLE_TARIFF, "Add photo from gallery");
        Activity addPicture = Screens.startNext(meters);
        // The add-picture screen asks for the image by starting a chooser for a result. The test
        // answers that request itself with the file from picture.
        Intent pick = shadowOf(addPicture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(addPicture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The save item is waited for because it only becomes visible after the result has been
        // handled.
        AppSupport.waitFor("the save button", () -> shadowOf(addPicture).getOptionsMenu().findItem(R.id.action_save).isVisible());
        shadowOf(addPicture).clickMenuItem(R.id.action_save);
        AppSupport.waitFor("the screen to close", addPicture::isFinishing);

        List<ReadingModel> readings = AppSupport.readings(meter);
        // There is still one reading: the picture joins the saved reading instead of creating a
        // second one, and its value stays 1300.2.
        assertEquals(1, readings.size());
        assertEquals(1, readings.get(0).getImageMetas().size());
        assertTrue(new File(readings.get(0).getImageMetas().get(0).getImagePath()).isFile());
        assertEquals("1300.2", readings.get(0).getResults().get(0).getValue());
    }

    @Test
    public void savedReadingShows() {
        readOnAnotherPhone();
        Activity details = Screens.openReadingScreen(READ_BEFORE);
        AppSupport.waitFor("the reading", () -> Screens.readingValues(details).equals(Collections.singletonList("001234.5")));
        // A reading that is already done shows read-only: the field is disabled and there is no
        // save item.
        assertFalse(Screens.readingField(details, 0).isEnabled());
        assertFalse(shadowOf(details).getOptionsMenu().findItem(R.id.action_save).isVisible());
        // In the camera tests the same screen starts the camera at once; here nothing may be
        // started.
        assertNull(shadowOf(details).peekNextStartedActivity());
    }

    @Test
    public void pictureFromTheCameraIsAddedToASavedReading() {
        readOnAnotherPhone();
        FragmentActivity meters = Screens.openBuildingOfMeter(READ_BEFORE);
        Screens.meterAction(meters, READ_BEFORE, "Take photo");
        Activity addPicture = Screens.startNext(meters);
        // The add-picture screen opens the camera itself, and startNext takes that activity from
        // it.
        CameraActivity camera = Screens.startNext(addPicture);
        View capture = camera.findViewById(R.id.btnCapture);
        AppSupport.waitFor("the capture button", capture::isShown);
        capture.performClick();
        AppSupport.waitFor("the camera to finish", camera::isFinishing);
        Screens.handBack(addPicture, camera);
        shadowOf(addPicture).clickMenuItem(R.id.action_save);
        AppSupport.waitFor("the screen to close", addPicture::isFinishing);

        ReadingModel reading = AppSupport.readings(AppSupport.meter(READ_BEFORE)).get(0);
        assertEquals(1, reading.getImageMetas().size());
        // The picture adds an image meta but leaves the value read on the other phone unchanged.
        assertEquals("001234.5", reading.getResults().get(0).getValue());
    }

    /** The request of the meter that has a reading on the server was done on another phone. */
    private void readOnAnotherPhone() {
        JsonObject done = new JsonObject();
        done.addProperty("status", "success");
        done.addProperty("reading", "/api/v2/readings/1/");
        // The change is made before logInAndSync, so the first sync already brings the finished
        // request.
        server.changeItem(server.getUrl() + "api/v2/reading_requests/3/", done);
        AppSupport.logInAndSync();
    }

    /** A photo in the device's gallery. */
    private static File picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meter.jpg");
        // A 64 by 48 dark grey bitmap is enough to act as a real image for the gallery path.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 90 into the cache directory, replacing any file of the
            // same name left by an earlier test.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
