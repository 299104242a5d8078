/*
 * Camera view model variant that matches typed meter ids by their last six characters and enforces
 * reading requests on barcode matches. The suffix query runs against the meter-with-location
 * lookup or the ends-with lookup, depending on setMeterInDatabase. Its result is narrowed to the
 * current building when a building URL is set, then cut down to at most one meter. Barcode matches
 * need an open reading request; closed or missing requests raise the invalid-meter dialog. Unknown
 * barcodes and presets without appearance are handed to dialogs.
 */
package com.lorlebex.pixometer.ui.camera.viewmodels;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithLocation;
import com.lorlebex.database.models.ReadingRequestModel;

import java.util.Collections;
import java.util.List;

public class CameraViewModel extends BaseCameraViewModel {

	public CameraViewModel(@NonNull Application application) {
		super(application);
	}

	@Override
	void bestEffortMeterForMeterId(DatabaseUI databaseUI,
	                               String meterId, boolean setMeterInDatabase,
	                               DatabaseListener<List<MeterWithLocation>> listener) {
		// Ids shorter than six characters skip the lookup. For example, "12345678" gives the
		// suffix "345678".
		if (meterId.length() >= 6) {
			String substr = meterId.substring(meterId.length() - 6);
			if (setMeterInDatabase) {
				databaseUI.getMetersWithLocation(substr, meters -> reduceBestEffortMetersToOne(listener, meters));
			} else {
				databaseUI.getMetersThatEndsWith(substr, meters -> reduceBestEffortMetersToOne(listener, meters));
			}
		} else {
			// Null, not an empty list, tells the listener that no lookup was made.
			listener.onDataReceived(null);
		}
	}

	/**
	 * Both lookup branches feed here. The building filter runs before picking, so the first meter
	 * is taken from the building's meters only.
	 */
	private void reduceBestEffortMetersToOne(DatabaseListener<List<MeterWithLocation>> listener, List<MeterWithLocation> inputMetersList) {
		if (!TextUtils.isEmpty(getBuildingUrl())) {
			inputMetersList = keepOnlyMetersInBuilding(getBuildingUrl(), inputMetersList);
		}
		// An empty list is forwarded as-is, so callers can tell "searched, nothing found" apart
		// from the null of a too-short id.
		if (inputMetersList.isEmpty()) {
			listener.onDataReceived(inputMetersList);
		} else {
			// pick first list element
			listener.onDataReceived(Collections.singletonList(inputMetersList.get(0)));
		}
	}

	@Override
	public void usePresetMeterForCreation(String barcodeValueForNewMeter) {
		// presetMeter is dereferenced without a null check, so it must be set before this is
		// called. A null appearance lets the user choose the meter type first.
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

	@Override
	public void handleMeterFoundWithBarcode(String barcodeValue, MeterModel meterFound, ReadingRequestModel meterContract, boolean isAnotherMeter) {
		// A missing contract gives NO_READING_REQUEST and a closed one gives CLOSED. A contract
		// that is neither open nor closed produces no action at all.
		if (meterContract != null) {
			if (meterContract.isOpen()) {
				if (!isAnotherMeter) {
					setMeterFoundWithBarcode(meterFound, meterContract);
				} else {
					viewEvents.showSimilarMeterDialog(barcodeValue, meterFound, meterContract);
				}
			} else if (meterContract.isClosed()) {
				viewEvents.showInvalidMeterDialog(barcodeValue, null, null, null,
						CameraViewEvents.INVALID_METER_REASON.CLOSED);
			}
		} else {
			viewEvents.showInvalidMeterDialog(barcodeValue, null, null, null,
					CameraViewEvents.INVALID_METER_REASON.NO_READING_REQUEST);
		}
	}
}
