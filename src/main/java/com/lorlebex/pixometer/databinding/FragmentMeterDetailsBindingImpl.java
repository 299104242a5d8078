/*
 * Binds the meter details screen's widgets to two sources: observable fields and a note hint on
 * the MeterDetailsFragment, and the text properties of the MeterDetailsViewModel's
 * MeterDataObservable. The variable setters and the observable callbacks only set bits in
 * mDirtyFlags and schedule a rebind. executeBindings then takes and clears those bits, re-reads
 * only the sources whose bits are set, re-registers observers, and pushes the values into text,
 * enabled state, visibility, hint and length limits. The six inverse listeners run the other way,
 * copying typed text back into the MeterDataObservable. mDirtyFlags is the shared state, and every
 * read or write of it happens inside synchronized(this).
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorlebex.pixometer.ui.meterdetails.viewmodels.MeterDetailsViewModel;
import com.lorlebex.pixometer.ui.meterdetails.views.MeterDetailsFragment;

/**
 * Each observed source owns one bit of mDirtyFlags, per the flag table at the end of the class;
 * every test in executeBindings also includes bit 17 (0x20000), so a full invalidation refreshes
 * everything.
 */
public class FragmentMeterDetailsBindingImpl extends FragmentMeterDetailsBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No views are mapped by id alone, so this is also null for mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCustomerFirstnameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs from the text watcher attached in executeBindings when the first-name field's text
        // changes.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.meterDataObservable.customerFirstName
            String text = TextViewBindingAdapter.getTextString(etCustomerFirstname);
            // mViewModel is read once into a local, so the null check and the write below use the
            // same instance even if setViewModel runs in between.
            MeterDetailsViewModel viewModel = mViewModel;
            // If no view model or MeterDataObservable is set yet, the typed text stays only in the
            // widget and nothing is stored.
            if (viewModel != null) {
                MeterDetailsViewModel.MeterDataObservable viewModelMeterDataObservable = viewModel.meterDataObservable;
                if (viewModelMeterDataObservable != null) {
                    viewModelMeterDataObservable.setCustomerFirstName(text);
                }
            }
        }
    };
    /**
     * Same pattern as the first-name listener, writing the last-name field's text.
     */
    private InverseBindingListener etCustomerLastnameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.meterDataObservable.customerLastName
            String text = TextViewBindingAdapter.getTextString(etCustomerLastname);
            MeterDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MeterDetailsViewModel.MeterDataObservable viewModelMeterDataObservable = viewModel.meterDataObservable;
                if (viewModelMeterDataObservable != null) {
                    viewModelMeterDataObservable.setCustomerLastName(text);
                }
            }
        }
    };
    /**
     * Same pattern, writing the note field's text; the spinner beside it has no inverse listener
     * here.
     */
    private InverseBindingListener etDeviceLocationNoteandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.meterDataObservable.meterNote
            String text = TextViewBindingAdapter.getTextString(etDeviceLocationNote);
            MeterDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MeterDetailsViewModel.MeterDataObservable viewModelMeterDataObservable = viewModel.meterDataObservable;
                if (viewModelMeterDataObservable != null) {
                    viewModelMeterDataObservable.setMeterNote(text);
                }
            }
        }
    };
    /**
     * Same pattern for the fraction-digits field; the text goes to the setter as a String, with no
     * parsing at this point.
     */
    private InverseBindingListener etFractionDigitsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.meterDataObservable.meterFractionDigits
            String text = TextViewBindingAdapter.getTextString(etFractionDigits);
            MeterDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MeterDetailsViewModel.MeterDataObservable viewModelMeterDataObservable = viewModel.meterDataObservable;
                if (viewModelMeterDataObservable != null) {
                    viewModelMeterDataObservable.setMeterFractionDigits(text);
                }
            }
        }
    };
    /**
     * Same pattern for the integer-digits field, also passed as a raw String.
     */
    private InverseBindingListener etIntegerDigitsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.meterDataObservable.meterIntegerDigits
            String text = TextViewBindingAdapter.getTextString(etIntegerDigits);
            MeterDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MeterDetailsViewModel.MeterDataObservable viewModelMeterDataObservable = viewModel.meterDataObservable;
                if (viewModelMeterDataObservable != null) {
                    viewModelMeterDataObservable.setMeterIntegerDigits(text);
                }
            }
        }
    };
    /**
     * Same pattern for the meter id field; the length limit on this field is set in
     * executeBindings from viewModel.meterIdMaxLength.
     */
    private InverseBindingListener etMeterIdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.meterDataObservable.meterId
            String text = TextViewBindingAdapter.getTextString(etMeterId);
            MeterDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MeterDetailsViewModel.MeterDataObservable viewModelMeterDataObservable = viewModel.meterDataObservable;
                if (viewModelMeterDataObservable != null) {
                    viewModelMeterDataObservable.setMeterId(text);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills an array of 16 slots, indices 0 through 15,
     * one per bound view. The private constructor then picks views out of that array by index.
     */
    public FragmentMeterDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root ScrollView, which is kept here. Indices 1 to 15 go to the superclass
     * fields.
     */
    private FragmentMeterDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observer slots; it matches localFieldId values 0 through 8 used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 9
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.Spinner) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        // Each bound view's tag is cleared once the mapping is done.
        this.etCustomerFirstname.setTag(null);
        this.etCustomerLastname.setTag(null);
        this.etDeviceLocationNote.setTag(null);
        this.etFractionDigits.setTag(null);
        this.etIntegerDigits.setTag(null);
        this.etMeterId.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.noteTypeSpinner.setTag(null);
        this.tilCustomerFirstname.setTag(null);
        this.tilCustomerLastname.setTag(null);
        this.tilFractionDigits.setTag(null);
        this.tilIntegerDigits.setTag(null);
        this.tilMeterId.setTag(null);
        this.tvMeterDetails.setTag(null);
        this.tvMeterDigits.setTag(null);
        this.tvMeterNotes.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Must come last so the first bind pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced by bit 17 alone. Every
                // mask in executeBindings contains 0x20000, so this one bit makes each read and
                // each widget update run.
                mDirtyFlags = 0x20000L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked; the result is true from construction until the
        // first pass clears them, and again after any setter or observed change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An id of 36 routes to setView and 37 to setViewModel. Any other id returns false so the
        // caller can tell this layout has no such variable. An argument of the wrong type fails
        // the cast with ClassCastException, while null passes through.
        boolean variableSet = true;
        if (36 == variableId) {
            setView((com.lorlebex.pixometer.ui.meterdetails.views.MeterDetailsFragment) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.lorlebex.pixometer.ui.meterdetails.viewmodels.MeterDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(com.lorlebex.pixometer.ui.meterdetails.views.MeterDetailsFragment View) {
        // Setting bit 9 (0x200) matches every fragment-side mask, such as 0x20201 or 0x20300. A
        // new fragment therefore re-reads all its observables and the note hint, and moves the
        // observer registrations to the new fields.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding itself that the view variable changed.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.lorlebex.pixometer.ui.meterdetails.viewmodels.MeterDetailsViewModel ViewModel) {
        // Bit 10 (0x400) drives the whole view-model block: the max length and counter,
        // re-registration of meterDataObservable, and all six text reads, because each text mask
        // includes 0x400.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. A true
        // result means the change affects this binding; false means it is ignored. Slots outside 0
        // to 8 fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewDigitsEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewDigitsVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelMeterDataObservable((com.lorlebex.pixometer.ui.meterdetails.viewmodels.MeterDetailsViewModel.MeterDataObservable) object, fieldId);
            case 3 :
                return onChangeViewDetailsEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewDetailsVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewNotesTypeSpinnerVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewMeterIdEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewNotesVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewNotesEditable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * For the single-value ObservableBoolean and ObservableInt fields, only fieldId 0 (the
     * whole-object change id) is acted on.
     */
    private boolean onChangeViewDigitsEditable(androidx.databinding.ObservableBoolean ViewDigitsEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewDigitsVisibility(androidx.databinding.ObservableInt ViewDigitsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each property notification from the MeterDataObservable to its own bit. For example, id
     * 19 sets 0x4000, which in executeBindings matches only mask 0x24404, so only the note text is
     * re-read and rewritten. Id 0 sets bit 2 (0x4), which matches all six text masks. Unlisted ids
     * are ignored.
     */
    private boolean onChangeViewModelMeterDataObservable(com.lorlebex.pixometer.ui.meterdetails.viewmodels.MeterDetailsViewModel.MeterDataObservable ViewModelMeterDataObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewDetailsEditable(androidx.databinding.ObservableBoolean ViewDetailsEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewDetailsVisibility(androidx.databinding.ObservableInt ViewDetailsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewNotesTypeSpinnerVisibility(androidx.databinding.ObservableInt ViewNotesTypeSpinnerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewMeterIdEditable(androidx.databinding.ObservableBoolean ViewMeterIdEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewNotesVisibility(androidx.databinding.ObservableInt ViewNotesVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewNotesEditable(androidx.databinding.ObservableBoolean ViewNotesEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock before any work. A change that lands
        // during the rest of this pass sets fresh bits and schedules another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals so the whole pass works against one fragment and
        // one view model.
        MeterDetailsFragment view = mView;
        MeterDetailsViewModel viewModel = mViewModel;
        // Defaults used when the fragment or one of its fields is null: false disables the
        // widgets, and 0 equals View.VISIBLE, so those widgets stay visible.
        boolean viewDigitsEditableGet = false;
        int viewDigitsVisibilityGet = 0;
        boolean viewDetailsEditableGet = false;
        String viewNoteHint = null;
        int viewDetailsVisibilityGet = 0;
        int viewNotesTypeSpinnerVisibilityGet = 0;
        boolean viewMeterIdEditableGet = false;
        int viewNotesVisibilityGet = 0;
        boolean viewNotesEditableGet = false;
        int viewModelMeterIdMaxLength = 0;
        boolean viewModelIsMeterIdCounterEnabled = false;
        String viewModelMeterDataObservableMeterFractionDigits = null;
        String viewModelMeterDataObservableMeterId = null;
        String viewModelMeterDataObservableCustomerFirstName = null;
        String viewModelMeterDataObservableMeterIntegerDigits = null;
        String viewModelMeterDataObservableMeterNote = null;
        String viewModelMeterDataObservableCustomerLastName = null;

        // 0x203fb covers bits 0, 1, 3 through 9, and 17, which are all the fragment-side sources.
        if ((dirtyFlags & 0x203fbL) != 0) {

            if ((dirtyFlags & 0x20201L) != 0) {
                ObservableBoolean viewDigitsEditable = null;
                if (view != null) {
                    // read view.digitsEditable
                    viewDigitsEditable = view.digitsEditable;
                }
                // Called even when the field is null: it moves slot 0's listener to the current
                // object or drops it, so later changes arrive through onFieldChange case 0.
                updateRegistration(0, viewDigitsEditable);

                if (viewDigitsEditable != null) {
                    // read view.digitsEditable.get()
                    viewDigitsEditableGet = viewDigitsEditable.get();
                }
            }
            if ((dirtyFlags & 0x20202L) != 0) {
                ObservableInt viewDigitsVisibility = null;
                if (view != null) {
                    // read view.digitsVisibility
                    viewDigitsVisibility = view.digitsVisibility;
                }
                updateRegistration(1, viewDigitsVisibility);

                if (viewDigitsVisibility != null) {
                    // read view.digitsVisibility.get()
                    viewDigitsVisibilityGet = viewDigitsVisibility.get();
                }
            }
            if ((dirtyFlags & 0x20208L) != 0) {
                ObservableBoolean viewDetailsEditable = null;
                if (view != null) {
                    // read view.detailsEditable
                    viewDetailsEditable = view.detailsEditable;
                }
                updateRegistration(3, viewDetailsEditable);

                if (viewDetailsEditable != null) {
                    // read view.detailsEditable.get()
                    viewDetailsEditableGet = viewDetailsEditable.get();
                }
            }
            // The note hint is a plain method call with no observer, so it refreshes only on bit 9
            // (setView) or bit 17 (invalidateAll).
            if ((dirtyFlags & 0x20200L) != 0) {
                if (view != null) {
                    // read view.getNoteHint()
                    viewNoteHint = view.getNoteHint();
                }
            }
            if ((dirtyFlags & 0x20210L) != 0) {
                ObservableInt viewDetailsVisibility = null;
                if (view != null) {
                    // read view.detailsVisibility
                    viewDetailsVisibility = view.detailsVisibility;
                }
                updateRegistration(4, viewDetailsVisibility);

                if (viewDetailsVisibility != null) {
                    // read view.detailsVisibility.get()
                    viewDetailsVisibilityGet = viewDetailsVisibility.get();
                }
            }
            if ((dirtyFlags & 0x20220L) != 0) {
                ObservableInt viewNotesTypeSpinnerVisibility = null;
                if (view != null) {
                    // read view.notesTypeSpinnerVisibility
                    viewNotesTypeSpinnerVisibility = view.notesTypeSpinnerVisibility;
                }
                updateRegistration(5, viewNotesTypeSpinnerVisibility);

                if (viewNotesTypeSpinnerVisibility != null) {
                    // read view.notesTypeSpinnerVisibility.get()
                    viewNotesTypeSpinnerVisibilityGet = viewNotesTypeSpinnerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x20240L) != 0) {
                ObservableBoolean viewMeterIdEditable = null;
                if (view != null) {
                    // read view.meterIdEditable
                    viewMeterIdEditable = view.meterIdEditable;
                }
                updateRegistration(6, viewMeterIdEditable);

                if (viewMeterIdEditable != null) {
                    // read view.meterIdEditable.get()
                    viewMeterIdEditableGet = viewMeterIdEditable.get();
                }
            }
            if ((dirtyFlags & 0x20280L) != 0) {
                ObservableInt viewNotesVisibility = null;
                if (view != null) {
                    // read view.notesVisibility
                    viewNotesVisibility = view.notesVisibility;
                }
                updateRegistration(7, viewNotesVisibility);

                if (viewNotesVisibility != null) {
                    // read view.notesVisibility.get()
                    viewNotesVisibilityGet = viewNotesVisibility.get();
                }
            }
            if ((dirtyFlags & 0x20300L) != 0) {
                ObservableBoolean viewNotesEditable = null;
                if (view != null) {
                    // read view.notesEditable
                    viewNotesEditable = view.notesEditable;
                }
                updateRegistration(8, viewNotesEditable);

                if (viewNotesEditable != null) {
                    // read view.notesEditable.get()
                    viewNotesEditableGet = viewNotesEditable.get();
                }
            }
        }
        // 0x3fc04 covers bit 2, bits 10 through 16 and bit 17, which are the view-model sources.
        if ((dirtyFlags & 0x3fc04L) != 0) {

            // The length limit and counter flag are not observed. They refresh only when the view
            // model is replaced or everything is invalidated, and they stay 0 and false when the
            // view model is null.
            if ((dirtyFlags & 0x20400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.meterIdMaxLength
                    viewModelMeterIdMaxLength = viewModel.meterIdMaxLength;
                    // read viewModel.isMeterIdCounterEnabled()
                    viewModelIsMeterIdCounterEnabled = viewModel.isMeterIdCounterEnabled();
                }
            }

            // meterDataObservable is a plain field, re-read and re-registered to slot 2 on every
            // pass through this block, even when only one of its properties changed.
            MeterDetailsViewModel.MeterDataObservable viewModelMeterDataObservable = null;
            if (viewModel != null) {
                // read viewModel.meterDataObservable
                viewModelMeterDataObservable = viewModel.meterDataObservable;
            }
            updateRegistration(2, viewModelMeterDataObservable);

            // When the observable is null, all six strings stay null and the setText calls below
            // receive null.
            if (viewModelMeterDataObservable != null) {
                // 0x30404 is bits 2, 10, 16 and 17. A fraction-digits notification (bit 16)
                // selects only this read; a whole-object or view-model change selects all six.
                if ((dirtyFlags & 0x30404L) != 0) {
                    // read viewModel.meterDataObservable.meterFractionDigits
                    viewModelMeterDataObservableMeterFractionDigits = viewModelMeterDataObservable.getMeterFractionDigits();
                }
                if ((dirtyFlags & 0x20c04L) != 0) {
                    // read viewModel.meterDataObservable.meterId
                    viewModelMeterDataObservableMeterId = viewModelMeterDataObservable.getMeterId();
                }
                if ((dirtyFlags & 0x21404L) != 0) {
                    // read viewModel.meterDataObservable.customerFirstName
                    viewModelMeterDataObservableCustomerFirstName = viewModelMeterDataObservable.getCustomerFirstName();
                }
                if ((dirtyFlags & 0x28404L) != 0) {
                    // read viewModel.meterDataObservable.meterIntegerDigits
                    viewModelMeterDataObservableMeterIntegerDigits = viewModelMeterDataObservable.getMeterIntegerDigits();
                }
                if ((dirtyFlags & 0x24404L) != 0) {
                    // read viewModel.meterDataObservable.meterNote
                    viewModelMeterDataObservableMeterNote = viewModelMeterDataObservable.getMeterNote();
                }
                if ((dirtyFlags & 0x22404L) != 0) {
                    // read viewModel.meterDataObservable.customerLastName
                    viewModelMeterDataObservableCustomerLastName = viewModelMeterDataObservable.getCustomerLastName();
                }
            }
        }

            // TextViewBindingAdapter.setText skips the update when the new text equals what the
            // field shows. Without that skip, a value written back by an inverse listener would
            // re-notify here and rewrite the text the user is typing.
            if ((dirtyFlags & 0x21404L) != 0) {
                TextViewBindingAdapter.setText(this.etCustomerFirstname, viewModelMeterDataObservableCustomerFirstName);
            }
            // The text watchers are attached only on a full invalidation. Each listener reads
            // mViewModel at change time, so replacing the view model does not need the watchers
            // attached again.
            if ((dirtyFlags & 0x20000L) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.etCustomerFirstname, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCustomerFirstnameandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etCustomerLastname, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCustomerLastnameandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etDeviceLocationNote, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etDeviceLocationNoteandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etFractionDigits, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etFractionDigitsandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etIntegerDigits, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etIntegerDigitsandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etMeterId, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etMeterIdandroidTextAttrChanged);
            }
            if ((dirtyFlags & 0x22404L) != 0) {
                TextViewBindingAdapter.setText(this.etCustomerLastname, viewModelMeterDataObservableCustomerLastName);
            }
            // One notesEditable value enables or disables the note field, the note type spinner
            // and the notes label together.
            if ((dirtyFlags & 0x20300L) != 0) {
                this.etDeviceLocationNote.setEnabled(viewNotesEditableGet);
                this.noteTypeSpinner.setEnabled(viewNotesEditableGet);
                this.tvMeterNotes.setEnabled(viewNotesEditableGet);
            }
            // The hint is applied only on bits 9 or 17, matching when it was read.
            if ((dirtyFlags & 0x20200L) != 0) {
                this.etDeviceLocationNote.setHint(viewNoteHint);
            }
            if ((dirtyFlags & 0x24404L) != 0) {
                TextViewBindingAdapter.setText(this.etDeviceLocationNote, viewModelMeterDataObservableMeterNote);
            }
            // notesVisibility applies to the note field and its label; the spinner has its own
            // visibility below.
            if ((dirtyFlags & 0x20280L) != 0) {
                this.etDeviceLocationNote.setVisibility(viewNotesVisibilityGet);
                this.tvMeterNotes.setVisibility(viewNotesVisibilityGet);
            }
            // digitsEditable enables the two digit fields and the digits label; their wrapping
            // layouts' visibility is handled separately.
            if ((dirtyFlags & 0x20201L) != 0) {
                this.etFractionDigits.setEnabled(viewDigitsEditableGet);
                this.etIntegerDigits.setEnabled(viewDigitsEditableGet);
                this.tvMeterDigits.setEnabled(viewDigitsEditableGet);
            }
            if ((dirtyFlags & 0x30404L) != 0) {
                TextViewBindingAdapter.setText(this.etFractionDigits, viewModelMeterDataObservableMeterFractionDigits);
            }
            if ((dirtyFlags & 0x28404L) != 0) {
                TextViewBindingAdapter.setText(this.etIntegerDigits, viewModelMeterDataObservableMeterIntegerDigits);
            }
            // The same maxLength value limits input on the meter id field and sets the counter's
            // maximum on its layout, so the two stay in step.
            if ((dirtyFlags & 0x20400L) != 0) {
                TextViewBindingAdapter.setMaxLength(this.etMeterId, viewModelMeterIdMaxLength);
                this.tilMeterId.setCounterEnabled(viewModelIsMeterIdCounterEnabled);
                this.tilMeterId.setCounterMaxLength(viewModelMeterIdMaxLength);
            }
            if ((dirtyFlags & 0x20c04L) != 0) {
                TextViewBindingAdapter.setText(this.etMeterId, viewModelMeterDataObservableMeterId);
            }
            // The spinner's visibility follows only notesTypeSpinnerVisibility, not
            // notesVisibility.
            if ((dirtyFlags & 0x20220L) != 0) {
                this.noteTypeSpinner.setVisibility(viewNotesTypeSpinnerVisibilityGet);
            }
            // detailsEditable enables the name layouts and the details label, but not the meter id
            // layout, whose enabled state comes from meterIdEditable further down.
            if ((dirtyFlags & 0x20208L) != 0) {
                this.tilCustomerFirstname.setEnabled(viewDetailsEditableGet);
                this.tilCustomerLastname.setEnabled(viewDetailsEditableGet);
                this.tvMeterDetails.setEnabled(viewDetailsEditableGet);
            }
            // detailsVisibility also hides or shows the meter id layout, so that layout's
            // visibility and enabled state come from different fragment fields.
            if ((dirtyFlags & 0x20210L) != 0) {
                this.tilCustomerFirstname.setVisibility(viewDetailsVisibilityGet);
                this.tilCustomerLastname.setVisibility(viewDetailsVisibilityGet);
                this.tilMeterId.setVisibility(viewDetailsVisibilityGet);
                this.tvMeterDetails.setVisibility(viewDetailsVisibilityGet);
            }
            // digitsVisibility applies to both digit layouts and the digits label.
            if ((dirtyFlags & 0x20202L) != 0) {
                this.tilFractionDigits.setVisibility(viewDigitsVisibilityGet);
                this.tilIntegerDigits.setVisibility(viewDigitsVisibilityGet);
                this.tvMeterDigits.setVisibility(viewDigitsVisibilityGet);
            }
            // Slot 6 alone controls whether the meter id layout is enabled.
            if ((dirtyFlags & 0x20240L) != 0) {
                this.tilMeterId.setEnabled(viewMeterIdEditableGet);
            }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): view.digitsEditable
        flag 1 (0x2L): view.digitsVisibility
        flag 2 (0x4L): viewModel.meterDataObservable
        flag 3 (0x8L): view.detailsEditable
        flag 4 (0x10L): view.detailsVisibility
        flag 5 (0x20L): view.notesTypeSpinnerVisibility
        flag 6 (0x40L): view.meterIdEditable
        flag 7 (0x80L): view.notesVisibility
        flag 8 (0x100L): view.notesEditable
        flag 9 (0x200L): view
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): viewModel.meterDataObservable.meterId
        flag 12 (0x1000L): viewModel.meterDataObservable.customerFirstName
        flag 13 (0x2000L): viewModel.meterDataObservable.customerLastName
        flag 14 (0x4000L): viewModel.meterDataObservable.meterNote
        flag 15 (0x8000L): viewModel.meterDataObservable.meterIntegerDigits
        flag 16 (0x10000L): viewModel.meterDataObservable.meterFractionDigits
        flag 17 (0x20000L): invalidate all
    flag mapping end*/
}
