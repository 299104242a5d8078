/*
 * Stands in for the remote web service by keeping a user, tours, buildings, meters, reading
 * requests, readings and images in memory. After each post, patch, delete and anonymous
 * registration, it writes the whole object as JSON to the app-private file server.json. The
 * constructor reloads that file when it exists, so the state survives restarts. Lookups and list
 * calls turn the stored inner mock objects into the app's model classes by a Gson round trip:
 * serialize, then parse as the model type. Posts and patches go the other way and assign urls and
 * changed hashes, and the hash endpoints derive per-item and per-collection hashes from Java
 * hashCode values.
 */
package com.lorlebex.network;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.models.AnnotationModel;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ImageModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.TourModel;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.models.PagedHashModel;
import com.lorlebex.network.models.UrlHashModel;
import com.lorlebex.network.models.UserHashModel;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.tools.JsonUtils;
import com.lorlebex.tools.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

public class SavingMockWebServiceManager implements WebService {
    /**
     * Tag for every debug log line written here; it differs from the class name.
     */
    private static final String TAG = "MockWebServiceManager";
    private Context context;
    @Expose
    private UserModel user;
    @Expose
    private List<TourMock> tours = new ArrayList<>();
    @Expose
    private List<BuildingMock> buildings = new ArrayList<>();
    @Expose
    private List<MeterMock> meters = new ArrayList<>();
    @Expose
    private List<RequestMock> requests = new ArrayList<>();
    @Expose
    private List<ReadingMock> readings = new ArrayList<>();
    @Expose
    private List<ImageModel> images = new ArrayList<>();

    /**
     * Starts from empty lists and a null user, then takes over the saved state if a previous run
     * left one.
     */
    public SavingMockWebServiceManager(Context context) {
        this.context = context;
        // getFileStreamPath gives the path the file would have in the app files directory. Loading
        // only when it exists keeps a first start at empty lists instead of reaching
        // openFileInput's FileNotFoundException.
        File jsonFile = context.getFileStreamPath(filename);
        if (jsonFile != null && jsonFile.exists()) {
            load(context);
        }
    }

    /**
     * Name of the single app-private file that save writes and load reads; both resolve it through
     * the same Context file methods.
     */
    private static final String filename = "server.json";

