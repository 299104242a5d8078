/*
 * Gives the appointment fragment's layout its typed view references and meets the data binding
 * contract with nothing to update. The public constructor has mapBindings walk the inflated tree
 * once and drop every view into the slot that sViewsWithIds gives it. The private constructor
 * hands those slots, cast to their widget types, to the FragmentAppointmentBinding constructor and
 * registers this object on the root. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under a lock on this: a set bit means a rebind is pending, and executeBindings only
 * clears it.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;

/**
 * Only looks up the sixteen child views. With no variables and no observable fields, there is
 * nothing to bind.
 */
public class FragmentAppointmentBindingImpl extends FragmentAppointmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every child is found by id into slots 1 to 16, in layout order, because none carries a
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvFirstAppointment, 1);
        sViewsWithIds.put(R.id.switchFirstAppointment, 2);
        sViewsWithIds.put(R.id.txtDate1stAppointment, 3);
        sViewsWithIds.put(R.id.layoutFirstAppointmentTimeStart, 4);
        sViewsWithIds.put(R.id.txtTime1stAppointmentStart, 5);
        sViewsWithIds.put(R.id.layoutFirstAppointmentTimeEnd, 6);
        sViewsWithIds.put(R.id.txtTime1stAppointmentEnd, 7);
        sViewsWithIds.put(R.id.tvSecondAppointment, 8);
        sViewsWithIds.put(R.id.switchSecondAppointment, 9);
        sViewsWithIds.put(R.id.layoutSecondAppointmentDate, 10);
        sViewsWithIds.put(R.id.txtDate2ndAppointment, 11);
        sViewsWithIds.put(R.id.layoutSecondAppointmentTimeStart, 12);
        sViewsWithIds.put(R.id.txtTime2ndAppointmentStart, 13);
        sViewsWithIds.put(R.id.layoutSecondAppointmentTimeEnd, 14);
        sViewsWithIds.put(R.id.txtTime2ndAppointmentEnd, 15);
        sViewsWithIds.put(R.id.rvProtocols, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAppointmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 is the root ScrollView and 1 to 16 are the children mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so no field listeners are created. The
        // casts must follow the parameter order of the FragmentAppointmentBinding constructor, and
        // a slot whose view has another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view, so it can be looked up from that view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. requestRebind then schedules executeBindings, which here
                // has nothing to set.
                mDirtyFlags = 0x1L;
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
        // Every variable id is accepted and nothing is stored, because the binding has no
        // variables to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
