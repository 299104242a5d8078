/*
 * Exercises the camera reading flow end to end. Each test grants the camera permission, logs in
 * and syncs, opens the reading screen for a meter and feeds frames through readWithCamera, which
 * drives the camera activity and hands its result back. The tests then edit the counter fields,
 * save or press back, and check the stored reading, the request status and what reached the
 * server. The helpers reasons and layout find the reason dialog and a field's error holder so that
 * the assertions can read them.
 */
package com.lorlebex.pixometer.ui.readingdetails;

import static com.lorlebex.pixometer.support.AppSupport.DOUBLE_TARIFF;
import static com.lorlebex.pixometer.support.AppSupport.SINGLE_TARIFF;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.meterreading.ContentRegion;
import com.lorlebex.meterreading.MeterReadingView;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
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

import java.util.Collections;
import java.util.List;

/**
 * Reading a meter with the camera, from the tap on the meter in its building's list to the saved
 * reading; the SDK stand-in hands the camera screen its frames.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadMeterTest extends BackendTest {
    @Before
    public void logInAndSync() {
        // Granted on the application before any screen starts, so the permission already holds
        // when readWithCamera opens the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppSupport.logInAndSync();
    }

    @Test
    public void doubleTariffCameraReadingIsSavedAndUploaded() {
        Activity details = Screens.openReadingScreen(DOUBLE_TARIFF);
        // an EDL21 display shows one register at a time
        readWithCamera(details, Screens.frame("012345", "181"), Screens.frame("006789", "182"));
        // Each frame's value lands in its own counter field, in the order in which the frames were
        // presented.
        assertEquals(List.of("012345", "006789"), Screens.readingValues(details));

        shadowOf(details).clickMenuItem(R.id.action_save);
        AppSupport.waitFor("the screen to close", details::isFinishing);

        MeterModel meter = AppSupport.meter(DOUBLE_TARIFF);
        ReadingModel reading = AppSupport.readings(meter).get(0);
        // The first frame's value is expected under 1-1:1.8.1 and the second frame's value under
        // 1-1:1.8.2.
        assertEquals("012345", ReadingModel.Result.getResultToObis("1-1:1.8.1", reading.getResults()).getValue());
        assertEquals("006789", ReadingModel.Result.getResultToObis("1-1:1.8.2", reading.getResults()).getValue());
        // Two frames were presented, and two image metas are expected on the saved reading.
        assertEquals(2, reading.getImageMetas().size());
        assertEquals("success", AppSupport.request(meter).getStatus());
        // This is a wait rather than an assertion, so the upload may still finish after the local
        // reading is saved and the screen has closed.
        AppSupport.waitFor("the upload", () -> server.getItems("readings").size() == 2);
    }

    @Test
    public void valueTypedOutOfTheExpectedRangeAsksForAReasonAndStoresIt() {
        Activity details = Screens.openReadingScreen(SINGLE_TARIFF);
        readWithCamera(details, Screens.frame("001234.5", ""));
        // the request expects at most 100000
        Screens.readingField(details, 0).setText("123456.7");
        // The error appears as soon as the value is typed, before any save. Its text is the
        // prediction__ string filled with the range 0 to 100000. Unlike the digit-count errors in
        // the last test, it does not block saving but leads to the reason dialog.
        assertEquals(details.getString(R.string.prediction__, "0", "100000"), layout(details, 0).getError().toString());

        shadowOf(details).clickMenuItem(R.id.action_save);
        // reasons gives null until the fragment has its view, so getView on the next line does not
        // return null.
        AppSupport.waitFor("the reason dialog", () -> reasons(details) != null);
        View dialog = reasons(details).getView();
        Spinner spinner = dialog.findViewById(R.id.acceptanceReason_spinner_reasons);
        // Selecting position 1 needs the list to be filled, so the wait makes sure all five
        // entries are present first.
        AppSupport.waitFor("the reasons", () -> spinner.getCount() == 5);
        spinner.setSelection(1); // "Reading checked, it is correct"
        // The dialog's save button is only clicked once it is enabled after the selection.
        AppSupport.waitFor("a valid reason", () -> dialog.findViewById(R.id.btnSave).isEnabled());
        dialog.findViewById(R.id.btnSave).performClick();
        AppSupport.waitFor("the screen to close", details::isFinishing);

        MeterModel meter = AppSupport.meter(SINGLE_TARIFF);
        ReadingModel.Result result = AppSupport.readings(meter).get(0).getResults().get(0);
        assertEquals("123456.7", result.getValue());
        // The typed value replaces the camera result, and the applied method becomes
        // manual.corrected.
        assertEquals("manual.corrected", result.getAppliedMethod());
        ReadingRequestModel request = AppSupport.request(meter);
        assertEquals("success", request.getStatus());
        // Position 1 in the spinner ends up as acceptance reason 01 in the request's custom data.
        assertEquals("01", MiaReadingRequestCustomData.createFrom(request).getAcceptanceReason());
    }

    @Test
    public void backDiscardsTheReadingAfterAsking() {
        Activity details = Screens.openReadingScreen(SINGLE_TARIFF);
        readWithCamera(details, Screens.frame("001234.5", ""));

        // With an unsaved reading, back does not close the screen; a question dialog shows first.
        details.onBackPressed();
        AlertDialog ask = Screens.dialogOn(details);
        assertEquals(details.getString(R.string.dialog_really_discard_reading), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The yes answer sits on the negative button, which is why its label is checked before it
        // is clicked.
        Button yes = ask.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(details.getString(R.string.yes), yes.getText().toString());
        yes.performClick();
        AppSupport.waitFor("the screen to close", details::isFinishing);

        MeterModel meter = AppSupport.meter(SINGLE_TARIFF);
        assertTrue(AppSupport.readings(meter).isEmpty());
        // Discarding leaves no local reading, and the request keeps the status new.
        assertEquals("new", AppSupport.request(meter).getStatus());
    }

    @Test
    public void valueWithTooManyDigitsIsRefusedWithTheMatchingMessage() {
        Activity details = Screens.openReadingScreen(SINGLE_TARIFF);
        readWithCamera(details, Screens.frame("001234.5", ""));

        Screens.readingField(details, 0).setText("1234.123456");
        // 1234.123456 has six decimal places, one more than the limit of 5, so the fraction
        // message shows and the save item is hidden.
        assertEquals("At most 5 decimal places are allowed.", layout(details, 0).getError().toString());
        assertFalse(shadowOf(details).getOptionsMenu().findItem(R.id.action_save).isVisible());
        // 12345678901 has eleven digits before the point, one more than the limit of 10, so the
        // integer message shows instead.
        Screens.readingField(details, 0).setText("12345678901");
        assertEquals("At most 10 digits before the decimal point are allowed.", layout(details, 0).getError().toString());
        assertFalse(shadowOf(details).getOptionsMenu().findItem(R.id.action_save).isVisible());

        // A valid value makes save visible again, so the hiding follows the field's current
        // content and is not permanent.
        Screens.readingField(details, 0).setText("1234.5");
        assertTrue(shadowOf(details).getOptionsMenu().findItem(R.id.action_save).isVisible());
    }

    private static DialogFragment reasons(Activity details) {
        // The reason dialog is found by its fragment tag ARS. The cast requires the reading screen
        // to be this project's FragmentActivity.
        DialogFragment reasons = (DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("ARS");
        // A fragment without a view counts as not shown yet, so a caller that waits for a non-null
        // result also gets a view.
        return reasons != null && reasons.getView() != null ? reasons : null;
    }

    /** The camera screen that the reading screen opened reads one frame after the other and hands back its result. */
    private static void readWithCamera(Activity details, ContentRegion... frames) {
        CameraActivity camera = Screens.startNext(details);
        MeterReadingView view = camera.findViewById(R.id.meterReadingView);
        for (ContentRegion frame : frames) {
            view.presentReadings(Collections.singletonList(frame), null, null);
            // The condition holds at once, so this call matters only for the waiting step itself,
            // which runs between one frame and the next.
            AppSupport.waitFor("the frame", () -> true);
        }
        // The camera screen finishes after the last frame; handBack then passes its result to the
        // reading screen.
        AppSupport.waitFor("the camera to finish", camera::isFinishing);
        Screens.handBack(details, camera);
    }

    /** The text input layout around the counter field at the index. */
    private static TextInputLayout layout(Activity details, int index) {
        View view = Screens.readingField(details, index);
        // Walks up through the parents until it reaches a TextInputLayout. If none encloses the
        // field, the cast of a non-View parent or the null parent ends the loop with an exception.
        while (!(view instanceof TextInputLayout)) {
            view = (View) view.getParent();
        }
        return (TextInputLayout) view;
    }
}
