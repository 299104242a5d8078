/*
 * Binds a MeterDigitSelectorViewModel to its layout. Five view model properties drive the
 * MeterView's integer digits, fraction digits and style and the SeekBar's maximum and progress,
 * while the add and remove buttons call back into the view model. setMeter registers the view
 * model at slot 0, so its property change events arrive through onChangeMeter, and each event sets
 * one dirty bit. executeBindings takes and clears the mask and updates only the views whose
 * property bit, meter bit or initial bit is set. Dragging the SeekBar flows the other way and
 * writes the progress into the view model's separator.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlebex.pixometer.R;

public class MeterDigitSelectorBindingImpl extends MeterDigitSelectorBinding implements com.lorlebex.pixometer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the spacer has a plain id; it takes slot 5 after the expression views in slots 0 to
        // 4, giving the array size of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.right_space, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click callback with id 2, routed to remove(); the other callback, with id 1, is routed to
     * add().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public MeterDigitSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MeterDigitSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, for the view model registered in setMeter.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            , (com.lorlebex.pixometer.ui.meters.views.MeterView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Space) bindings[5]
            , (android.widget.SeekBar) bindings[2]
            );
        this.addButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meterView.setTag(null);
        this.removeButton.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 2);
        mCallback11 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 1);
        // Sets the initial bit so the first pass attaches the listeners and sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the initial bit. It is part of every mask in executeBindings (0x7f,
                // 0x49, 0x43, 0x51, 0x45, 0x61, 0x40), so the first pass touches every view.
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
        // 15 is the framework's id for the meter variable; other ids change nothing and return
        // false.
        if (15 == variableId) {
            setMeter((com.lorlebex.pixometer.ui.meters.viewmodels.MeterDigitSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMeter(@Nullable com.lorlebex.pixometer.ui.meters.viewmodels.MeterDigitSelectorViewModel Meter) {
        // Registering at slot 0 switches change tracking to the new view model. Bit 0x1 then
        // refreshes every property, because every property mask includes 0x1.
        updateRegistration(0, Meter);
        this.mMeter = Meter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMeter((com.lorlebex.pixometer.ui.meters.viewmodels.MeterDigitSelectorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMeter(com.lorlebex.pixometer.ui.meters.viewmodels.MeterDigitSelectorViewModel Meter, int fieldId) {
        // fieldId 0 signals that every property may have changed, so it sets bit 0x1, the same as
        // a new view model. Each other id maps to one property bit listed in the flag mapping.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // Example: a change reported with id 21 sets 0x8, and only the style mask 0x49 matches
            // that bit, so only setStyle runs again.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the mask under the lock; changes that arrive during this pass set
        // new bits and schedule another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorlebex.pixometer.ui.meters.viewmodels.MeterDigitSelectorViewModel meter = mMeter;
        int meterMeterStyle = 0;
        int integerDigits = 0;
        int MaxValue = 0;
        int meterFractionDigits = 0;
        int seekbarProgress = 0;

        // 0x7f is the union of all seven bits. Each inner check reads its property only if that
        // property's bit, the meter bit 0x1 or the initial bit 0x40 is set.
        if ((dirtyFlags & 0x7fL) != 0) {


                if ((dirtyFlags & 0x49L) != 0) {

                        // With a null view model the locals keep their default of 0, and that 0 is
                        // still applied to the views.
                        if (meter != null) {
                            // read meter.meterStyle
                            meterMeterStyle = meter.getMeterStyle();
                        }
                }
                if ((dirtyFlags & 0x43L) != 0) {

                        if (meter != null) {
                            // read meter.integerDigits
                            integerDigits = meter.getIntegerDigits();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        if (meter != null) {
                            // read meter.max
                            MaxValue = meter.getMax();
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {

                        if (meter != null) {
                            // read meter.fractionDigits
                            meterFractionDigits = meter.getFractionDigits();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {

                        if (meter != null) {
                            // read meter.separator
                            seekbarProgress = meter.getSeparator();
                        }
                }
        }
        // The listeners never change, so they are attached only on the initial bind. Only the
        // inverse progress listener is passed; the three other SeekBar callbacks are null.
        if ((dirtyFlags & 0x40L) != 0) {

            this.addButton.setOnClickListener(mCallback11);
            this.removeButton.setOnClickListener(mCallback12);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, seekBarandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.meterView.setInteger(integerDigits);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.meterView.setFraction(meterFractionDigits);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.meterView.setStyle(meterMeterStyle);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.seekBar.setMax(MaxValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Runs for a separator change (0x20), a new meter (0x1) or the initial bind. setMax
            // runs earlier in this pass, so when both change, the progress is applied under the
            // new maximum.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, seekbarProgress);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // meter != null
        boolean meterJavaLangObjectNull = false;
        // meter
        com.lorlebex.pixometer.ui.meters.viewmodels.MeterDigitSelectorViewModel meter = mMeter;



        // Routes by callback id: 1 is the add button and 2 is the remove button. A click while no
        // view model is set does nothing.
        switch(sourceId) {
            case 1: {
                meterJavaLangObjectNull = (meter) != (null);
                if (meterJavaLangObjectNull) {




                    meter.add();
                }
                break;
            }
            case 2: {
                meterJavaLangObjectNull = (meter) != (null);
                if (meterJavaLangObjectNull) {




                    meter.remove();
                }
                break;
            }
        }
    }
    /**
     * Inverse binding: when the SeekBar reports a progress change, its current progress is written
     * back through meter.setSeparator.
     */
    private androidx.databinding.InverseBindingListener seekBarandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of meter.separator
            //         is meter.setSeparator((int) callbackArg_0)
            int callbackArg0 = seekBar.getProgress();
            // meter != null
            boolean meterJavaLangObjectNull = false;
            // meter
            com.lorlebex.pixometer.ui.meters.viewmodels.MeterDigitSelectorViewModel meter = mMeter;



            // Skipped when no view model is set, so dragging before setMeter changes only the
            // SeekBar.
            meterJavaLangObjectNull = (meter) != (null);
            if (meterJavaLangObjectNull) {





                meter.setSeparator(((int) (callbackArg0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: meter
        0x2L: meter.integerDigits
        0x4L: meter.fractionDigits
        0x8L: meter.meterStyle
        0x10L: meter.max
        0x20L: meter.separator
        0x40L: initial binding
    */
}
