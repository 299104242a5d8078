/*
 * Lets the user pick a building from a list and hands its URL back to the caller as an activity
 * result. onCreate sets up the toolbar, whose back arrow cancels the screen. It builds the list
 * adapter, whose click callback packs the chosen building's URL and the meter id into the result
 * intent and finishes the screen. It then observes the view model's building list, which either
 * fills the adapter or shows an error snackbar.
 */
package com.lorlebex.pixometer.ui.buildingselection.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.ActivityBuildingSelectionBinding;
import com.lorlebex.pixometer.ui.buildingselection.adapters.BuildingSelectionAdapter;
import com.lorlebex.pixometer.ui.buildingselection.viewmodels.BuildingSelectionViewModel;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModelProvider;
import com.lorlebex.pixometer.ui.views.BaseActivity;
import com.lorlebex.pixometer.utils.SnackBar;

public class BuildingSelectionActivity extends BaseActivity {
	/**
	 * Public request code that callers can use to recognise this screen's result.
	 */
	public static final int REQUEST_CODE = 1000;

	public static final String EXTRA_BUILDING_URL = "EXTRA_BUILDING_URL";
	/**
	 * The meter id is read from the launching intent and copied unchanged into the result, so the
	 * caller learns which meter the building was chosen for.
	 */
	public static final String EXTRA_METER_ID = "EXTRA_METER_ID";

	private BuildingSelectionViewModel viewModel;
	private ActivityBuildingSelectionBinding binding;
	private BuildingSelectionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_building_selection);
		setTitleAndBackButton(getString(R.string.title_activity_building_selection), true);
		binding.toolbar.setNavigationOnClickListener(v -> {
			setResult(RESULT_CANCELED);
			onBackPressed();
		});

		adapter = new BuildingSelectionAdapter((pos, building) -> {
			Intent data = new Intent();
			data.putExtra(EXTRA_BUILDING_URL, building.getUrl())
					.putExtra(EXTRA_METER_ID, getIntent().getStringExtra(EXTRA_METER_ID));
			setResult(RESULT_OK, data);
			finish();
		});
		binding.activityBuildingSelectionRv.setAdapter(adapter);
		binding.activityBuildingSelectionRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		binding.activityBuildingSelectionRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		viewModel = PixometerViewModelProvider.of(this).get(BuildingSelectionViewModel.class);
		viewModel.getAllBuildings().observe(this, buildings -> {
			// The progress bar is hidden on every emission, failed ones included, so a load error
			// never leaves the spinner running.
			binding.activityBuildingSelectionProgressBar.setVisibility(View.GONE);
			// A null list signals a failed load; the adapter is left untouched in that case.
			if (buildings == null) {
				SnackBar.make(binding.getRoot(), R.string.error_loadingBuildings, SnackBar.LENGTH_LONG).show();
			} else {
				adapter.setData(buildings);
			}
		});
	}
}
