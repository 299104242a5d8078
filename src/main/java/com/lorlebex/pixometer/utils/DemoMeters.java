/*
 * Builds a fixed list of sample meters for demonstration. getDemoMeterModels calls
 * getDemoMeterModel once per sample with digit counts, meter codes, medium, unit and appearance
 * string, and each call copies these into a new MeterModel. The meter id of each model is a
 * localized description of its digit counts. The list keeps the order of the add calls.
 */
package com.lorlebex.pixometer.utils;

import android.content.Context;
import android.content.res.Resources;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.pixometer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Creates prototype {@link MeterModel}s for demonstration.
 */
public class DemoMeters {

    /**
     * Creates a pre initialized {@link MeterModel}.
     */
    public static MeterModel getDemoMeterModel(
            Context context,
            int integerDigits,
            int fractionDigits,
            List<String> obisCodes,
            String physicalMedium,
            String physicalUnit,
            String appearance,
            String name) {
        Resources resources = context.getResources();
        MeterModel meter = new MeterModel();
        meter.setIntegerDigits(integerDigits);
        meter.setFractionDigits(fractionDigits);
        meter.setPhysicalMedium(physicalMedium);
        meter.setPhysicalUnit(physicalUnit);
        meter.setAppearance(appearance);
        meter.setObisCodes(obisCodes);

        // Each plural form is chosen by the digit count, which is also its format argument. For
        // the automatic sample both counts are -999, so any "-999" in the formatted plurals shows
        // as "?".
        String descriptionFull = String.format("%s %s",
                        resources.getQuantityString(R.plurals.demo_meter_integer_digits, meter.getIntegerDigits(), meter.getIntegerDigits()),
                        resources.getQuantityString(R.plurals.demo_meter_fraction_digits, meter.getFractionDigits(), meter.getFractionDigits()))
                .replace("-999", "?");

        // The description becomes the meter id, so samples with equal digit counts get the same
        // id: the first two both come from 6 integer digits and 1 fraction digit.
        meter.setMeterId(descriptionFull);
        return meter;
    }

    /**
     * Returns seven samples: three black mechanical (single-code electricity, two-code
     * electricity, and gas with 5 integer and 3 fraction digits), two LCD electricity, one white
     * mechanical water, and one electricity sample with the combined appearance.
     */
    public static List<MeterModel> getDemoMeterModels(Context context) {
        List<MeterModel> meters = new ArrayList<>();
        meters.add(getDemoMeterModel(
                context,
                6,
                1,
                Collections.singletonList("1-1:1.8.0"),
                "electricity",
                "kWh",
                MeterAppearance.MECHANICAL_BLACK.getStringValue(),
                context.getString(R.string.demo_meter_electricity)));
        meters.add(getDemoMeterModel(
                context,
                6,
                1,
                Arrays.asList("1-1:1.8.1", "1-1:1.8.2"),
                "electricity",
                "kWh",
                MeterAppearance.MECHANICAL_BLACK.getStringValue(),
                context.getString(R.string.demo_meter_electricity_double_tariff)));
        meters.add(getDemoMeterModel(
                context,
                6,
                0,
                Collections.singletonList("1-1:1.8.0"),
                "electricity",
                "kWh",
                MeterAppearance.LCD.getStringValue(),
                context.getString(R.string.demo_meter_electricity_lcd)));
        meters.add(getDemoMeterModel(
                context,
                6,
                0,
                Arrays.asList("1-1:1.8.1", "1-1:1.8.2"),
                "electricity",
                "kWh",
                MeterAppearance.LCD_EDL21.getStringValue(),
                context.getString(R.string.demo_meter_electricity_lcd_edl21)));
        meters.add(getDemoMeterModel(
                context,
                5,
                3,
                Collections.singletonList("1-1:1.8.0"),
                "gas",
                "m^3",
                MeterAppearance.MECHANICAL_BLACK.getStringValue(),
                context.getString(R.string.demo_meter_gas)));
        meters.add(getDemoMeterModel(
                context,
                5,
                0,
                Collections.singletonList("1-1:1.8.0"),
                "water",
                "m^3",
                MeterAppearance.MECHANICAL_WHITE.getStringValue(),
                context.getString(R.string.demo_meter_water)));
        // Both digit counts are -999, which getDemoMeterModel shows as "?" in the description;
        // MeterUtil.isAutomaticAppearance reports this combined appearance as automatic.
        meters.add(getDemoMeterModel(
                context,
                -999,
                -999,
                Collections.singletonList("1-1:1.8.0"),
                "electricity",
                "kWh",
                MeterAppearance.MECHANICAL_BLACK_OR_LCD_EDL21.getStringValue(),
                context.getString(R.string.automatic_power_meter)));

        return meters;
    }
}
