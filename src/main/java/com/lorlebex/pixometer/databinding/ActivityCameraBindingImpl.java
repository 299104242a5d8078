/*
 * Binds the camera screen's views to a BaseCameraViewModel and sends three button clicks to a
 * BaseCameraActivity. Setting either variable, or a change in one of six observable fields of the
 * view model, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. Bit 0x100
 * forces a full pass, 0x80 marks a new view model, 0x40 a new activity, and bits 0x1 to 0x20 mark
 * the six observables. Clicks read the current activity when they happen, so the three listeners
 * are attached once.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.camera.viewmodels.BaseCameraViewModel;
import com.lorlebex.pixometer.ui.camera.views.BaseCameraActivity;

/**
 * Implements the click listener interface so each of the three listeners can call back into
 * _internalCallbackOnClick with its own source id.
 */
public class ActivityCameraBindingImpl extends ActivityCameraBinding implements com.lorlebex.pixometer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings receives null for them.
        sIncludes = null;
        // Views without a binding expression are found by id. Each value is the view's slot in the
        // bindings array, after slots 0 to 4, which hold the root and the four bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.meterReadingView, 6);
        sViewsWithIds.put(R.id.info, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: the root at slot 0, the four bound views at 1 to 4,
        // and the three id-mapped views at 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observable slots, ids 0 to 5, that updateRegistration and
        // onFieldChange use for the view model's fields.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.lorlebex.meterreading.MeterReadingView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the tags on the bound views once they have been mapped. The root gets the
        // binding's own tag through setRootTag below.
        this.barcode.setTag(null);
        this.btnCapture.setTag(null);
        this.btnTorch.setTag(null);
        // The root layout in slot 0 is kept only so its tag can be cleared; no expression in
        // executeBindings writes to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 3);
        // Each listener carries a source id: mCallback2 uses 1, mCallback3 uses 2 and mCallback4
        // uses 3, matching the cases in _internalCallbackOnClick.
        mCallback2 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 2);
        // Leaves only the full-rebind bit set, so the first executeBindings runs every branch,
        // including the one that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x100 is part of every branch mask in
                // executeBindings and so already covers all the other bits.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x40 alone, which changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 and 38 are the ids that setView and setViewmodel pass to notifyPropertyChanged. An
        // unknown id returns false and leaves both variables unchanged.
        if (36 == variableId) {
            // A value of the wrong type for its id fails this cast with ClassCastException.
            setView((BaseCameraActivity) variable);
        }
        else if (38 == variableId) {
            setViewmodel((BaseCameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable BaseCameraActivity View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x40 is in none of the masks in executeBindings, so a new activity changes no
            // view. The click handler reads mView itself when a click happens.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable BaseCameraViewModel Viewmodel) {
        // The view model is stored before its bit is set, so a rebind started by the bit reads the
        // new instance.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x80 is in every view-model mask (0x181 through 0x1a0), so a new view model, or
            // null, re-reads all six observables and re-registers on them.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration in executeBindings. Returning
        // true tells the binding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelHasTorch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelStatusVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelCaptureButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewmodelBarcodeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelTorchActive((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelHasTorch(androidx.databinding.ObservableBoolean ViewmodelHasTorch, int fieldId) {
        // Observable fields report a value change with field id 0. Any other id leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelStatusText(androidx.databinding.ObservableField<java.lang.String> ViewmodelStatusText, int fieldId) {
        // Sets bit 0x2, which only the status text branch tests, through mask 0x182.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelStatusVisible(androidx.databinding.ObservableBoolean ViewmodelStatusVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCaptureButtonVisible(androidx.databinding.ObservableBoolean ViewmodelCaptureButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBarcodeVisible(androidx.databinding.ObservableBoolean ViewmodelBarcodeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTorchActive(androidx.databinding.ObservableBoolean ViewmodelTorchActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelStatusVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewmodelStatusText = null;
        java.lang.String viewmodelStatusTextGet = null;
        androidx.databinding.ObservableBoolean viewmodelHasTorch = null;
        androidx.databinding.ObservableBoolean viewmodelStatusVisible = null;
        androidx.databinding.ObservableBoolean viewmodelCaptureButtonVisible = null;
        int viewmodelCaptureButtonVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewmodelBarcodeVisible = null;
        int viewmodelBarcodeVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewmodelTorchActive = null;
        boolean viewmodelHasTorchGet = false;
        boolean viewmodelStatusVisibleGet = false;
        boolean viewmodelCaptureButtonVisibleGet = false;
        boolean viewmodelBarcodeVisibleGet = false;
        boolean viewmodelTorchActiveGet = false;
        int viewmodelHasTorchViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewmodelTorchActiveDrawable = null;
        // Reads mViewmodel once into a local, so every branch of this pass uses the same instance.
        BaseCameraViewModel viewmodel = mViewmodel;

        // For example, a hasTorch change sets 0x1, so only this branch and the btnTorch visibility
        // update below run. Mask 0x181 also matches a new view model (0x80) or a full pass
        // (0x100).
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.hasTorch
                    viewmodelHasTorch = viewmodel.hasTorch;
                }
                // Registers on the current hasTorch observable in slot 0. With a null view model
                // it registers null, so an observable from an earlier view model no longer
                // triggers rebinds here.
                updateRegistration(0, viewmodelHasTorch);


                if (viewmodelHasTorch != null) {
                    // read viewmodel.hasTorch.get()
                    viewmodelHasTorchGet = viewmodelHasTorch.get();
                }

            if((dirtyFlags & 0x181L) != 0) {
                if(viewmodelHasTorchGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewmodel.hasTorch.get() ? View.VISIBLE : View.GONE
                viewmodelHasTorchViewVISIBLEViewGONE = ((viewmodelHasTorchGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With a null view model or a null field, the text passed to setText below stays null.
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.statusText
                    viewmodelStatusText = viewmodel.statusText;
                }
                updateRegistration(1, viewmodelStatusText);


                if (viewmodelStatusText != null) {
                    // read viewmodel.statusText.get()
                    viewmodelStatusTextGet = viewmodelStatusText.get();
                }
        }
        // A false statusVisible, or a null view model, gives View.GONE for the status view.
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.statusVisible
                    viewmodelStatusVisible = viewmodel.statusVisible;
                }
                updateRegistration(2, viewmodelStatusVisible);


                if (viewmodelStatusVisible != null) {
                    // read viewmodel.statusVisible.get()
                    viewmodelStatusVisibleGet = viewmodelStatusVisible.get();
                }

            if((dirtyFlags & 0x184L) != 0) {
                if(viewmodelStatusVisibleGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewmodel.statusVisible.get() ? View.VISIBLE : View.GONE
                viewmodelStatusVisibleViewVISIBLEViewGONE = ((viewmodelStatusVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same pattern for the capture button, registered in slot 3 and cleared to GONE when
        // absent.
        if ((dirtyFlags & 0x188L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.captureButtonVisible
                    viewmodelCaptureButtonVisible = viewmodel.captureButtonVisible;
                }
                updateRegistration(3, viewmodelCaptureButtonVisible);


                if (viewmodelCaptureButtonVisible != null) {
                    // read viewmodel.captureButtonVisible.get()
                    viewmodelCaptureButtonVisibleGet = viewmodelCaptureButtonVisible.get();
                }

            if((dirtyFlags & 0x188L) != 0) {
                if(viewmodelCaptureButtonVisibleGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read viewmodel.captureButtonVisible.get() ? View.VISIBLE : View.GONE
                viewmodelCaptureButtonVisibleViewVISIBLEViewGONE = ((viewmodelCaptureButtonVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.barcodeVisible
                    viewmodelBarcodeVisible = viewmodel.barcodeVisible;
                }
                updateRegistration(4, viewmodelBarcodeVisible);


                if (viewmodelBarcodeVisible != null) {
                    // read viewmodel.barcodeVisible.get()
                    viewmodelBarcodeVisibleGet = viewmodelBarcodeVisible.get();
                }

            if((dirtyFlags & 0x190L) != 0) {
                if(viewmodelBarcodeVisibleGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read viewmodel.barcodeVisible.get() ? View.VISIBLE : View.GONE
                viewmodelBarcodeVisibleViewVISIBLEViewGONE = ((viewmodelBarcodeVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With no view model, torchActive reads as false and the flash-off icon is chosen. The
        // icon is loaded through AppCompatResources with btnTorch's context.
        if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.torchActive
                    viewmodelTorchActive = viewmodel.torchActive;
                }
                updateRegistration(5, viewmodelTorchActive);


                if (viewmodelTorchActive != null) {
                    // read viewmodel.torchActive.get()
                    viewmodelTorchActiveGet = viewmodelTorchActive.get();
                }

            if((dirtyFlags & 0x1a0L) != 0) {
                if(viewmodelTorchActiveGet) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read viewmodel.torchActive.get() ? @drawable/ic_action_flash_on : @drawable/ic_action_flash_off
                viewmodelTorchActiveDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(btnTorch.getContext(), ((viewmodelTorchActiveGet) ? (R.drawable.ic_action_flash_on) : (R.drawable.ic_action_flash_off)));
        }
        // Listeners are attached only on a full pass, because they are final and never change. The
        // activity they call is read at click time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.barcode.setOnClickListener(mCallback2);
            this.btnCapture.setOnClickListener(mCallback4);
            this.btnTorch.setOnClickListener(mCallback3);
        }
        // Each view is written only when its own mask matched above, so the value written is
        // always one computed in this pass.
        if ((dirtyFlags & 0x190L) != 0) {

            this.barcode.setVisibility(viewmodelBarcodeVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.btnCapture.setVisibility(viewmodelCaptureButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Sets the chosen flash icon on btnTorch whenever torchActive or the view model
            // changes.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnTorch, viewmodelTorchActiveDrawable);
        }
        // For example, a view model whose hasTorch is false hides btnTorch with GONE, so it takes
        // no layout space.
        if ((dirtyFlags & 0x181L) != 0) {

            this.btnTorch.setVisibility(viewmodelHasTorchViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, viewmodelStatusTextGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.status.setVisibility(viewmodelStatusVisibleViewVISIBLEViewGONE);
        }
    }
    /**
     * Source ids: 1 opens the meter id dialog from barcode, 2 presses the torch from btnTorch, and
     * 3 starts manual capture from btnCapture, as wired in the constructor.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        BaseCameraActivity view = mView;



        // mView is copied to a local once, so the null check and the call use the same reference.
        // With no activity set, a click does nothing.
        switch(sourceId) {
            case 3: {
                // view.initiateManualCapture()
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.initiateManualCapture();
                }
                break;
            }
            case 1: {
                // view.showMeterIdDialog()
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.showMeterIdDialog();
                }
                break;
            }
            case 2: {
                // view.torchButtonPressed()
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.torchButtonPressed();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.hasTorch
        flag 1 (0x2L): viewmodel.statusText
        flag 2 (0x4L): viewmodel.statusVisible
        flag 3 (0x8L): viewmodel.captureButtonVisible
        flag 4 (0x10L): viewmodel.barcodeVisible
        flag 5 (0x20L): viewmodel.torchActive
        flag 6 (0x40L): view
        flag 7 (0x80L): viewmodel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewmodel.hasTorch.get() false
        flag 10 (0x400L): viewmodel.hasTorch.get() true
        flag 11 (0x800L): viewmodel.statusVisible.get() false
        flag 12 (0x1000L): viewmodel.statusVisible.get() true
        flag 13 (0x2000L): viewmodel.barcodeVisible.get() false
        flag 14 (0x4000L): viewmodel.barcodeVisible.get() true
        flag 15 (0x8000L): viewmodel.captureButtonVisible.get() false
        flag 16 (0x10000L): viewmodel.captureButtonVisible.get() true
        flag 17 (0x20000L): viewmodel.torchActive.get() false
        flag 18 (0x40000L): viewmodel.torchActive.get() true
    flag mapping end*/
}
