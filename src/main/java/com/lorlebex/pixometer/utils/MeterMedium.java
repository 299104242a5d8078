package com.lorlebex.pixometer.utils;

import android.content.Context;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.pixometer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Manages medium specific settings.
 */
public final class MeterMedium {

    /**
     * Arguments: name, medium, unit, integer digits min, max and default, fraction digits min, max
     * and default, then default OBIS codes. GAS allows 3 to 9 integer digits (default 5) and 0 to
     * 5 fraction digits (default 3); ELECTRICITY passes no codes, so its list is empty.
     */
    public static final MeterMedium
            ELECTRICITY = new MeterMedium(R.string.electricity, "electricity", "kWh", 3, 9, 6, 0, 5, 1),
            WATER = new MeterMedium(R.string.water, "water", "m^3", 3, 9, 5, 0, 5, 0, "9-1:1.0.0"),
            GAS = new MeterMedium(R.string.gas, "gas", "m^3", 3, 9, 5, 0, 5, 3, "7-1:3.0.0"),
            HEAT = new MeterMedium(R.string.heat, "heat", "kWh", 3, 9, 4, 0, 5, 3, "6-1:1.8.0");
    private static final List<MeterMedium> mediums;

    static {
        // This order sets the spinner indices from getIndexForType: electricity 0, water 1, gas 2,
        // heat 3.
        mediums = new ArrayList<>();
        mediums.add(ELECTRICITY);
        mediums.add(WATER);
        mediums.add(GAS);
        mediums.add(HEAT);
    }

    public final int userFriendlyName, defaultIntegerDigits, defaultFractionDigits;
    public final String physicalMedium, physicalUnit;
    public final int minIntegerDigits, maxIntegerDigits;
    public final int minFractionDigits, maxFractionDigits;
    public final List<String> defaultObisCodes;

    private MeterMedium(int userFriendlyName, String physicalMedium, String physicalUnit,
                        int minIntegerDigits, int maxIntegerDigits, int defaultIntegerDigits,
                        int minFractionDigits, int maxFractionDigits, int defaultFractionDigits,
                        String... obisCodes) {
        this.userFriendlyName = userFriendlyName;
        this.physicalMedium = physicalMedium;
        this.physicalUnit = physicalUnit;
        this.defaultIntegerDigits = defaultIntegerDigits;
        this.defaultFractionDigits = defaultFractionDigits;
        this.minIntegerDigits = minIntegerDigits;
        this.maxIntegerDigits = maxIntegerDigits;
        this.minFractionDigits = minFractionDigits;
        this.maxFractionDigits = maxFractionDigits;
        // Fixed-size list, so add or remove throws UnsupportedOperationException; the same
        // instance is passed to every meter reset.
        this.defaultObisCodes = Arrays.asList(obisCodes);
    }

    /**
     * Overwrites unit, medium, codes and both digit counts, whatever the meter had before.
     */
    public void resetAllMediumValues(MeterModel meter) {
        meter.setPhysicalUnit(physicalUnit);
        meter.setPhysicalMedium(physicalMedium);
        meter.setObisCodes(defaultObisCodes);
        meter.setIntegerDigits(defaultIntegerDigits);
        meter.setFractionDigits(defaultFractionDigits);
    }

    /**
     * Returns the medium that corresponds to a given type string. If the medium was not found null is returned.
     */
    public static MeterMedium getMediumForType(String type) {
        for (MeterMedium medium : mediums) {
            // A null or unknown type matches nothing, so the result is null.
            if (medium.physicalMedium.equals(type)) {
                return medium;
            }
        }
        return null;
    }

    /**
     * Sets the MeterModel's integer digits to this medium's defaultIntegerDigits
     * only if "minIntegerDigits <= IntegerDigits <= maxIntegerDigits" is FALSE.
     */
    public void resetIntegerDigitsIfNeeded(MeterModel meter) {
        // Example for WATER (range 3 to 9): 12 or 2 becomes 5, while 7 stays unchanged.
        if (meter.getIntegerDigits() < minIntegerDigits || meter.getIntegerDigits() > maxIntegerDigits) {
            meter.setIntegerDigits(defaultIntegerDigits);
        }
    }

    /**
     * Sets the MeterModel's fraction digits to this medium's defaultFractionDigits
     * only if "minFractionDigits <= FractionDigits <= maxFractionDigits" is FALSE.
     */
    public void resetFractionDigitsIfNeeded(MeterModel meter) {
        if (meter.getFractionDigits() < minFractionDigits || meter.getFractionDigits() > maxFractionDigits) {
            meter.setFractionDigits(defaultFractionDigits);
        }
    }

    /**
     * Outputs the MeterMediums index so that the matching combination can be chosen for a Spinner.
     */
    public static int getIndexForType(String type) {
        for (int i = 0; i < mediums.size(); i++) {
            if (mediums.get(i).physicalMedium.equals(type))
                return i;
        }
        // -1 for an unknown or null type.
        return -1;
    }

    public static List<MeterMedium> getAllMediums() {
        // Read-only view; changes throw UnsupportedOperationException.
        return Collections.unmodifiableList(mediums);
    }

    /**
     * Outputs the MeterMediums user friendly name as a String.
     */
    public String getUserFriendlyName(Context context) {
        return context.getString(userFriendlyName);
    }
}
