/*
 * Declares the typed binding for the new-meter confirmation layout. It holds public final fields
 * for the layout's chip groups, buttons, text inputs and radio groups, three bindable variables
 * (host activity, view model and the view model's observable holder), and static factories that
 * inflate the layout or bind an existing view. The factories without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Subclasses implement the three
 * setters and must store values in the protected fields, because the getters return those fields
 * directly.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.newmeterconfirmation.viewmodels.NewMeterConfirmationViewModel;
import com.lorlebex.pixometer.ui.newmeterconfirmation.views.NewMeterConfirmationActivity;

/**
 * Abstract, so instances come only from the inflate and bind factories below, which cast the
 * library's result to this type.
 */
public abstract class ActivityNewMeterConfirmationBinding extends ViewDataBinding {

    // views
    public final ChipGroup activityNewMeterCgMeterMedium;
public final ChipGroup activityNewMeterCgObisCodes;
public final Button fragmentNewMeterConfirmationButtonCancel;
public final Button fragmentNewMeterConfirmationButtonConfirm;
public final EditText fragmentNewMeterConfirmationEtFractionDigits;
public final EditText fragmentNewMeterConfirmationEtIntegerDigits;
public final TextInputEditText fragmentNewMeterConfirmationEtMeterId;
public final RadioButton fragmentNewMeterConfirmationRbBlack;
public final RadioButton fragmentNewMeterConfirmationRbDigital;
public final RadioButton fragmentNewMeterConfirmationRbDoubleTariff;
public final RadioButton fragmentNewMeterConfirmationRbMechanical;
public final RadioButton fragmentNewMeterConfirmationRbSingleTariff;
public final RadioButton fragmentNewMeterConfirmationRbWhite;
public final RadioGroup fragmentNewMeterConfirmationRgBlackWhite;
public final RadioGroup fragmentNewMeterConfirmationRgDigitalMechanical;
public final RadioGroup fragmentNewMeterConfirmationRgSingleDoubleTarrif;
public final TextInputLayout fragmentNewMeterConfirmationTilMeterId;
    // variables
    @Bindable
    protected NewMeterConfirmationActivity mHost;
    /**
     * Kept independent of mViewModel: setting one does not set the other anywhere in this class.
     */
    @Bindable
    protected NewMeterConfirmationViewModel.ViewModelObservable mVmObservable;
    @Bindable
    protected NewMeterConfirmationViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * subclass will use. The view arguments are stored in the order they are declared.
     */
    protected ActivityNewMeterConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChipGroup activityNewMeterCgMeterMedium
, ChipGroup activityNewMeterCgObisCodes
, Button fragmentNewMeterConfirmationButtonCancel
, Button fragmentNewMeterConfirmationButtonConfirm
, EditText fragmentNewMeterConfirmationEtFractionDigits
, EditText fragmentNewMeterConfirmationEtIntegerDigits
, TextInputEditText fragmentNewMeterConfirmationEtMeterId
, RadioButton fragmentNewMeterConfirmationRbBlack
, RadioButton fragmentNewMeterConfirmationRbDigital
, RadioButton fragmentNewMeterConfirmationRbDoubleTariff
, RadioButton fragmentNewMeterConfirmationRbMechanical
, RadioButton fragmentNewMeterConfirmationRbSingleTariff
, RadioButton fragmentNewMeterConfirmationRbWhite
, RadioGroup fragmentNewMeterConfirmationRgBlackWhite
, RadioGroup fragmentNewMeterConfirmationRgDigitalMechanical
, RadioGroup fragmentNewMeterConfirmationRgSingleDoubleTarrif
, TextInputLayout fragmentNewMeterConfirmationTilMeterId
    ) {
        // The base class must be built before the view fields are assigned. Each final field is
        // assigned once here and never changes afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityNewMeterCgMeterMedium = activityNewMeterCgMeterMedium;
this.activityNewMeterCgObisCodes = activityNewMeterCgObisCodes;
this.fragmentNewMeterConfirmationButtonCancel = fragmentNewMeterConfirmationButtonCancel;
this.fragmentNewMeterConfirmationButtonConfirm = fragmentNewMeterConfirmationButtonConfirm;
this.fragmentNewMeterConfirmationEtFractionDigits = fragmentNewMeterConfirmationEtFractionDigits;
this.fragmentNewMeterConfirmationEtIntegerDigits = fragmentNewMeterConfirmationEtIntegerDigits;
this.fragmentNewMeterConfirmationEtMeterId = fragmentNewMeterConfirmationEtMeterId;
this.fragmentNewMeterConfirmationRbBlack = fragmentNewMeterConfirmationRbBlack;
this.fragmentNewMeterConfirmationRbDigital = fragmentNewMeterConfirmationRbDigital;
this.fragmentNewMeterConfirmationRbDoubleTariff = fragmentNewMeterConfirmationRbDoubleTariff;
this.fragmentNewMeterConfirmationRbMechanical = fragmentNewMeterConfirmationRbMechanical;
this.fragmentNewMeterConfirmationRbSingleTariff = fragmentNewMeterConfirmationRbSingleTariff;
this.fragmentNewMeterConfirmationRbWhite = fragmentNewMeterConfirmationRbWhite;
this.fragmentNewMeterConfirmationRgBlackWhite = fragmentNewMeterConfirmationRgBlackWhite;
this.fragmentNewMeterConfirmationRgDigitalMechanical = fragmentNewMeterConfirmationRgDigitalMechanical;
this.fragmentNewMeterConfirmationRgSingleDoubleTarrif = fragmentNewMeterConfirmationRgSingleDoubleTarrif;
this.fragmentNewMeterConfirmationTilMeterId = fragmentNewMeterConfirmationTilMeterId;
    }
    /**
     * getHost returns null until an implementation of this setter stores a value in mHost. The
     * same holds for the other two setter and getter pairs.
     */
    public abstract void setHost(@Nullable NewMeterConfirmationActivity Host);
    @Nullable
    public NewMeterConfirmationActivity getHost() {
        return mHost;
    }

    public abstract void setVmObservable(@Nullable NewMeterConfirmationViewModel.ViewModelObservable VmObservable);
    @Nullable
    public NewMeterConfirmationViewModel.ViewModelObservable getVmObservable() {
        return mVmObservable;
    }

    public abstract void setViewModel(@Nullable NewMeterConfirmationViewModel ViewModel);
    @Nullable
    public NewMeterConfirmationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the library's default component. With attachToRoot false, the parent only supplies
     * layout parameters and the inflated view is not added to it.
     */
    @NonNull
    public static ActivityNewMeterConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.activity_new_meter_confirmation and casts the result. A layout that maps
     * to another binding type fails this cast.
     */
    @NonNull
    @Deprecated
    public static ActivityNewMeterConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityNewMeterConfirmationBinding)androidx.databinding.ViewDataBinding.<ActivityNewMeterConfirmationBinding>inflateInternal(inflater, R.layout.activity_new_meter_confirmation, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static ActivityNewMeterConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewMeterConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // null and false mean the view is created detached, with no parent to attach to.
        return (ActivityNewMeterConfirmationBinding)androidx.databinding.ViewDataBinding.<ActivityNewMeterConfirmationBinding>inflateInternal(inflater, R.layout.activity_new_meter_confirmation, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ActivityNewMeterConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewMeterConfirmationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id and casts its result to this type.
        return (ActivityNewMeterConfirmationBinding)bind(bindingComponent, view, R.layout.activity_new_meter_confirmation);
    }
}
