/*
 * Shows a search field in the toolbar and a list of matching meters. Each text change goes to
 * MeterSearchViewModel, and its LiveData results are pushed into a MetersSearchAdapter bound to
 * the list. Tapping a result opens that building's meters with the meter highlighted and finishes
 * the hosting activity. The adapter and observer are set up in onActivityCreated and dropped with
 * the view in onDestroyView.
 */
package com.lorlebex.pixometer.ui.metersearch.views;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.Navigator;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.metersearch.adapters.MetersSearchAdapter;
import com.lorlebex.pixometer.ui.metersearch.viewmodels.MeterSearchViewModel;
import com.lorlebex.pixometer.ui.views.BaseFragment;

/**
 * Search for meter. Displays a search bar in the toolbar and finds meters matching the search string.
 *
 */
public class MeterSearchFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    private static final String TAG = MeterSearchFragment.class.getCanonicalName();

    private MeterSearchViewModel viewModel;
    private MetersSearchAdapter adapter;
    private RecyclerView results;

    protected AccountManager mAccountManager = null;

    public static MeterSearchFragment newInstance() {
        return new MeterSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search, container, false);

        results = root.findViewById(R.id.results);

        // Scoped to this fragment, so the view model and its last results outlive a recreated
        // view.
        viewModel = new ViewModelProvider(this).get(MeterSearchViewModel.class);
        viewModel.init(DatabaseManager.instance());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAccountManager = AccountManager.sharedInstance();
        activity.setTitleAndBackButton(null, true);

        // The adapter must exist before the observer, whose callback writes into it, because
        // LiveData delivers any current value once the view lifecycle is active.
        setupMeterSearchAdapter();
        setupObserver();

        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is bound to this view's list, so a recreated view gets a new one.
        adapter = null;
        results = null;
    }

    /**
     * Sets up search result list.
     */
    private void setupMeterSearchAdapter() {
        // Guards against a second setup; after onDestroyView clears the field, a new adapter is
        // built for the new list.
        if (adapter != null) return;

        adapter = new MetersSearchAdapter(activity, results);
        adapter.setOnClickListener((view, buildingUrl, meterUrl) -> {
            // These keys carry the building URL and the tapped meter's URL to the building meters
            // screen.
            Bundle bundle = new Bundle();
            bundle.putString("building_url", buildingUrl);
            bundle.putString("highlighted_meter_url", meterUrl);

            Navigator.showBuildingMeters(activity, bundle);
            // Finish the search activity
            activity.finish();
        });

        results.setAdapter(adapter);
    }

    /**
     * Sets up adapter observer.
     */
    private void setupObserver() {
        // Bound to the view lifecycle, so no update arrives after the view is destroyed and
        // adapter is null.
        viewModel.getSearchLiveData().observe(getViewLifecycleOwner(), listMeterWithLocations ->
                adapter.setDataSource(listMeterWithLocations));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search, menu);
        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Keeps the keyboard from switching to a full-screen extract editor, for example in
        // landscape.
        searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // Lifts the default width cap so the field can span the toolbar; with iconified-by-default
        // off, it stays expanded instead of collapsing to an icon.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.requestFocus();

        // Adjust the search view text and icon colors
        EditText editText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.onPrimary));
        editText.setHintTextColor(getResources().getColor(R.color.onPrimary));
        ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        Drawable closeIcon = ContextCompat.getDrawable(activity, R.drawable.ic_close);
        if (closeIcon != null) {
            closeIcon.setTint(getResources().getColor(R.color.onPrimary));
        }
        closeButton.setImageDrawable(closeIcon);

        hideSearchIcon(searchView);

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void hideSearchIcon(SearchView searchView) {
        ImageView iconSearch = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        iconSearch.setAdjustViewBounds(true);
        // A zero max width with adjusted bounds, plus no drawable, collapses the magnifier icon so
        // the text starts at the edge.
        iconSearch.setMaxWidth(0);
        iconSearch.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iconSearch.setImageDrawable(null);
    }

    @Override
    public boolean onQueryTextChange(String searchString) {
        // Fires on every keystroke, including clearing the field, which the view model turns into
        // an empty list.
        viewModel.search(searchString);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submitting starts no extra search, since results already follow each text change.
        return false;
    }
}
