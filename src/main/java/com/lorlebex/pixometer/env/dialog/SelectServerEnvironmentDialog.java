/*
 * Environment-aware server switcher. A button opens a single-choice list of environment names from
 * AvailableEnvironments, and picking one makes it active and stores its first server's URL. Five
 * quick taps on the view then list only the servers of the active environment, with a Custom URL
 * dialog. The constructor lets the parent wire the view first, then sets its own touch listener on
 * the same view, which replaces the parent's. Its private fields and methods share names with the
 * parent's but are separate copies.
 */
package com.lorlebex.pixometer.env.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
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

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.env.AppEnvironment;
import com.lorlebex.pixometer.env.AvailableEnvironments;

import java.util.Arrays;
import java.util.List;

/**
 * A dialog helper that is responsible for selecting and
 * switching server environments
 */
public class SelectServerEnvironmentDialog extends SelectServerDialog {
    private static final String TAG = SelectServerEnvironmentDialog.class.getSimpleName();
    private static final int CLICKS_TO_ACTIVE = 5;
    private static final int MAX_CLICK_INTERVAL = 250;
    private String server;
    private long lastClick;
    private int clickCount;
    /**
     * Read once at construction and updated by the environment dialog. While it is null, the tap
     * gesture does nothing.
     */
    private AppEnvironment env;


    public SelectServerEnvironmentDialog(Context context, AccountManager accountManager, Button changeEnvButton, View view) {
        super(context, accountManager, view);
        env = AvailableEnvironments.getInstance().getActiveEnv();
        initChangeEnvDialog(context, accountManager, changeEnvButton);
        initChangeServerTapDialog(context, accountManager, view);
    }

    /**
     * A null button leaves nothing wired. The list only opens while the account is not logged in.
     */
    private void initChangeEnvDialog(final Context context, final AccountManager accountManager, final Button button) {
        if (button != null) {
            button.setOnClickListener((v) -> {
                if (!accountManager.isLoggedIn()) {
                    // inflate dialog for change environment
                    List<String> envNames = AvailableEnvironments.getInstance().getEnvNames();
                    // A remembered environment that is no longer among the names is cleared, both
                    // locally and as the active environment, so the list opens with nothing
                    // checked (index -1).
                    if (env != null && !envNames.contains(env.getName())) {
                        //environment is unknown, clear the selection
                        env = null;
                        AvailableEnvironments.getInstance().setActiveEnv(null);
                    }
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setSingleChoiceItems(envNames.toArray(new String[0]), env != null ? envNames.indexOf(env.getName()) : -1, (dialogInterface, i) -> {
                                // setActiveEnv returns the environment it activated, or null when
                                // the name is not found. The stored URL is taken from index 0 of
                                // the environment's server list; the null case is only logged.
                                env = AvailableEnvironments.getInstance().setActiveEnv(envNames.get(i));
                                if (env != null) {
                                    // get first server of env
                                    NetworkPreferences.setServerUrl(env.getServer().get(0).getUrl());
                                } else {
                                    //environment not found, this should not happen
                                    Log.e(TAG, "ServerEnvironment not found. This should not happen.");
                                }
                                dialogInterface.dismiss();
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .create();

                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });
        }
    }

    /**
     * Environment based variant of {@link SelectServerDialog}'s server tap dialog.
     * <br/>
     * TODO: restructure dialogs to avoid duplicated code
     */
    private void initChangeServerTapDialog(final Context context, final AccountManager accountManager, final View view) {
        // view must be non-null here, since the listener is set on it directly.
        view.setOnTouchListener((v, event) -> {
            // With no active environment, a logged-in account or an expired token, every event is
            // consumed and nothing is counted.
            if (env == null || accountManager.isLoggedIn() || accountManager.isTokenExpired()) {
                return true;
            }
            // Only ACTION_UP counts as a tap, with the same 250 ms burst rule and fifth-tap
            // trigger as the parent. The UP event is passed on (false), while all other events are
            // consumed.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                long now = System.currentTimeMillis();
                if (lastClick < now - MAX_CLICK_INTERVAL) {
                    clickCount = 0;
                }
                clickCount++;
                lastClick = now;
                if (clickCount == CLICKS_TO_ACTIVE) {
                    // inflate dialog for change server
                    server = NetworkPreferences.getServerUrl();

                    // The preselected row is found by mapping the stored URL to a server name and
                    // looking it up in this array; -1 leaves nothing checked. A choice uses the
                    // same index i into env.getServer() to fetch the URL to store.
                    String[] servernames = env.getServerNames().toArray(new String[0]);
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setSingleChoiceItems(servernames, Arrays.asList(servernames).indexOf(env.getServerNameFromUrl(server)), (dialogInterface, i) -> {
                                server = env.getServer().get(i).getUrl();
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
                return false;
            }
            return true;
        });
    }

    /**
     * Variant of {@link SelectServerDialog}'s custom URL dialog.
     * <br/>
     * TODO: restructure dialogs to avoid duplicated code
     */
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
        // Attached after show(), when the buttons exist, and before setText, so the prefill is
        // validated at once.
        input.addTextChangedListener(getValidUrlTextWatcher(context, input, ad));

        // The field always starts from the https string resource, whatever URL is stored.
        input.setText(R.string.https);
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
                boolean valid = isValidUrl(s.toString());
                Button button = ad.getButton(DialogInterface.BUTTON_POSITIVE);
                input.setError(valid ? null : context.getString(R.string.error_title_invalid_url));
                button.setEnabled(valid);
                // Also colours the OK text: grey for invalid input, black when valid.
                button.setTextColor(valid ? Color.BLACK : Color.GRAY);
            }
        };
    }

    private boolean isValidUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

}
