/*
 * Holds typed references to the title text, the reason spinner and the user-note input of the
 * acceptance-reason layout, and returns them either by inflating that layout or by binding a view
 * already inflated from it. Each overload without a component argument passes DataBindingUtil's
 * default component to its deprecated counterpart, which hands
 * R.layout.view_acceptance_reason_selection to ViewDataBinding.inflateInternal or bind. A subclass
 * fills the three final fields through the protected constructor.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.pixometer.R;

public abstract class ViewAcceptanceReasonSelectionBinding extends ViewDataBinding {
  @NonNull
  public final Spinner acceptanceReasonSpinnerReasons;

  @NonNull
  public final TextInputLayout acceptanceReasonTilUserNote;

  @NonNull
  public final TextView acceptanceReasonTvTitle;

  protected ViewAcceptanceReasonSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner acceptanceReasonSpinnerReasons,
      TextInputLayout acceptanceReasonTilUserNote, TextView acceptanceReasonTvTitle) {
    // _localFieldCount is the number of observed fields the binding tracks; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptanceReasonSpinnerReasons = acceptanceReasonSpinnerReasons;
    this.acceptanceReasonTilUserNote = acceptanceReasonTilUserNote;
    this.acceptanceReasonTvTitle = acceptanceReasonTvTitle;
  }

  @NonNull
  public static ViewAcceptanceReasonSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAcceptanceReasonSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAcceptanceReasonSelectionBinding>inflateInternal(inflater, R.layout.view_acceptance_reason_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAcceptanceReasonSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAcceptanceReasonSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root view has no parent until a caller adds
    // it.
    return ViewDataBinding.<ViewAcceptanceReasonSelectionBinding>inflateInternal(inflater, R.layout.view_acceptance_reason_selection, null, false, component);
  }

  public static ViewAcceptanceReasonSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAcceptanceReasonSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast, so the view must come from the view_acceptance_reason_selection layout.
    return (ViewAcceptanceReasonSelectionBinding)bind(component, view, R.layout.view_acceptance_reason_selection);
  }
}
