/*
 * Keeps the five text views of one building row in step with a BaseBuildingViewModel. The eight
 * observable fields of the view model, and setViewmodel itself, record what changed as bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the affected observables, re-registers listeners on them, and writes text, text colour and
 * visibility into the views. Bits 0–7 stand for the observables in registration slots 0–7, bit 8
 * for the view model variable and bit 9 for a full refresh, so each update mask below is a field's
 * own bit or'd with 0x300.
 */
package com.lorlebex.pixometer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.ui.buildings.viewmodels.BaseBuildingViewModel;

public class CellBuildingBindingImpl extends CellBuildingBinding {

    /**
     * Both lookups are null: this layout includes no other layouts and names no extra views by id
     * for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and returns a six-slot array, which the private
     * constructor unpacks by index.
     */
    public CellBuildingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellBuildingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed up is the number of observable slots, matching the registration ids 0–7
        // used by onFieldChange and executeBindings; the casts fix which slot holds which view,
        // with slot 5 being the AutoLinkifyTextView.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.lorlebex.pixometer.ui.customviews.AutoLinkifyTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags on the mapped views are cleared once the array is built, and setRootTag then
        // records this binding on the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        this.tvAppointment.setTag(null);
        this.tvDone.setTag(null);
        this.tvImportantNote.setTag(null);
        this.tvLabel.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Called last so the first executeBindings pass writes every view, even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 9 (0x200) is part of every mask in executeBindings, so setting it alone is
            // enough to refresh every view on the next pass.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits left over from a change that arrived
            // after the last pass started.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the id of the "viewmodel" variable
        if (38 == variableId) {
            setViewmodel((com.lorlebex.pixometer.ui.buildings.viewmodels.BaseBuildingViewModel) variable);
        }
        else {
            // An unknown id is reported as false instead of throwing, so the caller can tell that
            // this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable BaseBuildingViewModel Viewmodel) {
        // Only bit 8 is set here; listeners on the old view model's observables stay registered
        // until executeBindings calls updateRegistration with the new ones or with null.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, and slot n sets bit
        // 1<<n; returning true makes the base class schedule a rebind, while an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelNoteColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewmodelNoteVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewmodelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelAppointment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelStreetNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelAppointmentVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewmodelNoteText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelDone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelNoteColor(androidx.databinding.ObservableInt ViewmodelNoteColor, int fieldId) {
        // fieldId 0 is the whole-value change that these observable wrappers report on set(); any
        // other id is ignored. For example, noteColor.set(...) ends here and or's in 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNoteVisibility(androidx.databinding.ObservableBoolean ViewmodelNoteVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLabel(androidx.databinding.ObservableField<java.lang.String> ViewmodelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAppointment(androidx.databinding.ObservableField<java.lang.String> ViewmodelAppointment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelStreetNumber(androidx.databinding.ObservableField<java.lang.String> ViewmodelStreetNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAppointmentVisibility(androidx.databinding.ObservableBoolean ViewmodelAppointmentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNoteText(androidx.databinding.ObservableField<java.lang.String> ViewmodelNoteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDone(androidx.databinding.ObservableField<java.lang.String> ViewmodelDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewmodelNoteColor = null;
        int viewmodelNoteVisibilityTvImportVi = 0;
        androidx.databinding.ObservableBoolean viewmodelNoteVisibility = null;
        java.lang.String viewmodelLabel = null;
        java.lang.String viewmodelAppointment = null;
        java.lang.String viewmodelStreetNumber = null;
        int viewmodelAppointmentVisibilityTvAp = 0;
        androidx.databinding.ObservableField<java.lang.String> viewmodelNoteText = null;
        // The variable is read once; a setViewmodel call during this pass takes effect only on the
        // next pass.
        com.lorlebex.pixometer.ui.buildings.viewmodels.BaseBuildingViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelNoteTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelDone = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelAppointment1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelLabel1 = null;
        java.lang.String viewmodelDoneGet = null;
        int viewmodelNoteColorInt = 0;
        boolean viewmodelNoteVisibilityViewGONEVi = false;
        androidx.databinding.ObservableBoolean viewmodelAppointmentVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelStreetNumber1 = null;
        boolean viewmodelAppointmentVisibilityViewVISIB = false;

        // 0x3ff covers bits 0–9; all observable reads happen inside this block, and the view
        // writes below test the same masks.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: a lone noteColor change gives dirtyFlags 0x1, and 0x1 & 0x301 is non-zero,
            // so only this block and the setTextColor write run, leaving the other views
            // untouched.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.noteColor
                        viewmodelNoteColor = viewmodel.noteColor;
                    }
                    // Points slot 0 at the current observable, dropping a listener left from an
                    // earlier view model. With a null view model the slot is emptied and the
                    // colour stays 0, which as ARGB is fully transparent.
                    updateRegistration(0, viewmodelNoteColor);


