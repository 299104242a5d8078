/*
 * Shows a detected meter so the user can confirm or correct it before it is used. The meter string
 * and the reading arrive as intent extras, and the meter is parsed into the view model.
 * initializeUI then builds the medium and OBIS chips and preselects them from that meter. The chip
 * and radio listeners are attached only after this preselection, so the initial checks never reach
 * the view model; later user changes pass the current radio selections and checked OBIS codes to
 * it. Confirm validates the form and returns the view model's meter string plus viewModel.reading,
 * while cancel returns only RESULT_CANCELED.
 */
package com.lorlebex.pixometer.ui.newmeterconfirmation.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.ActivityNewMeterConfirmationBinding;
import com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModelProvider;
import com.lorlebex.pixometer.ui.views.BaseActivity;
import com.lorlebex.pixometer.utils.MeterMedium;
import com.lorlebex.pixometer.utils.SnackBar;
import com.lorlebex.tools.OBIS;

import java.util.ArrayList;
import java.util.List;

public class NewMeterConfirmationActivity extends BaseActivity {

    /**
     * Boolean extra set to true in the result of a confirmed meter; a cancelled result carries no
     * extras at all.
     */
    public static final String INTENT_KEY_IS_METER_CONFIRMED = "INTENT_KEY_IS_METER_CONFIRMED";

