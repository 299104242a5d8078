/*
 * Wraps a material Snackbar so that it can be set up in one chain. A make call creates the
 * wrapper, the colour setters change the Snackbar's view and return the same wrapper, and show
 * displays it.
 */
package com.lorlebex.pixometer.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.lorlebex.pixometer.R;

/**
 * Wrapper around Snackbar that allows setting text and background colors.
 */
public class SnackBar {
    public static final int LENGTH_INDEFINITE = Snackbar.LENGTH_INDEFINITE;
    public static final int LENGTH_SHORT = Snackbar.LENGTH_SHORT;
    public static final int LENGTH_LONG = Snackbar.LENGTH_LONG;
    private Snackbar snackbar;

    public static SnackBar make(View view, CharSequence text, int duration) {

        SnackBar snackbarWrapper = new SnackBar();
        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbarWrapper.snackbar = snackbar;

        return snackbarWrapper;
    }

    /**
     * Resolves the string resource through the view's resources, then delegates to the
     * CharSequence overload.
     */
    public static SnackBar make(View view, int resId, int duration) {

        Resources resources = view.getResources();
        CharSequence text = resources.getText(resId);

        return make(view, text, duration);
    }

    public SnackBar setTextColor(int color) {
        // Finds the message TextView by the snackbar_text id; if the view has no such child, tv is
        // null and the call throws NullPointerException.
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(color);
        return this;
    }

    public SnackBar setTextColor(Context context, int colorResourceId) {
        // A null context turns the call into a no-op that still returns the wrapper.
        if (context != null) {
            setTextColor(context.getResources().getColor(colorResourceId));
        }
        return this;
    }

    public SnackBar setBackgroundColor(int color) {
        snackbar.getView().setBackgroundColor(color);
        return this;
    }

    public SnackBar setBackgroundColor(Context context, int colorResourceId) {
        // A null context skips the change and returns the wrapper unchanged.
        if (context != null) {
            setBackgroundColor(context.getResources().getColor(colorResourceId));
        }
        return this;
    }

    public void show() {

        snackbar.show();
    }
}
