/*
 * Declares the operations the app uses against the backend: fetch, create, update and delete for
 * buildings, meters, readings, reading requests, tours, images and users, plus hash listings and
 * account actions. Each method returns its result directly or throws NetworkException, so the
 * calling thread waits for the outcome. Injector.getWebService hands out either an assigned
 * instance or a new WebServiceManager, and EmptyMockWebServiceManager implements it with empty
 * results.
 */
package com.lorlebex.network;

import android.net.Uri;

import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ImageModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.TourModel;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.models.PagedHashModel;
import com.lorlebex.network.models.UserHashModel;
import com.lorlebex.network.models.UserModel;

import java.util.List;

/**
 * Callers should handle null results and false flags, since the empty implementation returns them
 * for every call.
 */
public interface WebService {

    List<BuildingModel> getBuildings() throws NetworkException;

    /**
     * Takes the building's URL, not a numeric id.
     */
    BuildingModel getBuilding(String buildingUrl) throws NetworkException;

    BuildingModel postBuilding(BuildingModel building) throws NetworkException;

    /**
     * There is no separate URL parameter, so any target address has to come from the building
     * model itself.
     */
    BuildingModel patchBuilding(BuildingModel building) throws NetworkException;

    /**
     * Hash listings come back as a single PagedHashModel, not as a plain list.
     */
    PagedHashModel getBuildingHashes() throws NetworkException;

    List<ImageModel> getImages() throws NetworkException;

    /**
     * Takes a path to an image file rather than image bytes.
     */
    ImageModel postImage(String imagePath) throws NetworkException;

    /**
     * Takes an ImageModel and returns an ImageModel; implementations may return null.
     */
    ImageModel getImage(ImageModel imageModel) throws NetworkException;

    MeterModel getMeter(String url) throws NetworkException;

    MeterModel postMeter(MeterModel meter) throws NetworkException;

    MeterModel patchMeter(MeterModel meter) throws NetworkException;

    /**
     * Returns a whole list with no page parameter, so any paging happens inside the
     * implementation.
     */
    List<MeterModel> getMeters() throws NetworkException;

    PagedHashModel getMeterHashes() throws NetworkException;

    PagedHashModel getReadingHashes() throws NetworkException;

    List<ReadingModel> getReadings() throws NetworkException;

    ReadingModel getReading(String url) throws NetworkException;

    ReadingModel postReading(ReadingModel reading) throws NetworkException;

    ReadingModel patchReading(ReadingModel reading) throws NetworkException;

    /**
     * The parameter is named reading but carries a URL string; the empty implementation calls it
     * url.
     */
    boolean deleteReading(String reading) throws NetworkException;

    PagedHashModel getReadingRequestHashes() throws NetworkException;

    List<ReadingRequestModel> getReadingRequests() throws NetworkException;

    ReadingRequestModel getReadingRequest(String url) throws NetworkException;

    /**
     * Reading requests can only be fetched and patched through this interface.
     */
    ReadingRequestModel patchReadingRequest(ReadingRequestModel readingRequest) throws NetworkException;

    PagedHashModel getTourHashes() throws NetworkException;

    List<TourModel> getTours() throws NetworkException;

    TourModel getTour(String tourUrl) throws NetworkException;

    UserHashModel getUserHash() throws NetworkException;

    UserModel getUser() throws NetworkException;

    boolean resetPassword(String email) throws NetworkException;

    /**
     * The first parameter is called email here and username in the empty implementation; Java
     * binds arguments by position, so only the order matters.
     */
    boolean changePassword(String email, String newPassword1, String newPassword2, String oldPassword) throws NetworkException;

    /**
     * The fourth parameter is named oldPassword here and name in the empty implementation, so
     * implementations receive whatever the caller passes in that position.
     */
    boolean editUser(int userId, String emailAddress,
                     String password, String oldPassword) throws NetworkException;

    UserModel userRegistration(String emailAddress, String password) throws NetworkException;

    /**
     * The isMail flag says whether emailUsername holds an email address or a username; the backend
     * has separate email and username variants of the same login call.
     */
    UserModel userAuthentication(String emailUsername, String password, boolean isMail) throws NetworkException;

    /**
     * Same credential arguments as userAuthentication, but for the access-token request.
     */
    UserModel userGetAccessToken(String emailUsername, String password, boolean isMail) throws NetworkException;

    // For anonymous user creation
    UserModel userAnonymousRegistration(String emailAddress, String password, String latestValidToken) throws NetworkException;

    /**
     * Returns the inactive user, or null when there is none.
     */
    UserModel getInactiveUser() throws NetworkException;

    /**
     * Parameter names differ from the empty implementation, which calls them oldUserMergeToken and
     * email; only their order binds the arguments.
     */
    UserModel postMerge(String registeredUserToken, String anonymousUserToken) throws NetworkException;

    /**
     * Takes the whole Uri rather than a token string.
     */
    boolean userActivation(Uri uri) throws NetworkException;
}
