/*
 * Wraps a Retrofit backend service so the app can log in, register, change accounts and sync
 * buildings, tours, meters, readings, reading requests and images. The public methods build a Call
 * on a PixometerBackendService and pass it to performCallUsingRetrofit. That method runs the call
 * synchronously and hands back successful responses, plus a 404 where the caller allows it. Every
 * other outcome becomes a NetworkException with a user-facing message. List endpoints are read by
 * following each page's next URL, and hash endpoints go through getAllPagedUrlHashes, which also
 * checks that the changed hash stays the same across pages. Calls that need a different token
 * build a one-off service whose header interceptor carries that token.
 */
package com.lorlebex.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;

import com.google.gson.Gson;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ImageModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.TourModel;
import com.lorlebex.network.miscellaneous.DuplicateException;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.miscellaneous.NetworkingFactory;
import com.lorlebex.network.models.PagedHashModel;
import com.lorlebex.network.models.UrlHashModel;
import com.lorlebex.network.models.UserHashModel;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.network.requests.UserPatchModel;
import com.lorlebex.network.responses.AccessTokenModel;
import com.lorlebex.network.responses.PagedResponse;
import com.lorlebex.network.responses.LorlebexErrorStatus;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.network.utils.NetworkUtils;
import com.lorlebex.tools.JsonUtils;
import com.lorlebex.tools.LogUtils;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AllTrustingWebServiceManager implements WebService {

    private static final String TAG = WebServiceManager.class.getName();

    /**
     * Shared network Gson, used both to parse JSON error bodies into a Hashtable and to turn
     * protocol entries into a JSON tree in patchReadingRequest.
     */
    private Gson mGson = JsonUtils.networkGson;
    private Context mContext;
    /**
     * Localized fallback text, read once in the constructor and used for any IOException whose
     * simple class name has no matching ExceptionType constant.
     */
    private String mNoConnectionError;
    /**
     * Built once per instance with no extra token. Methods that need another user's token create
     * their own service and leave this one unchanged.
     */
    private final PixometerBackendService pixometerBackendService;
    /**
     * Per-instance sanitizer. The constructor registers a custom rule for the "page" parameter on
     * it.
     */
    private final UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();

    // Use the platform's default trust managers, which validate certificate chains
    static final TrustManager[] platformTrustManagers = defaultTrustManagers();

    /**
     * Initialising the factory with a null KeyStore makes it use the platform's installed CA
     * certificates. A failure becomes an IllegalStateException, which surfaces as an
     * initialization error when the class is first loaded.
     */
    private static TrustManager[] defaultTrustManagers() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            return tmf.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // Install the trust managers
    private static SSLSocketFactory sslSocketFactory;
    static {
        try {
            // Passing null key managers means no client certificate is presented. The socket
            // factory built here is shared by every client that buildBackendService creates.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, platformTrustManagers, new SecureRandom());
            sslSocketFactory = sc.getSocketFactory();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is kept for the manager's lifetime: it resolves the R.string error texts and is
     * passed to every per-token service built later.
     */
    public AllTrustingWebServiceManager(Context context) {
        mContext = context;

        // Default backend service without an anonymous user token
        pixometerBackendService = buildBackendService(context, null);

        // Add some custom sanitization options for URL query parameters
        urlQuerySanitizer.registerParameter("page", value -> {
            if (value == null || value.isEmpty()) return "-1";
            try {
                Integer.parseInt(value);
                return value;
            } catch (NumberFormatException e) {
                return "-1";
            }
        });

        // Read eagerly so the IOException branch of performCallUsingRetrofit has a message even
        // when no other mapping applies.
        mNoConnectionError = mContext.getString(R.string.error_connection);
    }

    /**
     * Each call creates a new OkHttpClient and Retrofit, so a per-token service shares no
     * interceptor or connection pool with pixometerBackendService. followRedirects(true) is what
     * lets userActivation inspect the final redirected URL, and followSslRedirects(false) stops
     * redirects that switch between HTTP and HTTPS. cache(null) turns off response caching, and
     * each timeout is 60 seconds. The cast of platformTrustManagers[0] requires that the first
     * default trust manager is an X509TrustManager.
     */
    private PixometerBackendService buildBackendService(Context context, String anonymousUserToken) {
        // This client validates certificates and host names with the platform defaults
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new PixometerHeaderInterceptor(context, anonymousUserToken, true))
                .sslSocketFactory(sslSocketFactory, (X509TrustManager)platformTrustManagers[0])
                .followRedirects(true)
                .followSslRedirects(false)
                .cache(null)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60 ,TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // Retrofit asks converter factories in order. BitmapConverterFactory claims only Bitmap
        // responses and returns null for other types, which then fall through to Gson. Relative
        // paths such as "buildings/" resolve against the base URL from NetworkingFactory.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkingFactory.getUrl())
                .addConverterFactory(new BitmapConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.networkGson))
                .client(client)
                .build();
        return retrofit.create(PixometerBackendService.class);
    }

    /**
     * The usual case, in which a 404 is treated like any other error status.
     */
    private <T> Response<T> performCallUsingRetrofit(final Call<T> call) throws NetworkException {
        return performCallUsingRetrofit(call, false);
    }

    /**
     * Contract for every caller: the return value is a successful response, or a 404 when
     * notFoundAllowed is true. Anything else throws a NetworkException carrying a message and a
     * LorlebexErrorStatus.
     */
    private <T> Response<T> performCallUsingRetrofit(final Call<T> call, boolean notFoundAllowed)
            throws NetworkException {
        try {
            Response<T> returnValue;

            LogUtils.logVerbose(TAG, "##### REQUEST START #####");
            LogUtils.logVerbose(TAG, "Request: " + call.request());
            // Blocks the calling thread until a response arrives or one of the 60-second timeouts
            // fires.
            returnValue = call.execute();

            int responseCode = returnValue.code();
            LogUtils.logVerbose(TAG, "ResponseCode: " + responseCode);
            LogUtils.logVerbose(TAG, "ResponseMessage: " + returnValue.message());
            // For error responses body() is null here. The error body is read further down, and
            // only once, because a ResponseBody can be consumed a single time.
            LogUtils.logVerbose(TAG, "ResponseBody: " + returnValue.body());

            // Only successful responses (and a 404 when notFoundAllowed is set) leave this method
            // normally. Every other status code ends in a thrown exception.
            if (returnValue.isSuccessful() || (notFoundAllowed && responseCode == 404))
                return returnValue;

            // Get the error message from the custom Pixometer header
            String errorMessage = "";
            // A 409 carrying X-Lorlebex-Duplicate-URL becomes a DuplicateException that holds that
            // URL. A 409 without the header falls through to the generic error handling below.
            if (responseCode == 409) {
                // The error message defines whether an existing model cannot be properly updated,
                // so it definitely needs to be put into the text of the exception so that it can
                // be shown to the user as well
                String duplicateUrl = returnValue.headers().get("X-Lorlebex-Duplicate-URL");
                if (duplicateUrl != null) {
                    // If the header is absent, the fixed text "Duplicate" is decoded instead, so
                    // the exception always has a message.
                    String hexADuplicateMsg = returnValue.headers().get("X-Lorlebex-Error-Msg");
                    if (hexADuplicateMsg == null) {
                        hexADuplicateMsg = "Duplicate";
                    }
                    // The header is turned into ISO-8859-1 bytes so each character maps to exactly
                    // one byte. After NetworkUtils.decodeQuotedPrintable, the bytes are read as
                    // UTF-8, which keeps multi-byte characters in the message intact.
                    byte[] decodedDuplicateMsg =
                            NetworkUtils.decodeQuotedPrintable(hexADuplicateMsg.getBytes("ISO-8859-1"));
                    errorMessage = new String(decodedDuplicateMsg, "UTF-8");
                    DuplicateException duplicateException = new DuplicateException(errorMessage);
                    duplicateException.setDuplicateUrl(duplicateUrl);
                    throw duplicateException;
                }

            }
            // The message is taken from the first source that has one: the X-Lorlebex-Error-Msg
            // header, then a JSON error body, then the localized text for the status code. If the
            // error body is present but empty, the message stays "".
            String hexMsg = returnValue.headers().get("X-Lorlebex-Error-Msg");
            // An empty header counts as missing, so the body and status-text fallbacks still
            // apply.
            if (hexMsg == null || hexMsg.isEmpty()) {
                ResponseBody responseBody = returnValue.errorBody();
                if (responseBody != null) {
                    // string() reads the whole body into memory. An IOException thrown while
                    // reading lands in the IOException branch below, not in the JSON catch.
                    String errorBodyContents = responseBody.string();
                    if (errorBodyContents != null && !errorBodyContents.isEmpty()){
                        LogUtils.logDebug(TAG, errorBodyContents);
                        // the server responded with an error, let's see whether a JSON-message was given
                        try {
                            @SuppressWarnings("unchecked")
                            Dictionary<String, Object>  json = mGson.fromJson
                                    (errorBodyContents, Hashtable.class);
                            if (json != null && !json.isEmpty()) {
                                // Hashtable key order is unspecified, so the joined lines can
                                // appear in any order. For example
                                // {"email":["Invalid"],"detail":"Bad"} yields "Invalid\nBad" or
                                // "Bad\nInvalid".
                                List<String> elements = Collections.list(json.keys());
                                for (int i = 0; i < elements.size(); i++){
                                    if (i > 0) {
                                        errorMessage += "\n";
                                    }
                                    Object response = json.get(elements.get(i));
                                    if (response != null) {
                                        if (response instanceof String) {
                                            errorMessage += (String) response;
                                        } else if (response instanceof List){
                                            // Only the first list element is used. An empty list
                                            // or a non-String first element throws, and the catch
                                            // below then replaces the message with the status
                                            // text. Values that are neither String nor List add
                                            // nothing, but the newline separator before them is
                                            // still added.
                                            errorMessage += (String) ((List) response).get(0);
                                        }
                                    }
                                }
                            } else {
                                // Reached for an empty JSON object such as "{}". Codes with no
                                // entry in NetworkingFactory.getStatuses(), for example an
                                // unlisted 5xx, map to http_status_unknown.
                                errorMessage = mContext.getString(NetworkingFactory.getStatuses().get
                                        (responseCode, R.string.http_status_unknown));
                            }
                        } catch (Exception e) {
                            // looks like the server does not respond with some nice error
                            // messages, thus we use the ones we have
                            LogUtils.logError(TAG, "Could not interpret error message from server: " +
                                    errorBodyContents);
                            errorMessage = mContext.getString(NetworkingFactory.getStatuses().get
                                    (responseCode, R.string.http_status_unknown));
                        }
                    }
                } else {
                    errorMessage = mContext.getString(NetworkingFactory.getStatuses().get
                            (responseCode, R.string.http_status_unknown));
                }
            } else {
                // Same decoding as for the duplicate header: ISO-8859-1 bytes, quoted-printable
                // decode, then UTF-8.
                byte[] decodedErrorMsg = NetworkUtils.decodeQuotedPrintable(hexMsg.getBytes("ISO-8859-1"));
                errorMessage = new String(decodedErrorMsg, "UTF-8");
            }

            // When the server reports NOT_LOGGED_IN for a logged-in user, the local expiration
            // time is set to now. This is skipped when Network.unlimitedLogin is set or when no
            // one is logged in.
            if (!Network.unlimitedLogin) {
                if (AccountManager.sharedInstance().isLoggedIn()) {
                    if (NetworkingFactory.getLorlebexErrorStatus(returnValue)
                            == LorlebexErrorStatus.NOT_LOGGED_IN) {
                        AccountManager.sharedInstance().setExpirationTime(new DateTime());
                    }
                }
            }
            LogUtils.logDebug(TAG, errorMessage);
            NetworkException networkException = new NetworkException(errorMessage);
            // Callers can branch on this status as well as on the message text. The status is
            // derived from the response by NetworkingFactory.
            networkException.setLorlebexErrorStatus(NetworkingFactory.getLorlebexErrorStatus(returnValue));
            throw networkException;
        } catch (IOException e) {
            // Reached when no HTTP response arrives at all. It is also reached when reading the
            // error body fails, or when the UTF-8 decoding raises an UnsupportedEncodingException.
            String errorText = mNoConnectionError;
            try {
                // valueOf needs the exact simple class name. For example,
                // java.net.SocketTimeoutException maps to the timeout text. java.io.EOFException
                // makes valueOf throw IllegalArgumentException, which the catch below absorbs, so
                // mNoConnectionError is kept.
                ExceptionType exceptionType = ExceptionType.valueOf(e.getClass().getSimpleName());
                switch (exceptionType) {
                    case UnknownHostException:
                    case NoRouteToHostException:
                    case PortUnreachableException:
                    case ConnectException:
                    case BindException:
                        errorText = mContext.getString(R.string.error_network_offline);
                        break;
                    case SocketTimeoutException:
                        errorText = mContext.getString(R.string.error_network_timeout);
                        break;
                    case SSLHandshakeException:
                    case SSLKeyException:
                    case SSLProtocolException:
                    case SSLPeerUnverifiedException:
                    case SSLException:
                        errorText = mContext.getString(R.string.error_network_ssl);
                        break;
                }
            } catch (Exception enum_ex) {
                LogUtils.logDebug(TAG, "Unknown exception class '" +
                        e.getClass().getSimpleName() + "', falling back to default error text");
            }

            NetworkException networkException = new NetworkException(e, errorText);
            // Transport failures never carry a server status, so they are always tagged UNKNOWN.
            networkException.setLorlebexErrorStatus(LorlebexErrorStatus.UNKNOWN);
            throw networkException;
        } catch (OutOfMemoryError e) {
            // An out-of-memory error, for example while decoding a large download, is turned into
            // a NetworkException so callers handle it like any other failed request.
            LogUtils.logThrowable(TAG, "OutOfMemory occurred while performing download, " +
                    "so trying to cancel", e);
            throw new NetworkException("The request was too big for the phone’s memory");
        }
    }

    /**
     * Walks the pages of a hash endpoint and collects every entry into one PagedHashModel. The
     * result is null if the changed hash differs between pages, because the pages then describe
     * different states of the data.
     */
    private PagedHashModel getAllPagedUrlHashes(String firstUrl) throws NetworkException {
        // TODO: Do proper error handling in here

        String url = firstUrl;
        List hashes = new ArrayList<>();
        String hash = null;
        do {
            Call<PagedResponse<UrlHashModel>> call = pixometerBackendService.getPagedUrlHashes(
                    url, Constants.DEFAULT_PAGE_SIZE);
            // Error statuses have already thrown by this point, so the only case left to handle is
            // a null body.
            PagedResponse response = performCallUsingRetrofit(call).body();
            if (response == null) {
                // Something went wrong, so return what has been collected so far
                break;
            }
            // A null hash on any page ends the walk. The model returned then carries a null hash
            // and the entries collected from earlier pages.
            if (response.getChangedHash() == null) {
                // Something went wrong, so return a hash model without hash
                return new PagedHashModel(response.getChangedHash(), hashes);
            } else if (hash == null) {
                // This is the first time we enter this loop, so initialize the hash
                hash = response.getChangedHash();
            } else if (!hash.equals(response.getChangedHash())) {
                // For example, page 1 reports hash "h1" and page 2 reports "h2". The caller then
                // gets null and none of the partial entries.
                return null;
            }
            url = response.getNext();
            hashes.addAll(response.getResults());
        } while (url != null && !url.isEmpty());
        // For example, two pages both reporting "h1", the second with a null next URL, give a
        // model with hash "h1" and both pages' entries.
        return new PagedHashModel(hash, hashes);
    }

    /**
     * Skips an optional "accounts" segment and an optional "activate" segment, then takes the next
     * segment. For example, /accounts/activate/abc gives "abc", /activate/xyz gives "xyz",
     * /other/x gives "other", and an empty path gives null.
     */
    private String extractActivationTokenFromUri(Uri uri) {
        List<String> path = uri.getPathSegments();
        int tokenPosition = 0;
        if (path.size() > tokenPosition && path.get(tokenPosition).contentEquals("accounts")) {
            // we have a deep link with /accounts/activate/TOKEN
            tokenPosition++;
        }
        if (path.size() > tokenPosition && path.get(tokenPosition).contentEquals("activate")) {
            // we have a deep link with /accounts/activate/TOKEN or /activate/TOKEN
            tokenPosition++;
        }
        if (path.size() > tokenPosition) {
            // Take the token part
            return path.get(tokenPosition);
        }
        return null;
    }

    /**
     * A null body gives null. Otherwise the returned model is tagged with token type "Token" and
     * status NO_ERROR.
     */
    @Override
    public UserModel userAuthentication(String mail, String password, boolean isEmail) throws NetworkException {
        Call<UserModel> call;
        // The isEmail flag picks the email endpoint. Otherwise the mail argument is sent as a
        // username.
        if (isEmail) {
            call = pixometerBackendService.authenticateUserWithEmail(mail, password);
        } else {
            call = pixometerBackendService.authenticateUserWithUsername(mail, password);
        }

        UserModel value = performCallUsingRetrofit(call).body();
        if (value != null) {
            value.setTokenType("Token");
            value.setStatus(LorlebexErrorStatus.NO_ERROR);
        }
        return value;
    }

    /**
     * Always returns a non-null model with the email set. If the body is null, the token, user id,
     * expiry, type and status stay unset.
     */
    @Override
    public UserModel userGetAccessToken(String mail, String password, boolean isEmail) throws NetworkException {
        Call<AccessTokenModel> call;
        if (isEmail) {
            call = pixometerBackendService.getAuthorizationTokenWithEmail(mail, password);
        } else {
            call = pixometerBackendService.getAuthorizationTokenWithUsername(mail, password);
        }

        AccessTokenModel accessTokenModel = performCallUsingRetrofit(call).body();
        UserModel userModel = new UserModel();
        userModel.setEmail(mail);
        if (accessTokenModel != null) {
            userModel.setToken(accessTokenModel.getAccessToken());
            userModel.setUserId(accessTokenModel.getUserId());
            userModel.setExpirationDate(accessTokenModel.getExpirationTime());
            userModel.setTokenType(accessTokenModel.getTokenType());
            userModel.setStatus(LorlebexErrorStatus.NO_ERROR);
        }
        return userModel;
    }

    /**
     * A new account comes back with status ACCOUNT_INACTIVE. userActivation handles the activation
     * deep link.
     */
    @Override
    public UserModel userRegistration(String mail, String password) throws NetworkException {
        Call<UserModel> call = pixometerBackendService.registerUser(mail, password);

        UserModel value = performCallUsingRetrofit(call).body();
        if (value != null) {
           value.setTokenType("Token");
           value.setStatus(LorlebexErrorStatus.ACCOUNT_INACTIVE);
        }
        return value;
    }

    @Override
    public boolean userActivation(Uri deepLink) throws NetworkException {
        String activationKey = extractActivationTokenFromUri(deepLink);
        if (activationKey != null) {
            // We expect to get redirected to the completion page, so to check for success, we make sure we got redirected
            Call<Void> call = pixometerBackendService.activateUser(deepLink.toString());
            Response<Void> response = performCallUsingRetrofit(call);
            // Success is judged by the final URL after redirects. A redirect to
            // ".../accounts/activate/complete/" gives true, while a 2xx answer without that
            // redirect gives false.
            if (response.isSuccessful() && response.raw() != null && response.raw().request() != null &&
                    response.raw().request().url() != null) {
                return response.raw().request().url().toString().endsWith("/accounts/activate/complete/");
            }
        }
        return false;
    }

    @Override
    public UserHashModel getUserHash() throws NetworkException {
        AccountManager accountManager = AccountManager.sharedInstance();
        if (accountManager == null) {
            // TODO: status message
            return null;
        }
        // The user id comes from the shared AccountManager. A null manager gives null before any
        // request is made.
        Call<UserHashModel> call = pixometerBackendService.getUserHash(accountManager.getUserId());
        return performCallUsingRetrofit(call).body();
    }

    @Override
    public UserModel getUser() throws NetworkException {
        AccountManager accountManager = AccountManager.sharedInstance();
        if (accountManager == null) {
            // TODO: status message
            return null;
        }
        Call<UserModel> call = pixometerBackendService.getUser(accountManager.getUserId());
        return performCallUsingRetrofit(call).body();
    }

    /**
     * Re-reads the inactive user stored in NetworkPreferences and fetches it with that user's own
     * token through a one-off service. Returns null when none is stored.
     */
    @Override
    public UserModel getInactiveUser() throws NetworkException {
        if (NetworkPreferences.getInactiveUser() == null) {
            return null;
        }
        String inactiveUserToken = NetworkPreferences.getInactiveUser().getToken();
        Call<UserModel> call = buildBackendService(mContext, inactiveUserToken)
                .getUser(NetworkPreferences.getInactiveUser().getUserId());
        Response<UserModel> response = performCallUsingRetrofit(call);
        return response != null ? response.body() : null;
    }

    @Override
    public UserModel userAnonymousRegistration(String mail, String password, String anonymousToken) throws NetworkException {
        // We build a backend service that contains an http header interceptor
        // containing the anonymous user header that we need in this call
        Call<UserModel> call = buildBackendService(mContext, anonymousToken)
                .registerAnonymousUser(mail, password, true);
        Response<UserModel> resp = performCallUsingRetrofit(call);
        if (resp != null) {
            UserModel userModel = resp.body();
            if (userModel != null) {
                // The model is marked anonymous and given token type "Token". A null body makes
                // the method return null.
                userModel.setAnonymous(true);
                userModel.setTokenType("Token");
                return userModel;
            }
        }
        return null;
    }

    @Override
    public UserModel postMerge(String registeredUserToken, String anonymousUserToken) throws NetworkException {
        // The registered user's token is passed as the token for the header interceptor of this one
        // call.
        Call<UserModel> call = buildBackendService(mContext, registeredUserToken).merge(anonymousUserToken);
        Response<UserModel> response = performCallUsingRetrofit(call);
        return response != null ? response.body() : null;
    }

    @Override
    public boolean resetPassword(String mail) throws NetworkException {
        Call<Void> call = pixometerBackendService.resetUserPassword(mail);
        Response<Void> response = performCallUsingRetrofit(call);
        // Error statuses throw rather than return false. In practice false can only follow a null
        // response.
        return response != null && response.isSuccessful();
    }

    @Override
    public boolean changePassword(String email, String newPasswordOne, String newPasswordTwo, String oldPassword)
            throws NetworkException {
        Call<Void> call = pixometerBackendService.changeUserPassword(
                email, newPasswordOne, newPasswordTwo, oldPassword);
        Response<Void> response = performCallUsingRetrofit(call);
        return response != null && response.isSuccessful();
    }

    @Override
    public boolean editUser(int userId, String mail, String newPassword, String oldPassword)
            throws NetworkException {
        // Only email, password and old password are set on the patch model, so only those fields
        // are sent to the user's endpoint.
        UserPatchModel userPatchModel = new UserPatchModel();
        userPatchModel.setEmail(mail);
        userPatchModel.setPassword(newPassword);
        userPatchModel.setOldPassword(oldPassword);
        Call<UserModel> call = pixometerBackendService.patchUser(userId, userPatchModel);
        Response<UserModel> response = performCallUsingRetrofit(call);
        return response != null && response.isSuccessful();
    }

    /**
     * Follows next URLs until one is null or empty. For example, a first page whose next is
     * ".../buildings/?page=2" followed by a page whose next is null takes two calls. A null body
     * stops the loop and returns what was collected.
     */
    @Override
    public List<BuildingModel> getBuildings() throws NetworkException {
        List<BuildingModel> buildings = new ArrayList<BuildingModel>();

        String url = "buildings/";
        do {
            Call<PagedResponse<BuildingModel>> call = pixometerBackendService.getBuildings(url, Constants.DEFAULT_PAGE_SIZE);
            PagedResponse response = performCallUsingRetrofit(call).body();
            if (response == null)
                break;
            buildings.addAll((List<BuildingModel>)response.getResults());
            url = response.getNext();
        } while (url != null && !url.isEmpty());
        return buildings;
    }

    @Override
    public BuildingModel getBuilding(String url) throws NetworkException {
        BuildingModel building = null;

        // The argument is the resource's own URL, not an id, and is passed unchanged to the
        // service.
        Call<BuildingModel> call = pixometerBackendService.getBuilding(url);
        Response<BuildingModel> response = performCallUsingRetrofit(call);
        if (response != null) {
            building = response.body();
        }

        return building;
    }

    @Override
    public BuildingModel patchBuilding(BuildingModel patchedBuilding) throws NetworkException {
        // The request goes to the URL stored in the model itself, so the model must already have
        // been fetched or posted.
        Call<BuildingModel> call = pixometerBackendService.patchBuilding(patchedBuilding.getUrl(),
                patchedBuilding);
        return performCallUsingRetrofit(call).body();
    }

    @Override
    public BuildingModel postBuilding(BuildingModel newBuilding) throws NetworkException {
        Call<BuildingModel> call = pixometerBackendService.postBuilding(newBuilding);
        return performCallUsingRetrofit(call).body();
    }

    @Override
    public PagedHashModel getBuildingHashes() throws NetworkException {
        return getAllPagedUrlHashes("building-hashes/");
    }

    @Override
    public List<TourModel> getTours() throws NetworkException {
        List<TourModel> tours = new ArrayList<TourModel>();

        String url = "tours/";
        do {
            // Same next-URL pagination as getBuildings, with a null body ending the walk early.
            Call<PagedResponse<TourModel>> call = pixometerBackendService.getTours(url, Constants.DEFAULT_PAGE_SIZE);
            PagedResponse response = performCallUsingRetrofit(call).body();
            if (response == null)
                break;
            tours.addAll((List<TourModel>)response.getResults());
            url = response.getNext();
        } while (url != null && !url.isEmpty());
        return tours;
    }

    @Override
    public TourModel getTour(String url) throws NetworkException {
        TourModel tour = null;

        Call<TourModel> call = pixometerBackendService.getTour(url);
        Response<TourModel> response = performCallUsingRetrofit(call);
        if (response != null) {
            tour = response.body();
        }

        return tour;
    }

    @Override
    public PagedHashModel getTourHashes() throws NetworkException {
        return getAllPagedUrlHashes("tour-hashes/");
    }

    @Override
    public List<MeterModel> getMeters() throws NetworkException {
        List<MeterModel> meters = new ArrayList<MeterModel>();

        String url = "meters/";
        do {
            // Same next-URL pagination as getBuildings, starting at "meters/".
            Call<PagedResponse<MeterModel>> call = pixometerBackendService.getMeters(url, Constants.DEFAULT_PAGE_SIZE);
            PagedResponse response = performCallUsingRetrofit(call).body();
            if (response == null)
                break;
            meters.addAll((List<MeterModel>)response.getResults());
            url = response.getNext();
        } while (url != null && !url.isEmpty());
        return meters;
    }

    @Override
    public MeterModel getMeter(String url) throws NetworkException {
        MeterModel meter = null;

        Call<MeterModel> call = pixometerBackendService.getMeter(url);
        Response<MeterModel> response = performCallUsingRetrofit(call);
        if (response != null) {
            meter = response.body();
        }

        return meter;
    }

    @Override
    public MeterModel postMeter(MeterModel newMeter) throws NetworkException {
        Call<MeterModel> call = pixometerBackendService.postMeter(newMeter);
        return performCallUsingRetrofit(call).body();
    }

    @Override
    public MeterModel patchMeter(MeterModel patchedMeter) throws NetworkException {
        Call<MeterModel> call = pixometerBackendService.patchMeter(patchedMeter.getUrl(), patchedMeter);
        return performCallUsingRetrofit(call).body();
    }

    @Override
    public PagedHashModel getMeterHashes() throws NetworkException {
        return getAllPagedUrlHashes("meter-hashes/");
    }

    @Override
    public List<ReadingModel> getReadings() throws NetworkException {
        List<ReadingModel> readings = new ArrayList<ReadingModel>();

        String url = "readings/";
        do {
            // Same next-URL pagination as getBuildings, starting at "readings/".
            Call<PagedResponse<ReadingModel>> call = pixometerBackendService.getReadings(url, Constants.DEFAULT_PAGE_SIZE);
            PagedResponse response = performCallUsingRetrofit(call).body();
            if (response == null)
                break;
            readings.addAll((List<ReadingModel>)response.getResults());
            url = response.getNext();
        } while (url != null && !url.isEmpty());
        return readings;
    }

    @Override
    public ReadingModel getReading(String url) throws NetworkException {
        ReadingModel reading = null;

        Call<ReadingModel> call = pixometerBackendService.getReading(url);
        Response<ReadingModel> response = performCallUsingRetrofit(call);
        if (response != null) {
            reading = response.body();
        }

        return reading;
    }

    @Override
    public ReadingModel postReading(ReadingModel newReading) throws NetworkException {
        Call<ReadingModel> call = pixometerBackendService.postReading(newReading);
        return performCallUsingRetrofit(call).body();
    }

    @Override
    public ReadingModel patchReading(ReadingModel patchedReading) throws NetworkException {
        Call<ReadingModel> call = pixometerBackendService.patchReading(patchedReading.getUrl(), patchedReading);
        return performCallUsingRetrofit(call).body();
    }

    @Override
    public boolean deleteReading(String url) throws NetworkException {
        Call<Void> call = pixometerBackendService.deleteReading(url);
        // A 404 is allowed through and counts as deleted, so deleting a reading that is already
        // gone still returns true.
        Response<Void> response = performCallUsingRetrofit(call, true);
        return response.isSuccessful() || response.code() == 404;
    }

    @Override
    public PagedHashModel getReadingHashes() throws NetworkException {
        return getAllPagedUrlHashes("reading-hashes/");
    }

    @Override
    public ReadingRequestModel patchReadingRequest(ReadingRequestModel patchedReadingRequest)
            throws NetworkException {
        // First, we have to deal with the model in order to make it work with the REST API:
        // the protocol entries to upload are converted into a JSON tree
        patchedReadingRequest.setProtocol(mGson.toJsonTree(patchedReadingRequest.getProtocolEntriesToUpload()));

        // The argument is changed in place by the protocol conversion above, so the caller's
        // object keeps the JSON tree afterwards. The request goes to the model's own URL.
        Call<ReadingRequestModel> call = pixometerBackendService.patchReadingRequest(patchedReadingRequest.getUrl(),
                patchedReadingRequest);
        return performCallUsingRetrofit(call).body();
    }

    @Override
    public List<ReadingRequestModel> getReadingRequests() throws NetworkException {
        List<ReadingRequestModel> readingRequests = new ArrayList<ReadingRequestModel>();

        String url = "reading_requests/";
        do {
            // Same next-URL pagination as getBuildings, starting at "reading_requests/".
            Call<PagedResponse<ReadingRequestModel>> call = pixometerBackendService.getReadingRequests(url, Constants.DEFAULT_PAGE_SIZE);
            PagedResponse response = performCallUsingRetrofit(call).body();
            if (response == null)
                break;
            readingRequests.addAll((List<ReadingRequestModel>)response.getResults());
            url = response.getNext();
        } while (url != null && !url.isEmpty());
        return readingRequests;
    }

    @Override
    public PagedHashModel getReadingRequestHashes() throws NetworkException {
        return getAllPagedUrlHashes("reading_request-hashes/");
    }

    @Override
    public ReadingRequestModel getReadingRequest(String url) throws NetworkException {
        ReadingRequestModel readingRequest = null;

        Call<ReadingRequestModel> call = pixometerBackendService.getReadingRequest(url);
        Response<ReadingRequestModel> response = performCallUsingRetrofit(call);
        if (response != null) {
            readingRequest = response.body();
        }

        return readingRequest;
    }


    /**
     *
     *
     * Images
     *
     *
     */

    @Override
    public List<ImageModel> getImages() throws NetworkException {
        List<ImageModel> images = new ArrayList<ImageModel>();

        String url = "images/";
        do {
            // Same next-URL pagination as getBuildings, starting at "images/".
            Call<PagedResponse<ImageModel>> call = pixometerBackendService.getImages(url, Constants.DEFAULT_PAGE_SIZE);
            PagedResponse response = performCallUsingRetrofit(call).body();
            if (response == null)
                break;
            images.addAll((List<ImageModel>)response.getResults());
            url = response.getNext();
        } while (url != null && !url.isEmpty());
        return images;
    }

    @Override
    public ImageModel postImage(String imagePath) throws NetworkException {
        ImageModel image = null;
        File imageFile = new File(imagePath);
        if (imageFile.exists()){
            // The image is uploaded as multipart content, so the filename is sent
            // in the content disposition header.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("image",
                    imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));
            Call<ImageModel> call = pixometerBackendService.putImage(filePart);
            image = performCallUsingRetrofit(call).body();
        }
        return image;
    }

    @Override
    public ImageModel getImage(ImageModel image) throws NetworkException {
        // Bitmap is the response type, so BitmapConverterFactory decodes the body instead of Gson.
        Call<Bitmap> call = pixometerBackendService.getImage(image.getImageDownload());
        Response<Bitmap> response = performCallUsingRetrofit(call);

        // The same model object is returned. Its bitmap is replaced only when decoding produced
        // one, so a body that cannot be decoded leaves the model as it was.
        if (response.isSuccessful()) {
            Bitmap bitmap = response.body();
            if (bitmap != null) {
                image.setBitmap(bitmap);
            }
        }

        return image;
    }


    /**
     *
     *
     * Helper constructs
     *
     *
     */

    private enum ExceptionType {
        /**
         * Constant names must match exception simple class names exactly for the valueOf lookup. A
         * renamed or misspelled constant silently falls back to the generic connection text.
         */
        UnknownHostException,
        NoRouteToHostException,
        PortUnreachableException,
        ConnectException,
        BindException,
        SSLException,
        SSLHandshakeException,
        SSLKeyException,
        SSLPeerUnverifiedException,
        SSLProtocolException,
        SocketTimeoutException
    }

    /**
     * Delegates to the platform default HostnameVerifier, logs the hostname with the outcome, and
     * returns that outcome unchanged. As an inner class, an instance needs an enclosing manager.
     */
    public class NullHostNameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            boolean verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            LogUtils.logInfo("RestUtilImpl", "Certificate verification for " + hostname + ": " + verified);
            return verified;
        }

    }

}
