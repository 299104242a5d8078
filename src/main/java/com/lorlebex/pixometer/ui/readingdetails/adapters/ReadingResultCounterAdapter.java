/*
 * RecyclerView adapter listing reading results, each with an OBIS button, a value field and a unit
 * label, in either editable or read-only mode. init hands in the shared viewmodel, the result
 * list, the mode and an optional button listener, then rebinds every row. In editable mode each
 * holder's text watcher writes the typed value back into its Result, marks automatic values as
 * manually corrected, and shows a format error or prediction-range warning under the field. It
 * then asks the viewmodel to validate all results. Read-only mode disables the field and detaches
 * the watcher.
 */
package com.lorlebex.pixometer.ui.readingdetails.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.pixometer.BuildConfig;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.CellReadingCounterBinding;
import com.lorlebex.pixometer.models.logic.PredictionRange;
import com.lorlebex.pixometer.models.logic.ReadingValidation;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.BaseReadingDetailsViewModel;
import com.lorlebex.pixometer.utils.Utils;
import com.lorlebex.tools.OBIS;
import com.lorlebex.tools.PhysicalUnitConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReadingResultCounterAdapter extends RecyclerView.Adapter<ReadingResultCounterAdapter.ViewHolder>
        implements View.OnFocusChangeListener {
    /**
     * init replaces this with the caller's list, so the watchers' edits land in that list's Result
     * objects.
     */
    private List<ReadingModel.Result> data = new ArrayList<>();
    private boolean editable; // whether the reading values can be edited
    private Context context;
    private ObisButtonListener listener;
    private BaseReadingDetailsViewModel viewModel;

    ReadingResultCounterAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Must run before any row is bound, because onBindViewHolder uses viewModel without a null
     * check.
     */
    public void init(BaseReadingDetailsViewModel viewModel,
                     List<ReadingModel.Result> data,
                     boolean editable,
                     ObisButtonListener listener) {
        this.viewModel = viewModel;
        this.data = data;
        this.editable = editable;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CellReadingCounterBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.cell_reading_counter, parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.binding = binding;
        // One watcher per holder, built on that holder's views; onBindViewHolder only swaps the
        // Result it writes to.
        holder.textWatcher = new ResultTextWatcher(binding.tilMeterReading, binding.etMeterReading);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReadingModel.Result result = data.get(position);
        holder.binding.btnObis.setText(result.getObis());
        if (listener != null) {
            holder.binding.btnObis.setOnClickListener((v) -> listener.onClick(result));
        } else {
            holder.binding.btnObis.setOnClickListener(null);
        }

        // With at most one OBIS, the button's drawables are removed.
        if (viewModel.getObisCount() <= 1) {
            holder.binding.btnObis.setCompoundDrawables(null, null, null, null);
        }

        // Set before setText below, so a watcher that fires from setText writes to the newly bound
        // Result, not the previous one.
        holder.textWatcher.setResult(result);

        if (editable) {
            InputFilter meterReadingInputFilter = Utils.getMeterReadingInputFilter();
            InputFilter filter[] = {meterReadingInputFilter};

            holder.binding.etMeterReading.addTextChangedListener(holder.textWatcher);
            holder.binding.etMeterReading.setFilters(filter);
            // Only digits, comma and period can be typed; the input filter restricts the reading
            // further.
            holder.binding.etMeterReading.setKeyListener(DigitsKeyListener.getInstance("0123456789,."));
            holder.binding.etMeterReading.setOnFocusChangeListener(this);
        } else {
            holder.binding.etMeterReading.setEnabled(false);
            holder.binding.etMeterReading.removeTextChangedListener(holder.textWatcher);
            holder.binding.etMeterReading.setKeyListener(null);
        }

        // In editable mode this fires afterTextChanged, which shows feedback for the row; the
        // applied method is kept because the value is unchanged.
        holder.binding.etMeterReading.setText(result.getValue());
        holder.binding.unit.setText(PhysicalUnitConverter.displayStringForPhysicalUnit(viewModel.getPhysicalUnit()));
    }

    /**
     * Returns an empty string for a null or empty OBIS instead of passing it to OBIS.toShort.
     */
    static public String getShortObis(ReadingModel.Result result) {
        String obis = result.getObis();
        if (TextUtils.isEmpty(obis)) {
            return "";
        }

        return OBIS.toShort(obis);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Shared by every editable field: on any focus change the cursor moves behind the last
     * character.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof EditText) {
            EditText editText = (EditText) v;
            if (editText.getText() != null) {
                editText.setSelection(editText.getText().length());
            }
        }
    }

    /**
     * A format error wins, and the range check is skipped. Otherwise a value outside the
     * prediction range shows min and max in the warning style, and a value in range clears the
     * message and restores the normal style.
     */
    private void resultFeedback(TextInputLayout layout, ReadingModel.Result result) {
        ReadingValidation.ValidationResult validationResult = ReadingValidation.validateReadingValue(
                viewModel.getIntegerDigits(),
                viewModel.getFractionDigits(),
                result.getValue());

        if (validationResult.isError()) {
            layout.setError(getMessageForValidationResult(validationResult));
            layout.setErrorTextAppearance(R.style.error_appearance);
            return;
        }

        PredictionRange predictionRange =
                PredictionRange.getOutsideOfReadingRequestPredictionRange(viewModel.readingRequest, result);

        if (predictionRange.isOutOfRange()) {
            layout.setError(String.format(Locale.getDefault(),
                    context.getString(R.string.prediction__),
                    BaseReadingDetailsViewModel.DECIMAL_FORMAT.format(predictionRange.getMin()),
                    BaseReadingDetailsViewModel.DECIMAL_FORMAT.format(predictionRange.getMax())));
            layout.setErrorTextAppearance(R.style.warning_appearance);
            return;
        }

        layout.setError("");
        layout.setErrorTextAppearance(R.style.normal_appearance);
    }

    /**
     * Returns null for any result the switch does not list.
     */
    private String getMessageForValidationResult(ReadingValidation.ValidationResult result) {
        String message = null;
        Resources resources = context.getResources();
        switch (result) {
            case VALUE_INVALID:
                message = context.getString(R.string.error_invalid_value_provided);
                break;
            case VALUE_INVALID_FORMAT:
                message = context.getString(R.string.error_invalid_format);
                break;
            case VALUE_IS_NEGATIVE:
                message = context.getString(R.string.error_provide_positive_value);
                break;
            // The count shown is one less than the configured fraction digits; example: with 3
            // fraction digits the message is built for 2.
            case VALUE_TOO_FEW_FRACTION_DIGITS:
                message = String.format(resources.getQuantityString(R.plurals.error_too_few_fraction_digits,
                        viewModel.getFractionDigits() - 1),
                        viewModel.getFractionDigits() - 1);
                break;
            case VALUE_TOO_MANY_FRACTION_DIGITS:
                message = String.format(resources.getQuantityString(R.plurals.error_too_many_fraction_digits,
                        viewModel.getFractionDigits()),
                        viewModel.getFractionDigits());
                break;
            case VALUE_TOO_MANY_INTEGER_DIGITS:
                message = String.format(resources.getQuantityString(R.plurals.error_too_many_integer_digits,
                        viewModel.getIntegerDigits()),
                        viewModel.getIntegerDigits());
                break;
            // The text shows the fixed limit, and the plural form follows it.
            case VALUE_EXCEEDS_FRACTION_DIGITS_LIMIT:
                message = String.format(resources.getQuantityString(R.plurals.error_too_many_fraction_digits,
                        BuildConfig.FRACTION_DIGITS_LIMIT), BuildConfig.FRACTION_DIGITS_LIMIT);
                break;
            // The text shows the fixed limit, and the plural form follows it.
            case VALUE_EXCEEDS_INTEGER_DIGITS_LIMIT:
                message = String.format(resources.getQuantityString(R.plurals.error_too_many_integer_digits,
                        BuildConfig.INTEGER_DIGITS_LIMIT), BuildConfig.INTEGER_DIGITS_LIMIT);
                break;
        }

        return message;
    }

    // Click listener for obis button
    interface ObisButtonListener {
        /**
         * Called with the Result bound to the row whose OBIS button was tapped.
         */
        void onClick(ReadingModel.Result result);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CellReadingCounterBinding binding;
        ResultTextWatcher textWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds a single Result reference that onBindViewHolder replaces, so one watcher follows its
     * holder across positions.
     */
    class ResultTextWatcher implements TextWatcher {
        private TextInputLayout tilMeterReading;
        private TextInputEditText etMeterReading;
        private ReadingModel.Result result;

        ResultTextWatcher(TextInputLayout tilMeterReading, TextInputEditText etMeterReading) {
            this.tilMeterReading = tilMeterReading;
            this.etMeterReading = etMeterReading;
        }

        public void setResult(ReadingModel.Result result) {
            this.result = result;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The old value is read before the Result is overwritten, so a real change can be
            // detected.
            String oldValue = result.getValue();
            String newValue = TextUtils.isEmpty(etMeterReading.getText()) ? "" : etMeterReading.getText().toString();
            newValue = ReadingValidation.removeLocaleSpecificDecimalSeparator(newValue);

            // A method whose name starts with MANUAL's string form is kept; any other becomes
            // MANUAL_CORRECTED only when the text really differs. Example: an automatic 123.4
            // edited to 123.5 becomes MANUAL_CORRECTED, while setText during binding, with the
            // same value, leaves it alone.
            if (!result.getAppliedMethod().startsWith(ReadingModel.Result.AppliedMethod.MANUAL.toString())
                    && !newValue.equals(oldValue)) {
                result.setAppliedMethod(ReadingModel.Result.AppliedMethod.MANUAL_CORRECTED);
            }
            result.setValue(newValue);

            // Feedback for this field first, then the viewmodel validates all results together.
            resultFeedback(tilMeterReading, result);
            viewModel.validateResults();
        }
    }
}
