/*
 * Shows a fixed list of protocol entries, keeping only those of type "status_changed" and sorting
 * them with the comparator from SortComperators when the adapter is built. Each row shows the
 * entry's date in medium date-time format for the default locale and zone, and the localized form
 * of its "status" value. Nothing changes the list after construction.
 */
package com.lorlebex.pixometer.ui.appointments.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lorlebex.database.models.TrackedObject;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.utils.ResourcesHelper;
import com.lorlebex.pixometer.utils.SortComperators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class ProtocolAdapter extends RecyclerView.Adapter<ProtocolAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Holds only the filtered entries; the list passed to the constructor is not kept.
     */
    private List<TrackedObject.ProtocolEntry> protocolEntries = new ArrayList<>();

    public ProtocolAdapter(Activity context, List<TrackedObject.ProtocolEntry> protocolEntries) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (TrackedObject.ProtocolEntry pe : protocolEntries) {
            //Only append status_changed on protocol
            if ("status_changed".equals(pe.getType())) {
                this.protocolEntries.add(pe);
            }
        }
        // Sorted once here, so positions stay stable for the adapter's lifetime.
        Collections.sort(this.protocolEntries, SortComperators.getProtocolComparator());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cell_protocol, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.tvDate = (TextView) view.findViewById(R.id.tvDate);
        viewHolder.tvProtocol = (TextView) view.findViewById(R.id.tvProtocol);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrackedObject.ProtocolEntry pe = protocolEntries.get(position);
        // The formatter is built anew on each bind, using the locale and zone current at that
        // moment.
        holder.tvDate.setText(pe.getDate().toString(DateTimeFormat.mediumDateTime().withLocale(Locale.getDefault()).withZone(DateTimeZone.getDefault())));

        // When the data lacks "status", the protocol text is not set, so a recycled holder keeps
        // whatever text it showed before.
        if (pe.getData() != null && pe.getData().containsKey("status")) {
            String status = pe.getData().get("status").getAsString();
            holder.tvProtocol.setText(ResourcesHelper.getLocalizedStatus(status));
        }
    }

    @Override
    public int getItemCount() {
        return protocolEntries.size();
    }

     /**
      * Non-static inner class; the two text views are filled in by onCreateViewHolder.
      */
     class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvProtocol;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
