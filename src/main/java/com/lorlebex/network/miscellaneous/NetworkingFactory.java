package com.lorlebex.network.miscellaneous;

import android.util.SparseIntArray;

import com.lorlebex.network.R;
import com.lorlebex.network.responses.LorlebexErrorStatus;
import com.lorlebex.network.utils.NetworkPreferences;

import java.net.HttpURLConnection;

import retrofit2.Response;

public class NetworkingFactory {
    private static SparseIntArray statuses = new SparseIntArray();

    static {
        // Keys are added in ascending order, which lets SparseIntArray.append add each at the end
        // without a search.
        statuses.append(HttpURLConnection.HTTP_OK, R.string.http_status_200);
        statuses.append(HttpURLConnection.HTTP_CREATED, R.string.http_status_201);
        statuses.append(HttpURLConnection.HTTP_MOVED_PERM, R.string.http_status_301);
        statuses.append(307, R.string.http_status_307);
        statuses.append(HttpURLConnection.HTTP_BAD_REQUEST, R.string.http_status_400);
        statuses.append(HttpURLConnection.HTTP_UNAUTHORIZED, R.string.http_status_401);
        statuses.append(HttpURLConnection.HTTP_INTERNAL_ERROR, R.string.http_status_500);
    }

    /**
     * Values of HTTP status codes which are displayed by our app.
     */
    public static SparseIntArray getStatuses() {
        // The shared static instance is returned, so a change by one caller is seen by all
        // callers.
        return statuses;
    }

    /**
     * Returns the URL of the API.
     *
     * @return the URL of the API
     */
    public static String getUrl() {
        // No separator is added, so the server URL must end with '/' to give '.../api/v2/'.
        return NetworkPreferences.getServerUrl() + "api/v2/";
    }

    public static <T> LorlebexErrorStatus getLorlebexErrorStatus(Response<T> response) {
        // A null response yields UNKNOWN. Otherwise the status comes from the X-Lorlebex-Error
        // header.
        LorlebexErrorStatus lorlebexErrorStatus = LorlebexErrorStatus.UNKNOWN;

        if (response != null) {
            lorlebexErrorStatus = LorlebexErrorStatus.lorlebexErrorStatusFromString(
                    response.headers().get("X-Lorlebex-Error"));
        }

        return lorlebexErrorStatus;
    }
}