    private NewMeterConfirmationViewModel viewModel;
    private ActivityNewMeterConfirmationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_meter_confirmation);
        binding.setHost(this);  // Must be set in order to use @{host.something} bindings!
        viewModel = PixometerViewModelProvider.of(this).get(NewMeterConfirmationViewModel.class);
        binding.setViewModel(viewModel);
        binding.setVmObservable(viewModel.vmObservable);

        // Meter as string was handed over to this activity.
        viewModel.reading = getIntent().getStringExtra("READING");
        // These are the same extra keys that onConfirmClicked writes back, so the caller sends and
        // reads the meter and reading under one pair of keys.
        String newMeterAsString = getIntent().getStringExtra("NEW_METER");
        // The view model must hold the meter before initializeUI runs, because initializeUI reads
        // it at once to preselect chips and radio buttons.
        viewModel.setMeter(MeterModel.fromString(newMeterAsString));

        // Initialize UI.
        initializeUI();
    }

    private void initializeUI() {
        MeterModel meterModel = viewModel.getMeter();
        // Setup meter medium chips.
        for (MeterMedium medium : MeterMedium.getAllMediums()) {
            // Chips are added in the order of getAllMediums, so a chip's child index equals its
            // medium's index in that list; the preselection below and the checked-change listener
            // both rely on this.
            Chip chip = (Chip) getLayoutInflater().inflate(
                    R.layout.chip_choice,
                    binding.activityNewMeterCgMeterMedium,
                    false
            );
            chip.setText(medium.getUserFriendlyName(this));
            binding.activityNewMeterCgMeterMedium.addView(chip);
        }

        // Activate chip according to meter object.
        int mediumIndex = MeterMedium.getIndexForType(meterModel.getPhysicalMedium());
        // -1 means the meter's medium type matched no chip, so nothing is checked and isInputValid
        // rejects the form until the user picks a medium.
        if (mediumIndex == -1) {
            // Medium type undefined - uncheck all chips.
            binding.activityNewMeterCgMeterMedium.clearCheck();
        } else {
            ((Chip) binding.activityNewMeterCgMeterMedium.getChildAt(mediumIndex)).setChecked(true);
        }

        // Registered after the preselection, so the initial check does not call the view model.
        // The checked id is turned back into a child index by scanning the group's children, and
        // that index selects the medium from getAllMediums.
        binding.activityNewMeterCgMeterMedium.setOnCheckedChangeListener((chipGroup, checkedId) -> {
            int chipIndex = -1;
            for (int i = 0; i < chipGroup.getChildCount(); i++) {
                View child = chipGroup.getChildAt(i);
                if (child.getId() == checkedId) {
                    chipIndex = i;
                    break;
                }
            }

            // -1 is what the group reports when no chip is checked, for example after the user
            // unchecks the current one.
            if (checkedId == -1) {
                viewModel.noMediumSelected();
                return;
            }

            MeterMedium selectedMedium = MeterMedium.getAllMediums().get(chipIndex);
            // Heat passes nothing, gas and water pass the black/white radio group's checked id,
            // and electricity passes the digital/mechanical and tariff selections plus the OBIS
            // codes checked at that moment, in long form.
            if (selectedMedium == MeterMedium.HEAT) {
                viewModel.onHeatSelected();
            } else if (selectedMedium == MeterMedium.GAS) {
                viewModel.onGasSelected(binding.fragmentNewMeterConfirmationRgBlackWhite.getCheckedRadioButtonId());
            } else if (selectedMedium == MeterMedium.WATER) {
                viewModel.onWaterSelected(binding.fragmentNewMeterConfirmationRgBlackWhite.getCheckedRadioButtonId());
            } else if (selectedMedium == MeterMedium.ELECTRICITY) {
                viewModel.onElectricitySelected(
                        binding.fragmentNewMeterConfirmationRgDigitalMechanical.getCheckedRadioButtonId(),
                        binding.fragmentNewMeterConfirmationRgSingleDoubleTarrif.getCheckedRadioButtonId(),
                        getSelectedObisCodesLongForm()
                );
            }
        });

        // Setup obis code chips.
        for (OBIS allObisCode : OBIS.values()) {
            // One chip per OBIS constant, labelled with its short code; the label is the only link
            // back to the constant in getSelectedObisCodesLongForm and setCheckedObisCodes.
            Chip chip = (Chip) getLayoutInflater().inflate(
                    R.layout.chip_choice,
                    binding.activityNewMeterCgObisCodes,
                    false
            );
            chip.setText(allObisCode.shortCode);
            binding.activityNewMeterCgObisCodes.addView(chip);
        }
        // Activate chips according to meter object.
        List<String> activeObisCodes = meterModel.getObisCodes();
        // The meter stores long codes but the chips show short codes, so each stored code is
        // converted with OBIS.toShort before it is compared with the chip text; stored codes that
        // match no chip are ignored.
        List<String> activeShortcuts = new ArrayList<>(activeObisCodes.size());
        for (String code : activeObisCodes) {
            activeShortcuts.add(OBIS.toShort(code));
        }
        for (int i = 0; i < binding.activityNewMeterCgObisCodes.getChildCount(); i++) {
            Chip chip = (Chip) binding.activityNewMeterCgObisCodes.getChildAt(i);
            if (activeShortcuts.contains(chip.getText().toString())) {
                chip.setChecked(true);
            }
        }

        binding.activityNewMeterCgObisCodes.setOnCheckedChangeListener((chipGroup, checkedId) -> {
        });

        // If type is electricity, preselect the appearance.
        if (meterModel.getPhysicalMedium().equals("electricity")) {
            MeterAppearance appearance = MeterAppearance.meterAppearanceFromString(meterModel.getAppearance());
            switch (appearance) {
                case MECHANICAL_BLACK:
                case MECHANICAL_WHITE:
                    binding.fragmentNewMeterConfirmationRbMechanical.setChecked(true);
                    break;
                case LCD:
                case LCD_EDL21:
                    binding.fragmentNewMeterConfirmationRbDigital.setChecked(true);
                    break;
                default:
                    break;
            }
        }
        // Attached after the preset so it fires only on later changes; any checked id other than
        // the mechanical button is reported as digital.
        binding.fragmentNewMeterConfirmationRgDigitalMechanical.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            boolean isMechanicalMeter = checkedId == R.id.fragmentNewMeterConfirmation_rb_mechanical;
            viewModel.onDigitalMechanicalSelected(isMechanicalMeter);
        });
    }

    /**
     * Reads the selected obis codes from the chips and returns the selected long codes.
     * @return result arraylist of long codes.
     */
    private List<String> getSelectedObisCodesLongForm() {
        // Each checked chip's label is resolved with OBIS.from, and a label that resolves to null
        // is skipped rather than added.
        List<String> obisCodesLong = new ArrayList<>();
        for (int i = 0; i < binding.activityNewMeterCgObisCodes.getChildCount(); i++) {
            Chip chip = (Chip) binding.activityNewMeterCgObisCodes.getChildAt(i);
            if (chip.isChecked()) {
                OBIS obis = OBIS.from(chip.getText().toString());
                if (obis != null) obisCodesLong.add(obis.longCode);
            }
        }
        return obisCodesLong;
    }

    /**
     * Checks exactly the chips whose label appears in medium.defaultObisCodes and unchecks all
     * others, so a code matches only if defaultObisCodes holds the short form shown on the chips.
     */
    private void setCheckedObisCodes(MeterMedium medium) {
        ChipGroup obisChipGroup = binding.activityNewMeterCgObisCodes;
        for (int i = 0; i < obisChipGroup.getChildCount(); i++) {
            Chip chip = (Chip) obisChipGroup.getChildAt(i);
            if (medium.defaultObisCodes.contains(chip.getText().toString())) {
                chip.setChecked(true);
            } else {
                chip.setChecked(false);
            }
        }
    }

    /**
     * Takes a View so it has the shape of a click handler for the layout. Invalid input shows a
     * short snackbar and keeps the activity open; valid input returns RESULT_OK with the
     * confirmation flag, the meter serialized again by the view model, and the reading.
     */
    public void onConfirmClicked(View view) {
        if (!isInputValid()) {
            // Show snackbar.
            SnackBar.make(binding.getRoot(), R.string.error_invalidInput, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Input is valid.
        Intent replyIntent = new Intent();
        replyIntent.putExtra(INTENT_KEY_IS_METER_CONFIRMED, true);
        replyIntent.putExtra("NEW_METER", viewModel.getMeterAsString());
        replyIntent.putExtra("READING", viewModel.reading);
        setResult(RESULT_OK, replyIntent);
        finish();
    }

    /**
     * Checks if the UI inputs are valid.
     * @return true if the inputs are valid, false otherwise.
     */
    private boolean isInputValid() {
        // Check meter id.
        if (binding.fragmentNewMeterConfirmationEtMeterId.getText().toString().trim().isEmpty()) {
            // The trim means a meter id made only of spaces counts as empty.
            return false;
        }
        // Check selected medium.
        if (binding.activityNewMeterCgMeterMedium.getCheckedChipId() == -1) {
            // -1 means no medium chip is checked.
            return false;
        }
        // Check digital / mechanical selection.
        if (binding.fragmentNewMeterConfirmationRgDigitalMechanical.getCheckedRadioButtonId() == -1) {
            // This choice is required for every medium, not only electricity, so the user must
            // pick digital or mechanical even for heat, gas or water.
            return false;
        }

        return true;
    }

    public void onCancelClicked(View view) {
        // No data intent is set, so the caller finds no INTENT_KEY_IS_METER_CONFIRMED extra.
        setResult(RESULT_CANCELED);
        finish();
    }
}
