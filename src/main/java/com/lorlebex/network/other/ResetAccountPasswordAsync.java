/*
 * Requests a password reset for an email address in the background and passes a single result
 * String to a listener on the main thread. The String is null when the backend accepted the
 * request and an error message otherwise. A false result yields the generic error string, and a
 * NetworkException yields its localized message.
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
 * Resets account password by calling the lorlebex backend.
 *
 */
public class ResetAccountPasswordAsync extends AsyncTask<Void, Void, String> {

    private static final String TAG = ResetAccountPasswordAsync.class.getSimpleName();

    public interface ResetAccountPasswordCompleted {

        /**
         * Resetting the password has finished; a non-null message means it failed.
         *
         * @param errorMessage Error message
         */
        void onResetAccountPassword(String errorMessage);
    }

    private Context context;

    private String email;

    private WebService service;

    private ResetAccountPasswordCompleted resetAccountPasswordCallback;

    public ResetAccountPasswordAsync(Context context,
                                     String email,
                                     ResetAccountPasswordCompleted callback) {
        this.context = context;
        this.email = email;
        service = Injector.getWebService(context);
        resetAccountPasswordCallback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Null is what the listener takes as success; only the two failure paths below replace it.
        String error = null;

        try {
            boolean success = service.resetPassword(email);

            if (!success) {
                error = context.getString(R.string.error);
            }
        } catch (NetworkException e){
            Log.e(TAG, e.getMessage());
            error = e.getLocalizedMessage();
        }

        return error;
    }

    @Override
    protected void onPostExecute(String errorMessage) {
        super.onPostExecute(errorMessage);
        // The callback is called on every completed run without a null check, so a listener must
        // be supplied.
        resetAccountPasswordCallback.onResetAccountPassword(errorMessage);
    }
}
