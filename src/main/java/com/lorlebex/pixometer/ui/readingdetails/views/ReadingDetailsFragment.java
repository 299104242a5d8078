/*
 * Shows a reading's results in a list and drives saving through an acceptance reason dialog.
 * initBinding creates a fragment-scoped ReadingDetailsViewModel, onCreateView registers this
 * fragment as the view model's acceptance reason starter, and onActivityCreated wires the list
 * adapter. When the view model asks for a reason, startAcceptanceReasonSelection opens a dialog
 * whose choice comes back to onAcceptanceReasonSelected, which stores the reason and notes and
 * saves the reading.
 */
package com.lorlebex.pixometer.ui.readingdetails.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.AcceptanceReasonsSource;
import com.lorlebex.pixometer.databinding.FragmentReadingDetailsBinding;
import com.lorlebex.pixometer.ui.acceptancereason.views.AcceptanceReasonSelectionFragment;
import com.lorlebex.pixometer.ui.customviews.CustomLinearLayoutManager;
import com.lorlebex.pixometer.ui.readingdetails.adapters.ReadingResultListAdapter;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.ReadingDetailsViewModel;

public class ReadingDetailsFragment extends BaseReadingDetailsFragment implements AcceptanceReasonSelectionFragment.OnAcceptanceReasonSelected, ReadingDetailsViewModel.AcceptanceReasonStarter {

    private static final String TAG = ReadingDetailsFragment.class.getSimpleName();

    private FragmentReadingDetailsBinding binding;

    private ReadingDetailsViewModel getViewModel() {
        return (ReadingDetailsViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // The view model is assigned in initBinding, so it is read only after the base call has
        // returned.
        ReadingDetailsViewModel viewModel = getViewModel();
        viewModel.setAcceptanceReasonListener(this);
        setHasOptionsMenu(true);
        return root;
    }

    @Override
    View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentReadingDetailsBinding.inflate(inflater, container, false);
        binding.setView(this);
        // The provider is scoped to this fragment, so the view model survives configuration
        // changes of the fragment and is not shared with the activity.
        viewModel = new ViewModelProvider(this).get(ReadingDetailsViewModel.class);
        binding.setViewmodel(getViewModel());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(activity);
        binding.listView.setLayoutManager(layoutManager);
        // The adapter is attached before the base call, so it is already present if initAdapter
        // runs during that call.
        binding.listView.setAdapter(new ReadingResultListAdapter(activity, viewModel, layoutManager));
        super.onActivityCreated(savedInstanceState);
        if (null != viewModel) {
            // The meter id is shown as the title with a back button.
            activity.setTitleAndBackButton(viewModel.getMeterId(), true);
        }
    }

    @Override
    public void onAcceptanceReasonSelected(AcceptanceReasonsSource.AcceptanceReason reason, String notes) {
        ReadingDetailsViewModel viewModel = getViewModel();
        viewModel.acceptanceReason = reason;
        viewModel.userNote = notes;
        // Reason and note must be set before saving so the database write includes them.
        viewModel.saveReadingToDatabase();
    }

    @Override
    public void startAcceptanceReasonSelection() {
        Bundle args = new Bundle();
        // The dialog receives the variant name of the view model's reading request, so
        // readingRequest must be set when the view model asks for a reason.
        args.putString("ARG_VARIANT_NAME", viewModel.readingRequest.getVariantName());

        final AcceptanceReasonSelectionFragment acceptanceReasonSelectionFragment = new AcceptanceReasonSelectionFragment();
        acceptanceReasonSelectionFragment.setArguments(args);
        acceptanceReasonSelectionFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        // Registers this fragment as the callback that receives the chosen reason.
        acceptanceReasonSelectionFragment.init(this);
        acceptanceReasonSelectionFragment.show(getFragmentManager(), "ARS");
    }

    @Override
    public void initAdapter(MeterModel meter, ReadingModel reading) {
        super.initAdapter(meter, reading);
        ReadingResultListAdapter adapter = (ReadingResultListAdapter) binding.listView.getAdapter();
        if (adapter != null) {
            // The list becomes editable only when the view model's edit-mode flag is true, and is
            // then filled with the meter and reading.
            adapter.setEditable(getViewModel().isEditMode.getValue());
            adapter.init(meter, reading);
        }
    }
}
