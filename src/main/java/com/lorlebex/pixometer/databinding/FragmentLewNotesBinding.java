/*
 * Gives typed access to the views of the fragment_lew_notes layout: the free-text note field, the
 * two option labels and their handle images, plus the host fragment and view model that the
 * bindings read. Every static inflate and bind overload routes into ViewDataBinding with the
 * fragment_lew_notes layout id, and the concrete subclass fills the view fields through the
 * protected constructor. Callers set host and viewModel after creation. The getters only return
 * the stored references, while the abstract setters let the subclass mark the matching bindings
 * dirty and schedule a rebind.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.lewnotes.viewmodels.LewNotesFragmentViewModel;
import com.lorlebex.pixometer.ui.lewnotes.views.LewNotesFragment;

public abstract class FragmentLewNotesBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText fragmentNotesEtFreeText;

  @NonNull
  public final ImageView fragmentNotesIvPrimaryHandle;

  @NonNull
  public final ImageView fragmentNotesIvSecondaryHandle;

  @NonNull
  public final TextView fragmentNotesTvPrimary;

  @NonNull
  public final TextView fragmentNotesTvSecondary;

  /**
   * Stays null until setHost; while it is null the subclass attaches no click listeners, so taps
   * on the option labels and handles do nothing.
   */
  @Bindable
  protected LewNotesFragment mHost;

  /**
   * Stays null until setViewModel; while it is null the subclass writes null text into the three
   * text views and drops anything typed into them.
   */
  @Bindable
  protected LewNotesFragmentViewModel mViewModel;

  /**
   * The views arrive already located in the inflated hierarchy; _localFieldCount is how many
   * observables the subclass tracks, which is 3 for this layout.
   */
  protected FragmentLewNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText fragmentNotesEtFreeText, ImageView fragmentNotesIvPrimaryHandle,
      ImageView fragmentNotesIvSecondaryHandle, TextView fragmentNotesTvPrimary,
      TextView fragmentNotesTvSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentNotesEtFreeText = fragmentNotesEtFreeText;
    this.fragmentNotesIvPrimaryHandle = fragmentNotesIvPrimaryHandle;
    this.fragmentNotesIvSecondaryHandle = fragmentNotesIvSecondaryHandle;
    this.fragmentNotesTvPrimary = fragmentNotesTvPrimary;
    this.fragmentNotesTvSecondary = fragmentNotesTvSecondary;
  }

  /**
   * The implementation also marks the host-dependent bindings dirty and requests a rebind;
   * assigning mHost directly would leave the old click listeners in place.
   */
  public abstract void setHost(@Nullable LewNotesFragment host);

  @Nullable
  public LewNotesFragment getHost() {
    return mHost;
  }

  public abstract void setViewModel(@Nullable LewNotesFragmentViewModel viewModel);

  @Nullable
  public LewNotesFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentLewNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLewNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lew_notes, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container.
   */
  @NonNull
  public static FragmentLewNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLewNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLewNotesBinding>inflateInternal(inflater, R.layout.fragment_lew_notes, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_lew_notes hierarchy; the result is
   * cast to this type.
   */
  public static FragmentLewNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLewNotesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLewNotesBinding)bind(component, view, R.layout.fragment_lew_notes);
  }
}
