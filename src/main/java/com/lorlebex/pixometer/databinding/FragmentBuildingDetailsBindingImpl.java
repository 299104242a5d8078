/*
 * Keeps the building details screen and its view model in step in both directions. Setting the
 * host or view model, or a change reported by one of three observed objects (the host's noteHint,
 * the view model's isEditable and its observableBuilding), sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, and it rereads and pushes only the
 * values whose mask matches. In the other direction, seven InverseBindingListener fields copy text
 * typed into the address and note fields back into observableBuilding through its setters, and one
 * reused OnClickListenerImpl routes clicks on the change-location button to the host.
 */
package com.lorlebex.pixometer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bits of mDirtyFlags used throughout: 0x1 note hint value, 0x2 isEditable value, 0x4 any property
 * of observableBuilding, 0x8 host, 0x10 view model, 0x20 street, 0x40 houseNumber, 0x80
 * houseNumberSuffix, 0x100 zipCode, 0x200 city, 0x400 district, 0x800 note, and 0x1000 a full
 * rebind requested by invalidateAll.
 */
public class FragmentBuildingDetailsBindingImpl extends FragmentBuildingDetailsBinding {

    /**
     * Both are passed to mapBindings as null, so every view here is found only through the
     * numbered binding slots 0 to 17.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * These bound views have no field in the base class; they are kept here only so
     * executeBindings can switch their enabled state from isEditable.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView10;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView6;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView8;
    // variables
    private OnClickListenerImpl mHostChangeLocationButtonClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener cityandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the typed text before any null check; if the view model or its observableBuilding
        // is null the text is discarded, so edits made before setViewModel never reach the model.
        @Override
        public void onChange() {
            // Inverse of viewModel.observableBuilding.city
            //         is viewModel.observableBuilding.setCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(city);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel viewModel = mViewModel;
            // viewModel.observableBuilding != null
            boolean viewModelObservableBuildingJavaLangObjectNull = false;
            // viewModel.observableBuilding
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel.BuildingModelObservable viewModelObservableBuilding = null;



            // Works on the local copy of mViewModel, so both checks and the setter act on the same
            // object even if setViewModel replaces the field while this runs.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObservableBuilding = viewModel.observableBuilding;

                viewModelObservableBuildingJavaLangObjectNull = (viewModelObservableBuilding) != (null);
                if (viewModelObservableBuildingJavaLangObjectNull) {




                    // If setCity notifies the city property (id 1),
                    // onChangeViewModelObservableBuilding sets 0x200 and the next pass writes the
                    // model value back into this field.
                    viewModelObservableBuilding.setCity(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps as the city listener, but targets setDistrict; the opposite direction is driven
     * by bit 0x400.
     */
    private InverseBindingListener districtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.observableBuilding.district
            //         is viewModel.observableBuilding.setDistrict((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(district);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel viewModel = mViewModel;
            // viewModel.observableBuilding != null
            boolean viewModelObservableBuildingJavaLangObjectNull = false;
            // viewModel.observableBuilding
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel.BuildingModelObservable viewModelObservableBuilding = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObservableBuilding = viewModel.observableBuilding;

