/*
 * Holds the relative REST endpoint paths, the custom HTTP header names and the default page size
 * that the network layer shares as constants.
 */
package com.lorlebex.network;

public class Constants {
    // NETWORK PARAMETER
    public static final String NETWORK_API_BUILDINGS = "buildings/";
    /**
     * Each resource has a companion "-hashes/" path that serves hash listings next to the resource
     * list itself.
     */
    public static final String NETWORK_API_BUILDING_HASHES = "building-hashes/";
    public static final String NETWORK_API_IMAGES = "images/";
    public static final String NETWORK_API_METERS = "meters/";
    public static final String NETWORK_API_METER_HASHES = "meter-hashes/";
    public static final String NETWORK_API_READING = "readings/";
    public static final String NETWORK_API_READING_HASHES = "reading-hashes/";
    /**
     * This path and its hash path use an underscore where the other paths use a hyphen, and the
     * string must match the server's routes character for character.
     */
    public static final String NETWORK_API_READING_REQUESTS = "reading_requests/";
    public static final String NETWORK_API_READING_REQUEST_HASHES = "reading_request-hashes/";
    public static final String NETWORK_API_TOKEN_AUTH = "api-token-auth/";
    public static final String NETWORK_API_ACCESS_TOKEN = "access-token/";
    public static final String NETWORK_API_TOURS = "tours/";
    public static final String NETWORK_API_TOUR_HASHES = "tour-hashes/";
    public static final String NETWORK_API_USER = "users/";
    public static final String NETWORK_API_USER_HASH = "user-hash/";
    /**
     * These user paths extend "users/" with a sub-path, so they keep the same trailing-slash form.
     */
    public static final String NETWORK_USER_ACCOUNT_MERGE = "users/merge/";
    public static final String NETWORK_USER_RESET_PASSWORD = "users/reset_password/";
    public static final String NETWORK_USER_CHANGE_PASSWORD = "users/change_password/";

    /**
     * These header names carry the backend's duplicate-URL and error information.
     */
    public static final String HeaderField_LorlebexDuplicateURLHTTPHeaderString = "X-Lorlebex-Duplicate-URL";
    public static final String HeaderField_LorlebexErrorCode = "X-Lorlebex-Error";
    public static final String HeaderField_LorlebexErrorMessage = "X-Lorlebex-Error-Msg";

    /**
     * The value is sent as the page_size query parameter, so a list request returns up to 1000
     * items per page.
     */
    public static final int DEFAULT_PAGE_SIZE = 1000;
}
