/*
 * Serves as the base for screens that list a building's meters. onCreateView binds the layout to
 * the fragment and a BuildingMetersViewModel. onActivityCreated then lets the subclass build its
 * adapter, reads the building URL from a "BUNDLE" bundle in the activity's intent extras,
 * initializes the view model and observes the building and its meters. Building updates fill the
 * header and the subclass's note text; meter updates feed the adapter, the subtitle decoration and
 * the optional highlighted meter. Taps and long presses become main or context-menu actions for a
 * reading request, and building options run directly or through a dialog.
 */
package com.lorlebex.pixometer.ui.buildingmeters.views;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterWithRequest;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.ActionItemsUtil;
import com.lorlebex.pixometer.databinding.FragmentBuildingMetersBinding;
import com.lorlebex.pixometer.ui.buildingmeters.adapters.BaseBuildingMetersAdapter;
import com.lorlebex.pixometer.ui.buildingmeters.viewmodels.BuildingMetersViewModel;
import com.lorlebex.pixometer.ui.customviews.SubtitlesDecoration;
import com.lorlebex.pixometer.ui.readingdetails.views.ReadingDetailsActivity;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModelProvider;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.utils.MapUtils;
import com.lorlebex.pixometer.utils.ResourcesHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBuildingMetersFragment extends BaseFragment
        implements BaseBuildingMetersAdapter.OnBuildingMeterClickListener {

    /**
     * Keys looked up inside the nested "BUNDLE" bundle of the activity's intent extras, not at the
     * top level of the extras.
     */
    public static final String INTENT_KEY_BUILDING_URL = "building_url";
    public static final String INTENT_KEY_HIGHLIGHTED_METER_URL = "highlighted_meter_url";

    private final static String TAG = BaseBuildingMetersFragment.class.getSimpleName();

    FragmentBuildingMetersBinding binding;
    SubtitlesDecoration subtitleDecoration;
    BuildingMetersViewModel viewModel;
    /**
     * Last non-null building emitted by the view model; it is null until the first emission, and
     * the scan, click and map actions read it.
     */
    BuildingModel building;

    /**
     * Meter URL from the intent; it is highlighted and scrolled to on every meter list emission
     * while it is set.
     */
    @Nullable
    private String highlightedMeterUrl = null;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentBuildingMetersBinding.inflate(inflater, container, false);
        // Exposes this fragment and its view model to the layout's data binding expressions.
        binding.setView(this);
        viewModel = PixometerViewModelProvider.of(this).get(BuildingMetersViewModel.class);
        binding.setViewmodel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setTitleAndBackButton(getString(R.string.meter), true);

        // initAdapter must run before getAdapter, because subclasses return a field that is
        // assigned there.
        initAdapter();
        binding.rvMeters.setAdapter(getAdapter());
        binding.rvMeters.setLayoutManager(new LinearLayoutManager(activity));
        getAdapter().setOnMeterClickListener(this);

        // building is read only once the camera permission has been granted, and it is filled in
        // by the building observer below.
        binding.btnScan.setOnClickListener(
                v ->
                        activity.startAfterGotPermission(
                                () -> ReadingDetailsActivity.startBarcodeMeterReadingForResult(activity, building.getUrl()),
                                new String[] {Manifest.permission.CAMERA}));

        // Each level of the extras chain is checked because any may be absent; without a building
        // URL nothing is observed and only an error is logged.
        if (getActivity() != null && getActivity().getIntent() != null
                && getActivity().getIntent().getExtras() != null
                && getActivity().getIntent().getExtras().getBundle("BUNDLE") != null
                && getActivity().getIntent().getExtras().getBundle("BUNDLE").containsKey(INTENT_KEY_BUILDING_URL)) {
            String buildingUrl =
                    getActivity().getIntent().getExtras().getBundle("BUNDLE").getString(INTENT_KEY_BUILDING_URL);
            // The view model must be initialized first, because getBuilding and
            // getMetersWithRequest return null until init runs.
            initViewModel(buildingUrl);

            viewModel
                    .getBuilding()
                    .observe(
                            getViewLifecycleOwner(),
                            building -> {
                                if (building != null) {
                                    BaseBuildingMetersFragment.this.building = building;
                                    String addressTitle =
                                            String.format("%s\n%s", building.getAddress(), building.getCity());
                                    String buildingLabel = building.getLabel();
                                    // With no label the header is two lines, address then city;
                                    // with a label, the label becomes a third line above them.
                                    String headerTitle =
                                            buildingLabel == null || buildingLabel.isEmpty()
                                                    ? addressTitle
                                                    : String.format("%s\n%s", buildingLabel, addressTitle);
                                    binding.header.setText(headerTitle);
                                    initNoteText(building);
                                } else {
                                    Log.e(TAG, "BuildingWithChildren was empty");
                                }
                            });

            // Read here so the URL is set before any meter list reaches the observer below.
            if (getActivity().getIntent().getExtras().getBundle("BUNDLE").containsKey(INTENT_KEY_HIGHLIGHTED_METER_URL)) {
                highlightedMeterUrl = getActivity().getIntent().getExtras().getBundle("BUNDLE").getString(INTENT_KEY_HIGHLIGHTED_METER_URL);
            }

            viewModel
                    .getMetersWithRequest()
                    .observe(
                            getViewLifecycleOwner(),
                            metersWithRequest -> {
                                if (metersWithRequest != null) {
                                    // The adapter gets the data first; the decoration then keys
                                    // subtitles by the same list positions, and the highlight uses
                                    // the index in that list.
                                    getAdapter().onDataReceived(metersWithRequest);
                                    setStatusDecoration(metersWithRequest);
                                    scrollToAndHighlightMeterInList(metersWithRequest);
                                } else {
                                    Log.e(TAG, "MetersWithChildren was empty");
                                }
                            });
        } else {
            Log.e(TAG, "No building url");
        }
    }

    /**
     * Passes no meter type filter; subclasses can override this to restrict the query.
     */
    void initViewModel(String buildingUrl) {
            viewModel.init(buildingUrl, null);
    }

    abstract void initAdapter();

    abstract void initNoteText(BuildingModel building);

    abstract BaseBuildingMetersAdapter getAdapter();

    /**
     * Maps each list position to the localized plural status of its meter; for example, three
     * meters give subtitles at keys 0, 1 and 2. Nothing happens if the subclass never created a
     * decoration.
     */
    void setStatusDecoration(List<MeterWithRequest> metersWithRequest) {
        if (subtitleDecoration != null) {
            SparseArray<String> subtitles = new SparseArray<>();
            for (int i = 0; i < metersWithRequest.size(); i++) {
                subtitles.put(
                        i,
                        getString(
                                ResourcesHelper.getLocalizedPluralStatus(
                                        metersWithRequest.get(i).getStatus())));
            }
            subtitleDecoration.setList(subtitles);
        }
    }

    /**
     * Finds the first meter whose URL matches, highlights it and scrolls to it, then stops
     * searching.
     */
    private void scrollToAndHighlightMeterInList(List<MeterWithRequest> metersWithRequest) {
        if (highlightedMeterUrl != null) {
            for (MeterWithRequest meterWithRequest : metersWithRequest) {
                if (meterWithRequest.getMeterUrl().equals(highlightedMeterUrl)) {
                    int meterIndex = metersWithRequest.indexOf(meterWithRequest);
                    getAdapter().highlight(meterIndex);
                    // to see title above selected meter as well
                    int positionToScroll = meterIndex > 0 ? meterIndex - 1 : meterIndex;
                    // For example, a meter at index 5 scrolls to position 4, while a meter at
                    // index 0 stays at 0.
                    binding.rvMeters.scrollToPosition(positionToScroll);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(@NonNull MeterWithRequest meterWithRequest) {
        // A tap runs the configured main action for the row's reading request, using the action
        // list held by the view model.
        ActionItemsUtil.performMainActionForReadingRequest(
                activity,
                DatabaseManager.instance(),
                viewModel.getMainAction(),
                building,
                meterWithRequest.getRequestUrl());
    }

    @Override
    public void onLongClick(@NonNull MeterWithRequest meterWithRequest) {
        // A long press shows the context menu built from a copy of the view model's menu actions.
        ActionItemsUtil.showContextMenuForReadingRequest(
                activity,
                DatabaseManager.instance(),
                viewModel.getMenuActions(),
                building,
                meterWithRequest.getRequestUrl());
    }

    /**
     * optionsText and actions are parallel lists, so entry i labels actions.get(i). No actions
     * does nothing, one action runs at once without a dialog, and more than one shows a dialog
     * titled with the header text.
     */
    void showBuildingOptions(List<CharSequence> optionsText, List<Runnable> actions) {
        if (actions.size() == 1) {
            actions.get(0).run();
        } else if (actions.size() > 1) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder
                    .setTitle(binding.header.getText())
                    .setNegativeButton(android.R.string.cancel, null)
                    .setItems(
                            optionsText.toArray(new CharSequence[0]),
                            (dialogInterface, selectedIndex) -> {
                                // Guards against an index outside the actions list, which would
                                // occur if the two lists differed in length.
                                if (selectedIndex >= 0 && selectedIndex < actions.size()) {
                                    actions.get(selectedIndex).run();
                                } else {
                                    Log.e(
                                            TAG,
                                            String.format("Invalid selected index %d for building action", selectedIndex));
                                }
                            });
            Dialog dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. The base class offers only this one action,
     * so it runs directly unless a subclass adds more options.
     */
    public void openInMaps(View v) {
        List<CharSequence> optionsText = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        optionsText.add(getString(R.string.open_in_maps));
        actions.add(
                () -> {
                    // The address is composed as "address, zip code, city" and passed with the
                    // coordinates to the maps helper.
                    String buildingAddress =
                            building.getAddress() + ", " + building.getZipCode() + ", " + building.getCity();
                    MapUtils.openInMaps(getActivity(), building.getLat(), building.getLon(), buildingAddress);
                });
        showBuildingOptions(optionsText, actions);
    }
}
