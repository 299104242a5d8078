package com.lorlebex.pixometer.ui.buildings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.network.Network;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;

/**
 * Shared frame of the screen tests of the buildings list and the screens it leads to: the stand-in
 * backend with its seed, the reader logged in and the first sync finished.
 */
public abstract class SyncedScreenTest {
    protected BackendServer server;

    @Before
    public void logInAndSync() throws Exception {
        server = AppSupport.startBackend();
        AppSupport.logIn(AppSupport.EMAIL, AppSupport.PASSWORD);
        AppSupport.waitFor("sync", () -> AppSupport.query(() -> DatabaseManager.instance().getReadingRequestsCount()) == 3);
        AppSupport.waitFor("sync end", () -> !Network.syncing.getValue());
    }

    @After
    public void stopBackend() {
        AppSupport.waitFor("sync end", () -> !Boolean.TRUE.equals(Network.syncing.getValue()));
        server.stop();
    }

    /** Lays the list out on a phone-sized screen and tells whether it shows that many rows. */
    public static boolean showsRows(RecyclerView list, int count) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() == count;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
