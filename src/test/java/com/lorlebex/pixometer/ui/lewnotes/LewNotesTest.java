package com.lorlebex.pixometer.ui.lewnotes;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.methods.ActionMenus;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Notes" (mode LEW) from the meter menu of a LEW request: note options and free text. */
@RunWith(RobolectricTestRunner.class)
public class LewNotesTest {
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
    public void aLewNoteIsSavedAndUploaded() {
        ActionMenus.logInAndSync();
        FragmentActivity meters = ActionMenus.openBuildingMeters(ActionMenus.openBuildings(), "Haus 2");
        ActionMenus.meterAction(meters, "1APA0100000003", "Notes");
        FragmentActivity notes = ActionMenus.start(meters, FragmentActivity.class);

        TextView primary = notes.findViewById(R.id.fragmentNotes_tv_primary);
        AppSupport.waitFor("options", () -> notes.getString(R.string.please_select).contentEquals(primary.getText()));
        primary.performClick();
        ActionMenus.pickMenuEntry(notes, "Meter not accessible");
        notes.findViewById(R.id.fragmentNotes_tv_secondary).performClick();
        ActionMenus.pickMenuEntry(notes, "Other reason");
        ((EditText) notes.findViewById(R.id.fragmentNotes_et_freeText)).setText("Gate locked");
        ActionMenus.save(notes);
        AppSupport.waitFor("saved", notes::isFinishing);

        JsonObject saved = ActionMenus.request("/meters/3/").getCustomData().getAsJsonObject().getAsJsonObject("lew_note");
        assertEquals("10", saved.get("box1").getAsString());
        assertEquals("13", saved.get("box2").getAsString());
        assertEquals("Gate locked", saved.get("text").getAsString());
        AppSupport.waitFor("upload", () -> ActionMenus.serverRequest(server, "/meters/3/").getAsJsonObject("custom_data").has("lew_note"));
    }
}
