/*
 * Login view model for the full account screen. After the base init it takes the five
 * pending-count LiveData from the DatabaseUI. Its updateObservables blocks the back press until
 * login, recomputes the login lock with the same rule as the base class and always enables account
 * editing.
 */
package com.lorlebex.pixometer.ui.login.viewmodels;

import android.app.Application;

import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.network.AccountManager;

public class LoginViewModel extends PmrLoginViewModel {

    public LoginViewModel(Application application) {
        super(application);
    }

    @Override
    public void init(final AccountManager accountManager, final DatabaseUI databaseUI) {
        super.init(accountManager, databaseUI);
        // Assigned after super.init, because the base class leaves these fields unset.
        buildingsToUpdate = databaseUI.getBuildingsToUpdateCountLiveData();
        metersToUpdate = databaseUI.getMetersToUpdateCountLiveData();
        imagesToUpload = databaseUI.getImagesToUploadCountLiveData();
        readingsToUpload = databaseUI.getReadingsToUploadOrUpdateCountLiveData();
        requestsToUpdate = databaseUI.getReadingRequestsToUpdateCountLiveData();
    }

    @Override
    void updateObservables(AccountManager accountManager) {
        super.updateObservables(accountManager);
        // The back press stays blocked while loggedIn is false.
        backPressBlocked.set(!loggedIn.get());
        loginLocked.set(!accountManager.isLoggedIn() || accountManager.getNetworkAccountStatus()
                == AccountManager.Network_AccountStatus.Network_AccountStatus_InactiveOrDeleted);
        canEditAccount.set(true);
    }
}
