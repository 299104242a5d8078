/*
 * Merges an anonymous account into a registered one by posting both tokens to the backend in the
 * background, then reports the result to an optional listener on the main thread. doInBackground
 * returns null on success or the exception message on failure. onPostExecute maps that to
 * onMergeAccountFailed with a login-error title, or to onMergeAccountSuccessful with the
 * registered user given at construction.
 */
package com.lorlebex.network.other;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lorlebex.network.Injector;
import com.lorlebex.network.R;
import com.lorlebex.network.WebService;
import com.lorlebex.network.models.UserModel;

/**
 * Merges an anonymous account into a registered account by calling the lorlebex backend.
 *
 */
public class MergeAccountAsync extends AsyncTask<Void, Void, String> {

    private static final String TAG = MergeAccountAsync.class.getSimpleName();

    public interface MergeAccountCompleted {

        /**
         * Merging accounts has failed, reset the views and then show an error message.
         *
         * @param title Error title
         * @param message Error message
         */
        void onMergeAccountFailed(String title, String message);

        /**
         * Merging accounts was successful, update user interface.
         */
        void onMergeAccountSuccessful(UserModel user);

    }

    private Context context;

    private String anonymousUserToken;

    private UserModel registeredUser;

    private String registeredUserToken;

    private WebService mService;

    private MergeAccountCompleted listener;

    public MergeAccountAsync(Context context,
                             UserModel registeredUser,
                             String anonymousUserToken,
                             MergeAccountCompleted listener) {
        super();

        this.context = context;
        this.registeredUser = registeredUser;
        // The token is read once here, so registeredUser must be non-null, and later changes to
        // its token do not affect the request.
        this.registeredUserToken = registeredUser.getToken();
        this.anonymousUserToken = anonymousUserToken;
        mService = Injector.getWebService(context);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        String error = null;

        try {
            // The return value of postMerge is not used; only an exception counts as failure.
            mService.postMerge(registeredUserToken, anonymousUserToken);
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage() + exception.getCause());
            exception.printStackTrace();
            error = exception.getMessage();
        }

        return error;
    }

    @Override
    protected void onPostExecute(String error) {
        super.onPostExecute(error);

        // Without a listener, the result is dropped.
        if (listener != null) {
            if (error != null) {
                listener.onMergeAccountFailed(context.getString(R.string.dialog_title_login_error), error);
            } else {
                listener.onMergeAccountSuccessful(registeredUser);
            }
        }
    }
}
