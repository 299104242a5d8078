/*
 * A Robolectric test of the meter search opened from the main screen's app bar. A partial id finds
 * the single matching meter, and its row shows the id and the address. Tapping the row closes the
 * search and opens the meters list of that meter's building, which is checked once its header and
 * list have loaded.
 */
package com.lorlebex.pixometer.ui.metersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeterSearchTest extends BackendTest {

    @Before
    public void logInAndSync() {
        AppSupport.logInAndSync();
    }

    @Test
    public void aPartialMeterIdFindsTheMeterAndOpensItsBuilding() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.app_bar_search);
        Activity search = Screens.startNext(main);
        ((SearchView) search.findViewById(R.id.search)).setQuery("0000003", false);
        RecyclerView results = search.findViewById(R.id.results);
        AppSupport.waitFor("results", () -> Screens.showsRows(results, 1));
        assertEquals("1APA0100000003", Screens.text(results.getChildAt(0), R.id.tvMeterID));
        assertEquals("Bahnhofstrasse 12, 44137 Dortmund", Screens.text(results.getChildAt(0), R.id.tvAddress));
        results.getChildAt(0).performClick();
        // The search screen finishes as soon as the row is tapped, without waiting.
        assertTrue(search.isFinishing());

        // The building's meters screen is started by the search screen, not by main.
        Activity meters = Screens.startNext(search);
        TextView header = meters.findViewById(R.id.header);
        AppSupport.waitFor("building", () -> header.getText().toString().contains("Bahnhofstrasse"));
        RecyclerView list = meters.findViewById(R.id.rvMeters);
        AppSupport.waitFor("meters", () -> Screens.showsRows(list, 1));
        assertEquals("1APA0100000003", Screens.text(list.getChildAt(0), R.id.tvMeterName));
    }
}
