/*
 * Gives typed access to the views of the fragment_listdialog layout: a title, a message text, a
 * list and three buttons. The layout declares no variables, so this type only holds view
 * references that the protected constructor sets once. Each static inflate and bind overload ends
 * in ViewDataBinding with the fragment_listdialog layout id. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;

public abstract class FragmentListdialogBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonNeutral;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final ListView list1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView title1;

  /**
   * The concrete subclass passes views already found by id in the inflated hierarchy;
   * _localFieldCount is 0 because nothing is observed.
   */
  protected FragmentListdialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNegative, Button buttonNeutral, Button buttonPositive, ListView list1,
      TextView text1, TextView title1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNegative = buttonNegative;
    this.buttonNeutral = buttonNeutral;
    this.buttonPositive = buttonPositive;
    this.list1 = list1;
    this.text1 = text1;
    this.title1 = title1;
  }

  /**
   * root supplies layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentListdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_listdialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates with a null parent and without attaching.
   */
  @NonNull
  @Deprecated
  public static FragmentListdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentListdialogBinding>inflateInternal(inflater, R.layout.fragment_listdialog, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_listdialog hierarchy; the result is
   * cast to this type.
   */
  public static FragmentListdialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListdialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentListdialogBinding)bind(component, view, R.layout.fragment_listdialog);
  }
}
