/*
 * Holds the meter-reading TextInputEditText and its TextInputLayout from the cell_counter_one_page
 * layout, plus four bindable variables: a focus-change listener, a TextWatcher, an
 * OnePageReadingDetailsViewModel and an OnePageCellViewModel. The setters are abstract and the
 * getters return the protected fields, which stay null until something is set. Static factories
 * inflate the layout or bind an existing view, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.lorlebex.pixometer.databinding;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageCellViewModel;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageReadingDetailsViewModel;

public abstract class CellCounterOnePageBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etMeterReading;

  @NonNull
  public final TextInputLayout etMeterReadingLayout;

  @Bindable
  protected View.OnFocusChangeListener mFocusChangeListener;

  @Bindable
  protected TextWatcher mTextWatcher;

  @Bindable
  protected OnePageReadingDetailsViewModel mReadingDetailsViewModel;

  @Bindable
  protected OnePageCellViewModel mViewmodel;

  protected CellCounterOnePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etMeterReading, TextInputLayout etMeterReadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMeterReading = etMeterReading;
    this.etMeterReadingLayout = etMeterReadingLayout;
  }

  /**
   * The setters are abstract, so only a concrete subclass decides how a value is stored and when
   * views refresh; callers should use them instead of writing the fields.
   */
  public abstract void setFocusChangeListener(
      @Nullable View.OnFocusChangeListener focusChangeListener);

  @Nullable
  public View.OnFocusChangeListener getFocusChangeListener() {
    // Returns null until a listener has been set.
    return mFocusChangeListener;
  }

  public abstract void setTextWatcher(@Nullable TextWatcher textWatcher);

  @Nullable
  public TextWatcher getTextWatcher() {
    return mTextWatcher;
  }

  public abstract void setReadingDetailsViewModel(
      @Nullable OnePageReadingDetailsViewModel readingDetailsViewModel);

  @Nullable
  public OnePageReadingDetailsViewModel getReadingDetailsViewModel() {
    return mReadingDetailsViewModel;
  }

  public abstract void setViewmodel(@Nullable OnePageCellViewModel viewmodel);

  @Nullable
  public OnePageCellViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static CellCounterOnePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout params to the inflated cell.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CellCounterOnePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellCounterOnePageBinding>inflateInternal(inflater, R.layout.cell_counter_one_page, root, attachToRoot, component);
  }

  @NonNull
  public static CellCounterOnePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CellCounterOnePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cell is inflated without a parent and is not attached, so the caller must add it to a
    // parent.
    return ViewDataBinding.<CellCounterOnePageBinding>inflateInternal(inflater, R.layout.cell_counter_one_page, null, false, component);
  }

  public static CellCounterOnePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CellCounterOnePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build; the cast expects a view inflated from
    // cell_counter_one_page.
    return (CellCounterOnePageBinding)bind(component, view, R.layout.cell_counter_one_page);
  }
}
