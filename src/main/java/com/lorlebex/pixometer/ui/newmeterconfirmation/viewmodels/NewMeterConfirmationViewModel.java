/*
 * Holds the MeterModel being confirmed and rewrites its appearance, OBIS codes and digit counts as
 * the user picks a medium or option. It then sets five ObservableBoolean flags that show or hide
 * the matching views. ViewModelObservable mirrors the integer digits, fraction digits and meter ID
 * as bindable strings and writes each change back into the same meter. setMeter has to come before
 * the medium handlers other than noMediumSelected, because they all dereference meter.
 */
package com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels;

import android.app.Application;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.pixometer.BR;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;
import com.lorlebex.pixometer.utils.MeterMedium;
import com.lorlebex.tools.ListUtils;
import com.lorlebex.tools.OBIS;

import java.util.List;
import java.util.Objects;

/**
 * View model for showing and configuring recognized meters. It manages the visibility of views depending
 * on the medium of the meter, applies the medium's default values and lets the user change settings
 * like integer and fraction digits and whether the meter is digital or mechanical.
 */

public class NewMeterConfirmationViewModel extends PixometerViewModel {

    /**
     * A bindable string view of three meter fields; each setter does nothing for an equal value,
     * so echoing back a value the meter already holds does not notify again.
     */
    public class ViewModelObservable extends BaseObservable {

        private String integerDigits;
        private String fractionDigits;

        private String meterId = "";

        @Bindable
        public String getIntegerDigits() {
            return integerDigits;
        }

        public void setIntegerDigits(String integerDigits) {
            if (!Objects.equals(this.integerDigits, integerDigits)) {
                // Parsing comes before any assignment, so a non-numeric or empty string throws
                // NumberFormatException and leaves both this field and the meter unchanged.
                int digits = Integer.parseInt(integerDigits);
                this.integerDigits = integerDigits;
                NewMeterConfirmationViewModel.this.meter.setIntegerDigits(digits);
                notifyPropertyChanged(BR.integerDigits);
            }
        }

        @Bindable
        public String getFractionDigits() {
            return fractionDigits;
        }

        public void setFractionDigits(String fractionDigits) {
            if (!Objects.equals(this.fractionDigits, fractionDigits)) {
                // Same rule as the integer digits: for example, "2" after "3" sets the meter's
                // fraction digits to 2 and notifies once.
                int digits = Integer.parseInt(fractionDigits);
                this.fractionDigits = fractionDigits;
                NewMeterConfirmationViewModel.this.meter.setFractionDigits(digits);
                notifyPropertyChanged(BR.fractionDigits);
            }
        }

        @Bindable
        public String getMeterId() {
            return meterId;
        }

        public void setMeterId(String meterId) {
            // meterId starts as an empty string, so the first non-empty ID from setMeter counts as
            // a change and notifies.
            if (!this.meterId.equals(meterId)) {
                this.meterId = meterId;
                NewMeterConfirmationViewModel.this.meter.setMeterId(this.meterId);
                notifyPropertyChanged(BR.meterId);
            }
        }
    }


    // ################
    // fields & getters
    // ################

    // MeterAppearance visibility (mechanical/ digital)
    public final ObservableBoolean
            visibilityDigitalMechanical = new ObservableBoolean(false),
            visibilityObisCodes = new ObservableBoolean(false),
            visibilitySingleDoubleTariff = new ObservableBoolean(false),
            visibilityBlackWhite = new ObservableBoolean(false),
            visibilityIntegerFractionDigits = new ObservableBoolean(false);

    // meter reading
    public String reading;
    public ViewModelObservable vmObservable = new ViewModelObservable();

    private MeterModel meter;

    // ###############
    // logic & methods
    // ###############

    public NewMeterConfirmationViewModel(Application app) {
        super(app);

    }

    public MeterModel getMeter() {
        return meter;
    }

    public void setMeter(MeterModel meter) {
        // Replaces the meter that every handler edits; the observable's digit strings are
        // refreshed only by the medium handlers, not here.
        this.meter = meter;
        vmObservable.setMeterId(this.meter.getMeterId());
    }

    public void onObisCodeChanged() {
    }

    public void onDigitalMechanicalSelected(boolean isMechanical) {
        // Only the mechanical choice changes the appearance; passing false leaves the current
        // value as it is.
        if (isMechanical) {
            meter.setAppearance(MeterAppearance.MECHANICAL_BLACK.getStringValue());
        }
    }

    public void noMediumSelected() {
        setUiVisibility(false, false, false, false, false);
    }

    public void onHeatSelected() {
        // Heat always gets the LCD appearance and keeps its current OBIS codes; only the digit
        // fields are shown.
        meter.setAppearance(MeterAppearance.LCD.getStringValue());
        MeterMedium.HEAT.resetIntegerDigitsIfNeeded(meter);
        MeterMedium.HEAT.resetFractionDigitsIfNeeded(meter);
        // For example, 5 integer digits after the reset become "5"; if the observable already
        // holds "5", nothing is notified.
        vmObservable.setIntegerDigits(meter.getIntegerDigits() + "");
        vmObservable.setFractionDigits(meter.getFractionDigits() + "");
        setUiVisibility(false, false, false, true, false);
    }

