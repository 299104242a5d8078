package com.lorlebex.pixometer.ui.metersearch.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.MeterWithLocation;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.CellMeterSearchBinding;
import com.lorlebex.pixometer.utils.SortComperators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Simple adapter for the search results.
 *
 */

public class MetersSearchAdapter extends RecyclerView.Adapter<MetersSearchAdapter.ViewHolder> {

    /**
     * Click listener interface.
     */
    public interface OnClickListener {
        /**
         * Called when a meter was clicked.
         *
         * @param buildingUrl The URL of the building the clicked meter belongs to
         * @param meterUrl    The URL of the meter that was clicked
         */
        void onClick(View view, String buildingUrl, String meterUrl);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CellMeterSearchBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private OnClickListener clickListener;

    private List<MeterWithLocation> dataSource = new ArrayList<>();

    private Activity activity;

    private LayoutInflater inflater;

    private RecyclerView recyclerView;

    /**
     * Fair lock, so waiting searches get it in arrival order. It guards searchGeneration and the
     * data source updates, and is always released on the thread that acquired it.
     */
    private Lock searchLock = new ReentrantLock(true);

    /**
     * Incremented by every search; a query result is applied only if no newer search started.
     */
    private int searchGeneration;

    public MetersSearchAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CellMeterSearchBinding binding = CellMeterSearchBinding.inflate(inflater);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.binding = binding;
        // return recycler view holder
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        // Captured as final so the click listener reports the item bound here, not whatever the
        // holder shows later.
        final MeterWithLocation data = dataSource.get(pos);

        // Bind data to the UI
        viewHolder.binding.setMeter(data);

        //show name view
        viewHolder.binding.tvName.setVisibility(View.VISIBLE);

        //set label or note
        String label = data.getLabel();
        // The label wins; the note is shown only when the label is null or empty.
        if(!TextUtils.isEmpty(label)) {
            viewHolder.binding.tvName.setText(label);
        }else {
            viewHolder.binding.tvName.setText(data.getNote());
        }

        viewHolder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view, data.getBuilding(), data.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the current data source with the given one and manually fixes the dividers of the recycler view.
     *
     * @param meterList The filtered data source
     */
    public synchronized void setDataSource(List<MeterWithLocation> meterList) {
        // The elements are copied into the adapter's own list, so later changes to meterList are
        // not seen. Each call removes every decoration and adds one divider, so repeated calls
        // never stack dividers.
        this.dataSource.clear();
        this.dataSource.addAll(meterList);

        // Remove all previously added item decorators
        for (int idx = recyclerView.getItemDecorationCount() - 1; idx >= 0; idx--) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(idx));
        }

        // Add the new item decorator
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
        // The cast above requires a LinearLayoutManager on the recycler view; any other layout
        // manager throws ClassCastException.
        Drawable divider = ContextCompat.getDrawable(activity, R.drawable.divider);
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (divider != null)
            itemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(itemDecoration);

        notifyDataSetChanged();
    }

    /**
     * Search for meters matching the search string. Sorts the result and replaces the current data source.
     *
     * @param searchString The user entered search string
     */
    public void search(String searchString) {
        // Held only briefly here and in the callback below, each time on a single thread.
        final int generation;
        searchLock.lock();
        try {
            generation = ++searchGeneration;
            // A null or empty string clears the list without querying the database.
            if (TextUtils.isEmpty(searchString)) {
                setDataSource(new ArrayList<>());
                return;
            }
        } finally {
            searchLock.unlock();
        }

        DatabaseManager.instance().searchMetersLike(searchString, meterList -> {
            searchLock.lock();
            try {
                // A null result, or the result of an older search, keeps the current list.
                if (meterList != null && generation == searchGeneration) {
                    // Sorts the callback's list in place before it is copied into the adapter.
                    Collections.sort(meterList, SortComperators.getSearchMeterWithLocationComparator());

                    setDataSource(meterList);
                }
            } finally {
                searchLock.unlock();
            }
        });
    }
}
