/*
 * Keeps the new-meter confirmation screen's views in step with three bound variables. The first is
 * a host activity, whose cancel and confirm handlers are wired to the two buttons. The second is
 * an observable holding the meter id and the integer and fraction digit texts, edited two-way. The
 * third is a view model whose five ObservableBoolean fields show or hide the OBIS chip group, the
 * digit fields and three radio groups. Setters and change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * writes only the views whose masks match. Text watchers send user edits back into the observable.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlebex.pixometer.R;

/**
 * Concrete binding that feeds the view references cast from the mapped bindings array to the base
 * class and holds the three bound variables, the cached click listeners and the dirty bits.
 */
public class ActivityNewMeterConfirmationBindingImpl extends ActivityNewMeterConfirmationBinding {

    /**
     * No included layouts are mapped for this screen, so null is handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 17 of the bindings array. These views have ids but no
        // expressions, so they are only found and handed to the base class; executeBindings writes
        // none of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragmentNewMeterConfirmation_til_meter_id, 10);
        sViewsWithIds.put(R.id.activityNewMeter_cg_meterMedium, 11);
        sViewsWithIds.put(R.id.fragmentNewMeterConfirmation_rb_digital, 12);
        sViewsWithIds.put(R.id.fragmentNewMeterConfirmation_rb_mechanical, 13);
        sViewsWithIds.put(R.id.fragmentNewMeterConfirmation_rb_singleTariff, 14);
        sViewsWithIds.put(R.id.fragmentNewMeterConfirmation_rb_doubleTariff, 15);
        sViewsWithIds.put(R.id.fragmentNewMeterConfirmation_rb_black, 16);
        sViewsWithIds.put(R.id.fragmentNewMeterConfirmation_rb_white, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHostOnCancelClickedAndroidViewViewOnClickListener;
    /**
     * The two listener objects are created on the first rebind that has a non-null host and are
     * reused afterwards. A later rebind only swaps the activity they forward to.
     */
    private OnClickListenerImpl1 mHostOnConfirmClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener fragmentNewMeterConfirmationEtFractionDigitsandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher that is put on the fraction-digits field during a full
        // rebind. When vmObservable is null, the typed text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of vmObservable.fractionDigits
            //         is vmObservable.setFractionDigits(viewModelVmObservableFractionDigits)
            java.lang.String viewModelVmObservableFractionDigits = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentNewMeterConfirmationEtFractionDigits);
            // vmObservable
            com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel.ViewModelObservable viewModelVmObservable = mVmObservable;
            // vmObservable != null
            boolean viewModelJavaLangObjectNull = (viewModelVmObservable) != (null);
            // Without an observable there is nowhere to store the edit, so it is dropped rather
            // than throwing.
            if (viewModelJavaLangObjectNull) {
                viewModelVmObservable.setFractionDigits(((java.lang.String) (viewModelVmObservableFractionDigits)));
            }
        }
    };
    /**
     * Inverse listener for the integer-digits field; it is attached by setTextWatcher during a
     * full rebind.
     */
    private androidx.databinding.InverseBindingListener fragmentNewMeterConfirmationEtIntegerDigitsandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the fraction listener: it reads the field's current text and writes it
        // to vmObservable.setIntegerDigits if an observable is set.
        @Override
        public void onChange() {
            // Inverse of vmObservable.integerDigits
            //         is vmObservable.setIntegerDigits(viewModelVmObservableIntegerDigits)
            java.lang.String viewModelVmObservableIntegerDigits = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentNewMeterConfirmationEtIntegerDigits);
            // vmObservable
            com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel.ViewModelObservable viewModelVmObservable = mVmObservable;
            // vmObservable != null
            boolean viewModelJavaLangObjectNull = (viewModelVmObservable) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelVmObservable.setIntegerDigits(((java.lang.String) (viewModelVmObservableIntegerDigits)));
            }
        }
    };
    /**
     * Inverse listener for the meter-id field; it carries typed text back into
     * vmObservable.meterId.
     */
    private androidx.databinding.InverseBindingListener fragmentNewMeterConfirmationEtMeterIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the meter-id text on each change and stores it through setMeterId; an edit made
        // while no observable is bound is not kept.
        @Override
        public void onChange() {
            // Inverse of vmObservable.meterId
            //         is vmObservable.setMeterId(viewModelVmObservableMeterId)
            java.lang.String viewModelVmObservableMeterId = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentNewMeterConfirmationEtMeterId);
            // vmObservable
            com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel.ViewModelObservable viewModelVmObservable = mVmObservable;
            // vmObservable != null
            boolean viewModelJavaLangObjectNull = (viewModelVmObservable) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelVmObservable.setMeterId(((java.lang.String) (viewModelVmObservableMeterId)));
            }
        }
    };
    // Structure of Data Binding Layout
    //--
    //- layout, variable, ordinal
    //- activity_new_meter_confirmation, host, 8
    //- activity_new_meter_confirmation, vmObservable, 39
    //- activity_new_meter_confirmation, viewModel, 37
    //--
    // noinspection deprecation
    @SuppressWarnings("deprecation")
    public ActivityNewMeterConfirmationBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into an array of 18 slots (0 to 17). It locates tagged views
        // for slots 0 to 9 and uses the static id table for slots 10 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    // noinspection deprecation
    private ActivityNewMeterConfirmationBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The 6 passed here is the number of observed local fields, which matches the
        // localFieldIds 0 to 5 handled in onFieldChange. Each cast argument takes the view from
        // its fixed slot.
        super(bindingComponent, root, 6
        , (com.google.android.material.chip.ChipGroup) bindings[11]
        , (com.google.android.material.chip.ChipGroup) bindings[3]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[8]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (android.widget.RadioButton) bindings[16]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[15]
        , (android.widget.RadioButton) bindings[13]
        , (android.widget.RadioButton) bindings[14]
        , (android.widget.RadioButton) bindings[17]
        , (android.widget.RadioGroup) bindings[5]
        , (android.widget.RadioGroup) bindings[2]
        , (android.widget.RadioGroup) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        );
        // The tags that helped locate these views during mapping are cleared once the references
        // are held, so the views carry no leftover tag values.
        this.activityNewMeterCgObisCodes.setTag(null);
        this.fragmentNewMeterConfirmationButtonCancel.setTag(null);
        this.fragmentNewMeterConfirmationButtonConfirm.setTag(null);
        this.fragmentNewMeterConfirmationEtFractionDigits.setTag(null);
        this.fragmentNewMeterConfirmationEtIntegerDigits.setTag(null);
        this.fragmentNewMeterConfirmationEtMeterId.setTag(null);
        this.fragmentNewMeterConfirmationRgBlackWhite.setTag(null);
        this.fragmentNewMeterConfirmationRgDigitalMechanical.setTag(null);
        this.fragmentNewMeterConfirmationRgSingleDoubleTarrif.setTag(null);
        // Slot 0 is the layout root, kept only so its mapping tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind, which also installs the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x800 alone, so the field's all-ones start value is narrowed here.
     * Every mask tested in executeBindings includes 0x800, so a full rebind refreshes every view.
     * It is also the only way the text watchers get attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. This binding has no included bindings, so
     * nothing else is checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable ordinal: 8 is host, 39 is vmObservable and 37 is viewModel. An
     * unknown id returns false and changes nothing. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) { // host
            setHost((com.lorlebex.pixometer.ui.newmeterconfirmation.views.NewMeterConfirmationActivity) variable);
        }
        else if (39 == variableId) { // vmObservable
            setVmObservable((com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel.ViewModelObservable) variable);
        }
        else if (37 == variableId) { // viewModel
            setViewModel((com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 6 (0x40). The next rebind rebuilds both button listeners and passes the new host
     * into them.
     */
    @Override
    public void setHost(@Nullable com.lorlebex.pixometer.ui.newmeterconfirmation.views.NewMeterConfirmationActivity Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setVmObservable(@Nullable com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel.ViewModelObservable VmObservable) {
        // Moves local field 5's listener from the previous observable to this one. Change
        // notifications from it then arrive in onFieldChange with localFieldId 5.
        updateRegistration(5, VmObservable);
        this.mVmObservable = VmObservable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel ViewModel) {
        // The view model object itself is not observed. Its five ObservableBoolean fields are
        // registered as local fields 0 to 4 during executeBindings, so replacing one of those
        // field objects on the same view model goes unseen until the next rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable to its handler by local field id. A true return
     * means the bits were marked and a rebind will follow; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibilityIntegerFractionDigits((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityBlackWhite((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelVisibilityObisCodes((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelVisibilityDigitalMechanical((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelVisibilitySingleDoubleTariff((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmObservable((com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel.ViewModelObservable) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean.set notifies with field id 0, so only that id marks flag 0. Any other id
     * is ignored.
     */
    private boolean onChangeViewModelVisibilityIntegerFractionDigits(androidx.databinding.ObservableBoolean ViewModelVisibilityIntegerFractionDigits, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above for the black/white group's flag 1 (0x2).
     */
    private boolean onChangeViewModelVisibilityBlackWhite(androidx.databinding.ObservableBoolean ViewModelVisibilityBlackWhite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the OBIS chip group's flag 2 (0x4).
     */
    private boolean onChangeViewModelVisibilityObisCodes(androidx.databinding.ObservableBoolean ViewModelVisibilityObisCodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the digital/mechanical group's flag 3 (0x8).
     */
    private boolean onChangeViewModelVisibilityDigitalMechanical(androidx.databinding.ObservableBoolean ViewModelVisibilityDigitalMechanical, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the tariff group's flag 4 (0x10).
     */
    private boolean onChangeViewModelVisibilitySingleDoubleTariff(androidx.databinding.ObservableBoolean ViewModelVisibilitySingleDoubleTariff, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x20, which is part of all three text masks, so all three texts are
     * rewritten. A single property id rewrites one field only. For example, a meterId notice (17)
     * sets 0x100, and 0x100 & 0x920 is non-zero while 0x100 & 0xa20 and 0x100 & 0xc20 are zero.
     * Only the meter-id text is set again. Other ids return false.
     */
    private boolean onChangeVmObservable(com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel.ViewModelObservable VmObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 17) { // meterId
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 11) { // integerDigits
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 7) { // fractionDigits
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dirty bits are copied and cleared under the lock. A change that arrives while views are
     * being written therefore sets fresh bits for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local. When a source is null, the defaults that stay
        // in place are null text, a false boolean and no listener.
        com.lorlebex.pixometer.ui.newmeterconfirmation.views.NewMeterConfirmationActivity host = mHost;
        java.lang.String vmObservableIntegerDigits = null;
        com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel.ViewModelObservable vmObservable = mVmObservable;
        java.lang.String vmObservableFractionDigits = null;
        com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel viewModel = mViewModel;
        int viewModelVisibilityDigitalMechanicalGoneViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelVisibilityBlackWhite = null;
        android.view.View.OnClickListener hostOnCancelClickedAndroidViewViewOnClickListener = null;
        String vmObservableMeterId = null;
        boolean viewModelVisibilityDigitalMechanicalJavaLangObjectNull = false;
        int viewModelVisibilityBlackWhiteGoneViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelVisibilityObisCodes = null;
        android.view.View.OnClickListener hostOnConfirmClickedAndroidViewViewOnClickListener = null;
        int viewModelVisibilityIntegerFractionDigitsGoneViewVISIBLEViewGONE = 0;
        boolean viewModelVisibilityIntegerFractionDigitsJavaLangObjectNull = false;
        boolean viewModelVisibilitySingleDoubleTariffJavaLangObjectNull = false;
        int viewModelVisibilityObisCodesGoneViewVISIBLEViewGONE = 0;
        boolean viewModelVisibilityObisCodesJavaLangObjectNull = false;
        androidx.databinding.ObservableBoolean viewModelVisibilityDigitalMechanical = null;
        androidx.databinding.ObservableBoolean viewModelVisibilityIntegerFractionDigits = null;
        boolean viewModelVisibilityBlackWhiteJavaLangObjectNull = false;
        int viewModelVisibilitySingleDoubleTariffGoneViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelVisibilitySingleDoubleTariff = null;


        // 0x840 means the host changed or a full rebind is running.
        if ((dirtyFlags & 0x840L) != 0) {



                // If host is null, both listener locals stay null and the buttons get null click
                // listeners.
                if (host != null) {
                    // read host::onCancelClicked
                    hostOnCancelClickedAndroidViewViewOnClickListener = (((mHostOnCancelClickedAndroidViewViewOnClickListener == null) ? (mHostOnCancelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnCancelClickedAndroidViewViewOnClickListener).setValue(host));
                    // read host::onConfirmClicked
                    hostOnConfirmClickedAndroidViewViewOnClickListener = (((mHostOnConfirmClickedAndroidViewViewOnClickListener == null) ? (mHostOnConfirmClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHostOnConfirmClickedAndroidViewViewOnClickListener).setValue(host));
                }
        }
        // 0xf20 covers vmObservable itself, any of its three properties, or a full rebind.
        if ((dirtyFlags & 0xf20L) != 0) {


                // 0xa20 means integerDigits, the whole observable, or a full rebind.
                if ((dirtyFlags & 0xa20L) != 0) {

                        if (vmObservable != null) {
                            // read vmObservable.integerDigits
                            vmObservableIntegerDigits = vmObservable.getIntegerDigits();
                        }
                }

                // 0xc20 means fractionDigits, the whole observable, or a full rebind.
                if ((dirtyFlags & 0xc20L) != 0) {

                        if (vmObservable != null) {
                            // read vmObservable.fractionDigits
                            vmObservableFractionDigits = vmObservable.getFractionDigits();
                        }
                }

                // 0x920 means meterId, the whole observable, or a full rebind.
                if ((dirtyFlags & 0x920L) != 0) {

                        if (vmObservable != null) {
                            // read vmObservable.meterId
                            vmObservableMeterId = vmObservable.getMeterId();
                        }
                }
        }
        // 0x89f covers any of the five visibility booleans, a new view model, or a full rebind.
        if ((dirtyFlags & 0x89fL) != 0) {


                // 0x881 means the integer/fraction visibility flag, a new view model, or a full
                // rebind.
                if ((dirtyFlags & 0x881L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibilityIntegerFractionDigits
                            viewModelVisibilityIntegerFractionDigits = viewModel.visibilityIntegerFractionDigits;
                        }
                        // Registration runs on every matching pass, so a new view model moves the
                        // listener to its field. A null value drops the listener for local field
                        // 0.
                        updateRegistration(0, viewModelVisibilityIntegerFractionDigits);


                        // A null observable leaves the boolean false, which results in View.GONE.
                        if (viewModelVisibilityIntegerFractionDigits != null) {
                            // read viewModel.visibilityIntegerFractionDigits.get()
                            viewModelVisibilityIntegerFractionDigitsJavaLangObjectNull = viewModelVisibilityIntegerFractionDigits.get();
                        }
                    if((dirtyFlags & 0x881L) != 0) {
                        if(viewModelVisibilityIntegerFractionDigitsJavaLangObjectNull) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // read viewModel.visibilityIntegerFractionDigits.get() ? View.VISIBLE : View.GONE
                    viewModelVisibilityIntegerFractionDigitsGoneViewVISIBLEViewGONE = ((viewModelVisibilityIntegerFractionDigitsJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // 0x882 selects the black/white visibility. Its flow matches the branch above,
                // using local field 1.
                if ((dirtyFlags & 0x882L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibilityBlackWhite
                            viewModelVisibilityBlackWhite = viewModel.visibilityBlackWhite;
                        }
                        // Re-registers local field 1 to the current view model's field, or clears
                        // it when that field is null.
                        updateRegistration(1, viewModelVisibilityBlackWhite);


                        if (viewModelVisibilityBlackWhite != null) {
                            // read viewModel.visibilityBlackWhite.get()
                            viewModelVisibilityBlackWhiteJavaLangObjectNull = viewModelVisibilityBlackWhite.get();
                        }
                    if((dirtyFlags & 0x882L) != 0) {
                        if(viewModelVisibilityBlackWhiteJavaLangObjectNull) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // read viewModel.visibilityBlackWhite.get() ? View.VISIBLE : View.GONE
                    viewModelVisibilityBlackWhiteGoneViewVISIBLEViewGONE = ((viewModelVisibilityBlackWhiteJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // 0x884 selects the OBIS chip group visibility, using local field 2.
                if ((dirtyFlags & 0x884L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibilityObisCodes
                            viewModelVisibilityObisCodes = viewModel.visibilityObisCodes;
                        }
                        updateRegistration(2, viewModelVisibilityObisCodes);


                        if (viewModelVisibilityObisCodes != null) {
                            // read viewModel.visibilityObisCodes.get()
                            viewModelVisibilityObisCodesJavaLangObjectNull = viewModelVisibilityObisCodes.get();
                        }
                    if((dirtyFlags & 0x884L) != 0) {
                        if(viewModelVisibilityObisCodesJavaLangObjectNull) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // read viewModel.visibilityObisCodes.get() ? View.VISIBLE : View.GONE
                    viewModelVisibilityObisCodesGoneViewVISIBLEViewGONE = ((viewModelVisibilityObisCodesJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // 0x888 selects the digital/mechanical group visibility, using local field 3.
                if ((dirtyFlags & 0x888L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibilityDigitalMechanical
                            viewModelVisibilityDigitalMechanical = viewModel.visibilityDigitalMechanical;
                        }
                        updateRegistration(3, viewModelVisibilityDigitalMechanical);


                        if (viewModelVisibilityDigitalMechanical != null) {
                            // read viewModel.visibilityDigitalMechanical.get()
                            viewModelVisibilityDigitalMechanicalJavaLangObjectNull = viewModelVisibilityDigitalMechanical.get();
                        }
                    if((dirtyFlags & 0x888L) != 0) {
                        if(viewModelVisibilityDigitalMechanicalJavaLangObjectNull) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read viewModel.visibilityDigitalMechanical.get() ? View.VISIBLE : View.GONE
                    viewModelVisibilityDigitalMechanicalGoneViewVISIBLEViewGONE = ((viewModelVisibilityDigitalMechanicalJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // 0x890 selects the single/double tariff group visibility, using local field 4.
                if ((dirtyFlags & 0x890L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibilitySingleDoubleTariff
                            viewModelVisibilitySingleDoubleTariff = viewModel.visibilitySingleDoubleTariff;
                        }
                        updateRegistration(4, viewModelVisibilitySingleDoubleTariff);


                        if (viewModelVisibilitySingleDoubleTariff != null) {
                            // read viewModel.visibilitySingleDoubleTariff.get()
                            viewModelVisibilitySingleDoubleTariffJavaLangObjectNull = viewModelVisibilitySingleDoubleTariff.get();
                        }
                    if((dirtyFlags & 0x890L) != 0) {
                        if(viewModelVisibilitySingleDoubleTariffJavaLangObjectNull) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // read viewModel.visibilitySingleDoubleTariff.get() ? View.VISIBLE : View.GONE
                    viewModelVisibilitySingleDoubleTariffGoneViewVISIBLEViewGONE = ((viewModelVisibilitySingleDoubleTariffJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Views are written only when their mask matches. For example, a change to
        // visibilityObisCodes sets only 0x4, so only the 0x884 branches run and only the chip
        // group's visibility changes.
        if ((dirtyFlags & 0x884L) != 0) {

            this.activityNewMeterCgObisCodes.setVisibility(viewModelVisibilityObisCodesGoneViewVISIBLEViewGONE);
        }
        // Both buttons are written together because both listeners depend only on host.
        if ((dirtyFlags & 0x840L) != 0) {

            this.fragmentNewMeterConfirmationButtonCancel.setOnClickListener(hostOnCancelClickedAndroidViewViewOnClickListener);
            this.fragmentNewMeterConfirmationButtonConfirm.setOnClickListener(hostOnConfirmClickedAndroidViewViewOnClickListener);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. This
        // stops the cursor from jumping and breaks the cycle of watcher, observable and setText.
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentNewMeterConfirmationEtFractionDigits, vmObservableFractionDigits);
        }
        // One boolean controls both digit fields, so they are always shown or hidden together.
        if ((dirtyFlags & 0x881L) != 0) {

            this.fragmentNewMeterConfirmationEtFractionDigits.setVisibility(viewModelVisibilityIntegerFractionDigitsGoneViewVISIBLEViewGONE);
            this.fragmentNewMeterConfirmationEtIntegerDigits.setVisibility(viewModelVisibilityIntegerFractionDigitsGoneViewVISIBLEViewGONE);
        }
        // Runs only on a full rebind. The null arguments mean only the inverse listener is hooked,
        // so every text change calls its onChange.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentNewMeterConfirmationEtFractionDigits, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fragmentNewMeterConfirmationEtFractionDigitsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentNewMeterConfirmationEtIntegerDigits, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fragmentNewMeterConfirmationEtIntegerDigitsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentNewMeterConfirmationEtMeterId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fragmentNewMeterConfirmationEtMeterIdandroidTextAttrChanged);
        }
        // Writes integer-digit text when its mask 0xa20 matches.
        if ((dirtyFlags & 0xa20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentNewMeterConfirmationEtIntegerDigits, vmObservableIntegerDigits);
        }
        // Writes meter-id text when its mask 0x920 matches.
        if ((dirtyFlags & 0x920L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentNewMeterConfirmationEtMeterId, vmObservableMeterId);
        }
        // Black/white group visibility, applied under mask 0x882.
        if ((dirtyFlags & 0x882L) != 0) {

            this.fragmentNewMeterConfirmationRgBlackWhite.setVisibility(viewModelVisibilityBlackWhiteGoneViewVISIBLEViewGONE);
        }
        // Digital/mechanical group visibility, applied under mask 0x888.
        if ((dirtyFlags & 0x888L) != 0) {

            this.fragmentNewMeterConfirmationRgDigitalMechanical.setVisibility(viewModelVisibilityDigitalMechanicalGoneViewVISIBLEViewGONE);
        }
        // Tariff group visibility, applied under mask 0x890.
        if ((dirtyFlags & 0x890L) != 0) {

            this.fragmentNewMeterConfirmationRgSingleDoubleTarrif.setVisibility(viewModelVisibilitySingleDoubleTariffGoneViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to. It is replaced on each rebind that has a
         * non-null host.
         */
        private com.lorlebex.pixometer.ui.newmeterconfirmation.views.NewMeterConfirmationActivity value;
        /**
         * Returns null for a null host, so no listener is handed out without an activity to
         * receive it.
         */
        public OnClickListenerImpl setValue(com.lorlebex.pixometer.ui.newmeterconfirmation.views.NewMeterConfirmationActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the host's cancel handler.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClicked(arg0);
        }
    }
    /**
     * Counterpart of the cancel listener, used for the confirm button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorlebex.pixometer.ui.newmeterconfirmation.views.NewMeterConfirmationActivity value;
        /**
         * Same contract as the cancel listener: a null host yields null instead of this object.
         */
        public OnClickListenerImpl1 setValue(com.lorlebex.pixometer.ui.newmeterconfirmation.views.NewMeterConfirmationActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the host's confirm handler.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfirmClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibilityIntegerFractionDigits
        flag 1 (0x2L): viewModel.visibilityBlackWhite
        flag 2 (0x4L): viewModel.visibilityObisCodes
        flag 3 (0x8L): viewModel.visibilityDigitalMechanical
        flag 4 (0x10L): viewModel.visibilitySingleDoubleTariff
        flag 5 (0x20L): vmObservable
        flag 6 (0x40L): host
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): vmObservable.meterId
        flag 9 (0x200L): vmObservable.integerDigits
        flag 10 (0x400L): vmObservable.fractionDigits
        flag 11 (0x800L): full rebind (set by invalidateAll)
        flag 12 (0x1000L): viewModel.visibilityDigitalMechanical ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.visibilityDigitalMechanical ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.visibilityIntegerFractionDigits ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.visibilityIntegerFractionDigits ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.visibilitySingleDoubleTariff ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.visibilitySingleDoubleTariff ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.visibilityBlackWhite ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.visibilityBlackWhite ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.visibilityObisCodes ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): viewModel.visibilityObisCodes ? View.VISIBLE : View.GONE
    flag mapping end*/
}
