/*
 * Keeps the four text fields and the email input layout of the edit-account screen in step with
 * EditAccountViewModel and routes the two buttons to EditAccountFragment. Setting a variable, or a
 * property change on the view model's vmObservable, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and touches only the
 * views whose masks match. Text typed by the user flows back through the four
 * InverseBindingListener fields into the observable's setters, making the fields two-way. Bit 0x80
 * stands for a full refresh and appears in every mask.
 */
package com.lorlebex.pixometer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.password.viewmodels.EditAccountViewModel;
import com.lorlebex.pixometer.ui.password.views.EditAccountFragment;

public class FragmentEditAccountBindingImpl extends FragmentEditAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tilOldPassword, 8);
        sViewsWithIds.put(R.id.tilNewPassword, 9);
        sViewsWithIds.put(R.id.tilNewPasswordRepeat, 10);
    }

    /**
     * The root ScrollView in slot 0; kept only so its tag can be cleared.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Reused across rebinds; setValue repoints it at the current fragment rather than a new
     * listener being built each time.
     */
    @Nullable
    private OnClickListenerImpl mViewOnEditClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewOnCancelClickedAndroidViewViewOnClickListener;
    /**
     * Runs when etEmail's text changes: reads the text and writes it to vmObservable.setEmail.
     * With no view model or no observable the edit stays only in the view.
     */
    private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textEmail = TextViewBindingAdapter.getTextString(etEmail);
            EditAccountViewModel viewModel = mViewModel;
            boolean viewModelIsNotNull = (viewModel != null);
            if (viewModelIsNotNull) {
                EditAccountViewModel.ViewModelObservable vmObservable = viewModel.vmObservable;
                boolean vmObservableIsNotNull = (vmObservable != null);
                if (vmObservableIsNotNull) {
                    vmObservable.setEmail(textEmail);
                }
            }
        }
    };
    private InverseBindingListener etNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textNewPassword = TextViewBindingAdapter.getTextString(etNewPassword);
            EditAccountViewModel viewModel = mViewModel;
            boolean viewModelIsNotNull = (viewModel != null);
            if (viewModelIsNotNull) {
                EditAccountViewModel.ViewModelObservable vmObservable = viewModel.vmObservable;
                boolean vmObservableIsNotNull = (vmObservable != null);
                if (vmObservableIsNotNull) {
                    vmObservable.setNewPassword(textNewPassword);
                }
            }
        }
    };
    private InverseBindingListener etNewPasswordRepeatandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textNewPasswordRepeat = TextViewBindingAdapter.getTextString(etNewPasswordRepeat);
            EditAccountViewModel viewModel = mViewModel;
            boolean viewModelIsNotNull = (viewModel != null);
            if (viewModelIsNotNull) {
                EditAccountViewModel.ViewModelObservable vmObservable = viewModel.vmObservable;
                boolean vmObservableIsNotNull = (vmObservable != null);
                if (vmObservableIsNotNull) {
                    vmObservable.setNewPasswordRepeat(textNewPasswordRepeat);
                }
            }
        }
    };
    private InverseBindingListener etOldPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textOldPassword = TextViewBindingAdapter.getTextString(etOldPassword);
            EditAccountViewModel viewModel = mViewModel;
            boolean viewModelIsNotNull = (viewModel != null);
            if (viewModelIsNotNull) {
                EditAccountViewModel.ViewModelObservable vmObservable = viewModel.vmObservable;
                boolean vmObservableIsNotNull = (vmObservable != null);
                if (vmObservableIsNotNull) {
                    vmObservable.setOldPassword(textOldPassword);
                }
            }
        }
    };
    /**
     * Bit flags for pending work: 0x1 observable swapped or all its properties changed, 0x2 view,
     * 0x4 view model, 0x8 email, 0x10 old password, 0x20 new password, 0x40 repeated password,
     * 0x80 full refresh. It starts at -1 so a binding counts as pending before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentEditAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The inflated hierarchy is scanned into 11 slots, indices 0 to 10, using the id map above
        // and the binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentEditAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because vmObservable is the only object this binding
        // registers for change callbacks.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            );
        // Clearing the binding tags after mapping leaves the views' tags free for other use;
        // tilOldPassword and the other id-found layouts carry no such tag.
        this.btnAbort.setTag(null);
        this.btnEdit.setTag(null);
        this.etEmail.setTag(null);
        this.etNewPassword.setTag(null);
        this.etNewPasswordRepeat.setTag(null);
        this.etOldPassword.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tilEmail.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which attaches the text watchers and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 is in every mask, so any bits it overwrites would
                // be covered anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 36 and 37 are the variable ids this layout declares for the fragment and the view model;
        // false tells the caller that no other variable exists here.
        boolean variableSet = true;
        if (36 == variableId) {
            setView((com.lorlebex.pixometer.ui.password.views.EditAccountFragment) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.lorlebex.pixometer.ui.password.viewmodels.EditAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable EditAccountFragment View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 36 changed, then queues a rebind to
        // apply the new click targets.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setViewModel(@Nullable EditAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the vmObservable registered during executeBindings; this binding
        // watches no other object.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVmObservable((com.lorlebex.pixometer.ui.password.viewmodels.EditAccountViewModel.ViewModelObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVmObservable(com.lorlebex.pixometer.ui.password.viewmodels.EditAccountViewModel.ViewModelObservable ViewModelVmObservable, int fieldId) {
        // Field id 0 sets 0x1, which is in every text mask, so that notification reloads all four
        // texts; each other id sets one bit. For example, id 22 sets 0x20, matching mask 0xa5, so
        // only the new-password field is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown property ids are ignored and produce no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVmObservableNewPassword = null;
        java.lang.String viewModelVmObservableEmail = null;
        com.lorlebex.pixometer.ui.password.views.EditAccountFragment view = mView;
        java.lang.String viewModelVmObservableNewPasswordRepeat = null;
        int viewModelIsEmailViewVisibleViewGoneViewVisible = 0;
        com.lorlebex.pixometer.ui.password.viewmodels.EditAccountViewModel viewModel = mViewModel;
        java.lang.String viewModelVmObservableOldPassword = null;
        boolean viewModelIsEmailViewEnabled = false;
        boolean viewModelIsEmailViewVisible = false;
        com.lorlebex.pixometer.ui.password.viewmodels.EditAccountViewModel.ViewModelObservable viewModelVmObservable = null;
        OnClickListenerImpl viewOnEditClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewOnCancelClickedAndroidViewViewOnClickListener = null;

        // 0x82 means the fragment changed or a full refresh; with a null fragment both locals stay
        // null and the buttons lose their listeners.
        if ((dirtyFlags & 0x82L) != 0) {
                if (view != null) {
                    // read view::onEditClicked
                    if (mViewOnEditClickedAndroidViewViewOnClickListener == null) {
                        mViewOnEditClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewOnEditClickedAndroidViewViewOnClickListener = mViewOnEditClickedAndroidViewViewOnClickListener.setValue(view);
                    // read view::onCancelClicked
                    if (mViewOnCancelClickedAndroidViewViewOnClickListener == null) {
                        mViewOnCancelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewOnCancelClickedAndroidViewViewOnClickListener = mViewOnCancelClickedAndroidViewViewOnClickListener.setValue(view);
                }
        }
        // 0xfd is every bit except 0x2, so any view-model-side change rereads vmObservable.
        if ((dirtyFlags & 0xfdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.vmObservable
                    viewModelVmObservable = viewModel.vmObservable;
                }
                // Moves the change subscription to the current observable, or drops it when there
                // is none, so notifications from an old observable no longer reach this binding.
                updateRegistration(0, viewModelVmObservable);


                // 0xa5 covers full refresh, new view model, swapped observable and the
                // new-password property; a null observable leaves the text null.
                if ((dirtyFlags & 0xa5L) != 0) {
                    if (viewModelVmObservable != null) {
                        // read viewModel.vmObservable.newPassword
                        viewModelVmObservableNewPassword = viewModelVmObservable.getNewPassword();
                    }
                }
                if ((dirtyFlags & 0xc5L) != 0) {
                    if (viewModelVmObservable != null) {
                        // read viewModel.vmObservable.newPasswordRepeat
                        viewModelVmObservableNewPasswordRepeat = viewModelVmObservable.getNewPasswordRepeat();
                    }
                }
                if ((dirtyFlags & 0x95L) != 0) {
                    if (viewModelVmObservable != null) {
                        // read viewModel.vmObservable.oldPassword
                        viewModelVmObservableOldPassword = viewModelVmObservable.getOldPassword();
                    }
                }
                if ((dirtyFlags & 0x8dL) != 0) {
                    if (viewModelVmObservable != null) {
                        // read viewModel.vmObservable.email
                        viewModelVmObservableEmail = viewModelVmObservable.getEmail();
                    }
                }
            // With no view model both flags stay false, so the email layout ends up disabled and
            // gone.
            if ((dirtyFlags & 0x84L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isEmailViewVisible
                            viewModelIsEmailViewVisible = viewModel.isEmailViewVisible;
                            // read viewModel.isEmailViewEnabled
                            viewModelIsEmailViewEnabled = viewModel.isEmailViewEnabled;
                        }
                    if((dirtyFlags & 0x84L) != 0) {
                        if(viewModelIsEmailViewVisible) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                if((dirtyFlags & 0x84L) != 0) {
                    // false gives GONE rather than INVISIBLE, so the hidden email layout takes no
                    // space in the scroll view.
                    viewModelIsEmailViewVisibleViewGoneViewVisible = ((viewModelIsEmailViewVisible) ? (View.VISIBLE) : (View.GONE));
                }
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.btnAbort.setOnClickListener(viewOnCancelClickedAndroidViewViewOnClickListener);
            this.btnEdit.setOnClickListener(viewOnEditClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x8dL) != 0) {

            TextViewBindingAdapter.setText(this.etEmail, viewModelVmObservableEmail);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Watchers are attached only on a full refresh, which the constructor triggers once;
            // later passes leave them in place.
            TextViewBindingAdapter.setTextWatcher(this.etEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etNewPasswordRepeat, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordRepeatandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etOldPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etOldPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xa5L) != 0) {

            // The adapter skips setting text whose contents already match, so writing back a value
            // the user just typed does not reset the cursor or fire the listener again.
            TextViewBindingAdapter.setText(this.etNewPassword, viewModelVmObservableNewPassword);
        }
        if ((dirtyFlags & 0xc5L) != 0) {

            TextViewBindingAdapter.setText(this.etNewPasswordRepeat, viewModelVmObservableNewPasswordRepeat);
        }
        if ((dirtyFlags & 0x95L) != 0) {

            TextViewBindingAdapter.setText(this.etOldPassword, viewModelVmObservableOldPassword);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Enabled state and visibility are both applied to the surrounding input layout, not
            // to etEmail itself.
            this.tilEmail.setEnabled(viewModelIsEmailViewEnabled);
            this.tilEmail.setVisibility(viewModelIsEmailViewVisibleViewGoneViewVisible);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorlebex.pixometer.ui.password.views.EditAccountFragment value;
        public OnClickListenerImpl setValue(com.lorlebex.pixometer.ui.password.views.EditAccountFragment value) {
            this.value = value;
            // Returning null for a null fragment means the button gets no listener at all, so
            // onClick never runs with a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's edit handler; btnEdit is the only view
            // given this listener.
            this.value.onEditClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorlebex.pixometer.ui.password.views.EditAccountFragment value;
        public OnClickListenerImpl1 setValue(com.lorlebex.pixometer.ui.password.views.EditAccountFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the fragment's cancel handler; attached to btnAbort.
            this.value.onCancelClicked(arg0); 
        }
    }
}