    /**
     * checkedRadioId is the checked radio id of the black/white group. Any other id, including no
     * selection, gives INVALID. The gas default OBIS codes replace the meter's codes.
     */
    public void onGasSelected(int checkedRadioId) {
        MeterMedium medium = MeterMedium.GAS;
        MeterAppearance appearanceObj;
        if (checkedRadioId == R.id.fragmentNewMeterConfirmation_rb_black) {
            appearanceObj = MeterAppearance.MECHANICAL_BLACK;
        } else if (checkedRadioId == R.id.fragmentNewMeterConfirmation_rb_white) {
            appearanceObj = MeterAppearance.MECHANICAL_WHITE;
        } else {
            appearanceObj = MeterAppearance.INVALID;
        }
        meter.setAppearance(appearanceObj.getStringValue());
        meter.setObisCodes(medium.defaultObisCodes);
        medium.resetIntegerDigitsIfNeeded(meter);
        medium.resetFractionDigitsIfNeeded(meter);
        vmObservable.setIntegerDigits(meter.getIntegerDigits() + "");
        vmObservable.setFractionDigits(meter.getFractionDigits() + "");
        // Shows the digit fields and the black/white choice.
        setUiVisibility(false, false, false, true, true);
    }

    public void onWaterSelected(int checkedRadioId) {
        MeterMedium medium = MeterMedium.WATER;
        MeterAppearance appearanceObj;
        // As for gas, black or white picks a mechanical appearance, and any other id, including no
        // selection, gives INVALID.
        if (checkedRadioId == R.id.fragmentNewMeterConfirmation_rb_black) {
            appearanceObj = MeterAppearance.MECHANICAL_BLACK;
        } else if (checkedRadioId == R.id.fragmentNewMeterConfirmation_rb_white) {
            appearanceObj = MeterAppearance.MECHANICAL_WHITE;
        } else {
            appearanceObj = MeterAppearance.INVALID;
        }
        meter.setAppearance(appearanceObj.getStringValue());
        // The water defaults overwrite whatever OBIS codes the meter had.
        meter.setObisCodes(medium.defaultObisCodes);
        medium.resetIntegerDigitsIfNeeded(meter);
        medium.resetFractionDigitsIfNeeded(meter);
        vmObservable.setIntegerDigits(meter.getIntegerDigits() + "");
        vmObservable.setFractionDigits(meter.getFractionDigits() + "");
        setUiVisibility(false, false, false, true, true);
    }

    /**
     * obisCodes only chooses between LCD and LCD_EDL21 for a digital meter; the stored codes come
     * from the tariff choice alone. A value of -1 in either id, which a radio group reports when
     * nothing is checked, makes the appearance INVALID.
     */
    public void onElectricitySelected(int checkedRadioButtonId,
                                      int checkedTariffId, List<String> obisCodes) {
        // check the selected radio buttons
        if (checkedRadioButtonId == -1 || checkedTariffId == -1) {
            // one of the radio groups has no selection
            meter.setAppearance(MeterAppearance.INVALID.getStringValue());
        } else {
            // A checked id that is neither mechanical nor digital leaves the appearance unchanged.
            if (checkedRadioButtonId ==
                    R.id.fragmentNewMeterConfirmation_rb_mechanical) {
                // mechanical
                meter.setAppearance(MeterAppearance.MECHANICAL_BLACK.getStringValue());
            } else if (checkedRadioButtonId ==
                    R.id.fragmentNewMeterConfirmation_rb_digital) {
                // digital
                if (obisCodes.isEmpty()) {
                    // A digital meter with an empty code list is plain LCD; any code in the list
                    // makes it LCD_EDL21.
                    meter.setAppearance(MeterAppearance.LCD.getStringValue());
                } else {
                    meter.setAppearance(MeterAppearance.LCD_EDL21.getStringValue());
                }
            }
        }

        // single or double tariff?
        if (checkedTariffId == R.id.fragmentNewMeterConfirmation_rb_singleTariff) {
            // single tariff
            meter.setObisCodes(ListUtils.listOf(OBIS.CODE_180.longCode));
        } else if (checkedTariffId == R.id.fragmentNewMeterConfirmation_rb_doubleTariff) {
            // double tariff
            meter.setObisCodes(ListUtils.listOf(
                    OBIS.CODE_181.longCode, OBIS.CODE_182.longCode));
        }

        // By this point the codes have been set only if a tariff was checked (one code for single,
        // two for double); otherwise the meter keeps its earlier codes.
        MeterMedium medium = MeterMedium.ELECTRICITY;
        medium.resetIntegerDigitsIfNeeded(meter);
        medium.resetFractionDigitsIfNeeded(meter);
        vmObservable.setIntegerDigits(meter.getIntegerDigits() + "");
        vmObservable.setFractionDigits(meter.getFractionDigits() + "");
        // Shows the digital/mechanical and tariff choices plus the digit fields.
        setUiVisibility(true, true, false, true, false);
    }

    /**
     * Sets the visibility of the medium dependent views.
     */
    public void setUiVisibility(boolean digitalMechanical, boolean singleDoubleTariff,
                                boolean obisCode, boolean decimalPlaces, boolean blackWhite) {
        // Arguments follow the parameter order, not the field declaration order; every caller in
        // this class passes false for obisCode, so the OBIS code views stay hidden.
        visibilityDigitalMechanical.set(digitalMechanical);
        visibilitySingleDoubleTariff.set(singleDoubleTariff);
        visibilityObisCodes.set(obisCode);
        visibilityIntegerFractionDigits.set(decimalPlaces);
        visibilityBlackWhite.set(blackWhite);
    }

    public String getMeterAsString() {
        return meter.toString();
    }
}
