/*
 * Shows one list cell per ReadingWithMeter, with the meter's medium icon, label or note, meter
 * number, last reading date and an upload marker. updateDataWith drops entries that have no meter
 * and diffs the new list against dataSource using ReadingWithMeterDiffCallback. It then refills
 * dataSource in place and sends only the resulting row changes to the RecyclerView.
 * onCreateViewHolder looks up each cell's child views once and keeps them in a ViewHolder.
 * onBindViewHolder fills those views from dataSource and hands the meter URL to
 * OnMeterClickListener when the cell is tapped.
 */
package com.lorlebex.pixometer.ui.meters.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.models.ReadingWithMeter;
import com.lorlebex.pixometer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.joda.time.format.DateTimeFormat;

public class CsrMetersAdapter extends RecyclerView.Adapter<CsrMetersAdapter.ViewHolder> {
    private static final String TAG = CsrMetersAdapter.class.getSimpleName();

    /**
     * The list that getItemCount, onBindViewHolder and the diff all read. It is only refilled in
     * place, never reassigned.
     */
    protected List<ReadingWithMeter> dataSource = new ArrayList<>();
    private Context context;
    private OnMeterClickListener listener;
    private LayoutInflater inflater;

    public CsrMetersAdapter(Context context, OnMeterClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Obtained once here and reused for every cell inflated in onCreateViewHolder.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params, and
        // leaves attaching the view to the RecyclerView itself.
        View view = inflater.inflate(R.layout.cell_meter, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // Lookups are cached so binding does not search the view tree again. Binding checks label,
        // id and medium for null, but uses date and upload directly, so cell_meter must contain
        // both.
        viewHolder.label = view.findViewById(R.id.tvMeterLabel);
        viewHolder.id = view.findViewById(R.id.tvMeterID);
        viewHolder.date = view.findViewById(R.id.tvReadingDate);
        viewHolder.medium = view.findViewById(R.id.medium);
        viewHolder.upload = view.findViewById(R.id.upload);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReadingWithMeter readingWithMeter = dataSource.get(position);

        if (holder.medium != null) {
            // Each known medium picks its icon and a label format filled with the meter id, e.g.
            // gas with id 42 gives the gas format applied to 42. Any other value leaves the icon
            // and label as the recycled holder last had them.
            switch (readingWithMeter.meter.getPhysicalMedium()) {
                case "gas":
                    holder.medium.setImageResource(R.drawable.medium_gas);
                    if (holder.label != null) {
                        holder.label.setText(String.format(context.getString(R.string.gas_meter_nr_string), readingWithMeter.meter.getMeterId()));
                    }
                    break;
                case "water":
                    holder.medium.setImageResource(R.drawable.medium_water);
                    if (holder.label != null) {
                        holder.label.setText(String.format(context.getString(R.string.water_meter_nr_string), readingWithMeter.meter.getMeterId()));
                    }
                    break;
                case "electricity":
                    holder.medium.setImageResource(R.drawable.medium_electricity);
                    if (holder.label != null) {
                        holder.label.setText(String.format(context.getString(R.string.electricity_meter_nr_string), readingWithMeter.meter.getMeterId()));
                    }
                    break;
                case "heat":
                    holder.medium.setImageResource(R.drawable.medium_heat);
                    if (holder.label != null) {
                        holder.label.setText(String.format(context.getString(R.string.heat_meter_nr_string), readingWithMeter.meter.getMeterId()));
                    }
                    break;
                default:
                    break;
            }
        }
        // A note counts only if it has at least two characters. In that case it replaces the label
        // text set above; otherwise the label is hidden.
        boolean hasNote = readingWithMeter.meter.getNote() != null && readingWithMeter.meter.getNote().length() > 1;
        if (holder.label != null) {
            holder.label.setVisibility(hasNote ? View.VISIBLE : View.GONE);
            if (hasNote) {
                holder.label.setText(readingWithMeter.meter.getNote());
            }
        }
        if (holder.id != null) {
            holder.id.setText(String.format(context.getString(R.string.nr_string), readingWithMeter.meter.getMeterId()));
        }
        // When there is a reading date, it is printed in Joda's medium date style. If formatting
        // throws, the error is logged and the text is still shown, with an empty date. The upload
        // marker appears only while the reading is not uploaded, and without a date both views are
        // hidden.
        if (readingWithMeter.reading.getReadingDate() != null) {
            String date = "";
            try {
                date = DateTimeFormat.mediumDate().print(readingWithMeter.reading.getReadingDate());
            } catch (IllegalArgumentException | NullPointerException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(String.format(context.getString(R.string.last_reading_on_s), date));
            holder.upload.setVisibility(readingWithMeter.isUploaded() ? View.GONE : View.VISIBLE);
        } else {
            holder.date.setVisibility(View.GONE);
            holder.upload.setVisibility(View.GONE);

        }

        // Set again on every bind because holders are recycled, so each click reports the URL of
        // the row currently shown.
        addClickListenerToHolder(holder, readingWithMeter.meter.getUrl());
    }

    /**
     * A null list is treated as empty, which clears all rows. Entries with a null meter are
     * removed from the caller's own list, because binding and the diff callback both dereference
     * meter.
     */
    public synchronized void updateDataWith(List<ReadingWithMeter> newDataObjects) {
        if (newDataObjects == null) {
            newDataObjects = new ArrayList<>();
        }

        for (Iterator<ReadingWithMeter> iterator = newDataObjects.iterator();
             iterator.hasNext();) {
            ReadingWithMeter next = iterator.next();
            if (next.meter == null) {
                iterator.remove();
            }
        }
        // The callback reads dataSource as the old list, so the diff must be computed here, before
        // dataSource is cleared. Otherwise every row would look inserted.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new ReadingWithMeterDiffCallback(dataSource, newDataObjects));
        dataSource.clear();
        dataSource.addAll(newDataObjects);
        // Sends per-row insert, remove, move and change notifications instead of redrawing the
        // whole list.
        diffResult.dispatchUpdatesTo(this);
    }

    private void addClickListenerToHolder(ViewHolder holder, String url) {
        holder.itemView.setOnClickListener(v -> listener.OnClick(url));
    }

    /**
     * The id is just the position, so it follows the row's place in the list, not the meter.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two rows count as the same item when their meter ids are equal (null ids compare equal).
     * Whether their contents match is decided by ReadingWithMeter.equals.
     */
    static class ReadingWithMeterDiffCallback extends DiffUtil.Callback {
        private List<ReadingWithMeter> oldList;
        private List<ReadingWithMeter> newList;

        ReadingWithMeterDiffCallback(List<ReadingWithMeter> oldList, List<ReadingWithMeter> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(oldList.get(oldItemPosition).meter.getMeterId(), newList.get(newItemPosition).meter.getMeterId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }

    /**
     * Holds the child views found in onCreateViewHolder. Any field is null if the layout lacks
     * that id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        TextView id;
        TextView date;
        ImageView medium;
        ImageView upload;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the URL of the tapped row's meter.
     */
    public interface OnMeterClickListener {
        void OnClick(String url);
    }
}
