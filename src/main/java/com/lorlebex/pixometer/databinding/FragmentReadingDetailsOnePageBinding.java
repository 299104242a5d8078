/*
 * Declares the typed binding for the fragment_reading_details_one_page layout. It exposes the
 * card, the root frame, the counter list, the info text, the reading-date text and two action
 * rows, each made of a holder, a button and an info button. It also declares bindable fragment and
 * view-model variables. Static inflate and bind methods build an instance from the layout resource
 * or from an existing view, and the concrete subclass implements the setters and the view updates.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageReadingDetailsViewModel;
import com.lorlebex.pixometer.ui.readingdetails.views.OnePageReadingDetailsFragment;

/**
 * Abstract; a subclass stores the two variables and keeps the views in step with the view model.
 */
public abstract class FragmentReadingDetailsOnePageBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout coordinator;

    @NonNull
    public final RecyclerView counterHolder;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final Button missingACounter;

    @NonNull
    public final RelativeLayout missingACounterHolder;

    @NonNull
    public final ImageButton missingACounterInfo;

    @NonNull
    public final TextView readingDate;

    @NonNull
    public final Button switchDoubleTariff;

    @NonNull
    public final RelativeLayout switchDoubleTariffHolder;

    @NonNull
    public final ImageButton switchDoubleTariffInfo;

    /**
     * Target of the two info-button clicks in the subclass. While it is null, those clicks do
     * nothing.
     */
    @Bindable
    protected OnePageReadingDetailsFragment mView;

    /**
     * Supplies the visibility flags, the reading date and the edit mode, and receives the clicks
     * from the two action buttons.
     */
    @Bindable
    protected OnePageReadingDetailsViewModel mViewmodel;

    /**
     * Views arrive already cast and in the order of this parameter list. Swapping two arguments of
     * the same type, such as the two Buttons or the two RelativeLayouts, still compiles but wires
     * the wrong view to each field.
     */
    protected FragmentReadingDetailsOnePageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CardView cardView, FrameLayout coordinator,
            RecyclerView counterHolder, TextView infoText, Button missingACounter,
            RelativeLayout missingACounterHolder, ImageButton missingACounterInfo,
            TextView readingDate, Button switchDoubleTariff, RelativeLayout switchDoubleTariffHolder,
            ImageButton switchDoubleTariffInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.coordinator = coordinator;
        this.counterHolder = counterHolder;
        this.infoText = infoText;
        this.missingACounter = missingACounter;
        this.missingACounterHolder = missingACounterHolder;
        this.missingACounterInfo = missingACounterInfo;
        this.readingDate = readingDate;
        this.switchDoubleTariff = switchDoubleTariff;
        this.switchDoubleTariffHolder = switchDoubleTariffHolder;
        this.switchDoubleTariffInfo = switchDoubleTariffInfo;
    }

    public abstract void setView(@Nullable OnePageReadingDetailsFragment view);

    @Nullable
    public OnePageReadingDetailsFragment getView() {
        return mView;
    }

    public abstract void setViewmodel(@Nullable OnePageReadingDetailsViewModel viewmodel);

    @Nullable
    public OnePageReadingDetailsViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Uses the default binding component; attachToRoot has the usual LayoutInflater meaning.
     */
    @NonNull
    public static FragmentReadingDetailsOnePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReadingDetailsOnePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_reading_details_one_page and returns the binding built
        // for its root.
        return ViewDataBinding.<FragmentReadingDetailsOnePageBinding>inflateInternal(inflater, R.layout.fragment_reading_details_one_page, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReadingDetailsOnePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReadingDetailsOnePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false, so the root is returned unattached.
        return ViewDataBinding.<FragmentReadingDetailsOnePageBinding>inflateInternal(inflater, R.layout.fragment_reading_details_one_page, null, false, component);
    }

    @NonNull
    public static FragmentReadingDetailsOnePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReadingDetailsOnePageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the binder which binding class to build for a view already inflated
        // from this layout.
        return (FragmentReadingDetailsOnePageBinding)bind(component, view, R.layout.fragment_reading_details_one_page);
    }
}
