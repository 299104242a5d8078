/*
 * Holds the address TextView of the cell_building_simple layout and offers static factories that
 * either inflate that layout or attach to a view that is already inflated. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() and delegate, so every path ends in
 * ViewDataBinding.inflateInternal or bind with the layout id, which selects the concrete binding
 * to build.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;

public abstract class CellBuildingSimpleBinding extends ViewDataBinding {
  @NonNull
  public final TextView cellBuildingSimpleTvAddress;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; the address
   * view is assigned only here.
   */
  protected CellBuildingSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cellBuildingSimpleTvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellBuildingSimpleTvAddress = cellBuildingSimpleTvAddress;
  }

  @NonNull
  public static CellBuildingSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root still supplies layout params to the inflated row
    // without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CellBuildingSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellBuildingSimpleBinding>inflateInternal(inflater, R.layout.cell_building_simple, root, attachToRoot, component);
  }

  @NonNull
  public static CellBuildingSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CellBuildingSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent and is not attached, so the caller must add it to a
    // parent.
    return ViewDataBinding.<CellBuildingSimpleBinding>inflateInternal(inflater, R.layout.cell_building_simple, null, false, component);
  }

  public static CellBuildingSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CellBuildingSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the cast expects a view
    // inflated from cell_building_simple.
    return (CellBuildingSimpleBinding)bind(component, view, R.layout.cell_building_simple);
  }
}