                viewModelObservableBuildingJavaLangObjectNull = (viewModelObservableBuilding) != (null);
                if (viewModelObservableBuildingJavaLangObjectNull) {




                    viewModelObservableBuilding.setDistrict(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps as the city listener for setHouseNumber; the opposite direction uses bit 0x40.
     */
    private InverseBindingListener houseNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.observableBuilding.houseNumber
            //         is viewModel.observableBuilding.setHouseNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(houseNumber);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel viewModel = mViewModel;
            // viewModel.observableBuilding != null
            boolean viewModelObservableBuildingJavaLangObjectNull = false;
            // viewModel.observableBuilding
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel.BuildingModelObservable viewModelObservableBuilding = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObservableBuilding = viewModel.observableBuilding;

                viewModelObservableBuildingJavaLangObjectNull = (viewModelObservableBuilding) != (null);
                if (viewModelObservableBuildingJavaLangObjectNull) {




                    viewModelObservableBuilding.setHouseNumber(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps as the city listener for setHouseNumberSuffix; the opposite direction uses bit
     * 0x80.
     */
    private InverseBindingListener houseNumberSuffixandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.observableBuilding.houseNumberSuffix
            //         is viewModel.observableBuilding.setHouseNumberSuffix((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(houseNumberSuffix);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel viewModel = mViewModel;
            // viewModel.observableBuilding != null
            boolean viewModelObservableBuildingJavaLangObjectNull = false;
            // viewModel.observableBuilding
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel.BuildingModelObservable viewModelObservableBuilding = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObservableBuilding = viewModel.observableBuilding;

                viewModelObservableBuildingJavaLangObjectNull = (viewModelObservableBuilding) != (null);
                if (viewModelObservableBuildingJavaLangObjectNull) {




                    viewModelObservableBuilding.setHouseNumberSuffix(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps as the city listener for setNote; the opposite direction uses bit 0x800, while
     * the hint on this field comes from the host instead.
     */
    private InverseBindingListener noteandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.observableBuilding.note
            //         is viewModel.observableBuilding.setNote((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(note);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel viewModel = mViewModel;
            // viewModel.observableBuilding != null
            boolean viewModelObservableBuildingJavaLangObjectNull = false;
            // viewModel.observableBuilding
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel.BuildingModelObservable viewModelObservableBuilding = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObservableBuilding = viewModel.observableBuilding;

                viewModelObservableBuildingJavaLangObjectNull = (viewModelObservableBuilding) != (null);
                if (viewModelObservableBuildingJavaLangObjectNull) {




                    viewModelObservableBuilding.setNote(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps as the city listener for setStreet; the opposite direction uses bit 0x20.
     */
    private InverseBindingListener streetandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.observableBuilding.street
            //         is viewModel.observableBuilding.setStreet((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(street);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel viewModel = mViewModel;
            // viewModel.observableBuilding != null
            boolean viewModelObservableBuildingJavaLangObjectNull = false;
            // viewModel.observableBuilding
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel.BuildingModelObservable viewModelObservableBuilding = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObservableBuilding = viewModel.observableBuilding;

                viewModelObservableBuildingJavaLangObjectNull = (viewModelObservableBuilding) != (null);
                if (viewModelObservableBuildingJavaLangObjectNull) {




                    viewModelObservableBuilding.setStreet(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps as the city listener for setZipCode; the opposite direction uses bit 0x100.
     */
    private InverseBindingListener zipCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.observableBuilding.zipCode
            //         is viewModel.observableBuilding.setZipCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(zipCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel viewModel = mViewModel;
            // viewModel.observableBuilding != null
            boolean viewModelObservableBuildingJavaLangObjectNull = false;
            // viewModel.observableBuilding
            com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel.BuildingModelObservable viewModelObservableBuilding = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObservableBuilding = viewModel.observableBuilding;

                viewModelObservableBuildingJavaLangObjectNull = (viewModelObservableBuilding) != (null);
                if (viewModelObservableBuildingJavaLangObjectNull) {




                    viewModelObservableBuilding.setZipCode(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills an 18-entry array, indices 0 to 17, one per bound view,
     * which the private constructor then hands out to fields.
     */
    public FragmentBuildingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root ScrollView and slot 17 the change-location button; the 3 passed up is the
     * number of observable registration slots (0 noteHint, 1 isEditable, 2 observableBuilding)
     * that onFieldChange dispatches on.
     */
    private FragmentBuildingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.ScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            );
        // Each located view has its tag reset to null once its reference is held in a field.
        this.changeLocation.setTag(null);
        this.city.setTag(null);
        this.district.setTag(null);
        this.houseNumber.setTag(null);
        this.houseNumberSuffix.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.google.android.material.textfield.TextInputLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (com.google.android.material.textfield.TextInputLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.note.setTag(null);
        this.noteTypeSpinner.setTag(null);
        this.scrollview.setTag(null);
        this.street.setTag(null);
        this.zipCode.setTag(null);
        // Ties this binding to root, so bind and DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        // Sets the full-rebind bit 0x1000, so the first pass reads every value and also installs
        // the seven text watchers, which are attached only under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x1000 is part of every mask in executeBindings, so any other
        // pending bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings; it does not refresh the views in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 that mDirtyFlags holds
            // before the constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 and 37 are the ids that setHost and setViewModel pass to notifyPropertyChanged; any
        // other id leaves both fields untouched and returns false, so the caller knows this layout
        // has no such variable.
        if (8 == variableId) {
            setHost((com.lorlebex.pixometer.ui.buildingdetails.views.BuildingDetailsFragment) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 selects masks 0x1009 and 0x1008 in executeBindings, so only the note hint and the
     * click listener are recomputed, and slot 0 is moved to the new host's noteHint in that pass.
     */
    public void setHost(@Nullable com.lorlebex.pixometer.ui.buildingdetails.views.BuildingDetailsFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // host
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x10 lies inside 0x1ff6, so the next pass rereads isEditable and every building field
     * and moves slots 1 and 2 to the new model's observables.
     */
    public void setViewModel(@Nullable com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // viewModel
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the slot number given
     * to updateRegistration in executeBindings. Returning true marks the change as relevant and
     * leads to a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHostNoteHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelObservableBuilding((com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel.BuildingModelObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-value change an ObservableField reports; bit 0x1 then
     * reruns the note-hint block under mask 0x1009.
     */
    private boolean onChangeHostNoteHint(androidx.databinding.ObservableField<java.lang.String> HostNoteHint, int fieldId) {
        // 0: any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-value change of isEditable sets 0x2, which lies inside mask 0x1012 and re-applies
     * the enabled state to all ten views that follow it.
     */
    private boolean onChangeViewModelIsEditable(androidx.databinding.ObservableBoolean ViewModelIsEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each notified property id to its own bit, so only that field is refreshed, while id 0
     * sets 0x4, which is in every building mask. Example: notifying id 32 sets 0x20; 0x20 & 0x1034
     * is nonzero, so street is reread and written, but 0x20 & 0x1214 is 0, so city is left alone.
     * Unlisted ids return false and cause no rebind.
     */
    private boolean onChangeViewModelObservableBuilding(com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel.BuildingModelObservable ViewModelObservableBuilding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // street
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // houseNumber
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // houseNumberSuffix
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // zipCode
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // city
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // district
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // note
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads every needed value into locals, then writes them to the
     * views. Each step is gated by a mask that ORs its own bit with the bits of every object it
     * reads through and with 0x1000.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; a change that arrives while the views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> hostNoteHint = null;
        com.lorlebex.pixometer.ui.buildingdetails.views.BuildingDetailsFragment host = mHost;
        java.lang.String hostNoteHintGet = null;
        OnClickListenerImpl hostChangeLocationButtonClickedAndroidViewViewOnClickListener = null;
        com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsEditable = null;
        java.lang.String viewModelObservableBuildingZipCode = null;
        java.lang.String viewModelObservableBuildingNote = null;
        com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel.BuildingModelObservable viewModelObservableBuilding = null;
        java.lang.String viewModelObservableBuildingHouseNumberSuffix = null;
        java.lang.String viewModelObservableBuildingStreet = null;
        boolean viewModelIsEditableGet = false;
        java.lang.String viewModelObservableBuildingCity = null;
        java.lang.String viewModelObservableBuildingDistrict = null;
        java.lang.String viewModelObservableBuildingHouseNumber = null;

        // 0x1009 = full rebind | host | note hint value; with no host both hintNote locals stay
        // null.
        if ((dirtyFlags & 0x1009L) != 0) {



                if (host != null) {
                    // read Host.noteHint
                    hostNoteHint = host.noteHint;
                }
                // Runs even when hostNoteHint is null, so a replaced or removed host stops having
                // its old noteHint observed in slot 0.
                updateRegistration(0, hostNoteHint);


                if (hostNoteHint != null) {
                    // read Host.noteHint.get()
                    hostNoteHintGet = hostNoteHint.get();
                }
        }
        // Runs only on a full rebind or a host change; a change in the note hint alone leaves the
        // listener as it is.
        if ((dirtyFlags & 0x1008L) != 0) {

                // One OnClickListenerImpl is created lazily and reused, and setValue points it at
                // the current host; with a null host the local stays null.
                if (host != null) {
                    // read Host::changeLocationButtonClicked
                    hostChangeLocationButtonClickedAndroidViewViewOnClickListener = (((mHostChangeLocationButtonClickedAndroidViewViewOnClickListener == null) ? (mHostChangeLocationButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostChangeLocationButtonClickedAndroidViewViewOnClickListener).setValue(host));
                }
        }
        // 0x1ff6 covers every bit that can change a view-model value; the inner masks then pick
        // isEditable (0x1012) and observableBuilding (0x1ff4) separately.
        if ((dirtyFlags & 0x1ff6L) != 0) {


            // read viewModel.isEditable
            if ((dirtyFlags & 0x1012L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditable
                        viewModelIsEditable = viewModel.isEditable;
                    }
                    // Slot 1 moves to the current isEditable or is released when it is null; with
                    // no view model the flag stays false, so the views below end up disabled.
                    updateRegistration(1, viewModelIsEditable);


                    if (viewModelIsEditable != null) {
                        // read viewModel.isEditable.get()
                        viewModelIsEditableGet = viewModelIsEditable.get();
                    }
            }
            // read viewModel.observableBuilding
            if ((dirtyFlags & 0x1ff4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableBuilding
                        viewModelObservableBuilding = viewModel.observableBuilding;
                    }
                    // Slot 2 follows observableBuilding, so its property notifications reach
                    // onChangeViewModelObservableBuilding; a null building releases the slot.
                    updateRegistration(2, viewModelObservableBuilding);


                // 0x1214 = full | city | view model | building; each field below has the same
                // shape with its own bit, and a missing building leaves that value null.
                if ((dirtyFlags & 0x1214L) != 0) {

                        // read viewModel.observableBuilding.city
                        if (viewModelObservableBuilding != null) {
                            // read viewModel.observableBuilding.city
                            viewModelObservableBuildingCity = viewModelObservableBuilding.getCity();
                        }
                }
                if ((dirtyFlags & 0x1414L) != 0) {

                        // read viewModel.observableBuilding.district
                        if (viewModelObservableBuilding != null) {
                            // read viewModel.observableBuilding.district
                            viewModelObservableBuildingDistrict = viewModelObservableBuilding.getDistrict();
                        }
                }
                if ((dirtyFlags & 0x1054L) != 0) {

                        // read viewModel.observableBuilding.houseNumber
                        if (viewModelObservableBuilding != null) {
                            // read viewModel.observableBuilding.houseNumber
                            viewModelObservableBuildingHouseNumber = viewModelObservableBuilding.getHouseNumber();
                        }
                }
                if ((dirtyFlags & 0x1094L) != 0) {

                        // read viewModel.observableBuilding.houseNumberSuffix
                        if (viewModelObservableBuilding != null) {
                            // read viewModel.observableBuilding.houseNumberSuffix
                            viewModelObservableBuildingHouseNumberSuffix = viewModelObservableBuilding.getHouseNumberSuffix();
                        }
                }
                if ((dirtyFlags & 0x1814L) != 0) {

                        // read viewModel.observableBuilding.note
                        if (viewModelObservableBuilding != null) {
                            // read viewModel.observableBuilding.note
                            viewModelObservableBuildingNote = viewModelObservableBuilding.getNote();
                        }
                }
                if ((dirtyFlags & 0x1034L) != 0) {

                        // read viewModel.observableBuilding.street
                        if (viewModelObservableBuilding != null) {
                            // read viewModel.observableBuilding.street
                            viewModelObservableBuildingStreet = viewModelObservableBuilding.getStreet();
                        }
                }
                if ((dirtyFlags & 0x1114L) != 0) {

                        // read viewModel.observableBuilding.zipCode
                        if (viewModelObservableBuilding != null) {
                            // read viewModel.observableBuilding.zipCode
                            viewModelObservableBuildingZipCode = viewModelObservableBuilding.getZipCode();
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1008L) != 0) {

            // A null listener here, which comes from a null host, removes any earlier click
            // handler.
            this.changeLocation.setOnClickListener(hostChangeLocationButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1214L) != 0) {

            TextViewBindingAdapter.setText(this.city, viewModelObservableBuildingCity);
        }
        // Runs only on a full rebind: the watchers are attached once and send each edit to the
        // matching inverse listener above.
        if ((dirtyFlags & 0x1000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.city, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cityandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.district, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, districtandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.houseNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, houseNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.houseNumberSuffix, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, houseNumberSuffixandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.note, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, noteandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.street, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, streetandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.zipCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, zipCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1414L) != 0) {

            TextViewBindingAdapter.setText(this.district, viewModelObservableBuildingDistrict);
        }
        if ((dirtyFlags & 0x1054L) != 0) {

            TextViewBindingAdapter.setText(this.houseNumber, viewModelObservableBuildingHouseNumber);
        }
        if ((dirtyFlags & 0x1094L) != 0) {

            TextViewBindingAdapter.setText(this.houseNumberSuffix, viewModelObservableBuildingHouseNumberSuffix);
        }
        // The street, city, district, houseNumber, houseNumberSuffix and zipCode edit texts are
        // not switched here; only these ten views follow isEditable.
        if ((dirtyFlags & 0x1012L) != 0) {

            this.mboundView1.setEnabled(viewModelIsEditableGet);
            this.mboundView10.setEnabled(viewModelIsEditableGet);
            this.mboundView12.setEnabled(viewModelIsEditableGet);
            this.mboundView14.setEnabled(viewModelIsEditableGet);
            this.mboundView2.setEnabled(viewModelIsEditableGet);
            this.mboundView4.setEnabled(viewModelIsEditableGet);
            this.mboundView6.setEnabled(viewModelIsEditableGet);
            this.mboundView8.setEnabled(viewModelIsEditableGet);
            this.note.setEnabled(viewModelIsEditableGet);
            this.noteTypeSpinner.setEnabled(viewModelIsEditableGet);
        }
        // A null hint, which comes from a missing host or noteHint, clears the hint on the note
        // field.
        if ((dirtyFlags & 0x1009L) != 0) {

            this.note.setHint(hostNoteHintGet);
        }
        if ((dirtyFlags & 0x1814L) != 0) {

            // Mask 0x1814 fires for the note bit, a new view model, any building change or a full
            // rebind.
            TextViewBindingAdapter.setText(this.note, viewModelObservableBuildingNote);
        }
        if ((dirtyFlags & 0x1034L) != 0) {

            TextViewBindingAdapter.setText(this.street, viewModelObservableBuildingStreet);
        }
        if ((dirtyFlags & 0x1114L) != 0) {

            TextViewBindingAdapter.setText(this.zipCode, viewModelObservableBuildingZipCode);
        }
    }
    /**
     * Adapts the host fragment's changeLocationButtonClicked method to View.OnClickListener, so a
     * single instance can be kept and pointed at another host.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorlebex.pixometer.ui.buildingdetails.views.BuildingDetailsFragment value;
        public OnClickListenerImpl setValue(com.lorlebex.pixometer.ui.buildingdetails.views.BuildingDetailsFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the result can go straight to
            // setOnClickListener and clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Needs a non-null value; the listener only reaches a view after setValue has returned
            // this, which requires a non-null fragment.
            this.value.changeLocationButtonClicked(view);
        }
    }
}
