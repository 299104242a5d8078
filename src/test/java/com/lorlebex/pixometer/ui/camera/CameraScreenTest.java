/*
 * Robolectric tests of the camera screen that push recognised barcodes and display frames into
 * MeterReadingView by hand instead of using a real camera. One test starts from a building's scan
 * button, scans an unknown barcode and then a known one, and follows the readings back into the
 * details screen and into the saved request. The other starts the camera directly for an LCD meter
 * and reads the reading from the result intent. Both wait with AppSupport.waitFor for the
 * asynchronous screens, and every test begins from a granted camera permission and a synced login.
 */
package com.lorlebex.pixometer.ui.camera;

import static com.lorlebex.pixometer.support.AppSupport.DOUBLE_TARIFF;
import static com.lorlebex.pixometer.support.Screens.frame;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.meterreading.BarcodeFormat;
import com.lorlebex.meterreading.BarcodeReadingResult;
import com.lorlebex.meterreading.MeterReadingView;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.camera.views.BaseCameraActivity;
import com.lorlebex.pixometer.ui.camera.views.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * The camera screen: finding a meter by its barcode and collecting its counters.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest extends BackendTest {
    @Before
    public void logInAndSync() {
        // The permission is granted in the @Before so that every test here can open the camera
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppSupport.logInAndSync();
    }

    @Test
    public void barcodeFindsItsMeterAndAnUnknownOneIsReported() {
        Activity meters = Screens.openBuildingOfMeter(DOUBLE_TARIFF);
        // Scanning starts only once the header shows the building, so it runs from a loaded
        // screen.
        AppSupport.waitFor("the building", () -> Screens.texts(meters.findViewById(R.id.header)).contains("Dortmund"));
        meters.findViewById(R.id.btnScan).performClick();
        // The scan button starts a details screen, and that screen starts the camera, so the
        // activities are taken one after the other from each starter.
        Activity details = Screens.startNext(meters);
        CameraActivity camera = Screens.startNext(details);
        MeterReadingView view = camera.findViewById(R.id.meterReadingView);

        // This barcode value matches no synced meter, so the camera shows a dialog whose message
        // names the scanned value.
        view.presentBarcodes(Collections.singletonList(new BarcodeReadingResult(BarcodeFormat.CODE_128, "9ZZZ0000000009")), null);
        AlertDialog unknown = Screens.dialogOn(camera);
        assertEquals(camera.getString(R.string.capturealerttitle_there_is_no_meter_with_id, "9ZZZ0000000009"),
                ((TextView) unknown.findViewById(android.R.id.message)).getText().toString());
        // Dismissing with the negative button keeps the same camera open for the next scan.
        Button goOn = unknown.getButton(AlertDialog.BUTTON_NEGATIVE);
        goOn.performClick();

        view.presentBarcodes(Collections.singletonList(new BarcodeReadingResult(BarcodeFormat.CODE_128, DOUBLE_TARIFF)), null);
        // The action bar title changes to the scanned meter's id, which shows that the lookup has
        // finished.
        AppSupport.waitFor("the meter", () -> titleOf(camera).contains(DOUBLE_TARIFF));
        view.presentReadings(Collections.singletonList(frame("012345", "181")), null, null);
        view.presentReadings(Collections.singletonList(frame("006789", "182")), null, null);
        // The camera closes by itself after these two frames, and the test waits for that before
        // handing its result back.
        AppSupport.waitFor("the camera to finish", camera::isFinishing);
        Screens.handBack(details, camera);
        // The details screen lists the values in the order they were read.
        assertEquals(Arrays.asList("012345", "006789"), Screens.readingValues(details));

        shadowOf(details).clickMenuItem(R.id.action_save);
        AppSupport.waitFor("the screen to close", details::isFinishing);
        MeterModel meter = AppSupport.meter(DOUBLE_TARIFF);
        // Saving on the details screen leaves the meter's request with the status "success".
        assertEquals("success", AppSupport.request(meter).getStatus());
    }

    @Test
    public void lcdRepeatOfAnotherCounterIsDroppedAndKeepsTheEarlierRead() {
        // an LCD meter that shows its total and both tariffs one after the other
        MeterModel meter = AppSupport.meter(DOUBLE_TARIFF);
        // Only the in-memory meter object handed to the camera is changed here.
        meter.setAppearance("lcd");
        meter.setObisCodes(Arrays.asList("1-1:1.8.0", "1-1:1.8.1", "1-1:1.8.2"));
        // A bare Activity is used as the caller so that the camera's result lands on it, and it is
        // read back from the camera's shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaseCameraActivity.startMeterReadingForResult(caller, meter);
        CameraActivity camera = Screens.startNext(caller);
        MeterReadingView view = camera.findViewById(R.id.meterReadingView);

        view.presentReadings(Collections.singletonList(frame("100", "180")), null, null);
        view.presentReadings(Collections.singletonList(frame("60", "181")), null, null);
        // the display still showed the total while the reader took it for tariff 1
        view.presentReadings(Collections.singletonList(frame("100", "181")), null, null);
        // Trace: 100 is taken with 180, 60 with 181, the repeated 100 with 181 is dropped, and 40
        // with 182, so the result is 100, 60 and 40.
        view.presentReadings(Collections.singletonList(frame("40", "182")), null, null);
        AppSupport.waitFor("the camera to finish", camera::isFinishing);

        Intent result = shadowOf(camera).getResultIntent();
        // The reading travels as a string extra named "READING" and is parsed back with
        // ReadingModel.fromString.
        ReadingModel reading = ReadingModel.fromString(result.getStringExtra("READING"));
        assertEquals("100", ReadingModel.Result.getResultToObis("1-1:1.8.0", reading.getResults()).getValue());
        assertEquals("60", ReadingModel.Result.getResultToObis("1-1:1.8.1", reading.getResults()).getValue());
        assertEquals("40", ReadingModel.Result.getResultToObis("1-1:1.8.2", reading.getResults()).getValue());
    }

    /**
     * Used to tell when the camera has switched to a scanned meter.
     */
    private static String titleOf(Activity activity) {
        return ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString();
    }
}