    /**
     * Persists the full current state. It is called at the end of every mutating method, after the
     * in-memory change is complete.
     */
    private void save(Context context) {
        Gson gson = JsonUtils.networkGson;
        // Serializes this whole object, so every stored list is rewritten on every save and the
        // cost grows with the total data held.
        String json = gson.toJson(this);

        try {
            // MODE_PRIVATE replaces any earlier content of the file. On failure, the error is only
            // printed, and the in-memory state stays ahead of what the file holds.
            FileOutputStream fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fileOutputStream.write(json.getBytes());
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the in-memory state with the saved one. The constructor calls it only when the file
     * exists.
     */
    private void load(Context context) {
        try {
            FileInputStream fileInputStream = context.openFileInput(filename);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks. For example, a 2500-byte file takes reads of 1024, 1024
            // and 452 bytes before read returns -1.
            byte[] bytes = new byte[1024];
            int read;
            while ((read = fileInputStream.read(bytes)) != -1) {
                buffer.write(bytes, 0, read);
            }
            // Gson parses into a fresh instance, so the fields are copied over one by one
            // afterwards. buffer.toString decodes with the platform charset, the same one getBytes
            // used in save.
            SavingMockWebServiceManager mockWebServiceManager = JsonUtils.networkGson
                    .fromJson(buffer.toString(), SavingMockWebServiceManager.class);
            // The user is taken even when it is null, so a file without a user clears the current
            // one.
            user = mockWebServiceManager.user;
            // A list missing from the file parses as null. Clearing the current list instead keeps
            // every list field non-null for the loops in the other methods; the same pattern
            // follows for each list.
            if (mockWebServiceManager.tours != null) {
                tours = mockWebServiceManager.tours;
            } else {
                tours.clear();
            }
            if (mockWebServiceManager.buildings != null) {
                buildings = mockWebServiceManager.buildings;
            } else {
                buildings.clear();
            }
            if (mockWebServiceManager.meters != null) {
                meters = mockWebServiceManager.meters;
            } else {
                meters.clear();
            }
            if (mockWebServiceManager.readings != null) {
                readings = mockWebServiceManager.readings;
            } else {
                readings.clear();
            }
            if (mockWebServiceManager.requests != null) {
                requests = mockWebServiceManager.requests;
            } else {
                requests.clear();
            }
            if (mockWebServiceManager.images != null) {
                images = mockWebServiceManager.images;
            } else {
                images.clear();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites each tour's changed hash from its own hashCode while keeping the order. It copies
     * the list, clears it and re-adds the same objects, so the caller's list object is modified in
     * place.
     */
    private static void setTours(List<TourModel> tours) {
        List<TourModel> copy = new ArrayList<>(tours);
        tours.clear();
        for (TourModel tour : copy) {
            tour.setChangedHash(String.valueOf(tour.hashCode()));
            tours.add(tour);
        }
    }

    /**
     * Same copy, clear and re-add pass for buildings. Each building's changed hash becomes the
     * decimal string of its hashCode.
     */
    private static void setBuildings(List<BuildingModel> buildings) {
        List<BuildingModel> copy = new ArrayList<>(buildings);
        buildings.clear();
        for (BuildingModel building : copy) {
            building.setChangedHash(String.valueOf(building.hashCode()));
            buildings.add(building);
        }
    }

    /**
     * Same in-place pass for meters. An empty list stays empty, and no entries are added or
     * dropped.
     */
    private static void setMeters(List<MeterModel> meters) {
        List<MeterModel> copy = new ArrayList<>(meters);
        meters.clear();
        for (MeterModel meter : copy) {
            meter.setChangedHash(String.valueOf(meter.hashCode()));
            meters.add(meter);
        }
    }

    /**
     * Same pass over RequestMock entries. RequestMock does not override hashCode, so each new hash
     * is the object's identity hash.
     */
    private static void setReadingRequests(List<RequestMock> requests) {
        List<RequestMock> copy = new ArrayList<>(requests);
        requests.clear();
        for (RequestMock request : copy) {
            request.setChangedHash(String.valueOf(request.hashCode()));
            requests.add(request);
        }
    }

    /**
     * Same pass over ReadingMock entries, again taking each changed hash from the identity
     * hashCode.
     */
    private static void setReadings(List<ReadingMock> readings) {
        List<ReadingMock> copy = new ArrayList<>(readings);
        readings.clear();
        for (ReadingMock reading : copy) {
            reading.setChangedHash(String.valueOf(reading.hashCode()));
            readings.add(reading);
        }
    }

    @Override
    public UserModel userAuthentication(String username, String password, boolean isEmail) {
        LogUtils.logDebug(TAG, "##### userAuthentication #####");
        LogUtils.logDebug(TAG, "email: " + username);
        LogUtils.logDebug(TAG, "password: ***");
        LogUtils.logDebug(TAG, "isEmail: " + isEmail);
        return getMockUser();
    }

    @Override
    public UserModel userGetAccessToken(String username, String password, boolean isEmail) {
        LogUtils.logDebug(TAG, "##### userGetAccessToken #####");
        LogUtils.logDebug(TAG, "email: " + username);
        LogUtils.logDebug(TAG, "password: ***");
        LogUtils.logDebug(TAG, "isEmail: " + isEmail);
        UserModel user = getMockUser();
        // Expiration is four hours after the call; for example, a call at 10:00 gives 14:00.
        user.setExpirationDate(new DateTime().plusHours(4));
        return user;
    }

    @Override
    public UserModel userRegistration(String email, String password) {
        LogUtils.logDebug(TAG, "##### userRegistration #####");
        LogUtils.logDebug(TAG, "email: " + email);
        LogUtils.logDebug(TAG, "password: ***");
        return getMockUser();
    }

    @Override
    public UserModel userAnonymousRegistration(String email, String password, String anonymousToken) {
        LogUtils.logDebug(TAG, "##### userAnonymousRegistration #####");
        LogUtils.logDebug(TAG, "email: " + email);
        LogUtils.logDebug(TAG, "password: ***");
        LogUtils.logDebug(TAG, "token: ***");
        user = getAnonymousMockUser(email);
        save(context);
        return user;
    }

    @Override
    public boolean userActivation(Uri activationLink) {
        LogUtils.logDebug(TAG, "##### userActivation #####");
        LogUtils.logDebug(TAG, "activation_link: " + activationLink);
        return true;
    }

    @Override
    public UserModel postMerge(String accessToken, String anonymousToken) {
        LogUtils.logDebug(TAG, "##### postMerge #####");
        LogUtils.logDebug(TAG, "registeredUserToken: ***");
        LogUtils.logDebug(TAG, "anonymousUserToken: ***");
        return getMockUser();
    }

    @Override
    public BuildingModel getBuilding(String url) throws NetworkException {
        LogUtils.logDebug(TAG, "##### getBuilding #####");
        LogUtils.logDebug(TAG, "url: " + url);
        BuildingModel result = null;
        for (BuildingMock buildingMock : buildings) {
            if (Objects.equals(buildingMock.getUrl(), url)) {
                result = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(buildingMock), BuildingModel.class);
                break;
            }
        }
        if (result != null) {
            return result;
        } else {
            throw new NetworkException("Building not found");
        }
    }

    @Override
    public List<BuildingModel> getBuildings() {
        LogUtils.logDebug(TAG, "##### getBuildings #####");
        List<BuildingModel> buildingModels = JsonUtils.networkGson
                .fromJson(JsonUtils.networkGson.toJson(buildings), new TypeToken<List<BuildingModel>>() {
                }.getType());
        return buildingModels;
    }

    @Override
    public BuildingModel postBuilding(BuildingModel buildingModel) {
        LogUtils.logDebug(TAG, "##### postBuilding #####");
        LogUtils.logDebug(TAG, "buildingModel: " + buildingModel);
        BuildingMock newBuilding = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(buildingModel), BuildingMock.class);
        // The id part of the url is the current time in milliseconds. The url is therefore unique
        // only while no two posts share a millisecond.
        newBuilding.setUrl("https://server.example/api/v2/buildings/" + System.currentTimeMillis() + "/");
        // BuildingMock does not override hashCode, so this is an identity hash. It differs for
        // each new object, including after each load.
        newBuilding.setChangedHash(String.valueOf(newBuilding.hashCode()));
        buildings.add(newBuilding);
        save(context);
        LogUtils.logDebug(TAG, "returned buildingModel: " + newBuilding);
        // The returned copy carries the assigned url and changed hash, which the posted model
        // lacked.
        return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(newBuilding), BuildingModel.class);
    }

    @Override
    public TourModel getTour(String url) throws NetworkException {
        LogUtils.logDebug(TAG, "##### getTour #####");
        LogUtils.logDebug(TAG, "url: " + url);
        TourModel result = null;
        for (TourMock tourModel : tours) {
            if (Objects.equals(tourModel.getUrl(), url)) {
                result = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(tourModel), TourModel.class);
                break;
            }
        }
        if (result != null) {
            return result;
        } else {
            throw new NetworkException("Tour not found");
        }
    }

    @Override
    public List<TourModel> getTours() {
        LogUtils.logDebug(TAG, "##### getTours #####");
        List<TourModel> tourModels = JsonUtils.networkGson
                .fromJson(JsonUtils.networkGson.toJson(tours), new TypeToken<List<TourModel>>() {
                }.getType());
        return tourModels;
    }

    @Override
    public List<MeterModel> getMeters() {
        LogUtils.logDebug(TAG, "##### getMeters #####");
        List<MeterModel> meterModels = JsonUtils.networkGson
                .fromJson(JsonUtils.networkGson.toJson(meters), new TypeToken<List<MeterModel>>() {
                }.getType());
        return meterModels;
    }

    @Override
    public MeterModel getMeter(String url) throws NetworkException {
        LogUtils.logDebug(TAG, "##### getMeter #####");
        LogUtils.logDebug(TAG, "url: " + url);
        MeterModel result = null;
        for (MeterMock meterMock : meters) {
            if (Objects.equals(meterMock.getUrl(), url)) {
                result = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(meterMock), MeterModel.class);
                break;
            }
        }
        if (result != null) {
            return result;
        } else {
            throw new NetworkException("Meter not found");
        }
    }

