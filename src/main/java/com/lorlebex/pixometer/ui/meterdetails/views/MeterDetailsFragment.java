/*
 * Shows or edits one meter that arrives as a string in the host activity's intent bundle, and
 * decides for each section (digits, details, notes) whether it is editable, read-only or hidden.
 * onCreateView parses the bundle and starts the view model's init. The init callback applies the
 * modes and calls initUI, which wires validation error display and builds the note-type spinner.
 * The save menu item is visible only as the view model's shouldShowSaveButton says. Saving goes
 * straight to the view model for new meters, and otherwise through one or two confirmation
 * dialogs; onDestroyView detaches the callbacks that initUI registered.
 */
package com.lorlebex.pixometer.ui.meterdetails.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.MeterNotesSource;
import com.lorlebex.pixometer.databinding.FragmentMeterDetailsBinding;
import com.lorlebex.pixometer.methods.MeterDetailsMethod;
import com.lorlebex.pixometer.ui.meterdetails.viewmodels.MeterDetailsViewModel;
import com.lorlebex.pixometer.ui.views.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MeterDetailsFragment extends BaseFragment {
  private static final String TAG = "MeterDetailsFragment";
  public static final int REQUEST_CODE = 1000;
  // the meter to show or edit, serialized as string; required
  public static final String ARG_METER = "METER_MODEL";
  // if this argument is unset or EDIT the integer and fractionDigits are editable
  public static final String ARG_DIGITS_MODE = "MODE_DIGITS";
  // controls whether the meter details (including the meter ID) are editable, shown or hidden
  public static final String ARG_DETAILS_MODE = "MODE_DETAILS";
  // if this argument is set to anything but EDIT you can't edit the notes
  public static final String ARG_NOTES_MODE = "MODE_NOTES";
  // if this argument is set, the Meter Notes Dropdown will be filtered
  public static final String ARG_NOTES_IDS = "NOTES_IDS";
  // result extra holding the meter, set when saving a new meter is skipped
  public static final String EXTRA_METER = "EXTRA_METER";

  /**
   * Root of the binding, cached so the getView override returns it.
   */
  private View view;
  private MeterDetailsViewModel meterDetailsViewModel;
  private FragmentMeterDetailsBinding fragmentMeterDetailsBinding;
  /**
   * The three error handlers stay null until initUI runs, so onDestroyView checks each one before
   * removing it.
   */
  private OnPropertyChangedErrorHandlingCallback meterIdHandler;
  private OnPropertyChangedErrorHandlingCallback integerDigitsHandler;
  private OnPropertyChangedErrorHandlingCallback fractionDigitsHandler;
  /**
   * Null until onCreateOptionsMenu runs, so every place that toggles visibility checks it first.
   */
  private MenuItem saveButton;

  /**
   * The layout reads these flags through setView(this). Their defaults are editable and visible,
   * so a mode argument that is missing leaves its section fully editable.
   */
  public final ObservableBoolean detailsEditable = new ObservableBoolean(true);
  public final ObservableBoolean meterIdEditable = new ObservableBoolean(true);
  public final ObservableBoolean digitsEditable = new ObservableBoolean(true);
  public final ObservableBoolean notesEditable = new ObservableBoolean(true);
  public final ObservableInt detailsVisibility = new ObservableInt(View.VISIBLE);
  public final ObservableInt digitsVisibility = new ObservableInt(View.VISIBLE);
  public final ObservableInt notesVisibility = new ObservableInt(View.VISIBLE);
  public final ObservableInt notesTypeSpinnerVisibility = new ObservableInt(View.VISIBLE);

  /**
   * Passed to every updateMeter call. Success or a skipped new-meter save finishes the host
   * activity, while an error leaves the screen open for another try.
   */
  private final MeterDetailsViewModel.MeterDetailsViewModelListener viewModelListener = new MeterDetailsViewModel.MeterDetailsViewModelListener() {
    @Override
    public void onNewMeterSaveSkipped(MeterModel meter) {
      Intent intent = new Intent();
      // The meter is written with toString, the same string form that onCreateView reads back from
      // ARG_METER with MeterModel.fromString.
      intent.putExtra(EXTRA_METER, meter.toString());
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }

    @Override
    public void onDataSaveSuccess() {
      activity.finish();
    }

    @Override
    public void onDataSaveError() {
      Toast.makeText(activity, R.string.saving_failed, Toast.LENGTH_LONG).show();
    }
  };

  /**
   * Registered on both areAllValuesValid and didValuesChange, so a change to either one
   * re-evaluates save visibility.
   */
  private final Observable.OnPropertyChangedCallback saveButtonCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      if (saveButton != null) {
        saveButton.setVisible(meterDetailsViewModel.shouldShowSaveButton());
      }
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The title defaults to edit; the init callback switches it to the show title once all three
    // sections turn out read-only.
    activity.setTitleAndBackButton(getString(R.string.building_meter_action_edit_meter), true);
    // Without this, onCreateOptionsMenu is not called and the save item never appears.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    fragmentMeterDetailsBinding = FragmentMeterDetailsBinding.inflate(inflater);
    fragmentMeterDetailsBinding.setView(this);
    fragmentMeterDetailsBinding.setLifecycleOwner(this);

    view = fragmentMeterDetailsBinding.getRoot();

    // Scoped to this fragment, so the view model lives as long as the fragment and not the
    // activity.
    meterDetailsViewModel = new ViewModelProvider(this).get(MeterDetailsViewModel.class);

    try {
      // Arguments come from the activity intent's "BUNDLE" extra, not from fragment arguments.
      Bundle bundle = activity.getIntent().getBundleExtra("BUNDLE");
      if (bundle == null) {
        // Thrown only to reach the catch below, which finishes the activity.
        throw new NullPointerException("BUNDLE must be given!");
      }

      String meterArg = bundle.getString(ARG_METER);
      if (TextUtils.isEmpty(meterArg)) {
        throw new NullPointerException("Meter should not be null");
      }

      MeterModel meter = MeterModel.fromString(meterArg);

      DatabaseManager dm = DatabaseManager.instance();

      // Modes and the UI are applied only after init reports success; a failed init closes the
      // screen instead.
      meterDetailsViewModel.init(dm, meter, (success) -> {
        if (!success) {
          activity.finish();
          return;
        }
        if (bundle.containsKey(ARG_DIGITS_MODE)) {
          // If the key is present but its value is neither EDIT nor HIDE (null included), the
          // digits are shown read-only.
          MeterDetailsMethod.MeterDetailsMode digitsMode = (MeterDetailsMethod.MeterDetailsMode) bundle.getSerializable(ARG_DIGITS_MODE);
          digitsEditable.set(digitsMode == MeterDetailsMethod.MeterDetailsMode.EDIT);
          digitsVisibility.set((digitsMode == MeterDetailsMethod.MeterDetailsMode.HIDE) ? View.GONE : View.VISIBLE);
        }
        if (bundle.containsKey(ARG_DETAILS_MODE)) {
          MeterDetailsMethod.MeterDetailsMode detailsMode = (MeterDetailsMethod.MeterDetailsMode) bundle
              .getSerializable(ARG_DETAILS_MODE);
          detailsEditable.set(detailsMode == MeterDetailsMethod.MeterDetailsMode.EDIT);
          // The meter ID follows the details mode here, but initUI may still lock it for some
          // meters.
          meterIdEditable.set(detailsMode == MeterDetailsMethod.MeterDetailsMode.EDIT);
          detailsVisibility.set((detailsMode == MeterDetailsMethod.MeterDetailsMode.HIDE) ? View.GONE : View.VISIBLE);
        }
        if (bundle.containsKey(ARG_NOTES_MODE)) {
          MeterDetailsMethod.MeterDetailsMode notesMode = (MeterDetailsMethod.MeterDetailsMode) bundle
              .getSerializable(ARG_NOTES_MODE);
          notesEditable.set(notesMode == MeterDetailsMethod.MeterDetailsMode.EDIT);
          notesVisibility.set((notesMode == MeterDetailsMethod.MeterDetailsMode.HIDE) ? View.GONE : View.VISIBLE);
          notesTypeSpinnerVisibility
              .set((notesMode == MeterDetailsMethod.MeterDetailsMode.HIDE) ? View.GONE : View.VISIBLE);
        }

        // Example: notes in SHOW mode, digits in HIDE mode and details in SHOW mode give three
        // false flags, so the title switches to the show title.
        if (!notesEditable.get() && !digitsEditable.get() && !detailsEditable.get()) {
          activity.setTitle(R.string.building_meter_action_show_meter);
        }

        // A null list, when ARG_NOTES_IDS is absent, makes initUI offer every known note.
        initUI(bundle.getStringArrayList(ARG_NOTES_IDS));
      });

      fragmentMeterDetailsBinding.setViewModel(meterDetailsViewModel);
    } catch (Exception e) {
      // Reached for a missing bundle or meter string, or for any exception thrown by fromString or
      // by the init call itself.
      e.printStackTrace();
      activity.finish();
    }

    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_save, menu);
    saveButton = menu.findItem(R.id.action_save);
    // Sets the first visibility; later changes come from saveButtonCallback and from the spinner
    // listener.
    saveButton.setVisible(meterDetailsViewModel.shouldShowSaveButton());
  }

  public void initUI(List<String> meterNotesIds) {
    // For such meters the ID stays locked even when the details mode is EDIT.
    if (meterDetailsViewModel.isMeDaEnabledMeter()) {
      meterIdEditable.set(false);
    }

    // Each handler turns one validity flag into an error message on its input layout.
    integerDigitsHandler = new OnPropertyChangedErrorHandlingCallback(getContext(), R.string.error_message_input_must_be_in_range, fragmentMeterDetailsBinding.tilIntegerDigits);
    meterDetailsViewModel.meterIntegerDigitsValid.addOnPropertyChangedCallback(integerDigitsHandler);

    fractionDigitsHandler = new OnPropertyChangedErrorHandlingCallback(getContext(), R.string.error_message_input_must_be_in_range, fragmentMeterDetailsBinding.tilFractionDigits);
    meterDetailsViewModel.meterFractionDigitsValid.addOnPropertyChangedCallback(fractionDigitsHandler);

    meterIdHandler = new OnPropertyChangedErrorHandlingCallback(getContext(), R.string.error_invalidInput, fragmentMeterDetailsBinding.tilMeterId);
    meterDetailsViewModel.meterIdValid.addOnPropertyChangedCallback(meterIdHandler);

    meterDetailsViewModel.areAllValuesValid.addOnPropertyChangedCallback(saveButtonCallback);
    meterDetailsViewModel.didValuesChange.addOnPropertyChangedCallback(saveButtonCallback);

    // The two lists are kept parallel: spinner position i shows noteDescriptions[i] and stores
    // noteTypes[i].
    List<String> noteTypes = new ArrayList<>();
    List<String> noteDescriptions = new ArrayList<>();

    // the freetext option should always be there
    noteTypes.add(0, null);
    // A null id at position 0 stands for free text.
    noteDescriptions.add(getString(R.string.free_text));

    // if the actual notePreset is unknown it will appear in the spinner
    if (meterDetailsViewModel.isNoteTypeUnknown()) {
      // Example: a stored id "X" that matches no preset gives the spinner [free text, X,
      // presets…], with the raw id used as its own label.
      noteTypes.add(1, meterDetailsViewModel.meterDataObservable.getMeterNoteId());
      noteDescriptions.add(meterDetailsViewModel.meterDataObservable.getMeterNoteId());
    }

    // without a filter list, all meter notes are offered
    if (meterNotesIds == null) {
      // The order of the offered notes follows the iteration order of the map's key set.
      meterNotesIds = new ArrayList<>(meterDetailsViewModel.getMeterNotes().keySet());
    }

    if (meterNotesIds.isEmpty()) {
      // if there are no meterNotePresets at all or the filtered list is empty
      notesTypeSpinnerVisibility.set(View.GONE);
    } else {
      for (String noteId : meterNotesIds) {
        MeterNotesSource.MeterNote meterNote = (MeterNotesSource.MeterNote) meterDetailsViewModel.getMeterNotes().get(noteId);
        // Filter ids with no matching preset are dropped from both lists together, which keeps
        // them aligned.
        if (meterNote != null) {
          noteTypes.add(noteId);
          noteDescriptions.add(meterNote.getTitle());
        }
      }

      ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_item, noteDescriptions);
      adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      fragmentMeterDetailsBinding.noteTypeSpinner.setAdapter(adapter);

      // A null note id matches the free-text entry and selects position 0.
      if (noteTypes.contains(meterDetailsViewModel.meterDataObservable.getMeterNoteId())) {
        int selectedIndex = noteTypes.indexOf(meterDetailsViewModel.meterDataObservable.getMeterNoteId());
        fragmentMeterDetailsBinding.noteTypeSpinner.setSelection(selectedIndex, true);
      }

      fragmentMeterDetailsBinding.noteTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
          // Guards against positions outside noteTypes before indexing.
          if (position >= 0 && position < noteTypes.size()) {
            meterDetailsViewModel.meterDataObservable.setMeterNoteId(noteTypes.get(position));
          }
          if (saveButton != null) {
            // Changing the note may not fire either of the two flags watched by
            // saveButtonCallback, so visibility is recomputed here.
            saveButton.setVisible(meterDetailsViewModel.shouldShowSaveButton());
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
      });
    }
  }

  @Override
  public void onDestroyView() {
    // All of these callbacks were added in initUI; removing them stops the longer-lived view model
    // from holding this fragment.
    if (meterDetailsViewModel != null) {
      if (meterIdHandler != null) {
        meterDetailsViewModel.meterIdValid.removeOnPropertyChangedCallback(meterIdHandler);
        meterIdHandler = null;
      }

      if (integerDigitsHandler != null) {
        meterDetailsViewModel.meterIntegerDigitsValid.removeOnPropertyChangedCallback(integerDigitsHandler);
        integerDigitsHandler = null;
      }

      if (fractionDigitsHandler != null) {
        meterDetailsViewModel.meterFractionDigitsValid.removeOnPropertyChangedCallback(fractionDigitsHandler);
        fractionDigitsHandler = null;
      }

      meterDetailsViewModel.areAllValuesValid.removeOnPropertyChangedCallback(saveButtonCallback);
      meterDetailsViewModel.didValuesChange.removeOnPropertyChangedCallback(saveButtonCallback);
    }
    super.onDestroyView();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_save) {
      // New meters are saved at once, with no confirmation dialogs.
      if (meterDetailsViewModel.isNewMeter()) {
        meterDetailsViewModel.updateMeter(viewModelListener);
      } else {
        showSaveChangesDialog();
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void showSaveChangesDialog() {
    new AlertDialog.Builder(activity)
        .setTitle(R.string.data_changed)
        .setMessage(R.string.save_updated_data)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.ok, (dialog, which) -> {
          // An unchanged ID is saved directly. A changed ID asks whether the physical meter was
          // replaced or the data was only corrected.
          if (meterDetailsViewModel.isMeterIdUnchanged()) {
            meterDetailsViewModel.updateMeter(viewModelListener);
          } else {
            showMeterReplacementDialog();
          }
        })
        .setCancelable(false)
        .show();
  }

  /**
   * Opened only when the positive button of showSaveChangesDialog finds the meter ID changed.
   * Replacement (the negative button) sets the replaced flag to true and correction sets it to
   * false; both then save.
   */
  private void showMeterReplacementDialog() {
    // if the ID of the Meter didn't change
    new AlertDialog.Builder(activity)
        .setTitle(R.string.dialog_title_meter_replacement)
        .setMessage(R.string.dialog_message_meter_replacement)
        .setNegativeButton(R.string.dialog_action_replacement, (dialog, which) -> {
          meterDetailsViewModel.setMeterWasReplaced(true);
          meterDetailsViewModel.updateMeter(viewModelListener);
        }).setPositiveButton(R.string.dialog_action_correction, (dialog, which) -> {
          meterDetailsViewModel.setMeterWasReplaced(false);
          meterDetailsViewModel.updateMeter(viewModelListener);
        }).setCancelable(false)
        .show();
  }

  // set the InputField to a Colored Error Style + ErrorMessage OR to normal Style if valid
  private static class OnPropertyChangedErrorHandlingCallback extends Observable.OnPropertyChangedCallback {
    /**
     * Resolved once at construction, so the context is not held afterwards.
     */
    private final String errorMessage;
    private final TextInputLayout textInputLayout;

    OnPropertyChangedErrorHandlingCallback(Context context, int errorMessageId, TextInputLayout textInputLayout) {
      this.errorMessage = context.getString(errorMessageId);
      this.textInputLayout = textInputLayout;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      // Only boolean validity flags are handled; other senders are ignored.
      if (sender instanceof ObservableBoolean) {
        if (((ObservableBoolean) sender).get()) {
          // Clearing with null removes both the message and the error styling.
          textInputLayout.setError(null);
        } else {
          textInputLayout.setError(errorMessage);
          // The error style is applied again each time an error is set.
          textInputLayout.setErrorTextAppearance(R.style.error_appearance);
        }
      }
    }
  }

  public String getNoteHint() {
    // The hint is empty when notes are read-only, since an "optional" hint only makes sense while
    // editing.
    return (notesEditable.get()) ? getString(R.string.text_optional) : "";
  }

  @Override
  public View getView() {
    return view;
  }
}
