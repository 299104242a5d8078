/*
 * Queries the backend in the background for the inactive-user record and reduces it to an email
 * and an active flag on a fresh UserModel. On a failure it sets an error message and picks the
 * active flag either from the error status or from AccountManager's record of earlier activity.
 * onPostExecute notifies the listener only when no error was recorded. On any failure, including a
 * null response, the listener is never called.
 */
package com.lorlebex.network.other;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Injector;
import com.lorlebex.network.WebService;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.network.responses.LorlebexErrorStatus;

/**
 * Check inactive account status
 *
 */
public class CheckInactiveAccountStatusAsync extends AsyncTask<Void, Void, UserModel> {

    private static final String TAG = CheckInactiveAccountStatusAsync.class.getSimpleName();

    public interface CheckInactiveAccountStatusCompleted {
        /**
         * Use this method to get the inactive account status
         *
         * @param email String
         * @param isActive boolean
         */
        void onCheckInactiveAccountStatusSuccess(String email, boolean isActive);
    }

    private WebService mService;

    private CheckInactiveAccountStatusCompleted mCreateCallback;

    public CheckInactiveAccountStatusAsync(Context context, CheckInactiveAccountStatusCompleted callback) {
        mService = Injector.getWebService(context);
        mCreateCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected UserModel doInBackground(Void... params) {
        UserModel userModel = new UserModel();
        try {
            // Only isActive and email are copied from this response into the returned model; its
            // other fields are not carried over.
            UserModel user = mService.getInactiveUser();

            // A null response is treated as no connection. Because an error message is set, no
            // callback follows.
            if (user == null) {
                userModel.setIsActive(false);
                userModel.setErrorMessage("No connection to server");
            } else {
                userModel.setIsActive(user.isActive());
                userModel.setEmail(user.getEmail());
            }
        } catch (NetworkException e){
            Log.e(TAG, e.getMessage());
            userModel.setErrorMessage(e.getMessage());

            // Any status other than UNKNOWN, a null status included, takes the inactive branch.
            if (e.getLorlebexErrorStatus() != LorlebexErrorStatus.UNKNOWN) {
                //The backend answered with a known error: treat the account as inactive.
                userModel.setIsActive(false);
            } else {
                /**
                 * Unknown error: fall back to whether the account
                 * was active at some point before.
                 */
                AccountManager accountManager = AccountManager.sharedInstance();

                if (accountManager != null) {
                    userModel.setIsActive(accountManager.accountWasOnceActive());
                }
            }
        }

        return userModel;
    }

    @Override
    protected void onPostExecute(UserModel userModel) {
        super.onPostExecute(userModel);

        // The active value chosen on the error paths is never delivered, because a recorded error
        // skips the callback.
        if (!userModel.hasError()) {
            mCreateCallback.onCheckInactiveAccountStatusSuccess(userModel.getEmail(), userModel.isActive());
        }
    }
}
