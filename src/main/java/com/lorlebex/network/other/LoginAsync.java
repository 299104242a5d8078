/*
 * Logs a user in against the backend in the background and reports the outcome to a view listener
 * on the main thread. The static Network.unlimitedLogin flag chooses which login call is made. A
 * successful result is marked NO_ERROR, and its app customization tables are saved through
 * DatabaseManager's shared instance. A NetworkException becomes a new UserModel carrying the
 * message and an error status. onPostExecute then picks the failure or success callback from
 * hasError() and isAuthenticated().
 */
package com.lorlebex.network.other;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.StorageModel;
import com.lorlebex.network.Injector;
import com.lorlebex.network.Network;
import com.lorlebex.network.R;
import com.lorlebex.network.WebService;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.network.responses.LorlebexErrorStatus;
import com.lorlebex.network.utils.NetworkUtils;
import com.lorlebex.tools.Utils;

import java.util.List;

/**
 * User login by calling the lorlebex backend.
 *
 */
public class LoginAsync extends AsyncTask<Void, Void, UserModel> {

    private static final String TAG = LoginAsync.class.getSimpleName();

    public interface LoginCompleted {

        /**
         * Login has failed, reset the views and then show error dialog.
         * needs to be implemented in view
         *
         * @param userModel      UserModel
         * @param errorTitle String
         * @param errorMessage String
         * @param authentication boolean
         */
        void onLoginFailed(UserModel userModel, String errorTitle, String errorMessage, boolean authentication);

        /**
         * Login was successful.
         * needs to be implemented in view
         *
         * @param userModel UserModel
         * @param userEmail String
         */
        void onLoginSuccess(UserModel userModel, String userEmail);
    }

    /**
     * Only the Resources are kept from the context; onPostExecute uses them for its string
     * lookups.
     */
    private Resources res;

    private String mEmail;

    private String mPassword;

    private WebService mService;

    private LoginCompleted mLoginCallback;

    public LoginAsync(Context context, String email, String password, LoginCompleted callback) {
        this.res = context.getResources();
        mEmail = email;
        mPassword = password;
        mService = Injector.getWebService(context);
        mLoginCallback = callback;

    }

    @Override
    protected UserModel doInBackground(Void... params) {
        UserModel userModel = null;
        try {
            // The result of Utils.checkEmail is passed unchanged as the third argument to
            // whichever login call is made.
            final boolean checkEmail = Utils.checkEmail(mEmail);
            // When unlimitedLogin is set, userAuthentication is used; otherwise userGetAccessToken
            // is called. Both take the same three arguments.
            if(Network.unlimitedLogin) {
                userModel = mService.userAuthentication(mEmail, mPassword, checkEmail);
            } else {
                userModel = mService.userGetAccessToken(mEmail, mPassword, checkEmail);
            }

            // The status is set explicitly, so a successful model always carries NO_ERROR whatever
            // the service returned in it.
            userModel.setStatus(LorlebexErrorStatus.NO_ERROR);

            //Save AppCustomizationTables in separate thread.
            List<StorageModel> list = NetworkUtils.toStorageList(userModel.getAppCustomizationTables());

            if (list != null) {
                DatabaseManager.instance().insertStorage(list);
            }

        } catch (NetworkException e){
            Log.e(TAG, e.getMessage());
            userModel = new UserModel();
            userModel.setErrorMessage(e.getMessage());
            LorlebexErrorStatus error = e.getLorlebexErrorStatus();
            // A missing status on the exception is recorded as UNKNOWN, so after a failure the
            // model never holds a null status.
            if (error != null) {
                userModel.setStatus(error);
            } else {
                userModel.setStatus(LorlebexErrorStatus.UNKNOWN);
            }
        }

        return userModel;
    }

    @Override
    protected void onPostExecute(UserModel userModel) {
        super.onPostExecute(userModel);

        if (userModel.hasError()) {
            // When isAuthenticated() is false, the backend message is replaced by fixed sign-in
            // texts. The model itself is passed to onLoginFailed in both cases.
            if (userModel.isAuthenticated()) {
                mLoginCallback.onLoginFailed(userModel, "", userModel.getErrorMessage(), true);
            } else {
                mLoginCallback.onLoginFailed(userModel, res.getString(R.string.error_signing_in),
                        res.getString(R.string.username_or_password_is_incorrect), false);
            }
        } else {
            mLoginCallback.onLoginSuccess(userModel, mEmail);
        }
    }

}
