/*
 * Keeps the readings screen's views in step with a ReadingsFragment and a ReadingsViewModel by
 * means of a bit mask of dirty flags. Setters and observable-field callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the mask under the
 * lock, reads only the values whose bits are set, and pushes them into the views. The fragment
 * supplies the click target for the floating button and the swipe-to-refresh handler. The view
 * model supplies the average consumption text and the flag that chooses between the list and the
 * empty-state panel.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlebex.pixometer.R;

public class FragmentReadingsBindingImpl extends FragmentReadingsBinding implements com.lorlebex.pixometer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to slots 6, 7 and 8; these follow
        // slots 0 to 5 used by the expression views, giving the array size of 9 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.consumptionHolder, 6);
        sViewsWithIds.put(R.id.no_readings_text, 7);
        sViewsWithIds.put(R.id.no_readings_text2, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Single click listener that routes back to _internalCallbackOnClick with source id 1; it is
     * created once so every rebind reuses the same instance.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private OnRefreshListenerImpl mViewStartSyncAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;

    public FragmentReadingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-slot array with the views it finds by tag or
        // through the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentReadingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable registration slots: slot 0 is consumption and slot 1 is
        // listVisibility. The index of each bindings entry fixes which view becomes which field.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags now that each view is held in a field.
        this.fab.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noReadings.setTag(null);
        this.rvReadings.setTag(null);
        this.swipeRefresh.setTag(null);
        this.tvAverageConsumption.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 1);
        // Sets the initial-binding flag so that the first executeBindings pass sets every listener
        // and value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the initial-binding bit. Every mask tested in executeBindings (0x14,
                // 0x1b, 0x19, 0x1a, 0x10) includes it, so this one bit makes all bindings run, and
                // plain assignment is enough.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is due; this includes the all-ones starting value of the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 and 38 are the binding framework's numeric ids for the view and viewmodel variables;
        // any other id leaves everything unchanged and returns false.
        if (36 == variableId) {
            setView((com.lorlebex.pixometer.ui.readings.views.ReadingsFragment) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.lorlebex.pixometer.ui.readings.viewmodels.ReadingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.lorlebex.pixometer.ui.readings.views.ReadingsFragment View) {
        // The fragment is not registered for change events, so only a new setView call sets bit
        // 0x4, and that bit rebuilds the refresh listener.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 36 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.lorlebex.pixometer.ui.readings.viewmodels.ReadingsViewModel Viewmodel) {
        // The view model itself is not registered. executeBindings registers its consumption and
        // listVisibility fields, and bit 0x8 makes that pass re-read both fields from the new view
        // model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches change events by the registration slot used in executeBindings: slot 0 is the
        // consumption field and slot 1 is the list visibility field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelConsumption((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelListVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelConsumption(androidx.databinding.ObservableField<java.lang.String> Viewmodel, int fieldId) {
        // fieldId 0 means the observable's own value changed; bit 0x1 then makes the next pass
        // reset the consumption text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelListVisibility(androidx.databinding.ObservableBoolean Viewmodel, int fieldId) {
        // Bit 0x2 makes the next pass recompute both visibilities from the new boolean.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so changes that arrive during this pass set
        // fresh bits for another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelListVisibilityViewGONEViewVISIBLE = 0;
        java.lang.String viewmodelConsumption = null;
        com.lorlebex.pixometer.ui.readings.views.ReadingsFragment view = mView;
        com.lorlebex.pixometer.ui.readings.viewmodels.ReadingsViewModel viewmodel = mViewmodel;
        OnRefreshListenerImpl viewStartSyncAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelConsumption1 = null;
        int viewmodelListVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewmodelListVisibility = null;
        boolean viewmodelListVisibilityGet = false;

        // 0x14 means the fragment changed (0x4) or this is the initial bind (0x10); only then is
        // the refresh listener rebuilt.
        if ((dirtyFlags & 0x14L) != 0) {



                // With a null fragment the local listener stays null, and that null is what gets
                // handed to SwipeRefreshLayout below.
                if (view != null) {
                    // read view::startSync
                    viewStartSyncAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = (((mViewStartSyncAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewStartSyncAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl()) : mViewStartSyncAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(view));
                }
        }
        // 0x1b joins every bit that affects view model values: consumption (0x1), listVisibility
        // (0x2), viewmodel (0x8) and initial (0x10).
        if ((dirtyFlags & 0x1bL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.consumption
                            viewmodelConsumption1 = viewmodel.consumption;
                        }
                        // Registering at slot 0 moves change tracking to the current consumption
                        // field, or drops it when the field is null, so later set calls on that
                        // field come back through onFieldChange.
                        updateRegistration(0, viewmodelConsumption1);


                        // If the view model or its field is null, the text binding receives null.
                        if (viewmodelConsumption1 != null) {
                            // read viewmodel.consumption.get()
                            viewmodelConsumption = viewmodelConsumption1.get();
                        }
                }
                // Example: listVisibility true gives the list VISIBLE and the empty panel GONE;
                // false, or a null view model or field, gives the reverse, so the empty panel
                // shows by default.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.listVisibility
                            viewmodelListVisibility = viewmodel.listVisibility;
                        }
                        updateRegistration(1, viewmodelListVisibility);


                        if (viewmodelListVisibility != null) {
                            // read viewmodel.listVisibility.get()
                            viewmodelListVisibilityGet = viewmodelListVisibility.get();
                        }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewmodelListVisibilityGet) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewmodel.listVisibility.get() ? View.GONE : View.VISIBLE
                        viewmodelListVisibilityViewGONEViewVISIBLE = ((viewmodelListVisibilityGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewmodel.listVisibility.get() ? View.VISIBLE : View.GONE
                        viewmodelListVisibilityViewVISIBLEViewGONE = ((viewmodelListVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // The click listener never changes, so it is attached only on the initial bind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.fab.setOnClickListener(mCallback1);
        }
        // Uses the same 0x1a mask as the computation above, so both visibilities are only applied
        // once they have been freshly computed.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.noReadings.setVisibility(viewmodelListVisibilityViewGONEViewVISIBLE);
            this.rvReadings.setVisibility(viewmodelListVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs on the initial bind or when the fragment changes, and installs the listener
            // that forwards refreshes to startSync on the current fragment.
            this.swipeRefresh.setOnRefreshListener(viewStartSyncAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs when consumption, the view model or the initial-bind bit is dirty (0x19) and
            // writes the consumption string into the average consumption TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAverageConsumption, viewmodelConsumption);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        com.lorlebex.pixometer.ui.readings.views.ReadingsFragment view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // A click that arrives while no fragment is set is ignored. sourceId is not checked
        // because this layout registers only one click callback, with id 1.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.onIconClicked();
        }
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        /**
         * Fragment to call on refresh; each rebind replaces it through setValue, so one listener
         * object serves successive fragments.
         */
        private com.lorlebex.pixometer.ui.readings.views.ReadingsFragment value;
        public OnRefreshListenerImpl setValue(com.lorlebex.pixometer.ui.readings.views.ReadingsFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller install no listener, rather than
            // one whose onRefresh would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.startSync();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewmodel.consumption
        0x2L: viewmodel.listVisibility
        0x4L: view
        0x8L: viewmodel
        0x10L: initial binding
    */
}
