/*
 * Runs an account activation request off the main thread and reports the outcome to a listener
 * supplied by the caller. The constructor stores the context, the activation Uri and the listener,
 * and fetches the WebService from Injector. doInBackground sends the Uri and records any failure
 * as an error message on a fresh UserModel. onPostExecute then chooses which listener method to
 * call from that model. As AsyncTask requires, each instance is executed only once.
 */
package com.lorlebex.network.other;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.lorlebex.network.Injector;
import com.lorlebex.network.R;
import com.lorlebex.network.WebService;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.models.UserModel;

/**
 * Activate a lorlebex account by calling the lorlebex backend.
 *
 */
public class ActivateAccountAsync extends AsyncTask<Void, Void, UserModel> {

    private static final String TAG = ActivateAccountAsync.class.getSimpleName();

    /**
     * One of these two methods is called per completed run, always from onPostExecute on the main
     * thread.
     */
    public interface ActivateAccountCompleted {
        /**
         * Activating account has failed, reset the views
         * and then show error dialog.
         *
         * @param errorTitle Error title
         * @param errorMessage Error message
         * @param authenticated User access right state
         */
        void onActivateAccountFailed(String errorTitle, String errorMessage, boolean authenticated);

        /**
         * Activating an account was successful.
         *
         * @param user UserModel
         * @param username User email
         * @param password User password
         */
        void onActivateAccountSuccess(UserModel user, String username, String password);
    }

    private Context mContext;

    private Uri mUri;

    private WebService mService;

    private ActivateAccountCompleted mCreateCallback;

    public ActivateAccountAsync(Context context, Uri uri,
                                ActivateAccountCompleted callback) {
        mContext = context;
        mUri = uri;
        mService = Injector.getWebService(context);
        mCreateCallback = callback;
    }

    @Override
    protected UserModel doInBackground(Void... params) {
        // The model starts with no error message, so a true result from userActivation leaves it
        // free of errors, and onPostExecute treats that as success.
        UserModel user = new UserModel();

        try {
            boolean success = mService.userActivation(mUri);

            if (!success) {
                user.setErrorMessage(mContext.getString(R.string.activation_token_is_incorrect));
            }
        } catch (NetworkException e){
            Log.e(TAG, e.getMessage());
            user.setErrorMessage(e.getMessage());
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage() + exception.getCause());
            exception.printStackTrace();
            user.setErrorMessage(exception.getMessage());
        }

        return user;
    }

    @Override
    protected void onPostExecute(UserModel userModel) {
        super.onPostExecute(userModel);

        if (userModel != null && !userModel.hasError()) {
            // The activation request carries no credentials, so empty strings are passed for
            // username and password.
            mCreateCallback.onActivateAccountSuccess(userModel, "", "");
        } else if (userModel != null && userModel.isAuthenticated()) {
            // The backend's own message reaches the listener only when isAuthenticated() reports
            // true. Otherwise the last branch replaces it with the fixed incorrect-token text.
            mCreateCallback.onActivateAccountFailed(mContext.getString(R.string.error_activating_account), userModel.getErrorMessage(), true);
        } else {
            mCreateCallback.onActivateAccountFailed(mContext.getString(R.string.error_activating_account), mContext.getString(R.string.activation_token_is_incorrect), false);
        }
    }
}
