/*
 * Gives typed access to the views of the appointment layout. It covers two appointments, each with
 * a title, an on/off switch, a date and start and end times, plus the protocol list. Callers
 * obtain the binding through one of the static inflate or bind methods, then fill the views and
 * attach listeners from their own code, since the class has no setters. All view fields are final,
 * so each refers to the same view for the binding's lifetime.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.pixometer.R;

/**
 * Holds the appointment screen views: per appointment a caption with its switch, the date, the
 * start and end time rows, and the protocol list. No bindable variables are declared, so these
 * views are filled from code.
 */
public abstract class FragmentAppointmentBinding extends ViewDataBinding {

  @NonNull
        public final LinearLayout layoutFirstAppointmentTimeEnd;

  @NonNull
        public final LinearLayout layoutFirstAppointmentTimeStart;

  @NonNull
        public final LinearLayout layoutSecondAppointmentDate;

  @NonNull
        public final LinearLayout layoutSecondAppointmentTimeEnd;

  @NonNull
        public final LinearLayout layoutSecondAppointmentTimeStart;

  /**
   * A RecyclerView shows no rows until a layout manager and an adapter are set on it, and this
   * binding sets neither.
   */
  @NonNull
        public final RecyclerView rvProtocols;

  /**
   * The two switches are plain SwitchCompat views, and this binding links their checked state to
   * nothing.
   */
  @NonNull
        public final SwitchCompat switchFirstAppointment;

  @NonNull
        public final SwitchCompat switchSecondAppointment;

  @NonNull
        public final TextView tvFirstAppointment;

  @NonNull
        public final TextView tvSecondAppointment;

  @NonNull
        public final TextView txtDate1stAppointment;

  @NonNull
        public final TextView txtDate2ndAppointment;

  @NonNull
        public final TextView txtTime1stAppointmentEnd;

  @NonNull
        public final TextView txtTime1stAppointmentStart;

  @NonNull
        public final TextView txtTime2ndAppointmentEnd;

  @NonNull
        public final TextView txtTime2ndAppointmentStart;

        /**
         * Called by the generated subclass with views already looked up from the layout. It only
         * stores them, so each argument must be passed in this declared order.
         */
        protected FragmentAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutFirstAppointmentTimeEnd, LinearLayout layoutFirstAppointmentTimeStart
        , LinearLayout layoutSecondAppointmentDate, LinearLayout layoutSecondAppointmentTimeEnd
        , LinearLayout layoutSecondAppointmentTimeStart, RecyclerView rvProtocols
        , SwitchCompat switchFirstAppointment, SwitchCompat switchSecondAppointment
        , TextView tvFirstAppointment, TextView tvSecondAppointment, TextView txtDate1stAppointment
        , TextView txtDate2ndAppointment, TextView txtTime1stAppointmentEnd
        , TextView txtTime1stAppointmentStart, TextView txtTime2ndAppointmentEnd
        , TextView txtTime2ndAppointmentStart) {
        // _localFieldCount tells the base class how many observables the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
            this.layoutFirstAppointmentTimeEnd = layoutFirstAppointmentTimeEnd;
            this.layoutFirstAppointmentTimeStart = layoutFirstAppointmentTimeStart;
            this.layoutSecondAppointmentDate = layoutSecondAppointmentDate;
            this.layoutSecondAppointmentTimeEnd = layoutSecondAppointmentTimeEnd;
            this.layoutSecondAppointmentTimeStart = layoutSecondAppointmentTimeStart;
            this.rvProtocols = rvProtocols;
            this.switchFirstAppointment = switchFirstAppointment;
            this.switchSecondAppointment = switchSecondAppointment;
            this.tvFirstAppointment = tvFirstAppointment;
            this.tvSecondAppointment = tvSecondAppointment;
            this.txtDate1stAppointment = txtDate1stAppointment;
            this.txtDate2ndAppointment = txtDate2ndAppointment;
            this.txtTime1stAppointmentEnd = txtTime1stAppointmentEnd;
            this.txtTime1stAppointmentStart = txtTime1stAppointmentStart;
            this.txtTime2ndAppointmentEnd = txtTime2ndAppointmentEnd;
            this.txtTime2ndAppointmentStart = txtTime2ndAppointmentStart;
  }

        /**
         * Inflates fragment_appointment under root, attaching the result only when attachToRoot is
         * true, with the default binding component.
         */
        @NonNull
        public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        /**
         * The deprecated overloads take an explicit binding component; the others pass
         * DataBindingUtil's default instead.
         */
        @Deprecated
        @NonNull
        public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            // inflateInternal inflates the layout resource and returns the binding created for it.
            return ViewDataBinding.<FragmentAppointmentBinding>inflateInternal(inflater, R.layout.fragment_appointment, root, attachToRoot, component);
        }
        /**
         * Without a parent, the root view gets no layout params from a container and stays
         * unattached.
         */
        @NonNull
        public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            return ViewDataBinding.<FragmentAppointmentBinding>inflateInternal(inflater, R.layout.fragment_appointment, null, false, component);
        }
        /**
         * Wraps a view already inflated from fragment_appointment rather than inflating a new one.
         */
        @NonNull
        public static FragmentAppointmentBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static FragmentAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
            // The cast assumes view is the root of this layout.
            return (FragmentAppointmentBinding)bind(component, view, R.layout.fragment_appointment);
        }
}
