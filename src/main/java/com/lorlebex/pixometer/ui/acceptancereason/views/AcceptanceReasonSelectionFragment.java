/*
 * Shows the reason picker as a dialog and hands the user's choice to the listener given to init.
 * Note edits and spinner choices from the embedded selection view flow into the ViewModel, which
 * recomputes validity. The binding receives both the ViewModel and this fragment as host, so click
 * handlers in the layout reach onClickSave and onClickCancel. The variant name passed in the
 * arguments tells the view which reasons to list.
 */
package com.lorlebex.pixometer.ui.acceptancereason.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorlebex.pixometer.customization.AcceptanceReasonsSource;
import com.lorlebex.pixometer.databinding.FragmentAcceptanceReasonSelectionBinding;
import com.lorlebex.pixometer.ui.acceptancereason.viewmodels.AcceptanceReasonViewModel;

public class AcceptanceReasonSelectionFragment extends DialogFragment implements TextWatcher, AcceptanceReasonSelectionView.OnReasonSelectedListener
{
    public static final String ARG_KEY_VARIANT_NAME = "ARG_VARIANT_NAME";
    private AcceptanceReasonViewModel viewModel;
    private FragmentAcceptanceReasonSelectionBinding binding;
    private OnAcceptanceReasonSelected listener;

    public void init(final OnAcceptanceReasonSelected listener)
    {
        this.listener = listener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState)
    {
        this.binding = FragmentAcceptanceReasonSelectionBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        // Scoped to this fragment, so the chosen reason and note survive configuration changes
        // while the dialog is open.
        this.viewModel = new ViewModelProvider(this).get(AcceptanceReasonViewModel.class);

        binding.setViewModel(this.viewModel);

        binding.setHost(this);
        binding.acceptanceReasonSelectionView.addTextChangedListener(this);
        binding.acceptanceReasonSelectionView.setOnReasonSelectedListener(this);
        // Without arguments the view's variant name stays null, and its reason loader adds no
        // reasons for a null variant.
        if (getArguments() != null)
        {
            binding.acceptanceReasonSelectionView.setVariantName(getArguments().getString(ARG_KEY_VARIANT_NAME));
        }
    }

    @Override
    public void onDestroyView()
    {
        // Detaches this fragment from the note field as the view goes away, so later edits no
        // longer reach the ViewModel.
        binding.acceptanceReasonSelectionView.removeTextChangedListener(this);
        super.onDestroyView();
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {
        // not needed
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {
        // not needed
    }

    @Override
    public void afterTextChanged(final Editable s)
    {
        // Each note edit updates the ViewModel, which recomputes isInputValid.
        viewModel.setUserNote(s.toString());
    }

    @Override
    public void onReasonSelected(final AcceptanceReasonsSource.AcceptanceReason reason)
    {
        // The typed note is kept only when the new reason needs one; otherwise the note becomes
        // null, and a null reason (the placeholder) also gives a null note and invalid input.
        String note = null;
        if (reason != null && reason.isNoteRequired())
        {
            note = binding.acceptanceReasonSelectionView.getNote();
        }
        viewModel.setReason(reason, note);
    }

    public void onClickSave(View view)
    {
        if (listener != null)
        {
            // Without a listener nothing is reported, but the dialog still closes below.
            viewModel.resetNoteIfNeeded();
            listener.onAcceptanceReasonSelected(viewModel.getAcceptanceReason(), viewModel.getUserNote());
        }
        dismiss();
    }

    public void onClickCancel(View view)
    {
        dismiss();
    }

    /**
     * Receives the chosen reason and note on Save; an empty note arrives as null.
     */
    public interface OnAcceptanceReasonSelected
    {
        void onAcceptanceReasonSelected(AcceptanceReasonsSource.AcceptanceReason acceptanceReason, String userNote);
    }
}
