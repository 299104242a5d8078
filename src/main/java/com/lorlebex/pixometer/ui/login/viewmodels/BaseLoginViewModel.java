/*
 * Keeps the login screen's state in data-binding observables that are derived from an
 * AccountManager. init stores the manager, registers this object as its observer and computes the
 * first state. From then on every manager notification reruns updateObservables, and a change of
 * the local account status to logged in also starts synchronization. onCleared removes the
 * observer again, so init must have run before the view model is cleared. The five pending-count
 * LiveData fields are not assigned here and stay null unless a subclass sets them.
 */
package com.lorlebex.pixometer.ui.login.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;

import java.util.Observable;
import java.util.Observer;

public class BaseLoginViewModel extends PixometerViewModel implements Observer {

    private static final String TAG = BaseLoginViewModel.class.getSimpleName();
    public final ObservableField<String> mail = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    // LiveData showing the number of building that still need to be downloaded from the server.
    public LiveData<Integer> buildingsToUpdate;
    // LiveData showing the number of meter that still need to be downloaded from the server.
    public LiveData<Integer> metersToUpdate;
    // LiveData showing the number of images that still need to be uploaded to the server.
    public LiveData<Integer> imagesToUpload;
    // LiveData showing the number of reading that still need to be uploaded to the server.
    public LiveData<Integer> readingsToUpload;
    // LiveData showing the number of reading requests that still need to be downloaded from the server.
    public LiveData<Integer> requestsToUpdate;
    public final ObservableBoolean canRequestNewPasswordViaMail = new ObservableBoolean();
    public final ObservableBoolean canCreateNewAccount = new ObservableBoolean();
    public final ObservableBoolean canEditAccount = new ObservableBoolean();
    public final ObservableBoolean loggedIn = new ObservableBoolean();
    public final ObservableBoolean backPressBlocked = new ObservableBoolean(false);
    public final ObservableBoolean loginLocked = new ObservableBoolean(false);
    public final ObservableBoolean passwordVisible = new ObservableBoolean();
    public final ObservableBoolean inactive = new ObservableBoolean();
    public final ObservableBoolean isAnonymous = new ObservableBoolean();
    public final ObservableField<String> envName = new ObservableField<>();
    public final ObservableField<String> server = new ObservableField<>();


    /**
     * Set by init and used by onCleared to unregister; it is null until init runs.
     */
    private AccountManager accountManager;

    public BaseLoginViewModel(Application application) {
        super(application);
    }

    public void init(final AccountManager accountManager, final DatabaseUI databaseUI) {
        this.accountManager = accountManager;
        accountManager.addObserver(this);

        setMail(accountManager.getUserEmail());
        updateObservables(accountManager);
    }

    @Override
    protected void onCleared() {
        accountManager.deleteObserver(this);
        super.onCleared();
    }

    /**
     * Package-private so that subclasses can extend it. It is called from init and on every
     * AccountManager notification, and it recomputes all flags from the manager's current state
     * rather than from the notification argument.
     */
    void updateObservables(AccountManager accountManager) {
        setMail(accountManager.getUserEmail());
        canRequestNewPasswordViaMail.set(false);
        canCreateNewAccount.set(false);
        // An expired token still counts as logged in, but an anonymous account never does; for
        // example, an expired token on a non-anonymous account gives true.
        loggedIn.set((accountManager.isLoggedIn() || accountManager.isTokenExpired()) && !accountManager.isAnonymous());
        // Locked whenever the manager is not logged in or the server reports the account as
        // inactive or deleted.
        loginLocked.set(!accountManager.isLoggedIn() || accountManager.getNetworkAccountStatus() == AccountManager.Network_AccountStatus.Network_AccountStatus_InactiveOrDeleted);
        passwordVisible.set(true);
        inactive.set(accountManager.getNetworkAccountStatus() == AccountManager.Network_AccountStatus.Network_AccountStatus_InactiveOrDeleted);
        // Clears any typed password once the account counts as logged in.
        if (loggedIn.get()) {
            this.password.set("");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof AccountManager) {
            AccountManager accountManager = (AccountManager) o;
            updateObservables(accountManager);
            if (arg instanceof AccountManager.AccountManagerFields) {
                AccountManager.AccountManagerFields property = (AccountManager.AccountManagerFields) arg;
                switch (property) {
                    case AccountManager_LocalAccountStatus:
                        switch (accountManager.getLocalAccountStatus()) {
                            case Local_AccountStatus_LoggedIn:
                                SynchronizationHelper.startSynchronization(getApplication());
                                break;
                        }
                        break;
                }
            }
        }
    }

    public void setMail(String value) {
        mail.set(value);
    }

    public void setPassword(String value) {
        password.set(value);
    }

    public boolean areFieldsFilled() {
        String mail = this.mail.get();
        String password = this.password.get();
        return !(mail == null || mail.isEmpty() || password == null || password.isEmpty());
    }
}
