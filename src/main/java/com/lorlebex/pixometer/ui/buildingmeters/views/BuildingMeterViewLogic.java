/*
 * Turns a meter-with-request row into the plain fields shown in a list row, and decides whether a
 * meter counts as Meda-enabled.
 */
package com.lorlebex.pixometer.ui.buildingmeters.views;

import androidx.annotation.NonNull;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithRequest;

import java.util.Objects;

public class BuildingMeterViewLogic {
    public static class MeterListViewItem {
        public String subtitle;
        public String title;
        public String physicalMedium;
        public boolean isMeda;
    }
    /**
     * True exactly when the msb codes counter is non-null; the MeterModel overload applies the
     * same rule.
     */
    public static boolean isMedaEnabledMeter(@NonNull MeterWithRequest meterWithRequest) {
        return (meterWithRequest.getMsbCodesCounter() != null);
    }

    public static boolean isMedaEnabledMeter(@NonNull MeterModel meterModel) {
        return (meterModel.getMsbCodesCounter() != null);
    }

    /**
     * The title is the meter id, and the subtitle is the label or an empty string when the label
     * is null.
     */
    public static MeterListViewItem toListViewItem(@NonNull MeterWithRequest meterWithRequest) {
        MeterListViewItem item = new MeterListViewItem();
        item.physicalMedium = meterWithRequest.getPhysicalMedium();
        item.title = meterWithRequest.getMeterId();
        item.subtitle = Objects.toString(meterWithRequest.getLabel(), "");
        item.isMeda = isMedaEnabledMeter(meterWithRequest);
        return item;
    }
}
