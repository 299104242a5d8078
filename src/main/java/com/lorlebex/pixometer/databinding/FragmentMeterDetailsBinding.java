/*
 * Holds typed references to the views of the fragment_meter_details layout. These cover inputs for
 * meter id, integer and fraction digits, customer names and a device location note, plus a
 * note-type spinner and three heading texts. It also holds two bound objects, a meter-details
 * fragment and its view model. Most inputs are exposed twice, once as the edit field and once as
 * its surrounding TextInputLayout, so callers can reach both the text and the wrapper. Instances
 * come from the static inflate or bind methods; a concrete subclass implements the two setters,
 * and the getters only read back the protected fields.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.meterdetails.viewmodels.MeterDetailsViewModel;
import com.lorlebex.pixometer.ui.meterdetails.views.MeterDetailsFragment;

public abstract class FragmentMeterDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etCustomerFirstname;

  @NonNull
  public final TextInputEditText etCustomerLastname;

  /**
   * Unlike the other text inputs, this one has no matching TextInputLayout field in this class.
   */
  @NonNull
  public final TextInputEditText etDeviceLocationNote;

  @NonNull
  public final TextInputEditText etFractionDigits;

  @NonNull
  public final TextInputEditText etIntegerDigits;

  @NonNull
  public final TextInputEditText etMeterId;

  @NonNull
  public final Spinner noteTypeSpinner;

  @NonNull
  public final TextInputLayout tilCustomerFirstname;

  @NonNull
  public final TextInputLayout tilCustomerLastname;

  @NonNull
  public final TextInputLayout tilFractionDigits;

  @NonNull
  public final TextInputLayout tilIntegerDigits;

  @NonNull
  public final TextInputLayout tilMeterId;

  @NonNull
  public final TextView tvMeterDetails;

  @NonNull
  public final TextView tvMeterDigits;

  @NonNull
  public final TextView tvMeterNotes;

  /**
   * Written only through the subclass, since setView is abstract; it reads null until something is
   * stored.
   */
  @Bindable
  protected MeterDetailsFragment mView;

  @Bindable
  protected MeterDetailsViewModel mViewModel;

  /**
   * Receives every view already found in the layout, in the same order as the field declarations;
   * _localFieldCount goes to the superclass unchanged.
   */
  protected FragmentMeterDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etCustomerFirstname, TextInputEditText etCustomerLastname,
      TextInputEditText etDeviceLocationNote, TextInputEditText etFractionDigits,
      TextInputEditText etIntegerDigits, TextInputEditText etMeterId, Spinner noteTypeSpinner,
      TextInputLayout tilCustomerFirstname, TextInputLayout tilCustomerLastname,
      TextInputLayout tilFractionDigits, TextInputLayout tilIntegerDigits,
      TextInputLayout tilMeterId, TextView tvMeterDetails, TextView tvMeterDigits,
      TextView tvMeterNotes) {
    // Must run before the final fields are assigned, because Java requires the superclass
    // constructor to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCustomerFirstname = etCustomerFirstname;
    this.etCustomerLastname = etCustomerLastname;
    this.etDeviceLocationNote = etDeviceLocationNote;
    this.etFractionDigits = etFractionDigits;
    this.etIntegerDigits = etIntegerDigits;
    this.etMeterId = etMeterId;
    this.noteTypeSpinner = noteTypeSpinner;
    this.tilCustomerFirstname = tilCustomerFirstname;
    this.tilCustomerLastname = tilCustomerLastname;
    this.tilFractionDigits = tilFractionDigits;
    this.tilIntegerDigits = tilIntegerDigits;
    this.tilMeterId = tilMeterId;
    this.tvMeterDetails = tvMeterDetails;
    this.tvMeterDigits = tvMeterDigits;
    this.tvMeterNotes = tvMeterNotes;
  }

  /**
   * Abstract; getView only returns mView, so it reflects this call only if the implementation
   * writes that field.
   */
  public abstract void setView(MeterDetailsFragment view);

  public MeterDetailsFragment getView() {
    return mView;
  }

  /**
   * The name uses a capital M, unlike the login binding's setViewmodel, so callers must match this
   * exact spelling.
   */
  public abstract void setViewModel(MeterDetailsViewModel viewModel);

  public MeterDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. attachToRoot true with a non-null root adds the inflated layout to
   * root; otherwise root at most supplies layout parameters.
   */
  @NonNull
  public static FragmentMeterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meter_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMeterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is fixed, so every binding from this path is for
    // fragment_meter_details.
    return ViewDataBinding.<FragmentMeterDetailsBinding>inflateInternal(inflater, R.layout.fragment_meter_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach; the caller must place the returned root view in a
   * hierarchy.
   */
  @NonNull
  public static FragmentMeterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meter_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMeterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeterDetailsBinding>inflateInternal(inflater, R.layout.fragment_meter_details, null, false, component);
  }

  /**
   * Binds a view hierarchy that already exists instead of inflating, using the default component.
   */
  public static FragmentMeterDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMeterDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning a binding of this type for
    // R.layout.fragment_meter_details.
    return (FragmentMeterDetailsBinding)bind(component, view, R.layout.fragment_meter_details);
  }
}
