/*
 * Binds the filter layout without any data expressions: all eight child views are found by id, and
 * the root ScrollView fills slot 0. setView only stores the fragment, onFieldChange ignores every
 * change, and executeBindings just clears the dirty flags, so no view is ever updated from the
 * variable. The pending-binding state exists only to satisfy the base class's rebind cycle.
 */
package com.lorlebex.pixometer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.filter.views.FilterFragment;

public class FragmentFilterBindingImpl extends FragmentFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 8, which the constructor then casts to the matching fields;
        // remove_location feeds the removeLocation field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioNew, 1);
        sViewsWithIds.put(R.id.radioUnused, 2);
        sViewsWithIds.put(R.id.radioDone, 3);
        sViewsWithIds.put(R.id.radioQR1, 4);
        sViewsWithIds.put(R.id.radioQR2, 5);
        sViewsWithIds.put(R.id.btnLocation, 6);
        sViewsWithIds.put(R.id.remove_location, 7);
        sViewsWithIds.put(R.id.tourList, 8);
    }

    @NonNull
    private final ScrollView mboundView0;
    /**
     * Starts at -1 so the binding reports pending work until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover the root at 0 plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and queues a pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 36 is the variable id for the fragment; any other id returns false.
        if (36 == variableId) {
            setView((com.lorlebex.pixometer.ui.filter.views.FilterFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable FilterFragment View) {
        // No dirty bit and no rebind request, since no view reads the fragment.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never called with a registered field, as this binding registers none; returning false
        // requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, which makes hasPendingBindings false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
