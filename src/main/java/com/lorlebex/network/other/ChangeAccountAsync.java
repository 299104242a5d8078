/*
 * Sends an edit of a user's email and password to the backend in the background and hands the
 * result to a listener on the main thread. The result is a single String, null on success and a
 * message otherwise, so the listener's one method covers both outcomes.
 */
package com.lorlebex.network.other;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lorlebex.network.Injector;
import com.lorlebex.network.R;
import com.lorlebex.network.WebService;
import com.lorlebex.network.miscellaneous.NetworkException;

/**
 * Changes an account (data) by calling the lorlebex backend.
 *
 */
public class ChangeAccountAsync extends AsyncTask<Void, Void, String> {

    private static final String TAG = ChangeAccountAsync.class.getSimpleName();

    public interface ChangeAccountCompleted {
        /**
         * Changing account (data) has finished; a non-null message means it failed.
         *
         * @param errorMessage Error message
         */
        void onChangeAccount(String errorMessage);
    }

    private Context context;

    private int userId;

    private String email;

    private String password;

    private WebService service;

    private ChangeAccountCompleted changeCallback;

    private String oldPassword;

    public ChangeAccountAsync(Context context,
                              int userId,
                              String email,
                              String newPassword,
                              String oldPassword,
                              ChangeAccountCompleted callback) {
        this.context = context;
        this.userId = userId;
        this.email = email;
        this.password = newPassword;
        this.oldPassword = oldPassword;
        // The WebService is resolved once, at construction. The stored context is used again later
        // to look up the generic error string.
        service = Injector.getWebService(context);
        changeCallback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        // This stays null unless editUser returns false or throws. Null is what tells the listener
        // the change succeeded.
        String error = null;

        try {
            boolean success = service.editUser(userId, email, password, oldPassword);

            // A false result carries no detail, so a generic localized error string is used.
            if (!success) {
                error = context.getString(R.string.error);
            }
        } catch (NetworkException e){
            Log.e(TAG, e.getMessage());
            // For a NetworkException, the exception's localized message is passed on in place of
            // the generic text.
            error = e.getLocalizedMessage();
        }

        return error;
    }

    @Override
    protected void onPostExecute(String errorMessage) {
        super.onPostExecute(errorMessage);
        changeCallback.onChangeAccount(errorMessage);
    }
}
