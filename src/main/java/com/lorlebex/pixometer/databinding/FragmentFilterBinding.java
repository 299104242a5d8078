/*
 * Declares the binding for the filter screen, exposing its location button, five checkboxes, the
 * remove-location image button and the tour RecyclerView as final fields, plus the FilterFragment
 * as a bindable variable. The concrete subclass maps the views and implements setView. Instances
 * come from the inflate or bind factories, which resolve R.layout.fragment_filter, with the
 * factories lacking a component argument passing DataBindingUtil's default component to their
 * component overloads.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.filter.views.FilterFragment;

public abstract class FragmentFilterBinding extends ViewDataBinding {

    @NonNull
    public final Button btnLocation;
    @NonNull
    public final CheckBox radioDone;
    @NonNull
    public final CheckBox radioNew;
    @NonNull
    public final CheckBox radioQR1;
    @NonNull
    public final CheckBox radioQR2;
    @NonNull
    public final CheckBox radioUnused;
    @NonNull
    public final ImageButton removeLocation;
    @NonNull
    public final RecyclerView tourList;
    /**
     * Returned by getView, which therefore gives the fragment and not a root view; the subclass
     * setter only stores it.
     */
    @Bindable
    protected FilterFragment mView;

    /**
     * _localFieldCount is passed through to the base class; the subclass supplies zero because it
     * watches no observables. The view arguments come from the slots the subclass mapped out of
     * the hierarchy.
     */
    protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLocation, CheckBox radioDone, CheckBox radioNew, CheckBox radioQR1, CheckBox radioQR2, CheckBox radioUnused, ImageButton removeLocation, RecyclerView tourList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLocation = btnLocation;
        this.radioDone = radioDone;
        this.radioNew = radioNew;
        this.radioQR1 = radioQR1;
        this.radioQR2 = radioQR2;
        this.radioUnused = radioUnused;
        this.removeLocation = removeLocation;
        this.tourList = tourList;
    }

    /**
     * Accepts null, which just clears the stored fragment.
     */
    public abstract void setView(@Nullable FilterFragment view);

    @Nullable
    public com.lorlebex.pixometer.ui.filter.views.FilterFragment getView() {
        return mView;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the filter layout and returns its binding, adding the hierarchy
        // to root when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and no attach, LayoutInflater ignores the layout's root layout
        // parameters, so the caller attaches the view and sets parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_filter, null, false, component);
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static FragmentFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from the filter layout; the cast relies
        // on that layout mapping to this type.
        return (FragmentFilterBinding)bind(component, view, R.layout.fragment_filter);
    }
}
