/*
 * Implements every WebService operation without any network access, and declares but never throws
 * NetworkException. Each object-returning method returns null and each boolean method returns
 * false. Assigning an instance to Injector.webService makes Injector.getWebService return it
 * instead of building a WebServiceManager, so callers see empty results and failed operations.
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
 * Keeps no state, so one instance can be shared or replaced freely.
 */
public class EmptyMockWebServiceManager implements WebService {

    @Override
    public List<BuildingModel> getBuildings() throws NetworkException {
        // Returns null rather than an empty list, so a caller that iterates the result without a
        // null check fails here.
        return null;
    }

    @Override
    public BuildingModel getBuilding(String url) throws NetworkException {
        // The url argument is ignored, so every building lookup looks like a missing record.
        return null;
    }

    @Override
    public BuildingModel postBuilding(BuildingModel building) throws NetworkException {
        // A post returns null instead of an echoed model with server-assigned fields, so code that
        // reads the returned model must handle null.
        return null;
    }

    @Override
    public BuildingModel patchBuilding(BuildingModel building) throws NetworkException {
        return null;
    }

    @Override
    public PagedHashModel getBuildingHashes() throws NetworkException {
        // A null PagedHashModel gives sync code no hashes to compare, whatever the local data
        // holds.
        return null;
    }

    @Override
    public List<ImageModel> getImages() throws NetworkException {
        return null;
    }

    @Override
    public ImageModel postImage(String file) throws NetworkException {
        // The file path is never opened, so a missing or unreadable file raises no error here.
        return null;
    }

    @Override
    public ImageModel getImage(ImageModel imageModel) throws NetworkException {
        // The given model is neither filled in nor returned; the result is always null.
        return null;
    }

    @Override
    public MeterModel getMeter(String url) throws NetworkException {
        // Like the other single-item getters, this returns null for any URL, including an empty or
        // null one.
        return null;
    }

    @Override
    public MeterModel postMeter(MeterModel meter) throws NetworkException {
        return null;
    }

    @Override
    public MeterModel patchMeter(MeterModel meter) throws NetworkException {
        // Patch results are null, so callers cannot read back updated fields.
        return null;
    }

    @Override
    public List<MeterModel> getMeters() throws NetworkException {
        return null;
    }

    @Override
    public PagedHashModel getMeterHashes() throws NetworkException {
        return null;
    }

    @Override
    public PagedHashModel getReadingHashes() throws NetworkException {
        return null;
    }

    @Override
    public List<ReadingModel> getReadings() throws NetworkException {
        return null;
    }

    @Override
    public ReadingModel getReading(String url) throws NetworkException {
        return null;
    }

    @Override
    public ReadingModel postReading(ReadingModel reading) throws NetworkException {
        return null;
    }

    @Override
    public ReadingModel patchReading(ReadingModel reading) throws NetworkException {
        return null;
    }

    @Override
    public boolean deleteReading(String url) throws NetworkException {
        // Returns false for every URL, so callers that check the flag always see a failed delete.
        return false;
    }

    @Override
    public PagedHashModel getReadingRequestHashes() throws NetworkException {
        return null;
    }

    @Override
    public List<ReadingRequestModel> getReadingRequests() throws NetworkException {
        return null;
    }

    @Override
    public ReadingRequestModel getReadingRequest(String url) throws NetworkException {
        return null;
    }

    @Override
    public ReadingRequestModel patchReadingRequest(ReadingRequestModel readingRequest) throws NetworkException {
        // No request is made, so the passed model keeps its local values.
        return null;
    }

    @Override
    public PagedHashModel getTourHashes() throws NetworkException {
        return null;
    }

    @Override
    public List<TourModel> getTours() throws NetworkException {
        return null;
    }

    @Override
    public TourModel getTour(String url) throws NetworkException {
        return null;
    }

    @Override
    public UserHashModel getUserHash() throws NetworkException {
        // Null here means no user hash is available to compare against.
        return null;
    }

    @Override
    public UserModel getUser() throws NetworkException {
        return null;
    }

    @Override
    public boolean resetPassword(String email) throws NetworkException {
        // Password reset and change both report failure through false, not through an exception.
        return false;
    }

    @Override
    public boolean changePassword(String username, String newPassword1, String newPassword2, String oldPassword) throws NetworkException {
        return false;
    }

    @Override
    public boolean editUser(int id, String email, String password, String name) throws NetworkException {
        // Ignores all four arguments, including the id, and reports failure.
        return false;
    }

    @Override
    public UserModel userRegistration(String email, String password) throws NetworkException {
        // The registration and authentication methods all return null, so no user model or token
        // is ever produced.
        return null;
    }

    @Override
    public UserModel userAuthentication(String emailUsername, String password, boolean isMail) throws NetworkException {
        return null;
    }

    @Override
    public UserModel userGetAccessToken(String emailUsername, String password, boolean isMail) throws NetworkException {
        return null;
    }

    @Override
    public UserModel userAnonymousRegistration(String email, String password, String latestValidToken) throws NetworkException {
        return null;
    }

    @Override
    public UserModel getInactiveUser() throws NetworkException {
        // No inactive user is ever found.
        return null;
    }

    @Override
    public UserModel postMerge(String oldUserMergeToken, String email) throws NetworkException {
        // Merge returns null whatever tokens are passed.
        return null;
    }

    @Override
    public boolean userActivation(Uri uri) throws NetworkException {
        // Activation always reports failure for any Uri, including null.
        return false;
    }

}
