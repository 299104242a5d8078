/*
 * Checks that prepareReading stores a corrected value typed under a German default locale, where
 * the decimal separator is a comma. The default locale from before the test is kept in a field and
 * restored after each test, so the change does not affect other tests.
 */
package com.lorlebex.pixometer.utils;

import static org.junit.Assert.assertEquals;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReadingUtilsTest {
    /**
     * Read when the test instance is created, before the test changes the default, so tearDown can
     * restore the earlier locale.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void correctedValueWithFiveFractionDigitsIsSavedUnchanged() {
        Locale.setDefault(Locale.GERMANY);
        MeterModel meter = new MeterModel();
        meter.setId(7);
        ReadingModel reading = new ReadingModel();
        ReadingModel.Result result = new ReadingModel.Result("1-1:1.8.0", "1234.5");
        result.setAppliedMethod("ocr");
        reading.addResult(result);
        ChangedResults changed = new ChangedResults();
        // The changed value 1234,56789 has five fraction digits after the comma. It is expected
        // back as 1234.56789 with a point, with 5 recorded as the fraction digits and the method
        // switched from ocr to manual.corrected.
        changed.put("1-1:1.8.0", "1234,56789");

        ReadingUtils.prepareReading(meter, reading, changed);

        assertEquals("1234.56789", result.getValue());
        assertEquals(5, result.getProvidedFractionDigits());
        assertEquals("manual.corrected", result.getAppliedMethod());
    }
}
