/*
 * Prepares a reading for local saving. prepareReading takes edited text values keyed by each
 * result's getObis value and runs them through parseLocalizedReadingValueToInternallyUsedValue to
 * get US-format numbers. It stores them, marks changed values as manually corrected and records
 * fraction-digit counts. Then it links the reading to its meter and flags the reading and its
 * image metadata as locally changed.
 */
package com.lorlebex.pixometer.utils;

import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.pixometer.BuildConfig;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Objects;

public class ReadingUtils {

    public static void prepareReading(MeterModel meter, ReadingModel reading, ChangedResults changedResults) {
        for (ReadingModel.Result result : reading.getResults()) {
            // Throws before the reading-level fields are set, though earlier results may already
            // hold new values.
            if (result == null) {
                throw new RuntimeException("The reading result is null");
            }

            String data = null;
            // A null changedResults means no edits, so every result keeps its value.
            if (changedResults != null && changedResults.containsKey(result.getObis())) {
                data = changedResults.get(result.getObis());
            }

            if (data != null) {
                String internalValue = parseLocalizedReadingValueToInternallyUsedValue(data);
                String previousValue = null;
                if (result.getValue() != null) {
                    previousValue = result.getValue();
                }

                // Only a method not already starting with "manual" is relabelled, and only when
                // the value differs. For example, German "1.234,5" parses to "1234.5"; if the
                // previous value is "1234.5", the method stays.
                if (!result.getAppliedMethod().startsWith("manual") && !Objects.equals(internalValue, previousValue)) {
                    result.setAppliedMethod("manual.corrected");
                }

                result.setValue(internalValue);
            } else if (result.getValue() != null) {
                result.setValue(result.getValue());
            }

            // Counted from the final stored value, whether edited or kept.
            result.setProvidedFractionDigits(Utils.getProvidedFractionDigits(result.getValue()));
        }

        reading.setMeterId(meter.getId());
        reading.setLocalChanges(true);
        if (reading.getImageMetas() != null) {
            for (ImageMetaModel imageModel : reading.getImageMetas()) {
                if (imageModel != null) {
                    imageModel.setLocalChanges(true);
                }
            }
        }

    }

    /**
     * Parses in the device locale and formats in US style without grouping. For example, German
     * "1.234,5" becomes "1234.5". Text that cannot be parsed is returned unchanged. NumberFormat
     * parses only a leading number. Up to five fraction digits, as many as a meter may have, are
     * kept, so "12,34567" becomes "12.34567".
     */
    public static String parseLocalizedReadingValueToInternallyUsedValue(String value) {
        NumberFormat localFormat = NumberFormat.getInstance(Locale.getDefault());
        NumberFormat usFormat = NumberFormat.getInstance(Locale.US);
        usFormat.setGroupingUsed(false);
        usFormat.setMaximumFractionDigits(BuildConfig.FRACTION_DIGITS_LIMIT);

        try {
            return usFormat.format(localFormat.parse(value));
        } catch (ParseException e) {
            e.printStackTrace();
            return value;
        }
    }
}
