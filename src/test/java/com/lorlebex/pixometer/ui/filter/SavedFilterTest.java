/*
 * A plain Robolectric test of ReadingRequestFilter. create(prefs) builds the instance from
 * SharedPreferences, and getInstance() returns it, so calling create again after save() acts as an
 * app restart. It checks that the location and the tour survive, that an emptied status choice
 * comes back as NEW, and which status strings a combination of options expands to.
 */
package com.lorlebex.pixometer.ui.filter;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorlebex.pixometer.utils.ReadingRequestFilter;
import com.lorlebex.pixometer.utils.ReadingRequestFilter.FilterOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * The rules the buildings list rests on when it follows the saved filter: what is kept across a
 * restart, and which request statuses an option stands for.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedFilterTest {

    @Test
    public void theSavedFilterOutlivesARestartAndNeverKeepsAnEmptyStatusChoice() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The first create may load leftovers from the preferences, so the options are cleared
        // before setting values.
        ReadingRequestFilter.create(prefs);
        ReadingRequestFilter filter = ReadingRequestFilter.getInstance();
        filter.clearFilterOption();
        filter.setStreetWithCity("Dortmund", "Bahnhofstrasse");
        filter.setTour(Collections.singletonList("/api/v2/tours/1/"));
        // Without save() the second create would not see these values.
        filter.save();

        ReadingRequestFilter.create(prefs);
        ReadingRequestFilter restarted = ReadingRequestFilter.getInstance();
        // The choice was left empty before saving, yet it comes back as NEW alone.
        assertEquals(Collections.singletonList(FilterOption.NEW), restarted.getFilterOption());
        assertEquals("Dortmund, Bahnhofstrasse", restarted.getLocationText());
        assertEquals(Collections.singletonList("/api/v2/tours/1/"), restarted.getTour());

        restarted.addFilterOption(FilterOption.DONE);
        restarted.addFilterOption(FilterOption.QR_1);
        // NEW, DONE and QR_1 together give these six strings, and the list is compared in this
        // order.
        assertEquals(Arrays.asList("new", "postponed_notified", "success", "success_selfservice", "rejected", "rejected_selfservice"),
                restarted.getStatus());
    }
}
