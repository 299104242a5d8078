/*
 * Provides fallback meter settings keyed by medium, read from the JSON asset
 * "meter_fallback.json". load parses the asset with roomGson into a static MeterFallbackVersion,
 * and get looks up one entry in it. load must therefore succeed before get is called. Gson fills
 * the instance fields by reflection from matching JSON names, and the setters are not needed for
 * that.
 */
package com.lorlebex.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

public class MeterFallback {

    /**
     * Shared by all callers. It stays null until load succeeds, and a failed load keeps the
     * previous value.
     */
    private static MeterFallbackVersion meterFallbackVersion;

    private String medium;
    private String appearance;
    private int integerDigits;
    private int fractionDigits;
    private int numberOfCounters;

    public static void load(Context context) {
        try {
            InputStream is = context.getAssets().open("meter_fallback.json");
            meterFallbackVersion = JsonUtils.roomGson.fromJson(new BufferedReader(new InputStreamReader(is)), MeterFallbackVersion.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an unknown medium. Before a successful load this throws
     * NullPointerException.
     */
    public static MeterFallback get(String medium) {
        return meterFallbackVersion.getMedium().get(medium);
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getAppearance() {
        return appearance;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public int getIntegerDigits() {
        return integerDigits;
    }

    public void setIntegerDigits(int integerDigits) {
        this.integerDigits = integerDigits;
    }

    public int getFractionDigits() {
        return fractionDigits;
    }

    public void setFractionDigits(int fractionDigits) {
        this.fractionDigits = fractionDigits;
    }

    public int getNumberOfCounters() {
        return numberOfCounters;
    }

    public void setNumberOfCounters(int numberOfCounters) {
        this.numberOfCounters = numberOfCounters;
    }

    /**
     * Mirrors the asset's root object, whose "medium" member maps medium keys to their
     * MeterFallback settings.
     */
    private static class MeterFallbackVersion  {

        private Map<String, MeterFallback> medium;

        public Map<String, MeterFallback> getMedium() {
            return medium;
        }

        public void setMedium(Map<String, MeterFallback> medium) {
            this.medium = medium;
        }
    }
}
