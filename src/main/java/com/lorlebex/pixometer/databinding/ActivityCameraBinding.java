/*
 * Binding class for the activity_camera layout. It exposes the layout's capture, torch and barcode
 * buttons, info panel, meter reading view, status text and toolbar as fields, plus two layout
 * variables: the hosting camera activity and its view model. Instances come from the inflate or
 * bind overloads, all of which go through ViewDataBinding with the activity_camera resource. The
 * variable setters are abstract, so the concrete subclass decides how an assignment takes effect,
 * while the getters read the protected fields directly.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorlebex.meterreading.MeterReadingView;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.camera.viewmodels.BaseCameraViewModel;
import com.lorlebex.pixometer.ui.camera.views.BaseCameraActivity;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton barcode;

  @NonNull
  public final FloatingActionButton btnCapture;

  @NonNull
  public final FloatingActionButton btnTorch;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final MeterReadingView meterReadingView;

  @NonNull
  public final TextView status;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton barcode, FloatingActionButton btnCapture, FloatingActionButton btnTorch,
      LinearLayout info, MeterReadingView meterReadingView, TextView status, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcode = barcode;
    this.btnCapture = btnCapture;
    this.btnTorch = btnTorch;
    this.info = info;
    this.meterReadingView = meterReadingView;
    this.status = status;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so storing the activity and refreshing the layout are left to the concrete subclass;
   * getView only reads mView.
   */
  public abstract void setView(@Nullable BaseCameraActivity view);

  /**
   * Returns null until a value has been set.
   */
  @Nullable
  public BaseCameraActivity getView() {
    return mView;
  }

  /**
   * Same contract as setView, but for the view model that getViewmodel reads from mViewmodel.
   */
  public abstract void setViewmodel(@Nullable BaseCameraViewModel viewmodel);

  @Nullable
  public BaseCameraViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of an activity_camera layout.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }

  @Bindable
  protected BaseCameraActivity mView;

  @Bindable
  protected BaseCameraViewModel mViewmodel;
}
