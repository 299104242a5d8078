package com.lorlebex.network;

import static org.junit.Assert.assertEquals;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginSyncTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginThenSync() {
        AppSupport.logIn(AppSupport.EMAIL, AppSupport.PASSWORD);
        AppSupport.waitFor("login", () -> AccountManager.sharedInstance().isLoggedIn());
        AppSupport.waitFor("sync", () -> AppSupport.query(() -> DatabaseManager.instance().getReadingRequestsCount()) == 3);
    }
}
