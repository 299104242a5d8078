/*
 * Static helpers that build and show AlertDialogs (OK, yes/no and single text input), show
 * snackbars tinted with theme colors, and open or close the soft keyboard. The resource-id
 * overloads of the dialog methods resolve their strings and pass them to the String overloads,
 * which hold the logic. Each snackbar goes on the first CoordinatorLayout found below the given
 * view. Its two colors come from theme lookups cached in static fields.
 */
package com.lorlebex.pixometer.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lorlebex.pixometer.R;

/**
 * Simplified creation of dialogs and custom snackbars.
 */
public class DialogUtils {

    /**
     * -1 means not yet looked up; after the first lookup every call reuses the value, whatever
     * context is passed.
     */
    private static int primaryColor = -1;
    private static int onPrimaryColor = -1;

    public static AlertDialog showOKDialog(Context context, Integer titleStringId, int messageStringId,
                                           Integer positiveButtonStringId, DialogInterface.OnClickListener listener) {

        // Null ids become null strings, which the String overload turns into no title and the
        // platform OK text.
        String title = titleStringId != null ? context.getString(titleStringId) : null;
        String positiveButton = positiveButtonStringId != null ? context.getString(positiveButtonStringId) : null;

        return showOKDialog(context, title, context.getString(messageStringId), positiveButton, listener);
    }

    public static AlertDialog showOKDialog(Context context, String title, String message, String positiveButton,
                                           DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        if (title != null) {
            builder.setTitle(title);
        }
        if (positiveButton == null) {
            positiveButton = context.getString(android.R.string.ok);
        }
        // With no listener the click only dismisses the dialog; with a listener, the listener gets
        // the click instead.
        builder.setPositiveButton(positiveButton, (dialogInterface, which) -> {
            if (listener != null) {
                listener.onClick(dialogInterface, which);
            } else {
                dialogInterface.dismiss();
            }
        });
        return builder.show();

    }

    public static AlertDialog showYesNoDialog(Context context, Integer titleStringId, int messageStringId,
                                              Integer stringIdYesButton, int stringIdNoButton,
                                              DialogInterface.OnClickListener positiveButtonListener,
                                              DialogInterface.OnClickListener negativeButtonListener) {
        String title = titleStringId == null ? null : context.getString(titleStringId);
        String positiveButton = stringIdYesButton == null ? null : context.getString(stringIdYesButton);
        return showYesNoDialog(context, title, context.getString(messageStringId), positiveButton,
                context.getString(stringIdNoButton), positiveButtonListener, negativeButtonListener);
    }

    public static AlertDialog showYesNoDialog(Context context, String title, String message,
                                              String positiveButtonString, String negativeButtonString,
                                              DialogInterface.OnClickListener positiveButtonListener,
                                              DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }

