/*
 * Adapters that let layout XML data binding expressions set drawables, listeners, a key listener
 * and a layout rule on views through plain Android setter calls.
 */
package com.lorlebex.pixometer.utils;

import android.content.res.Resources;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

/**
 * Wrapper methods for databinding, which cannot be defined inline in xml.
 */
public class DataBindingAdapters {

    @BindingAdapter("android:background")
    public static void setBackground(View view, @DrawableRes int resId) {
        // If the resources cannot resolve the id, the stack trace is printed and the old
        // background stays, so the binding does not crash.
        try {
            view.setBackgroundResource(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @BindingAdapter("drawableLeft")
    public static void setDrawableLeft(TextView textView, @DrawableRes int resId) {
        try {
            // The id goes to the left slot, and the zeros clear top, right and bottom, because 0
            // means no drawable in that slot.
            textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @BindingAdapter("android:src")
    public static void setImageResource(ImageView imageView, @DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    @BindingAdapter("onTextChanged")
    public static void addTextChangedListener(EditText editText, TextWatcher watcher) {
        // The watcher is added, not swapped in, so watchers from earlier calls stay attached.
        editText.addTextChangedListener(watcher);
    }

    @BindingAdapter("android:keyListener")
    public static void setKeyListener(EditText editText, DigitsKeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    @BindingAdapter("onFocusInvalidValue")
    public static void setOnFocusChangeListener(EditText view, View.OnFocusChangeListener focusChangeListener) {
        view.setOnFocusChangeListener(focusChangeListener);
    }

    @BindingAdapter(value = {"android:centerVertical"})
    public static void setCenterVertical(View view, boolean centerVertical) {
        // The cast needs the view's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // True adds the CENTER_IN_PARENT rule, and false passes 0, which removes it.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, centerVertical ? RelativeLayout.TRUE : 0);
        view.setLayoutParams(layoutParams);
    }
}
