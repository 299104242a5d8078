/*
 * Lets a user switch the backend server URL through a hidden gesture, but only while the account
 * is neither logged in nor holding an expired token. Five quick taps on a given Preference or View
 * open a single-choice list of preset servers, with a Custom button that leads to a free-text URL
 * dialog. Tap counting lives in the lastClick and clickCount fields across calls to clickAction.
 * Every choice is written straight to NetworkPreferences. The URL dialog validates input live with
 * a TextWatcher and only saves text that matches Patterns.WEB_URL.
 */
package com.lorlebex.pixometer.env.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A dialog helper that is responsible for selecting and
 * switching server environments
 */
public class SelectServerDialog {
    private static final String TAG = SelectServerDialog.class.getSimpleName();
    /**
     * Shared by all instances. Because the list is static, the constructor's removal of empty
     * entries changes it for every later instance as well.
     */
    private static final List<String> SERVERS = new ArrayList<String>() {{
        add("https://meter-service.example/");
        add("https://meter-service.example/");
        add("");
    }};
    private static final int CLICKS_TO_ACTIVE = 5;
    /**
     * Largest gap in milliseconds between two taps for them to count toward the same burst.
     */
    private static final int MAX_CLICK_INTERVAL = 250;
    private String server;
    private long lastClick;
    private int clickCount;

    public SelectServerDialog(Context context, AccountManager accountManager, Object view) {
        // The listener is wired before the list is cleaned. This still works because SERVERS is
        // only read when the dialog opens, which is after the constructor returns.
        initChangeServerTapDialog(context, accountManager, view);
        // remove empty entries
        Iterator<String> it = SERVERS.iterator();
        // An Iterator is used so entries can be removed while walking the list without a
        // ConcurrentModificationException.
        while (it.hasNext()) {
            String s = it.next();
            if(TextUtils.isEmpty(s))
                it.remove();
        }
    }

    /**
     * Any other type, including null, leaves nothing wired. For a View, every event other than
     * ACTION_UP is consumed. On ACTION_UP the listener returns the negation of clickAction, so an
     * ignored tap is consumed and a counted one is passed on. A Preference click reports
     * clickAction's result directly.
     */
    private void initChangeServerTapDialog(final Context context, final AccountManager accountManager, final Object view) {
        if (view instanceof Preference) {
            ((Preference) view).setOnPreferenceClickListener(x -> clickAction(context, accountManager));
        } else if (view instanceof View) {
            ((View) view).setOnTouchListener((v, event) -> event.getAction() != MotionEvent.ACTION_UP || !clickAction(context, accountManager));
        }
    }

    private boolean clickAction(Context context, AccountManager accountManager) {
        if (accountManager.isLoggedIn() || accountManager.isTokenExpired()) {
            return false;
        }
        long now = System.currentTimeMillis();
        // A tap more than 250 ms after the previous one starts a new burst. Taps at 0, 200, 400,
        // 600 and 800 ms reach count 5 and open the dialog. A tap at 1100 ms resets the count to
        // 0, and it then becomes 1.
        if (lastClick < now - MAX_CLICK_INTERVAL) {
            clickCount = 0;
        }
        clickCount++;
        lastClick = now;
        // Equality means the dialog opens once per burst: a sixth quick tap makes the count 6 and
        // does nothing until a pause resets it.
        if (clickCount == CLICKS_TO_ACTIVE) {
            // inflate dialog for change server
            server = NetworkPreferences.getServerUrl();
            // The stored URL preselects its row. When it is not in the list, indexOf gives -1 and
            // no row is checked. Picking a row saves it at once and closes the dialog.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setSingleChoiceItems(SERVERS.toArray(new String[0]), SERVERS.indexOf(server), (dialogInterface, i) -> {
                        server = SERVERS.get(i);
                        NetworkPreferences.setServerUrl(server);
                        dialogInterface.dismiss();
                    })
                    .setNeutralButton(R.string.custom_, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        showDialogForEnteringServerURL(context);
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        return true;
    }

    private void showDialogForEnteringServerURL(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.enter_url);

        // Set up the input
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setSelection(input.getText().length());
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            server = input.getText().toString();
            if (isValidUrl(server)) {
                NetworkPreferences.setServerUrl(server);
            }
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        final AlertDialog ad = builder.create();
        ad.show();
        // Attached after show() because AlertDialog creates its buttons only then, so getButton
        // would return null earlier. Attached before setText so the prefill below is validated and
        // sets OK's initial enabled state.
        input.addTextChangedListener(getValidUrlTextWatcher(context, input, ad));
        // When the stored URL is one of the presets, the field starts with the https string
        // resource; any other stored URL is shown for editing.
        if (TextUtils.equals(NetworkPreferences.getServerUrl(), "https://meter-service.example/") || TextUtils.equals(NetworkPreferences.getServerUrl(), "https://meter-service.example/")) {
            input.setText(R.string.https);
        } else {
            input.setText(NetworkPreferences.getServerUrl());
        }
        input.setSelection(input.getText().length());
        Window window = ad.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            Log.w(TAG, "Could not set soft input mode on dialog window, because the window was null.");
        }

    }

    private TextWatcher getValidUrlTextWatcher(final Context context, final EditText input, final AlertDialog ad) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the prefill. Invalid text shows the error string
                // on the field and disables OK.
                boolean valid = isValidUrl(s.toString());
                Button button = ad.getButton(DialogInterface.BUTTON_POSITIVE);
                input.setError(valid ? null : context.getString(R.string.error_title_invalid_url));
                button.setEnabled(valid);
            }
        };
    }

    private boolean isValidUrl(String url) {
        // matches() requires the whole string to be a URL, not merely contain one, so an empty
        // string fails.
        return Patterns.WEB_URL.matcher(url).matches();
    }
}
