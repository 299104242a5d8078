/*
 * Data-binding model that edits how many integer and fraction digits a MeterModel shows, writing
 * changes directly into the wrapped meter. The setters accept only 1..INTEGER_DIGITS_LIMIT integer
 * digits and 0..FRACTION_DIGITS_LIMIT fraction digits, and they notify the bindables derived from
 * those counts. add and remove change the total digit count by one, while setSeparator moves the
 * decimal point and keeps the total.
 */
package com.lorlebex.pixometer.ui.meters.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.pixometer.BR;
import com.lorlebex.pixometer.BuildConfig;
import com.lorlebex.pixometer.R;

import java.util.Objects;

public class MeterDigitSelectorViewModel extends BaseObservable {
    public MeterModel meter;

    public MeterDigitSelectorViewModel(MeterModel meter) {
        this.meter = meter;
    }

    @Bindable
    public int getMeterStyle() {
        // Both LCD variants share one style. An unknown or null appearance falls back to
        // mechanical_black.
        if (Objects.equals(meter.getAppearance(), MeterAppearance.MECHANICAL_BLACK.getStringValue())) {
            return R.style.mechanical_black;
        } else if (Objects.equals(meter.getAppearance(), MeterAppearance.MECHANICAL_WHITE.getStringValue())) {
            return R.style.mechanical_white;
        } else if (Objects.equals(meter.getAppearance(), MeterAppearance.LCD.getStringValue()) ||
                Objects.equals(meter.getAppearance(), MeterAppearance.LCD_EDL21.getStringValue())) {
            return R.style.lcd;
        }
        return R.style.mechanical_black;
    }

    @Bindable
    public int getIntegerDigits() {
        return meter.getIntegerDigits();
    }

    public void setIntegerDigits(int integerDigits) {
        if (getIntegerDigits() == integerDigits) {
            return;
        }

        int minDigits = 1;

        // An out-of-range value is ignored without any notification. Separator and max are
        // notified because both are computed from the integer digit count.
        if (integerDigits >= minDigits && integerDigits <= BuildConfig.INTEGER_DIGITS_LIMIT) {
            meter.setIntegerDigits(integerDigits);
            notifyPropertyChanged(BR.separator);
            notifyPropertyChanged(BR.integerDigits);
            notifyPropertyChanged(BR.fractionDigits);
            notifyPropertyChanged(BR.max);
        }
    }

    @Bindable
    public int getFractionDigits() {
        return meter.getFractionDigits();
    }

    public void setFractionDigits(int fractionDigits) {
        if (getFractionDigits() == fractionDigits) {
            return;
        }

        int minDigits = 0;

        if (fractionDigits >= minDigits && fractionDigits <= BuildConfig.FRACTION_DIGITS_LIMIT) {
            meter.setFractionDigits(fractionDigits);
            notifyPropertyChanged(BR.fractionDigits);
            notifyPropertyChanged(BR.max);
        }
    }

    public void add() {
        // Does nothing once both counts are at their limits. Otherwise it adds an integer digit
        // until the integer limit is reached, then adds fraction digits.
        if (meter.getIntegerDigits() + meter.getFractionDigits() == BuildConfig.INTEGER_DIGITS_LIMIT + BuildConfig.FRACTION_DIGITS_LIMIT) {
            return;
        }

        if (meter.getIntegerDigits() >= BuildConfig.INTEGER_DIGITS_LIMIT && meter.getFractionDigits() <= BuildConfig.FRACTION_DIGITS_LIMIT) {
            setFractionDigits(meter.getFractionDigits() + 1);
        } else {
            setIntegerDigits(meter.getIntegerDigits() + 1);
        }
    }

    public void remove() {
        // Stops at one digit in total. It removes integer digits down to one, then removes
        // fraction digits, e.g. 3.1 becomes 2.1, then 1.1, then 1.0, and then it stops.
        if (meter.getIntegerDigits() + meter.getFractionDigits() == 1) {
            return;
        }

        if (meter.getIntegerDigits() == 1 && meter.getFractionDigits() >= 0) {
            setFractionDigits(meter.getFractionDigits() - 1);
        } else {
            setIntegerDigits(meter.getIntegerDigits() - 1);
        }
    }

    /**
     * The separator position is the number of digits before the decimal point.
     */
    @Bindable
    public int getSeparator() {
        return getIntegerDigits();
    }

    /**
     * Clamps the requested position to at least 1 and at most INTEGER_DIGITS_LIMIT, to no more
     * than the total, and so that at most FRACTION_DIGITS_LIMIT digits follow it. E.g. with 3+2
     * digits, a separator of 4 gives 4+1 if the limits allow.
     */
    public void setSeparator(int separator) {
        int digits = getIntegerDigits() + getFractionDigits();
        if (separator < 1) {
            separator = 1;
        }
        if (separator > BuildConfig.INTEGER_DIGITS_LIMIT) {
            separator = BuildConfig.INTEGER_DIGITS_LIMIT;
        }
        if (digits - separator < 0) {
            separator = digits;
        }
        if (digits - separator > BuildConfig.FRACTION_DIGITS_LIMIT) {
            separator = digits - BuildConfig.FRACTION_DIGITS_LIMIT;
        }

        // Notifying here even though nothing changed makes a bound control snap back to the real
        // position after it was moved to a value that was clamped away.
        if (separator == getSeparator()) {
            notifyPropertyChanged(BR.separator);
            return;
        }
        setIntegerDigits(separator);
        setFractionDigits(digits - separator);
    }

    @Bindable
    public int getMax() {
        return getIntegerDigits() + getFractionDigits();
    }
}
