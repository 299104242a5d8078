/*
 * Declares the four views of a reading counter row (a button, a text input layout, its edit text
 * and a unit label) as public fields. It also offers static inflate and bind helpers for the
 * cell_reading_counter layout. Helpers without a component argument call their deprecated
 * counterparts with DataBindingUtil's default component. No bindable value is declared, so the
 * class holds only view references.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.pixometer.R;

public abstract class CellReadingCounterBinding extends ViewDataBinding {

  @NonNull
        public final Button btnObis;

  @NonNull
        public final TextInputEditText etMeterReading;

  @NonNull
        public final TextInputLayout tilMeterReading;

  @NonNull
        public final TextView unit;

        /**
         * The view arguments arrive in the order the concrete binding takes them from its bindings
         * array.
         */
        protected CellReadingCounterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnObis, TextInputEditText etMeterReading, TextInputLayout tilMeterReading
        , TextView unit) {
        super(_bindingComponent, _root, _localFieldCount);
            this.btnObis = btnObis;
            this.etMeterReading = etMeterReading;
            this.tilMeterReading = tilMeterReading;
            this.unit = unit;
  }

        @NonNull
        public static CellReadingCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static CellReadingCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return ViewDataBinding.<CellReadingCounterBinding>inflateInternal(inflater, R.layout.cell_reading_counter, root, attachToRoot, component);
        }
        @NonNull
        public static CellReadingCounterBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static CellReadingCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // Passes a null parent and false, so the row is inflated without being attached.
            return ViewDataBinding.<CellReadingCounterBinding>inflateInternal(inflater, R.layout.cell_reading_counter, null, false, component);
        }
        @NonNull
        public static CellReadingCounterBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static CellReadingCounterBinding bind(@NonNull View view, @Nullable Object component) {
            // Binds an already inflated cell_reading_counter view and casts the result to this
            // type.
            return (CellReadingCounterBinding)bind(component, view, R.layout.cell_reading_counter);
        }
}
