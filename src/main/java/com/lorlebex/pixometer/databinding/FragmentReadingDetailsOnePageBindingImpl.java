/*
 * Implements the one-page reading-details binding. It resolves eleven views and watches four
 * view-model values: two visibility flags, the reading-date text and an edit-mode LiveData. It
 * maps these onto view visibility and text. Setters and change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * recomputes each value whose mask matches, and then applies only those views. Four click
 * callbacks share one dispatch method that uses the source id to call either the fragment or the
 * view model.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;

public class FragmentReadingDetailsOnePageBindingImpl extends FragmentReadingDetailsOnePageBinding implements com.lorlebex.pixometer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the counter list and the card view are found by id, in slots 9 and 10. Slots 0 to 8
        // are filled from layout tags, with slot 0 being the root frame.
        sViewsWithIds.put(R.id.counter_holder, 9);
        sViewsWithIds.put(R.id.card_view, 10);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentReadingDetailsOnePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, because the highest index used is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentReadingDetailsOnePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables watched, matching the four cases of onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            );
        // Clears the binding tags on the tag-located views; cardView and counterHolder were found
        // by id and are not touched here.
        this.coordinator.setTag(null);
        this.infoText.setTag(null);
        this.missingACounter.setTag(null);
        this.missingACounterHolder.setTag(null);
        this.missingACounterInfo.setTag(null);
        this.readingDate.setTag(null);
        this.switchDoubleTariff.setTag(null);
        this.switchDoubleTariffHolder.setTag(null);
        this.switchDoubleTariffInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 2);
        // Forces the first pass to set every listener, visibility and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings (0x61, 0x62, 0x64, 0x68, 0x40), so
                // a full refresh runs every block.
                mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        // Id 36 routes to setView and id 38 to setViewmodel; any other id returns false.
        if (36 == variableId) {
            setView((com.lorlebex.pixometer.ui.readingdetails.views.OnePageReadingDetailsFragment) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageReadingDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.lorlebex.pixometer.ui.readingdetails.views.OnePageReadingDetailsFragment View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x10 appears in no mask, so setting the fragment updates no view. The click
            // callbacks read mView when they fire.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageReadingDetailsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 is in all four value masks, so a new view model re-reads and re-registers
            // every observed value.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots in executeBindings: 0 is the
        // missing-counter flag, 1 the reading date, 2 the edit mode and 3 the tariff flag.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMissingCounterVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelReadingDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsEditMode((androidx.lifecycle.MutableLiveDataBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelChangeTariffVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelMissingCounterVisibility(androidx.databinding.ObservableBoolean Viewmodel_missingCounterVisibility, int fieldId) {
        // Field id 0 is a whole-value change; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelReadingDate(androidx.databinding.ObservableField<java.lang.String> Viewmodel_readingDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsEditMode(androidx.lifecycle.MutableLiveDataBoolean Viewmodel_isEditMode, int fieldId) {
        // Same rule for the edit-mode LiveData watched through slot 2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelChangeTariffVisibility(androidx.databinding.ObservableBoolean Viewmodel_changeTariffVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The swap happens under the lock, so changes that arrive during this pass set bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewmodelMissingCounterVisibility = null;
        androidx.lifecycle.MutableLiveDataBoolean viewmodelIsEditMode = null;
        boolean viewmodelChangeTariffVisibilityGet = false;
        boolean viewmodelIsEditModeValue = false;
        java.lang.Boolean viewmodelIsEditModeGetValue = null;
        int viewmodelMissingCounterVisibilityViewVISIBLEViewGONE = 0;
        boolean viewmodelMissingCounterVisibilityGet = false;
        com.lorlebex.pixometer.ui.readingdetails.views.OnePageReadingDetailsFragment view = mView;
        java.lang.String viewmodelReadingDateGet = null;
        androidx.databinding.ObservableBoolean viewmodelChangeTariffVisibility = null;
        int viewmodelChangeTariffVisibilityViewVISIBLEViewGONE = 0;
        com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageReadingDetailsViewModel viewmodel = mViewmodel;
        int viewmodelIsEditModeViewVISIBLEViewGONE = 0;
        int viewmodelIsEditModeViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewmodelReadingDate = null;

        // 0x61 combines the missing-counter bit 0x1 with the view-model bit 0x20 and the
        // full-refresh bit 0x40.
        if ((dirtyFlags & 0x61L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.missingCounterVisibility
                    viewmodelMissingCounterVisibility = viewmodel.missingCounterVisibility;
                }
                updateRegistration(0, viewmodelMissingCounterVisibility);


                if (viewmodelMissingCounterVisibility != null) {
                    // read viewmodel.missingCounterVisibility.get()
                    viewmodelMissingCounterVisibilityGet = viewmodelMissingCounterVisibility.get();
                }
            if((dirtyFlags & 0x61L) != 0) {
                if(viewmodelMissingCounterVisibilityGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Example: true gives View.VISIBLE. false, including the default when there is no view
            // model, gives View.GONE, so the holder takes no space.
            viewmodelMissingCounterVisibilityViewVISIBLEViewGONE = ((viewmodelMissingCounterVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x62L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.readingDate
                    viewmodelReadingDate = viewmodel.readingDate;
                }
                updateRegistration(1, viewmodelReadingDate);


                if (viewmodelReadingDate != null) {
                    // read viewmodel.readingDate.get()
                    viewmodelReadingDateGet = viewmodelReadingDate.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.isEditMode
                    viewmodelIsEditMode = viewmodel.isEditMode;
                }
                // LiveData is watched through updateLiveDataRegistration, and its changes reach
                // onChangeViewmodelIsEditMode only while the binding has a lifecycle owner.
                updateLiveDataRegistration(2, viewmodelIsEditMode);


                if (viewmodelIsEditMode != null) {
                    // read viewmodel.isEditMode.getValue()
                    viewmodelIsEditModeGetValue = viewmodelIsEditMode.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isEditMode.getValue())
                viewmodelIsEditModeValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsEditModeGetValue);
            if((dirtyFlags & 0x64L) != 0) {
                if(viewmodelIsEditModeValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            // safeUnbox maps a null LiveData value to false. Example: edit mode true makes
            // infoText VISIBLE and readingDate GONE. false or unset does the reverse, so exactly
            // one of the two is shown.
            viewmodelIsEditModeViewVISIBLEViewGONE = ((viewmodelIsEditModeValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            viewmodelIsEditModeViewGONEViewVISIBLE = ((viewmodelIsEditModeValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x68L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.changeTariffVisibility
                    viewmodelChangeTariffVisibility = viewmodel.changeTariffVisibility;
                }
                updateRegistration(3, viewmodelChangeTariffVisibility);


                if (viewmodelChangeTariffVisibility != null) {
                    // read viewmodel.changeTariffVisibility.get()
                    viewmodelChangeTariffVisibilityGet = viewmodelChangeTariffVisibility.get();
                }
            if((dirtyFlags & 0x68L) != 0) {
                if(viewmodelChangeTariffVisibilityGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Same mapping for the tariff holder: true shows it, while false or no view model
            // hides it.
            viewmodelChangeTariffVisibilityViewVISIBLEViewGONE = ((viewmodelChangeTariffVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both visibilities are applied under the same mask, so the info text and the date switch
        // together.
        if ((dirtyFlags & 0x64L) != 0) {

            this.infoText.setVisibility(viewmodelIsEditModeViewVISIBLEViewGONE);
            this.readingDate.setVisibility(viewmodelIsEditModeViewGONEViewVISIBLE);
        }
        // Listeners are set only on a full refresh, because the callback objects are fixed in the
        // constructor.
        if ((dirtyFlags & 0x40L) != 0) {

            this.missingACounter.setOnClickListener(mCallback4);
            this.missingACounterInfo.setOnClickListener(mCallback6);
            this.switchDoubleTariff.setOnClickListener(mCallback7);
            this.switchDoubleTariffInfo.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.missingACounterHolder.setVisibility(viewmodelMissingCounterVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // When the view model or its field is null, the null date is passed on to setText as
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readingDate, viewmodelReadingDateGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.switchDoubleTariffHolder.setVisibility(viewmodelChangeTariffVisibilityViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageReadingDetailsViewModel viewmodel = mViewmodel;
        // Both variables are read once into locals, so each null check and call see the same
        // reference. A click whose needed variable is unset does nothing.
        com.lorlebex.pixometer.ui.readingdetails.views.OnePageReadingDetailsFragment view = mView;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // Ids 1 and 3 act on the view model; ids 2 and 4 act on the fragment.
        switch(sourceId) {
            case 1: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // Id 1 comes from the missing-counter button.
                    viewmodel.retryWithDoubleTariff();
                }
                break;
            }
            case 2: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    // Id 2 comes from the missing-counter info button.
                    view.showMissingACounterInfo();
                }
                break;
            }
            case 3: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // Id 3 comes from the switchDoubleTariff button.
                    viewmodel.switchDoubleTariff();
                }
                break;
            }
            case 4: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    // Id 4 comes from the tariff info button.
                    view.showSwitchDoubleTariffInfo();
                }
                break;
            }
        }
    }
}
