/*
 * Runs one round trip against a database set up by DatabaseManager.init under Robolectric. It
 * inserts a building, a meter and a reading request, reads them back directly and through
 * LiveData, then deletes everything. Blocking queries go through onWorker, and latest pulls the
 * LiveData result out by running the main looper until a value arrives.
 */
package com.lorlebex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.interfaces.DatabaseInformation;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithRequest;
import com.lorlebex.database.models.ReadingRequestModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * The app's database opened fresh through DatabaseManager, filled and read back as sync and the
 * building screen do.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void buildingMetersAndRequestsInsertedComeBackForTheBuilding() throws Exception {
        List<DatabaseInformation> opened = new ArrayList<>();
        // The callback collects each DatabaseInformation that DatabaseManager passes to it; the
        // first one must report no migration.
        DatabaseManager.init(RuntimeEnvironment.getApplication(), opened::add);
        DatabaseManager db = DatabaseManager.instance();

        BuildingModel building = new BuildingModel();
        building.setUrl("/api/v2/buildings/1/");
        building.setStreet("Hauptstrasse");
        MeterModel meter = new MeterModel();
        meter.setUrl("/api/v2/meters/1/");
        meter.setMeterId("1APA0100000001");
        meter.setBuilding(building.getUrl());
        ReadingRequestModel request = new ReadingRequestModel();
        request.setUrl("/api/v2/reading_requests/1/");
        // The request names only the meter, and the meter names the building; these URL links are
        // all that tie the request to the building for getBuildingForReadingRequest.
        request.setMeter(meter.getUrl());
        request.setStatus("new");

        // Room refuses queries on the main thread, as the app's own callers know.
        assertTrue(onWorker(() -> db.insertBuildings(Collections.singletonList(building))
                && db.insertMeters(Collections.singletonList(meter))
                && db.insertReadingRequests(Collections.singletonList(request))));
        assertFalse(opened.get(0).wasMigrated());
        assertEquals("Hauptstrasse", onWorker(() -> db.getBuilding(building.getUrl())).getStreet());
        assertEquals(building.getUrl(), onWorker(() -> db.getBuildingForReadingRequest(request.getUrl())).getUrl());

        // The status filter {"new"} matches the one request, so exactly one row is expected.
        List<MeterWithRequest> rows = latest(db.getMetersWithRequestForBuildingLiveData(building.getUrl(), new String[]{"new"}));
        assertEquals(1, rows.size());
        assertEquals("1APA0100000001", rows.get(0).getMeterId());
        assertEquals(meter.getUrl(), rows.get(0).getMeterUrl());
        assertEquals("new", rows.get(0).getStatus());

        // Logout empties every table.
        assertTrue(onWorker(db::deleteAllData));
        assertEquals(0, (int) onWorker(db::getBuildingsCount));
    }

    private static <T> T onWorker(Callable<T> call) throws Exception {
        // Each call gets its own single-thread executor and blocks on get, so an exception in the
        // call fails the test wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static <T> T latest(LiveData<T> liveData) throws InterruptedException {
        List<T> values = new ArrayList<>();
        // LiveData delivers on the main thread, and Robolectric runs main-looper work only when
        // idled. The loop therefore idles it up to 100 times with 50 ms sleeps, about five seconds
        // in all.
        liveData.observeForever(values::add);
        for (int i = 0; i < 100 && values.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no value by then, get(-1) throws IndexOutOfBoundsException and the test fails.
        return values.get(values.size() - 1);
    }
}
