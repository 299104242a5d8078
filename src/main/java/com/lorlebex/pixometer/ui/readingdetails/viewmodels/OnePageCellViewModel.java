/*
 * Holds the state of one result cell in the one-page reading list: init stores the context, meter
 * and result, then sets the value text and an OBIS label. The label is HT or NT for multi-counter
 * electricity mechanical black meters, the short OBIS code for LCD EDL21 meters, and empty
 * otherwise.
 */
package com.lorlebex.pixometer.ui.readingdetails.viewmodels;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.utils.Utils;
import com.lorlebex.tools.OBIS;

public class OnePageCellViewModel extends ViewModel {

    /**
     * Limits typing to digits, comma and period.
     */
    public static final DigitsKeyListener keyListener = DigitsKeyListener.getInstance(BaseReadingDetailsViewModel.ACCEPTED_DIGITS);

    private Context context;
    private int position;
    private MeterModel meter;
    public ReadingModel.Result result;

    public final ObservableField<String> valueText = new ObservableField<>();
    public final ObservableField<String> obisText = new ObservableField<>();

    public void init(Context context, int position, MeterModel meter, ReadingModel.Result result) {
        this.context = context;
        this.position = position;
        this.meter = meter;
        this.result = result;
        initReadingValue();
    }

    private void initReadingValue() {
	    String value = valueText.get();
	    // Text already in the cell wins over the result value, so a second init keeps what the
	    // user typed.
	    if (TextUtils.isEmpty(value)) {
		    value = result.getValue();
	    }
		value = Utils.getNumericStringWithCorrectDecimalSeparator(value);
		valueText.set(value);

        String obisCode = "";
        if (meter.getObisCount() > 1 && "electricity".equals(meter.getPhysicalMedium()) &&
                MeterAppearance.MECHANICAL_BLACK.getStringValue().equals(meter.getAppearance())) {
            OBIS obis = OBIS.from(result.getObis());
            // Any OBIS other than CODE_181, including an unknown one, is labelled NT.
            obisCode = obis == OBIS.CODE_181 ? context.getString(R.string.ht) : context.getString(R.string.nt);
        } else if (MeterAppearance.LCD_EDL21.getStringValue().equals(meter.getAppearance())) {
            OBIS obis = OBIS.from(result.getObis());
            // An OBIS code that cannot be resolved leaves the label empty.
            obisCode = obis != null ? obis.shortCode : "";
        }
        obisText.set(obisCode);
    }

    public int getPosition() {
        return position;
    }
}
