/*
 * One-page variant of the reading details model: edited values live in changedResult, keyed by
 * OBIS, and validation and saving read from there instead of from the results. It adds the unit
 * hint, OBIS visibility, a tariff swap, a double-tariff retry and the missing-counter option, and
 * talks to the host through an extended listener that also handles the image and correction entry.
 * init casts the given listener to that extended interface, so the host must implement it.
 */
package com.lorlebex.pixometer.ui.readingdetails.viewmodels;

import android.app.Application;
import android.text.method.DigitsKeyListener;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.logic.PredictionRange;
import com.lorlebex.pixometer.models.logic.ReadingValidation;
import com.lorlebex.pixometer.ui.readingdetails.adapters.ReadingResultListAdapter;
import com.lorlebex.pixometer.utils.ChangedResults;
import com.lorlebex.pixometer.utils.ReadingUtils;
import com.lorlebex.tools.DateUtils;
import com.lorlebex.tools.OBIS;
import com.lorlebex.tools.PhysicalUnitConverter;

import java.util.Arrays;

public class OnePageReadingDetailsViewModel extends BaseReadingDetailsViewModel {

	private final static String TAG = OnePageReadingDetailsViewModel.class.getSimpleName();

	public static final DigitsKeyListener keyListener = DigitsKeyListener.getInstance(ACCEPTED_DIGITS);

	/**
	 * Same object as the base listener, typed as the extended interface.
	 */
	OnePageReadingDetailsViewModel.ReadingDetailsInterface listener;

	public final ObservableField<String> hint = new ObservableField<>();
	public final ObservableBoolean editVisible = new ObservableBoolean();
	public final ObservableBoolean missingCounterVisibility = new ObservableBoolean();
	public final ObservableBoolean changeTariffVisibility = new ObservableBoolean();
	public final ObservableBoolean showObis = new ObservableBoolean();

	private final MutableLiveData<String> obisFocus = new MutableLiveData<>();


	/**
	 * Holds the typed values by OBIS code; validateResults and prepareReadingForSave read from it.
	 */
	public ChangedResults changedResult = new ChangedResults();

	AccountManager accountManager = AccountManager.sharedInstance();

	public OnePageReadingDetailsViewModel(Application app) {
		super(app);
	}

	@Override
	public void init(int mode, MeterModel meter, String readingRequestUrl, ReadingModel reading, String buildingUrl,
					 boolean appearanceSwitcherEnabled, BaseReadingDetailsViewModel.ReadingDetailsInterface listener) {
		// Assigned before super.init, because self-reading mode reaches the editReading override,
		// which uses this listener.
		this.listener = (OnePageReadingDetailsViewModel.ReadingDetailsInterface) listener;
		super.init(mode, meter, readingRequestUrl, reading, buildingUrl, appearanceSwitcherEnabled, listener);
		// Anonymous accounts cannot edit.
		editVisible.set(!accountManager.isAnonymous());
	}

	@Override
	public void setMeter(MeterModel meter) {
		super.setMeter(meter);
		if (meter != null) {
			final String format = getString(R.string.meter_unit_in);
			final String physicalUnit = PhysicalUnitConverter.displayStringForPhysicalUnit(meter.getPhysicalUnit());
			String hint = String.format(format, physicalUnit);
			this.hint.set(hint);
			// OBIS labels show for meters with two or more counters and for any LCD EDL21 meter.
			showObis.set(meter.getObisCount() >= 2 ||
					MeterAppearance.LCD_EDL21.getStringValue().equals(meter.getAppearance()));
		}
	}

	@Override
	public void editReading(@Nullable MeterModel meter, @Nullable MeterModel newMeter, String readingRequestUrl,
	                        ReadingModel reading) {
		super.editReading(meter, newMeter, readingRequestUrl, reading);

		// Save stays visible after editing whatever the validation found, because this
		// validateResults never updates the button.
		saveButtonVisible.setValue(true);

		listener.enterCorrectionOnEmptyValue();

		listener.initImage();

		// The tariff swap is offered only for two-counter mechanical black meters; the appearance
		// check ignores case.
		changeTariffVisibility.set(isDoubleTariffMechanicalBlack());

		missingCounterVisibility.set(this.shouldShowMissingCounterOption(newMeter));
	}

	private boolean isDoubleTariffMechanicalBlack() {
		return MeterAppearance.MECHANICAL_BLACK.getStringValue().equalsIgnoreCase(getMeter().getAppearance()) &&
				getMeter().getObisCount() == 2;
	}

	/**
	 * True only for a two-counter EDL21 meter whose two results were both entered manually.
	 */
	private boolean isManualDoubleTariffEDL21() {
		return MeterAppearance.LCD_EDL21.getStringValue().equals(getMeter().getAppearance())
				&& getMeter().getObisCount() == 2
				&& getReading().getResults().size() == 2
				&& "manual".equals(getReading().getResults().get(0).getAppliedMethod())
				&& "manual".equals(getReading().getResults().get(1).getAppliedMethod());
	}

	@Override
	void showReading(ReadingModel reading) {
		listener.initImage();
		initReadingDate(reading);
		listener.initAdapter(getMeter(), reading);
	}

	@Override
	void initReadingDate(ReadingModel reading) {
		String readableDate = DateUtils.convertDateTimeStringToReadableFormat(reading.getReadingDate());
		readingDate.set(readableDate);
	}

	/**
	 * Needs at least two results; swaps their OBIS codes and rebuilds the list.
	 */
	public void switchDoubleTariff() {
		ReadingResultListAdapter.switchObisCodes(getReading(),getReading().getResults().get(0),getReading().getResults().get(1));
		listener.initAdapter(getMeter(), getReading());
	}

	public void retryWithDoubleTariff() {
		// Gives the meter the two codes CODE_181 and CODE_182 and drops the reading, so the host's
		// retry starts a new one.
		getMeter().setObisCodes(Arrays.asList(OBIS.CODE_181.longCode, OBIS.CODE_182.longCode));
		setReading(null);
		showObis.set(true);
		listener.retryWithDoubleTariff();
	}

	@Override
	void prepareReadingForSave() {
		ReadingUtils.prepareReading(getMeter(), getReading(), changedResult);
	}

	@Override
	public void validateResults() {
		boolean out = false;
		for (ReadingModel.Result result : getReading().getResults()) {
			String value = changedResult.get(result.getObis());
			final ReadingValidation.ValidationResult validation = ReadingValidation
					.validateReadingValue(getIntegerDigits(), getFractionDigits(), value);

			if (validation.isError()) {
				areResultsValid = false;
				return;
			} else if (!out) {
				ReadingModel.Result changedResult = new ReadingModel.Result(result.getObis(),value);
				out = PredictionRange.getOutsideOfReadingRequestPredictionRange(readingRequest,changedResult).isOutOfRange();
			}
		}
		areResultsValid = true;
		readingsOutOfPrediction.set(out);
	}

	/**
	 * A null value clears the focus.
	 */
	public void focusObis(@Nullable String obis){
		obisFocus.setValue(obis);
	}

	public LiveData<String> getObisFocus(){
		return obisFocus;
	}

	public interface ReadingDetailsInterface extends BaseReadingDetailsViewModel.ReadingDetailsInterface {
		void enterCorrectionOnEmptyValue();

		void initImage();

		void retryWithDoubleTariff();

		void finish();
	}

}
