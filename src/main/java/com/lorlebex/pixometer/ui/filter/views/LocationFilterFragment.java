/*
 * Location search screen. onCreate inflates its own layout and attaches a SearchLocationAdapter to
 * the results list, and onCreateView returns that prebuilt view. Each change to the action bar
 * search text is passed to the adapter's filter. A tapped row, once the adapter has stored it in
 * ReadingRequestFilter, finishes the hosting activity.
 */
package com.lorlebex.pixometer.ui.filter.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.filter.adapters.SearchLocationAdapter;
import com.lorlebex.pixometer.ui.views.BaseFragment;

/**
 * This Fragment shows a list of all locations and provide a filter option for searching.
 */
public class LocationFilterFragment extends BaseFragment implements SearchView.OnQueryTextListener, SearchLocationAdapter.OnSearchLocationClickListener {

    private static final String TAG = LocationFilterFragment.class.getName();

    /**
     * Set in onCreate and not read elsewhere in this class.
     */
    protected AccountManager mAccountManager = null;

    private SearchLocationAdapter adapter;

    /**
     * Built once in onCreate and returned by both getView and onCreateView, so it exists before
     * the framework asks for it.
     */
    private View view;

    /**
     * @return a new instance of {@link LocationFilterFragment}
     */
    public static LocationFilterFragment newInstance() {
        return new LocationFilterFragment();
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, since no container is known yet in onCreate.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search, null, false);
        mAccountManager = AccountManager.sharedInstance();
        activity.setTitleAndBackButton(getString(R.string.location), true);
        // Needed for onCreateOptionsMenu to be called and add the search field.
        setHasOptionsMenu(true);
        initViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Shown expanded rather than as an icon. density * -16 converts -16dp to pixels, for
        // example -32 px at density 2, shifting the field left.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setPadding((int) (getResources().getDisplayMetrics().density * -16), 0, 0, 0);
        searchView.setQueryHint(getString(R.string.search_location));
        searchView.requestFocus();
        hideSearchIcon(searchView);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Collapses the magnifier icon to zero width and removes its drawable, so it takes no room in
     * the field.
     */
    private void hideSearchIcon(SearchView searchView) {
        ImageView icon = searchView.findViewById(R.id.search_mag_icon);
        icon.setAdjustViewBounds(true);
        icon.setMaxWidth(0);
        icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        icon.setImageDrawable(null);
    }

    @Override
    public void initViews() {
        RecyclerView list = (RecyclerView) findViewById(R.id.results);
        adapter = new SearchLocationAdapter(getActivity(), list);
        adapter.setOnSearchLocationClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view;
    }

    @Override
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every change rebuilds the rows from the adapter's full building list, so deleting
        // characters widens the results again.
        adapter.filter(newText);
        return false;
    }
}
