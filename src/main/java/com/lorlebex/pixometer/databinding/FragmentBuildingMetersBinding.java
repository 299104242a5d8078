/*
 * Abstract binding for the fragment_building_meters layout that exposes its views as final fields
 * and holds two bindable variables: a BaseBuildingMetersFragment and a BuildingMetersViewModel.
 * The static inflate and bind methods pass the layout id to the ViewDataBinding helpers and return
 * their result cast to this type. The subclass implements the setters, which store the variable
 * and schedule a rebind. The getters only read the stored fields.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.buildingmeters.viewmodels.BuildingMetersViewModel;
import com.lorlebex.pixometer.ui.buildingmeters.views.BaseBuildingMetersFragment;
import com.lorlebex.pixometer.ui.customviews.AutoLinkifyTextView;

/**
 * Each view field is assigned once in the constructor from the array the subclass maps out of the
 * inflated layout, so none of them is reassigned later.
 */
public abstract class FragmentBuildingMetersBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ImageButton btnBuilding;

  @NonNull
  public final ImageButton btnScan;

  @NonNull
  public final TextView header;

  @NonNull
  public final AutoLinkifyTextView note;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RecyclerView rvMeters;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Written only by the subclass setters; until setView or setViewmodel is called, both getters
   * return null.
   */
  @Bindable
  protected BaseBuildingMetersFragment mView;

  @Bindable
  protected BuildingMetersViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks through
   * updateRegistration; the subclass passes 1, for the view model's progress flag.
   */
  protected FragmentBuildingMetersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RelativeLayout bottomBar, ImageButton btnBuilding, ImageButton btnScan,
      TextView header, AutoLinkifyTextView note, RelativeLayout parent, RecyclerView rvMeters,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bottomBar = bottomBar;
    this.btnBuilding = btnBuilding;
    this.btnScan = btnScan;
    this.header = header;
    this.note = note;
    this.parent = parent;
    this.rvMeters = rvMeters;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implementations store the fragment, mark it dirty and request a rebind, so the click listener
   * is updated on the next binding pass rather than at once.
   */
  public abstract void setView(@Nullable BaseBuildingMetersFragment view);

  @Nullable
  public BaseBuildingMetersFragment getView() {
    return mView;
  }

  public abstract void setViewmodel(@Nullable BuildingMetersViewModel viewmodel);

  @Nullable
  public BuildingMetersViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentBuildingMetersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one; with attachToRoot false
    // the root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuildingMetersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to fragment_building_meters; inflating any other layout
    // through this method would not yield this binding type.
    return ViewDataBinding.<FragmentBuildingMetersBinding>inflateInternal(inflater, R.layout.fragment_building_meters, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuildingMetersBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither variant without a root takes a parent, so it inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuildingMetersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBuildingMetersBinding>inflateInternal(inflater, R.layout.fragment_building_meters, null, false, component);
  }

  public static FragmentBuildingMetersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuildingMetersBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree; the cast assumes the view came from
    // fragment_building_meters.
    return (FragmentBuildingMetersBinding)bind(component, view, R.layout.fragment_building_meters);
  }
}
