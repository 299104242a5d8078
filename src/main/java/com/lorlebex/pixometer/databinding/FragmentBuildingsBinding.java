/*
 * Abstract binding for the fragment_buildings layout that exposes its views as final fields and
 * holds a BaseBuildingsFragment and a BuildingsViewModel as bindable variables. The static inflate
 * and bind methods pass the layout id to the ViewDataBinding helpers and cast the result. The
 * subclass implements the setters, which store the variable and schedule a rebind, and the getters
 * return the stored values.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.buildings.viewmodels.BuildingsViewModel;
import com.lorlebex.pixometer.ui.buildings.views.BaseBuildingsFragment;

/**
 * The fields are assigned once in the constructor from the subclass's mapped view array and never
 * change afterwards.
 */
public abstract class FragmentBuildingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountNotActive;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final ImageButton btnScan;

  @NonNull
  public final RecyclerView rvBuildings;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvFilter;

  /**
   * Both variables are null until the subclass setters run; the click handlers in the subclass
   * check the fragment for null before calling it.
   */
  @Bindable
  protected BaseBuildingsFragment mView;

  @Bindable
  protected BuildingsViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields may be registered; the
   * subclass passes 1.
   */
  protected FragmentBuildingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountNotActive, LinearLayout bottomBar, ImageButton btnFilter, ImageButton btnScan,
      RecyclerView rvBuildings, SwipeRefreshLayout swipeRefresh, TextView tvFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNotActive = accountNotActive;
    this.bottomBar = bottomBar;
    this.btnFilter = btnFilter;
    this.btnScan = btnScan;
    this.rvBuildings = rvBuildings;
    this.swipeRefresh = swipeRefresh;
    this.tvFilter = tvFilter;
  }

  /**
   * Implementations store the fragment and request a rebind, but the click listeners read it only
   * when a click occurs.
   */
  public abstract void setView(@Nullable BaseBuildingsFragment view);

  @Nullable
  public BaseBuildingsFragment getView() {
    return mView;
  }

  public abstract void setViewmodel(@Nullable BuildingsViewModel viewmodel);

  @Nullable
  public BuildingsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentBuildingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; with attachToRoot false the returned root is not
    // added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuildingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must be fragment_buildings, or the result would not be this binding type.
    return ViewDataBinding.<FragmentBuildingsBinding>inflateInternal(inflater, R.layout.fragment_buildings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuildingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuildingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, passing a null root and attachToRoot false.
    return ViewDataBinding.<FragmentBuildingsBinding>inflateInternal(inflater, R.layout.fragment_buildings, null, false, component);
  }

  public static FragmentBuildingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuildingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the given view was inflated from fragment_buildings.
    return (FragmentBuildingsBinding)bind(component, view, R.layout.fragment_buildings);
  }
}
