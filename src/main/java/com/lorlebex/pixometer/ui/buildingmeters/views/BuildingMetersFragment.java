package com.lorlebex.pixometer.ui.buildingmeters.views;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.BuildingNotesSource;
import com.lorlebex.pixometer.models.BuildingCustomData;
import com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel;
import com.lorlebex.pixometer.ui.buildingdetails.views.BuildingDetailsFragment;
import com.lorlebex.pixometer.ui.buildingmeters.adapters.BaseBuildingMetersAdapter;
import com.lorlebex.pixometer.ui.buildingmeters.adapters.BuildingMetersAdapter;
import com.lorlebex.pixometer.ui.customviews.SubtitlesDecoration;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import java.util.List;

/*
 * A fragment that contains a recycler view with a list of the meters of a building.
 */
public class BuildingMetersFragment extends BaseBuildingMetersFragment {

    /**
     * Uses BuildingMetersAdapter with a subtitle decoration. It shows a building note made of a
     * predefined note title, found through the building's custom data, followed by the free-text
     * note, and tints it when that predefined note is important. The building options gain an
     * entry that opens the building details screen.
     */
    private static final String TAG = BuildingMetersFragment.class.getSimpleName();
    private BuildingMetersAdapter adapter;

    /**
     * The note view's default text colors, restored when a non-important note follows an important
     * one.
     */
    private ColorStateList oldColors;

    public static BuildingMetersFragment newInstance() {
        return new BuildingMetersFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Captured only once, after the base class has set up the binding, so a later recolor is
        // never stored as the default.
        if(oldColors == null){
            oldColors = binding.note.getTextColors();
        }
    }

    @Override
    void initAdapter() {
        // The decoration is created here so that setStatusDecoration in the base class has a
        // target when meter data arrives.
        subtitleDecoration = new SubtitlesDecoration(activity);
        binding.rvMeters.addItemDecoration(subtitleDecoration);
        adapter = new BuildingMetersAdapter(viewModel);
    }

    @Override
    BaseBuildingMetersAdapter getAdapter() {
        return adapter;
    }

    @Override
    void initNoteText(@NonNull BuildingModel building) {
        // The title lookup uses the view model's building note map at the moment of the call, so
        // the title is blank if notes have not been loaded yet.
        String buildingNote = (building.getNote() != null ? building.getNote() : "");
        BuildingCustomData customData = BuildingCustomData.createFrom(building);
        String buildingNoteTitle = "";
        BuildingNotesSource.BuildingNote buildingNoteModel = null;

        if(customData != null){
            String buildingNoteId = customData.getNoteId();
            if(buildingNoteId != null){
                buildingNoteModel = viewModel.getBuildingNoteMap().get(buildingNoteId);
                if(buildingNoteModel != null) {
                    buildingNoteTitle = buildingNoteModel.getTitle();
                }
            }
        }

        // For example, an empty title and a free-text note "ring twice" give " ring twice", which
        // trim reduces to "ring twice".
        String allItems = String.format("%s %s", buildingNoteTitle, buildingNote).trim();

        // When both parts are empty, the note view is left untouched and keeps its earlier text
        // and visibility.
        if (!allItems.isEmpty()) {
            binding.note.setText(allItems);
            binding.note.setVisibility(View.VISIBLE);

            boolean isImportant = buildingNoteModel != null && buildingNoteModel.isImportant();
            if (isImportant) {
                binding.note.setTextColor(getResources().getColor(R.color.importantNoteTextColor));
            } else {
                binding.note.setTextColor(oldColors);
            }
        }
    }

    @Override
    void showBuildingOptions(@NonNull List<CharSequence> optionsText, @NonNull List<Runnable> actions) {
        // Added after the base class's maps option, so there are always at least two actions and
        // the dialog is always shown.
        optionsText.add(getString(R.string.building_meter_action_edit_building));
        actions.add(
                () -> {
                    Bundle bundle = new Bundle();
                    // The building details screen receives the building URL and an editable flag
                    // computed from the meter list as it stands when the option is tapped.
                    bundle.putString("url", building.getUrl());
                    bundle.putBoolean(
                            "is_building_editable",
                            BuildingDetailsViewModel.shouldBuildingBeEditable(viewModel.getMetersWithRequest().getValue()));
                    FragmentActivity.showActivity(activity, BuildingDetailsFragment.class, bundle);
                });
        super.showBuildingOptions(optionsText, actions);
    }
}
