/*
 * Fetches the current user from the backend in the background to decide whether the account is
 * active. On success it also stores the user's feature flags in NetworkPreferences and saves the
 * app customization tables through the supplied DatabaseService. Every outcome is returned as a
 * UserModel: the fetched one on success, or a fresh one carrying an error message and an isActive
 * value. onPostExecute then calls the failure or success method of the listener, depending on
 * hasError(), passing isActive() either way.
 */
package com.lorlebex.network.other;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lorlebex.database.database.DatabaseService;
import com.lorlebex.database.models.StorageModel;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Injector;
import com.lorlebex.network.WebService;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.network.responses.LorlebexErrorStatus;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.network.utils.NetworkUtils;

import java.util.List;
import java.util.Objects;

/**
 * Check account status
 *
 */
public class CheckAccountStatusAsync extends AsyncTask<Void, Void, UserModel> {

    private static final String TAG = CheckAccountStatusAsync.class.getSimpleName();

    /**
     * Both methods receive an isActive flag, so a caller can act on the account state even when
     * the check itself failed.
     */
    public interface CheckAccountStatusCompleted {
        /**
         * Use this method to get the account status
         *
         * @param errorMessage  String
         * @param isActive boolean
         */
        void onCheckAccountStatusFailed(String errorMessage, boolean isActive);

        /**
         * Use this method to get the account status
         *
         * @param user          User Model
         * @param isActive boolean
         */
        void onCheckAccountStatusSuccess(UserModel user, boolean isActive);
    }

    /**
     * The caller supplies this rather than the task taking a shared instance. It is written to
     * only after a successful fetch.
     */
    private DatabaseService databaseService;

    private WebService webService;

    private CheckAccountStatusCompleted checkAccountStatusCompletedCallback;

    public CheckAccountStatusAsync(Context context, DatabaseService databaseService, CheckAccountStatusCompleted callback) {
        webService = Injector.getWebService(context);
        this.databaseService = databaseService;
        checkAccountStatusCompletedCallback = callback;
    }

    @Override
    protected UserModel doInBackground(Void... params) {
        try {
            UserModel user = webService.getUser();

            // A null user is reported as an inactive account with a fixed message instead of an
            // exception, which sends the result to the failure callback.
            if (user == null) {
                user = new UserModel();
                user.setIsActive(false);
                user.setErrorMessage("No connection to server");

                return user;
            }

            // The feature flags from the fetched user are written to NetworkPreferences on every
            // successful check, before the customization tables are handled.
            NetworkPreferences.setFeatureBarcodeReadingEnabled(user.isBarcodeReadingEnabled());
            NetworkPreferences.setFeatureNotesEnabled(user.isTakingNotesEnabled());
            NetworkPreferences.setFeatureExtendedMeterAttributesEnabled(user.isExtendedMeterAttributesEnabled());

            //Save AppCustomizationTables in separate thread.
            List<StorageModel> list = NetworkUtils.toStorageList(user.getAppCustomizationTables());

            // toStorageList may return null, in which case nothing is inserted.
            if (list != null) {
                databaseService.insertStorage(list);
            }

            return user;
        } catch (NetworkException e) {
            // Objects.toString turns a null message into the text "null", so both the log call and
            // setErrorMessage always receive a non-null string.
            String message = Objects.toString(e.getMessage());
            Log.e(TAG, message);
            UserModel userModel = new UserModel();
            userModel.setErrorMessage(message);

            //The backend reports the account as inactive.
            if (e.getLorlebexErrorStatus() == LorlebexErrorStatus.ACCOUNT_INACTIVE || e.getLorlebexErrorStatus() == LorlebexErrorStatus.LOGGED_INTO_INACTIVE_ACCOUNT) {
                userModel.setIsActive(false);
            } else {
                /**
                 * Any other error: fall back to whether the account
                 * was active at some point before.
                 */
                AccountManager accountManager = AccountManager.sharedInstance();

                if (accountManager != null) {
                    // If no shared AccountManager is available, isActive keeps the UserModel
                    // default.
                    userModel.setIsActive(accountManager.accountWasOnceActive());
                }
            }

            return userModel;
        }
    }

    @Override
    protected void onPostExecute(UserModel userModel) {
        super.onPostExecute(userModel);

        if (userModel.hasError()) {
            checkAccountStatusCompletedCallback.onCheckAccountStatusFailed(userModel.getErrorMessage(), userModel.isActive());
        } else {
            checkAccountStatusCompletedCallback.onCheckAccountStatusSuccess(userModel, userModel.isActive());
        }
    }
}
