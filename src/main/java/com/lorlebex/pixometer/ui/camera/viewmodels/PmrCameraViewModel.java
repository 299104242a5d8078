/*
 * Camera view model variant that builds a "new meter" title from the preset meter's physical
 * medium and rejects barcode matches without an open reading request. An open request continues
 * with the reading. A closed or missing request shows the invalid-meter dialog together with the
 * found meter and contract. Unknown barcodes and presets without appearance go to dialogs, as in
 * the plain camera variant.
 */
package com.lorlebex.pixometer.ui.camera.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.R;

import java.util.List;

public class PmrCameraViewModel extends BaseCameraViewModel {

	public PmrCameraViewModel(@NonNull Application application) {
		super(application);
	}

	@Override
	public void init(boolean barcodeSearch, boolean imageCaptureOnly, boolean appearanceSwitcher, @Nullable MeterModel loadedMeter,
	                 @Nullable MeterModel presetMeter, @Nullable ReadingModel reading, String buildingUrl,
	                 List<String> requiredObisCodes,
	                 @NonNull BaseCameraViewModel.CameraViewEvents viewEvents) {
		super.init(barcodeSearch, imageCaptureOnly, appearanceSwitcher, loadedMeter, presetMeter, reading, buildingUrl, requiredObisCodes, viewEvents);

		// The medium title applies only when a meter is preset and barcode search is on; otherwise
		// the generic new-reading title is used. For example, "gas" maps to title_new_gas_meter,
		// while an unlisted medium gives an empty string. getPhysicalMedium must not return null
		// here, since equals is called on it.
		String titleText = presetMeter != null && (barcodeSearch) ? (
				presetMeter.getPhysicalMedium().equals("electricity") ?
						getString(R.string.title_new_electric_meter) :
						presetMeter.getPhysicalMedium().equals("gas") ?
								getString(R.string.title_new_gas_meter) :
								presetMeter.getPhysicalMedium().equals("water") ?
										getString(R.string.title_new_water_meter) :
										presetMeter.getPhysicalMedium().equals("heat") ?
												getString(R.string.title_new_heat_meter) :
												""
		) : getString(R.string.title_new_reading);

		String[] s = new String[]{titleText, null};
		title.setValue(s);
		this.barcodeVisible.set(barcodeSearch);

		if(presetMeter != null || loadedMeter != null){
			buttonBackground.set(R.drawable.circle_secondary);
			torchButtonBackground.set(R.drawable.circle_secondary);
		}
	}

	@Override
	public void handleMeterFoundWithBarcode(String barcodeValue, MeterModel meterFound, ReadingRequestModel meterContract, boolean isAnotherMeter) {
		// The reason stays null when the contract is open, and also when it is neither open nor
		// closed; no dialog is shown in either case.
		BaseCameraViewModel.CameraViewEvents.INVALID_METER_REASON reason = null;
		if (meterContract != null) {
			if (meterContract.isOpen()) {
				// isAnotherMeter is passed along, so continueWithReading decides how a different
				// meter is handled.
				continueWithReading(barcodeValue, meterFound, meterContract, isAnotherMeter);
			} else {
				if (meterContract.isClosed()) {
					reason = CameraViewEvents.INVALID_METER_REASON.CLOSED;
				}
			}
		} else {
			reason = CameraViewEvents.INVALID_METER_REASON.NO_READING_REQUEST;
		}
		if (reason != null) {
			// Unlike the plain camera variant, the dialog gets the found meter, the contract and
			// the isAnotherMeter flag.
			viewEvents.showInvalidMeterDialog(barcodeValue, meterFound, meterContract, isAnotherMeter, reason);
		}
	}

	@Override
	public void usePresetMeterForCreation(String barcodeValueForNewMeter) {
		// presetMeter must be non-null here; a null appearance makes the user pick the meter type
		// first.
		if (presetMeter.getAppearance() == null) {
			viewEvents.showMeterTypeSelectionDialog(barcodeValueForNewMeter);
		} else {
			super.usePresetMeterForCreation(barcodeValueForNewMeter);
		}
	}

	@Override
	void handleMeterNotFound(String barcodeValue) {
		viewEvents.showUnknownMeterDialog(barcodeValue);
	}
}