                    if (viewmodelNoteColor != null) {
                        // read viewmodel.noteColor.get()
                        viewmodelNoteColorInt = viewmodelNoteColor.get();
                    }
            }
            // With a null view model or field the boolean stays false, so the note becomes
            // View.GONE; true gives View.VISIBLE.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.noteVisibility
                        viewmodelNoteVisibility = viewmodel.noteVisibility;
                    }
                    updateRegistration(1, viewmodelNoteVisibility);


                    if (viewmodelNoteVisibility != null) {
                        // read viewmodel.noteVisibility.get()
                        viewmodelNoteVisibilityViewGONEVi = viewmodelNoteVisibility.get();
                    }
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewmodelNoteVisibilityViewGONEVi) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read viewmodel.noteVisibility.get() ? View.VISIBLE : View.GONE
                    viewmodelNoteVisibilityTvImportVi = ((viewmodelNoteVisibilityViewGONEVi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // String values stay null when the view model or its field is missing, so the views
            // are cleared rather than keeping text from an earlier item.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.label
                        viewmodelLabel1 = viewmodel.label;
                    }
                    updateRegistration(2, viewmodelLabel1);


                    if (viewmodelLabel1 != null) {
                        // read viewmodel.label.get()
                        viewmodelLabel = viewmodelLabel1.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.appointment
                        viewmodelAppointment1 = viewmodel.appointment;
                    }
                    updateRegistration(3, viewmodelAppointment1);


                    if (viewmodelAppointment1 != null) {
                        // read viewmodel.appointment.get()
                        viewmodelAppointment = viewmodelAppointment1.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.streetNumber
                        viewmodelStreetNumber1 = viewmodel.streetNumber;
                    }
                    updateRegistration(4, viewmodelStreetNumber1);


                    if (viewmodelStreetNumber1 != null) {
                        // read viewmodel.streetNumber.get()
                        viewmodelStreetNumber = viewmodelStreetNumber1.get();
                    }
            }
            // This block follows the same pattern as the note visibility block: a missing view
            // model or field means false, which gives View.GONE.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.appointmentVisibility
                        viewmodelAppointmentVisibility = viewmodel.appointmentVisibility;
                    }
                    updateRegistration(5, viewmodelAppointmentVisibility);


                    if (viewmodelAppointmentVisibility != null) {
                        // read viewmodel.appointmentVisibility.get()
                        viewmodelAppointmentVisibilityViewVISIB = viewmodelAppointmentVisibility.get();
                    }
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewmodelAppointmentVisibilityViewVISIB) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewmodel.appointmentVisibility.get() ? View.VISIBLE : View.GONE
                    viewmodelAppointmentVisibilityTvAp = ((viewmodelAppointmentVisibilityViewVISIB) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.noteText
                        viewmodelNoteText = viewmodel.noteText;
                    }
                    updateRegistration(6, viewmodelNoteText);


                    if (viewmodelNoteText != null) {
                        // read viewmodel.noteText.get()
                        viewmodelNoteTextGet = viewmodelNoteText.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.done
                        viewmodelDone = viewmodel.done;
                    }
                    updateRegistration(7, viewmodelDone);


                    if (viewmodelDone != null) {
                        // read viewmodel.done.get()
                        viewmodelDoneGet = viewmodelDone.get();
                    }
            }
        }
        // Each view write uses the same mask as its read, so a view changes only when its source
        // changed, the view model was replaced (bit 8), or everything was invalidated (bit 9).
        if ((dirtyFlags & 0x308L) != 0) {

            // TextViewBindingAdapter.setText compares the value with the current text and skips
            // the write if it is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppointment, viewmodelAppointment);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.tvAppointment.setVisibility(viewmodelAppointmentVisibilityTvAp);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDone, viewmodelDoneGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The AutoLinkifyTextView gets a direct setText call instead of the adapter, so it is
            // written every time its bits are dirty.
            this.tvImportantNote.setText(viewmodelNoteTextGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // A null noteColor source gives 0 here, which is a transparent colour.
            this.tvImportantNote.setTextColor(viewmodelNoteColorInt);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.tvImportantNote.setVisibility(viewmodelNoteVisibilityTvImportVi);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, viewmodelLabel);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewmodelStreetNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.noteColor
        flag 1 (0x2L): viewmodel.noteVisibility
        flag 2 (0x4L): viewmodel.label
        flag 3 (0x8L): viewmodel.appointment
        flag 4 (0x10L): viewmodel.streetNumber
        flag 5 (0x20L): viewmodel.appointmentVisibility
        flag 6 (0x40L): viewmodel.noteText
        flag 7 (0x80L): viewmodel.done
        flag 8 (0x100L): viewmodel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewmodel.appointmentVisibility.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewmodel.appointmentVisibility.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewmodel.noteVisibility.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewmodel.noteVisibility.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
