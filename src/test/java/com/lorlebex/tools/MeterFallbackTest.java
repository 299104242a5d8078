/*
 * Loads the fallback values from the app's assets and checks the ones for gas and that an unknown
 * medium gives null. It also checks that a water meter whose appearance and digit counts are
 * unknown reports the water fallback values through its getters instead.
 */
package com.lorlebex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.lorlebex.database.models.MeterModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric uses a plain Application instead of the one the manifest names, so the test calls
 * load itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeterFallbackTest {

    @Test
    public void aMeterWithUnknownValuesTakesThoseOfTheAssetForItsMedium() {
        MeterFallback.load(RuntimeEnvironment.getApplication());

        MeterFallback gas = MeterFallback.get("gas");
        assertEquals("mechanical_black", gas.getAppearance());
        assertEquals(5, gas.getIntegerDigits());
        assertEquals(3, gas.getFractionDigits());
        assertEquals(1, gas.getNumberOfCounters());
        assertNull(MeterFallback.get("steam"));

        MeterModel meter = new MeterModel();
        meter.setPhysicalMedium("water");
        // Unknown and UNKNOWN_INT mark these values as not known, so the getters below are
        // expected to return mechanical_white, 5 and 0 from the water fallback.
        meter.setAppearance("Unknown");
        meter.setIntegerDigits(MeterModel.UNKNOWN_INT);
        meter.setFractionDigits(MeterModel.UNKNOWN_INT);
        assertEquals("mechanical_white", meter.getAppearance());
        assertEquals(5, meter.getIntegerDigits());
        assertEquals(0, meter.getFractionDigits());
    }
}
