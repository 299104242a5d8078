/*
 * Robolectric tests of the buildings map, which MainActivity shows in landscape, and of the map in
 * a building's details screen. openMap logs in, switches to landscape, starts MainActivity and
 * waits for the markers of the two synced buildings. map() fetches the GoogleMap asynchronously
 * and stores it in the map field, which chooseOnMarker and the assertions read, so openMap or
 * map() must run first. The last call to map() decides which screen's map the field holds. Device
 * positions come from the shadow LocationManager.
 */
package com.lorlebex.pixometer.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

/**
 * The map of the buildings (landscape) and the building's location in its details, on the synced
 * seed.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends BackendTest {
    /**
     * Set by openMap and read by chooseOnMarker and the tests.
     */
    private ActivityController<MainActivity> controller;
    private GoogleMap map;

    @Test
    public void mapShowsAPieMarkerPerBuildingWithItsCounts() {
        openMap();
        Set<String> markers = new HashSet<>();
        for (Marker marker : map.getMarkers()) {
            // Every marker must carry a rendered bitmap icon.
            assertNotNull(marker.getIcon().getBitmap());
            // The snippet is HTML and is turned into plain text, which gives the line break seen
            // in the expected strings. Sets are compared, so marker order does not matter.
            markers.add(marker.getTitle() + ": " + Html.fromHtml(marker.getSnippet(), Html.FROM_HTML_MODE_LEGACY));
        }
        Set<String> expected = new HashSet<>();
        expected.add("1 building: 2 new, 0 postponed, 0 with appointment\nDortmund, Hauptstrasse 1");
        expected.add("1 building: 1 new, 0 postponed, 0 with appointment\nDortmund, Bahnhofstrasse 12");
        assertEquals(expected, markers);
    }

    @Test
    public void cityFilterFromAMarkerNarrowsTheBuildingsList() {
        // Moving building 2 to another city before the sync means that filtering by the
        // Hauptstrasse building's city keeps only one building.
        JsonObject city = new JsonObject();
        city.addProperty("city", "Bochum");
        server.changeItem(server.getUrl() + "api/v2/buildings/2/", city);
        openMap();
        chooseOnMarker("Hauptstrasse", "Filter by Dortmund");

        // Turning to portrait recreates the activity and shows the list. The list is read again
        // through controller.get() inside the wait, and it may still be null at first.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        AppSupport.waitFor("the filtered list", () -> {
            RecyclerView list = controller.get().findViewById(R.id.rvBuildings);
            TextView filter = controller.get().findViewById(R.id.tvFilter);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                    && filter.getText().toString().contains("Dortmund");
        });
    }

    @Test
    public void navigateOptionOpensAMapsAppAtTheBuilding() {
        openMap();
        chooseOnMarker("Bahnhofstrasse", "Navigate here");
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("geo", intent.getData().getScheme());
        // The part before "?" in the geo URI holds the building's latitude and longitude.
        assertEquals("51.517,7.459", intent.getData().getSchemeSpecificPart().split("\\?")[0]);
    }

    @Test
    public void changeOfLocationInBuildingDetailsIsSaved() {
        AppSupport.logInAndSync();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The permission and the last known position are set before the details screen opens, so
        // "change location" has a position to use.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(51.5, 7.4));

        Activity meters = Screens.openBuildingMeters(Screens.openBuildings(2), "Haus 2");
        String url = meters.getIntent().getBundleExtra("BUNDLE").getString("building_url");
        meters.findViewById(R.id.btnBuilding).performClick();
        Screens.clickItem(Screens.dialogOn(meters).getListView(), meters.getString(R.string.building_meter_action_edit_building));
        Activity details = Screens.startNext(meters);
        AppSupport.waitFor("the building", () -> details.findViewById(R.id.street) != null
                && ((TextView) details.findViewById(R.id.street)).length() > 0);
        // This call points the map field at the details screen's map, which the assertion after
        // the location change reads.
        AppSupport.waitFor("its marker", () -> map(details).getMarkers().size() == 1);

        details.findViewById(R.id.changeLocation).performClick();
        Screens.tap(details, AlertDialog.BUTTON_POSITIVE);
        // The newest marker, the last in the list, sits at the device position.
        assertEquals(51.5, map.getMarkers().get(map.getMarkers().size() - 1).getPosition().latitude, 1e-9);
        shadowOf(details).clickMenuItem(R.id.action_save);
        // Saving asks for a confirmation, which is accepted here.
        Screens.tap(details, AlertDialog.BUTTON_POSITIVE);
        // The database is polled because the save is asynchronous. Exact equality holds because
        // the same doubles are stored.
        AppSupport.waitFor("the saved location", () -> {
            BuildingModel building = AppSupport.query(() -> DatabaseManager.instance().getBuilding(url));
            return building.getLat() == 51.5 && building.getLon() == 7.4;
        });
    }

    @Test
    public void nearMeCentresOnTheDevicesLocation() {
        openMap();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller.get().findViewById(R.id.near_me).performClick();
        // The position is simulated after the tap, so the screen must move the camera when the fix
        // arrives, at zoom 16.
        shadowOf(locationManager()).simulateLocation(location(50.0, 8.0));
        AppSupport.waitFor("the camera on the device", () -> map.getCameraPosition().target.latitude == 50.0
                && map.getCameraPosition().target.longitude == 8.0 && map.getCameraPosition().zoom == 16);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Logs in, turns the phone to landscape and starts the app, which shows the map. */
    private void openMap() {
        AppSupport.logInAndSync();
        RuntimeEnvironment.setQualifiers("+land");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        map(controller.get());
        AppSupport.waitFor("markers", () -> map.getMarkers().size() == 2);
    }

    /**
     * The one-element array lets the callback lambda hand the map out. The wait covers getMapAsync
     * calling back later.
     */
    private GoogleMap map(Activity activity) {
        SupportMapFragment fragment = (SupportMapFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] found = new GoogleMap[1];
        fragment.getMapAsync(googleMap -> found[0] = googleMap);
        AppSupport.waitFor("the map", () -> found[0] != null);
        map = found[0];
        return map;
    }

    /** Taps the marker whose snippet names the street, then its info window, then the option. */
    private void chooseOnMarker(String street, String option) {
        for (Marker marker : map.getMarkers()) {
            if (marker.getSnippet().contains(street)) {
                // tapMarker returns the info window view, whose title must match the marker's
                // title.
                TextView title = map.tapMarker(marker).findViewById(R.id.title);
                assertEquals(marker.getTitle(), title.getText().toString());
                // Tapping the info window opens a dialog of options, and the option is picked
                // there by its text.
                map.tapInfoWindow(marker, false);
                Screens.clickItem(Screens.dialogOn(controller.get()).getListView(), option);
                return;
            }
        }
        fail("no marker at " + street);
    }
}
