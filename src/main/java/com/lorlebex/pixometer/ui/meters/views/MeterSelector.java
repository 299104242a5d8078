/*
 * Builds a vertical column of preview cells, one per MeterModel, each drawing the meter's digit
 * layout with MeterView under a caption of register count and digits. Tapping a cell hands its
 * model to MeterSelectorItemListener. getView builds a new view tree on every call from the meters
 * array.
 */
package com.lorlebex.pixometer.ui.meters.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.pixometer.R;

import java.util.Locale;

public class MeterSelector {
    private static final int DEFAULT_TEXT_SIZE = 16;

    private Context context;
    private MeterSelectorItemListener listener;

    private MeterModel[] meters;

    public MeterSelector(Context context, MeterSelectorItemListener listener, MeterModel... meters) {
        this.context = context;
        this.listener = listener;
        this.meters = meters;
    }

    public View getView() {
        return getView(DEFAULT_TEXT_SIZE);
    }

    /**
     * textSize is in dp, because MeterView.setTextSize multiplies it by the screen density.
     */
    public View getView(float textSize) {
        LinearLayout wrapper = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapper.setLayoutParams(params);
        wrapper.setOrientation(LinearLayout.VERTICAL);

        for (MeterModel meter : meters) {
            final LinearLayout cell = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cell_meter_selector,
                    wrapper, false);

            MeterView view = cell.findViewById(R.id.meter);
            setAppearance(view, meter.getAppearance());
            // setInteger must come before setFraction, because MeterView numbers fraction digits
            // continuing from the integer length, e.g. 5 and 2 digits show 12345 and 67.
            view.setInteger(meter.getIntegerDigits());
            view.setFraction(meter.getFractionDigits());
            view.setTextSize(textSize);

            MeterView view2 = cell.findViewById(R.id.meter2);
            // The second display appears only for meters with more than one OBIS register;
            // otherwise it is removed from its parent so it takes no space.
            if (meter.getObisCount() > 1) {
                setAppearance(view2, meter.getAppearance());
                view2.setInteger(meter.getIntegerDigits());
                view2.setFraction(meter.getFractionDigits());
                view2.setTextSize(textSize);
            } else {
                ViewGroup parent = (ViewGroup) view2.getParent();
                parent.removeView(view2);
            }
            TextView text = cell.findViewById(R.id.text);
            // E.g. two registers with 6 integer and 1 fraction digits read "2 x 6.1".
            text.setText(String.format(Locale.getDefault(), "%d x %d.%d",
                    meter.getObisCount(),
                    meter.getIntegerDigits(),
                    meter.getFractionDigits()));
            // Only cells built while a listener is set get a click handler. The inner check reads
            // the field at click time, so removeListener stops later reports from those cells.
            if (listener != null) {
                cell.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClicked(meter);
                    }
                });
            }
            wrapper.addView(cell);
        }
        return wrapper;
    }

    private void setAppearance(MeterView view, String appearance) {
        // The appearance string is looked up as a style name in the app package. A result of 0
        // means no such style, and the view keeps the style from its layout.
        int appearanceId = view.getContext().getResources().getIdentifier(appearance, "style", view.getContext().getPackageName());
        if (appearanceId != 0) {
            view.setStyle(appearanceId);
        }
    }

    public void setListener(MeterSelectorItemListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    public interface MeterSelectorItemListener {
        void onItemClicked(MeterModel meterModel);
    }
}
