/*
 * Holds the state of a form that attaches a note to a reading request: a primary option, an
 * optional secondary option and free text. init registers a permanent observer on the note types.
 * Each emitted list replaces allNotes and reloads the reading request by URL, and that request's
 * custom data restores any earlier selection and text. Changing an option resets the dependent
 * choices, so the secondary picker and the note constraints (input type, byte limit, pattern)
 * follow the current selection. ViewModelObservable exposes bindable texts and filters note text
 * against those constraints. save writes the choice back, stores the request and asks for
 * synchronization, and onCleared detaches the observer.
 */
package com.lorlebex.pixometer.ui.lewnotes.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.BR;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.LewNoteTypesSource;
import com.lorlebex.pixometer.models.LewNote;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class LewNotesFragmentViewModel extends AndroidViewModel {

    private static final String TAG = LewNotesFragmentViewModel.class.getSimpleName();



    //region LewNotesOperationListener

    public interface LewNotesOperationListener {
        /**
         * Every call in this class passes null for customData.
         */
        void onOperationFinished(boolean success, @Nullable Bundle customData);
    }

    //endregion


    private DatabaseUI database;
    private String readingRequestUrl;
    /**
     * Set only by a successful loadReadingRequest; save refuses to run while either field is null.
     */
    private ReadingRequestModel readingRequestModel;
    private MiaReadingRequestCustomData readingRequestCustomData;
    private LewNoteTypesSource notesTypesSource;

    /**
     * Null means any text is accepted; resetNote sets it from the selected option.
     */
    private Pattern notePattern;
    /**
     * Writes are guarded by synchronizing on the list itself; getAllNotes hands out this same live
     * list.
     */
    private final List<LewNote> allNotes = new ArrayList<>();
    private LewNote selectedPrimaryOption;
    private LewNote selectedSecondaryOption;
    public final ObservableInt textInputType = new ObservableInt(InputType.TYPE_CLASS_TEXT);
    /**
     * The limit is counted in UTF-8 bytes, not characters; MAX_VALUE means no limit.
     */
    public final ObservableInt noteMaxLength = new ObservableInt(Integer.MAX_VALUE);

    public ViewModelObservable vmObservable = new ViewModelObservable();
    /**
     * Kept in a field so onCleared can pass the same reference to removeObserver that init
     * registered.
     */
    private Observer<List<LewNote>> listObserver = this::observeList;


    public LewNotesFragmentViewModel(@NonNull Application application) {
        super(application);

    }


    /**
     * Must run before anything else, since the observer callback reads database and
     * readingRequestUrl.
     */
    public void init(DatabaseUI database, String readingRequestUrl) {
        this.readingRequestUrl = readingRequestUrl;
        this.database = database;

        notesTypesSource = new LewNoteTypesSource(database, getApplication());
        notesTypesSource.getLewNoteTypes().observeForever(listObserver);
    }


    /**
     * Each emission rebuilds allNotes and then re-resolves the stored selection against it. A null
     * list leaves allNotes empty and keeps the current selection.
     */
    private void observeList(List<LewNote> lewNotes) {
        synchronized (allNotes) {
            allNotes.clear();
            if (lewNotes == null) return;

            allNotes.addAll(lewNotes);

            if (TextUtils.isEmpty(readingRequestUrl)) {
                Log.e(TAG, "readingRequestUrl was null or empty");
                return;
            }

            loadReadingRequest(readingRequestUrl);
        }
    }


    public LewNote getSelectedPrimaryOption() {
        return selectedPrimaryOption;
    }

    public LewNote getSelectedSecondaryOption() {
        return selectedSecondaryOption;
    }

    /**
     * A missing request or custom data that cannot be parsed resets everything. Otherwise the
     * stored primary id is looked up in allNotes, and only when it resolves are the secondary
     * option and note text restored.
     */
    private void loadReadingRequest(String readingRequestUrl) {
        database.getReadingRequestForURL(readingRequestUrl, data -> {

            if (data == null) {
                resetAll();
                Log.e(TAG, "database returned null for reading request with url " + readingRequestUrl);
                return;
            }

            readingRequestModel = data;
            final MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(readingRequestModel);
            if (customData == null) {
                resetAll();
                Log.e(TAG, "cannot create custom data for reading request with url " + readingRequestUrl);
                return;
            }

            readingRequestCustomData = customData;

            final String primaryOptionId = customData.getLewNotePrimaryOptionId();
            if (TextUtils.isEmpty(primaryOptionId)) {
                setSelectedPrimaryNoteOption(null);

            } else {
                setSelectedPrimaryNoteOption(getPrimaryOptionById(primaryOptionId));
                if (selectedPrimaryOption != null) {

                    // Order matters: setting the primary clears the secondary and the text, and
                    // setting the secondary applies its constraints. Only after that does the
                    // stored text pass through setNoteText's filter. Text longer than the restored
                    // option's byte limit is therefore dropped and the field stays empty.
                    final String secondaryOptionId = customData.getLewNoteSecondaryOptionId();
                    setSelectedSecondaryNoteOption(selectedPrimaryOption.getSubNoteById(secondaryOptionId));
                    vmObservable.setNoteText(customData.getLewNoteText());

                }
            }

        });
    }


    /**
     * The primary is cleared first, so the secondary reset hides the secondary picker and
     * resetNote hides the text input.
     */
    private void resetAll() {
        resetPrimaryOption();
        resetSecondaryOption();
        resetNote();
    }

    private void resetPrimaryOption() {
        selectedPrimaryOption = null;
        vmObservable.setPrimaryOptionText(getString(R.string.please_select));
    }

    private void resetSecondaryOption() {
        selectedSecondaryOption = null;
        vmObservable.setSecondaryOptionText(getString(R.string.please_select));

        if (selectedPrimaryOption == null || !hasSecondaryOptions()) {
            vmObservable.showSecondaryOption.set(false);

        } else {
            vmObservable.showSecondaryOption.set(true);
        }


    }

    private void resetNote() {
        vmObservable.setNoteText("");

        if (selectedPrimaryOption == null) {
            textInputType.set(LewNote.INPUT_TYPE_HIDE);
            noteMaxLength.set(Integer.MAX_VALUE);
            notePattern = null;
            return;
        }


        // Constraints come from the most specific choice. With a primary limit of 20 bytes and a
        // chosen secondary limit of 10, the limit is 10.
        if (selectedSecondaryOption == null) {
            textInputType.set(selectedPrimaryOption.getInputType());
            noteMaxLength.set(selectedPrimaryOption.getContentLengthInBytes());
            notePattern = selectedPrimaryOption.getContentSyntax();

        } else {
            textInputType.set(selectedSecondaryOption.getInputType());
            noteMaxLength.set(selectedSecondaryOption.getContentLengthInBytes());
            notePattern = selectedSecondaryOption.getContentSyntax();
        }

    }


    /**
     * Linear search; on duplicate ids the first match wins, and null is returned when nothing
     * matches.
     */
    private LewNote getPrimaryOptionById(String optionId) {
        for (LewNote o: allNotes) {
            if (o.getId().equals(optionId)) {
                return o;
            }
        }

        return null;
    }


    /**
     * Valid requires a primary, a secondary whenever the primary offers them, and non-empty text
     * unless the input is hidden.
     */
    public boolean isInputValid() {

        if (selectedPrimaryOption == null) {
            return false;
        }

        if (hasSecondaryOptions() && selectedSecondaryOption == null) {
            return false;
        }

        // With input type INPUT_TYPE_HIDE, an empty note is valid.
        if (textInputType.get() == LewNote.INPUT_TYPE_HIDE) {
            return true;

        } else {
            return !vmObservable.noteText.isEmpty();
        }

    }


    /**
     * Does not call isInputValid itself. It writes the current selection and text into the custom
     * data and replaces the stored JSON before updating the database.
     */
    public void save(LewNotesOperationListener operationListener) {
        if (readingRequestModel == null || readingRequestCustomData == null) {
            Log.e(TAG, "error saving data. reading request and/or custom data was null");
            triggerLewOperationListener(operationListener, false, null);
            return;
        }

        readingRequestCustomData.addLewNote(selectedPrimaryOption, selectedSecondaryOption, vmObservable.getNoteText());
        readingRequestModel.setCustomData(readingRequestCustomData.toJsonElement());
        readingRequestModel.setChangedHash(null);

        DatabaseManager.instance().updateReadingRequests(Collections.singletonList(readingRequestModel), success -> {
            // A null or non-Boolean result counts as failure. Synchronization is requested
            // whatever the outcome.
            triggerLewOperationListener(operationListener, success instanceof Boolean && success, null);

            SynchronizationHelper.requestSynchronization(getApplication());
        });

    }


    private void triggerLewOperationListener(LewNotesOperationListener operationListener, boolean success, @Nullable
                                                                                                            Bundle customData) {
        if (operationListener != null) {
            operationListener.onOperationFinished(success, customData);
        }

    }





    public List<LewNote> getAllNotes() {
        return allNotes;
    }

    /**
     * Even reselecting the same option clears the secondary choice and the note text.
     */
    public void setSelectedPrimaryNoteOption(LewNote selectedOption) {
        selectedPrimaryOption = selectedOption;
        if (selectedOption == null) {
            resetPrimaryOption();

        } else {
            vmObservable.setPrimaryOptionText(selectedOption.getTitle());
        }

        resetSecondaryOption();
        resetNote();

    }


    /**
     * resetNote clears the text and applies this option's constraints, or the primary's when null.
     */
    public void setSelectedSecondaryNoteOption(LewNote selectedOption) {
        selectedSecondaryOption = selectedOption;
        if (selectedOption == null) {
            vmObservable.setSecondaryOptionText(getString(R.string.please_select));

        } else {
            vmObservable.setSecondaryOptionText(selectedOption.getTitle());
        }

        resetNote();

    }



    private boolean hasSecondaryOptions() {
        // False when no primary is selected.
        return selectedPrimaryOption == null ? false : selectedPrimaryOption.hasSecondaryOptions();
    }


    private String getString(int resId) {
        return getApplication().getResources().getString(resId);
    }






    /**
     * Detaches listObserver from the source it was registered on in init.
     */
    @Override
    protected void onCleared() {
        if (notesTypesSource != null) {
            if (notesTypesSource.getLewNoteTypes() != null) {
                notesTypesSource.getLewNoteTypes().removeObserver(listObserver);
            }
            notesTypesSource = null;
        }

        super.onCleared();
    }




    /**
     * Non-static inner class, so setNoteText can read the outer notePattern and noteMaxLength.
     */
    public class ViewModelObservable extends BaseObservable {

        private String primaryOptionText = "";
        private String secondaryOptionText = "";
        private String noteText = "";

        public final ObservableBoolean showSecondaryOption = new ObservableBoolean(false);


        @Bindable
        public String getPrimaryOptionText() {
            return primaryOptionText;
        }

        public void setPrimaryOptionText(String text) {
            if (!primaryOptionText.equals(text)) {
                primaryOptionText = text;
                // generated binding id of primaryOptionText
                notifyPropertyChanged(BR.primaryOptionText);
            }
        }

        @Bindable
        public String getSecondaryOptionText() {
            return secondaryOptionText;
        }

        public void setSecondaryOptionText(String text) {
            if (!secondaryOptionText.equals(text)) {
                secondaryOptionText = text;
                // generated binding id of secondaryOptionText
                notifyPropertyChanged(BR.secondaryOptionText);
            }
        }

        @Bindable
        public String getNoteText() {
            return noteText;
        }

        /**
         * Rejected text keeps the old value but still notifies, so a bound field is pushed back to
         * the stored text. The pattern must match the whole string. With a 4-byte limit, "äbc" (4
         * bytes) is accepted and "äbcd" (5 bytes) is not.
         */
        public void setNoteText(String text) {
            if (!noteText.equals(text)) {
                if (notePattern == null || notePattern.matcher(text).matches()) {
                    if (text.getBytes(StandardCharsets.UTF_8).length <= noteMaxLength.get()) {
                        noteText = text;
                    }
                }

                // generated binding id of noteText
                notifyPropertyChanged(BR.noteText);
            }

        }


    }

}
