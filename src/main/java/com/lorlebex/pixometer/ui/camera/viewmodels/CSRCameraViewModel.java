/*
 * Camera view model variant that skips the reading-request checks done by the other variants. At
 * init it blanks the title, shows the barcode button according to the flag, and switches the
 * button backgrounds once a meter is preset or loaded. A barcode match selects the meter directly,
 * or asks through the similar-meter dialog when it is another meter. When no match is found,
 * barcode searching stops and a meter is created from the preset. For electricity meters of mixed
 * mechanical/LCD appearance, this also starts the OBIS selection timer, once per view model. The
 * title later shows only the selected meter's id.
 */
package com.lorlebex.pixometer.ui.camera.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.pixometer.R;

import java.util.List;
import java.util.Objects;

public class CSRCameraViewModel extends BaseCameraViewModel {

	private static final String TAG = "CSRCameraViewModel";

	public CSRCameraViewModel(@NonNull Application application) {
		super(application);
	}

	@Override
	public void init(boolean barcodeSearch, boolean imageCaptureOnly, boolean appearanceSwitcher, @Nullable MeterModel loadedMeter,
	                 @Nullable MeterModel presetMeter, @Nullable ReadingModel reading, String buildingUrl,
	                 List<String> requiredObisCodes,
	                 @NonNull BaseCameraViewModel.CameraViewEvents viewEvents) {
		super.init(barcodeSearch, imageCaptureOnly, appearanceSwitcher, loadedMeter, presetMeter, reading, buildingUrl, requiredObisCodes, viewEvents);

		// Both title slots start empty; setMeterInformationToTitle fills the first slot once a
		// meter is selected.
		title.setValue(new String[]{null, null});
		this.barcodeVisible.set(barcodeSearch);

		if(presetMeter != null || loadedMeter != null){
			buttonBackground.set(R.drawable.circle_secondary);
			torchButtonBackground.set(R.drawable.circle_secondary);
		}

	}

	@Override
	public boolean shouldShowObisOverlayInsteadOfCaptureButton() {
		// With no meter selected the count is 0, so the overlay is never requested.
		int obisCount = this.selectedMeter.getValue() != null ? this.selectedMeter.getValue().getObisCount() : 0;
		// For example, an LCD_EDL21 meter with 2 OBIS codes gives true, while one with a single
		// code gives false.
		return this.meterAppearance == MeterAppearance.LCD_EDL21 && obisCount > 1;
	}

	@Override
	void selectMeter(MeterModel meter) {
		super.selectMeter(meter);
		buttonBackground.set(R.drawable.circle_secondary);
	}

	@Override
	void setTorchActive(boolean isTorchActive) {
		super.setTorchActive(isTorchActive);
		// The torch background only switches when a meter is already selected.
		if (selectedMeter.getValue() != null) {
			torchButtonBackground.set(R.drawable.circle_secondary);
		}
	}

	@Override
	public void handleMeterFoundWithBarcode(String barcodeValue, MeterModel meterFound, ReadingRequestModel meterContract, boolean isAnotherMeter) {
		// The contract is passed on without checking whether it is open or closed.
		if (!isAnotherMeter) {
			setMeterFoundWithBarcode(meterFound, meterContract);
		} else {
			this.viewEvents.showSimilarMeterDialog(barcodeValue, meterFound, meterContract);
		}
	}

	@Override
	void handleMeterNotFound(String barcodeValue) {
		// Searching is stopped before falling back to creating a meter from the preset.
		this.viewEvents.stopBarcodeSearching();
		usePresetMeterForCreation(barcodeValue);
	}

	@Override
	void setMeterInformationToTitle(){
		if (this.selectedMeter.getValue() != null) {
			// The title here is a one-element array holding just the meter id, unlike the two-slot
			// array set at init.
			String[] s = new String[]{this.selectedMeter.getValue().getMeterId()};
			title.setValue(s);
		}
	}

	@Override
	void showStatusBarcodeSearching() {
		super.showStatusBarcodeSearching();
		barcodeButtonAnimation.setValue(true);
	}

	@Override
	public void usePresetMeterForCreation(String barcodeValueForNewMeter) {
		super.usePresetMeterForCreation(barcodeValueForNewMeter);
		// The flag keeps the timer from starting more than once, and nothing starts until a
		// selectObisListener has been registered.
		if (!this.hasObisSelectionTimerBeenInitialized && this.presetMeter != null && this.selectObisListener != null) {
			if ("electricity".equals(this.presetMeter.getPhysicalMedium()) && Objects.equals(this.presetMeter.getAppearance(),
					MeterAppearance.MECHANICAL_BLACK_OR_LCD_EDL21.getStringValue())) {
				this.hasObisSelectionTimerBeenInitialized = true;
				initNoCounterDetectedStartObisSelectionTimer();
			}
		}
	}
}
