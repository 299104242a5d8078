/*
 * A Robolectric test that opens the filter screen from the buildings list, chooses a location
 * through the location search, and checks that the list narrows to the one matching building. The
 * filter screen is held in an ActivityController so that it can be paused and resumed after the
 * location screen finishes. Its location button is checked after that resume, and pressing back
 * returns to the main list with the filter applied.
 */
package com.lorlebex.pixometer.ui.filter;

import static org.junit.Assert.assertEquals;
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
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FilterTest extends BackendTest {

    @Before
    public void logInAndSync() {
        AppSupport.logInAndSync();
    }

    @Test
    public void cityAndStreetFilterNarrowsTheList() {
        MainActivity main = Screens.openBuildings(2);
        RecyclerView buildings = main.findViewById(R.id.rvBuildings);

        main.findViewById(R.id.btnFilter).performClick();
        // The filter screen is built through a controller, not Screens.startNext, so that its
        // lifecycle can be driven later.
        ActivityController<FragmentActivity> filterScreen = Robolectric.buildActivity(FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity filter = filterScreen.get();
        filter.findViewById(R.id.btnLocation).performClick();
        Activity location = Screens.startNext(filter);
        ((SearchView) location.findViewById(R.id.search)).setQuery("bahnhof", false);
        RecyclerView locations = location.findViewById(R.id.results);
        AppSupport.waitFor("locations", () -> Screens.showsRows(locations, 1));
        assertEquals("Dortmund, Bahnhofstrasse", ((TextView) locations.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        locations.getChildAt(0).performClick();
        AppSupport.waitFor("location chosen", location::isFinishing);

        // The pause and resume make the filter screen show the location chosen while it was in the
        // background.
        filterScreen.pause().resume();
        assertEquals("Dortmund, Bahnhofstrasse", ((TextView) filter.findViewById(R.id.btnLocation)).getText().toString());
        filter.onBackPressed();
        // The list is polled because filtering is applied asynchronously after back.
        AppSupport.waitFor("filtered list", () -> Screens.showsRows(buildings, 1));
        assertEquals("12", ((TextView) buildings.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }
}
