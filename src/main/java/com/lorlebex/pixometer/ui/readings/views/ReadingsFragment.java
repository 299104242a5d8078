/*
 * Shows one meter with its readings and is opened through show with only the meter URL in its
 * arguments. onCreateView checks the URL and closes the activity if it is missing or empty;
 * otherwise it sets up the activity-scoped ReadingsViewModel. onActivityCreated creates the
 * adapter on its first run and observes the meter and readings, passing each to both the view
 * model and the adapter. The options menu offers plot, rename and delete for the loaded meter, and
 * pull-to-refresh starts a synchronization only when the account allows it.
 */
package com.lorlebex.pixometer.ui.readings.views;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.Navigator;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.FragmentReadingsBinding;
import com.lorlebex.pixometer.ui.readingdetails.views.ReadingDetailsActivity;
import com.lorlebex.pixometer.ui.readings.adapters.ReadingsAdapter;
import com.lorlebex.pixometer.ui.readings.viewmodels.ReadingsViewModel;
import com.lorlebex.pixometer.ui.views.BaseActivity;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.pixometer.utils.DialogUtils;

public class ReadingsFragment extends BaseFragment {
    public final static String INTENT_KEY_METER = "METER";
    public final static String INTENT_KEY_METER_URL = "METER_URL";
    private static final String TAG = "ReadingsFragment";

    private FragmentReadingsBinding binding;
    private ReadingsViewModel viewModel;
    private ReadingsAdapter adapter;
    /**
     * Kept in a field so that onDestroyView can unregister this exact instance.
     */
    private Observable.OnPropertyChangedCallback nameCallback;

    public static void show(Activity activity, String meterUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_METER_URL, meterUrl);
        FragmentActivity.showActivity(activity, ReadingsFragment.class, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReadingsBinding.inflate(inflater, container, false);
        // Gives the layout a reference to this fragment.
        binding.setView(this);

        // Returning null leaves no view, and onActivityCreated then finds no view model and
        // finishes the activity as well.
        if (getArguments() == null || !getArguments().containsKey(INTENT_KEY_METER_URL)) {
            Log.e(TAG, "Meter url is missing");
            activity.finish();
            return null;
        } else {
            String meterUrl = getArguments().getString(INTENT_KEY_METER_URL);
            if (meterUrl == null || meterUrl.isEmpty()) {
                Toast.makeText(activity, "Invalid Meter", Toast.LENGTH_LONG).show();
                activity.finish();
                return null;
            }

            // The view model is scoped to the host activity, so it and its LiveData survive when
            // this fragment's view is recreated.
            viewModel = new ViewModelProvider(activity).get(ReadingsViewModel.class);
            viewModel.init(meterUrl);
            binding.setViewmodel(viewModel);
        }

        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Covers the early returns in onCreateView, where no view model was created.
        if (viewModel == null) {
            activity.finish();
            return;
        }

        // The adapter is created only on the first call for this fragment instance.
        if (adapter == null) {
            adapter = new ReadingsAdapter(activity);
            binding.rvReadings.setAdapter(adapter);
            binding.rvReadings.setNestedScrollingEnabled(false);
            binding.rvReadings.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }

        viewModel.shouldInitData = true;

        // When the name is notified, the title is rebuilt from name and meter id. The callback is
        // registered with each view and removed in onDestroyView, as the view model outlives it.
        nameCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                activity.setTitleAndBackButton(
                        viewModel.name.get(),
                        viewModel.meterId.get(),
                        true);
            }
        };
        viewModel.name.addOnPropertyChangedCallback(nameCallback);

        // The title first shows the raw note. For a loaded meter, the name callback above then
        // replaces it, also when setMeter leaves the name unchanged. The adapter receives the
        // meter before any readings are bound.
        viewModel.getMeterLiveData().observe(getViewLifecycleOwner(), meter -> {
            activity.setTitleAndBackButton(meter != null ? meter.getNote() : null, true);

            adapter.updateMeter(meter);
            viewModel.setMeter(meter);
            if (meter != null) {
                viewModel.name.notifyChange();
            }
        });

        // Each list update refreshes the view model's visibility and consumption fields before the
        // adapter redraws, then invalidates the options menu so it is rebuilt.
        viewModel.getReadingsLiveData().observe(getViewLifecycleOwner(), readings -> {
            viewModel.setReadings(readings);
            adapter.updateDataWith(readings);
            activity.invalidateOptionsMenu();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            // The null check covers the case where onCreateView returned before a view model was
            // created.
            viewModel.name.removeOnPropertyChangedCallback(nameCallback);
        }
    }

    public void onIconClicked() {
        // Opens the details screen for the current meter with no reading, but only after the
        // camera permission has been granted.
        activity.startAfterGotPermission(() -> ReadingDetailsActivity.showActivity(activity, viewModel.getMeter(), null, null), new String[]{Manifest.permission.CAMERA});
    }

    public void onEditClicked() {
        // The dialog is prefilled with the current note, and the entered text is saved by the view
        // model on a background thread.
        DialogUtils.showInputDialog(getActivity(),
                getString(R.string.name_meter),
                null,
                InputType.TYPE_CLASS_TEXT,
                viewModel.getMeter().getNote(),
                value -> viewModel.changeMeterNameTo(value));
    }

    public void onDeleteClicked() {
        DialogUtils.showYesNoDialog(getActivity(),
                getString(R.string.delete_meter_title),
                null,
                getString(R.string.delete),
                getString(R.string.cancel),
                (dialog, which) -> viewModel.deleteMeter(success -> {
                    SynchronizationHelper.startSynchronization(activity);
                    activity.runOnUiThread(() -> {
                        Toast.makeText(getActivity(),
                                success ? R.string.successful_deleted : R.string.could_not_delete_meter_try_again,
                                Toast.LENGTH_SHORT).show();
                        if (success) {
                            activity.runOnUiThread(() -> activity.finish());
                        }
                    });
                }), null);
    }

    public void onPlotClicked() {
        // The plot screen receives the meter's toString output, not its URL.
        Navigator.startPlot(getActivity(), viewModel.getMeter().toString());
    }

    @Override
    public void startSync() {
        // Synchronization needs a logged-in account whose status is active; otherwise the refresh
        // spinner is stopped at once so the swipe gesture does not leave it running.
        boolean isLoggedIn = AccountManager.sharedInstance().isLoggedIn();
        boolean isActivatedAccount = (AccountManager.sharedInstance().getNetworkAccountStatus() == AccountManager.Network_AccountStatus.Network_AccountStatus_Active);
        if (isLoggedIn && isActivatedAccount) {
            SynchronizationHelper.startSynchronization(activity);
        } else {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void progressVisibility() {
        // Mirrors BaseActivity's shared progress flag in the refresh spinner.
        boolean show = BaseActivity.showProgress;
        binding.swipeRefresh.setRefreshing(show);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the plot, edit and delete items that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_readings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Plot, edit and delete act on the meter, so they do nothing while it is not loaded.
        if (viewModel.getMeter() == null) {
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_plot) {
            onPlotClicked();
            return true;
        } else if (id == R.id.action_edit_label) {
            onEditClicked();
            return true;
        } else if (id == R.id.action_delete) {
            onDeleteClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
