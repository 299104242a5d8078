/*
 * Fills a RecyclerView with appointment rows, each showing start and end time, street and
 * zip/city, and taking its text color and warning icon from a matching reading request type. The
 * constructor adds a divider and a SubtitlesDecoration to the list and obtains the
 * AppointmentsViewModel through PixometerViewModelProvider. setDataSource must run before any rows
 * appear. It rebuilds a lookup of reading request types by variant and id from the view model,
 * copies the appointments, gives the decoration a date label per position and then notifies the
 * list. onBindViewHolder reads that lookup under the same lock to style each row, and forwards
 * clicks and long clicks to the OnClickListener given at construction.
 */
package com.lorlebex.pixometer.ui.appointments.adapters;

import android.content.res.ColorStateList;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.models.AppointmentWithAddress;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.ReadingRequestTypesSource;
import com.lorlebex.pixometer.ui.appointments.viewmodels.AppointmentsViewModel;
import com.lorlebex.pixometer.ui.customviews.SubtitlesDecoration;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModelProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentsAdapter.ViewHolder> {
    /**
     * Long date in the default locale and zone; its output becomes the subtitle label for each
     * position.
     */
    private         DateTimeFormatter                                                 dateFormatter;
    /**
     * Short time in the default locale and zone, used for the start and end text of rows that have
     * an end date.
     */
    private         DateTimeFormatter                                                 timeFormatter;
    /**
     * The adapter's own list: setDataSource clears and refills it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private         List<AppointmentWithAddress>                                                appointments            = new ArrayList<>();
    private         OnClickListener                                                   onClickListener;
    private         AppointmentsViewModel                                             viewModel;
    private final   int                                                               onBackgroundColor;
    private final   SubtitlesDecoration                                               deco;
    /**
     * Maps variant to (reading request type id to type). Guarded by locking on the map itself:
     * setDataSource rebuilds it and onBindViewHolder reads it.
     */
    private final   Map<String,Map<String, ReadingRequestTypesSource.ReadingRequestType>> readingRequestTypeMap        = new HashMap<>();

    public AppointmentsAdapter(AppCompatActivity activity, RecyclerView recyclerView, OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.dateFormatter = DateTimeFormat.longDate().withLocale(Locale.getDefault()).withZone(DateTimeZone.getDefault());
        this.timeFormatter = DateTimeFormat.shortTime().withLocale(Locale.getDefault()).withZone(DateTimeZone.getDefault());
        this.deco = new SubtitlesDecoration(activity);

        // Fallback text color for rows whose variant and reason id match no reading request type.
        onBackgroundColor = activity.getResources().getColor(R.color.onBackground);

        viewModel = PixometerViewModelProvider.of(activity).get(AppointmentsViewModel.class);

        // The divider follows the LinearLayoutManager's orientation when one is set, and is
        // vertical otherwise.
        int orientation = LinearLayoutManager.VERTICAL;
        if (recyclerView.getLayoutManager() instanceof  LinearLayoutManager)
            orientation = ((LinearLayoutManager)recyclerView.getLayoutManager()).getOrientation();


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, orientation);
        dividerItemDecoration.setDrawable(activity.getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addItemDecoration(deco);
    }

    /**
     * The inner lock on readingRequestTypeMap is the one onBindViewHolder also takes, so a bind
     * never sees the lookup half rebuilt.
     */
    public synchronized void setDataSource(List<AppointmentWithAddress> appointmentWithReadingCounts) {
        synchronized (readingRequestTypeMap) {
            readingRequestTypeMap.clear();

            // The view model returns a read-only view of the types it has received so far; if none
            // have arrived yet, the lookup stays empty and every row gets the default color.
            Map<String, List<ReadingRequestTypesSource.ReadingRequestType>> readingRequestTypesMap = viewModel.getReadingRequestTypesMap();

            for (String variant: readingRequestTypesMap.keySet()) {
                Map<String, ReadingRequestTypesSource.ReadingRequestType> variantReadingRequestTypesMap = new HashMap<>();

                List<ReadingRequestTypesSource.ReadingRequestType> requests = readingRequestTypesMap.get(variant);
                // A variant with a null list gets no entry, so its appointments fall back to the
                // default style.
                if (requests == null)
                    continue;

                for (ReadingRequestTypesSource.ReadingRequestType rrt : requests) {
                    // If two types in one variant share an id, the later one in the list wins.
                    variantReadingRequestTypesMap.put(rrt.getId(), rrt);
                }
                readingRequestTypeMap.put(variant, variantReadingRequestTypesMap);
            }
        }

        appointments.clear();
        appointments.addAll(appointmentWithReadingCounts);

        // Every position gets its own label, even when neighbouring appointments fall on the same
        // date.
        SparseArray<String> subtitles = new SparseArray<>();
        for (int i = 0 ; i < appointments.size() ; i++){
            DateTime dateTime = appointments.get(i).getStartDate();
            subtitles.put(i, dateFormatter.print(dateTime));
        }
        deco.setList(subtitles);

        // A full refresh, since the styling lookup may have changed as well as the items.
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching because RecyclerView attaches the row itself; the child views
        // are looked up once here and cached in the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_appointment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.startTime = (TextView)view.findViewById(R.id.tvStart);
        viewHolder.endTime = (TextView)view.findViewById(R.id.tvEnd);
        viewHolder.address = (TextView)view.findViewById(R.id.tvAddress);
        viewHolder.city = (TextView)view.findViewById(R.id.tvCity);
        viewHolder.special = (ImageView)view.findViewById(R.id.imgSpecial);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppointmentWithAddress appointment = appointments.get(position);

        ReadingRequestTypesSource.ReadingRequestType readingRequestType = null;

        //Retrieve the right ReadingRequestType depending on Appointment's variant and reasonId
        synchronized (readingRequestTypeMap) {
            // Two-level lookup by variant, then by reason id; a missing variant or id leaves
            // readingRequestType null.
            String variant = appointment.getVariant();
            Map<String, ReadingRequestTypesSource.ReadingRequestType> variantReadingRequestTypesMap = readingRequestTypeMap.get(variant);
            if (variantReadingRequestTypesMap != null)
                readingRequestType = variantReadingRequestTypesMap.get(appointment.getReasonId());
        }

        if (readingRequestType != null) {

            //Hide/Show icon depending on ReadingRequestType
            switch (readingRequestType.getIcon()) {
                case STOP_SIGN:
                    holder.special.setVisibility(View.VISIBLE);
                    break;
                case NONE:
                    holder.special.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }

            //Set custom color for ReadingRequestType
            holder.setTextColor(readingRequestType.getColor());
            // The icon is tinted with the same color as the row's text.
            holder.special.setImageTintList(ColorStateList.valueOf(readingRequestType.getColor()));

        } else {

            //Set default color for Appointments if no ReadingRequestType can be found
            holder.setTextColor(onBackgroundColor);
            holder.special.setVisibility(View.INVISIBLE);
        }

        // Without an end date both times get the placeholder and are made INVISIBLE, which keeps
        // their layout space; the icon keeps the visibility chosen above.
        if (appointment.getEndDate() == null) {
            holder.startTime.setText(R.string.time_placeholder);
            holder.endTime.setText(R.string.time_placeholder);

            holder.startTime.setVisibility(View.INVISIBLE);
            holder.endTime.setVisibility(View.INVISIBLE);
        }else {
            holder.startTime.setText(timeFormatter.print(appointment.getStartDate()));
            holder.endTime.setText(timeFormatter.print(appointment.getEndDate()));

            // With an end date the icon is hidden below whatever the reading request type asked
            // for.
            holder.startTime.setVisibility(View.VISIBLE);
            holder.endTime.setVisibility(View.VISIBLE);

            //Hide icon if appointment has an end date
            holder.special.setVisibility(View.INVISIBLE);
        }
        holder.address.setText(viewModel.getStreetAddressString(appointment));
        holder.city.setText(viewModel.getZipAndCityString(appointment));

        // Listeners are set again on every bind so a recycled row reports the appointment it now
        // shows; with no listener a click does nothing and a long click returns false.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.onClick(appointment);
        });

        holder.itemView.setOnLongClickListener( v -> {
            if (onClickListener != null)
                return onClickListener.onLongClick(appointment);
            return false;
        });
    }


    @Override
    public int getItemCount() {
        return appointments.size();
    }

    /**
     * onLongClick's result becomes the long-click listener's return value, telling whether the
     * press was consumed.
     */
    public interface OnClickListener{
        void onClick (AppointmentWithAddress appointment);
        boolean onLongClick (AppointmentWithAddress appointment);
    }


     /**
      * The child view fields are filled in by onCreateViewHolder, not by the constructor.
      */
     static class ViewHolder extends RecyclerView.ViewHolder {
        TextView startTime, endTime, address, city;
        ImageView special;

        ViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Colors the four text views only; the icon gets its color through its tint.
         */
        void setTextColor(int color){
            startTime.setTextColor(color);
            endTime.setTextColor(color);
            address.setTextColor(color);
            city.setTextColor(color);
        }
    }
}