    @Override
    public MeterModel postMeter(MeterModel meterModel) {
        LogUtils.logDebug(TAG, "##### postMeter #####");
        LogUtils.logDebug(TAG, "meterModel: " + meterModel);
        MeterMock newMeter = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(meterModel), MeterMock.class);
        // For example, meter id 42 gives a url ending in /meters/42/. Posting the same meter id
        // twice stores two entries with one url, and url lookups then find the older entry first.
        newMeter.setUrl("https://server.example/api/v2/meters/" + newMeter.getMeterId() + "/");
        newMeter.setChangedHash(String.valueOf(newMeter.hashCode()));
        meters.add(newMeter);
        save(context);
        LogUtils.logDebug(TAG, "returned meterModel: " + newMeter);
        return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(newMeter), MeterModel.class);
    }

    /**
     * Gson round trip of all stored readings into ReadingModel objects, in stored order.
     */
    @Override
    public List<ReadingModel> getReadings() {
        LogUtils.logDebug(TAG, "##### getReadings #####");
        List<ReadingModel> readingModels = JsonUtils.networkGson
                .fromJson(JsonUtils.networkGson.toJson(readings), new TypeToken<List<ReadingModel>>() {
                }.getType());
        return readingModels;
    }

    @Override
    public ReadingModel getReading(String url) throws NetworkException {
        LogUtils.logDebug(TAG, "##### getReading #####");
        LogUtils.logDebug(TAG, "url: " + url);
        ReadingModel result = null;
        for (ReadingMock readingMock : readings) {
            if (Objects.equals(readingMock.getUrl(), url)) {
                result = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(readingMock), ReadingModel.class);
                break;
            }
        }
        if (result != null) {
            return result;
        } else {
            throw new NetworkException("Reading not found");
        }
    }

    @Override
    public ReadingModel postReading(ReadingModel readingModel) throws NetworkException {
        LogUtils.logDebug(TAG, "##### postReading #####");
        LogUtils.logDebug(TAG, "readingModel: " + readingModel);
        // Meter references starting with TEMP are refused before anything is stored. getMeter must
        // not be null at this point.
        if (readingModel.getMeter().startsWith("TEMP")) {
            throw new NetworkException("Invalid Meter url");
        }
        ReadingMock newReading = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(readingModel), ReadingMock.class);
        // The url segment is whole seconds since the epoch, narrowed to int; for example, 5999 ms
        // gives 5. Two readings posted within one second therefore get the same url.
        newReading.setUrl("https://server.example/api/v2/readings/" +
                        (int) (System.currentTimeMillis() / 1000)
                        + "/");
        newReading.setChangedHash(String.valueOf(newReading.hashCode()));
        readings.add(newReading);
        // Lookup reading request in the list and set reading
        for (RequestMock requestMock : requests) {
            if (Objects.equals(requestMock.getMeter(), newReading.getMeter())) {
                requestMock.setReadingUrl(newReading.getUrl());
                requestMock.setChangedHash(String.valueOf(requestMock.hashCode()));
                break;
            }
        }
        save(context);
        LogUtils.logDebug(TAG, "returned readingModel: " + newReading);
        return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(newReading), ReadingModel.class);
    }

    @Override
    public ReadingModel patchReading(ReadingModel readingModel) throws NetworkException {
        LogUtils.logDebug(TAG, "##### patchReading #####");
        LogUtils.logDebug(TAG, "readingModel: " + readingModel);
        ReadingMock newReading = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(readingModel), ReadingMock.class);
        for (ReadingMock reading : readings) {
            if (Objects.equals(reading.getUrl(), readingModel.getUrl())) {
                // The removal inside the for-each is followed by a return, so the loop never
                // advances over the changed list.
                readings.remove(reading);
                newReading.setUrl(reading.getUrl());
                // Here the hash comes from the incoming model object, not from the new mock.
                newReading.setChangedHash(String.valueOf(readingModel.hashCode()));
                readings.add(newReading);
                save(context);
                // The result is a copy of the incoming model, not of the stored mock, so it
                // carries the model's own url and changed hash.
                return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(readingModel), ReadingModel.class);
            }
        }
        throw new NetworkException("Reading not found");
    }

    @Override
    public boolean deleteReading(String url) {
        LogUtils.logDebug(TAG, "##### deleteReading #####");
        LogUtils.logDebug(TAG, "url: " + url);
        // Check if to remove a meter
        for (MeterMock meter : meters) {
            if (Objects.equals(meter.getUrl(), url)) {
                meters.remove(meter);
                // Also remove all readings formerly belonging to it
                Iterator<ReadingMock> it = readings.iterator();
                while (it.hasNext()) {
                    ReadingMock reading = it.next();
                    if (Objects.equals(reading.getMeter(), url)) {
                        it.remove();
                    }
                }
                save(context);
                return true;
            }
        }
        // Remove only the reading if a meter was not removed
        for (ReadingMock reading : readings) {
            if (Objects.equals(reading.getUrl(), url)) {
                readings.remove(reading);
                save(context);
                return true;
            }
        }
        // False means neither a meter nor a reading had the url, and nothing was saved.
        return false;
    }

    @Override
    public List<ImageModel> getImages() {
        LogUtils.logDebug(TAG, "##### getImages #####");
        return images;
    }

    @Override
    public ImageModel postImage(String image) {
        LogUtils.logDebug(TAG, "##### postImages #####");
        LogUtils.logDebug(TAG, "filename: " + image);
        ImageModel result = new ImageModel();
        result.setCreated(DateTime.now());
        result.setModified(DateTime.now());
        // The url is the decimal string of the new ImageModel's hashCode, taken before the bitmap
        // is set.
        result.setUrl(String.valueOf(result.hashCode()));
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // that null is stored as it is.
        result.setBitmap(BitmapFactory.decodeFile(image));
        images.add(result);
        save(context);
        return result;
    }

    @Override
    public ImageModel getImage(ImageModel imageModel) throws NetworkException {
        LogUtils.logDebug(TAG, "##### getImage #####");
        LogUtils.logDebug(TAG, "imageModel: " + imageModel);
        for (ImageModel image : images) {
            if (Objects.equals(image.getUrl(), imageModel.getOwner())) {
                return image;
            }
        }
        throw new NetworkException("Image not found");
    }

    @Override
    public UserModel getUser() {
        String apiToken = AccountManager.sharedInstance().getApiToken();
        if (user == null && apiToken != null && !apiToken.isEmpty()) {
            user = JsonUtils.networkGson.fromJson(JsonUtils.networkGson
                    .toJson(NetworkPreferences.getUser()), UserModel.class);
        }
        LogUtils.logDebug(TAG, "##### getUser #####");
        LogUtils.logDebug(TAG, "user: " + user);
        return user;
    }

    @Override
    public UserModel getInactiveUser() {
        LogUtils.logDebug(TAG, "##### getInactiveUser #####");
        UserModel inactiveUser = getMockUser();
        inactiveUser.setWasOnceActive(false);
        inactiveUser.setIsActive(false);
        return inactiveUser;
    }

    @Override
    public UserHashModel getUserHash() {
        LogUtils.logDebug(TAG, "##### getUserHash #####");
        String userHashJson =
                "{\n" +
                        "    \"tours_changed_hash\": \"" + tours.hashCode() + "\",\n" +
                        "    \"reading_requests_changed_hash\": \"" + requests.hashCode() + "\",\n" +
                        "    \"readings_changed_hash\": \"" + readings.hashCode() + "\",\n" +
                        "    \"meters_changed_hash\": \"" + meters.hashCode() + "\",\n" +
                        "    \"buildings_changed_hash\": \"" + buildings.hashCode() + "\",\n" +
                        "    \"changed_hash\": \"" + changedHash() + "\"\n" +
                        "}";
        return JsonUtils.networkGson.fromJson(userHashJson, UserHashModel.class);
    }

    @Override
    public PagedHashModel getBuildingHashes() {
        LogUtils.logDebug(TAG, "##### getBuildingHashes #####");
        List<UrlHashModel> urlHashes = new ArrayList<>();
        for (BuildingMock buildingModel : buildings) {
            String urlHashJson = "{\"url\":\"" + buildingModel.getUrl() + "\", " +
                    "\"changed_hash\":\"" + buildingModel.getChangedHash() + "\"}";
            UrlHashModel urlHash = JsonUtils.networkGson.fromJson(urlHashJson, UrlHashModel.class);
            urlHashes.add(urlHash);
        }
        LogUtils.logDebug(TAG, "urlHashes: " + urlHashes);
        return new PagedHashModel(getUserHash().getBuildingsChangedHash(), urlHashes);
    }

    @Override
    public PagedHashModel getTourHashes() {
        LogUtils.logDebug(TAG, "##### getTourHashes #####");
        List<UrlHashModel> urlHashes = new ArrayList<>();
        for (TourMock tourModel : tours) {
            String urlHashJson = "{\"url\":\"" + tourModel.getUrl() + "\", " +
                    "\"changed_hash\":\"" + tourModel.getChangedHash() + "\"}";
            UrlHashModel urlHash = JsonUtils.networkGson.fromJson(urlHashJson, UrlHashModel.class);
            urlHashes.add(urlHash);
        }
        LogUtils.logDebug(TAG, "urlHashes: " + urlHashes);
        return new PagedHashModel(getUserHash().getToursChangedHash(), urlHashes);
    }

    @Override
    public PagedHashModel getMeterHashes() {
        LogUtils.logDebug(TAG, "##### getMeterHashes #####");
        List<UrlHashModel> urlHashes = new ArrayList<>();
        for (MeterMock meterModel : meters) {
            String urlHashJson = "{\"url\":\"" + meterModel.getUrl() + "\", " +
                    "\"changed_hash\":\"" + meterModel.getChangedHash() + "\"}";
            UrlHashModel urlHash = JsonUtils.networkGson.fromJson(urlHashJson, UrlHashModel.class);
            urlHashes.add(urlHash);
        }
        LogUtils.logDebug(TAG, "urlHashes: " + urlHashes);
        return new PagedHashModel(getUserHash().getMetersChangedHash(), urlHashes);
    }

    @Override
    public PagedHashModel getReadingHashes() {
        LogUtils.logDebug(TAG, "##### getReadingHashes #####");
        List<UrlHashModel> urlHashes = new ArrayList<>();
        for (ReadingMock readingModel : readings) {
            String urlHashJson = "{\"url\":\"" + readingModel.getUrl() + "\", " +
                    "\"changed_hash\":\"" + readingModel.getChangedHash() + "\"}";
            UrlHashModel urlHash = JsonUtils.networkGson.fromJson(urlHashJson, UrlHashModel.class);
            urlHashes.add(urlHash);
        }
        LogUtils.logDebug(TAG, "urlHashes: " + urlHashes);
        return new PagedHashModel(getUserHash().getReadingsChangedHash(), urlHashes);
    }

    @Override
    public PagedHashModel getReadingRequestHashes() {
        LogUtils.logDebug(TAG, "##### getReadingRequestHashes #####");
        List<UrlHashModel> urlHashes = new ArrayList<>();
        for (RequestMock readingRequestModel : requests) {
            String urlHashJson = "{\"url\":\"" + readingRequestModel.getUrl() + "\", " +
                    "\"changed_hash\":\"" + readingRequestModel.getChangedHash() + "\"}";
            UrlHashModel urlHash = JsonUtils.networkGson.fromJson(urlHashJson, UrlHashModel.class);
            urlHashes.add(urlHash);
        }
        LogUtils.logDebug(TAG, "urlHashes: " + urlHashes);
        return new PagedHashModel(getUserHash().getReadingRequestsChangedHash(), urlHashes);
    }

    @Override
    public List<ReadingRequestModel> getReadingRequests() {
        LogUtils.logDebug(TAG, "##### getReadingRequests #####");
        List<ReadingRequestModel> readingRequestModels = JsonUtils.networkGson
                .fromJson(JsonUtils.networkGson.toJson(requests), new TypeToken<List<ReadingRequestModel>>() {
                }.getType());
        return readingRequestModels;
    }

    @Override
    public ReadingRequestModel getReadingRequest(String url) throws NetworkException {
        LogUtils.logDebug(TAG, "##### getReadingRequest #####");
        LogUtils.logDebug(TAG, "url: " + url);
        ReadingRequestModel readingRequestModel = null;
        for (RequestMock requestMock : requests) {
            if (Objects.equals(requestMock.getUrl(), url)) {
                readingRequestModel = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(requestMock), ReadingRequestModel.class);
                break;
            }
        }
        if (readingRequestModel != null) {
            return readingRequestModel;
        } else {
            throw new NetworkException("Request not found");
        }
    }

    @Override
    public boolean editUser(int id, String email, String password, String oldPassword) {
        LogUtils.logDebug(TAG, "##### editUser #####");
        LogUtils.logDebug(TAG, "email: " + email);
        LogUtils.logDebug(TAG, "password: ***");
        LogUtils.logDebug(TAG, "oldPassword: ***");
        return true;
    }

    @Override
    public boolean resetPassword(String email) {
        LogUtils.logDebug(TAG, "##### resetPassword #####");
        LogUtils.logDebug(TAG, "email: " + email);
        return true;
    }

    @Override
    public boolean changePassword(String email, String newPassword1, String newPassword2, String oldPassword) {
        LogUtils.logDebug(TAG, "##### changePassword #####");
        LogUtils.logDebug(TAG, "username: " + email);
        LogUtils.logDebug(TAG, "newPassword1: ***");
        LogUtils.logDebug(TAG, "newPassword2: ***");
        LogUtils.logDebug(TAG, "oldPassword: ***");
        return true;
    }

    @Override
    public ReadingRequestModel patchReadingRequest(ReadingRequestModel readingRequestModel) throws NetworkException {
        LogUtils.logDebug(TAG, "##### patchReadingRequest #####");
        LogUtils.logDebug(TAG, "requestModel: " + readingRequestModel);
        RequestMock newReadingRequest = JsonUtils.networkGson
                .fromJson(JsonUtils.networkGson.toJson(readingRequestModel), RequestMock.class);
        for (RequestMock readingRequest : requests) {
            if (Objects.equals(readingRequest.getUrl(), readingRequestModel.getUrl())) {
                requests.remove(readingRequest);
                newReadingRequest.setUrl(readingRequest.getUrl());
                newReadingRequest.setChangedHash(String.valueOf(readingRequestModel.hashCode()));
                requests.add(newReadingRequest);
                save(context);
                return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(readingRequestModel), ReadingRequestModel.class);
            }
        }
        throw new NetworkException("Request not found");
    }

    @Override
    public BuildingModel patchBuilding(BuildingModel buildingModel) throws NetworkException {
        LogUtils.logDebug(TAG, "##### patchBuilding #####");
        LogUtils.logDebug(TAG, "building: " + buildingModel);
        BuildingMock newBuilding = JsonUtils.networkGson
                .fromJson(JsonUtils.networkGson.toJson(buildingModel), BuildingMock.class);
        for (BuildingMock building : buildings) {
            if (Objects.equals(building.getUrl(), newBuilding.getUrl())) {
                buildings.remove(building);
                newBuilding.setUrl(building.getUrl());
                newBuilding.setChangedHash(String.valueOf(newBuilding.hashCode()));
                buildings.add(newBuilding);
                save(context);
                return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(newBuilding), BuildingModel.class);
            }
        }
        throw new NetworkException("Building not found");
    }

    @Override
    public MeterModel patchMeter(MeterModel meterModel) throws NetworkException {
        LogUtils.logDebug(TAG, "##### patchMeter #####");
        LogUtils.logDebug(TAG, "meter: " + meterModel);
        MeterMock newMeter = JsonUtils.networkGson
                .fromJson(JsonUtils.networkGson.toJson(meterModel), MeterMock.class);
        for (MeterMock meter : meters) {
            if (Objects.equals(meter.getUrl(), newMeter.getUrl())) {
                meters.remove(meter);
                newMeter.setUrl(meter.getUrl());
                newMeter.setChangedHash(String.valueOf(newMeter.hashCode()));
                meters.add(newMeter);
                save(context);
                return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(newMeter), MeterModel.class);
            }
        }
        throw new NetworkException("Meter not found");
    }

    /**
     * Sum of the five collection hashes; int addition wraps on overflow. For example, with all
     * lists empty the sum is 1+1+1+1+1 = 5.
     */
    private int changedHash() {
        return tours.hashCode() + buildings.hashCode() + meters.hashCode() + readings.hashCode() + requests.hashCode();
    }

    /**
     * Parses a fixed JSON user with id 1, active, and a features block with max_meters 20. Each
     * call yields a new object, so callers may change it freely.
     */
    private static UserModel getMockUser() {
        String userJson = "{" +
                "\"user_id\":1," +
                "\"token\":\"1234567890abcdefghijklmnopqrstuvwxyz\"," +
                "\"email\":\"mock@mail.example\"," +
                "\"is_active\":\"true\"," +
                "\"features\":{" +
                "   \"barcode\":\"true\"," +
                "   \"notes\":\"true\"," +
                "   \"extended_meter_attributes\":\"true\"," +
                "   \"max_meters\":20" +
                "   }" +
                "}";
        return JsonUtils.networkGson.fromJson(userJson, new TypeToken<UserModel>() {
        }.getType());
    }

    /**
     * Same fixed id and token, but with the given email, anonymous set and no features block. The
     * email is pasted into the JSON text unescaped, so it must not contain a double quote or
     * backslash.
     */
    private static UserModel getAnonymousMockUser(String email) {
        String userJson = "{" +
                "\"user_id\":1," +
                "\"token\":\"1234567890abcdefghijklmnopqrstuvwxyz\"," +
                "\"email\":\"" + email + "\"," +
                "\"is_active\":\"true\"," +
                "\"anonymous\":\"true\"" +
                "}";
        return JsonUtils.networkGson.fromJson(userJson, new TypeToken<UserModel>() {
        }.getType());
    }

    /**
     * Reads a raw resource as text line by line and joins the lines without separators. An
     * IOException ends reading early and returns the text read so far, and both the reader and the
     * stream are closed in finally.
     */
    private static String getStringFromRawResource(Context context, int id) {
        InputStream in_s = context.getResources().openRawResource(id);

        BufferedReader reader = new BufferedReader(new InputStreamReader(in_s));
        StringBuilder text = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            //NOP
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                //NOP
            }
            try {
                in_s.close();
            } catch (IOException e) {
                //NOP
            }
        }
        return text.toString();
    }

    /**
     * Parses the default_tours raw resource into TourModel objects with the network Gson settings.
     */
    private static List<TourModel> getDefaultTours(Context context) {
        String defaultToursJson = getStringFromRawResource(context, R.raw.default_tours);
        Gson gson = JsonUtils.networkGson;
        return gson.fromJson(defaultToursJson, new TypeToken<List<TourModel>>() {
        }.getType());
    }

    /**
     * Parses the default_buildings raw resource into BuildingModel objects.
     */
    private static List<BuildingModel> getDefaultBuildings(Context context) {
        String defaultBuildingsJson = getStringFromRawResource(context, R.raw.default_buildings);
        Gson gson = JsonUtils.networkGson;
        return gson.fromJson(defaultBuildingsJson, new TypeToken<List<BuildingModel>>() {
        }.getType());
    }

    /**
     * Parses the default_meters raw resource into MeterModel objects.
     */
    private static List<MeterModel> getDefaultMeters(Context context) {
        String defaultMetersJson = getStringFromRawResource(context, R.raw.default_meters);
        Gson gson = JsonUtils.networkGson;
        return gson.fromJson(defaultMetersJson, new TypeToken<List<MeterModel>>() {
        }.getType());
    }

    /**
     * Parses the default_requests raw resource straight into RequestMock entries, the stored form.
     */
    private static List<RequestMock> getDefaultRequests(Context context) {
        String defaultRequestsJson = getStringFromRawResource(context, R.raw.default_requests);
        Gson gson = JsonUtils.networkGson;
        return gson.fromJson(defaultRequestsJson, new TypeToken<List<RequestMock>>() {
        }.getType());
    }

    /**
     * Parses the default_readings raw resource straight into ReadingMock entries, the stored form.
     */
    private static List<ReadingMock> getDefaultReadings(Context context) {
        String defaultReadingsJson = getStringFromRawResource(context, R.raw.default_readings);
        Gson gson = JsonUtils.networkGson;
        return gson.fromJson(defaultReadingsJson, new TypeToken<List<ReadingMock>>() {
        }.getType());
    }

    class TourMock {
        @Expose
        @SerializedName("url")
        private String url;
        @Expose
        @SerializedName("changed_hash")
        private String changedHash;
        @Expose
        private String label;
        @Expose
        private String description;
        @Expose
        private String owner;
        @Expose
        private String delegate;
        @Expose
        @SerializedName("start_date")
        private DateTime startDate;
        @Expose
        @SerializedName("due_date")
        private DateTime dueDate;
        @Expose
        @SerializedName("custom_data")
        private JsonElement customData;
        @Expose
        private DateTime created;
        @Expose
        private DateTime modified;

        public String getUrl() {
            return url;
        }

        public String getChangedHash() {
            return changedHash;
        }
    }

    /**
     * Stored form of a building. url and the changed hash are the fields this class sets, on post
     * and patch.
     */
    class BuildingMock {
        @Expose
        @SerializedName("url")
        private String url;
        @Expose
        @SerializedName("changed_hash")
        private String changedHash;
        @Expose
        private String owner;
        @Expose
        private double lat;
        @Expose
        private double lon;
        @Expose
        private String label;
        @Expose
        private String country;
        @Expose
        private String state;
        @Expose
        private String city;
        @Expose
        @SerializedName("zip_code")
        private String zipCode;
        @Expose
        private String street;
        @Expose
        @SerializedName("street_number")
        private String streetNumber;
        @Expose
        private String note;
        @Expose
        @SerializedName("important_note")
        private String importantNote;
        @Expose
        @SerializedName("custom_data")
        private JsonElement customData;
        @Expose
        private DateTime created;
        @Expose
        private DateTime modified;

        public String getUrl() {
            return url;
        }

        public String getChangedHash() {
            return changedHash;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setChangedHash(String changedHash) {
            this.changedHash = changedHash;
        }
    }

    /**
     * Stored form of a meter. postMeter builds the url from meterId, and patchMeter replaces the
     * whole object.
     */
    class MeterMock {
        @Expose
        @SerializedName("url")
        private String url;
        @Expose
        @SerializedName("meter_id")
        private String meterId;
        @Expose
        @SerializedName("changed_hash")
        private String changedHash;
        @Expose
        private String owner;
        @Expose
        @SerializedName("metering_code")
        private String meteringCode;
        @Expose
        @SerializedName("physical_medium")
        private String physicalMedium = "unknown";
        @Expose
        private String appearance;
        @Expose
        @SerializedName("register_order")
        private String registerOrder;
        @Expose
        @SerializedName("integer_digits")
        private int integerDigits;
        @Expose
        @SerializedName("fraction_digits")
        private int fractionDigits;
        @Expose
        @SerializedName("physical_unit")
        private String physicalUnit = "a.u.";
        @Expose
        private double lat;
        @Expose
        private double lon;
        @Expose
        @SerializedName("barcode_id")
        private String barcodeId;
        @Expose
        private String label;
        @Expose
        private String description;
        @Expose
        private String note;
        @Expose
        private String building;
        @Expose
        @SerializedName("custom_data")
        private JsonElement customData;
        @Expose
        @SerializedName("obis_codes")
        private List<String> obisCodes;
        @Expose
        private DateTime created;
        @Expose
        private DateTime modified;

        public String getUrl() {
            return url;
        }

        public String getMeterId() {
            return meterId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setChangedHash(String changedHash) {
            this.changedHash = changedHash;
        }

        public String getChangedHash() {
            return changedHash;
        }
    }

    /**
     * Stored form of a reading request. readingUrl is written under the key reading and is set by
     * postReading; the other fields pass through Gson unchanged.
     */
    class RequestMock {
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("changed_hash")
        public String changedHash;
        @Expose
        @SerializedName("owner")
        public String owner;
        @Expose
        @SerializedName("delegate")
        public String delegate;
        @Expose
        @SerializedName("tour")
        public String tour;
        @Expose
        @SerializedName("meter")
        public String meter;
        @Expose
        @SerializedName("reading")
        public String readingUrl;
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("reason")
        public String reason;
        @Expose
        @SerializedName("planned_reading_date")
        public DateTime plannedReadingDate;
        @Expose
        @SerializedName("planned_reading_date_end")
        public DateTime plannedReadingDateEnd;
        @Expose
        @SerializedName("note")
        public String note;
        @Expose
        @SerializedName("custom_data")
        public JsonElement customData;
        @Expose
        @SerializedName("max_expected_values")
        public Map<String, Double> maxExpectedValues;
        @Expose
        @SerializedName("min_expected_values")
        public Map<String, Double> minExpectedValues;

        public void setChangedHash(String changedHash) {
            this.changedHash = changedHash;
        }

        public String getMeter() {
            return meter;
        }

        public void setReadingUrl(String readingUrl) {
            this.readingUrl = readingUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getChangedHash() {
            return changedHash;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Stored form of a reading. meter holds a meter url, which postReading and deleteReading match
     * against requests and meters.
     */
    class ReadingMock {
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("changed_hash")
        public String changedHash;
        @Expose
        @SerializedName("meter")
        public String meter;
        @Expose
        @SerializedName("results")
        public List<ReadingModel.Result> results;
        @Expose
        @SerializedName("applying_person")
        public String applyingPerson;
        @Expose
        @SerializedName("image_metas")
        public List<ImageMetaMock> imageMetas;
        @Expose
        @SerializedName("reading_date")
        public DateTime readingDate;
        @Expose
        @SerializedName("note")
        public String note;
        @Expose
        @SerializedName("custom_data")
        public JsonElement customData;
        @Expose
        @SerializedName("created")
        public DateTime created;
        @Expose
        @SerializedName("modified")
        public DateTime modified;

        public String getUrl() {
            return url;
        }

        public void setChangedHash(String changedHash) {
            this.changedHash = changedHash;
        }

        public String getChangedHash() {
            return changedHash;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMeter() {
            return meter;
        }
    }

    /**
     * Image metadata nested in ReadingMock. serverId maps to the JSON key id, and coordinates use
     * the keys lat and lng.
     */
    class ImageMetaMock {
        @Expose
        @SerializedName("id")
        public long serverId;
        @Expose
        @SerializedName("camera_model")
        public String cameraModel;
        @Expose
        @SerializedName("os_version")
        public String osVersion;
        @Expose
        @SerializedName("lorlebex_version")
        public String lorlebexVersion;
        @Expose
        @SerializedName("frame_number")
        public int frameNumber;
        @Expose
        @SerializedName("seconds_since_detection")
        public double secondsSinceDetection;
        @Expose
        @SerializedName("seconds_since_start")
        public double secondsSinceStart;
        @Expose
        @SerializedName("flash")
        public boolean flash;
        @Expose
        @SerializedName("obis")
        public List<String> obis;
        @Expose
        @SerializedName("annotations")
        public List<AnnotationModel> annotations;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("image_download")
        public String imageDownload;
        @Expose
        @SerializedName("lat")
        public double lat;
        @Expose
        @SerializedName("lng")
        public double lng;
    }
}
