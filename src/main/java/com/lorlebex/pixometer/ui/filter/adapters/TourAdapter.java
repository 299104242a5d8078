/*
 * Shows the tours as a checkable list, with a synthetic "all" entry at position 0, and mirrors the
 * ticks into the shared ReadingRequestFilter. The constructor replaces the list's decorations with
 * one divider and requests the tours. onDataReceived rebuilds the rows and preselects the tours
 * saved in the filter. Each bind asks the database once for that tour's closed and total counts.
 * Each click keeps the "all" entry consistent with the individual ticks, then stores the selected
 * tour URLs, or null for all, and saves the filter. setActive greys out and disables every row.
 */
package com.lorlebex.pixometer.ui.filter.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.TourCount;
import com.lorlebex.database.models.TourModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.utils.ReadingRequestFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

/**
 * Adapter for the tour list
 */
public class TourAdapter extends RecyclerView.Adapter<TourAdapter.ViewHolder> implements DatabaseListener<List<TourModel>> {

    private static final String TAG = "TourAdapter";

    /**
     * Once data has arrived, position 0 is allTour and the tours follow in the order the database
     * delivered them.
     */
    private List<TourModel> dataSource = new ArrayList<>();
    /**
     * Checked entries; containing allTour means every tour is chosen.
     */
    private List<TourModel> selected = new ArrayList<>();
    /**
     * Placeholder row recognised by reference (tour != allTour). The constructor replaces this
     * instance with one carrying id -999 and the localized "all" label.
     */
    private TourModel allTour = new TourModel();
    private DatabaseUI database = DatabaseManager.instance();

    private AppCompatActivity activity;

    private LayoutInflater inflater;
    /**
     * When false, rows are drawn greyed and ignore clicks; FilterFragment sets it false while a
     * building cluster filter is active.
     */
    private boolean active = true;

    /**
     * Constructor
     *
     * @param _context          {@link AppCompatActivity} Activity context
     * @param tourList           {@link RecyclerView}     Holder for RecyclerView
     */
    public TourAdapter(AppCompatActivity _context, RecyclerView tourList) {
        this.activity = _context;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        allTour = new TourModel();
        allTour.setId(-999L);
        allTour.setLabel(activity.getString(R.string.all));

        // Clear dividers
        for (int i = tourList.getItemDecorationCount() - 1; i >= 0; i--) {
            tourList.removeItemDecoration(tourList.getItemDecorationAt(i));
        }
        // Add own divider
        DividerItemDecoration divider = new DividerItemDecoration(activity, ((LinearLayoutManager) tourList.getLayoutManager()).getOrientation());
        Drawable dividerDrawable = ContextCompat.getDrawable(activity, R.drawable.divider);
        // If the resource yields null, the decoration keeps its default divider.
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
        }
        tourList.addItemDecoration(divider);

