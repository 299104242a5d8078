package com.lorlebex.pixometer.ui.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonParser;
import com.lorlebex.network.Network;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class BuildingsListTest extends SyncedScreenTest {

    @Test
    public void listShowsTheBuildingsWithOpenRequestsAndPullToRefreshBringsNotesAndAppointments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvBuildings);
        AppSupport.waitFor("buildings", () -> showsRows(list, 2));
        assertEquals("12", text(list.getChildAt(0), R.id.tvTitle));
        assertEquals("Haus 2", text(list.getChildAt(0), R.id.tvLabel));
        assertEquals("0 of 1 done", text(list.getChildAt(0), R.id.tvDone));
        assertEquals("1", text(list.getChildAt(1), R.id.tvTitle));
        assertEquals("0 of 2 done", text(list.getChildAt(1), R.id.tvDone));

        server.changeItem(server.getUrl() + "api/v2/buildings/2/",
                JsonParser.parseString("{\"custom_data\": {\"note_id\": \"B3\"}}").getAsJsonObject());
        server.changeItem(server.getUrl() + "api/v2/reading_requests/2/", JsonParser.parseString("{\"status\": \"postponed_notified\","
                + " \"custom_data\": {\"Ablesegrundid\": \"01\", \"first_appointment\": {\"start_date\": \"2099-06-01T08:00:00.000Z\","
                + " \"end_date\": \"2099-06-01T10:00:00.000Z\"}}}").getAsJsonObject());
        pullDown(main.findViewById(R.id.swipeRefresh));
        AppSupport.waitFor("important note after the sync", () -> showsRows(list, 2)
                && "Dangerous dog".equals(text(list.getChildAt(0), R.id.tvImportantNote)));
        AppSupport.waitFor("appointment time", () -> showsRows(list, 2) && text(list.getChildAt(1), R.id.tvAppointment).contains("2099"));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tvAppointment).getVisibility());
    }

    @Test
    public void pullToRefreshWhileOfflineSaysSoAndStopsTheSpinner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        pullDown(swipe);
        assertEquals(main.getString(R.string.error_network_offline_short), ShadowToast.getTextOfLatestToast());
        AppSupport.waitFor("spinner stopped", () -> !swipe.isRefreshing());
        assertFalse(Network.syncing.getValue());
    }

    /** Drags a finger down the view, as a user pulls a list to refresh it. */
    static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 150; y <= 1500; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1600, MotionEvent.ACTION_UP, 500, 1500, 0));
        // The host draws no frames, so the spinner's settle animation, at whose end the layout
        // reports the refresh, is ended as the screen would end it.
        ViewGroup layout = (ViewGroup) view;
        View spinner = layout.getChildAt(layout.getChildCount() - 1);
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
