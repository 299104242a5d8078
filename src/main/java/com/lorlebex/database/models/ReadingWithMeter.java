/*
 * Pairs a meter with one of its readings, reports whether that reading counts as uploaded, and
 * compares pairs by content instead of by identity.
 */
package com.lorlebex.database.models;

import android.text.TextUtils;

import java.util.Objects;

public class ReadingWithMeter {
    public MeterModel meter;

    public ReadingModel reading;

    /**
     * Returns true only when the reading has a non-empty URL, has a non-empty changed hash and
     * reports no local changes. A missing URL, or any pending local change, gives false.
     */
    public boolean isUploaded() {
        return !TextUtils.isEmpty(reading.getUrl()) && !TextUtils.isEmpty(reading.getChangedHash())
                && !reading.hasLocalChanges();
    }

    @Override
    public boolean equals(Object obj) {
        // Both sides must have non-null meter and reading fields, otherwise a NullPointerException
        // follows. Any object of another type falls back to Object identity at the end.
        if (obj instanceof ReadingWithMeter) {
            ReadingWithMeter o = (ReadingWithMeter) obj;
            return Objects.equals(meter.getUrl(), o.meter.getUrl()) &&
                    Objects.equals(meter.getMeterId(), o.meter.getMeterId()) &&
                    Objects.equals(meter.getPhysicalMedium(), o.meter.getPhysicalMedium()) &&
                    Objects.equals(meter.getPhysicalUnit(), o.meter.getPhysicalUnit()) &&
                    Objects.equals(meter.getNote(), o.meter.getNote()) &&
                    Objects.equals(meter.getAppearance(), o.meter.getAppearance()) &&
                    isUploaded() == o.isUploaded() &&
                    Objects.equals(reading.getResults(), o.reading.getResults()) &&
                    Objects.equals(reading.getReadingDate(), o.reading.getReadingDate());
        }

        return super.equals(obj);
    }
}
