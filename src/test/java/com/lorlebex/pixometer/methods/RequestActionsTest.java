package com.lorlebex.pixometer.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The request actions of the meter and building menus: each changes the request's status (and
 * custom data) as its method says, and the next sync uploads the change. Seed: meters 1 and 2
 * (Westnetz) in "Haus 1", meter 3 (LEW) in "Haus 2".
 */
@RunWith(RobolectricTestRunner.class)
public class RequestActionsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startBackend();
    }

    @After
    public void tearDown() {
        ActionMenus.syncEnded();
        server.stop();
    }

    @Test
    public void rejectWithAReasonFromTheListOrAsFreeText() {
        ActionMenus.logInAndSync();
        FragmentActivity meters = ActionMenus.openBuildingMeters(ActionMenus.openBuildings(), "Haus 1");
        ActionMenus.meterAction(meters, "1APA0100000001", "Reject");
        ActionMenus.clickItem(ActionMenus.dialog().getListView(), "Meter damaged");
        ActionMenus.meterAction(meters, "1APA0100000002", "Reject with note");
        ActionMenus.field().setText("Door locked");
        ActionMenus.tap(DialogInterface.BUTTON_POSITIVE);

        JsonObject listed = ActionMenus.uploaded(server, "/meters/1/", "rejected");
        assertEquals(3, listed.getAsJsonObject("custom_data").get("why_rejected").getAsInt());
        JsonObject typed = ActionMenus.uploaded(server, "/meters/2/", "rejected");
        assertEquals("other", typed.get("status_note").getAsString());
        assertEquals("Door locked", typed.get("status_note_text").getAsString());
    }

    @Test
    public void postponeOneMeterThenSendTheCardForTheWholeBuilding() {
        ActionMenus.logInAndSync();
        MainActivity main = ActionMenus.openBuildings();
        FragmentActivity meters = ActionMenus.openBuildingMeters(main, "Haus 1");
        ActionMenus.meterAction(meters, "1APA0100000001", "Postpone");
        ActionMenus.uploaded(server, "/meters/1/", "postponed");

        ActionMenus.buildingAction(main, "Haus 1", "Send self-reading card");
        ActionMenus.tap(DialogInterface.BUTTON_NEGATIVE);
        ActionMenus.field().append(" Tenant away");
        ActionMenus.tap(DialogInterface.BUTTON_POSITIVE);
        for (String meter : new String[]{"/meters/1/", "/meters/2/"}) {
            JsonObject data = ActionMenus.uploaded(server, meter, "rejected_selfservice").getAsJsonObject("custom_data");
            assertTrue(data.get("building_access_denied").getAsBoolean());
            assertTrue(data.get("building_access_denied_note").getAsString().endsWith(" Tenant away"));
        }
        assertEquals("new", ActionMenus.serverRequest(server, "/meters/3/").get("status").getAsString());
    }

    @Test
    public void cancelOnlyWhenConfirmed() {
        ActionMenus.logInAndSync();
        FragmentActivity meters = ActionMenus.openBuildingMeters(ActionMenus.openBuildings(), "Haus 2");
        ActionMenus.meterAction(meters, "1APA0100000003", "Close without reading");
        ActionMenus.tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("new", ActionMenus.request("/meters/3/").getStatus());

        ActionMenus.meterAction(meters, "1APA0100000003", "Close without reading");
        ActionMenus.tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("cancelled", ActionMenus.uploaded(server, "/meters/3/", "rejected").get("status_note").getAsString());
    }

    @Test
    public void removeMeterSavesAZeroReadingPerObisCode() {
        ActionMenus.logInAndSync();
        FragmentActivity meters = ActionMenus.openBuildingMeters(ActionMenus.openBuildings(), "Haus 1");
        ActionMenus.meterAction(meters, "1APA0100000002", "Meter removed");
        ActionMenus.tap(DialogInterface.BUTTON_NEGATIVE);

        JsonObject request = ActionMenus.uploaded(server, "/meters/2/", "success");
        assertTrue(request.getAsJsonObject("custom_data").get("meter_removed").getAsBoolean());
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
        JsonObject seeded = ActionMenus.serverRequest(server, "/meters/1/");
        JsonObject data = seeded.getAsJsonObject("custom_data");
        data.addProperty("rejected_selfservice_allowed", false);
        JsonObject change = new JsonObject();
        change.add("custom_data", data);
        server.changeItem(seeded.get("url").getAsString(), change);
        ActionMenus.logInAndSync();
        FragmentActivity meters = ActionMenus.openBuildingMeters(ActionMenus.openBuildings(), "Haus 1");
        ActionMenus.meterAction(meters, "1APA0100000001", "Send self-reading card");
        ActionMenus.tap(DialogInterface.BUTTON_POSITIVE);

        AppSupport.waitFor("save", () -> ActionMenus.request("/meters/1/").getCustomData().getAsJsonObject().has("building_access_denied"));
        assertEquals("new", ActionMenus.request("/meters/1/").getStatus());
    }
}
