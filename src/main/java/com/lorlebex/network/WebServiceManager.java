package com.lorlebex.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ImageModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.TourModel;
import com.lorlebex.network.miscellaneous.DuplicateException;
import com.lorlebex.network.miscellaneous.ForbiddenException;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.miscellaneous.NetworkingFactory;
import com.lorlebex.network.models.PagedHashModel;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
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

/**
 * This is the connection to the Pixometer web service. It is responsible for
 * communicating with the server. The results are returned to the caller of the
 * corresponding interface method.
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class WebServiceManager implements WebService {

	private static final String TAG = WebServiceManager.class.getCanonicalName();

	private final Context context;

	private final Gson gson = JsonUtils.networkGson; // use the same Gson that is active by default

	private final X509TrustManager trustManager;

	private final SSLContext sslContext;

	private final String noConnectionError;

	private final PixometerBackendService pixometerBackendService; // the authenticated backend

	/**
	 * Sets up this <code>WebServiceManager</code>.
	 *
	 * @param context Used for loading certificates and strings
	 */
	public WebServiceManager(Context context) {
		// get trust manager, accepting the bundled certificates
		this.context = context;
		// Trust is limited to the two bundled certificates, and this same trust manager is used
		// for every client built later.
		trustManager = NetworkUtils.getX509TrustManager(context, false, "lorlebexCA.cer", "ISRG_Root_X1.cer");
		sslContext = NetworkUtils.getSSLContext(trustManager);
		// The shared service carries no explicit token and the flag set to true. Calls that need
		// another token build their own service.
		pixometerBackendService = buildBackendService(context, sslContext, null);

		noConnectionError = context.getString(R.string.error_connection);
	}

	/**
	 * Builds a new backend service for a client using the given SSL context.
	 *
	 * @param context    Context used for authorization header generation
	 * @param sslContext Used for creating the client
	 * @param token      User authorization token
	 * @return The new backend service
	 */
	private PixometerBackendService buildBackendService(Context context, SSLContext sslContext, String token) {
		// Delegates with the flag set to true. Each client follows plain redirects but not ones
		// switching between HTTP and HTTPS, has no cache, and uses 60-second timeouts.
		// BitmapConverterFactory is registered before Gson, so it gets first pick of response
		// types.
		return buildBackendService(context, sslContext, token, true);
	}

	/**
	 * Builds a new backend service for a client using the given SSL context.
	 *
	 * @param context     Context used for authorization header generation
	 * @param sslContext  Used for creating the client
	 * @param token       User authorization token
	 * @param useToken    Flag passed on to the header interceptor
	 * @return The new backend service
	 */
	private PixometerBackendService buildBackendService(Context context, SSLContext sslContext, String token, boolean useToken) {
		// set up the client, using headers and SSL pinning
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(new PixometerHeaderInterceptor(context, token, useToken))
				.sslSocketFactory(sslContext.getSocketFactory(), trustManager)
				.followRedirects(true)
				.followSslRedirects(false)
				.cache(null)
				.connectTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS)
				.build();

		// set up the service
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(NetworkingFactory.getUrl())
				.addConverterFactory(new BitmapConverterFactory())
				.addConverterFactory(GsonConverterFactory.create(gson))
				.client(client)
				.build();

		// create and return the pixometer backend service
		return retrofit.create(PixometerBackendService.class);
	}

	// execute() blocks the calling thread until the response arrives, so this must not run on the
	// Android main thread.
	private <T> Response<T> performCallUsingRetrofit(Call<T> call) throws NetworkException {
		return performCallUsingRetrofit(call, false);
	}

	private <T> Response<T> performCallUsingRetrofit(Call<T> call, boolean acceptNotFound) throws NetworkException {
		try {
			LogUtils.logDebug(TAG, "##### REQUEST START #####");
			LogUtils.logDebug(TAG, "Request: " + call.request());

			Response<T> response = call.execute();
			int code = response.code();

			LogUtils.logDebug(TAG, "ResponseCode: " + code);
			LogUtils.logDebug(TAG, "ResponseMessage: " + response.message());
			LogUtils.logDebug(TAG, "ResponseBody: " + response.body());

			// Any non-2xx response ends in an exception here, so callers only receive successful
			// responses, or a not-found response when they ask to accept it.
			if (!response.isSuccessful() && !(acceptNotFound && code == 404)) {
				String message = getErrorMessage(response);

				// if the session is invalid expire the access token locally (when user is logged in)
				if (!Network.unlimitedLogin && AccountManager.sharedInstance().isLoggedIn() && NetworkingFactory.getLorlebexErrorStatus(response) == LorlebexErrorStatus.NOT_LOGGED_IN) {
					AccountManager.sharedInstance().setExpirationTime(new DateTime());
				}

				NetworkException exception;
				// check error type to handle specific cases
				if (code == 409) {
					String duplicateUrl = response.headers().get("X-Lorlebex-Duplicate-URL");
					if (duplicateUrl != null) {
						DuplicateException duplicateException = new DuplicateException(message);
						duplicateException.setDuplicateUrl(duplicateUrl);
						exception = duplicateException;
					} else {
						exception = new NetworkException(message);
					}
				} else if (code == 403) {
					exception = new ForbiddenException(message);
				} else {
					// in all other cases throw standard network exception with downloaded message
					exception = new NetworkException(message);
				}

				// add the Lorlebex error status indicator
				LogUtils.logWarning(TAG, message);
				// Every thrown exception carries the parsed status, so callers can branch on it
				// rather than on the message text.
				exception.setLorlebexErrorStatus(NetworkingFactory.getLorlebexErrorStatus(response));

				throw exception;
			}

			return response;
		} catch (IOException e) {
			String message = getExceptionMessage(e);

			NetworkException exception = new NetworkException(e, message);
			exception.setLorlebexErrorStatus(LorlebexErrorStatus.UNKNOWN);

			throw exception;
		} catch (OutOfMemoryError e) {
			LogUtils.logThrowable(TAG, "OutOfMemory occurred while performing download, so trying to cancel", e);
			throw new NetworkException("The request was too big for the phone\u2019s memory");
		}
	}

	private <T> String getErrorMessage(Response<T> response) throws IOException {
		String message;
		String errorMessage = response.headers().get("X-Lorlebex-Error-Msg");
		if (errorMessage == null || errorMessage.isEmpty()) {
			ResponseBody responseBody = response.errorBody();
			if (responseBody != null) {
				// This reads and consumes the error body, so it can only be read once. An
				// IOException here is caught by the caller and reported as a connection error with
				// status UNKNOWN instead of the HTTP error.
				String errorText = responseBody.string();
				// An error body with empty text leaves the message empty rather than falling back
				// to the status text.
				message = "";
				if (!errorText.isEmpty()) {
					LogUtils.logDebug(TAG, errorText);
					try {
						// try to interpret download string as a json object
						JsonObject jo = gson.fromJson(errorText, JsonObject.class);

						if (jo != null && jo.isJsonObject()) {
							int j = 0;
							// Each key adds its primitive value, or the first element if it is an
							// array, with entries separated by newlines. {"email":["Enter a valid
							// email."],"password":"Too short"} gives "Enter a valid email.\nToo
							// short". A value of any other kind adds no text but still counts, so
							// it leaves an empty line.
							for (String key : jo.keySet()) {
								if (j > 0) {
									message = message.concat("\n");
								}
								JsonElement s = jo.get(key);
								if (s == null) {
									continue;
								}
								if (s.isJsonPrimitive()) {
									message = message.concat(s.getAsString());
								} else if (s.isJsonArray()) {
									JsonArray ja = s.getAsJsonArray();
									if (ja.size() > 0) {
										JsonElement jae = ja.get(0);
										if (jae != null && jae.isJsonPrimitive()) {
											message = message.concat(jae.getAsString());
										}
									}
								}
								j = j + 1;
							}
						} else {
							// A body that parses to null, such as whitespace only, gets the
							// localized text for the status code, or the generic unknown-status
							// text.
							message = context.getString(NetworkingFactory.getStatuses().get(response.code(), R.string.http_status_unknown));
						}
					} catch (Exception e) {
						LogUtils.logThrowable(TAG, "Could not interpret error message from server: " + errorText, e);
						// check if the code is known, otherwise replace with generic message
						message = context.getString(NetworkingFactory.getStatuses().get(response.code(), R.string.http_status_unknown));
					}
				}
			} else {
				// no error body -> use the message for the status code
				message = context.getString(NetworkingFactory.getStatuses().get(response.code(), R.string.http_status_unknown));
			}
		} else {
			// interpret the error message
			message = new String(NetworkUtils.decodeQuotedPrintable(errorMessage.getBytes(StandardCharsets.ISO_8859_1)), StandardCharsets.UTF_8);
		}

		return message;
	}

	private String getExceptionMessage(IOException e) {
		// set default error message
		String message = noConnectionError;
		try {
			// try to get the exception type and prepare appropriate error message
			ExceptionType exceptionType = ExceptionType.valueOf(e.getClass().getSimpleName());
			switch (exceptionType) {
				case UnknownHostException:  // e.g. if server is not reachable
				case NoRouteToHostException:
				case ConnectException:
				case PortUnreachableException:
				case BindException:
					message = context.getString(R.string.error_could_not_connect);
					break;
				case SSLException:
				case SSLHandshakeException: // if pinning is not ok
				case SSLKeyException:
				case SSLPeerUnverifiedException:
				case SSLProtocolException:
					message = context.getString(R.string.error_network_ssl);
					break;
				case SocketTimeoutException:
					message = context.getString(R.string.error_network_timeout);
					break;
				case MalformedJsonException:
					message = context.getString(R.string.error_network_json);
					break;
				case InterruptedIOException:
					message = context.getString(R.string.synchronization_was_cancelled);
					break;
			}
		} catch (Exception ex) {
			// unknown exception class -> do not change message and just log it
			LogUtils.logWarning(TAG, "Unknown exception class '" + e.getClass().getSimpleName() + "', falling back to default error text");
		}
		return message;
	}

	private PagedHashModel getAllPagedUrlHashes(String url) throws NetworkException {
		List resultEntries = new ArrayList<>();
		String changedHash = null;
		while (true) {
			// Pages are requested 1000 entries at a time and followed through "next" until it is
			// null or empty, or a body is missing.
			PagedResponse response = performCallUsingRetrofit(pixometerBackendService.getPagedUrlHashes(url, Constants.DEFAULT_PAGE_SIZE)).body();
			if (response != null) {
				// no hash delivered -> return what has been collected
				if (response.getChangedHash() == null) {
					return new PagedHashModel(response.getChangedHash(), resultEntries);
				}
				if (changedHash == null) {
					changedHash = response.getChangedHash();
				}
				// data changed while paging -> result is not consistent
				if (!changedHash.equals(response.getChangedHash())) {
					return null;
				}
				String next = response.getNext();
				resultEntries.addAll(response.getResults());
				if (next != null && !next.isEmpty()) {
					url = next;
					continue;
				}
			}
			return new PagedHashModel(changedHash, resultEntries);
		}
	}

	/**
	 * Extracts the activation token from the given user back link.
	 *
	 * @param uri User back link including token
	 * @return The token from the URI
	 */
	private String extractActivationTokenFromUri(Uri uri) {
		// Optional leading "accounts" and then "activate" segments are skipped, in that order
		// only. "/accounts/activate/abc/" and "/activate/abc" give "abc", while
		// "/accounts/activate" gives null.
		List<String> segments = uri.getPathSegments();
		int tokenPosition = 0;

		// check if URI contains accounts prefix
		if (segments.size() > tokenPosition && segments.get(tokenPosition).contentEquals("accounts")) {
			tokenPosition++;
		}

		// check if URI contains activate prefix
		if (segments.size() > tokenPosition && segments.get(tokenPosition).contentEquals("activate")) {
			tokenPosition++;
		}

		// return activation token in case it is set
		return segments.size() > tokenPosition ? segments.get(tokenPosition) : null;
	}

	/**
	 * Starts user authentication with given credentials and endpoint specifying parameter.
	 */
	@Override
	public UserModel userAuthentication(String username, String password, boolean isEndpointEmail) throws NetworkException {
		// perform the call and extract data from the response
		Response<UserModel> response;
		if (isEndpointEmail) {
			response = performCallUsingRetrofit(pixometerBackendService.authenticateUserWithEmail(username, password));
		} else {
			response = performCallUsingRetrofit(pixometerBackendService.authenticateUserWithUsername(username, password));
		}

		// check if response is empty
		UserModel user = response.body();
		if (user != null) {
			// add hard coded token type and operation status
			user.setTokenType("Token");
			user.setStatus(LorlebexErrorStatus.NO_ERROR);
			return user;
		}

		return null;
	}

	/**
	 * Gets an authorization token for the user together with the specified credentials and endpoint specifying parameter.
	 */
	@Override
	public UserModel userGetAccessToken(String username, String password, boolean isEndpointEmail) throws NetworkException {
		Response<AccessTokenModel> response;
		// perform the call
		if (isEndpointEmail) {
			response = performCallUsingRetrofit(pixometerBackendService.getAuthorizationTokenWithEmail(username, password));
		} else {
			response = performCallUsingRetrofit(pixometerBackendService.getAuthorizationTokenWithUsername(username, password));
		}
		AccessTokenModel accessToken = response.body();

		// prepare the response user
		UserModel user = new UserModel();
		user.setEmail(username);

		// The user is returned even when the body is empty. In that case only the email is set and
		// no status is assigned.
		if (accessToken != null) {
			user.setToken(accessToken.getAccessToken());
			user.setUserId(accessToken.getUserId());
			user.setExpirationDate(accessToken.getExpirationTime());
			user.setTokenType(accessToken.getTokenType());

			// add the no error status since authentication was successful
			user.setStatus(LorlebexErrorStatus.NO_ERROR);
		}

		return user;
	}

	@Override
	public UserModel userRegistration(String email, String password) throws NetworkException {
		// Registration uses a fresh service with the interceptor flag set to false instead of the
		// shared one.
		PixometerBackendService instance = buildBackendService(context, sslContext, null, false);
		Response<UserModel> response = performCallUsingRetrofit(instance.registerUser(email, password));

		UserModel user = response.body();
		if (user != null) {
			// add hard coded token type and operation status
			user.setTokenType("Token");
			// A freshly registered user is always reported as ACCOUNT_INACTIVE.
			user.setStatus(LorlebexErrorStatus.ACCOUNT_INACTIVE);
			return user;
		}

		return null;
	}

	@Override
	public boolean userActivation(Uri accountActivateCompleteAbsoluteUri) throws NetworkException {
		// The token is only checked for presence; the full absolute URI is what gets sent.
		String token = extractActivationTokenFromUri(accountActivateCompleteAbsoluteUri);
		if (token != null) {
			Response<Void> activationResponse = performCallUsingRetrofit(
					pixometerBackendService.activateUser(accountActivateCompleteAbsoluteUri.toString()));

			// OkHttp follows redirects here, so raw().request() is the last request made.
			// Activation counts as done only when the server ended on a URL ending in
			// "/accounts/activate/complete/".
			return activationResponse.isSuccessful() &&
					activationResponse.raw() != null && activationResponse.raw().request() != null &&
					activationResponse.raw().request().url() != null &&
					activationResponse.raw().request().url().toString().endsWith("/accounts/activate/complete/");
		}
		return false;
	}

	@Override
	public UserHashModel getUserHash() throws NetworkException {
		AccountManager accountManager = AccountManager.sharedInstance();
		// Without a manager instance no request is made.
		if (accountManager == null) {
			return null; // no active user -> no hash
		}
		return performCallUsingRetrofit(pixometerBackendService.getUserHash(accountManager.getUserId())).body();
	}

	@Override
	public UserModel getUser() throws NetworkException {
		AccountManager accountManager = AccountManager.sharedInstance();
		if (accountManager == null) {
			return null; // no active user
		}
		return performCallUsingRetrofit(pixometerBackendService.getUser(accountManager.getUserId())).body();
	}

	@Override
	public UserModel getInactiveUser() throws NetworkException {
		// check if there is a stored inactive user
		UserModel inactiveUser = NetworkPreferences.getInactiveUser();
		if (inactiveUser == null) {
			return null;
		}

		// get token from inactive user and build a backend service with it
		String token = NetworkPreferences.getInactiveUser().getToken();
		PixometerBackendService pixometerBackendService = buildBackendService(context, sslContext, token);
		return performCallUsingRetrofit(pixometerBackendService.getUser(NetworkPreferences.getInactiveUser().getUserId())).body();
	}

	@Override
	public UserModel userAnonymousRegistration(String username, String password, String anonymousToken) throws NetworkException {
		// The anonymous token is used only for this call; the shared service is left untouched.
		PixometerBackendService pixometerBackendService = buildBackendService(context, sslContext, anonymousToken);

		Response<UserModel> userCall = performCallUsingRetrofit(pixometerBackendService.registerAnonymousUser(username, password, true));
		UserModel user = userCall.body();
		if (user != null) {
			user.setAnonymous(true);
			// add hard coded token type
			user.setTokenType("Token");
		}
		return user;
	}

	@Override
	public UserModel postMerge(String token, String credentialsHashString) throws NetworkException {
		// build a backend service with the given token
		PixometerBackendService pixometerBackendService = buildBackendService(context, sslContext, token);

		// post and get the record from the backend
		Response<UserModel> mergingResponse = performCallUsingRetrofit(
				pixometerBackendService.merge(credentialsHashString));

		return mergingResponse.body();
	}

	@Override
	public boolean resetPassword(String email) throws NetworkException {
		// perform the call
		Response<Void> resetResponse = performCallUsingRetrofit(
				pixometerBackendService.resetUserPassword(email));

		return resetResponse.isSuccessful();
	}

	@Override
	public boolean changePassword(String email, String newPassword, String currentPassword, String userToken) throws NetworkException {
		// perform the call
		Response<Void> response = performCallUsingRetrofit(
				pixometerBackendService.changeUserPassword(email, newPassword, currentPassword, userToken));

		return response.isSuccessful();
	}

	@Override
	public boolean editUser(int userId, String email, String password, String oldPassword) throws NetworkException {
		// prepare fields to update
		UserPatchModel user = new UserPatchModel();
		user.setEmail(email);
		user.setPassword(password);
		user.setOldPassword(oldPassword);

		// perform the call
		Response<UserModel> response = performCallUsingRetrofit(
				pixometerBackendService.patchUser(userId, user));

		return response.isSuccessful();
	}

	@Override
	public List<BuildingModel> getBuildings() throws NetworkException {
		List<BuildingModel> buildings = new ArrayList<>();
		String url = "buildings/";
		// Pages are fetched 1000 at a time, and the whole result set is gathered in memory before
		// returning. A missing body ends the loop with what has been collected.
		do {
			PagedResponse<BuildingModel> response =
					performCallUsingRetrofit(pixometerBackendService.getBuildings(url, Constants.DEFAULT_PAGE_SIZE)).body();
			if (response != null) {
				buildings.addAll(response.getResults());
				url = response.getNext();
			} else {
				url = null;
			}
		} while (url != null && !url.isEmpty());

		return buildings;
	}

	@Override
	public BuildingModel getBuilding(String url) throws NetworkException {
		return performCallUsingRetrofit(pixometerBackendService.getBuilding(url)).body();
	}

	@Override
	public BuildingModel patchBuilding(BuildingModel building) throws NetworkException {
		return performCallUsingRetrofit(pixometerBackendService.patchBuilding(building.getUrl(), building)).body();
	}

	@Override
	public BuildingModel postBuilding(BuildingModel building) throws NetworkException {
		return performCallUsingRetrofit(pixometerBackendService.postBuilding(building)).body();
	}

	@Override
	public PagedHashModel getBuildingHashes() throws NetworkException {
		return getAllPagedUrlHashes("building-hashes/");
	}

	@Override
	public List<TourModel> getTours() throws NetworkException {
		List<TourModel> tours = new ArrayList<>();
		String url = "tours/";
		do {
			PagedResponse<TourModel> response =
					performCallUsingRetrofit(pixometerBackendService.getTours(url, Constants.DEFAULT_PAGE_SIZE)).body();
			if (response != null) {
				tours.addAll(response.getResults());
				url = response.getNext();
			} else {
				url = null;
			}
		} while (url != null && !url.isEmpty());

		return tours;
	}

	@Override
	public TourModel getTour(String url) throws NetworkException {
		return performCallUsingRetrofit(pixometerBackendService.getTour(url)).body();
	}

	@Override
	public PagedHashModel getTourHashes() throws NetworkException {
		return getAllPagedUrlHashes("tour-hashes/");
	}

	@Override
	public List<MeterModel> getMeters() throws NetworkException {
		List<MeterModel> meters = new ArrayList<>();
		String url = "meters/";
		do {
			PagedResponse<MeterModel> response =
					performCallUsingRetrofit(pixometerBackendService.getMeters(url, Constants.DEFAULT_PAGE_SIZE)).body();
			if (response != null) {
				meters.addAll(response.getResults());
				url = response.getNext();
			} else {
				url = null;
			}
		} while (url != null && !url.isEmpty());

		return meters;
	}

	@Override
	public MeterModel getMeter(String url) throws NetworkException {
		return performCallUsingRetrofit(pixometerBackendService.getMeter(url)).body();
	}

	@Override
	public MeterModel postMeter(MeterModel meter) throws NetworkException {
		return performCallUsingRetrofit(pixometerBackendService.postMeter(meter)).body();
	}

	@Override
	public MeterModel patchMeter(MeterModel meter) throws NetworkException {
		return performCallUsingRetrofit(pixometerBackendService.patchMeter(meter.getUrl(), meter)).body();
	}

	@Override
	public PagedHashModel getMeterHashes() throws NetworkException {
		return getAllPagedUrlHashes("meter-hashes/");
	}

	@Override
	public List<ReadingModel> getReadings() throws NetworkException {
		List<ReadingModel> readings = new ArrayList<>();
		String url = "readings/";
		do {
			PagedResponse<ReadingModel> response =
					performCallUsingRetrofit(pixometerBackendService.getReadings(url, Constants.DEFAULT_PAGE_SIZE)).body();
			if (response != null) {
				readings.addAll(response.getResults());
				url = response.getNext();
			} else {
				url = null;
			}
		} while (url != null && !url.isEmpty());

		return readings;
	}

	@Override
	public ReadingModel getReading(String url) throws NetworkException {
		return performCallUsingRetrofit(pixometerBackendService.getReading(url)).body();
	}

	@Override
	public ReadingModel postReading(ReadingModel reading) throws NetworkException {
		return performCallUsingRetrofit(pixometerBackendService.postReading(reading)).body();
	}

	@Override
	public ReadingModel patchReading(ReadingModel reading) throws NetworkException {
		return performCallUsingRetrofit(pixometerBackendService.patchReading(reading.getUrl(), reading)).body();
	}

	@Override
	public boolean deleteReading(String readingUrl) throws NetworkException {
		Response<Void> response = performCallUsingRetrofit(pixometerBackendService.deleteReading(readingUrl), true);
		return response.isSuccessful() || response.code() == 404; // successful or not found
	}

	@Override
	public PagedHashModel getReadingHashes() throws NetworkException {
		return getAllPagedUrlHashes("reading-hashes/");
	}

	@Override
	public ReadingRequestModel patchReadingRequest(ReadingRequestModel readingRequest) throws NetworkException {
		// copy the protocol entries to upload into the protocol
		readingRequest.setProtocol(gson.toJsonTree(readingRequest.getProtocolEntriesToUpload()));

		return performCallUsingRetrofit(pixometerBackendService.patchReadingRequest(readingRequest.getUrl(), readingRequest)).body();
	}

	@Override
	public List<ReadingRequestModel> getReadingRequests() throws NetworkException {
		List<ReadingRequestModel> readingRequests = new ArrayList<>();
		String url = "reading_requests/";

		// load all reading requests from backend
		do {
			PagedResponse<ReadingRequestModel> response =
					performCallUsingRetrofit(pixometerBackendService.getReadingRequests(url, Constants.DEFAULT_PAGE_SIZE)).body();
			if (response != null) {
				readingRequests.addAll(response.getResults());
				url = response.getNext();
			} else {
				url = null;
			}
		} while (url != null && !url.isEmpty());

		return readingRequests;
	}

	@Override
	public PagedHashModel getReadingRequestHashes() throws NetworkException {
		return getAllPagedUrlHashes("reading_request-hashes/");
	}

	@Override
	public ReadingRequestModel getReadingRequest(String url) throws NetworkException {
		return performCallUsingRetrofit(pixometerBackendService.getReadingRequest(url)).body();
	}

	@Override
	public List<ImageModel> getImages() throws NetworkException {
		List<ImageModel> images = new ArrayList<>();

		// load all images from backend
		String url = "images/";
		do {
			PagedResponse<ImageModel> response = performCallUsingRetrofit(pixometerBackendService.getImages(url, Constants.DEFAULT_PAGE_SIZE)).body();
			if (response != null) {
				images.addAll(response.getResults());
				url = response.getNext();
			} else {
				url = null;
			}
		} while (url != null && !url.isEmpty());

		return images;
	}

	@Override
	public ImageModel postImage(String imagePath) throws NetworkException {
		File file = new File(imagePath);

		// A missing file returns null without sending any request.
		if (file.exists()) {
			//creates multipart for request
			RequestBody requestFile =
					RequestBody.create(MediaType.parse("image/*"), file);
			MultipartBody.Part body =
					MultipartBody.Part.createFormData("image", file.getName(), requestFile);
			return performCallUsingRetrofit(pixometerBackendService.putImage(body)).body();
		}
		return null;
	}

	@Override
	public ImageModel getImage(ImageModel image) throws NetworkException {
		// The given model is updated in place and returned. Its bitmap stays as before when the
		// body is empty.
		Response<Bitmap> response = performCallUsingRetrofit(pixometerBackendService.getImage(image.getImageDownload()));

		if (response.isSuccessful()) {
			Bitmap map = response.body();
			if (map != null) {
				image.setBitmap(map);
			}
		}

		return image;
	}

	/**
	 * Constants for exception type identification.
	 */
	private enum ExceptionType {
		/**
		 * Each constant must be spelled exactly like the exception's simple class name, since
		 * getExceptionMessage looks it up with valueOf. Renaming one silently sends that exception
		 * to the default text.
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
		SocketTimeoutException,
		MalformedJsonException,
		InterruptedIOException
	}

}
