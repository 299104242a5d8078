/*
 * Drives the meter and building action menus through the Screens helpers on a Robolectric host,
 * then checks the status and custom data the server ends up holding for each meter's request.
 * Every test first logs in and syncs, so the three seeded requests are in the app's database. It
 * then acts through menus and dialogs and waits for the sync to upload the change. uploaded polls
 * until the server's copy has the expected status, so no assertion runs against a request that has
 * not been sent yet.
 */
package com.lorlebex.pixometer.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.gson.JsonObject;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The request actions of the meter and building menus: each changes the request's status (and
 * custom data) as its method says, and the next sync uploads the change. Seed: meters 1 and 2
 * (Westnetz) in "Haus 1", meter 3 (LEW) in "Haus 2".
 */
@RunWith(RobolectricTestRunner.class)
public class RequestActionsTest extends BackendTest {

    @Test
    public void rejectWithAReasonFromTheListOrAsFreeText() {
        AppSupport.logInAndSync();
        // openBuildings(2) waits until the buildings list shows exactly two rows, one per seeded
        // building, before that building's meters screen is opened.
        FragmentActivity meters = Screens.openBuildingMeters(Screens.openBuildings(2), "Haus 1");
        Screens.meterAction(meters, "1APA0100000001", "Reject");
        // A reason picked from the list completes the rejection on its own, whereas the note
        // variant below also needs the positive button after the text is typed.
        Screens.clickItem(Screens.dialogOn(meters).getListView(), "Meter damaged");
        Screens.meterAction(meters, "1APA0100000002", "Reject with note");
        Screens.editText(Screens.dialogOn(meters)).setText("Door locked");
        Screens.tap(meters, DialogInterface.BUTTON_POSITIVE);

        JsonObject listed = uploaded("/meters/1/", "rejected");
        // A listed reason is uploaded as a number under custom_data.why_rejected, here 3 for
        // "Meter damaged". Free text instead goes into status_note "other" plus status_note_text.
        assertEquals(3, listed.getAsJsonObject("custom_data").get("why_rejected").getAsInt());
        JsonObject typed = uploaded("/meters/2/", "rejected");
        assertEquals("other", typed.get("status_note").getAsString());
        assertEquals("Door locked", typed.get("status_note_text").getAsString());
    }

    @Test
    public void postponeOneMeterThenSendTheCardForTheWholeBuilding() {
        AppSupport.logInAndSync();
        MainActivity main = Screens.openBuildings(2);
        FragmentActivity meters = Screens.openBuildingMeters(main, "Haus 1");
        // The long press is done by hand instead of through meterAction, so the menu can be
        // inspected before an entry is picked.
        Screens.row(meters.findViewById(R.id.rvMeters), "1APA0100000001").performLongClick();
        ListView menu = Screens.shownList(meters);
        int background = MaterialColors.getColor(menu, R.attr.colorSurface);
        // Each entry is rendered through the adapter, and its text colour must contrast with the
        // surface colour by more than 3 to 1. An unreadable entry fails with its own text in the
        // message.
        for (int i = 0; i < menu.getCount(); i++) {
            TextView entry = menu.getAdapter().getView(i, null, menu).findViewById(R.id.text1);
            assertTrue(entry.getText() + " unreadable", ColorUtils.calculateContrast(entry.getCurrentTextColor(), background) > 3);
        }
        Screens.clickItem(menu, "Postpone");
        uploaded("/meters/1/", "postponed");

        // The building action covers every meter in "Haus 1", including meter 1 that was just
        // postponed.
        Screens.buildingAction(main, "Haus 1", "Send self-reading card");
        // The negative button of the first dialog leads to a second dialog with an editable note.
        // The test appends to whatever text it already holds, so the check below looks only at the
        // ending.
        Screens.tap(main, DialogInterface.BUTTON_NEGATIVE);
        Screens.editText(Screens.dialogOn(main)).append(" Tenant away");
        Screens.tap(main, DialogInterface.BUTTON_POSITIVE);
        for (String meter : new String[]{"/meters/1/", "/meters/2/"}) {
            JsonObject data = uploaded(meter, "rejected_selfservice").getAsJsonObject("custom_data");
            assertTrue(data.get("building_access_denied").getAsBoolean());
            assertTrue(data.get("building_access_denied_note").getAsString().endsWith(" Tenant away"));
        }
        // The building action must leave meter 3's request in the other building untouched.
        assertEquals("new", serverRequest("/meters/3/").get("status").getAsString());
    }

