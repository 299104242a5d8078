/*
 * Shows a list of buildings in a RecyclerView, fed by a BuildingsViewModel that is shared with the
 * host activity and updated through LiveData observers. onCreateView inflates the binding and
 * initialises the view model. onActivityCreated then sets up the adapter and decorations before it
 * attaches the observers, so the adapter and the subtitle decoration exist before the first list
 * arrives. Each list update goes to the adapter and is also turned into a position-to-location map
 * for the subtitle decoration. Subclasses supply click handling and may override how location
 * labels are built; the public methods open the search and filter screens or start barcode flows
 * that need camera permission.
 */
package com.lorlebex.pixometer.ui.buildings.views;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.FragmentBuildingsBinding;
import com.lorlebex.pixometer.ui.buildings.adapters.BuildingsAdapter;
import com.lorlebex.pixometer.ui.buildings.viewmodels.BuildingsViewModel;
import com.lorlebex.pixometer.ui.camera.views.BaseCameraActivity;
import com.lorlebex.pixometer.ui.customviews.SubtitlesDecoration;
import com.lorlebex.pixometer.ui.filter.views.FilterFragment;
import com.lorlebex.pixometer.ui.metersearch.views.MeterSearchFragment;
import com.lorlebex.pixometer.ui.readingdetails.views.ReadingDetailsActivity;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.pixometer.utils.ReadingRequestFilter;

import java.util.Collections;
import java.util.List;

