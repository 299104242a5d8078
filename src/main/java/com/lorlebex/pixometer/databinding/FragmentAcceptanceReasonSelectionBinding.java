/*
 * Declares the typed view fields and the host and view model variables for the acceptance reason
 * selection screen; the generated subclass does the actual binding. The static inflate and bind
 * methods are the entry points. Each resolves the layout resource through ViewDataBinding and
 * returns the concrete binding, after which callers set the host and the view model to wire the
 * buttons.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.acceptancereason.viewmodels.AcceptanceReasonViewModel;
import com.lorlebex.pixometer.ui.acceptancereason.views.AcceptanceReasonSelectionFragment;
import com.lorlebex.pixometer.ui.acceptancereason.views.AcceptanceReasonSelectionView;

/**
 * View holder for the fragment_acceptance_reason_selection layout. The concrete binding enables
 * the save button from the view model's input check and sends both button clicks to the host.
 */
public abstract class FragmentAcceptanceReasonSelectionBinding extends ViewDataBinding {
  /**
   * The views are final and assigned once in the constructor, so they always refer to the views of
   * the inflated layout.
   */
  @NonNull
  public final AcceptanceReasonSelectionView acceptanceReasonSelectionView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * Set it through setHost, which also schedules a rebind. Assigning the field directly leaves the
   * click listeners unchanged.
   */
  @Bindable
  protected AcceptanceReasonSelectionFragment mHost;

  /**
   * Like mHost, set it through setViewModel so that the save button's enabled state is recomputed.
   */
  @Bindable
  protected AcceptanceReasonViewModel mViewModel;

  /**
   * Called by the subclass with the views already looked up; _localFieldCount is the number of
   * observables the subclass may register.
   */
  protected FragmentAcceptanceReasonSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AcceptanceReasonSelectionView acceptanceReasonSelectionView,
      Button btnCancel, Button btnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptanceReasonSelectionView = acceptanceReasonSelectionView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
  }

  /**
   * Null removes the click listeners from both buttons.
   */
  public abstract void setHost(@Nullable AcceptanceReasonSelectionFragment host);

  @Nullable
  public AcceptanceReasonSelectionFragment getHost() {
    return mHost;
  }

  /**
   * Null disables the save button.
   */
  public abstract void setViewModel(@Nullable AcceptanceReasonViewModel viewModel);

  @Nullable
  public AcceptanceReasonViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under root, attaching the result only when attachToRoot is true, and uses the default
   * binding component.
   */
  @NonNull
  public static FragmentAcceptanceReasonSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcceptanceReasonSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAcceptanceReasonSelectionBinding>inflateInternal(inflater, R.layout.fragment_acceptance_reason_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAcceptanceReasonSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcceptanceReasonSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<FragmentAcceptanceReasonSelectionBinding>inflateInternal(inflater, R.layout.fragment_acceptance_reason_selection, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_acceptance_reason_selection instead of
   * inflating a new one.
   */
  public static FragmentAcceptanceReasonSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcceptanceReasonSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (FragmentAcceptanceReasonSelectionBinding)bind(component, view, R.layout.fragment_acceptance_reason_selection);
  }
}
