/*
 * Checks the two gestures on a meter row of Haus 1. A tap starts ReadingDetailsActivity with the
 * meter and its request's URL as extras, and a long press opens the action menu fragment. The data
 * comes from the login and sync run before each test.
 */
package com.lorlebex.pixometer.ui.buildingmeters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.readingdetails.views.ReadingDetailsActivity;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildingMetersTest extends BackendTest {

    @Before
    public void logInAndSync() {
        AppSupport.logInAndSync();
    }

    @Test
    public void tappingAMeterRowStartsTheReadingScreenAndALongPressOpensItsActions() {
        // Camera permission is granted up front, so the tap is checked with that permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity meters = Screens.openBuildingMeters(Screens.openBuildings(2), "Haus 1");
        RecyclerView list = meters.findViewById(R.id.rvMeters);
        AppSupport.waitFor("meters", () -> Screens.showsRows(list, 2));
        View row = list.getChildAt(0);
        // The row's meter name is kept to compare with the meter sent in the intent.
        String meterId = Screens.text(row, R.id.tvMeterName);
        row.performClick();

        AppSupport.waitFor("reading screen", () -> shadowOf(meters).peekNextStartedActivity() != null);
        Intent reading = shadowOf(meters).getNextStartedActivity();
        assertEquals(ReadingDetailsActivity.class.getName(), reading.getComponent().getClassName());
        // The meter travels as a string extra and is parsed back with MeterModel.fromString.
        MeterModel meter = MeterModel.fromString(reading.getStringExtra("METER"));
        assertEquals(meterId, meter.getMeterId());
        // The request URL must be the one the local database holds for this meter.
        assertEquals(AppSupport.query(() -> DatabaseManager.instance().getReadingRequestForMeter(meter)).getUrl(),
                reading.getStringExtra("READING_REQUEST_URL"));

        row.performLongClick();
        // The action menu is found by its fragment tag.
        AppSupport.waitFor("action menu", () -> meters.getSupportFragmentManager().findFragmentByTag("context_menu_tag") != null);
    }
}
