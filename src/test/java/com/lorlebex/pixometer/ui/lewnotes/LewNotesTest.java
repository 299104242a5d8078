/*
 * A Robolectric test that opens the LEW notes screen from a meter's menu, chooses a primary and a
 * secondary option from popup menus, types free text and saves. It then checks the request's
 * stored custom data and waits for its upload to the server.
 */
package com.lorlebex.pixometer.ui.lewnotes;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Notes" (mode LEW) from the meter menu of a LEW request: note options and free text. */
@RunWith(RobolectricTestRunner.class)
public class LewNotesTest extends BackendTest {

    @Test
    public void aLewNoteIsSavedAndUploaded() {
        AppSupport.logInAndSync();
        FragmentActivity meters = Screens.openBuildingMeters(Screens.openBuildings(2), "Haus 2");
        Screens.meterAction(meters, "1APA0100000003", "Notes");
        FragmentActivity notes = Screens.startNext(meters);

        TextView primary = notes.findViewById(R.id.fragmentNotes_tv_primary);
        // The primary field shows the "please select" text once the options are ready, and only
        // then is its menu opened.
        AppSupport.waitFor("options", () -> notes.getString(R.string.please_select).contentEquals(primary.getText()));
        primary.performClick();
        // Picking an entry by its label stores a code for it: these two labels end up as "10" and
        // "13" below.
        Screens.pickMenuEntry(notes, "Meter not accessible");
        notes.findViewById(R.id.fragmentNotes_tv_secondary).performClick();
        Screens.pickMenuEntry(notes, "Other reason");
        ((EditText) notes.findViewById(R.id.fragmentNotes_et_freeText)).setText("Gate locked");
        Screens.clickMenu(notes, R.id.action_save);
        AppSupport.waitFor("saved", notes::isFinishing);

        // The local request is read right after the screen finishes, while the server copy is
        // polled separately at the end.
        JsonObject saved = AppSupport.request("/meters/3/").getCustomData().getAsJsonObject().getAsJsonObject("lew_note");
        assertEquals("10", saved.get("box1").getAsString());
        assertEquals("13", saved.get("box2").getAsString());
        assertEquals("Gate locked", saved.get("text").getAsString());
        AppSupport.waitFor("upload", () -> serverRequest("/meters/3/").getAsJsonObject("custom_data").has("lew_note"));
    }
}
