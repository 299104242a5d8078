package com.lorlebex.network;

import android.content.Context;

import androidx.lifecycle.MutableLiveDataBoolean;

import com.lorlebex.network.utils.NetworkPreferences;

/**
 * These are process-wide network settings. PixometerHeaderInterceptor reads sendUserId and the
 * shared AccountManager on every request, so init should run before requests are sent.
 */
public class Network {
    /**
     * Live data variable, to enable observing syncing status.
     */
    public static final MutableLiveDataBoolean syncing = new MutableLiveDataBoolean();

    // Use user Id for the network requests as well?
    // If so, the user ID is added to the User-Agent header of the HTTP requests.
    static boolean sendUserId = false;

    // Does backend offer unlimited login attempts for users?
    public static boolean unlimitedLogin;

    // Token that is used by the backend to connect data sets to the user
    static String userCreatorToken = null;

    // Server to fall back to
    public static String fallbackServer;

    /**
     * Initializes this class.
     *
     * @param context Context needed for instantiation some stuff.
     * @param server Fallback server.
     * @param unlimitedLoginParam Whether the backend offers unlimited login attempts.
     * @param sendUserIdParam Whether the user ID is sent along with the requests.
     * @param userCreatorTokenParam Token that connects data sets to the user.
     */
    public static void init(Context context,
                            String server,
                            boolean unlimitedLoginParam,
                            boolean sendUserIdParam,
                            String userCreatorTokenParam) {
        // These fields are only assigned here. Until init runs, fallbackServer and
        // userCreatorToken stay null and unlimitedLogin stays false.
        fallbackServer = server;
        unlimitedLogin = unlimitedLoginParam;
        sendUserId = sendUserIdParam;
        userCreatorToken = userCreatorTokenParam;
        // The preferences receive the context before the shared AccountManager is initialized with
        // it.
        NetworkPreferences.setContext(context);

        AccountManager.sharedInstance().initialize(context);
    }
}
