/*
 * Shows a meter's readings as a RecyclerView list, one cell per reading, with a column for each of
 * the meter's OBIS values, the reading's date and an upload icon. The meter set by updateMeter
 * drives the cell layout. ViewHolder and ValueView are inner classes that read it for the value
 * count, tariff labels, unit and widths, so it must be set before any holder is created.
 * updateDataWith swaps in the list that onBindViewHolder reads. A tap opens the reading details
 * screen, and a long press asks whether to delete the reading, then schedules the deletion, starts
 * a synchronization and reports the result in a toast.
 */
package com.lorlebex.pixometer.ui.readings.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.StaticLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.readingdetails.views.ReadingDetailsActivity;
import com.lorlebex.pixometer.utils.DialogUtils;
import com.lorlebex.pixometer.utils.Utils;
import com.lorlebex.tools.DateUtils;
import com.lorlebex.tools.OBIS;
import com.lorlebex.tools.PhysicalUnitConverter;

import java.util.ArrayList;
import java.util.List;

public class ReadingsAdapter extends RecyclerView.Adapter<ReadingsAdapter.ViewHolder> {
    private final static String TAG = "ReadingsAdapter";
    /**
     * Starts empty, so getItemCount is 0 until updateDataWith supplies a list.
     */
    protected List<ReadingModel> dataSource = new ArrayList<>();
    private MeterModel meter;
    private Activity activity;
    private LayoutInflater inflater;

    public ReadingsAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so an item's id changes whenever items before it are added or
        // removed.
        return i;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder gets as many value columns as the meter has OBIS codes at the moment the
        // holder is created.
        View view = inflater.inflate(R.layout.cell_reading, viewGroup, false);
        return new ViewHolder(view,
                view.findViewById(R.id.valueHolder),
                view.findViewById(R.id.tvReadingDate),
                view.findViewById(R.id.upload), meter.getObisCount());
    }

    @Override
    public void onBindViewHolder(ViewHolder myViewHolder, int position) {
        ReadingModel reading = dataSource.get(position);

        // A reading counts as uploaded when it has a non-empty URL, and the upload icon is shown
        // only for readings without one.
        boolean isOnServer = reading.getUrl() != null && !reading.getUrl().isEmpty();
        initValues(myViewHolder, reading);

        String date = "";
        // A date that cannot be converted is logged, and the cell shows an empty date instead of
        // failing the bind.
        try {
            date = DateUtils.convertDateTimeStringToReadableFormat(reading.getReadingDate());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        myViewHolder.date.setText(date);
        myViewHolder.upload.setVisibility(isOnServer ? View.GONE : View.VISIBLE);

        addClickListenerToHolder(myViewHolder, reading);
    }

    private void initValues(ViewHolder holder, ReadingModel reading) {
        // Holders are recycled, so every value field is cleared first; otherwise a reading with
        // fewer results than the holder's previous reading would still show the old numbers.
        for (ValueView valueView : holder.values) {
            valueView.value.setText("");
        }
        // Result i goes into column i, so results are expected in the same order as the meter's
        // OBIS codes and tariff labels.
        for(int i = 0; i < reading.getResults().size(); i++) {
            String result;
            try {
                result = Utils.getNumericStringWithCorrectDecimalSeparator(reading.getResults().get(i).getValue());
            } catch (Exception e) {
                result = reading.getResults().get(i).getValue();
            }
            holder.values[i].value.setText(result);
        }
    }

    private void addClickListenerToHolder(ViewHolder myViewHolder, ReadingModel reading) {
        myViewHolder.itemView.setOnClickListener(view -> ReadingDetailsActivity.showActivity(activity, meter, null, reading));

        // Returning true consumes the long press, so the plain click listener does not also open
        // the details screen.
        myViewHolder.itemView.setOnLongClickListener(view -> {
            DialogUtils.showYesNoDialog(activity, activity.getString(R.string.dialog_delete_reading_title),
                    activity.getString(R.string.dialog_delete_reading_message),
                    activity.getString(R.string.yes),
                    activity.getString(R.string.no),
                    (dialog, which) -> {
                        dialog.dismiss();
                        deleteReading(reading);

                    },
                    (dialog, which) -> dialog.dismiss());

            return true;
        });
    }

    private void deleteReading(ReadingModel reading) {
        if (reading != null) {
            // Synchronization starts when the delete callback runs, whether or not the delete
            // succeeded, and the toast then reports which it was.
            DatabaseManager.instance().scheduleDeleteReading(reading, success -> {
                SynchronizationHelper.startSynchronization(activity);
                Toast.makeText(activity, success ? R.string.successful_deleted : R.string.could_not_delete_reading_try_again, Toast.LENGTH_SHORT).show();
            });
        }
    }

    public void updateMeter(MeterModel meter) {
        this.meter = meter;
        // Rebinds all items, but holders that already exist keep the column count and labels of
        // the meter they were built with.
        notifyDataSetChanged();
    }

    public void updateDataWith(List<ReadingModel> readings) {
        // The list is kept by reference, so changes the caller makes to it later appear on the
        // next bind.
        dataSource = readings;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup valueHolder;
        TextView date;
        ImageView upload;
        ValueView[] values;

        public ViewHolder(View v, ViewGroup valHolder, TextView date, ImageView upload, int obisCount) {
            super(v);
            valueHolder = valHolder;
            ((LinearLayout) valHolder).setWeightSum(obisCount);
            this.date = date;
            this.upload = upload;
            values = new ValueView[obisCount];
            for (int i = 0; i < obisCount; i++) {
                // With a single value, the tariff label is hidden and no minimum width is set.
                ValueView view = new ValueView(valHolder, obisCount == 1);
                values[i] = view;
                String meterAppearance = meter.getAppearance();
                String medium = meter.getPhysicalMedium();
                // Black mechanical electricity meters label the first value HT and all others NT.
                // Every other meter uses the short OBIS name of the i-th code, so getObisCodes
                // needs at least obisCount entries.
                if (MeterAppearance.MECHANICAL_BLACK.getStringValue().equals(meterAppearance) && "electricity".equals(medium)) {
                    view.tariff.setText(i == 0 ? R.string.ht : R.string.nt);
                } else {
                    view.tariff.setText(OBIS.toShort(meter.getObisCodes().get(i)));
                }
            }
        }
    }

    class ValueView {
        TextView tariff, unit, value;

        ValueView(ViewGroup parent, boolean onlyOneTariff) {
            ViewGroup v = (ViewGroup) inflater.inflate(R.layout.cell_reading_value, parent, false);
            parent.addView(v);
            unit = v.findViewById(R.id.tvReadingUnit);
            // The unit label comes from the meter's physical unit and is the same in every column.
            unit.setText(PhysicalUnitConverter.displayStringForPhysicalUnit(meter.getPhysicalUnit()));
            tariff = v.findViewById(R.id.tvReadingTariff);
            tariff.setVisibility(onlyOneTariff ? View.GONE : View.VISIBLE);
            value = v.findViewById(R.id.tvReadingValue);
            if (!onlyOneTariff) {
                // The minimum width is counted in widths of the digit "0". For a meter with 6
                // integer and 2 fraction digits this is 6 + 2 + 1 = 9 widths, for example 9 × 18
                // px = 162 px. Columns therefore keep the same width in every cell, whatever the
                // length of the value.
                float characterWidth = StaticLayout.getDesiredWidth("0", value.getPaint());
                int valueWidth = (meter.getIntegerDigits() + meter.getFractionDigits() + 1);
                int minWidth = (int)(valueWidth * characterWidth);
                value.setMinWidth(minWidth);
            }
        }
    }
}
