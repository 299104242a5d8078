/*
 * Defines the typed holder for the fragment_building_details layout. Ten final fields expose its
 * views, and two bindable fields hold the view model and the host fragment, which the concrete
 * subclass reads when it refreshes the views. Callers get an instance from the inflate overloads,
 * which inflate the layout, or from bind, which wraps a view that is already inflated; the
 * overloads without a component pass DataBindingUtil's default component. After that, callers
 * supply the view model and host through the abstract setters.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel;
import com.lorlebex.pixometer.ui.buildingdetails.views.BuildingDetailsFragment;

public abstract class FragmentBuildingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button changeLocation;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputEditText district;

  @NonNull
  public final TextInputEditText houseNumber;

  @NonNull
  public final TextInputEditText houseNumberSuffix;

  @NonNull
  public final TextInputEditText note;

  @NonNull
  public final Spinner noteTypeSpinner;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextInputEditText street;

  @NonNull
  public final TextInputEditText zipCode;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; it stays null until a view
   * model is set.
   */
  @Bindable
  protected BuildingDetailsViewModel mViewModel;

  /**
   * Stored by the subclass's setHost; the subclass reads it for the note hint and the
   * change-location click handler.
   */
  @Bindable
  protected BuildingDetailsFragment mHost;

  /**
   * Receives views the subclass has already found in the inflated layout; _localFieldCount tells
   * the base class how many observable registration slots it keeps.
   */
  protected FragmentBuildingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changeLocation, TextInputEditText city, TextInputEditText district,
      TextInputEditText houseNumber, TextInputEditText houseNumberSuffix, TextInputEditText note,
      Spinner noteTypeSpinner, ScrollView scrollview, TextInputEditText street,
      TextInputEditText zipCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLocation = changeLocation;
    this.city = city;
    this.district = district;
    this.houseNumber = houseNumber;
    this.houseNumberSuffix = houseNumberSuffix;
    this.note = note;
    this.noteTypeSpinner = noteTypeSpinner;
    this.scrollview = scrollview;
    this.street = street;
    this.zipCode = zipCode;
  }

  /**
   * Implementations store the value and must schedule a rebind, so the views pick up the new
   * model.
   */
  public abstract void setViewModel(@Nullable BuildingDetailsViewModel viewModel);

  @Nullable
  public BuildingDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHost(@Nullable BuildingDetailsFragment host);

  @Nullable
  public BuildingDetailsFragment getHost() {
    return mHost;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentBuildingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBuildingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBuildingDetailsBinding>inflateInternal(inflater, R.layout.fragment_building_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuildingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBuildingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is left unattached.
    return ViewDataBinding.<FragmentBuildingDetailsBinding>inflateInternal(inflater, R.layout.fragment_building_details, null, false, component);
  }

  /**
   * Wraps a view that already holds the fragment_building_details hierarchy instead of inflating a
   * new one.
   */
  public static FragmentBuildingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuildingDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBuildingDetailsBinding)bind(component, view, R.layout.fragment_building_details);
  }
}
