/*
 * Maps a medium string to string resource ids: a title through getType and a meter name through
 * getName, each with a fallback for unknown media.
 */
package com.lorlebex.pixometer.utils;

import androidx.annotation.StringRes;

import com.lorlebex.pixometer.R;

public class MediumStringUtils {

    @StringRes
    public static int getType(String medium) {
        // A switch on a null String throws NullPointerException, so null becomes "" and falls
        // through to the default.
        if (medium == null) {
            medium = "";
        }
        switch (medium) {
            case "gas":
                return R.string.gas_title;
            case "electricity":
                return R.string.electricity_title;
            case "water":
                return R.string.water_title;
            case "heat":
                return R.string.heat_title;
            default:
                return R.string.button_capture;
        }
    }

    @StringRes
    public static int getName(String medium) {
        // There is no null guard here, so medium must not be null.
        switch (medium) {
            case "gas":
                return R.string.meter_gas;
            case "electricity":
                return R.string.meter_electricity;
            case "water":
                return R.string.meter_water;
            case "heat":
                return R.string.meter_heat;
            default:
                return R.string.meters;
        }

    }
}
