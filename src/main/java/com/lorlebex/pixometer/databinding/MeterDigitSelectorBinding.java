/*
 * Declares the typed view holder for the meter_digit_selector layout. Its public fields expose the
 * add and remove buttons, the MeterView, a spacer and the SeekBar, and a @Bindable field holds the
 * MeterDigitSelectorViewModel that the layout reads. Static inflate and bind methods create
 * instances through ViewDataBinding. The subclass implements setMeter, which must be called before
 * the views show view model data.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.meters.viewmodels.MeterDigitSelectorViewModel;
import com.lorlebex.pixometer.ui.meters.views.MeterView;

public abstract class MeterDigitSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addButton;

  @NonNull
  @SuppressWarnings("Annotator")
  public final MeterView meterView;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Set through setMeter; the subclass reads it for bindings, button clicks and SeekBar changes.
   */
  @Bindable
  protected MeterDigitSelectorViewModel mMeter;

  /**
   * Views arrive already found by the subclass; _localFieldCount is the number of observable
   * slots, and the subclass passes 1, for the view model itself.
   */
  protected MeterDigitSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addButton, MeterView meterView, ImageButton removeButton, Space rightSpace,
      SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.meterView = meterView;
    this.removeButton = removeButton;
    this.rightSpace = rightSpace;
    this.seekBar = seekBar;
  }

  /**
   * Abstract so that the subclass can register the view model for property changes as well as
   * store it.
   */
  public abstract void setMeter(@Nullable MeterDigitSelectorViewModel meter);

  @Nullable
  public MeterDigitSelectorViewModel getMeter() {
    return mMeter;
  }

  @NonNull
  public static MeterDigitSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then inflates meter_digit_selector into root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeterDigitSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeterDigitSelectorBinding>inflateInternal(inflater, R.layout.meter_digit_selector, root, attachToRoot, component);
  }

  @NonNull
  public static MeterDigitSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeterDigitSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeterDigitSelectorBinding>inflateInternal(inflater, R.layout.meter_digit_selector, null, false, component);
  }

  public static MeterDigitSelectorBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating one; the cast in the two-argument form assumes
    // the view came from meter_digit_selector.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeterDigitSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (MeterDigitSelectorBinding)bind(component, view, R.layout.meter_digit_selector);
  }
}
