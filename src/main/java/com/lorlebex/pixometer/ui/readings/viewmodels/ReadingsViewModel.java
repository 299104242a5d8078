/*
 * Backs the readings screen of one meter. init looks up the meter's LiveData by URL and chains a
 * readings LiveData onto it, while observable fields hold the name, id, type and monthly
 * consumption text for data binding. The fragment observes both LiveData streams and pushes each
 * value back through setMeter and setReadings, which fill the fields. Renaming and deleting the
 * meter each run on a new thread against DatabaseManager, and the delete reports its result to a
 * listener on that thread.
 */
package com.lorlebex.pixometer.ui.readings.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;
import com.lorlebex.pixometer.utils.MediumStringUtils;
import com.lorlebex.tools.CostUtil;
import com.lorlebex.tools.PhysicalUnitConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReadingsViewModel extends PixometerViewModel {
    public final ObservableField<String> name;
    public final ObservableField<String> meterId;
    public final ObservableField<String> type;
    public final ObservableField<String> consumption;
    public final ObservableBoolean consumptionVisibility;
    public final ObservableBoolean listVisibility;

    private LiveData<MeterModel> meterLiveData = new MutableLiveData<>();
    private LiveData<List<ReadingModel>> readingsForMeter;
    private List<ReadingModel> readings = new ArrayList<>();
    public boolean shouldInitData = false;

    public ReadingsViewModel(Application app) {
        super(app);

        name = new ObservableField<>();
        meterId = new ObservableField<>();
        type = new ObservableField<>();
        consumption = new ObservableField<>();
        consumptionVisibility = new ObservableBoolean();
        listVisibility = new ObservableBoolean();
    }

    /**
     * Must run before getReadingsLiveData is used, because that getter returns null until then.
     */
    public void init(String meterUrl) {
        DatabaseUI database = DatabaseManager.instance();
        meterLiveData = database.getMeterLiveData(meterUrl);
        // switchMap queries the readings again whenever the meter value changes. A null meter,
        // such as one not found or deleted, yields an already-empty list.
        readingsForMeter = Transformations.switchMap(meterLiveData, meter -> {
            if (meter != null) {
                return database.getReadingsForMeterLiveData(meter.getUrl());
            }

            MutableLiveData<List<ReadingModel>> data = new MutableLiveData<>();
            data.setValue(new ArrayList<>());
            return data;
        });
    }

    public LiveData<MeterModel> getMeterLiveData() {
        return meterLiveData;
    }

    public LiveData<List<ReadingModel>> getReadingsLiveData() {
        return readingsForMeter;
    }

    public MeterModel getMeter() {
        // Returns the last meter emitted, or null before the database has delivered one.
        return meterLiveData.getValue();
    }

    public void setMeter(MeterModel meter) {
        if (meter != null) {
            meterId.set(meter.getMeterId());
            // The note becomes the name only when it has more than one character, so a note of "A"
            // falls back to the medium's localized name. A null meter leaves all fields unchanged.
            String meterName = meter.getNote() != null && meter.getNote().length() > 1 ? meter.getNote() : getString(MediumStringUtils.getName(meter.getPhysicalMedium()));
            name.set(meterName);
            type.set(getString(MediumStringUtils.getType(meter.getPhysicalMedium())));
        }
    }

    private int getPhysicalMediumIcon(String medium) {
        // A switch on a null String throws, so null is mapped to an empty string, which reaches
        // the default icon.
        if (medium == null) {
            medium = "";
        }

        switch (medium) {
            case "heat": {
                return R.drawable.medium_heat;
            }
            case "gas": {
                return R.drawable.medium_gas;
            }
            case "water": {
                return R.drawable.medium_water;
            }
            case "electricity": {
                return R.drawable.medium_electricity;
            }
            default:
                return R.drawable.circle2;
        }
    }

    public List<ReadingModel> getReadings() {
        return readings;
    }

    public void setReadings(List<ReadingModel> readings) {
        // Without a loaded meter, the visibility and consumption fields keep their old values, but
        // the list is still stored below.
        if (getMeter() != null) {
            if (readings != null && readings.size() > 0) {
                listVisibility.set(true);
            } else {
                listVisibility.set(false);
            }

            // The consumption line is shown only when there is a physical unit to label it and at
            // least two readings to estimate from.
            boolean isEnabled = getMeter().getPhysicalUnit() != null &&
                    readings != null &&
                    readings.size() > 1;
            consumptionVisibility.set(isEnabled);
            if (readings != null && readings.size() >= 2) {
                double[] estimate = CostUtil.getConsumptionEstimate(ReadingModel.getValues(readings));
                // The two estimate values are summed, and the next line multiplies the sum by 30.5
                // days in seconds, which is 2,635,200. A sum of 0.0001 gives 263.52, which is
                // formatted with one decimal in the default locale, followed by the unit.
                double projectedConsumption = estimate[0] + estimate[1];
                // project to one month
                double cons = 30.5 * 24 * 3600 * projectedConsumption;
                String displayName = PhysicalUnitConverter.displayStringForPhysicalUnit(getMeter().getPhysicalUnit());
                consumption.set(String.format(Locale.getDefault(), "%.1f %s", cons, displayName));
            } else {
                consumption.set(getApplication().getString(R.string.only_available_from_2_measurements));
            }
        }

        this.readings = readings;
    }

    public void changeMeterNameTo(String meterName) {
        // The loaded MeterModel's note is changed in place on a background thread before the meter
        // is saved.
        new Thread(() -> {
            getMeter().setNote(meterName);
            DatabaseManager.instance().updateMeter(getMeter());
        }).start();
    }

    public void deleteMeter(DatabaseListener<Boolean> listener) {
        new Thread(() -> {
            // The listener is called on this background thread, so callers must move any UI work
            // to the main thread.
            boolean success = DatabaseManager.instance().scheduleDeleteMeter(getMeter());
            if (listener != null) {
                listener.onDataReceived(success);
            }
        }).start();
    }
}
