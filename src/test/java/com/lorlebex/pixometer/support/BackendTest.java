/*
 * Gives every test a freshly seeded server before it runs. Afterwards it waits out the sync, logs
 * out if the class asked for it, and stops the server. serverRequest and uploaded read the
 * server's copy of a request.
 */
package com.lorlebex.pixometer.support;

import com.google.gson.JsonObject;
import com.lorlebex.network.AccountManager;
import com.lorlebex.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests against the stand-in backend: before each test the backend starts and the app
 * is pointed at it; after it the running sync is let end, the user is logged out where the class
 * asks for it (its tests begin logged out), and the backend stops.
 */
public abstract class BackendTest {
    protected static final boolean LOG_OUT = true;

    protected BackendServer server;
    /**
     * Set only through the constructor; classes whose tests log in pass LOG_OUT so later tests do
     * not inherit the user.
     */
    private final boolean logOut;

    protected BackendTest() {
        this(false);
    }

    protected BackendTest(boolean logOut) {
        this.logOut = logOut;
    }

    @Before
    public void startBackend() throws Exception {
        server = AppSupport.startBackend();
    }

    @After
    public void stopBackend() {
        // Waiting first lets a sync still running finish against this server before it stops.
        AppSupport.waitForSyncEnd();
        if (logOut) {
            AccountManager.sharedInstance().logout();
        }
        server.stop();
    }

    /** The server's copy of the request for the meter at the path ("/meters/N/"). */
    protected JsonObject serverRequest(String meterPath) {
        for (JsonObject r : server.getItems("reading_requests")) {
            if (r.get("meter").getAsString().endsWith(meterPath)) {
                return r;
            }
        }
        // A null result makes uploaded's condition throw instead of waiting until the timeout.
        return null;
    }

    /** Waits until the server's copy of the request has the status, and returns it. */
    protected JsonObject uploaded(String meterPath, String status) {
        AppSupport.waitFor("upload of " + status, () -> status.equals(serverRequest(meterPath).get("status").getAsString()));
        // The request is fetched again after the wait, so the result is the server's copy at that
        // moment.
        return serverRequest(meterPath);
    }
}
