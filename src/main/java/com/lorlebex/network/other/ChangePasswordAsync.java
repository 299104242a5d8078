/*
 * Asks the backend, in the background, to change a user's password, sending the new password twice
 * together with the old one. The outcome is reported to a listener on the main thread.
 * doInBackground returns null on success or an error message on failure, and onPostExecute
 * forwards that String unchanged.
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
 * Change password of a lorlebex account by calling the lorlebex backend.
 *
 */
public class ChangePasswordAsync extends AsyncTask<Void, Void, String> {

    private static final String TAG = ChangePasswordAsync.class.getSimpleName();

    /**
     * This nested interface is a distinct type from ChangeAccountAsync.ChangeAccountCompleted,
     * despite the same name and method. A listener passed here must implement this one.
     */
    public interface ChangeAccountCompleted {
        /**
         * Changing password has finished; a non-null message means it failed.
         *
         * @param errorMessage Error message
         */
        void onChangeAccount(String errorMessage);
    }

    private Context context;

    private String username;

    private String password1;

    private String password2;

    private WebService service;

    private ChangeAccountCompleted changeCallback;

    private String oldPassword;

    public ChangePasswordAsync(Context context,
                               String username,
                               String newPassword1,
                               String newPassword2,
                               String oldPassword,
                               ChangeAccountCompleted callback) {
        this.context = context;
        this.username = username;
        this.password1 = newPassword1;
        this.password2 = newPassword2;
        this.oldPassword = oldPassword;
        service = Injector.getWebService(context);
        changeCallback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Null means success to the listener. It is replaced only when changePassword returns
        // false, giving the generic error text, or throws a NetworkException, giving its localized
        // message.
        String error = null;

        try {
            // Both copies of the new password go to changePassword exactly as given; this class
            // does not compare them itself.
            boolean success = service.changePassword(username, password1, password2, oldPassword);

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
        changeCallback.onChangeAccount(errorMessage);
    }
}
