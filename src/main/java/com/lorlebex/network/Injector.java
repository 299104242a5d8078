package com.lorlebex.network;

import android.content.Context;

import com.lorlebex.network.service.UpdateHelper;
import com.lorlebex.network.service.UpdateHelperImpl;

/**
 * This static holder lets tests swap in their own instances. Assign the public fields before the
 * first getter call.
 */
public class Injector {
    private static final String TAG = Injector.class.getCanonicalName();

    public static WebService webService;
    public static UpdateHelper updateHelper;
    public static AccountManager accountManager;

    /**
     * Get an {@link UpdateHelper} instance that implements the abstract download methods.
     * @return The {@link UpdateHelper} instance
     */
    public static UpdateHelper getUpdateHelper() {
        // The instance is created on the first call and reused afterwards.
        if (updateHelper == null) {
            updateHelper = new UpdateHelperImpl();
        }

        return updateHelper;
    }

    /**
     * Use this if you need access to WebService network calls, use the given WebService Mock
     * for testing, otherwise use the real WebService.
     *
     * @param context to be used to initialize WebServiceManager.
     * @return either the assigned WebService for testing, or the real WebService.
     */
    public static WebService getWebService(Context context) {
        if (webService != null) {
            return webService;
        }

        // Unlike the other getters, this builds a new WebServiceManager on every call and does not
        // cache it.
        return new WebServiceManager(context);
    }

    public static AccountManager getAccountManager() {
        if (accountManager == null) {
            accountManager = new AccountManager();
        }

        return accountManager;
    }
}
