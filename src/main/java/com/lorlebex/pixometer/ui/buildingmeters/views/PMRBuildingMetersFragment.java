package com.lorlebex.pixometer.ui.buildingmeters.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.buildingmeters.adapters.DefaultBuildingMetersAdapter;
import com.lorlebex.pixometer.ui.customviews.SubtitlesDecoration;

/*
 * A fragment that contains a recycler view with a list of the meters of a building.
 */
public class PMRBuildingMetersFragment extends BaseBuildingMetersFragment {

    /**
     * Uses DefaultBuildingMetersAdapter, titles the screen with reading requests, and shows the
     * building's free-text note only when there is one.
     */
    private static final String TAG = PMRBuildingMetersFragment.class.getSimpleName();
    private DefaultBuildingMetersAdapter adapter;

    @Override
    void initAdapter() {
        subtitleDecoration = new SubtitlesDecoration(activity);
        binding.rvMeters.addItemDecoration(subtitleDecoration);
        adapter = new DefaultBuildingMetersAdapter(viewModel);
    }

    @Override
    DefaultBuildingMetersAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the base class has set the meter title, so this title replaces it.
        activity.setTitleAndBackButton(getString(R.string.reading_requests), true);
    }

    @Override
    void initNoteText(@NonNull BuildingModel building) {
        // TextUtils.isEmpty treats both null and an empty note as no note.
        boolean hasNote = !TextUtils.isEmpty(building.getNote());
        // Hides the note view when there is no note; the text is still set to the note value.
        findViewById(R.id.note).setVisibility(hasNote ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.note)).setText(building.getNote());
    }
}
