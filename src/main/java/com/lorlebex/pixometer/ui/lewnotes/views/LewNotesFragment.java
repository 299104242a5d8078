/*
 * Shows a note editor for the item named by the "url" argument, backed by a ViewModel that holds
 * the note options, the input type and the length limit. onViewCreated binds the layout and
 * subscribes two observable callbacks, so the free-text field follows the ViewModel's input type
 * and byte limit. The two option handlers open a ListDialogFragment and write the picked item back
 * to the ViewModel. The first lists all notes, and the second lists the sub-notes of the chosen
 * primary note. Saving starts from the toolbar menu, validates first, and closes the activity only
 * after the ViewModel reports success.
 */
package com.lorlebex.pixometer.ui.lewnotes.views;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModelProvider;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.FragmentLewNotesBinding;
import com.lorlebex.pixometer.models.LewNote;
import com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel;
import com.lorlebex.pixometer.ui.listdialog.views.ListDialogFragment;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.utils.ByteLengthFilter;
import com.lorlebex.pixometer.utils.DialogUtils;

import java.util.List;

public class LewNotesFragment extends BaseFragment {

    private LewNotesFragmentViewModel viewModel;
    private FragmentLewNotesBinding binding;

    /**
     * Mirrors the ViewModel's input type onto the free-text field; for the hide value the keyboard
     * is closed before the type is applied.
     */
    private final Observable.OnPropertyChangedCallback inputTypeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            int inputType = ((ObservableInt) observable).get();
            if (inputType == LewNote.INPUT_TYPE_HIDE) {
                DialogUtils.closeKeyboard(binding.getRoot());
            }
            binding.fragmentNotesEtFreeText.setInputType(inputType);
        }
    };

    /**
     * setFilters replaces the whole filter array, so each change of the limit swaps in one new
     * byte-length filter instead of stacking filters.
     */
    private final Observable.OnPropertyChangedCallback noteLengthCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            int maxLength = ((ObservableInt) observable).get();
            binding.fragmentNotesEtFreeText.setFilters(new InputFilter[] { new ByteLengthFilter(maxLength) });
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setTitleAndBackButton(getString(R.string.notes), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is not invoked, so the save action would never
        // appear.
        setHasOptionsMenu(true);
        binding = FragmentLewNotesBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The ViewModel is scoped to the fragment and outlives its view, so it may already hold
        // state when the view is recreated.
        viewModel = new ViewModelProvider(this).get(LewNotesFragmentViewModel.class);

        Bundle bundle = getArguments();
        // With no arguments the method returns before any callback or binding variable is set,
        // which leaves the layout without its ViewModel.
        if (bundle == null) {
            return;
        }
        String url = bundle.getString("url");

        if (!TextUtils.isEmpty(url)) {
            viewModel.init(DatabaseManager.instance(), url);
        }

        // Removing before adding keeps one registration per callback even when onViewCreated runs
        // again against the same ViewModel.
        viewModel.textInputType.removeOnPropertyChangedCallback(inputTypeCallback);
        viewModel.textInputType.addOnPropertyChangedCallback(inputTypeCallback);
        viewModel.noteMaxLength.removeOnPropertyChangedCallback(noteLengthCallback);
        viewModel.noteMaxLength.addOnPropertyChangedCallback(noteLengthCallback);

        binding.setHost(this);
        binding.setViewModel(viewModel);
        // Giving the binding the view's lifecycle owner lets LiveData in the layout update only
        // while this view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    @SuppressWarnings("unused")
    public void onClickOptionPrimary(View view) {
        ListDialogFragment<LewNote> listDialogFragment = new ListDialogFragment<>();
        listDialogFragment.setListItems(viewModel.getAllNotes());
        // The ViewModel is written only when the picked note differs by equals from the current
        // primary choice, so picking the same note again changes nothing.
        listDialogFragment.setItemSelectedListener((i1, s, item) -> {
            if (!item.equals(viewModel.getSelectedPrimaryOption())) {
                viewModel.setSelectedPrimaryNoteOption(item);
            }
        });
        listDialogFragment.show(getParentFragmentManager(), null);
    }

    @SuppressWarnings("unused")
    public void onClickOptionSecondary(View view) {
        ListDialogFragment<LewNote> listDialogFragment = new ListDialogFragment<>();
        LewNote lewNote = viewModel.getSelectedPrimaryOption();

        // When there is no primary choice, or the choice has no sub-note list, no dialog is shown.
        if (lewNote == null) {
            return;
        }

        List<LewNote> subNotes = lewNote.getSubNotes();
        if (subNotes == null) {
            return;
        }

        listDialogFragment.setListItems(subNotes);
        listDialogFragment.setItemSelectedListener((i1, s, item) -> {
            if (!item.equals(viewModel.getSelectedSecondaryOption())) {
                viewModel.setSelectedSecondaryNoteOption(item);
            }
        });

        listDialogFragment.show(getParentFragmentManager(), null);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        MenuItem item = menu.findItem(R.id.action_save);
        item.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            onSaveClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the keyboard, then stops with a snack bar when the input is incomplete. Otherwise the
     * save callback either finishes the activity or shows an error and leaves the user on this
     * screen.
     */
    private void onSaveClicked() {
        DialogUtils.closeKeyboard(binding.getRoot());
        if (!viewModel.isInputValid()) {
            DialogUtils.showSnackBar(binding.getRoot(), R.string.incomplete_input);
            return;
        }

        viewModel.save((success, result) -> {
            if (success) {
                activity.finish();
            } else {
                DialogUtils.showSnackBar(binding.getRoot(), R.string.error_save_failed);
            }
        });
    }
}
