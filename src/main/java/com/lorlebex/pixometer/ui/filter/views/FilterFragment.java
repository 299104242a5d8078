/*
 * Filter screen that edits the shared ReadingRequestFilter singleton. Five check buttons toggle
 * request status options, a location button opens LocationFilterFragment, and the tour list is
 * driven by TourAdapter. initViews runs from onActivityCreated after onCreateView has created the
 * binding. onResume refreshes the location label whenever the screen returns, such as after a
 * location was picked. A back press saves the filter before the base class handles it.
 */
package com.lorlebex.pixometer.ui.filter.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.FragmentFilterBinding;
import com.lorlebex.pixometer.ui.filter.adapters.TourAdapter;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.pixometer.utils.ReadingRequestFilter;

import java.util.List;

public class FilterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = FilterFragment.class.getName();

    /**
     * Set in onActivityCreated and not read elsewhere in this class.
     */
    protected AccountManager mAccountManager = null;

    private FragmentFilterBinding binding;

    /**
     * Same singleton the adapters write to, so choices made on the location screen show up here.
     */
    private ReadingRequestFilter filter = ReadingRequestFilter.getInstance();

    private TourAdapter tourAdapter;

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFilterBinding.inflate(inflater, container, false);
        // Hands the fragment to the layout's data binding variable.
        binding.setView(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAccountManager = AccountManager.sharedInstance();
        activity.setTitleAndBackButton(getString(R.string.filter), true);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Label priority: building cluster count, then saved location text, then the placeholder.
        // Example: a cluster of 3 buildings shows the d_buildings plural formatted with 3.
        List<String> buildingCluster = filter.getBuildingCluster();

        if (filter.isBuildingClusterActive()) {
            String s = activity.getResources().getQuantityString(R.plurals.d_buildings, buildingCluster.size(), buildingCluster.size());
            binding.btnLocation.setText(s);
        } else if (!filter.getLocationText().isEmpty()) {
            binding.btnLocation.setText(filter.getLocationText());
        } else {
            binding.btnLocation.setText(R.string.no_address_selected);
        }
    }

    @Override
    public void initViews() {
        // The pick comes back only through the shared filter, which onResume reads.
        binding.btnLocation.setOnClickListener(v -> FragmentActivity.showActivity(getActivity(), LocationFilterFragment.class));

        binding.removeLocation.setOnClickListener(v -> {
            filter.resetLocation();
            binding.btnLocation.setText(R.string.no_address_selected);
            if (tourAdapter != null) {
                // Re-enables the tour list if the reset ended the building cluster filter.
                tourAdapter.setActive(!filter.isBuildingClusterActive());
            }
        });

        // Each listener is attached before setChecked, so restoring a saved option fires
        // onCheckedChanged and adds that option again. Unchecked buttons stay unchanged and fire
        // nothing.
        binding.radioNew.setOnCheckedChangeListener(this);
        binding.radioNew.setChecked(filter.getFilterOption().contains(ReadingRequestFilter.FilterOption.NEW));

        binding.radioUnused.setOnCheckedChangeListener(this);
        binding.radioUnused.setChecked(filter.getFilterOption().contains(ReadingRequestFilter.FilterOption.POSTPONED));

        binding.radioQR1.setOnCheckedChangeListener(this);
        binding.radioQR1.setChecked(filter.getFilterOption().contains(ReadingRequestFilter.FilterOption.QR_1));

        binding.radioQR2.setOnCheckedChangeListener(this);
        binding.radioQR2.setChecked(filter.getFilterOption().contains(ReadingRequestFilter.FilterOption.QR_2));

        binding.radioDone.setOnCheckedChangeListener(this);
        binding.radioDone.setChecked(filter.getFilterOption().contains(ReadingRequestFilter.FilterOption.DONE));

        // The layout manager must exist before the adapter is built, because TourAdapter's
        // constructor reads its orientation.
        binding.tourList.setLayoutManager(new LinearLayoutManager(activity));
        tourAdapter = new TourAdapter(activity, binding.tourList);
        tourAdapter.setActive(!filter.isBuildingClusterActive());
        binding.tourList.setAdapter(tourAdapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // At least one option stays on. Unticking the last remaining option resets the set to NEW
        // alone and ticks radioNew; if that box was unticked, the tick fires this method again and
        // adds NEW once more. Example: only QR_1 on, user unticks it, options become {NEW}.
        if (!isChecked && filter.getFilterOption().size() == 1) {
            filter.clearFilterOption();
            filter.addFilterOption(ReadingRequestFilter.FilterOption.NEW);
            binding.radioNew.setChecked(true);
            return;
        }

        // Each button maps to exactly one FilterOption, added on tick and removed on untick.
        if (buttonView == binding.radioNew) {
            if (isChecked) {
                filter.addFilterOption(ReadingRequestFilter.FilterOption.NEW);
            } else {
                filter.removeFilterOption(ReadingRequestFilter.FilterOption.NEW);
            }
        } else if (buttonView == binding.radioUnused) {
            if (isChecked) {
                filter.addFilterOption(ReadingRequestFilter.FilterOption.POSTPONED);
            } else {
                filter.removeFilterOption(ReadingRequestFilter.FilterOption.POSTPONED);
            }
        } else if (buttonView == binding.radioQR1) {
            if (isChecked) {
                filter.addFilterOption(ReadingRequestFilter.FilterOption.QR_1);
            } else {
                filter.removeFilterOption(ReadingRequestFilter.FilterOption.QR_1);
            }
        } else if (buttonView == binding.radioQR2) {
            if (isChecked) {
                filter.addFilterOption(ReadingRequestFilter.FilterOption.QR_2);
            } else {
                filter.removeFilterOption(ReadingRequestFilter.FilterOption.QR_2);
            }
        } else if (buttonView == binding.radioDone) {
            if (isChecked) {
                filter.addFilterOption(ReadingRequestFilter.FilterOption.DONE);
            } else {
                filter.removeFilterOption(ReadingRequestFilter.FilterOption.DONE);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Status and location changes are saved only here; tour clicks save on their own.
        filter.save();
        return super.onBackPressed();
    }
}
