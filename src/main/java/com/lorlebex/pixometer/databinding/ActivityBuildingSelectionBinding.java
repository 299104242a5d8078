/*
 * Binding class for the activity_building_selection layout; it exposes the layout's toolbar, list
 * and progress bar as final fields. Callers get an instance either by inflating the layout or by
 * binding a view that already exists. Every overload ends in ViewDataBinding with the same layout
 * resource, and the shorter forms supply DataBindingUtil's default component. A concrete subclass
 * passes the view references to the protected constructor.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.lorlebex.pixometer.R;

public abstract class ActivityBuildingSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar activityBuildingSelectionProgressBar;

  @NonNull
  public final RecyclerView activityBuildingSelectionRv;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; each view is assigned
   * exactly once here.
   */
  protected ActivityBuildingSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar activityBuildingSelectionProgressBar, RecyclerView activityBuildingSelectionRv,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBuildingSelectionProgressBar = activityBuildingSelectionProgressBar;
    this.activityBuildingSelectionRv = activityBuildingSelectionRv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBuildingSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuildingSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used with attachToRoot, so the caller decides whether the inflated root is
    // added to it.
    return ViewDataBinding.<ActivityBuildingSelectionBinding>inflateInternal(inflater, R.layout.activity_building_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuildingSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuildingSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is created detached and the caller must add it to a view
    // hierarchy.
    return ViewDataBinding.<ActivityBuildingSelectionBinding>inflateInternal(inflater, R.layout.activity_building_selection, null, false, component);
  }

  public static ActivityBuildingSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBuildingSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on view being the root of an activity_building_selection layout.
    return (ActivityBuildingSelectionBinding)bind(component, view, R.layout.activity_building_selection);
  }
}
