/*
 * Drives the app end to end against the test backend from BackendTest. Each test shapes the server
 * data, syncs, walks the screens through Screens helpers and waits on asynchronous work with
 * AppSupport.waitFor. It then checks the local database through request, the server's stored items
 * and the files POSPrinter records as printed. Server data must be shaped before logInAndSync, by
 * the @Before step or by notified, because the app only sees it after a sync. pairPrinters must
 * run before print is pressed, since printing reads the bonded devices and the adapter state.
 */
package com.lorlebex.pixometer.ui.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import jpos.POSPrinter;

/**
 * Appointments list, making an appointment and printing its notice, from the app's start on
 * synced data.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest extends BackendTest {
    /**
     * With two bonded printers, printing offers a choice between them; the addresses only need to
     * differ so that the set holds two devices.
     */
    private static final String PRINTER_1 = "00:11:22:33:44:01";
    private static final String PRINTER_2 = "00:11:22:33:44:02";

    /**
     * Runs before every test and before any sync, so each synced request already carries
     * qr_code_url: the request's own URL with "qr" appended.
     */
    @Before
    public void addQrCodeAddresses() {
        // The notices need a QR code address, which the example requests lack.
        for (JsonObject request : server.getItems("reading_requests")) {
            JsonObject customData = request.getAsJsonObject("custom_data");
            // The custom_data object is edited in place and sent whole through change, so its
            // other keys are kept.
            customData.addProperty("qr_code_url", request.get("url").getAsString() + "qr");
            change(request.get("url").getAsString(), "custom_data", customData);
        }
    }

    @Test
    public void savedAppointmentAppearsInTheAppointmentsList() throws Exception {
        AppSupport.logInAndSync();
        MainActivity main = Screens.openBuildings(2);
        Screens.buildingAction(main, "Haus 1", "Appointment notice");
        FragmentActivity appointment = Screens.startNext(main);
        // Waiting until the switch is enabled marks the requests as loaded.
        AppSupport.waitFor("requests", () -> appointment.findViewById(R.id.switchFirstAppointment).isEnabled());
        appointment.findViewById(R.id.switchFirstAppointment).performClick();
        appointment.findViewById(R.id.txtTime1stAppointmentEnd).performClick();
        // The end-time view opens a TimePickerDialog; the newest dialog is set to 11:30, which
        // later names the row "11:30 AM".
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(11, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        appointment.findViewById(R.id.switchSecondAppointment).performClick();
        Screens.clickMenu(appointment, R.id.action_print);
        // The action was started from the building, so both of its requests must reach
        // postponed_notified locally before the list is opened.
        AppSupport.waitFor("saved", () -> "postponed_notified".equals(request(1).getStatus()) && "postponed_notified".equals(request(2).getStatus()));

        shadowOf(main).clickMenuItem(R.id.action_appointments);
        FragmentActivity appointments = Screens.startNext(main);
        RecyclerView list = appointments.findViewById(R.id.appointmentsList);
        // Both requests of the building have the same two slots, which makes two rows.
        AppSupport.waitFor("appointments in their reason's colour", () -> list.getAdapter().getItemCount() == 2
                && ((TextView) Screens.row(list, "11:30 AM").findViewById(R.id.tvAddress)).getCurrentTextColor() == Color.rgb(21, 101, 192));
        // Rows are found by their text; "11:30 AM" is the first slot's end as set above.
        View first = Screens.row(list, "11:30 AM");
        assertEquals("Hauptstrasse 1", ((TextView) first.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("44135 Dortmund", ((TextView) first.findViewById(R.id.tvCity)).getText().toString());
        // Only the second slot's row being present matters here; the returned row is unused.
        Screens.row(list, "5:00 PM");
        // A row opens the building's screen, whose intent carries the building URL in the
        // FragmentActivity bundle.
        first.performClick();
        Intent meters = Screens.nextScreen(appointments);
        assertEquals(server.getUrl() + "api/v2/buildings/1/", meters.getBundleExtra(FragmentActivity.BUNDLE).getString("building_url"));

        // Pulling down syncs, so the server's first request gains first_appointment and the
        // postponed_notified status saved locally.
        Screens.pullDown(appointments.findViewById(R.id.swipeRefresh));
        AppSupport.waitFor("upload", () -> server.getItems("reading_requests").get(0).getAsJsonObject("custom_data").has("first_appointment"));
        assertEquals("postponed_notified", server.getItems("reading_requests").get(0).get("status").getAsString());
    }

    @Test
    public void printingANoticeOnAChosenPrinterWritesItsBitmap() throws IOException {
        // Both printers are bonded and Bluetooth is on, so printing stops at a choice between
        // them.
        pairPrinters(true, PRINTER_1, PRINTER_2);
        // the printer fails the first print: where it keeps its prints there is a file
        File blocked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "printed");
        assertTrue(blocked.createNewFile());
        // Opening the notice through a meter's action limits it to that meter's request, which is
        // why request 2 stays "new" below.
        FragmentActivity appointment = openAppointmentOfMeter(logInAndOpenHaus1(), "Keller links");
        AppSupport.waitFor("request", () -> appointment.findViewById(R.id.switchFirstAppointment).isEnabled());
        appointment.findViewById(R.id.switchFirstAppointment).performClick();
        Screens.clickMenu(appointment, R.id.action_print);

        // The list shows one row per bonded printer.
        AlertDialog choice = waitForDialog("printer choice", R.string.select_printer);
        assertEquals(2, choice.getListView().getCount());
        // Position 1 picks the second printer.
        choice.getListView().performItemClick(null, 1, 1);
        // The blocking file makes this print fail, so the error dialog with the printer's message
        // appears instead of a print.
        AlertDialog failed = waitForDialog("print error", R.string.error);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.printer_reported_an_error_while_printing),
                ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
        // Deleting the file before confirming lets the print that follows the positive button
        // succeed, giving exactly one printed file.
        assertTrue(blocked.delete());
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSupport.waitFor("printed", () -> POSPrinter.getPrintedFiles(RuntimeEnvironment.getApplication()).size() == 1);
        // Only the printed request changes: it is notified and keeps the saved first appointment
        // in its custom data.
        assertEquals("postponed_notified", request(1).getStatus());
        assertEquals("new", request(2).getStatus());
        assertTrue(request(1).getCustomData().getAsJsonObject().has("first_appointment"));
    }

    @Test
    public void withoutAPairedPrinterTheBluetoothSettingsAreOffered() {
        // No addresses gives an empty bonded set with Bluetooth on, the case where no printer can
        // be offered.
        pairPrinters(true);
        FragmentActivity appointment = openAppointmentOfMeter(logInAndOpenHaus1(), "Keller links");
        AppSupport.waitFor("request", () -> appointment.findViewById(R.id.switchFirstAppointment).isEnabled());
        Screens.clickMenu(appointment, R.id.action_print);

        // The error dialog's positive button leads to the system Bluetooth settings, checked
        // through the next started activity.
        AlertDialog error = waitForDialog("error", R.string.error);
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSupport.waitFor("Bluetooth settings", () -> shadowOf(appointment).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(appointment).getNextStartedActivity().getAction());
        assertTrue(POSPrinter.getPrintedFiles(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void printingWithBluetoothOffAsksToEnableItAndGoesOn() {
        // One printer is bonded but the adapter is off, so printing first asks for Bluetooth to be
        // enabled.
        pairPrinters(false, PRINTER_1);
        FragmentActivity appointment = openAppointmentOfMeter(logInAndOpenHaus1(), "Keller links");
        AppSupport.waitFor("request", () -> appointment.findViewById(R.id.switchFirstAppointment).isEnabled());
        Screens.clickMenu(appointment, R.id.action_print);

        // A one-slot array carries the found intent out of the lambda, which may only capture
        // effectively final locals.
        Intent[] ask = new Intent[1];
        AppSupport.waitFor("enable request", () -> {
            // Drains the activities started for a result until the enable request turns up, since
            // other starts may be queued before it; each call consumes one entry.
            for (ShadowActivity.IntentForResult started; (started = shadowOf(appointment).getNextStartedActivityForResult()) != null; ) {
                if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(started.intent.getAction())) {
                    ask[0] = started.intent;
                    return true;
                }
            }
            return false;
        });
        // Nothing may be printed while the enable request is unanswered.
        assertTrue(POSPrinter.getPrintedFiles(RuntimeEnvironment.getApplication()).isEmpty());
        // The adapter is switched on before the OK result is delivered, so the resumed print finds
        // Bluetooth enabled and writes one file.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(appointment).receiveResult(ask[0], Activity.RESULT_OK, null);
        AppSupport.waitFor("printed", () -> POSPrinter.getPrintedFiles(RuntimeEnvironment.getApplication()).size() == 1);
        assertEquals("postponed_notified", request(1).getStatus());
    }

    @Test
    public void secondAttemptIsRefusedBeforeItsTime() {
        // A single bonded printer with Bluetooth on means printing goes straight through without a
        // choice dialog.
        pairPrinters(true, PRINTER_1);
        // Both requests were notified: the first two days ago, the second a week ago (the wait is
        // 6.5 days).
        notified(1, DateTime.now().minusDays(2));
        // Against the 6.5-day wait, two days since the first notice is too early, while seven days
        // since the second is past it.
        notified(2, DateTime.now().minusDays(7));
        AppSupport.logInAndSync();
        MainActivity main = Screens.openBuildings(1);
        // Notified requests are no longer in the list of new ones: they are reached through the
        // appointments.
        shadowOf(main).clickMenuItem(R.id.action_appointments);
        FragmentActivity appointments = Screens.startNext(main);
        RecyclerView list = appointments.findViewById(R.id.appointmentsList);
        // Both notified requests show as appointments, one row each.
        AppSupport.waitFor("appointments", () -> list.getAdapter().getItemCount() == 2);
        // The row found by its address opens the building's meters screen, from which each meter's
        // notice is reached.
        Screens.row(list, "Hauptstrasse 1").performClick();
        FragmentActivity building = Screens.startNext(appointments);

        FragmentActivity early = openAppointmentOfMeter(building, "Keller links");
        // The protocols list becoming visible marks the request as loaded, so the menu state is
        // final when it is read.
        AppSupport.waitFor("protocol", () -> early.findViewById(R.id.rvProtocols).getVisibility() == View.VISIBLE);
        // For request 1, notified two days ago, the print action is hidden.
        assertFalse(Screens.menuItem(early, R.id.action_print).isVisible());

        FragmentActivity due = openAppointmentOfMeter(building, "Keller rechts");
        AppSupport.waitFor("protocol", () -> due.findViewById(R.id.rvProtocols).getVisibility() == View.VISIBLE);
        // Request 2 is past its wait, so this second notice prints and moves it to
        // postponed_notified_retry, while request 1 is untouched.
        Screens.clickMenu(due, R.id.action_print);
        AppSupport.waitFor("printed", () -> POSPrinter.getPrintedFiles(RuntimeEnvironment.getApplication()).size() == 1);
        assertEquals("postponed_notified_retry", request(2).getStatus());
        assertEquals("postponed_notified", request(1).getStatus());

        // For half an hour after a notice it may be printed again, without a new status.
        FragmentActivity again = openAppointmentOfMeter(building, "Keller rechts");
        AppSupport.waitFor("protocol", () -> again.findViewById(R.id.rvProtocols).getVisibility() == View.VISIBLE);
        Screens.clickMenu(again, R.id.action_print);
        // The count reaches 2 because the printed files add up across the prints of one test.
        AppSupport.waitFor("printed again", () -> POSPrinter.getPrintedFiles(RuntimeEnvironment.getApplication()).size() == 2);
        assertEquals("postponed_notified_retry", request(2).getStatus());
    }

    /**
     * Makes request id look already notified at when: a first appointment seven days later, a
     * protocol with one status_changed entry at when, and status postponed_notified. Taking item
     * id - 1 assumes the server lists the requests in id order, starting at 1.
     */
    private void notified(int id, DateTime when) {
        String url = server.getUrl() + "api/v2/reading_requests/" + id + "/";
        JsonObject customData = server.getItems("reading_requests").get(id - 1).getAsJsonObject("custom_data");
        JsonObject slot = new JsonObject();
        // For example, a notice two days ago gives a slot five days ahead; times are written in
        // UTC.
        slot.addProperty("start_date", when.plusDays(7).withZone(DateTimeZone.UTC).toString());
        customData.add("first_appointment", slot);
        change(url, "custom_data", customData);
        JsonObject entry = new JsonObject();
        entry.addProperty("datatype", "status_changed");
        entry.addProperty("timestamp", when.withZone(DateTimeZone.UTC).toString());
        JsonObject data = new JsonObject();
        data.addProperty("status", "postponed_notified");
        entry.add("data", data);
        JsonArray protocol = new JsonArray();
        protocol.add(entry);
        // The protocol is replaced rather than appended to, so it holds only this entry.
        change(url, "protocol", protocol);
        JsonObject status = new JsonObject();
        status.addProperty("status", "postponed_notified");
        server.changeItem(url, status);
    }

    /**
     * Wraps one field in an object, so that server.changeItem updates just that field.
     */
    private void change(String url, String field, com.google.gson.JsonElement value) {
        JsonObject fields = new JsonObject();
        fields.add(field, value);
        server.changeItem(url, fields);
    }

    /**
     * The bonded set given to the shadow adapter replaces any earlier one, so each test sees only
     * the addresses it passes.
     */
    private static void pairPrinters(boolean enabled, String... addresses) {
        HashSet<BluetoothDevice> devices = new HashSet<>();
        for (String address : addresses) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
            // Every device gets the same name; the devices differ only by address.
            shadowOf(device).setName("SPP-R210");
            devices.add(device);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(devices);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(enabled);
    }

    /** Logs in and opens the meters of "Haus 1" from the buildings list. */
    private static FragmentActivity logInAndOpenHaus1() {
        AppSupport.logInAndSync();
        return Screens.openBuildingMeters(Screens.openBuildings(2), "Haus 1");
    }

    /**
     * Waits for both meters of the building to be listed before using a meter's action, then
     * returns the appointment screen that the action started.
     */
    private static FragmentActivity openAppointmentOfMeter(FragmentActivity building, String meterLabel) {
        RecyclerView meters = building.findViewById(R.id.rvMeters);
        AppSupport.waitFor("meters", () -> meters.getAdapter() != null && meters.getAdapter().getItemCount() == 2);
        Screens.meterAction(building, meterLabel, "Appointment notice");
        return Screens.startNext(building);
    }

    /**
     * Reads the local database copy rather than the server's, looked up by the request URL built
     * from the server's base URL.
     */
    private ReadingRequestModel request(int id) {
        return AppSupport.query(() -> DatabaseManager.instance().getReadingRequestForURL(server.getUrl() + "api/v2/reading_requests/" + id + "/"));
    }

    /**
     * Polls the latest dialog until it is a showing AlertDialog whose title matches titleId, then
     * returns it; a dialog with any other title keeps the wait going.
     */
    private static AlertDialog waitForDialog(String what, int titleId) {
        String title = RuntimeEnvironment.getApplication().getString(titleId);
        AppSupport.waitFor(what, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && dialog.isShowing()
                    && title.equals(((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
