/*
 * Keeps a meter-reading row in step with two view models: an editable reading field with its hint
 * and enabled state, plus a second text line whose visibility follows a boolean flag. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits, re-reads only the model values whose bits are set, re-registers
 * observers on them, and then pushes the values into the views. Text typed into the reading field
 * goes back through an inverse listener into viewmodel.valueText, and that change marks bit 0x1
 * for the next pass.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageCellViewModel;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageReadingDetailsViewModel;

/**
 * Each dirty bit this class uses is listed in the flag mapping below mDirtyFlags, and every mask
 * tested in executeBindings is a union of those bits.
 */
public class CellCounterOnePageBindingImpl extends CellCounterOnePageBinding  {

    /**
     * Null here means mapBindings gets no included layouts and no id-to-index table for this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Second text line: its text comes from viewmodel.obisText and its visibility from
     * readingDetailsViewModel.showObis.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    // writes the edited meter reading back into viewmodel.valueText
    private androidx.databinding.InverseBindingListener etMeterReadingandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on text changes once executeBindings has attached it under bit 0x200, and
            // copies the field's current text into viewmodel.valueText.
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMeterReading);
            OnePageCellViewModel viewmodel = mViewmodel;
            // With a null cell view model or a null valueText field the edit is dropped and
            // nothing is stored.
            if (viewmodel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewmodelValueText = viewmodel.valueText;
                if (viewmodelValueText != null) {
                    // Setting the field fires the observer registered in slot 0, which sets bit
                    // 0x1 and schedules a rebind that writes the text back into the same view.
                    viewmodelValueText.set(textString);
                }
            }
        }
    };

    /**
     * mapBindings collects the layout's views into a 4-slot array in the order the private
     * constructor reads it: 0 root, 1 text line, 2 input layout, 3 edit text.
     */
    public CellCounterOnePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellCounterOnePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observer slots, matching localFieldId 0 to 4 in onFieldChange and the
        // registration calls in executeBindings.
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        // The binding tags are cleared once the views have been located in the bindings array.
        this.etMeterReading.setTag(null);
        this.etMeterReadingLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x200 is part of every mask in executeBindings, so
                // this one bit makes the next pass re-read all model values and refresh every
                // view. It also attaches the key listener and the inverse text listener, which run
                // only under 0x200.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any change until the executeBindings pass that clears mDirtyFlags.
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
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes no field.
        if (6 == variableId) {
            setFocusChangeListener((android.view.View.OnFocusChangeListener) variable);
        }
        else if (29 == variableId) {
            setReadingDetailsViewModel((OnePageReadingDetailsViewModel) variable);
        }
        else if (33 == variableId) {
            setTextWatcher((android.text.TextWatcher) variable);
        }
        else if (38 == variableId) {
            setViewmodel((OnePageCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFocusChangeListener(@Nullable android.view.View.OnFocusChangeListener FocusChangeListener) {
        // Marks only bit 0x20, so the next pass re-applies the focus listener and reads no model
        // value.
        this.mFocusChangeListener = FocusChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setReadingDetailsViewModel(@Nullable OnePageReadingDetailsViewModel ReadingDetailsViewModel) {
        // Bit 0x40 is in the hint, showObis and isEditMode masks, so a new page view model makes
        // all three be re-read and their observers moved.
        this.mReadingDetailsViewModel = ReadingDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setTextWatcher(@Nullable android.text.TextWatcher TextWatcher) {
        // Only stores the watcher. No dirty bit is set and executeBindings does not read
        // mTextWatcher, so this call alone changes no view.
        this.mTextWatcher = TextWatcher;
    }
    @Override
    public void setViewmodel(@Nullable OnePageCellViewModel Viewmodel) {
        // Bit 0x100 is in the valueText and obisText masks, so both are re-read from the new cell
        // view model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 0 valueText, 1 hint, 2 showObis, 3 obisText, 4 isEditMode. Any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelValueText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeReadingDetailsViewModelHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeReadingDetailsViewModelShowObis((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelObisText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeReadingDetailsViewModelIsEditMode((androidx.lifecycle.MutableLiveDataBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelValueText(androidx.databinding.ObservableField<java.lang.String> ViewmodelValueText, int fieldId) {
        // Only a fieldId of 0 counts: it sets bit 0x1, and returning true tells the base class
        // that a rebind is needed. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeReadingDetailsViewModelHint(androidx.databinding.ObservableField<java.lang.String> ReadingDetailsViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeReadingDetailsViewModelShowObis(androidx.databinding.ObservableBoolean ReadingDetailsViewModelShowObis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeViewmodelObisText(androidx.databinding.ObservableField<java.lang.String> ViewmodelObisText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeReadingDetailsViewModelIsEditMode(androidx.lifecycle.MutableLiveDataBoolean ReadingDetailsViewModelIsEditMode, int fieldId) {
        // isEditMode is LiveData, so it is observed in slot 4 through updateLiveDataRegistration.
        // A change sets bit 0x10, which feeds only the enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnFocusChangeListener focusChangeListener = mFocusChangeListener;
        // These defaults are what a view receives when its source is null: null text and hint, and
        // false for enabled.
        java.lang.Boolean readingDetailsViewModelIsEditModeGetValue = null;
        com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageReadingDetailsViewModel readingDetailsViewModel = mReadingDetailsViewModel;
        androidx.databinding.ObservableField<java.lang.String> readingDetailsViewModelHint = null;
        boolean readingDetailsViewModelIsEditModeGetValueCastToBoolean = false;
        boolean readingDetailsViewModelShowObisGet = false;
        java.lang.String viewmodelValueTextJavaLangStringNull = null;
        com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageCellViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableField<java.lang.String> viewmodelValueText = null;
        java.lang.String androidTFhintReadingDetailsViewModelHintJavaLangStringNull = null;
        androidx.databinding.ObservableBoolean readingDetailsViewModelShowObis = null;
        androidx.lifecycle.MutableLiveDataBoolean readingDetailsViewModelIsEditMode = null;
        java.lang.String androidTFhintViewmodelObisTextJavaLangStringNull = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelObisText = null;
        int androidViewViewVISIBLEAndroidViewViewGONE = 0;

        // 0x256 is the union of 0x242, 0x244 and 0x250. It is hit by any change to the page view
        // model, its hint, showObis or isEditMode, or by a full invalidate.
        if ((dirtyFlags & 0x256L) != 0) {



                if ((dirtyFlags & 0x242L) != 0) {

                        // With a null page view model the observable stays null, the slot holds
                        // null, and the hint is applied as null.
                        if (readingDetailsViewModel != null) {
                            // read readingDetailsViewModel.hint
                            readingDetailsViewModelHint = readingDetailsViewModel.hint;
                        }
                        // Registering on every pass moves the slot-1 observer to the current hint
                        // field, so after the view model is replaced, changes to the old hint no
                        // longer mark this binding.
                        updateRegistration(1, readingDetailsViewModelHint);


                        if (readingDetailsViewModelHint != null) {
                            // read readingDetailsViewModel.hint.get()
                            androidTFhintReadingDetailsViewModelHintJavaLangStringNull = readingDetailsViewModelHint.get();
                        }
                }
                // Example: readingDetailsViewModel.showObis.set(true) fires slot 2 and sets 0x4.
                // In the next pass 0x4 & 0x244 is non-zero, showObis is read as true and VISIBLE
                // is chosen, and only the 0x244 view step changes mboundView1. Hint and isEditMode
                // are not re-read.
                if ((dirtyFlags & 0x244L) != 0) {

                        if (readingDetailsViewModel != null) {
                            // read readingDetailsViewModel.showObis
                            readingDetailsViewModelShowObis = readingDetailsViewModel.showObis;
                        }
                        updateRegistration(2, readingDetailsViewModelShowObis);


                        if (readingDetailsViewModelShowObis != null) {
                            // read readingDetailsViewModel.showObis.get()
                            readingDetailsViewModelShowObisGet = readingDetailsViewModelShowObis.get();
                        }
                    if((dirtyFlags & 0x244L) != 0) {
                        if(readingDetailsViewModelShowObisGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read readingDetailsViewModel.showObis.get() ? View.VISIBLE : View.GONE
                        androidViewViewVISIBLEAndroidViewViewGONE = ((readingDetailsViewModelShowObisGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x250L) != 0) {

                        if (readingDetailsViewModel != null) {
                            // read readingDetailsViewModel.isEditMode
                            readingDetailsViewModelIsEditMode = readingDetailsViewModel.isEditMode;
                        }
                        updateLiveDataRegistration(4, readingDetailsViewModelIsEditMode);


                        // If isEditMode or its value is null, safeUnbox yields false, so the
                        // reading field ends up disabled.
                        if (readingDetailsViewModelIsEditMode != null) {
                            // read readingDetailsViewModel.isEditMode.getValue()
                            readingDetailsViewModelIsEditModeGetValue = readingDetailsViewModelIsEditMode.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(readingDetailsViewModel.isEditMode.getValue())
                        readingDetailsViewModelIsEditModeGetValueCastToBoolean = androidx.databinding.ViewDataBinding.safeUnbox(readingDetailsViewModelIsEditModeGetValue);
                }
        }
        // 0x309 is the union of 0x301 and 0x308. It is hit by the cell view model, its valueText,
        // its obisText, or a full invalidate.
        if ((dirtyFlags & 0x309L) != 0) {



                if ((dirtyFlags & 0x301L) != 0) {

                        // With a null cell view model, both the reading text and the second line's
                        // text are set to null.
                        if (viewmodel != null) {
                            // read viewmodel.valueText
                            viewmodelValueText = viewmodel.valueText;
                        }
                        // Slot 0 is also the path by which edits from the inverse listener come
                        // back here as bit 0x1.
                        updateRegistration(0, viewmodelValueText);


                        if (viewmodelValueText != null) {
                            // read viewmodel.valueText.get()
                            viewmodelValueTextJavaLangStringNull = viewmodelValueText.get();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.obisText
                            viewmodelObisText = viewmodel.obisText;
                        }
                        updateRegistration(3, viewmodelObisText);


                        if (viewmodelObisText != null) {
                            // read viewmodel.obisText.get()
                            androidTFhintViewmodelObisTextJavaLangStringNull = viewmodelObisText.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x250L) != 0) {

            // The reading field is editable only while isEditMode holds true.
            this.etMeterReading.setEnabled(readingDetailsViewModelIsEditModeGetValueCastToBoolean);
        }
        // Re-applied on a new focus listener (0x20) or a full invalidate, through the app's own
        // adapter in DataBindingAdapters.
        if ((dirtyFlags & 0x220L) != 0) {

            com.lorlebex.pixometer.utils.DataBindingAdapters.setOnFocusChangeListener(this.etMeterReading, focusChangeListener);
        }
        // Runs only under 0x200. The key listener and inverse text listener are therefore attached
        // on the first pass and after each invalidateAll, not on field changes.
        if ((dirtyFlags & 0x200L) != 0) {

            com.lorlebex.pixometer.utils.DataBindingAdapters.setKeyListener(etMeterReading, OnePageCellViewModel.keyListener);
            // The three nulls mean no before, on or after callbacks. Only
            // etMeterReadingandroidTextAttrChanged is hooked in, and it feeds each edit back to
            // valueText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMeterReading, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMeterReadingandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Together with the inverse listener, this forms the two-way binding for the reading
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMeterReading, viewmodelValueTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            // The hint goes on the TextInputLayout, not on the edit text inside it.
            this.etMeterReadingLayout.setHint(androidTFhintReadingDetailsViewModelHintJavaLangStringNull);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidTFhintViewmodelObisTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            // GONE rather than INVISIBLE, so a hidden line takes up no space in the row.
            this.mboundView1.setVisibility(androidViewViewVISIBLEAndroidViewViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.valueText
        flag 1 (0x2L): readingDetailsViewModel.hint
        flag 2 (0x4L): readingDetailsViewModel.showObis
        flag 3 (0x8L): viewmodel.obisText
        flag 4 (0x10L): readingDetailsViewModel.isEditMode
        flag 5 (0x20L): focusChangeListener
        flag 6 (0x40L): readingDetailsViewModel
        flag 7 (0x80L): textWatcher
        flag 8 (0x100L): viewmodel
        flag 9 (0x200L): null
        flag 10 (0x400L): readingDetailsViewModel.showObis ? View.VISIBLE : View.GONE
        flag 11 (0x800L): readingDetailsViewModel.showObis ? View.VISIBLE : View.GONE
    flag mapping end*/
}
