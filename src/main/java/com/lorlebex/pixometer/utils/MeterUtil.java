/*
 * Handles meter appearances: reads a MeterModel's appearance string as a MeterAppearance, with a
 * fallback when the string is unknown, and tells whether an appearance is one of the three
 * automatic ones.
 */
package com.lorlebex.pixometer.utils;

import android.util.Log;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.meterreading.MeterAppearance;

public class MeterUtil {
    private static final String TAG = MeterUtil.class.getCanonicalName();

    /**
     * Determines whether the given {@link MeterAppearance} provides an automatic meter algorithm.
     */
    public static boolean isAutomaticAppearance(MeterAppearance appearance) {
        // Exactly these three count as automatic; any other value, null included, gives false.
        return appearance == MeterAppearance.MECHANICAL_BLACK_OR_LCD_EDL21
                || appearance == MeterAppearance.AUTO_DE_WATER_HOME
                || appearance == MeterAppearance.AUTO_DE_GAS_HOME;
    }

    /**
     * Returns the {@link MeterAppearance} of a {@link MeterModel}.
     */
    public static MeterAppearance getMeterAppearance(MeterModel meter) {
        if (meter == null) {
            return null;
        }
        MeterAppearance meterAppearance;
        try {
            meterAppearance = MeterAppearance.meterAppearanceFromString(meter.getAppearance());
        } catch (EnumConstantNotPresentException e) {
            Log.e(TAG, String.format("Got unknown meter appearance '%s' from meter '%s'", meter.getAppearance(), meter.getId()));
            meterAppearance = MeterAppearance.MECHANICAL_BLACK;
        }
        return meterAppearance;
    }
}
