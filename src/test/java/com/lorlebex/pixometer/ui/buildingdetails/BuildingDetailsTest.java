package com.lorlebex.pixometer.ui.buildingdetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.ui.buildings.SyncedScreenTest;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuildingDetailsTest extends SyncedScreenTest {

    @Test
    public void aSavedBuildingEditReachesTheServerWithTheNextSync() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView buildings = main.findViewById(R.id.rvBuildings);
        AppSupport.waitFor("buildings", () -> showsRows(buildings, 2));
        buildings.getChildAt(0).performClick();
        Activity meters = Robolectric.buildActivity(FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppSupport.waitFor("meters", () -> showsRows(meters.findViewById(R.id.rvMeters), 1));
        meters.findViewById(R.id.btnBuilding).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);

        Activity details = Robolectric.buildActivity(FragmentActivity.class, shadowOf(meters).getNextStartedActivity()).setup().get();
        EditText street = details.findViewById(R.id.street);
        AppSupport.waitFor("building details", () -> street.getText().toString().equals("Bahnhofstrasse"));
        street.setText("Bahnhofstr.");
        ((EditText) details.findViewById(R.id.houseNumber)).setText("14");
        ((EditText) details.findViewById(R.id.zipCode)).setText("44139");
        ((EditText) details.findViewById(R.id.city)).setText("Dortmund");
        ((EditText) details.findViewById(R.id.note)).setText("Tor hinten");
        Spinner noteType = details.findViewById(R.id.noteTypeSpinner);
        for (int i = 0; i < noteType.getCount(); i++) {
            if ("Dangerous dog".equals(noteType.getItemAtPosition(i))) {
                noteType.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(details).clickMenuItem(R.id.action_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSupport.waitFor("saved", details::isFinishing);

        String url = server.getUrl() + "api/v2/buildings/2/";
        AppSupport.waitFor("upload", () -> "Bahnhofstr.".equals(server.getItems("buildings").get(1).get("street").getAsString()));
        JsonObject uploaded = server.getItems("buildings").get(1);
        assertEquals(url, uploaded.get("url").getAsString());
        assertEquals("14", uploaded.get("street_number").getAsString());
        assertEquals("44139", uploaded.get("zip_code").getAsString());
        assertEquals("Dortmund", uploaded.get("city").getAsString());
        assertEquals("Tor hinten", uploaded.get("note").getAsString());
        assertEquals("B3", uploaded.getAsJsonObject("custom_data").get("note_id").getAsString());
    }
}
