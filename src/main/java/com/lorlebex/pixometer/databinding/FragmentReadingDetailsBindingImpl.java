/*
 * Implements the reading-details binding. It resolves the layout's views into fields, watches the
 * view model's readingDate and readingDateStyle observables, and copies their values into the date
 * field. Setters and observable change callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose bits are set. Clicks on the date field go through a single callback that forwards to
 * the bound fragment.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;

public class FragmentReadingDetailsBindingImpl extends FragmentReadingDetailsBinding implements com.lorlebex.pixometer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the app bar goes to slot 2 and the list to
        // slot 3. Slots 0 and 1, the root layout and the date field, are filled through their
        // layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.list_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentReadingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 4 slots, one per view the binding keeps, and fills them before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentReadingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields watched, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.tvReadingDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 1);
        // Marks everything stale, so the first executeBindings sets the listener, the text and the
        // style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means a full refresh. It is part of every mask tested in
                // executeBindings (0x19, 0x1a, 0x10), so all three view updates run.
                mDirtyFlags = 0x10L;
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
        // Id 36 routes to setView and id 38 to setViewmodel. Any other id returns false, telling
        // the caller that this layout has no such variable.
        if (36 == variableId) {
            setView((com.lorlebex.pixometer.ui.readingdetails.views.BaseReadingDetailsFragment) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.lorlebex.pixometer.ui.readingdetails.viewmodels.BaseReadingDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.lorlebex.pixometer.ui.readingdetails.views.BaseReadingDetailsFragment View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs observers of this binding; requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.lorlebex.pixometer.ui.readingdetails.viewmodels.BaseReadingDetailsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 is in both value masks, so a new view model re-reads and re-registers both
            // observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelReadingDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelReadingDateStyle((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelReadingDate(androidx.databinding.ObservableField<java.lang.String> Viewmodel_readingDate, int fieldId) {
        // Only a whole-value change (field id 0) marks the date bit 0x1; any other id returns
        // false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelReadingDateStyle(androidx.databinding.ObservableInt Viewmodel_readingDateStyle, int fieldId) {
        // Same rule for the style observable, which marks bit 0x2.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelReadingDateGet = null;
        int viewmodelReadingDateStyleGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewmodelReadingDate = null;
        com.lorlebex.pixometer.ui.readingdetails.views.BaseReadingDetailsFragment view = mView;
        androidx.databinding.ObservableInt viewmodelReadingDateStyle = null;
        com.lorlebex.pixometer.ui.readingdetails.viewmodels.BaseReadingDetailsViewModel viewmodel = mViewmodel;

        // Mask 0x19 is the date bit 0x1, the view-model bit 0x8 and the full-refresh bit 0x10.
        // Example: a readingDate change sets only 0x1, so this block runs but the style block
        // (0x1a) does not.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.readingDate
                    viewmodelReadingDate = viewmodel.readingDate;
                }
                // Slot 0 is registered on every run of this block, with null when there is no view
                // model, so the watch follows whichever observable is current.
                updateRegistration(0, viewmodelReadingDate);


                if (viewmodelReadingDate != null) {
                    // read viewmodel.readingDate.get()
                    viewmodelReadingDateGet = viewmodelReadingDate.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.readingDateStyle
                    viewmodelReadingDateStyle = viewmodel.readingDateStyle;
                }
                // Slot 1 follows the style observable the same way; with no view model the style
                // value stays 0.
                updateRegistration(1, viewmodelReadingDateStyle);


                if (viewmodelReadingDateStyle != null) {
                    // read viewmodel.readingDateStyle.get()
                    viewmodelReadingDateStyleGet = viewmodelReadingDateStyle.get();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Set only on a full refresh, because the callback object is created once in the
            // constructor.
            this.tvReadingDate.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReadingDate, viewmodelReadingDateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // setTextAppearance(int) needs API 23

            if (getBuildSdkInt() >= 23) {
                // Below API 23 the style value is read but never applied.
                this.tvReadingDate.setTextAppearance(viewmodelReadingDateStyleGet);
            }
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lorlebex.pixometer.ui.readingdetails.views.BaseReadingDetailsFragment view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // mView is read once into a local, so the null check and the call see the same reference.
        // With no fragment bound, the click does nothing. sourceId is not checked because only the
        // one callback, id 1, exists.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {


            view.selectReadingDate();
        }
    }
}
