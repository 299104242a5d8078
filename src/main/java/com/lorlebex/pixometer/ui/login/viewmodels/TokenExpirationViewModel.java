/*
 * Exposes the API token's state for display: whether the token section is enabled, whether its
 * expiry date is shown, and which text and color to use. init registers with the AccountManager
 * and computes the state at once. Each later notification recomputes it regardless of its
 * argument, and onCleared unregisters. init must have run before the view model is cleared, since
 * onCleared uses the stored manager.
 */
package com.lorlebex.pixometer.ui.login.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.R;

import java.util.Observable;
import java.util.Observer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class TokenExpirationViewModel extends AndroidViewModel implements Observer {

    private static final String TAG = TokenExpirationViewModel.class.getSimpleName();

    private AccountManager accountManager;

    public final ObservableBoolean isTokenEnabled = new ObservableBoolean();
    public final ObservableBoolean showTokenDate = new ObservableBoolean();
    public final ObservableField<String> tokenExpiredText = new ObservableField<>("");
    public final ObservableInt tokenExpiredColor = new ObservableInt();

    public TokenExpirationViewModel(Application application) {
        super(application);
    }

    public void init(final AccountManager accountManager) {
        this.accountManager = accountManager;
        accountManager.addObserver(this);
        updateObservables(accountManager);
    }

    @Override
    protected void onCleared() {
        accountManager.deleteObserver(this);
        super.onCleared();
    }

    private void updateObservables(AccountManager accountManager) {
        DateTime expirationTime = accountManager.getExpirationTime();
        // Enabled while logged in or while the token has expired.
        isTokenEnabled.set(accountManager.isLoggedIn() || accountManager.isTokenExpired());
        // The date is shown only when the enable condition holds and an expiration time exists.
        showTokenDate.set((accountManager.isLoggedIn() || accountManager.isTokenExpired()) && (expirationTime != null));
        // With no expiration time, the text and color keep their previous values, which start as
        // "" and 0.
        if (expirationTime != null) {
            // Uses the Joda-Time medium date-time style, converted to the device's default time
            // zone.
            String tokenEnd = DateTimeFormat.mediumDateTime().withZone(DateTimeZone.getDefault()).print(expirationTime);
            if (!accountManager.isTokenExpired()) {
                // The formatted date is inserted into the resource string through String.format.
                tokenExpiredText.set(String.format(getString(R.string.textview_token_valid_until), tokenEnd));
                tokenExpiredColor.set(getColor(R.color.onBackground));
            } else {
                tokenExpiredText.set(getString(R.string.textview_token_expired));
                tokenExpiredColor.set(getColor(R.color.RED));
            }
        }
    }

    private String getString(int id) {
        return getApplication().getString(id);
    }

    private int getColor(int id) {
        // Reads the color through the application's Resources.
        return getApplication().getResources().getColor(id);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof AccountManager) {
            AccountManager accountManager = (AccountManager) o;
            updateObservables(accountManager);
        }
    }
}
