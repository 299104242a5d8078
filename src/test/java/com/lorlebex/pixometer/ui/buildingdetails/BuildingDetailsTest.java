/*
 * Edits a building through its details screen and checks that the edit reaches the server. The
 * test opens the details from the building button of a meters screen, changes every field
 * including the note type, then saves and confirms. It then waits for the sync that uploads the
 * building. Logging in and syncing runs before the test, so the details start from the server's
 * data.
 */
package com.lorlebex.pixometer.ui.buildingdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildingDetailsTest extends BackendTest {

    @Before
    public void logInAndSync() {
        AppSupport.logInAndSync();
    }

    @Test
    public void aSavedBuildingEditReachesTheServerWithTheNextSync() {
        Activity meters = Screens.openBuildingMeters(Screens.openBuildings(2), "Haus 2");
        // Haus 2 has one meter; waiting for its row means the screen has loaded before the
        // building button is pressed.
        AppSupport.waitFor("meters", () -> Screens.showsRows(meters.findViewById(R.id.rvMeters), 1));
        meters.findViewById(R.id.btnBuilding).performClick();
        Screens.clickItem(Screens.dialogOn(meters).getListView(), meters.getString(R.string.building_meter_action_edit_building));

        Activity details = Screens.startNext(meters);
        EditText street = details.findViewById(R.id.street);
        AppSupport.waitFor("building details", () -> street.getText().toString().equals("Bahnhofstrasse"));
        // Save is offered only after a change.
        assertFalse("Save before a change", Screens.menuItem(details, R.id.action_save).isVisible());
        street.setText("Bahnhofstr.");
        ((EditText) details.findViewById(R.id.houseNumber)).setText("14");
        ((EditText) details.findViewById(R.id.zipCode)).setText("44139");
        ((EditText) details.findViewById(R.id.city)).setText("Dortmund");
        ((EditText) details.findViewById(R.id.note)).setText("Tor hinten");
        Spinner noteType = details.findViewById(R.id.noteTypeSpinner);
        // Items are matched by their text, so the chosen note type doesn't depend on its position
        // in the spinner.
        for (int i = 0; i < noteType.getCount(); i++) {
            if ("Dangerous dog".equals(noteType.getItemAtPosition(i))) {
                noteType.setSelection(i);
            }
        }
        // Idling the main looper lets queued work from the edits and the selection run before save
        // reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(details).clickMenuItem(R.id.action_save);
        // Confirms the save dialog; the screen finishing marks the local save.
        Screens.tap(details, DialogInterface.BUTTON_POSITIVE);
        AppSupport.waitFor("saved", details::isFinishing);

        String url = server.getUrl() + "api/v2/buildings/2/";
        // The second server building is building 2; the wait ends once its street holds the new
        // value.
        AppSupport.waitFor("upload", () -> "Bahnhofstr.".equals(server.getItems("buildings").get(1).get("street").getAsString()));
        JsonObject uploaded = server.getItems("buildings").get(1);
        assertEquals(url, uploaded.get("url").getAsString());
        assertEquals("14", uploaded.get("street_number").getAsString());
        assertEquals("44139", uploaded.get("zip_code").getAsString());
        assertEquals("Dortmund", uploaded.get("city").getAsString());
        assertEquals("Tor hinten", uploaded.get("note").getAsString());
        // The note type chosen as "Dangerous dog" is uploaded as note_id "B3" in custom_data, not
        // as its text.
        assertEquals("B3", uploaded.getAsJsonObject("custom_data").get("note_id").getAsString());
    }
}