        database.getTours(this);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.tour_cell, parent, false);
        TourAdapter.ViewHolder holder = new TourAdapter.ViewHolder(view);
        CheckedTextView textView = view.findViewById(android.R.id.text1);
        holder.text = textView;

        TextView subtitle = view.findViewById(R.id.subtitle);
        holder.subtitle = subtitle;
        return holder;
    }

    @Override
    public void onBindViewHolder(TourAdapter.ViewHolder holder, int position) {
        final TourModel tour = dataSource.get(position);
        holder.itemView.setEnabled(active);
        holder.text.setEnabled(active);
        holder.text.setTextColor(activity.getResources().getColor(active ? R.color.onBackground : R.color.BLACK_50));
        holder.subtitle.setTextColor(activity.getResources().getColor(!active ? R.color.BLACK_50 : R.color.onBackground));
        holder.text.setText(tour.getLabel());
        // Cleared first so a recycled holder does not keep another tour's counts until the new
        // ones arrive.
        holder.subtitle.setText("");

        if (tour != allTour) {
            // Counts are looked up by the tour URL. The observer removes itself on the first
            // value, so each bind reads them once.
            LiveData<TourCount> tourCount = database.getReadingRequestCountForTourLiveData(tour.getUrl());
            tourCount.observe(activity, tourCount1 -> {
                tourCount.removeObservers(activity);
                if (tourCount1 == null) {
                    return;
                }
                // Format arguments in order: the due date in medium style with the default locale
                // and time zone, then the closed count, then the total count.
                holder.subtitle.setText(String.format(Locale.getDefault(), activity.getString(R.string.due_date_s__d_of_d_done),
                        DateTimeFormat.mediumDate().withLocale(Locale.getDefault()).withZone(DateTimeZone.getDefault()).print(tour.getDueDate()),
                        tourCount1.getClosed(), tourCount1.getTotal()));
            });
        }

        holder.text.setChecked(selected.contains(tour));

        holder.itemView.setOnClickListener(v -> {
            // The visible tick is flipped first, and all the logic below reads it back.
            holder.text.setChecked(!holder.text.isChecked());
            if (tour != allTour) {
                if (holder.text.isChecked()) {
                    selected.add(tour);
                } else {
                    selected.remove(tour);
                }
                // Example with allTour plus 3 tours (size 4): ticking the third tour gives 3
                // selected, 3 + 1 >= 4, so allTour is added and row 0 refreshed. Unticking one
                // tour from the full set leaves allTour plus 2, and allTour is removed. If
                // unticking empties the selection, every row is reselected, so the list never ends
                // with nothing chosen.
                if (selected.size() + 1 >= dataSource.size() && !selected.contains(allTour)) {
                    selected.add(allTour);
                    notifyItemChanged(0);
                } else if (selected.size() == 0) {
                    selected.addAll(dataSource);
                    notifyItemRangeChanged(0, dataSource.size());
                } else {
                    selected.remove(allTour);
                    notifyItemChanged(0);
                }
            } else {
                // Ticking "all" selects every row and unticking it clears the selection. The tour
                // rows after position 0 are refreshed so their ticks follow.
                if (holder.text.isChecked()) {
                    selected.clear();
                    selected.addAll(dataSource);
                } else {
                    selected.clear();
                }
                notifyItemRangeChanged(1, dataSource.size() + 1);
            }
            // The filter is saved on every click, independent of the fragment's back-press save.
            ReadingRequestFilter.getInstance().setTour(getSelectedTours());
            ReadingRequestFilter.getInstance().save();
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * @param list set the data source to this list and refresh UI
     */
    private synchronized void setDataSource(List<TourModel> list) {
        this.dataSource.clear();
        this.dataSource.add(allTour);
        dataSource.addAll(list);
        List<String> filterTours = ReadingRequestFilter.getInstance().getTour();
        if (filterTours == null || filterTours.size() <= 0) {
            selected.addAll(dataSource);
        } else {
            for (TourModel tour : list) {
                if (filterTours.contains(tour.getUrl())) {
                    selected.add(tour);
                }
            }
            if (selected.size() == dataSource.size() - 1) {
                selected.add(allTour);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onDataReceived(List<TourModel> data) {
        if (data != null) {
            this.setDataSource(data);
        }
    }

    /**
     * null means no tour restriction; otherwise the URLs follow selection order. An empty list
     * results after "all" is unticked.
     */
    private List<String> getSelectedTours() {
        List<String> selectedTours = new ArrayList<>();
        if (selected.contains(allTour)) {
            return null;
        }
        for (TourModel tour : selected) {
            selectedTours.add(tour.getUrl());
        }
        return selectedTours;
    }

    /**
     * Skips the full refresh when the state is unchanged.
     */
    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        notifyDataSetChanged();
    }

    /**
     * View holder for inflation of layout
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView text;
        TextView subtitle;

        /**
         * Constructor
         *
         * @param itemView the {@link View} to hold information
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