    @Test
    public void cancelOnlyWhenConfirmed() {
        AppSupport.logInAndSync();
        FragmentActivity meters = Screens.openBuildingMeters(Screens.openBuildings(2), "Haus 2");
        Screens.meterAction(meters, "1APA0100000003", "Close without reading");
        // Refusing the confirmation must change nothing, so the local status is read straight
        // after the tap.
        Screens.tap(meters, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("new", AppSupport.request("/meters/3/").getStatus());

        Screens.meterAction(meters, "1APA0100000003", "Close without reading");
        Screens.tap(meters, DialogInterface.BUTTON_POSITIVE);
        // Confirming uploads status "rejected" with status_note "cancelled", not a status of its
        // own.
        assertEquals("cancelled", uploaded("/meters/3/", "rejected").get("status_note").getAsString());
    }

    @Test
    public void removeMeterSavesAZeroReadingPerObisCode() {
        AppSupport.logInAndSync();
        FragmentActivity meters = Screens.openBuildingMeters(Screens.openBuildings(2), "Haus 1");
        Screens.meterAction(meters, "1APA0100000002", "Meter removed");
        // Even with the negative button, the request ends as "success" with meter_removed set, as
        // checked next.
        Screens.tap(meters, DialogInterface.BUTTON_NEGATIVE);

        JsonObject request = uploaded("/meters/2/", "success");
        assertTrue(request.getAsJsonObject("custom_data").get("meter_removed").getAsBoolean());
        // The test waits for two readings on the server and takes the second as the one just sent.
        // Meter 2 is the double-tariff meter, so one zero result per OBIS code gives two results.
        AppSupport.waitFor("reading upload", () -> server.getItems("readings").size() == 2);
        JsonObject reading = server.getItems("readings").get(1);
        assertTrue(reading.get("meter").getAsString().endsWith("/meters/2/"));
        assertEquals(2, reading.getAsJsonArray("results").size());
        for (int i = 0; i < 2; i++) {
            JsonObject result = reading.getAsJsonArray("results").get(i).getAsJsonObject();
            assertEquals(0, result.get("value").getAsDouble(), 0);
            assertEquals("manual", result.get("applied_method").getAsString());
        }
    }

    @Test
    public void aCardTheRequestDoesNotAllowLeavesTheStatus() {
        // The server's request for meter 1 is changed before login, so the first sync already
        // brings rejected_selfservice_allowed set to false. Only custom_data is sent in the
        // change.
        JsonObject seeded = serverRequest("/meters/1/");
        JsonObject data = seeded.getAsJsonObject("custom_data");
        data.addProperty("rejected_selfservice_allowed", false);
        JsonObject change = new JsonObject();
        change.add("custom_data", data);
        server.changeItem(seeded.get("url").getAsString(), change);
        AppSupport.logInAndSync();
        FragmentActivity meters = Screens.openBuildingMeters(Screens.openBuildings(2), "Haus 1");
        Screens.meterAction(meters, "1APA0100000001", "Send self-reading card");
        Screens.tap(meters, DialogInterface.BUTTON_POSITIVE);

        // The local custom data gaining building_access_denied shows that the card action ran and
        // saved. The status must still read "new" after it.
        AppSupport.waitFor("save", () -> AppSupport.request("/meters/1/").getCustomData().getAsJsonObject().has("building_access_denied"));
        assertEquals("new", AppSupport.request("/meters/1/").getStatus());
    }
}
