/*
 * Checks the main buildings list after a login and sync: its rows and counts, what a pull to
 * refresh brings from changed server data, and how a refresh behaves without a network. Between
 * syncs the server items are changed with server.changeItem. The rows are read again after
 * Screens.pullDown has run the next sync.
 */
package com.lorlebex.pixometer.ui.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonParser;
import com.lorlebex.network.Network;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildingsListTest extends BackendTest {

    @Before
    public void logInAndSync() {
        AppSupport.logInAndSync();
    }

    @Test
    public void listShowsTheBuildingsWithOpenRequestsAndPullToRefreshBringsNotesAndAppointments() {
        MainActivity main = Screens.openBuildings(2);
        RecyclerView list = main.findViewById(R.id.rvBuildings);
        // Haus 2, titled "12", is listed before "1".
        assertEquals("12", Screens.text(list.getChildAt(0), R.id.tvTitle));
        assertEquals("Haus 2", Screens.text(list.getChildAt(0), R.id.tvLabel));
        // Each row counts done against open requests: 0 of 1 for Haus 2 and 0 of 2 for the other
        // building.
        assertEquals("0 of 1 done", Screens.text(list.getChildAt(0), R.id.tvDone));
        assertEquals("1", Screens.text(list.getChildAt(1), R.id.tvTitle));
        assertEquals("0 of 2 done", Screens.text(list.getChildAt(1), R.id.tvDone));

        // Building 2 gets the note id that the app shows as "Dangerous dog".
        server.changeItem(server.getUrl() + "api/v2/buildings/2/",
                JsonParser.parseString("{\"custom_data\": {\"note_id\": \"B3\"}}").getAsJsonObject());
        // Request 2 becomes notified with a first appointment, whose time the second row should
        // then show.
        server.changeItem(server.getUrl() + "api/v2/reading_requests/2/", JsonParser.parseString("{\"status\": \"postponed_notified\","
                + " \"custom_data\": {\"Ablesegrundid\": \"01\", \"first_appointment\": {\"start_date\": \"2099-06-01T08:00:00.000Z\","
                + " \"end_date\": \"2099-06-01T10:00:00.000Z\"}}}").getAsJsonObject());
        Screens.pullDown(main.findViewById(R.id.swipeRefresh));
        // Each condition rechecks that both rows are shown, because the list may be rebuilt during
        // the sync.
        AppSupport.waitFor("important note after the sync", () -> Screens.showsRows(list, 2)
                && "Dangerous dog".equals(Screens.text(list.getChildAt(0), R.id.tvImportantNote)));
        AppSupport.waitFor("appointment time", () -> Screens.showsRows(list, 2) && Screens.text(list.getChildAt(1), R.id.tvAppointment).contains("2099"));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tvAppointment).getVisibility());
    }

    @Test
    public void pullToRefreshWhileOfflineSaysSoAndStopsTheSpinner() {
        // A fresh MainActivity is built here rather than through Screens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the refresh.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        Screens.pullDown(swipe);
        assertEquals(main.getString(R.string.error_network_offline_short), ShadowToast.getTextOfLatestToast());
        // The spinner stops and Network.syncing stays false, so no sync is left running after the
        // offline refusal.
        AppSupport.waitFor("spinner stopped", () -> !swipe.isRefreshing());
        assertFalse(Network.syncing.getValue());
    }
}