public abstract class BaseBuildingsFragment extends BaseFragment
        implements BuildingsAdapter.OnBuildingClickListener {

    private static final String TAG = BaseBuildingsFragment.class.getCanonicalName();

    /**
     * Set in onCreateView and used by list setup and the filter observer, so both of those must
     * run after the view exists.
     */
    private FragmentBuildingsBinding binding;
    /**
     * Package-visible so subclasses in this package can reach view-model data such as the menu
     * action items used on long press.
     */
    BuildingsViewModel viewModel;
    /**
     * Survives view recreation: setupBuildingsList only builds a new adapter when this is null, so
     * the same adapter and its click listener are reused on a rebuilt view.
     */
    public BuildingsAdapter buildingsAdapter;

    /**
     * Created in setupBuildingsList and fed location labels by the buildings observer, so it must
     * exist before that observer first fires.
     */
    private SubtitlesDecoration deco;
    /**
     * Null until onAttach runs; startMeterReadingByBarcode reads it to get the login state.
     */
    protected AccountManager mAccountManager = null;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mAccountManager = AccountManager.sharedInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBuildingsBinding.inflate(inflater, container, false);
        binding.setView(this);
        // Because the provider is scoped to the activity, fragments in the same activity get the
        // same BuildingsViewModel; init is called again each time the view is created.
        viewModel = new ViewModelProvider(activity).get(BuildingsViewModel.class);
        viewModel.init(DatabaseManager.instance(), ReadingRequestFilter.getInstance(),
                AccountManager.sharedInstance());
        binding.setViewmodel(viewModel);
        // Without this call the menu inflated in onCreateOptionsMenu would not be shown.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before setupObserver, because the observers write into buildingsAdapter and
        // deco, which this step creates.
        setupBuildingsList();
        setupObserver();
    }

    private void setupBuildingsList() {
        RecyclerView rvBuildings = binding.rvBuildings;
        rvBuildings.setLayoutManager(new LinearLayoutManager(activity));
        if (buildingsAdapter == null) {
            buildingsAdapter = new BuildingsAdapter(activity);
            buildingsAdapter.setOnBuildingClickListener(this);
        }
        // Notes arrive separately from the building list, so every row is redrawn with
        // notifyDataSetChanged to pick up the new note map.
        viewModel.getBuildingNotes().observe(getViewLifecycleOwner(), buildingNoteMap -> {
            buildingsAdapter.setBuildingNoteMap(buildingNoteMap);
            buildingsAdapter.notifyDataSetChanged();
        });
        rvBuildings.setAdapter(buildingsAdapter);
        // With no item animator, the full-list refreshes redraw rows without change animations.
        rvBuildings.setItemAnimator(null);
        // Removes existing decorations from the last index down so the remaining indices stay
        // valid while removing; this keeps repeated setup from stacking dividers and subtitles
        // twice.
        for (int i = rvBuildings.getItemDecorationCount() - 1; i >= 0; i--) {
            rvBuildings.removeItemDecoration(rvBuildings.getItemDecorationAt(i));
        }
        DividerItemDecoration didec = new DividerItemDecoration(activity,
                ((LinearLayoutManager)rvBuildings.getLayoutManager()).getOrientation());
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.divider);
        // If the divider drawable can't be loaded, the decoration keeps its default divider.
        if (drawable != null) {
            didec.setDrawable(drawable);
        }
        rvBuildings.addItemDecoration(didec);
        deco = new SubtitlesDecoration(activity);
        rvBuildings.addItemDecoration(deco);
    }

    private void setupObserver() {
        viewModel.getBuildingExtendedLiveData().observe(getViewLifecycleOwner(),
                buildings -> {
                    // A null emission is treated as an empty list, and the list is wrapped as
                    // unmodifiable before the adapter and the location mapping get it.
                    List<BuildingExtended> mListOfBuildings = (buildings == null) ? Collections.emptyList() : buildings;
                    mListOfBuildings = Collections.unmodifiableList(mListOfBuildings);
                    buildingsAdapter.setList(mListOfBuildings);
                    SparseArray<String> locations = getLocationListFromBuildings(mListOfBuildings);
                    deco.setList(locations);
                }
        );

        // Keeps the filter label on screen in step with the view model's filter text.
        viewModel.getFilterTextLiveData().observe(getViewLifecycleOwner(),
                filterText -> binding.tvFilter.setText(filterText)
        );
    }

    /**
     * Maps each list position to a "city, street" label for the subtitle decoration; for example,
     * a building at index 2 in Berlin on Hauptstrasse gives the entry 2 -> "Berlin, Hauptstrasse".
     * Null buildings get no entry and a null list gives an empty map. Package-visible so
     * subclasses can change the label format.
     */
    SparseArray<String> getLocationListFromBuildings(List<BuildingExtended> buildings) {
        SparseArray<String>locations = new SparseArray<>();
        if (buildings == null) return locations;
        for (int i = 0; i < buildings.size(); ++i) {
            BuildingExtended building = buildings.get(i);
            String location = null;
            if (building != null) {
                location = String.format("%s, %s", building.getCity(), building.getStreet());
            }
            if (location != null) {
                locations.put(i, location);
            } else {
                locations.remove(i);
            }
        }
        return locations;
    }

    //menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_buildings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; every other id goes to the superclass, so
        // subclasses check their own ids first and then call this method.
        if (item.getItemId() == R.id.app_bar_search) {
            FragmentActivity.showActivity(getContext(), MeterSearchFragment.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Hands the activity a callback that starts the barcode camera to identify a meter, together
     * with the CAMERA permission the callback needs.
     */
    public void startMeterIdentificationByBarcode() {
        activity.startAfterGotPermission(() ->
                        BaseCameraActivity.startBarcodeMeterReadingForResult(
                                activity, null, null, false),
                new String[]{Manifest.permission.CAMERA}
        );
    }

    /**
     * The last argument is the inverse of isLoggedIn(), so it is true when no one is logged in;
     * mAccountManager must already be set by onAttach.
     */
    public void startMeterReadingByBarcode() {
        activity.startAfterGotPermission(() ->
                        ReadingDetailsActivity.startBarcodeMeterReadingSwitcherForResult(
                                activity, null, !mAccountManager.isLoggedIn()),
                new String[]{Manifest.permission.CAMERA}
        );
    }

    public void openFilter() {
        FragmentActivity.showActivity(activity, FilterFragment.class);
    }

}
