/*
 * Registers an anonymous account in the background. Building the task starts it, and
 * doInBackground creates a random account name and password and sends them with the given token
 * through the web service. onPostExecute then passes the returned user and its email to the login
 * callback.
 */
package com.lorlebex.network.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.lorlebex.network.Injector;
import com.lorlebex.network.WebService;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.network.other.LoginAsync;

public class UserCreator extends AsyncTask<Object, Void, UserModel> {

    private static final String TAG = UserCreator.class.getSimpleName();

    private LoginAsync.LoginCompleted loginCallback;

    public UserCreator(Context context, String userCreatorToken, LoginAsync.LoginCompleted loginCallback) {
        this.loginCallback = loginCallback;
        // execute runs inside the constructor, so building the object is enough to start the
        // registration.
        execute(context, userCreatorToken);
    }

    @Override
    protected UserModel doInBackground(Object... params) {
        String account = NetworkUtils.generateRandomAnonymousAccountName();
        String password = NetworkUtils.getRandomString();
        // The constructor fixes the order: params[0] is the Context and params[1] is the
        // user creator token.
        WebService WebService = Injector.getWebService((Context) params[0]);
        String userCreatorToken = (String) params[1];
        try {
            return WebService.userAnonymousRegistration(account, password, userCreatorToken);
        } catch (NetworkException networkException) {
            networkException.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(UserModel user) {
        super.onPostExecute(user);
        if (user != null) {
            // On a NetworkException the user is null and loginCallback is not called.
            loginCallback.onLoginSuccess(user, user.getEmail());
        }
    }
}
