/*
 * Exposes the views of the building cell layout as final fields, together with a bindable view
 * model. Static factories inflate or bind the cell_building layout, using the default binding
 * component when none is given.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.buildings.viewmodels.BaseBuildingViewModel;
import com.lorlebex.pixometer.ui.customviews.AutoLinkifyTextView;

public abstract class CellBuildingBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAppointment;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final AutoLinkifyTextView tvImportantNote;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvTitle;
    /**
     * Stored by the subclass's setViewmodel. The getter returns it as is, which is null until one
     * is set.
     */
    @Bindable
    protected BaseBuildingViewModel mViewmodel;

    /**
     * _localFieldCount is the number of observed fields, passed on to the base class. The view
     * references are kept exactly as given.
     */
    protected CellBuildingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvAppointment, TextView tvDone, AutoLinkifyTextView tvImportantNote,
            TextView tvLabel, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAppointment = tvAppointment;
        this.tvDone = tvDone;
        this.tvImportantNote = tvImportantNote;
        this.tvLabel = tvLabel;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewmodel(BaseBuildingViewModel viewmodel);

    public BaseBuildingViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static CellBuildingBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellBuildingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // Inflates cell_building and returns the binding created for that layout.
        return ViewDataBinding.<CellBuildingBinding>inflateInternal(inflater, R.layout.cell_building, root, attachToRoot, component);
    }

    @NonNull
    public static CellBuildingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellBuildingBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent, so the root view is not attached and its layout params are not
        // resolved against a parent.
        return ViewDataBinding.<CellBuildingBinding>inflateInternal(inflater, R.layout.cell_building, null, false, component);
    }

    public static CellBuildingBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellBuildingBinding bind(@NonNull View view, Object component) {
        // The layout id tells bind which binding class the view belongs to.
        return (CellBuildingBinding)bind(component, view, R.layout.cell_building);
    }
}
