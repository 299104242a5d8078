/*
 * Keeps the notes layout in step with a LewNotesFragmentViewModel and a LewNotesFragment host,
 * using a bit mask of dirty flags. Setters and observable callbacks only set bits and request a
 * rebind. executeBindings later snapshots and clears the mask, reads the view model once, and
 * pushes text, visibility and click listeners only to the views whose inputs changed. Edits to the
 * free-text field and the two option labels flow the other way, through three
 * InverseBindingListener fields that write into the view model's vmObservable. Observable
 * registrations are renewed inside executeBindings, so a replaced view model or vmObservable is
 * tracked only after the next pass.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentLewNotesBindingImpl extends FragmentLewNotesBinding {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone; all
     * seven views come from mapBindings by their position in the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This is the TextInputLayout that wraps the free-text field; executeBindings shows or hides
     * it as a whole according to textInputType.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    // click listeners, created lazily and reused
    private OnClickListenerImpl mHostOnClickOptionPrimaryAndroidViewViewOnClickListener;
    /**
     * The primary listener is attached to both fragmentNotesIvPrimaryHandle and
     * fragmentNotesTvPrimary, and this secondary one to the secondary handle and label, so a tap
     * on the image or on its label calls the same host method.
     */
    private OnClickListenerImpl1 mHostOnClickOptionSecondaryAndroidViewViewOnClickListener;
    /**
     * Fires whenever the free-text field's text changes, once setTextWatcher has installed it on a
     * full rebind. It copies the view's current text into vmObservable.setNoteText.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener fragmentNotesEtFreeTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.vmObservable.noteText
            //         is viewModel.vmObservable.setNoteText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentNotesEtFreeText);
            // localize variables for thread safety
            // viewModel
            com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel hostViewModel = mViewModel;
            // viewModel != null
            boolean hostViewModelJavaLangObjectNull = false;
            // viewModel.vmObservable
            com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel.ViewModelObservable hostViewModelVmObservable = null;
            // viewModel.vmObservable != null
            boolean hostViewModelVmObservableJavaLangObjectNull = false;



            // Both null checks are needed because the callback can fire before setViewModel or
            // while the view model has no vmObservable; in those cases the typed text is simply
            // not stored.
            hostViewModelJavaLangObjectNull = (hostViewModel) != (null);
            if (hostViewModelJavaLangObjectNull) {


                hostViewModelVmObservable = hostViewModel.vmObservable;

                hostViewModelVmObservableJavaLangObjectNull = (hostViewModelVmObservable) != (null);
                if (hostViewModelVmObservableJavaLangObjectNull) {




                    hostViewModelVmObservable.setNoteText(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same write-back for fragmentNotesTvPrimary: any text change on that label is pushed
     * to setPrimaryOptionText, again only when viewModel and vmObservable are both non-null.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener fragmentNotesTvPrimaryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.vmObservable.primaryOptionText
            //         is viewModel.vmObservable.setPrimaryOptionText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentNotesTvPrimary);
            // localize variables for thread safety
            // viewModel
            com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel hostViewModel = mViewModel;
            // viewModel != null
            boolean hostViewModelJavaLangObjectNull = false;
            // viewModel.vmObservable
            com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel.ViewModelObservable hostViewModelVmObservable = null;
            // viewModel.vmObservable != null
            boolean hostViewModelVmObservableJavaLangObjectNull = false;



            hostViewModelJavaLangObjectNull = (hostViewModel) != (null);
            if (hostViewModelJavaLangObjectNull) {


                hostViewModelVmObservable = hostViewModel.vmObservable;

                hostViewModelVmObservableJavaLangObjectNull = (hostViewModelVmObservable) != (null);
                if (hostViewModelVmObservableJavaLangObjectNull) {




                    hostViewModelVmObservable.setPrimaryOptionText(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same write-back for fragmentNotesTvSecondary, pushing its text to
     * setSecondaryOptionText under the same two null checks.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener fragmentNotesTvSecondaryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.vmObservable.secondaryOptionText
            //         is viewModel.vmObservable.setSecondaryOptionText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentNotesTvSecondary);
            // localize variables for thread safety
            // viewModel
            com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel hostViewModel = mViewModel;
            // viewModel != null
            boolean hostViewModelJavaLangObjectNull = false;
            // viewModel.vmObservable
            com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel.ViewModelObservable hostViewModelVmObservable = null;
            // viewModel.vmObservable != null
            boolean hostViewModelVmObservableJavaLangObjectNull = false;



            hostViewModelJavaLangObjectNull = (hostViewModel) != (null);
            if (hostViewModelJavaLangObjectNull) {


                hostViewModelVmObservable = hostViewModel.vmObservable;

                hostViewModelVmObservableJavaLangObjectNull = (hostViewModelVmObservable) != (null);
                if (hostViewModelVmObservableJavaLangObjectNull) {




                    hostViewModelVmObservable.setSecondaryOptionText(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit meanings are: 0x1 textInputType changed, 0x2 vmObservable replaced or wholly changed,
     * 0x4 showSecondaryOption changed, 0x8 host set, 0x10 viewModel set, 0x20 primaryOptionText,
     * 0x40 secondaryOptionText, 0x80 noteText, and 0x100 full rebind. Higher bits are used only in
     * executeBindings' local copy. The mask starts with every bit set until the constructor's
     * invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns an array of 7 slots, one per bound view, in the index
     * order that the private constructor expects.
     */
    public FragmentLewNotesBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super is the count of observable local fields: 0 textInputType, 1
     * vmObservable, 2 showSecondaryOption. The slots are 0 root, 1 primary label, 2 primary
     * handle, 3 secondary label, 4 secondary handle, 5 TextInputLayout and 6 free-text field.
     */
    private FragmentLewNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings matched on, so these views' plain tag is left
        // empty once they are located.
        this.fragmentNotesEtFreeText.setTag(null);
        this.fragmentNotesIvPrimaryHandle.setTag(null);
        this.fragmentNotesIvSecondaryHandle.setTag(null);
        this.fragmentNotesTvPrimary.setTag(null);
        this.fragmentNotesTvSecondary.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Must run last, after every view field is assigned, because the first pass it schedules
        // touches all of them to install watchers and fill the initial text.
        invalidateAll();
    }

    /**
     * Replaces the mask rather than OR-ing into it, because 0x100 alone matches every mask tested
     * in executeBindings, so any other pending bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters, so a bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a variable id to its typed setter; unknown ids return false and change nothing, and a
     * value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: host
        if (8 == variableId) {
            setHost((com.lorlebex.pixometer.ui.lewnotes.views.LewNotesFragment) variable);
        }
        // 37: viewModel
        else if (37 == variableId) {
            setViewModel((com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The host itself is not observed, so only this setter (bit 0x8) refreshes the click
     * listeners. Replacing the host must go through here, and notifyPropertyChanged(8) also tells
     * listeners on this binding object.
     */
    public void setHost(@Nullable com.lorlebex.pixometer.ui.lewnotes.views.LewNotesFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x10 appears in every view-model mask, so a new view model causes textInputType,
     * vmObservable and all three texts to be re-read on the next pass, with observers
     * re-registered on the new objects.
     */
    public void setViewModel(@Nullable com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Routes callbacks from the observables registered under local field ids 0 to 2 to their
     * handlers; returning true makes the base class request a rebind, while false ignores the
     * event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextInputType((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelVmObservable((com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel.ViewModelObservable) object, fieldId);
            case 2 :
                return onChangeViewModelVmObservableShowSecondaryOption((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Any change of the ObservableInt arrives as field id 0 and sets 0x1, which only the 0x111
     * mask uses, so only the TextInputLayout visibility is recomputed.
     */
    private boolean onChangeViewModelTextInputType(androidx.databinding.ObservableInt ViewModelTextInputType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 means the whole vmObservable changed, and 0x2 reaches all four of its outputs.
     * The other ids name single properties: for example noteText (26) sets 0x80, which only the
     * 0x192 mask contains, so only the free-text field is rewritten. Unknown ids return false and
     * cause no rebind.
     */
    private boolean onChangeViewModelVmObservable(com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel.ViewModelObservable ViewModelVmObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // primaryOptionText
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // secondaryOptionText
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // noteText
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which only the 0x116 mask contains, so only the visibility of the secondary handle
     * and label is redone.
     */
    private boolean onChangeViewModelVmObservableShowSecondaryOption(androidx.databinding.ObservableBoolean ViewModelVmObservableShowSecondaryOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask under the lock, so a change arriving while the views are being
     * updated sets fresh bits for a later pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when viewModel or a nested observable is null:
        // text is null, textInputType is 0 so the input layout stays VISIBLE, and
        // showSecondaryOption is false so the secondary views are GONE.
        int viewModelTextInputTypeViewGONEViewViewGONE = 0;
        int javaLangStringViewModelVmObservableShowSecondaryOption1 = 0;
        boolean viewModelTextInputTypeInt1 = false;
        com.lorlebex.pixometer.ui.lewnotes.views.LewNotesFragment host = mHost;
        com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel viewModel = mViewModel;
        java.lang.String viewModelVmObservableNoteText = null;
        boolean javaLangStringViewModelVmObservableShowSecondaryOption = false;
        androidx.databinding.ObservableBoolean viewModelVmObservableShowSecondaryOption = null;
        int viewModelTextInputType = 0;
        androidx.databinding.ObservableInt viewModelTextInputTypeInt0 = null;
        com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel.ViewModelObservable viewModelVmObservable = null;
        OnClickListenerImpl hostOnClickOptionPrimaryAndroidViewViewOnClickListener = null;
        java.lang.String viewModelVmObservablePrimaryOptionText = null;
        java.lang.String viewModelVmObservableSecondaryOptionText = null;
        OnClickListenerImpl1 hostOnClickOptionSecondaryAndroidViewViewOnClickListener = null;

        // Listeners are rebuilt only when the host was set or on a full rebind. With a null host
        // both locals stay null, and the setOnClickListener calls below then remove click handling
        // from all four views.
        if ((dirtyFlags & 0x108L) != 0) {


                if (host != null) {
                    // read host::onClickOptionPrimary
                    hostOnClickOptionPrimaryAndroidViewViewOnClickListener = (((mHostOnClickOptionPrimaryAndroidViewViewOnClickListener == null) ? (mHostOnClickOptionPrimaryAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickOptionPrimaryAndroidViewViewOnClickListener).setValue(host));
                    // read host::onClickOptionSecondary
                    hostOnClickOptionSecondaryAndroidViewViewOnClickListener = (((mHostOnClickOptionSecondaryAndroidViewViewOnClickListener == null) ? (mHostOnClickOptionSecondaryAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHostOnClickOptionSecondaryAndroidViewViewOnClickListener).setValue(host));
                }
        }
        // 0x1f7 is every bit except 0x8, so a change to the host alone skips every view-model
        // read.
        if ((dirtyFlags & 0x1f7L) != 0) {


            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textInputType
                        viewModelTextInputTypeInt0 = viewModel.textInputType;
                    }
                    // Points local field 0 at the current ObservableInt; passing null when
                    // viewModel is null drops the old registration, so a detached view model no
                    // longer triggers rebinds.
                    updateRegistration(0, viewModelTextInputTypeInt0);


                    if (viewModelTextInputTypeInt0 != null) {
                        // read viewModel.textInputType.get()
                        viewModelTextInputType = viewModelTextInputTypeInt0.get();
                    }
                        // For example, textInputType 3 gives false and VISIBLE, while -1 gives
                        // true and GONE; a missing view model leaves it at 0 and so VISIBLE.
                        viewModelTextInputTypeInt1 = (viewModelTextInputType) == (-1);
                if((dirtyFlags & 0x111L) != 0) {
                    if(viewModelTextInputTypeInt1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.textInputType == -1? View.GONE : View.VISIBLE
                    viewModelTextInputTypeViewGONEViewViewGONE = ((viewModelTextInputTypeInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0x1f6 leaves out 0x1 and 0x8, so vmObservable is fetched again after any change to
            // it, to its properties, to showSecondaryOption, to the view model or on a full
            // rebind.
            if ((dirtyFlags & 0x1f6L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.vmObservable
                        viewModelVmObservable = viewModel.vmObservable;
                    }
                    // Registering under local field 1 makes property notifications from
                    // vmObservable arrive as onFieldChange case 1 carrying the property id.
                    updateRegistration(1, viewModelVmObservable);


                // Each text is read only when its own property bit, 0x2, 0x10 or 0x100 is set;
                // otherwise its local stays null and its setText call below is skipped as well.
                if ((dirtyFlags & 0x152L) != 0) {
                        if (viewModelVmObservable != null) {
                            // read viewModel.vmObservable.secondaryOptionText
                            viewModelVmObservableSecondaryOptionText = viewModelVmObservable.getSecondaryOptionText();
                        }
                }


                if ((dirtyFlags & 0x192L) != 0) {

                        if (viewModelVmObservable != null) {
                            // read viewModel.vmObservable.noteText
                            viewModelVmObservableNoteText = viewModelVmObservable.getNoteText();
                        }
                }


                if ((dirtyFlags & 0x132L) != 0) {

                        if (viewModelVmObservable != null) {
                            // read viewModel.vmObservable.primaryOptionText
                            viewModelVmObservablePrimaryOptionText = viewModelVmObservable.getPrimaryOptionText();
                        }
                }


                if ((dirtyFlags & 0x116L) != 0) {

                        if (viewModelVmObservable != null) {
                            // read viewModel.vmObservable.showSecondaryOption
                            viewModelVmObservableShowSecondaryOption = viewModelVmObservable.showSecondaryOption;
                        }
                        // Registered as local field 2 so that flipping the ObservableBoolean
                        // reaches onFieldChange case 2 directly.
                        updateRegistration(2, viewModelVmObservableShowSecondaryOption);


                        if (viewModelVmObservableShowSecondaryOption != null) {
                            // read viewModel.vmObservable.showSecondaryOption.get()
                            javaLangStringViewModelVmObservableShowSecondaryOption = viewModelVmObservableShowSecondaryOption.get();
                        }
                    if((dirtyFlags & 0x116L) != 0) {
                        if(javaLangStringViewModelVmObservableShowSecondaryOption) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read viewModel.vmObservable.showSecondaryOption ? View.VISIBLE : View.GONE
                        javaLangStringViewModelVmObservableShowSecondaryOption1 = ((javaLangStringViewModelVmObservableShowSecondaryOption) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        if ((dirtyFlags & 0x192L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // a rebind caused by the view's own edit does not reset it or fire the watcher again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentNotesEtFreeText, viewModelVmObservableNoteText);
        }
        // The watchers are installed only on a full rebind, because the three inverse listener
        // fields never change after construction.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentNotesEtFreeText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fragmentNotesEtFreeTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentNotesTvPrimary, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fragmentNotesTvPrimaryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentNotesTvSecondary, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fragmentNotesTvSecondaryandroidTextAttrChanged);
        }
        // Runs under the same mask that built the listeners, so the views never get listeners that
        // were not refreshed in this pass.
        if ((dirtyFlags & 0x108L) != 0) {

            this.fragmentNotesIvPrimaryHandle.setOnClickListener(hostOnClickOptionPrimaryAndroidViewViewOnClickListener);
            this.fragmentNotesIvSecondaryHandle.setOnClickListener(hostOnClickOptionSecondaryAndroidViewViewOnClickListener);
            this.fragmentNotesTvPrimary.setOnClickListener(hostOnClickOptionPrimaryAndroidViewViewOnClickListener);
            this.fragmentNotesTvSecondary.setOnClickListener(hostOnClickOptionSecondaryAndroidViewViewOnClickListener);
        }
        // The secondary handle and label share one visibility: VISIBLE when showSecondaryOption is
        // true, and GONE when it is false or when no view model or vmObservable is bound.
        if ((dirtyFlags & 0x116L) != 0) {

            this.fragmentNotesIvSecondaryHandle.setVisibility(javaLangStringViewModelVmObservableShowSecondaryOption1);
            this.fragmentNotesTvSecondary.setVisibility(javaLangStringViewModelVmObservableShowSecondaryOption1);
        }
        if ((dirtyFlags & 0x132L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentNotesTvPrimary, viewModelVmObservablePrimaryOptionText);
        }
        if ((dirtyFlags & 0x152L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentNotesTvSecondary, viewModelVmObservableSecondaryOptionText);
        }
        // Hides the whole TextInputLayout, including any hint or decoration, rather than only the
        // edit text, when textInputType is -1.
        if ((dirtyFlags & 0x111L) != 0) {

            this.mboundView5.setVisibility(viewModelTextInputTypeViewGONEViewViewGONE);
        }
    }
    /**
     * Forwards clicks to the host's onClickOptionPrimary. setValue returns null for a null host,
     * so a null host yields no listener instead of one with nothing to call.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorlebex.pixometer.ui.lewnotes.views.LewNotesFragment value;
        public OnClickListenerImpl setValue(com.lorlebex.pixometer.ui.lewnotes.views.LewNotesFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOptionPrimary(arg0); 
        }
    }
    /**
     * Works the same way as OnClickListenerImpl but calls the host's onClickOptionSecondary, and
     * is attached to the secondary handle and label.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorlebex.pixometer.ui.lewnotes.views.LewNotesFragment value;
        public OnClickListenerImpl1 setValue(com.lorlebex.pixometer.ui.lewnotes.views.LewNotesFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOptionSecondary(arg0); 
        }
    }
}
