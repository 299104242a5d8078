/*
 * Holds the user's reading-request filter as one process-wide instance: status options, an
 * optional city and street, an optional building cluster and a list of tours, all read from and
 * written to SharedPreferences as plain strings and JSON arrays. A create call must come before
 * getInstance; create builds a fresh instance and calls init, which loads the stored keys and
 * posts the instance's hash code to the hash LiveData. Setters change only memory, and save writes
 * every field and posts the new hash. getStatus turns the options into status strings, and
 * getFilterText turns the filter into display text.
 */
package com.lorlebex.pixometer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.pixometer.R;
import com.lorlebex.tools.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ReadingRequestFilter {

    /**
     * Declaration order matters because addFilterOption and setDefaultFilterOption sort the list
     * by ordinal, so options always run NEW, POSTPONED, QR_1, QR_2, DONE.
     */
    public enum FilterOption {
        NEW, POSTPONED, QR_1, QR_2, DONE
    }

    private String city = null;
    private String street = null;
    /**
     * Active status options; addFilterOption keeps them free of duplicates and sorted by enum
     * order.
     */
    private List<FilterOption> filterOption = new ArrayList<>();
    /**
     * Copied into filterOption when nothing is saved; starts as NEW only and is replaced by
     * setDefaultFilterOption.
     */
    private List<FilterOption> defaultFilterOption =
        new ArrayList<>(Collections.singleton(FilterOption.NEW));
    private List<String> tour = new ArrayList<>();
    private List<String> buildingCluster = new ArrayList<>();

    /**
     * Receives hashCode() after init and after save, so observers can compare the posted numbers
     * to notice that the stored filter content changed.
     */
    public MutableLiveData<Integer> hash = new MutableLiveData<>();

    private static final String TAG = ReadingRequestFilter.class.getSimpleName();
    /**
     * City and street are stored as raw strings; the option, cluster and tour lists are stored as
     * JSON arrays.
     */
    private static final String FILTER_CITY = "ReadingRequestFilter.city";
    private static final String FILTER_STREET = "ReadingRequestFilter.street";
    private static final String FILTER_OPTION = "ReadingRequestFilter.filterOption";
    private static final String FILTER_CLUSTER = "ReadingRequestFilter.cluster";
    private static final String FILTER_TOUR = "ReadingRequestFilter.tour";

    private static ReadingRequestFilter _instance;
    private SharedPreferences prefs;

    /**
     * The old instance and its hash LiveData are dropped, so observers still attached to the old
     * hash get no further posts.
     */
    public static void create(Context context) {
        if (_instance != null) Log.w(TAG, "Old ReadingRequestFilter instance will be overwritten");
        _instance = new ReadingRequestFilter();
        init(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Same as the Context overload, but takes the preferences directly and logs no warning.
     */
    public static void create(SharedPreferences preferences) {
        _instance = new ReadingRequestFilter();
        init(preferences);
    }

    /**
     * Throws a RuntimeException if no create call has run yet.
     */
    public static ReadingRequestFilter getInstance() {
        if (_instance == null)
            throw new RuntimeException("You have to call create before you can get the instance");
        return _instance;
    }

    private ReadingRequestFilter() { }

    /**
     * Static and writes to _instance, so create must have set _instance first. deleteData also
     * calls it after removing the keys; then every lookup returns null and the else branches
     * restore the default options and empty tour and cluster lists.
     */
    public static void init(SharedPreferences prefs) {
        _instance.prefs = prefs;
        _instance.city = prefs.getString(FILTER_CITY, null);
        _instance.street = prefs.getString(FILTER_STREET, null);
        try {
            String filterOption = prefs.getString(FILTER_OPTION, null);
            if (filterOption != null) {
                // Gson reads the JSON array by enum name, e.g. ["NEW","DONE"] becomes [NEW, DONE].
                _instance.filterOption.addAll(JsonUtils.networkGson.fromJson(filterOption, new TypeToken<List<FilterOption>>() { }.getType()));
            } else {
                _instance.filterOption.clear();
                // Copies defaultFilterOption instead of sharing it, so later edits to the options
                // leave the default list alone.
                _instance.filterOption.addAll(_instance.defaultFilterOption);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Saved filter options can't be parsed, so reset filter.
            _instance.filterOption.add(FilterOption.NEW);
            // Writes the reset options back at once so the unparseable value is not read again at
            // the next start.
            prefs.edit().putString(FILTER_OPTION, JsonUtils.networkGson.toJson(_instance.filterOption)).apply();
        }
        String tour = prefs.getString(FILTER_TOUR, null);
        if (tour != null) {
            _instance.tour.addAll(JsonUtils.networkGson.fromJson(tour, new TypeToken<List<String>>() { }.getType()));
        } else {
            _instance.tour.clear();
        }
        String cluster = prefs.getString(FILTER_CLUSTER, null);
        if (cluster != null) {
            _instance.buildingCluster.addAll(JsonUtils.networkGson.fromJson(cluster, new TypeToken<List<String>>() { }.getType()));
        } else {
            _instance.buildingCluster.clear();
        }
        // postValue hands the value to the main thread later, so init can run on any thread.
        _instance.hash.postValue(_instance.hashCode());
    }

    public String getCity() {
        return city;
    }

    /**
     * Clearing first drops street and cluster, so a city filter and a building-cluster filter
     * never stay active together.
     */
    public void setCity(String city) {
        resetLocation();
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Resetting first drops any building cluster before the new city and street are set.
     */
    public void setStreetWithCity(String city, String street) {
        resetLocation();
        this.city = city;
        this.street = street;
    }

    public List<FilterOption> getFilterOption() {
        // Read-only view; changes go through addFilterOption, removeFilterOption and
        // clearFilterOption.
        return Collections.unmodifiableList(filterOption);
    }

    /**
     * A duplicate is ignored; otherwise the list is re-sorted, e.g. adding NEW to [DONE] gives
     * [NEW, DONE].
     */
    public void addFilterOption(FilterOption filterOption) {
        if (this.filterOption.contains(filterOption))
            return;
        this.filterOption.add(filterOption);
        Collections.sort(this.filterOption);
    }

    public void removeFilterOption(FilterOption filterOption) {
        this.filterOption.remove(filterOption);
    }

    /**
     * May leave the list empty; save then stores [NEW] instead.
     */
    public void clearFilterOption() {
        this.filterOption.clear();
    }

    public List<String> getTour() {
        return Collections.unmodifiableList(tour);
    }

    /**
     * A null argument just empties the tour list.
     */
    public void setTour(List<String> tours) {
        tour.clear();
        if (tours != null) tour.addAll(tours);
    }

    public List<String> getBuildingCluster() {
        return Collections.unmodifiableList(buildingCluster);
    }

    public boolean isBuildingClusterActive() {
        return (!buildingCluster.isEmpty());
    }

    /**
     * Clears city and street; a null or empty list leaves the cluster empty, which
     * isBuildingClusterActive reports as inactive.
     */
    public void setBuildingCluster(List<String> buildingCluster) {
        resetLocation();
        this.buildingCluster.clear();
        if (buildingCluster != null) this.buildingCluster.addAll(buildingCluster);
    }

    /**
     * Option text goes on the first line; the location is added on a second line only when
     * getLocationText is non-empty, which needs a city.
     */
    public String getFilterText(Context context, int tourSize) {
        String filterText = getFilterOptionText(context, tourSize);
        String locationText = getLocationText();
        if (locationText != null && !locationText.isEmpty()) {
            filterText += "\n" + locationText;
        }
        return filterText;
    }

    private String getFilterOptionText(Context context, int tourSize) {
        StringBuilder option = new StringBuilder();
        // One option names that status; none, or two or more, give the custom filter text. For
        // example [POSTPONED] gives the plural postponed string and [NEW, DONE] gives
        // custom_filter.
        if (filterOption.size() == 1) {
            switch (filterOption.get(0)) {
                case NEW:
                    option.append(context.getString(R.string.reading_request_filter_plural_new));
                    break;
                case POSTPONED:
                    option.append(context.getString(R.string.reading_request_filter_plural_postponed));
                    break;
                case QR_1:
                    option.append(context.getString(R.string.reading_request_filter_postponed_notified_1));
                    break;
                case QR_2:
                    option.append(context.getString(R.string.reading_request_filter_postponed_notified_2));
                    break;
                case DONE:
                    option.append(context.getString(R.string.reading_request_filter_plural_done));
                    break;
            }
        } else {
            option.append(context.getString(R.string.custom_filter));
        }
        // A building cluster wins over tours. With no cluster, 3 tours and tourSize 10 fill
        // from_d_of_d_packets with 3 and 10. When both are empty, trim removes the space left by
        // the format.
        String tours = "";
        if (isBuildingClusterActive())
            tours = context.getString(R.string.from_d_buildings, buildingCluster.size());
        else if (tour != null && !tour.isEmpty())
            tours = context.getString(R.string.from_d_of_d_packets, tour.size(), tourSize);
        return String.format("%s %s", option.toString(), tours).trim();
    }

    /**
     * Gives "city, street", or the city alone, or "" when no city is set, even if a street is.
     */
    public String getLocationText() {
        if (city != null) {
            if (street != null) {
                return city + ", " + street;
            } else {
                return city;
            }
        }
        return "";
    }

    /**
     * Output order follows these checks, not the list; DONE expands to four finished statuses, and
     * no options give an empty list.
     */
    public List<String> getStatus() {
        List<String> status = new ArrayList<>();
        if (filterOption.contains(FilterOption.NEW))
            status.add("new");
        if (filterOption.contains(FilterOption.POSTPONED))
            status.add("postponed");
        if (filterOption.contains(FilterOption.QR_1))
            status.add("postponed_notified");
        if (filterOption.contains(FilterOption.QR_2))
            status.add("postponed_notified_retry");
        if (filterOption.contains(FilterOption.DONE)) {
            status.add("success");
            status.add("success_selfservice");
            status.add("rejected");
            status.add("rejected_selfservice");
        }
        return status;
    }

    /**
     * Keeps a reference to the passed list; with reset the current options become a sorted copy of
     * it.
     */
    public void setDefaultFilterOption(List<FilterOption> filterOption, boolean reset) {
        defaultFilterOption = filterOption;
        if (reset) {
            this.filterOption.clear();
            this.filterOption.addAll(defaultFilterOption);
            Collections.sort(this.filterOption);
        }
    }

    /**
     * Leaves tours and status options untouched.
     */
    public void resetLocation() {
        city = null;
        street = null;
        buildingCluster.clear();
    }

    @Override
    public int hashCode() {
        // Starts at 155 and folds in each field with the factor 31 in a fixed order, skipping a
        // null city or street. The same fields are compared in equals, so equal filters hash
        // equally.
        int hash = 31 * 5 + filterOption.hashCode();
        if (city != null) hash = hash * 31 + city.hashCode();
        if (street != null) hash = hash * 31 + street.hashCode();
        if (buildingCluster != null) hash = hash * 31 + buildingCluster.hashCode();
        if (tour != null) hash = hash * 31 + tour.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ReadingRequestFilter) {
            ReadingRequestFilter other = (ReadingRequestFilter) obj;
            return Objects.equals(filterOption, other.filterOption) &&
                    Objects.equals(city, other.city) &&
                    Objects.equals(street, other.street) &&
                    Objects.equals(buildingCluster, other.buildingCluster) &&
                    Objects.equals(tour, other.tour);
        }
        // Any other object type falls back to Object identity, which is false here.
        return super.equals(obj);
    }

    /**
     * Save filterOption configuration persistently to the app.
     */
    public void save() {
        // An empty option list is never stored; it becomes [NEW] in memory and in the preferences.
        if (filterOption.isEmpty()) filterOption.add(FilterOption.NEW);
        // putString with a null city or street removes that key, so init reads null again; apply
        // writes in the background.
        prefs.edit()
                .putString(FILTER_CITY, city)
                .putString(FILTER_STREET, street)
                .putString(FILTER_OPTION, JsonUtils.networkGson.toJson(filterOption))
                .putString(FILTER_CLUSTER, JsonUtils.networkGson.toJson(buildingCluster))
                .putString(FILTER_TOUR, JsonUtils.networkGson.toJson(tour))
                .apply();
        hash.postValue(hashCode());
    }

    /**
     * Removes every filter key and then re-runs init on this instance, which reloads the defaults
     * and posts a new hash.
     */
    public void deleteData() {
        prefs.edit()
            .remove(FILTER_CITY)
            .remove(FILTER_STREET)
            .remove(FILTER_OPTION)
            .remove(FILTER_CLUSTER)
            .remove(FILTER_TOUR)
            .apply();
        init(prefs);
    }
}
