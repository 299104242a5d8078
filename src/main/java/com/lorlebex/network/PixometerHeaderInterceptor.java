package com.lorlebex.network;

import android.content.Context;

import com.lorlebex.tools.DateUtils;
import com.lorlebex.tools.Utils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

/**
 * HeaderInterceptor implements the interceptor interface in order to manipulate HTTP header fields.
 * It therefor overrides intercept().
 */
public class PixometerHeaderInterceptor implements Interceptor {
    private String userAgent = "";
    private String language = "en";

    // Either token is valid or, if null, last valid token
    private final String token;
    private final boolean useToken;

    /**
     * useToken decides whether an Authorization header is added at all. A non-null tokenToUse
     * takes precedence over the logged-in account's token.
     */
    public PixometerHeaderInterceptor(Context context, String tokenToUse, boolean useToken) {
        this.init(context);
        token = tokenToUse;
        this.useToken = useToken;
    }

    /**
     * The %%s survives formatting as one %s, which is filled per request. For example, "App/42
     * (%s) Dalvik/2.1.0" becomes "App/42 (Android; User ID 7) Dalvik/2.1.0".
     */
    private void init(Context context) {
        String defaultUserAgent = System.getProperty("http.agent");

        //  Default User-Agent: Dalvik/2.1.0 (Linux; U; Android 7.0; HTC 10 Build/NRD90M)
        userAgent = String.format(Locale.US,"%s/%d (%%s) %s",
                Utils.getAppLabel(context),
                Utils.getAppVersionCode(context),
                (defaultUserAgent == null) ? "" : defaultUserAgent);
        // OkHttp rejects non-ASCII characters in header values, and the app label may contain
        // umlauts.
        userAgent = Utils.replaceUmlauts(userAgent);

        language = context.getString(R.string.locale);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();
        final AccountManager sharedInstance = AccountManager.sharedInstance();

        int userId = sharedInstance.getUserId();
        // A negative id means there is no user, so the id is left out even when sendUserId is set.
        boolean sendId = Network.sendUserId && (userId >= 0);
        String userAgentApp = "Android" + (sendId ? String.format(Locale.US, "; User ID %d", userId) : "");

        // addHeader appends, so any of these headers already on the request are kept alongside the
        // new ones.
        Request.Builder finalBuilder = builder
                .addHeader("User-Agent", String.format(userAgent, userAgentApp))
                .addHeader("Accept-Language", language)
                .addHeader("Date", DateUtils.formatRfc1123DateTime(DateTime.now()));

        if (useToken) {
            if (token != null) {
                // An explicit token always uses the fixed scheme "Token", not the account's own
                // token type.
                finalBuilder = finalBuilder.addHeader("Authorization", String.format("%s %s", "Token", token));

            } else if (sharedInstance.isLoggedIn()) {
                // When there is no explicit token and nobody is logged in, the request goes out
                // without an Authorization header.
                finalBuilder = finalBuilder.addHeader("Authorization", String.format("%s %s", sharedInstance.getTokenType(), sharedInstance.getApiToken()));

            }
        }

        return chain.proceed(finalBuilder.build());
    }
}
