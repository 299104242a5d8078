package com.lorlebex.pixometer.ui.readingdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.meterreading.ContentRegion;
import com.lorlebex.meterreading.MeterReadingView;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Network;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.ui.buildingmeters.views.BuildingMetersFragment;
import com.lorlebex.pixometer.ui.camera.views.CameraActivity;
import com.lorlebex.pixometer.ui.listdialog.views.ListDialogFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reading a meter with the camera, from the tap on the meter in its building's list to the saved
 * reading; the SDK stand-in hands the camera screen its frames.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadMeterTest {
    public static final String SINGLE_TARIFF = "1APA0100000001";
    public static final String DOUBLE_TARIFF = "1APA0100000002";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startBackend();
        logInAndSync();
    }

    @After
    public void tearDown() {
        endSync();
        server.stop();
    }

    @Test
    public void doubleTariffCameraReadingIsSavedAndUploaded() {
        Activity meters = openBuildingMeters(DOUBLE_TARIFF);
        tapRow(meters, DOUBLE_TARIFF);
        Activity details = startNext(meters);
        // an EDL21 display shows one register at a time
        readWithCamera(details, frame("012345", "181"), frame("006789", "182"));
        assertEquals(List.of("012345", "006789"), values(details));

        shadowOf(details).clickMenuItem(R.id.action_save);
        AppSupport.waitFor("the screen to close", details::isFinishing);

        MeterModel meter = meter(DOUBLE_TARIFF);
        ReadingModel reading = AppSupport.query(() -> DatabaseManager.instance().getReadingsForMeter(meter).get(0));
        assertEquals("012345", ReadingModel.Result.getResultToObis("1-1:1.8.1", reading.getResults()).getValue());
        assertEquals("006789", ReadingModel.Result.getResultToObis("1-1:1.8.2", reading.getResults()).getValue());
        assertEquals(2, reading.getImageMetas().size());
        assertEquals("success", request(meter).getStatus());
        AppSupport.waitFor("the upload", () -> server.getItems("readings").size() == 2);
    }

    @Test
    public void valueTypedOutOfTheExpectedRangeAsksForAReasonAndStoresIt() {
        Activity meters = openBuildingMeters(SINGLE_TARIFF);
        tapRow(meters, SINGLE_TARIFF);
        Activity details = startNext(meters);
        readWithCamera(details, frame("001234.5", ""));
        // the request expects at most 100000
        field(details, 0).setText("123456.7");
        assertEquals(details.getString(R.string.prediction__, "0", "100000"), layout(details, 0).getError().toString());

        shadowOf(details).clickMenuItem(R.id.action_save);
        AppSupport.waitFor("the reason dialog", () -> reasons(details) != null);
        View dialog = reasons(details).getView();
        Spinner spinner = dialog.findViewById(R.id.acceptanceReason_spinner_reasons);
        AppSupport.waitFor("the reasons", () -> spinner.getCount() == 5);
        spinner.setSelection(1); // "Reading checked, it is correct"
        AppSupport.waitFor("a valid reason", () -> dialog.findViewById(R.id.btnSave).isEnabled());
        dialog.findViewById(R.id.btnSave).performClick();
        AppSupport.waitFor("the screen to close", details::isFinishing);

        MeterModel meter = meter(SINGLE_TARIFF);
        ReadingModel.Result result = AppSupport.query(() -> DatabaseManager.instance().getReadingsForMeter(meter).get(0)).getResults().get(0);
        assertEquals("123456.7", result.getValue());
        assertEquals("manual.corrected", result.getAppliedMethod());
        ReadingRequestModel request = request(meter);
        assertEquals("success", request.getStatus());
        assertEquals("01", MiaReadingRequestCustomData.createFrom(request).getAcceptanceReason());
    }

    @Test
    public void backDiscardsTheReadingAfterAsking() {
        Activity meters = openBuildingMeters(SINGLE_TARIFF);
        tapRow(meters, SINGLE_TARIFF);
        Activity details = startNext(meters);
        readWithCamera(details, frame("001234.5", ""));

        details.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(details.getString(R.string.dialog_really_discard_reading), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        Button yes = ask.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(details.getString(R.string.yes), yes.getText().toString());
        yes.performClick();
        AppSupport.waitFor("the screen to close", details::isFinishing);

        MeterModel meter = meter(SINGLE_TARIFF);
        assertTrue(AppSupport.query(() -> DatabaseManager.instance().getReadingsForMeter(meter)).isEmpty());
        assertEquals("new", request(meter).getStatus());
    }

    @Test
    public void valueWithTooManyDigitsIsRefusedWithTheMatchingMessage() {
        Activity meters = openBuildingMeters(SINGLE_TARIFF);
        tapRow(meters, SINGLE_TARIFF);
        Activity details = startNext(meters);
        readWithCamera(details, frame("001234.5", ""));

        field(details, 0).setText("1234.123456");
        assertEquals("At most 5 decimal places are allowed.", layout(details, 0).getError().toString());
        assertFalse(shadowOf(details).getOptionsMenu().findItem(R.id.action_save).isVisible());
        field(details, 0).setText("12345678901");
        assertEquals("At most 10 digits before the decimal point are allowed.", layout(details, 0).getError().toString());
        assertFalse(shadowOf(details).getOptionsMenu().findItem(R.id.action_save).isVisible());

        field(details, 0).setText("1234.5");
        assertTrue(shadowOf(details).getOptionsMenu().findItem(R.id.action_save).isVisible());
    }

    // ---- the user's steps and what the screens show, shared with the other reading tests ----

    public static void logInAndSync() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppSupport.logIn(AppSupport.EMAIL, AppSupport.PASSWORD);
        AppSupport.waitFor("login", () -> AccountManager.sharedInstance().isLoggedIn());
        AppSupport.waitFor("sync", () -> AppSupport.query(() -> DatabaseManager.instance().getReadingRequestsCount()) == 3);
    }

    /** Lets a synchronisation that a save started end before the server goes away (it runs once at a time). */
    public static void endSync() {
        AppSupport.waitFor("the synchronisation to end", () -> !Boolean.TRUE.equals(Network.syncing.getValue()));
    }

    public static MeterModel meter(String meterId) {
        return AppSupport.query(() -> DatabaseManager.instance().getMetersFromBarcode(meterId).get(0));
    }

    public static ReadingRequestModel request(MeterModel meter) {
        return AppSupport.query(() -> DatabaseManager.instance().getReadingRequestsForMeter(meter).get(0));
    }

    /** Opens the meters screen of the building the meter belongs to, as a tap in the buildings list does. */
    public static Activity openBuildingMeters(String meterId) {
        Bundle args = new Bundle();
        args.putString("building_url", meter(meterId).getBuilding());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class);
        intent.putExtra(FragmentActivity.FRAGMENT, BuildingMetersFragment.class);
        intent.putExtra(FragmentActivity.BUNDLE, args);
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    public static void tapRow(Activity meters, String meterId) {
        row(meters, meterId).performClick();
    }

    public static void longPressRow(Activity meters, String meterId) {
        row(meters, meterId).performLongClick();
    }

    private static View row(Activity meters, String meterId) {
        RecyclerView list = meters.findViewById(R.id.rvMeters);
        AppSupport.waitFor("the meter's row", () -> {
            layout(list);
            return find(list, meterId) != null;
        });
        return find(list, meterId);
    }

    private static View find(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static DialogFragment reasons(Activity details) {
        DialogFragment reasons = (DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("ARS");
        return reasons != null && reasons.getView() != null ? reasons : null;
    }

    /** Picks an entry of the context menu that a long press opened. */
    public static void chooseMenuEntry(Activity activity, String title) {
        AppSupport.waitFor("the context menu", () -> contextMenu(activity) != null);
        ListView list = contextMenu(activity).getView().findViewById(R.id.list1);
        layout(list);
        View entry = find(list, title);
        int position = list.getPositionForView(entry);
        list.performItemClick(entry, position, list.getItemIdAtPosition(position));
    }

    private static ListDialogFragment<?> contextMenu(Activity activity) {
        for (androidx.fragment.app.Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ListDialogFragment && fragment.getView() != null) {
                return (ListDialogFragment<?>) fragment;
            }
        }
        return null;
    }

    /** Builds the screen that the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        AppSupport.waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static ContentRegion frame(String value, String obis) {
        return new ContentRegion(value, obis, 320, 240, 200, 40);
    }

    /** The camera screen that the reading screen opened reads one frame after the other and hands back its result. */
    public static void readWithCamera(Activity details, ContentRegion... frames) {
        CameraActivity camera = startNext(details);
        MeterReadingView view = camera.findViewById(R.id.meterReadingView);
        for (ContentRegion frame : frames) {
            view.presentReadings(Collections.singletonList(frame), null, null);
            AppSupport.waitFor("the frame", () -> true);
        }
        AppSupport.waitFor("the camera to finish", camera::isFinishing);
        handBack(details, camera);
    }

    public static void handBack(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppSupport.waitFor("the result", () -> true);
    }

    public static List<String> values(Activity details) {
        List<String> values = new ArrayList<>();
        for (TextInputEditText field : fields(details.findViewById(R.id.list_view), new ArrayList<>())) {
            values.add(field.getText().toString());
        }
        return values;
    }

    public static TextInputEditText field(Activity details, int index) {
        return fields(details.findViewById(R.id.list_view), new ArrayList<>()).get(index);
    }

    public static TextInputLayout layout(Activity details, int index) {
        View view = field(details, index);
        while (!(view instanceof TextInputLayout)) {
            view = (View) view.getParent();
        }
        return (TextInputLayout) view;
    }

    private static List<TextInputEditText> fields(View view, List<TextInputEditText> found) {
        if (view instanceof RecyclerView) {
            layout(view);
        }
        if (view instanceof TextInputEditText && view.getId() == R.id.etMeterReading) {
            found.add((TextInputEditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
