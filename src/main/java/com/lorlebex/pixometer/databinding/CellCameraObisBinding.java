/*
 * Exposes the ImageButton and the two TextViews of the cell_camera_obis layout and supplies static
 * factories that inflate that layout or bind an existing view. Each overload without a component
 * fills in DataBindingUtil.getDefaultComponent() and delegates, so all inflation goes through
 * ViewDataBinding.inflateInternal and all binding goes through bind with the layout id.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;

public abstract class CellCameraObisBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton manual;

  @NonNull
  public final TextView obis;

  @NonNull
  public final TextView status;

  /**
   * Subclasses must pass the views in this order: manual, obis, status. The fields are final and
   * are set only here.
   */
  protected CellCameraObisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton manual, TextView obis, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manual = manual;
    this.obis = obis;
    this.status = status;
  }

  @NonNull
  public static CellCameraObisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout params to the inflated row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CellCameraObisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellCameraObisBinding>inflateInternal(inflater, R.layout.cell_camera_obis, root, attachToRoot, component);
  }

  @NonNull
  public static CellCameraObisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CellCameraObisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated without a parent and is not attached, so the caller must add it to a
    // parent.
    return ViewDataBinding.<CellCameraObisBinding>inflateInternal(inflater, R.layout.cell_camera_obis, null, false, component);
  }

  public static CellCameraObisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CellCameraObisBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build; the cast expects a view inflated from
    // cell_camera_obis.
    return (CellCameraObisBinding)bind(component, view, R.layout.cell_camera_obis);
  }
}
