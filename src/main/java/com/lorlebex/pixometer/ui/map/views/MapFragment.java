/*
 * Shows buildings that have reading requests as clustered pie-chart markers on a Google map, in
 * fullscreen while the fragment is resumed. Three LiveData streams from the view model feed the
 * full building list, the filtered building list and the reading requests grouped by building URL.
 * Each update calls refreshCluster, which redraws only once the map, the cluster manager and all
 * three data sets exist. The map arrives asynchronously in onMapReady, which restores or sets the
 * camera, wires the buttons and builds the cluster manager. BuildingClusterUtils sums up one
 * cluster for the marker icon, the info window and the tap dialog of navigation and filter
 * actions.
 */
package com.lorlebex.pixometer.ui.map.views;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.customviews.PieChart;
import com.lorlebex.pixometer.ui.viewmodels.MapViewModel;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.utils.MapUtils;
import com.lorlebex.pixometer.utils.ReadingRequestFilter;
import com.lorlebex.tools.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Serves as its own map-ready callback, info-window click handler and info-window adapter; because
 * getInfoWindow returns null, the map draws its default frame around getInfoContents.
 */
public class MapFragment extends BaseFragment
        implements
        OnMapReadyCallback,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnInfoWindowLongClickListener,
        GoogleMap.InfoWindowAdapter {

    private static final String TAG = MapFragment.class.getSimpleName();
    /**
     * Preference key for the camera position stored as JSON, written in onStop and read in
     * onMapReady.
     */
    private static final String LAST_CAMERA_POSITION = "LAST_CAMERA_POSITION";
    /**
     * Framing used when no camera position is saved; LatLngBounds takes the southwest corner
     * first, then the northeast corner.
     */
    private static final LatLngBounds GERMANY = new LatLngBounds(
                    new LatLng(47.00, 6.00),
                    new LatLng(55.00, 15.00)
            );
    /**
     * Fused-location client for the near-me button; connected in onStart and disconnected in
     * onStop.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Returns the view inflated in onCreate rather than the Fragment's own view reference.
     */
    @Override
    public View getView() {
        return view;
    }

    /**
     * Inflated once and kept for the fragment's lifetime; onCreateView hands back this same
     * instance each time.
     */
    private View view;
    /**
     * Set in onMapReady and cleared in onStop, so refreshCluster ignores data updates while the
     * map is released.
     */
    private GoogleMap googleMap;

    private AlertDialog dialog;

    /**
     * Open reading requests keyed by building URL; onCreate resets it to null so refreshCluster
     * waits for the first emission.
     */
    private HashMap<String, List<ReadingRequestModel>> readingRequests = new HashMap<>();
    private List<BuildingModel> buildings;
    private ClusterManager<BuildingItem> clusterManager;
    private boolean filtered = false;
    private List<BuildingModel> filteredBuildings;
    /**
     * Becomes true once the camera has been placed, either from a saved position or by the first
     * automatic zoom, so later refreshes never move the camera by themselves.
     */
    private boolean firstZoomDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .build();

        // The view model is scoped to the activity, so the same instance and its LiveData are
        // returned while the activity lives.
        MapViewModel model = new ViewModelProvider(activity).get(MapViewModel.class);
        model.init();

        // Cleared so that refreshCluster's null checks hold off drawing until every observer below
        // has delivered at least once.
        buildings = null;
        filteredBuildings = null;
        readingRequests = null;

        if (view == null) {
            // Inflated without a parent because onCreateView returns it directly and the container
            // attaches it.
            view = LayoutInflater.from(activity).inflate(R.layout.fragment_map, null, false);
        }

        // Each observer stores its value and calls refreshCluster; arrival order does not matter
        // because refreshCluster returns until all inputs are present.
        model.getBuildingsList().observe(this, buildings -> {
            this.buildings = buildings;
            refreshCluster();
        });
        model.getFilteredBuildingsList().observe(this, buildings -> {
            this.filteredBuildings = buildings;
            refreshFilterButtonIcon();
            refreshCluster();
        });
        // Groups requests by building URL and drops those with a null or empty URL. For example,
        // r1 and r2 on URL a plus r3 with an empty URL give {a: [r1, r2]}.
        model.getSlimReadingRequestsLiveData().observe(this, readingRequestsList -> {
            HashMap<String, List<ReadingRequestModel>> map = new HashMap<>();

            if (readingRequestsList != null) {
                for (ReadingRequestModel request : readingRequestsList) {
                    if (request.getBuildingUrl() != null && !request.getBuildingUrl().isEmpty()) {
                        if (!map.containsKey(request.getBuildingUrl())) {
                            map.put(request.getBuildingUrl(), new ArrayList<>());
                        }
                        map.get(request.getBuildingUrl()).add(request);
                    }
                }
            }
            readingRequests = map;
            refreshCluster();
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map);
        // The map comes back through onMapReady.
        mapFragment.getMapAsync(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    @Override
    public void onStart() {
        mGoogleApiClient.connect();

        // The map is dropped in onStop, and an existing cluster manager means onMapReady already
        // ran once, so the map is requested again to rebuild the markers.
        if (googleMap == null && clusterManager != null) {
            ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        }

        // Each start shows the unfiltered list.
        filtered = false;
        refreshFilterButtonIcon();

        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fullscreen with the toolbar hidden while resumed; onPause undoes both.
        setFullScreen(activity.getWindow());
        activity.findViewById(R.id.toolbar).setVisibility(View.GONE);
    }

    private void setFullScreen(Window window) {
        // Compares against the exact flag value, so any other combination of flags is replaced by
        // fullscreen alone.
        if (window.getDecorView().getSystemUiVisibility() != View.SYSTEM_UI_FLAG_FULLSCREEN) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onPause() {
        // Dismisses any open action dialog so it is not left showing after the fragment leaves the
        // foreground.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        activity.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);

        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        super.onPause();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();

        if (googleMap != null) {
            // Saves the camera as JSON for the next onMapReady, then drops the map so
            // refreshCluster stops drawing until the map is delivered again.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            preferences.edit()
                    .putString(LAST_CAMERA_POSITION, JsonUtils.roomGson.toJson(googleMap.getCameraPosition()))
                    .apply();

            googleMap = null;
        }

        super.onStop();
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void onMapReady(final GoogleMap mGoogleMap) {
        googleMap = mGoogleMap;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // With no saved value the string is null and Gson yields null, so the camera frames
        // GERMANY using the screen pixel size with no padding, and firstZoomDone stays false so
        // the first refresh zooms to the buildings. Otherwise only target and zoom are restored.
        CameraPosition lastCameraPosition = JsonUtils.roomGson.fromJson(preferences.getString(LAST_CAMERA_POSITION, null), CameraPosition.class);
        if (lastCameraPosition == null) {
            mGoogleMap.moveCamera(
                    CameraUpdateFactory
                            .newLatLngBounds(GERMANY,
                                    getResources().getDisplayMetrics().widthPixels,
                                    getResources().getDisplayMetrics().heightPixels,
                                    0));
        } else {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastCameraPosition.target, lastCameraPosition.zoom));
            firstZoomDone = true;
        }

        initButtons(mGoogleMap);

        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.setInfoWindowAdapter(this);

        // Camera-idle events recluster the markers and marker clicks go to the cluster manager,
        // while info-window clicks come back to this fragment.
        clusterManager = new ClusterManager<>(activity, mGoogleMap);
        clusterManager.setRenderer(new BuildingClusterRenderer(activity, mGoogleMap, clusterManager));
        mGoogleMap.setOnCameraIdleListener(clusterManager);
        mGoogleMap.setOnMarkerClickListener(clusterManager);
        mGoogleMap.setOnInfoWindowClickListener(this);
        mGoogleMap.setOnInfoWindowLongClickListener(this);

        // Draws data that may have arrived before the map was ready.
        refreshCluster();
    }

    private void initButtons(GoogleMap mGoogleMap) {
        // Frames whichever list is currently shown.
        view.findViewById(R.id.overall).setOnClickListener(view -> zoomToCluster(mGoogleMap, filtered ? filteredBuildings : buildings));
        // Switches between the filtered and the full list, then redraws the icon and the markers.
        view.findViewById(R.id.filter_marker).setOnClickListener(view -> {
            filtered = !filtered;
            refreshFilterButtonIcon();
            refreshCluster();
        });

        // Once both location permissions are granted, turns on the my-location layer without its
        // own button. It moves to the last known location at zoom 16 or, when none is known, asks
        // for a single high-accuracy fix and moves there once it arrives.
        view.findViewById(R.id.near_me).setOnClickListener(view -> {
            activity.startAfterGotPermission(false, () -> {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    mGoogleMap.setMyLocationEnabled(true);

                    Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    if (mLastLocation != null) {
                        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(
                                        mLastLocation.getLatitude(),
                                        mLastLocation.getLongitude()
                                ), 16));
                    } else {
                        LocationRequest locationRequest = new LocationRequest();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationRequest.setNumUpdates(1);
                        locationRequest.setFastestInterval(0);
                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, location ->
                                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(
                                                location.getLatitude(),
                                                location.getLongitude()
                                        ), 16)));
                    }
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        });
    }

    /**
     * The icon reflects the filtered flag.
     */
    private void refreshFilterButtonIcon() {
        ((ImageButton)view.findViewById(R.id.filter_marker)).setImageResource(filtered
                ? R.drawable.ic_filter_circle
                : R.drawable.ic_filter_list_black);
    }

    private void refreshCluster() {
        // Waits until the fragment is visible and the map, cluster manager and all data exist. It
        // also needs at least as many grouped URLs as buildings: 5 buildings with 4 URL keys
        // returns early.
        if (!isVisible()
                || googleMap == null
                || buildings == null
                || filteredBuildings == null
                || clusterManager == null
                || readingRequests == null
                || readingRequests.size() < buildings.size()) {
            return;
        }
        List<BuildingModel> usedBuildings = filtered ? filteredBuildings : buildings;
        // The first complete data set frames all shown buildings, unless a saved camera already
        // set firstZoomDone.
        if (!firstZoomDone) {
            zoomToCluster(googleMap, usedBuildings);
            firstZoomDone = true;
        }
        clusterManager.clearItems();
        // Adds one item per building that has requests. Buildings without requests are logged by
        // the last path segment of their URL, so "x/y/42" logs 42; if splitting fails, the full
        // URL is logged.
        for (BuildingModel building : usedBuildings) {
            List<ReadingRequestModel> requests = readingRequests.get(building.getUrl());
            if (requests != null) {
                BuildingItem item = new BuildingItem(building, requests);
                clusterManager.addItem(item);
            } else {
                String id = building.getUrl();
                try {
                    String[] urlParts = building.getUrl().split("/");
                    id = urlParts[urlParts.length - 1];
                } catch (Exception ignored) {
                }
                Log.e(TAG, "Reading Requests were not available for Building " + id);
            }
        }
        // Removes every drawn marker before the cluster manager renders again from the new items.
        googleMap.clear();
        clusterManager.cluster();
    }

    private void zoomToCluster(GoogleMap mGoogleMap, List<BuildingModel> buildings) {
        // A null or empty list leaves the camera unchanged.
        if (buildings == null || buildings.size() == 0) {
            return;
        }
        final int padding;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (BuildingModel buildingModel : buildings) {
            builder.include(new LatLng(buildingModel.getLat(), buildingModel.getLon()));
        }
        final int width = activity.getResources().getDisplayMetrics().widthPixels;
        final int height = activity.getResources().getDisplayMetrics().heightPixels;
        int minMeasure = Math.min(width, height);
        // Padding is 10% of the smaller screen side, so a 1080×1920 screen gives 108 px around the
        // bounds.
        padding = (int) (minMeasure * 0.10f);
        mGoogleMap.animateCamera(
                CameraUpdateFactory
                        .newLatLngBounds(builder.build(), width, height, padding));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Finds the cluster behind the tapped marker through the renderer. Labels and actions are
        // parallel lists, so the dialog's item index picks the matching Runnable.
        BuildingClusterRenderer clusterRenderer = ((BuildingClusterRenderer) clusterManager.getRenderer());
        Cluster<BuildingItem> cluster = clusterRenderer.getCluster(marker);
        final BuildingClusterUtils clusterUtils = new BuildingClusterUtils(activity, cluster);
        List<String> labels = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();

        // Navigation is offered only when every building in the cluster shares one exact position.
        if (clusterUtils.gpsLocation != null) {
            labels.add(getString(R.string.navigate_here));
            actions.add(() -> MapUtils.openInMaps(getActivity(), clusterUtils.gpsLocation.latitude, clusterUtils.gpsLocation.longitude, clusterUtils.location));
        }
        labels.add(getString(R.string.filter_by_s, getString(R.string.selected_buildings)));
        // Saves the cluster's building URLs as the filter and switches the flag; the markers
        // change on the next refreshCluster.
        actions.add(() -> {
            ReadingRequestFilter.getInstance().setBuildingCluster(clusterUtils.buildingUrls);
            ReadingRequestFilter.getInstance().save();
            filtered = true;
        });
        // A city filter needs exactly one distinct city, and a street filter additionally needs
        // exactly one distinct street.
        if (clusterUtils.city.size() == 1) {
            labels.add(String.format(getString(R.string.filter_by_s), clusterUtils.city.get(0)));
            actions.add(() -> {
                ReadingRequestFilter.getInstance().setCity(clusterUtils.city.get(0));
                ReadingRequestFilter.getInstance().save();
            });
            if (clusterUtils.street.size() == 1) {
                labels.add(String.format(getString(R.string.filter_by_s_s), clusterUtils.city.get(0), clusterUtils.street.get(0)));
                actions.add(() -> {
                    ReadingRequestFilter.getInstance().setStreetWithCity(clusterUtils.city.get(0), clusterUtils.street.get(0));
                    ReadingRequestFilter.getInstance().save();
                });
            }
        }
        if (labels.size() > 0) {
            Spanned title = getColoredText(marker.getSnippet());
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                    .create();

            // Show without focus first so the dialog keeps the activity's system UI visibility
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            // After showing, copies the activity's system UI flags to the dialog window and then
            // makes the dialog focusable again so it takes input normally.
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * A long click opens the same action dialog as a click.
     */
    @Override
    public void onInfoWindowLongClick(Marker marker) {
        onInfoWindowClick(marker);
    }

    /**
     * Builds the contents inside the default frame. The navigation hint appears only when the
     * cluster has a single position, and the snippet's HTML is rendered as colored text.
     */
    @Override
    public View getInfoContents(Marker marker) {
        LinearLayout info = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.map_marker_info, null);

        @SuppressWarnings("unchecked")
        BuildingClusterRenderer clusterRenderer = ((BuildingClusterRenderer) clusterManager.getRenderer());
        Cluster<BuildingItem> cluster = clusterRenderer.getCluster(marker);
        BuildingClusterUtils clusterUtils = new BuildingClusterUtils(activity, cluster);

        info.findViewById(R.id.navigation).setVisibility(clusterUtils.gpsLocation == null ? View.GONE : View.VISIBLE);
        info.findViewById(R.id.filter).setVisibility(View.VISIBLE);

        TextView title = info.findViewById(R.id.title);
        title.setText(marker.getTitle());

        TextView snippet = info.findViewById(R.id.snippet);
        snippet.setText(getColoredText(marker.getSnippet()));

        return info;
    }

    /**
     * Parses the renderer's snippet markup; from Android N the legacy mode flag is passed, and
     * older versions use the one-argument call.
     */
    private Spanned getColoredText(String raw) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(raw, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            return Html.fromHtml(raw);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /**
     * Sums up one cluster. Counts cover only open requests: all counts every open request, and the
     * three buckets count statuses new, postponed and postponed_notified, with other statuses
     * counted only in all. City, street and number lists keep distinct values. A null context
     * returns early and leaves zero counts and empty strings.
     */
    private class BuildingClusterUtils {
        int all = 0;
        int newStateCount = 0;
        int postponedStateCount = 0;
        int appointmentStateCount = 0;
        List<String> city = new ArrayList<>();
        List<String> street = new ArrayList<>();
        List<String> streetNumber = new ArrayList<>();
        List<String> buildingUrls = new ArrayList<>();
        HashSet<LatLng> latLng = new HashSet<>();
        double lat = 0d;
        double lon = 0d;
        String taskStatus = "";
        String location = "";
        LatLng gpsLocation = null;

        BuildingClusterUtils(Context context, Cluster<BuildingItem> cluster) {
            if (context == null) {
                return;
            }

            for (BuildingItem item : cluster.getItems()) {
                buildingUrls.add(item.getBuilding().getUrl());
                for (ReadingRequestModel readingRequest : item.getReadingRequests()) {
                    if (readingRequest.isOpen()) {
                        all++;
                        switch (readingRequest.getStatus()) {
                            case "new":
                                newStateCount++;
                                break;
                            case "postponed":
                                postponedStateCount++;
                                break;
                            case "postponed_notified":
                                appointmentStateCount++;
                                break;
                        }
                    }
                }

                if (!city.contains(item.getBuilding().getCity())) city.add(item.getBuilding().getCity());
                if (!street.contains(item.getBuilding().getStreet())) street.add(item.getBuilding().getStreet());
                if (!streetNumber.contains(item.getBuilding().getStreetNumber())) streetNumber.add(item.getBuilding().getStreetNumber());
                latLng.add(new LatLng(item.getBuilding().getLat(), item.getBuilding().getLon()));
                lat += item.getBuilding().getLat();
                lon += item.getBuilding().getLon();
            }
            // Averages the coordinates over the cluster size, so buildings at latitude 50 and 52
            // give 51.
            lat /= cluster.getSize();
            lon /= cluster.getSize();

            // Joins up to three cities, sorted case-insensitively, with ", "; four or more cities
            // leave location empty. With one city and one street, the street is appended, and the
            // number is appended when it is also unique, giving "CityA, StreetB 7".
            Collections.sort(city, String.CASE_INSENSITIVE_ORDER);
            if (city.size() <= 3) {
                for (int i = 0; i < city.size(); i++) {
                    if (i != 0) {
                        location = location + ", ";
                    }
                    location = location + city.get(i);
                }
                if (city.size() == 1 && street.size() == 1) {
                    location = location + ", " + street.get(0);
                    if (streetNumber.size() == 1) {
                        location = location + " " + streetNumber.get(0);
                    }
                }
            }

            // The HashSet merges equal coordinates, so a position is set only when all buildings
            // share it.
            if (latLng.size() == 1) {
                gpsLocation = latLng.iterator().next();
            }

            Resources resources = context.getResources();
            // Builds three colored, pluralized status counts as HTML font tags; each color int is
            // written by %s as a decimal number.
            taskStatus = String.format(
                    "<font color='%s'>%s</font>, <font color='%s'>%s</font>, <font color='%s'>%s</font>",
                    getColor(context, R.color.newReadingRequestColor), resources.getQuantityString(R.plurals.reading_request_status_count_new, newStateCount, newStateCount),
                    getColor(context, R.color.postponedReadingRequestColor), resources.getQuantityString(R.plurals.reading_request_status_count_postponed, postponedStateCount, postponedStateCount),
                    getColor(context, R.color.appointmentReadingRequestColor), resources.getQuantityString(R.plurals.reading_request_status_count_appointment, appointmentStateCount, appointmentStateCount)
            );
        }

        /**
         * Uses Context.getColor on Android M and later, and the Resources method on earlier
         * versions.
         */
        @SuppressWarnings("deprecation")
        int getColor(Context context, int id) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return context.getColor(id);
            } else {
                return context.getResources().getColor(id);
            }
        }
    }

    /**
     * Renders every cluster, even a single building, as a cluster marker, so getCluster(marker) in
     * the click and info handlers always has a cluster to look up.
     */
    private class BuildingClusterRenderer extends DefaultClusterRenderer<BuildingItem> {

        private Context context;

        BuildingClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager) {
            super(context, map, clusterManager);
            this.context = context;
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster<BuildingItem> cluster) {
            return true;
        }

        @Override
        protected void onBeforeClusterRendered(Cluster<BuildingItem> cluster, MarkerOptions markerOptions) {
            // Uses the fragment's current context, which is null when detached; the helper then
            // reports zero counts and an empty location.
            BuildingClusterUtils clusterUtils = new BuildingClusterUtils(MapFragment.this.getContext(), cluster);

            Resources resources = context.getResources();
            // The icon is a pie chart of the three status counts, built with the shared position
            // when there is one; its anchor comes from the chart.
            PieChart pieChart = new PieChart(activity, clusterUtils.newStateCount, clusterUtils.postponedStateCount, clusterUtils.appointmentStateCount, clusterUtils.gpsLocation);

            // The title gives the building count in plural form. The snippet is HTML: status line,
            // a break, then the location, which the info window and dialog parse back into styled
            // text.
            markerOptions
                    .icon(BitmapDescriptorFactory.fromBitmap(pieChart.getBitmap()))
                    .anchor(pieChart.getAnchorX(), pieChart.getAnchorY())
                    .title(resources.getQuantityString(R.plurals.d_buildings, cluster.getItems().size(), cluster.getItems().size()))
                    .snippet(clusterUtils.taskStatus + "<br/>" + clusterUtils.location);
        }
    }

    /**
     * Cluster item fixed at the building's coordinates and carrying that building's requests.
     * Title and snippet are null because the renderer sets the marker text per cluster.
     */
    private class BuildingItem implements ClusterItem {
        private final LatLng mPosition;

        private BuildingModel building;
        private List<ReadingRequestModel> requests;

        BuildingItem(BuildingModel building, List<ReadingRequestModel> requests) {
            this.building = building;
            this.requests = requests;
            mPosition = new LatLng(building.getLat(), building.getLon());
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }

        BuildingModel getBuilding() {
            return building;
        }

        List<ReadingRequestModel> getReadingRequests() {
            return requests;
        }
    }
}
