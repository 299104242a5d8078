/*
 * Declares the views of a meter search row (address, meter id, name) and a bindable meter, and
 * offers static ways to inflate or bind the cell_meter_search layout. Each inflate and bind
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated counterpart, which hands the layout id to ViewDataBinding. setMeter is abstract, so
 * the concrete binding decides how a new meter reaches the views.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.database.models.MeterWithLocation;
import com.lorlebex.pixometer.R;

public abstract class CellMeterSearchBinding extends ViewDataBinding {

  @NonNull
        public final TextView tvAddress;

  @NonNull
        public final TextView tvMeterID;

  @NonNull
        public final TextView tvName;

  /**
   * Holds the meter last passed to setMeter, and getMeter returns it as it is.
   */
  @Bindable
    protected MeterWithLocation mMeter;


        /**
         * _localFieldCount is the number of observer slots the concrete binding uses. The views
         * arrive already located by that binding.
         */
        protected CellMeterSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvAddress, TextView tvMeterID, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
            this.tvAddress = tvAddress;
            this.tvMeterID = tvMeterID;
            this.tvName = tvName;
  }

        public abstract void setMeter(@Nullable MeterWithLocation Meter);
        @Nullable
        public MeterWithLocation getMeter() {
            return mMeter;
        }

        @NonNull
        public static CellMeterSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static CellMeterSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return ViewDataBinding.<CellMeterSearchBinding>inflateInternal(inflater, R.layout.cell_meter_search, root, attachToRoot, component);
        }
        @NonNull
        public static CellMeterSearchBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static CellMeterSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // Passes a null parent and false, so the row is inflated detached.
            return ViewDataBinding.<CellMeterSearchBinding>inflateInternal(inflater, R.layout.cell_meter_search, null, false, component);
        }
        @NonNull
        public static CellMeterSearchBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static CellMeterSearchBinding bind(@NonNull View view, @Nullable Object component) {
            // Binds an already inflated cell_meter_search view and casts the result to this type.
            return (CellMeterSearchBinding)bind(component, view, R.layout.cell_meter_search);
        }
}
