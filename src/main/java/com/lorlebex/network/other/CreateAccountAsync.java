/*
 * Registers a new account with an email and password in the background and reports the outcome to
 * a listener on the main thread. doInBackground returns the UserModel from userRegistration, or,
 * on a NetworkException, a new model holding an error message. onPostExecute branches on
 * hasError() and isAuthenticated() to choose the failure title and text. On success it hands back
 * the original email and password.
 */
package com.lorlebex.network.other;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lorlebex.network.Injector;
import com.lorlebex.network.R;
import com.lorlebex.network.WebService;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.network.responses.LorlebexErrorStatus;

/**
 * Creates a lorlebex account by calling the lorlebex backend.
 *
 */
public class CreateAccountAsync extends AsyncTask<Void, Void, UserModel> {

    private static final String TAG = CreateAccountAsync.class.getSimpleName();

    public interface CreateAccountCompleted {
        /**
         * Creating account has failed, reset the views.
         *
         * @param title Error title
         * @param errorMessage Error message
         * @param authenticated User access right state
         */
        void onCreateAccountFailed(String title, String errorMessage, boolean authenticated);

        /**
         * Creating an account was successful.
         *
         * @param user UserModel
         * @param username User email
         * @param password User password
         */
        void onCreateAccountSuccess(UserModel user, String username, String password);
    }

    private ProgressDialog mDialog;

    private Context mContext;

    private String mEmail;

    private String mPassword;

    private WebService mService;

    private CreateAccountCompleted mCreateCallback;

    /**
     * The email and password are kept so they can be returned to the listener on success.
     */
    public CreateAccountAsync(Context context, String email, String password, CreateAccountCompleted callback) {
        mContext = context;
        mEmail = email;
        mPassword = password;
        mService = Injector.getWebService(context);
        mCreateCallback = callback;
    }

    @Override
    protected UserModel doInBackground(Void... params) {
        UserModel user = null;
        try {
            user = mService.userRegistration(mEmail, mPassword);
        } catch (NetworkException e){
            Log.e(TAG, e.getMessage());
            // A fresh model stands in for the failed call's result, so the only data it carries is
            // the error message.
            user = new UserModel();
            String errorMessage = e.getLocalizedMessage();
            // An ALREADY_EXISTS status gets a specific localized message in place of the exception
            // text.
            if (e.getLorlebexErrorStatus() ==  LorlebexErrorStatus.ALREADY_EXISTS) {
                errorMessage = mContext.getString(R.string.error_account_already_registered);
            }
            user.setErrorMessage(errorMessage);
        }

        return user;
    }

    @Override
    protected void onPostExecute(UserModel userModel) {
        super.onPostExecute(userModel);

        if (userModel.hasError()) {
            // The message set in doInBackground, including the already-registered text, reaches
            // the listener only when isAuthenticated() is true, and then with an empty title.
            // Otherwise a fixed sign-in title and an incorrect-credentials message are sent.
            if (userModel.isAuthenticated()) {
                mCreateCallback.onCreateAccountFailed("", userModel.getErrorMessage(), true);
            } else {
                mCreateCallback.onCreateAccountFailed(mContext.getString(R.string.error_signing_in), mContext.getString(R.string.username_or_password_is_incorrect), false);
            }
        } else {
            mCreateCallback.onCreateAccountSuccess(userModel, mEmail, mPassword);
        }
    }
}
