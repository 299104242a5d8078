/*
 * Shows a dialog where the user says what kind of meter was photographed, then passes that choice
 * to a listener together with the reading results, image and metadata it was given. The caller
 * sets the data and the listener through the chained setters before the dialog is created. This
 * matters because onCreateDialog inflates the layout, adds one button per OBIS preset that fits
 * the results, and may call the listener straight away. Picking a digital preset or a mechanical
 * counter button calls onTypeSelected with fixed digit counts, an appearance and long OBIS codes,
 * and then the dialog is dismissed. Dismissal and cancellation are also forwarded to the listener.
 */
package com.lorlebex.pixometer.ui.selectmetertype.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lorlebex.meterreading.Metadata;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.meterreading.MeterReadingResult;
import com.lorlebex.pixometer.R;
import com.lorlebex.tools.OBIS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SelectMeterTypeDialogFragment extends DialogFragment {

    private static final String TAG = SelectMeterTypeDialogFragment.class.getSimpleName();

    /**
     * Inflated layout, kept so that the handlers can look up its child views after creation.
     */
    private View view;
    private OnMeterTypeSelectedListener listener;
    private Bitmap image;
    /**
     * Passed to the listener unchanged, and also used to narrow down which presets are offered.
     */
    private List<MeterReadingResult> results;
    private Metadata metadata;

    public SelectMeterTypeDialogFragment(){}

    /**
     * Returns this so the call can be chained with setListener.
     */
    public SelectMeterTypeDialogFragment setReadingResult(List<MeterReadingResult> readingResults, Bitmap image, Metadata metadata){
        this.results = readingResults;
        this.image = image;
        this.metadata = metadata;
        return this;
    }

    /**
     * Must be set before the dialog is created, since initSelectableObisCodes can call the
     * listener during creation.
     */
    public SelectMeterTypeDialogFragment setListener(OnMeterTypeSelectedListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder;
        // The view has to exist before the two init calls, because both look up children in it.
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_select_obis, null);
        initSelectableObisCodes();
        initListeners();
        builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    private void initSelectableObisCodes(){
        List<String> availableObis;

        // Each preset entry holds one or more short OBIS codes separated by "/", as
        // getObisListFromSelection splits them.
        availableObis = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.selectable_obis_combinations_preset)));
        LinearLayout layout = view.findViewById(R.id.obis_selection);

        // With no results, every preset stays. Otherwise a preset stays if it contains the short
        // code of any result whose OBIS code parses. The break stops a preset being added once for
        // each matching result.
        if(results != null && results.size() > 0){
            List<String> filtered = new ArrayList<>();
            for(String preset: availableObis){
                for(MeterReadingResult result: results){
                    OBIS code = OBIS.from(result.OBISCode());
                    if(code != null && preset.contains(code.shortCode)){
                        filtered.add(preset);
                        break;
                    }
                }
            }
            availableObis.clear();
            availableObis.addAll(filtered);
        }

        // When exactly one preset is left, it is picked without asking: an LCD meter with 6
        // integer and 0 fraction digits. When none are left, no buttons are added.
        if(availableObis.size() == 1){
            listener.onTypeSelected(
                    6,
                    0,
                    MeterAppearance.LCD_EDL21,
                    getObisListFromSelection(availableObis.get(0)),
                    results,
                    image,
                    metadata
            );
            dismiss();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());

        ChipGroup obisCodesChipGroup = view.findViewById(R.id.chipGroup_obisCodes);

        // Each button carries its preset string as its tag, which onObisButtonClicked reads back.
        // The label shows the codes with tabs in place of "/", so they line up in columns.
        for(String obisString: availableObis){
            Button button = (Button) inflater.inflate(R.layout.button, layout, false);
            button.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            button.setTag(obisString);
            button.setText(obisString.replace("/", "\t\t\t"));
            button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            button.setOnClickListener(this::onObisButtonClicked);
            layout.addView(button);
        }
    }

    private List<String> getCheckedObisTexts(){
        List<String> ret = new ArrayList<>();
        ChipGroup obisCodesChipGroup = view.findViewById(R.id.chipGroup_obisCodes);

        for (int i = 0; i < obisCodesChipGroup.getChildCount(); i++) {
            Chip chip = (Chip) obisCodesChipGroup.getChildAt(i);
            if (chip.isChecked()) {
                ret.add(chip.getText().toString());
            }
        }
        return ret;
    }

    private void onObisChipChecked(CompoundButton buttonView, boolean isChecked){
        Button continueButton = view.findViewById(R.id.button_obisSelection_continue);
        List<String> checkedChips = getCheckedObisTexts();
        continueButton.setEnabled(!checkedChips.isEmpty());
    }

    private void initListeners(){
        ((RadioButton) view.findViewById(R.id.electric_meter)).setOnCheckedChangeListener(this::onCheckedChanged);
        ((RadioButton) view.findViewById(R.id.mechanical_meter)).setOnCheckedChangeListener(this::onCheckedChanged);
        // One counter maps to CODE_180 and two counters map to CODE_181 and CODE_182. Both choices
        // use 6 integer and 1 fraction digit with the black mechanical appearance.
        view.findViewById(R.id.btn_mech_single).setOnClickListener(v -> {
            dismiss();
            listener.onTypeSelected(
                    6,
                    1,
                    MeterAppearance.MECHANICAL_BLACK,
                    Collections.singletonList(OBIS.CODE_180.longCode),
                    results,
                    image,
                    metadata);
        });
        view.findViewById(R.id.btn_mech_double).setOnClickListener(v -> {
            dismiss();
            listener.onTypeSelected(
                    6,
                    1,
                    MeterAppearance.MECHANICAL_BLACK,
                    Arrays.asList(OBIS.CODE_181.longCode, OBIS.CODE_182.longCode),
                    results,
                    image,
                    metadata);
        });
    }

    /**
     * Shows the section that belongs to the radio button when it becomes checked, and hides it
     * when it becomes unchecked.
     */
    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        if(buttonView.getId() == R.id.electric_meter){
            view.findViewById(R.id.obis_selection).setVisibility(isChecked? View.VISIBLE: View.GONE);
        } else if(buttonView.getId() == R.id.mechanical_meter){
            view.findViewById(R.id.mechanical_counter_selection).setVisibility(isChecked? View.VISIBLE: View.GONE);
        }
    }

    private void onContinueButtonPressed(View v){
        List<String> selectedMeters = getCheckedObisTexts();
        notifyListenerDigitalMeter(selectedMeters);
        dismiss();
    }

    /**
     * A button without a tag only dismisses the dialog and reports no selection.
     */
    private void onObisButtonClicked(View view){
        Object tag = view.getTag();
        if(tag != null){
            notifyListenerDigitalMeter(getObisListFromSelection(tag.toString()));
        }
        dismiss();
    }

    /**
     * Converts the short codes to long ones before passing them on, using the same digit counts
     * and appearance as the automatic single-preset case.
     */
    private void notifyListenerDigitalMeter(List<String> meterObis){
        listener.onTypeSelected(
                6,
                0,
                MeterAppearance.LCD_EDL21,
                convertObisToLong(meterObis),
                results,
                image,
                metadata);
    }

    /**
     * Splits a preset such as "X/Y" into its short codes, then converts each one to the long form.
     */
    private List<String> getObisListFromSelection(String obisPreset){
        List<String> obisShortList = Arrays.asList(obisPreset.split("/"));
        return convertObisToLong(obisShortList);
    }

    /**
     * Codes that OBIS.from does not recognise are dropped, so the result can be shorter than the
     * input.
     */
    private List<String> convertObisToLong(List<String> shortCodeList){
        List<String> longList = new ArrayList<>(shortCodeList.size());
        for(String s: shortCodeList){
            OBIS obis = OBIS.from(s);
            if(obis != null){
                longList.add(obis.longCode);
            }
        }
        return longList;
    }

    @Override
    public void onDismiss(DialogInterface dialog){
        super.onDismiss(dialog);
        listener.onDismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog){
        super.onCancel(dialog);
        listener.onCancel();
    }

    /**
     * Receives the selection. The results, image and metadata are the ones given to
     * setReadingResult.
     */
    public interface OnMeterTypeSelectedListener{
        void onTypeSelected(int integerDigits, int fractionDigits, MeterAppearance appearance, List<String> obisCodes,
                            List<MeterReadingResult> results, Bitmap image, Metadata metadata);
        void onCancel();
        void onDismiss();
    }
}
