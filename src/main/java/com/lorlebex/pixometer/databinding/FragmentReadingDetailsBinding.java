/*
 * Declares the typed binding for the fragment_reading_details layout. It holds the app bar, the
 * list and the reading-date field, plus two bindable variables: a fragment and a view model.
 * Static inflate and bind methods build an instance from the layout resource or from an existing
 * view. The concrete subclass supplies the setters that store these variables and schedule a
 * rebind.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.BaseReadingDetailsViewModel;
import com.lorlebex.pixometer.ui.readingdetails.views.BaseReadingDetailsFragment;

/**
 * Abstract because setView and setViewmodel are implemented by a subclass that also tracks which
 * values changed. The constructor is protected, so callers obtain instances through the static
 * factories.
 */
public abstract class FragmentReadingDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextInputEditText tvReadingDate;

    /**
     * Bindable variable that the subclass setter assigns and that the click callback reads when a
     * click fires.
     */
    @Bindable
    protected BaseReadingDetailsFragment mView;

    @Bindable
    protected BaseReadingDetailsViewModel mViewmodel;

    /**
     * Receives views that the subclass has already located and cast. _localFieldCount tells the
     * base class how many observable fields the subclass will watch.
     */
    protected FragmentReadingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar, RecyclerView listView, TextInputEditText tvReadingDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.listView = listView;
        this.tvReadingDate = tvReadingDate;
    }

    public abstract void setView(@Nullable BaseReadingDetailsFragment view);

    @Nullable
    public BaseReadingDetailsFragment getView() {
        return mView;
    }

    public abstract void setViewmodel(@Nullable BaseReadingDetailsViewModel viewmodel);

    @Nullable
    public BaseReadingDetailsViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Convenience overload that uses the process-wide default binding component; attachToRoot has
     * the usual LayoutInflater meaning.
     */
    @NonNull
    public static FragmentReadingDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReadingDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_reading_details and returns the binding created for
        // its root, typed as this class.
        return ViewDataBinding.<FragmentReadingDetailsBinding>inflateInternal(inflater, R.layout.fragment_reading_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReadingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReadingDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root is attached to no view group.
        return ViewDataBinding.<FragmentReadingDetailsBinding>inflateInternal(inflater, R.layout.fragment_reading_details, null, false, component);
    }

    @NonNull
    public static FragmentReadingDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReadingDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binder which binding class to build for a view already inflated
        // from fragment_reading_details.
        return (FragmentReadingDetailsBinding)bind(component, view, R.layout.fragment_reading_details);
    }
}