        builder.setMessage(message);
        // The dialog is not cancelable, so back press or an outside touch won't close it and the
        // user must pick a button.
        builder.setCancelable(false);
        // A null positive text leaves out the positive button, so only the negative one is shown.
        if (positiveButtonString != null) {
            builder.setPositiveButton(positiveButtonString, (dialog, which) -> {
                if (positiveButtonListener != null) {
                    positiveButtonListener.onClick(dialog, which);
                }
            });
        }
        // The negative button is always added, and even with a null listener the click still
        // closes the dialog.
        builder.setNegativeButton(negativeButtonString, negativeButtonListener);
        AlertDialog diag = builder.create();
        diag.show();
        return diag;
    }

    /**
     * {@link AlertDialog} with {@link EditText}.
     */
    public static AlertDialog showInputDialog(Context context, String title, String message, int inputType, String initialTextValue, DialogInputInterface.OnInputListener listener) {
        return showInputDialog(context, title, message, inputType, null, initialTextValue, listener);
    }

    /**
     * {@link AlertDialog} with {@link EditText}.
     */
    public static AlertDialog showInputDialog(Context context, String title, String message, int inputType, InputFilter[] filters, String initialTextValue, DialogInputInterface.OnInputListener listener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        if (title == null) {
            title = "";
        }
        alert.setTitle(title);
        if (message != null) {
            alert.setMessage(message);
        }
        final EditText input = new EditText(context);
        // A fixed id lets the field be found with findViewById.
        input.setId(android.R.id.edit);
        input.setInputType(inputType);
        // The Done action is handled below, so pressing it on the keyboard delivers the text just
        // like OK.
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        if (filters != null) {
            input.setFilters(filters);
        }

        input.requestFocus();
        if (initialTextValue != null) {
            input.setText(initialTextValue);
            // Puts the cursor after the initial text; for "42" the cursor lands at position 2.
            input.setSelection(input.getText().length());
        }
        alert.setView(input);

        // The listener is called without a null check, so it must not be null for either OK or
        // Done.
        alert.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> listener.onInput(input.getText().toString()));

        alert.setNegativeButton(android.R.string.cancel, (dialog, whichButton) -> dialog.cancel());

        AlertDialog dialog = alert.create();
        // The window exists once the dialog is created, so the keyboard is asked for here and
        // opens as soon as the dialog shows.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // This is set after create() because the lambda needs the dialog in order to dismiss it.
        // Any action other than Done returns false, which leaves it to default handling.
        input.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                listener.onInput(input.getText().toString());
                dialog.dismiss();
                handled = true;
            }
            return handled;
        });

        dialog.show();

        return dialog;
    }

    public static void showSnackBar(View view, String message) {
        // The cast needs a ViewGroup. Only descendants are searched, so a CoordinatorLayout passed
        // in itself is not picked; if none is found, the snackbar attaches to the given view.
        View coordinatorLayout = DialogUtils.findViewOfType((ViewGroup) view, CoordinatorLayout.class);
        if (coordinatorLayout != null) {
            view = coordinatorLayout;
        }

        SnackBar.make(view, message, Snackbar.LENGTH_LONG)
                .setTextColor(DialogUtils.fetchOnPrimaryColor(view.getContext()))
                .setBackgroundColor(DialogUtils.fetchPrimaryColor(view.getContext()))
                .show();
    }

    public static void showSnackBar(View view, @StringRes int text) {
        View coordinatorLayout = DialogUtils.findViewOfType((ViewGroup) view, CoordinatorLayout.class);
        if (coordinatorLayout != null) {
            view = coordinatorLayout;
        }

        SnackBar.make(view, text, Snackbar.LENGTH_LONG)
                .setTextColor(DialogUtils.fetchOnPrimaryColor(view.getContext()))
                .setBackgroundColor(DialogUtils.fetchPrimaryColor(view.getContext()))
                .show();
    }

    /**
     * Find first view of type passed in from parent view.
     */
    public static View findViewOfType(ViewGroup parent, Class type) {
        // Searches depth-first in child order, testing each child before its own children, so the
        // first match in that order wins. For parent > [FrameLayout > [CoordinatorLayout],
        // CoordinatorLayout], the nested one is returned. isAssignableFrom also matches
        // subclasses.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            if (type.isAssignableFrom(child.getClass())) {
                return child;
            }

            if (child instanceof ViewGroup) {
                View foundView = findViewOfType((ViewGroup) child, type);
                if (foundView != null) {
                    return foundView;
                }
            }
        }

        return null;
    }

    /**
     * Fetches the color of the colorPrimary theme attribute, cached after the first call.
     */
    @ColorInt
    public static int fetchPrimaryColor(Context context) {
        // The theme lookup runs only while the cache is -1, so the first caller's context theme
        // sets the color for the rest of the process.
        if (primaryColor == -1) {
            TypedValue typedValue = new TypedValue();

            TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary});
            // Returns 0 if the theme has no colorPrimary. recycle must come after getColor, since
            // it hands the TypedArray back for reuse.
            primaryColor = a.getColor(0, 0);
            a.recycle();
        }
        return primaryColor;
    }

    /**
     * Fetches the color of the colorOnPrimary theme attribute, cached after the first call.
     */
    @ColorInt
    public static int fetchOnPrimaryColor(Context context) {
        if (onPrimaryColor == -1) {
            TypedValue typedValue = new TypedValue();

            TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorOnPrimary});
            onPrimaryColor = a.getColor(0, 0);
            a.recycle();
        }
        return onPrimaryColor;
    }

    private static InputMethodManager getInputMethodManager(View v) {
        // Returns null when there is no context or the service is not an InputMethodManager, and
        // both keyboard methods then do nothing.
        if (v.getContext() == null) {
            return null;
        }
        Object o = v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!(o instanceof InputMethodManager)) {
            return null;
        }
        return ((InputMethodManager) o);
    }

    public static void openKeyboard(View v) {
        final InputMethodManager imm = getInputMethodManager(v);
        if (imm == null) {
            return;
        }
        // SHOW_IMPLICIT flags the request as implicit, not made explicitly by the user.
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeyboard(View v) {
        final InputMethodManager imm = getInputMethodManager(v);
        if (imm == null) {
            return;
        }
        // Hiding goes through v's window token, so v must be attached to a window for this to
        // work.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
