/*
 * Declares the views of a reading result card as public fields: a card view, an image view, a
 * list, a retry button, an info message and a ZoomFrameLayout. It also offers static inflate and
 * bind helpers for the cell_reading_result layout. Each helper without a component argument passes
 * DataBindingUtil's default component on to a deprecated overload, which does the work through
 * ViewDataBinding. No bindable value is declared, so only view references are held.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.customviews.ZoomFrameLayout;

public abstract class CellReadingResultBinding extends ViewDataBinding {

  @NonNull
        public final CardView imageCardView;

  @NonNull
        public final ImageView ivReadingPicture;

  @NonNull
        public final RecyclerView listView;

  @NonNull
        public final Button retry;

  @NonNull
        public final TextView tvReadingInfoMessage;

  @NonNull
        public final ZoomFrameLayout zflReadingPicture;

        /**
         * _localFieldCount is the number of observer slots used by the concrete binding. The six
         * views are passed in already located.
         */
        protected CellReadingResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView imageCardView, ImageView ivReadingPicture, RecyclerView listView, Button retry
        , TextView tvReadingInfoMessage, ZoomFrameLayout zflReadingPicture) {
        super(_bindingComponent, _root, _localFieldCount);
            this.imageCardView = imageCardView;
            this.ivReadingPicture = ivReadingPicture;
            this.listView = listView;
            this.retry = retry;
            this.tvReadingInfoMessage = tvReadingInfoMessage;
            this.zflReadingPicture = zflReadingPicture;
  }

        @NonNull
        public static CellReadingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static CellReadingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return ViewDataBinding.<CellReadingResultBinding>inflateInternal(inflater, R.layout.cell_reading_result, root, attachToRoot, component);
        }
        @NonNull
        public static CellReadingResultBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static CellReadingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // Passes a null parent and false, so the card is inflated detached and its layout
            // parameters come from no parent.
            return ViewDataBinding.<CellReadingResultBinding>inflateInternal(inflater, R.layout.cell_reading_result, null, false, component);
        }
        @NonNull
        public static CellReadingResultBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static CellReadingResultBinding bind(@NonNull View view, @Nullable Object component) {
            // Binds an already inflated cell_reading_result view and casts the result to this
            // type.
            return (CellReadingResultBinding)bind(component, view, R.layout.cell_reading_result);
        }
}
