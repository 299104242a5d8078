/*
 * Declares the typed view holder for the fragment_readings layout. Its public final fields hold
 * the layout's views, and two @Bindable fields hold the fragment and the view model that the
 * layout reads. Static inflate and bind methods create instances through ViewDataBinding. The
 * concrete subclass supplies the setters and the binding logic, so callers inflate or bind first
 * and then call setView and setViewmodel to give the layout data to show.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.readings.viewmodels.ReadingsViewModel;
import com.lorlebex.pixometer.ui.readings.views.ReadingsFragment;

public abstract class FragmentReadingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout consumptionHolder;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout noReadings;

  @NonNull
  public final TextView noReadingsText;

  @NonNull
  public final TextView noReadingsText2;

  @NonNull
  public final RecyclerView rvReadings;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAverageConsumption;

  /**
   * Holds the fragment passed to setView; the subclass reads it when rebinding the refresh
   * listener and when the floating button is clicked.
   */
  @Bindable
  protected ReadingsFragment mView;

  /**
   * Holds the view model passed to setViewmodel; the layout reads its consumption text and its
   * list visibility flag from it.
   */
  @Bindable
  protected ReadingsViewModel mViewmodel;

  /**
   * Receives views the subclass has already found in the inflated hierarchy; _localFieldCount
   * tells ViewDataBinding how many observable fields may be registered for change tracking (the
   * subclass passes 2).
   */
  protected FragmentReadingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout consumptionHolder, FloatingActionButton fab, LinearLayout noReadings,
      TextView noReadingsText, TextView noReadingsText2, RecyclerView rvReadings,
      SwipeRefreshLayout swipeRefresh, TextView tvAverageConsumption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consumptionHolder = consumptionHolder;
    this.fab = fab;
    this.noReadings = noReadings;
    this.noReadingsText = noReadingsText;
    this.noReadingsText2 = noReadingsText2;
    this.rvReadings = rvReadings;
    this.swipeRefresh = swipeRefresh;
    this.tvAverageConsumption = tvAverageConsumption;
  }

  /**
   * Abstract because the subclass must also mark the value dirty and request a rebind, not just
   * store the field.
   */
  public abstract void setView(@Nullable ReadingsFragment view);

  @Nullable
  public ReadingsFragment getView() {
    return mView;
  }

  public abstract void setViewmodel(@Nullable ReadingsViewModel viewmodel);

  @Nullable
  public ReadingsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentReadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component, so callers need no
    // custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_readings, attaching it to root only when
    // attachToRoot is true, and returns the binding for the new hierarchy.
    return ViewDataBinding.<FragmentReadingsBinding>inflateInternal(inflater, R.layout.fragment_readings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReadingsBinding>inflateInternal(inflater, R.layout.fragment_readings, null, false, component);
  }

  public static FragmentReadingsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_readings, because bind picks the binding class
    // by that layout id.
    return (FragmentReadingsBinding)bind(component, view, R.layout.fragment_readings);
  }
}
