/*
 * Connects the views of the acceptance-reason layout to the fields of
 * ViewAcceptanceReasonSelectionBinding and runs binding passes that set no view state. The public
 * constructor has mapBindings walk the view tree into a four-slot array, with the root in slot 0
 * and the three views with ids in the slots given by sViewsWithIds. The private constructor hands
 * those slots to the superclass. mDirtyFlags, guarded by synchronized(this), records pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package com.lorlebex.pixometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;

public class ViewAcceptanceReasonSelectionBindingImpl extends ViewAcceptanceReasonSelectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // These slot numbers must match the bindings[] indices read in the private constructor; slot 0
    // is the root LinearLayout.
    sViewsWithIds.put(R.id.acceptanceReason_tv_title, 1);
    sViewsWithIds.put(R.id.acceptanceReason_spinner_reasons, 2);
    sViewsWithIds.put(R.id.acceptanceReason_til_userNote, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ViewAcceptanceReasonSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count, the root plus the three views in sViewsWithIds; sIncludes passes no
    // included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewAcceptanceReasonSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.Spinner) bindings[2]
      , (com.google.android.material.textfield.TextInputLayout) bindings[3]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The layout's plain tag is cleared, and setRootTag then records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag bit 0 is mapped, so 0x1L marks everything dirty.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag under the lock makes hasPendingBindings return false after a pass, until
    // invalidateAll sets it again.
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
