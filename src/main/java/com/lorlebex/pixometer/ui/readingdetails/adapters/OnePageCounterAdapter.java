/*
 * RecyclerView adapter showing one editable reading cell per result, and keeping a map from OBIS
 * to entered value in step with the shared reading details viewmodel. setResults replaces the
 * list, seeds the map from the results' values and pushes it to the viewmodel, which then
 * validates. Each cell's text watcher writes its edited value into the same map, pushes the whole
 * map again, and marks the field when the value falls outside the reading request's prediction
 * range. Focusing a cell moves the cursor to the end and reports the focused OBIS to the
 * viewmodel.
 */
package com.lorlebex.pixometer.ui.readingdetails.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.CellCounterOnePageBinding;
import com.lorlebex.pixometer.models.logic.PredictionRange;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageCellViewModel;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageReadingDetailsViewModel;
import com.lorlebex.pixometer.utils.ChangedResults;
import com.lorlebex.pixometer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one page counter with separate reading field per OBIS
 */
public class OnePageCounterAdapter extends RecyclerView.Adapter<OnePageCounterAdapter.ViewHolder> {
    private Context context;

    /**
     * Viewmodel of the one page reading details
     */
    private OnePageReadingDetailsViewModel readingDetailsViewModel;

    /**
     * Current reading results
     */
    private List<ReadingModel.Result> results = new ArrayList<>();

    /**
     * Changed results, passed on to the reading details viewmodel
     */
    private ChangedResults changedResults = new ChangedResults();

    /**
     * Constructor
     *
     * @param context               context
     * @param readingDetailsViewModel viewmodel of the one page reading details
     */
    public OnePageCounterAdapter(Context context, OnePageReadingDetailsViewModel readingDetailsViewModel) {
        this.context = context;
        this.readingDetailsViewModel = readingDetailsViewModel;
    }

    /**
     * One filter array shared by every cell; the instance initializer fills it before the
     * constructor body runs.
     */
    private InputFilter filter[] = new InputFilter[1];

    {
        filter[0] = Utils.getMeterReadingInputFilter();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CellCounterOnePageBinding binding = CellCounterOnePageBinding
                .inflate(LayoutInflater.from(context), parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        // The shared viewmodel is bound once per holder here; data for each position is bound in
        // onBindViewHolder.
        holder.binding.etMeterReading.setFilters(filter);
        holder.binding.setReadingDetailsViewModel(readingDetailsViewModel);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder keeps its cell viewmodel, watcher and focus listener across rebinds; only the
        // position and result inside the cell viewmodel change.
        holder.cellViewModel.init(context, position, readingDetailsViewModel.getMeter(), results.get(position));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public void setResults(List<ReadingModel.Result> results) {
        this.results.clear();
        this.results.addAll(results);

        // The map is rebuilt from scratch, and a later result with the same OBIS overwrites an
        // earlier one. Example: results A=10 and B=5 give the map {A:10, B:5}.
        changedResults.clear();
        for (ReadingModel.Result result : this.results) {
            changedResults.put(result.getObis(), result.getValue());
        }
        notifyDataSetChanged();
        // Pushed right away, so the viewmodel sees and validates the new values before any cell is
        // bound.
        refreshChangedResults();
    }

    /**
     * The whole map is copied, not one entry, so the viewmodel's map mirrors the adapter's exactly
     * before validation runs.
     */
    private void refreshChangedResults() {
        readingDetailsViewModel.changedResult.clear();
        readingDetailsViewModel.changedResult.putAll(changedResults);
        readingDetailsViewModel.validateResults();
    }

    /**
     * One reading cell holder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final View.OnFocusChangeListener focusChangeListener = new MoveCursorToTheEndOnFocusListener();
        CellCounterOnePageBinding binding;
        OnePageCellViewModel cellViewModel = new OnePageCellViewModel();
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The value comes from the cell viewmodel rather than from s, and the cell's OBIS
                // decides which map entry is overwritten.
                changedResults.put(cellViewModel.result.getObis(), cellViewModel.valueText.get());
                refreshChangedResults();

                ReadingModel.Result newResult = new ReadingModel.Result(
                        cellViewModel.result.getObis(),
                        cellViewModel.valueText.get());
                // Only the range is checked here; overall validation is left to the viewmodel's
                // validateResults, called above.
                PredictionRange predictionRange = PredictionRange.getOutsideOfReadingRequestPredictionRange
                        (readingDetailsViewModel.readingRequest,
                                newResult);
                if (predictionRange.isOutOfRange()) {
                    binding.etMeterReadingLayout.setError(context.getString(R.string.the_meter_out_of_range));
                } else {
                    binding.etMeterReadingLayout.setError(null);
                }
            }
        };

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Detaches the watcher from any previous binding first, so one holder never feeds two
         * fields.
         */
        public void setBinding(CellCounterOnePageBinding b) {
            if (binding != null) {
                binding.etMeterReading.removeTextChangedListener(textWatcher);
            }

            binding = b;
            binding.setViewmodel(cellViewModel);
            binding.setFocusChangeListener(focusChangeListener);
            binding.etMeterReading.addTextChangedListener(textWatcher);
        }

        private class MoveCursorToTheEndOnFocusListener implements View.OnFocusChangeListener {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    EditText editText = (EditText) v;
                    if (editText.getText() != null) {
                        editText.setSelection(editText.getText().length());
                    }

                    // The position set in onBindViewHolder picks the OBIS from the adapter's
                    // current results.
                    readingDetailsViewModel.focusObis(results.get(cellViewModel.getPosition()).getObis());
                }
            }
        }
    }
}
