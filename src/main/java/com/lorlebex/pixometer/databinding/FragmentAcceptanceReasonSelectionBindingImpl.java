/*
 * Binds the acceptance reason selection screen. setHost and setViewModel store their variable, set
 * a dirty bit and request a rebind; executeBindings later applies only the parts whose bits are
 * set. The host drives the two click listeners. The view model's isInputValid flag is observed
 * through registration slot 0, so a change to it enables or disables the save button without a new
 * setViewModel call.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;

/**
 * Dirty bits: 0x1 viewModel.isInputValid, 0x2 host, 0x4 viewModel, 0x8 full rebind. Every mask in
 * executeBindings contains 0x8, so invalidateAll refreshes every view.
 */
public class FragmentAcceptanceReasonSelectionBindingImpl extends FragmentAcceptanceReasonSelectionBinding {

    /**
     * The layout has no include tags, so no included bindings are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The selection view has no binding tag and is found by id into slot 3, after the root
        // (0) and the two tagged buttons (1 and 2).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.acceptanceReasonSelectionView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click listeners, created lazily and reused
    private OnClickListenerImpl mHostOnClickCancelAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHostOnClickSaveAndroidViewViewOnClickListener;
    /**
     * All bits start set, so the binding reports pending work until the constructor's
     * invalidateAll narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentAcceptanceReasonSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 and 2 the cancel and save buttons, 3 the selection
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAcceptanceReasonSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, matching registration slot 0 handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.lorlebex.pixometer.ui.acceptancereason.views.AcceptanceReasonSelectionView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // The buttons were found through their binding tags; clearing the tags afterwards leaves
        // the views untagged.
        this.btnCancel.setTag(null);
        this.btnSave.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier bits with the full-rebind bit
                // alone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has cleared every bit, including
            // bits set by observed changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 8 and 37 are the same ids passed to notifyPropertyChanged for host and viewModel. Any other
     * id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: host
        if (8 == variableId) {
            setHost((com.lorlebex.pixometer.ui.acceptancereason.views.AcceptanceReasonSelectionFragment) variable);
        }
        // 37: viewModel
        else if (37 == variableId) {
            setViewModel((com.lorlebex.pixometer.ui.acceptancereason.viewmodels.AcceptanceReasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new host only reaches the buttons at the next executeBindings; the listeners are not
     * swapped here.
     */
    public void setHost(@Nullable com.lorlebex.pixometer.ui.acceptancereason.views.AcceptanceReasonSelectionFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Informs any property callbacks registered on this binding under id 8.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls in mask 0xd, so the next bind registers isInputValid of the new model in slot
     * 0, replacing the old one's registration.
     */
    public void setViewModel(@Nullable com.lorlebex.pixometer.ui.acceptancereason.viewmodels.AcceptanceReasonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsInputValid((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsInputValid(androidx.databinding.ObservableBoolean ViewModelIsInputValid, int fieldId) {
        // ObservableBoolean signals its changes with field id 0, so a set call marks bit 0x1, and
        // returning true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that lands during this pass sets
        // new bits and is bound in the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorlebex.pixometer.ui.acceptancereason.views.AcceptanceReasonSelectionFragment host = mHost;
        com.lorlebex.pixometer.ui.acceptancereason.viewmodels.AcceptanceReasonViewModel viewModel = mViewModel;
        OnClickListenerImpl hostOnClickCancelAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 hostOnClickSaveAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean viewModelIsInputValid = null;
        boolean viewModelIsInputValidGet = false;

        // Click listeners depend only on host.
        if ((dirtyFlags & 0xaL) != 0) {


                // Mask 0xa is host (0x2) plus full rebind (0x8). With a null host, both listeners
                // stay null and the buttons below lose theirs.
                if (host != null) {
                    // read host::onClickCancel
                    hostOnClickCancelAndroidViewViewOnClickListener = (((mHostOnClickCancelAndroidViewViewOnClickListener == null) ? (mHostOnClickCancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickCancelAndroidViewViewOnClickListener).setValue(host));
                    // read host::onClickSave
                    hostOnClickSaveAndroidViewViewOnClickListener = (((mHostOnClickSaveAndroidViewViewOnClickListener == null) ? (mHostOnClickSaveAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHostOnClickSaveAndroidViewViewOnClickListener).setValue(host));
                }
        }
        // Mask 0xd combines isInputValid (0x1), viewModel (0x4) and full rebind (0x8). For
        // example, setHost alone gives 0x2, which skips this block and leaves the save button's
        // state as it was.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isInputValid
                    viewModelIsInputValid = viewModel.isInputValid;
                }
                // A null value unregisters, and a missing flag reads as false.
                updateRegistration(0, viewModelIsInputValid);


                if (viewModelIsInputValid != null) {
                    // read viewModel.isInputValid.get()
                    viewModelIsInputValidGet = viewModelIsInputValid.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Passing null here removes any listener set earlier, so a cleared host leaves both
            // buttons without click handling.
            this.btnCancel.setOnClickListener(hostOnClickCancelAndroidViewViewOnClickListener);
            this.btnSave.setOnClickListener(hostOnClickSaveAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Trace: setViewModel with isInputValid true sets 0x4, so this block runs and enables
            // save; a later set(false) on the flag sets 0x1 and disables it.
            this.btnSave.setEnabled(viewModelIsInputValidGet);
        }
    }
    /**
     * Holder reused across host changes. setValue returns null for a null host, so the view gets
     * no listener instead of one bound to null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorlebex.pixometer.ui.acceptancereason.views.AcceptanceReasonSelectionFragment value;
        /**
         * Returning this lets the caller attach the same instance on every rebind instead of
         * building a new listener.
         */
        public OnClickListenerImpl setValue(com.lorlebex.pixometer.ui.acceptancereason.views.AcceptanceReasonSelectionFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the host's cancel handler; value is set before the
            // listener is attached, because setValue runs first.
            this.value.onClickCancel(arg0); 
        }
    }
    /**
     * Same holder for the save button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorlebex.pixometer.ui.acceptancereason.views.AcceptanceReasonSelectionFragment value;
        public OnClickListenerImpl1 setValue(com.lorlebex.pixometer.ui.acceptancereason.views.AcceptanceReasonSelectionFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the host's save handler.
            this.value.onClickSave(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isInputValid
        flag 1 (0x2L): host
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
