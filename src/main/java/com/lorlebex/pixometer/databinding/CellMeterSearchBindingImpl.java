/*
 * Fills a meter search row from a MeterWithLocation. setMeter stores the meter, marks bit 0x1 and
 * requests a rebind, and executeBindings then writes the meter's formatted address and
 * id-with-description into two text views. Bit 0x2 stands for a full invalidate, which the
 * constructor sets so that the first pass runs. The name view is only located and is never written
 * to.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;

public class CellMeterSearchBindingImpl extends CellMeterSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvName has no binding expression, so it is found by its id and stored at index 3 of the
        // 4-slot bindings array.
        sViewsWithIds.put(R.id.tvName, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CellMeterSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellMeterSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots: the meter is a plain value, not an observable, so onFieldChange has
        // nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views located by tag have their tags cleared. tvName was mapped by id.
        this.tvAddress.setTag(null);
        this.tvMeterID.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough, because the mask 0x3 in executeBindings covers it.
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
        // 15 matches the id that setMeter passes to notifyPropertyChanged. Any other id returns
        // false.
        if (15 == variableId) {
            setMeter((com.lorlebex.database.models.MeterWithLocation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMeter(@Nullable com.lorlebex.database.models.MeterWithLocation Meter) {
        this.mMeter = Meter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorlebex.database.models.MeterWithLocation meter = mMeter;
        java.lang.String address = null;
        java.lang.String meterMeterIdWithDescription = null;

        // 0x3 is hit by a new meter (0x1) or a full invalidate (0x2). With a null meter, both
        // texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (meter != null) {
                    // read meter.formattedAddress
                    address = meter.getFormattedAddress();
                    // read meter.meterIdWithDescription
                    meterMeterIdWithDescription = meter.getMeterIdWithDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, address);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMeterID, meterMeterIdWithDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meter
        flag 1 (0x2L): null
    flag mapping end*/
}
