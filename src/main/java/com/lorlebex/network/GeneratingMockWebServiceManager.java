/*
 * Answers the WebService calls from in-memory lists of tours, buildings, meters, reading requests,
 * readings and images, so the app can run against generated data with no network. A static
 * initializer fills the lists once per class load, and every instance shares them. Get routes
 * return copies made by a JSON round trip through JsonUtils.networkGson. Post and patch routes
 * store a copy of the caller's model under a fresh changed hash. The hash routes summarize each
 * list by its hashCode, so a sync caller can tell which collections and items moved, and the user
 * routes return a fixed user parsed from an embedded JSON string.
 */
package com.lorlebex.network;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.models.AnnotationModel;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.ImageModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.RectangleModel;
import com.lorlebex.database.models.TourModel;
import com.lorlebex.network.models.PagedHashModel;
import com.lorlebex.network.models.UrlHashModel;
import com.lorlebex.network.models.UserHashModel;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.tools.JsonUtils;
import com.lorlebex.tools.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.joda.time.DateTime;

/**
 * Holds no instance state. The constructor ignores its Context, so all instances read and write
 * the same static lists, and a change made through one is seen through every other.
 */
public class GeneratingMockWebServiceManager implements WebService {

    /**
     * Tours are identified by their URL string. Lookups compare URLs with Objects.equals, so a
     * null URL matches a null argument.
     */
    private static List<TourModel> tours = new ArrayList<>();
    /**
     * Filled by generateBuildings and postBuilding. generateMeters draws random entries from this
     * list, so it must be filled before meters are generated.
     */
    private static List<BuildingModel> buildings = new ArrayList<>();
    /**
     * generateRequests builds one reading request per entry here, in list order, so this list's
     * size fixes the number of requests.
     */
    private static List<MeterModel> meters = new ArrayList<>();
    /**
     * Holds one request per generated meter. postReading also edits entries in place when it links
     * a new reading to a request.
     */
    private static List<ReadingRequestModel> requests = new ArrayList<>();
    /**
     * Starts empty because generateDummyData asks for zero readings. postReading and patchReading
     * add entries, and deleteReading removes them.
     */
    private static List<ReadingModel> readings = new ArrayList<>();
    /**
     * Not touched by the generator. Only postImage adds to it, and getImages hands out this list
     * itself rather than a copy.
     */
    private static List<ImageModel> images = new ArrayList<>();

    /**
     * Unseeded, so meter buildings, meter versions, request tours, variant names and posted
     * reading URLs differ from one class load to the next.
     */
    private static Random random = new Random();

    static {
        // Runs once when the class is initialized, before any instance exists, so the lists are
        // already populated when the first route is called.
        generateDummyData(); // Fill lists with dummy objects
    }

    /**
     * The Context is neither stored nor used, because the static lists are already filled by the
     * class initializer.
     */
    public GeneratingMockWebServiceManager(Context context) {
    }

    // region Setters
    private static void setTours(List<TourModel> tourModels) {
        // Replaces the whole tour list. Each incoming model has its changed hash set to the
        // decimal string of its own hashCode() before it is stored, e.g. a hashCode of -42 is
        // stored as "-42".
        tours.clear();
        for (TourModel tourModel : tourModels) {
            tourModel.setChangedHash(Integer.toString(tourModel.hashCode()));
            tours.add(tourModel);
        }
    }

    /**
     * Same replace-and-stamp step as setTours, for the building list.
     */
    private static void setBuildings(List<BuildingModel> buildingModels) {
        buildings.clear();
        for (BuildingModel buildingModel : buildingModels) {
            buildingModel.setChangedHash(Integer.toString(buildingModel.hashCode()));
            buildings.add(buildingModel);
        }
    }

    /**
     * Same replace-and-stamp step as setTours, for the meter list.
     */
    private static void setMeters(List<MeterModel> meterModels) {
        meters.clear();
        for (MeterModel meterModel : meterModels) {
            meterModel.setChangedHash(Integer.toString(meterModel.hashCode()));
            meters.add(meterModel);
        }
    }

    /**
     * Same replace-and-stamp step as setTours, for the reading request list.
     */
    private static void setReadingRequests(List<ReadingRequestModel> readingRequestModels) {
        requests.clear();
        for (ReadingRequestModel readingRequestModel : readingRequestModels) {
            readingRequestModel.setChangedHash(Integer.toString(readingRequestModel.hashCode()));
            requests.add(readingRequestModel);
        }
    }

    /**
     * Same replace-and-stamp step as setTours, for the reading list.
     */
    private static void setReadings(List<ReadingModel> readingModels) {
        readings.clear();
        for (ReadingModel readingModel : readingModels) {
            readingModel.setChangedHash(Integer.toString(readingModel.hashCode()));
            readings.add(readingModel);
        }
    }
    // endregion

    // region Users Routes

    @Override
    public UserModel userAuthentication(String email, String password, boolean rememberMe) {
        // The credentials are never read, so any email and password yield a freshly parsed mock
        // user.
        return getMockUser();
    }

    /**
     * Works like userAuthentication but also sets the expiration to four hours after the current
     * time, e.g. a call at 10:00 yields a token expiring at 14:00.
     */
    @Override
    public UserModel userGetAccessToken(String email, String password, boolean rememberMe) {
        // getMockUser parses a new instance on each call, so setting the expiration here does not
        // affect other callers.
        UserModel token = getMockUser();
        token.setExpirationDate(new DateTime().plusHours(4));
        return token;
    }

    @Override
    public UserModel userRegistration(String email, String password) {
        // Nothing is stored, so a registration changes no later result and the same mock user
        // comes back every time.
        return getMockUser();
    }

    @Override
    public UserModel userAnonymousRegistration(String androidId, String locale, String clientVersion) {
        // androidId, locale and clientVersion are ignored. The caller gets the same mock user as a
        // named registration.
        return getMockUser();
    }

    @Override
    public boolean userActivation(Uri token) {
        // Reports success for any token, including null, because the argument is never read.
        return true;
    }

    @Override
    public UserModel postMerge(String token, String confirm) {
        // The token and confirmation values are ignored, and the result is the plain mock user.
        return getMockUser();
    }

    @Override
    public boolean editUser(int userId, String username, String firstName, String lastName) {
        // Returns true without touching any stored user, so getUser still returns the values from
        // the embedded JSON afterwards.
        return true;
    }

    @Override
    public boolean resetPassword(String username) {
        // Always reports success. No password state exists here to change.
        return true;
    }

    @Override
    public boolean changePassword(String username, String old_password, String new_password, String activation_code) {
        // Always reports success. None of the four arguments are read.
        return true;
    }
    // endregion

    // region Building Routes

    @Override
    public BuildingModel getBuilding(String url) {
        // Linear search by URL. The first match is deep-copied through a JSON round trip, so the
        // caller can change the result without changing the stored building.
        for (BuildingModel buildingModel : buildings) {
            if (Objects.equals(buildingModel.getUrl(), url)) {
                BuildingModel building = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(buildingModel), BuildingModel.class);
                // The URL is set by hand on the copy, so the returned building carries the stored
                // URL whether or not networkGson writes that field.
                building.setUrl(buildingModel.getUrl());
                return building;
            }
        }
        // Null signals an unknown URL, and callers must check for it.
        return null;
    }

    @Override
    public List<BuildingModel> getBuildings() {
        // Copies building by building rather than in one list round trip, so each copy can have
        // its URL restored from its original.
        List<BuildingModel> list = new ArrayList<>();
        for (BuildingModel buildingModel : buildings) {
            BuildingModel building = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(buildingModel), BuildingModel.class);
            // As in getBuilding, the stored URL is put back on the copy after the round trip.
            building.setUrl(buildingModel.getUrl());
            list.add(building);
        }
        return list;
    }

    @Override
    public BuildingModel postBuilding(BuildingModel buildingModel) {
        // Stores a copy rather than the caller's object, so later edits by the caller do not reach
        // the store.
        BuildingModel newBuilding = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(buildingModel), BuildingModel.class);
        // The URL ends in the current epoch milliseconds, e.g. a call at millisecond 5000 gives
        // Server/api/v2/buildings/5000. Two posts in the same millisecond get the same URL, and a
        // lookup then finds only the first.
        String newUrl = "Server/api/v2/buildings/" + System.currentTimeMillis();
        newBuilding.setUrl(newUrl);
        // The changed hash is computed after the URL is assigned, so if BuildingModel.hashCode
        // covers the URL, the new URL is reflected in it.
        newBuilding.setChangedHash(Integer.toString(newBuilding.hashCode()));
        buildings.add(newBuilding);

        // A second copy is returned so the stored instance never reaches the caller, and the URL
        // is restored as in getBuilding.
        BuildingModel building = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(newBuilding), BuildingModel.class);
        building.setUrl(newBuilding.getUrl());
        return building;
    }

    @Override
    public BuildingModel patchBuilding(BuildingModel buildingModel) {
        // The caller's model is copied first, so the stored replacement is independent of the
        // object passed in.
        BuildingModel newBuilding = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(buildingModel), BuildingModel.class);
        // An MD5 of the id followed by System.nanoTime() gives a different hash on each patch even
        // when no field changed, e.g. id 7 at nanoTime 1234 hashes the string "71234". A null id
        // contributes the text "null".
        newBuilding.setChangedHash(Utils.getMD5("" + newBuilding.getId() + System.nanoTime()));

        // Matching uses the patched model's URL, so a patch for an unknown URL stores nothing and
        // returns null.
        for (BuildingModel changedBuilding : buildings) {
            if (Objects.equals(changedBuilding.getUrl(), newBuilding.getUrl())) {
                // The loop must return right after removing, because advancing a for-each iterator
                // after a structural change throws ConcurrentModificationException. The
                // replacement is appended at the end, which changes list order and so the
                // buildings hash that getUserHash reports.
                buildings.remove(changedBuilding);
                buildings.add(newBuilding);
                return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(newBuilding), BuildingModel.class);
            }
        }

        return null;
    }
    // endregion

    // region Tour Routes

    @Override
    public TourModel getTour(String url) {
        // Returns a deep copy of the first tour whose URL equals the argument, or null if none
        // does.
        for (TourModel tourModel : tours) {
            if (Objects.equals(tourModel.getUrl(), url)) {
                return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(tourModel), TourModel.class);
            }
        }
        return null;
    }

    @Override
    public List<TourModel> getTours() {
        // Copies the whole list in one round trip. The TypeToken supplies the generic
        // List<TourModel> type, which Gson cannot recover from a class literal because of erasure.
        return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(tours), new TypeToken<List<TourModel>>() {
        }.getType());
    }
    // endregion

    // region Meter Routes

    @Override
    public List<MeterModel> getMeters() {
        // Same one-pass list copy as getTours, for meters.
        return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(meters), new TypeToken<List<MeterModel>>() {
        }.getType());
    }

    @Override
    public MeterModel getMeter(String url) {
        // Returns a deep copy of the first meter with a matching URL, or null when none matches.
        for (MeterModel meterModel : meters) {
            if (Objects.equals(meterModel.getUrl(), url)) {
                return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(meterModel), MeterModel.class);
            }
        }
        return null;
    }

    @Override
    public MeterModel postMeter(MeterModel meterModel) {
        // No URL is assigned, unlike in postBuilding, so the meter keeps whatever URL the caller
        // supplied, and getMeter and patchMeter find it only by that URL.
        MeterModel meter = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(meterModel), MeterModel.class);
        meter.setChangedHash(Utils.getMD5("" + meter.getId() + System.nanoTime()));
        // The stored and returned copies both report no pending local changes, whatever the
        // caller's model said.
        meter.setLocalChanges(false);
        meters.add(meter);
        return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(meter), MeterModel.class);
    }

    @Override
    public MeterModel patchMeter(MeterModel meterModel) {
        // Same copy, new MD5 hash and replace-by-URL sequence as patchBuilding, with local changes
        // cleared as in postMeter.
        MeterModel newMeter = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(meterModel), MeterModel.class);
        newMeter.setChangedHash(Utils.getMD5("" + newMeter.getId() + System.nanoTime()));
        newMeter.setLocalChanges(false);

        // Returns null and stores nothing when no meter has the patched URL. On a match, the
        // replacement moves to the end of the list.
        for (MeterModel changedMeter : meters) {
            if (Objects.equals(changedMeter.getUrl(), newMeter.getUrl())) {
                // Removal is immediately followed by return, so the for-each iterator is never
                // advanced after the list changes.
                meters.remove(changedMeter);
                meters.add(newMeter);
                return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(newMeter), MeterModel.class);
            }
        }

        return null;
    }
    // endregion

    // region Reading Requests Routes

    @Override
    public ReadingRequestModel getReadingRequest(String url) {
        // The first request whose URL matches is copied, and null is returned if none matches.
        for (ReadingRequestModel readingRequestModel : requests) {
            if (Objects.equals(readingRequestModel.getUrl(), url)) {
                ReadingRequestModel readingRequest = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(readingRequestModel), ReadingRequestModel.class);
                // The tour URL is copied by hand after the round trip, so the returned request
                // carries the stored tour whether or not networkGson writes that field.
                readingRequest.setTour(readingRequestModel.getTour());
                return readingRequest;
            }
        }

        return null;
    }

    @Override
    public List<ReadingRequestModel> getReadingRequests() {
        // Copies the whole list in one round trip, then restores each copy's tour from the stored
        // originals.
        List<ReadingRequestModel> list = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(requests), new TypeToken<List<ReadingRequestModel>>() {
        }.getType());
        // Originals and copies are paired by URL. The nested scan costs one comparison per pair,
        // 400 for the 20 generated requests, and break stops at the first copy with that URL, so a
        // duplicate URL leaves later copies without the tour.
        for (ReadingRequestModel item : requests) {
            for (ReadingRequestModel listItem : list) {
                if (Objects.equals(item.getUrl(), listItem.getUrl())) {
                    listItem.setTour(item.getTour());
                    break;
                }
            }
        }
        return list;
    }

    @Override
    public ReadingRequestModel patchReadingRequest(ReadingRequestModel readingRequestModel) {
        // The tour is not copied back by hand here, unlike in getReadingRequest, so both the
        // stored and the returned models hold only what the round trip carries.
        ReadingRequestModel newReadingRequest = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(readingRequestModel), ReadingRequestModel.class);
        // A fresh MD5 of id plus nanoTime marks the request as changed for
        // getReadingRequestHashes.
        newReadingRequest.setChangedHash(Utils.getMD5("" + newReadingRequest.getId() + System.nanoTime()));

        // Replace-by-URL as in patchBuilding. An unknown URL returns null, and a match moves the
        // request to the end of the list.
        for (ReadingRequestModel changedReadingRequest : requests) {
            if (Objects.equals(changedReadingRequest.getUrl(), newReadingRequest.getUrl())) {
                requests.remove(changedReadingRequest);
                requests.add(newReadingRequest);
                return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(newReadingRequest), ReadingRequestModel.class);
            }
        }

        return null;
    }
    // endregion

    // region Reading Routes

    @Override
    public ReadingModel getReading(String url) {
        // Returns a copy of the first reading with a matching URL, with the URL restored by hand,
        // or null when none matches.
        for (ReadingModel readingModel : readings) {
            if (Objects.equals(readingModel.getUrl(), url)) {
                ReadingModel reading = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(readingModel), ReadingModel.class);
                reading.setUrl(readingModel.getUrl());
                return reading;
            }
        }
        return null;
    }

    @Override
    public List<ReadingModel> getReadings() {
        // The list is written with JsonUtils.roomGson and read back with networkGson, so the
        // copy's contents depend on both configurations.
        return JsonUtils.networkGson.fromJson(JsonUtils.roomGson.toJson(readings), new TypeToken<List<ReadingModel>>() {
        }.getType());
    }

    @Override
    public ReadingModel patchReading(ReadingModel readingModel) {
        // Copied, rehashed with id plus nanoTime, and cleared of local changes before it replaces
        // the stored reading with the same URL.
        ReadingModel newReading = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(readingModel), ReadingModel.class);
        newReading.setChangedHash(Utils.getMD5("" + newReading.getId() + System.nanoTime()));
        newReading.setLocalChanges(false);

        // Returns null without storing when the URL is unknown. On a match, the stored reading is
        // replaced and the new one appended at the end.
        for (ReadingModel changedReading : readings) {
            if (Objects.equals(changedReading.getUrl(), newReading.getUrl())) {
                readings.remove(changedReading);
                readings.add(newReading);
                return JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(newReading), ReadingModel.class);
            }
        }

        return null;
    }

    @Override
    public ReadingModel postReading(ReadingModel readingModel) {
        // Stores a copy, so the caller's model keeps its own URL and hash and is not tied to the
        // store.
        ReadingModel reading = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(readingModel), ReadingModel.class);
        reading.setChangedHash(Utils.getMD5("" + reading.getId() + System.nanoTime()));
        reading.setLocalChanges(false);

        // random.nextInt() spans the whole int range, so the URL can end in a negative number such
        // as Server/api/v2/readings/-17, and two posts can draw the same number.
        reading.setUrl("Server/api/v2/readings/" + random.nextInt());
        // The reading is stored before the request is linked, so the URL given to the request
        // already refers to a stored reading.
        readings.add(reading);

        // Update corresponding reading request
        for (ReadingRequestModel requestModel : requests) {
            // Only the first request whose meter URL equals the reading's meter is linked, because
            // of the break, and no request changes when none matches. Objects.equals also pairs a
            // reading with a null meter to a request with a null meter.
            if (Objects.equals(requestModel.getMeter(), reading.getMeter())) {
                requestModel.setReadingUrl(reading.getUrl());
                // The request gets a new MD5 hash, so getReadingRequestHashes reports it as
                // changed. It is edited in place and keeps its position, unlike in the patch
                // routes.
                requestModel.setChangedHash(Utils.getMD5("" + requestModel.getId() + System.nanoTime()));
                break;
            }
        }

        // The returned copy gets the generated URL set by hand, so the caller learns the address
        // under which the reading was stored.
        ReadingModel createdReading = JsonUtils.networkGson.fromJson(JsonUtils.networkGson.toJson(reading), ReadingModel.class);
        createdReading.setUrl(reading.getUrl());
        return createdReading;
    }

    @Override
    public boolean deleteReading(String url) {
        // Removes only the first reading with the given URL and returns true. It returns false
        // when none matches, and it returns at once after removing, so the iterator is not
        // advanced again.
        for (ReadingModel readingModel : readings) {
            if (Objects.equals(readingModel.getUrl(), url)) {
                readings.remove(readingModel);
                return true;
            }
        }
        return false;
    }
    // endregion

    // region Image Routes

    @Override
    public List<ImageModel> getImages() {
        // Returns the shared list itself, so the caller sees later posts, and changes made by the
        // caller go straight into the store.
        return images;
    }

    @Override
    public ImageModel postImage(String path) {
        // Builds a new image model with created and modified set to the current time. The caller
        // gets the stored instance, not a copy.
        ImageModel image = new ImageModel();
        image.setCreated(DateTime.now());
        image.setModified(DateTime.now());
        // The URL is the decimal hashCode of the fresh model, fixed before the bitmap is attached.
        image.setUrl(Integer.toString(image.hashCode()));
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the image is
        // then stored with a null bitmap.
        image.setBitmap(BitmapFactory.decodeFile(path));
        images.add(image);
        return image;
    }

    @Override
    public ImageModel getImage(ImageModel image) {
        // Compares each stored image's URL with the argument's owner value, not with its URL. It
        // returns the stored instance itself, or null when none matches.
        for (ImageModel imageModel : images) {
            if (Objects.equals(imageModel.getUrl(), image.getOwner())) {
                return imageModel;
            }
        }
        return null;
    }
    // endregion

    // region User Route

    @Override
    public UserModel getUser() {
        // The same mock user as the authentication routes, newly parsed on each call.
        return getMockUser();
    }

    @Override
    public UserModel getInactiveUser() {
        // Starts from a fresh mock user and clears both activity flags, so the result reads as
        // never having been activated.
        UserModel user = getMockUser();
        user.setWasOnceActive(false);
        user.setIsActive(false);
        return user;
    }
    // endregion

    // region Hash Routes
    @Override
    public UserHashModel getUserHash() {
        // Each collection hash is the java.util.List hashCode: it starts at 1 and folds in each
        // element as 31*h + elementHash, so it moves when an element's hashCode or the order
        // changes. An empty list gives 1, which is the readings value right after generation.
        String userHashString = "{\n" +
                "    \"tours_changed_hash\": \"" + tours.hashCode() + "\",\n" +
                "    \"reading_requests_changed_hash\": \"" + requests.hashCode() + "\",\n" +
                "    \"readings_changed_hash\": \"" + readings.hashCode() + "\",\n" +
                "    \"meters_changed_hash\": \"" + meters.hashCode() + "\",\n" +
                "    \"buildings_changed_hash\": \"" + buildings.hashCode() + "\",\n" +
                "    \"changed_hash\": \"" + changedHash() + "\"\n" +
                "}";
        // UserHashModel is filled through networkGson's JSON field mapping, so the keys written
        // above must match that mapping.
        return JsonUtils.networkGson.fromJson(userHashString, UserHashModel.class);
    }

    @Override
    public PagedHashModel getBuildingHashes() {
        // Builds one url and changed_hash pair per stored building by parsing a small JSON string,
        // in list order, so a patched building appears last.
        List<UrlHashModel> buildingHashes = new ArrayList<>();
        for (BuildingModel entry : buildings) {
            String jsonString = "{\"url\":\"" + entry.getUrl() + "\", \"changed_hash\":\"" + entry.getChangedHash() + "\"}";
            UrlHashModel hash = JsonUtils.networkGson.fromJson(jsonString, UrlHashModel.class);
            buildingHashes.add(hash);
        }
        // The page-level hash comes from a full getUserHash() call, which recomputes all five list
        // hashes and parses them, and only the buildings value is kept.
        return new PagedHashModel(getUserHash().getBuildingsChangedHash(), buildingHashes);
    }

    @Override
    public PagedHashModel getTourHashes() {
        // Same pair-building step as getBuildingHashes, for tours. Each entry carries the MD5 hash
        // set at generation or the hashCode string from setTours.
        List<UrlHashModel> tourHashes = new ArrayList<>();
        for (TourModel entry : tours) {
            String jsonString = "{\"url\":\"" + entry.getUrl() + "\", \"changed_hash\":\"" + entry.getChangedHash() + "\"}";
            UrlHashModel hash = JsonUtils.networkGson.fromJson(jsonString, UrlHashModel.class);
            tourHashes.add(hash);
        }
        // Takes only the tours value from a full getUserHash() call.
        return new PagedHashModel(getUserHash().getToursChangedHash(), tourHashes);
    }

    @Override
    public PagedHashModel getMeterHashes() {
        // Same pair-building step as getBuildingHashes, for meters, so a patched meter shows its
        // new MD5 hash and sits at the end.
        List<UrlHashModel> meterHashes = new ArrayList<>();
        for (MeterModel entry : meters) {
            String jsonString = "{\"url\":\"" + entry.getUrl() + "\", \"changed_hash\":\"" + entry.getChangedHash() + "\"}";
            UrlHashModel hash = JsonUtils.networkGson.fromJson(jsonString, UrlHashModel.class);
            meterHashes.add(hash);
        }
        // Takes only the meters value from a full getUserHash() call.
        return new PagedHashModel(getUserHash().getMetersChangedHash(), meterHashes);
    }

    @Override
    public PagedHashModel getReadingHashes() {
        // Same pair-building step as getBuildingHashes, for readings. The list is empty after
        // generation, so the result holds no pairs until a reading is posted.
        List<UrlHashModel> readingHashes = new ArrayList<>();
        for (ReadingModel entry : readings) {
            String jsonString = "{\"url\":\"" + entry.getUrl() + "\", \"changed_hash\":\"" + entry.getChangedHash() + "\"}";
            UrlHashModel hash = JsonUtils.networkGson.fromJson(jsonString, UrlHashModel.class);
            readingHashes.add(hash);
        }
        // Takes only the readings value from a full getUserHash() call.
        return new PagedHashModel(getUserHash().getReadingsChangedHash(), readingHashes);
    }

    @Override
    public PagedHashModel getReadingRequestHashes() {
        // Same pair-building step as getBuildingHashes, for reading requests. A request linked by
        // postReading shows the hash it was given there.
        List<UrlHashModel> readingRequestHashes = new ArrayList<>();
        for (ReadingRequestModel entry : requests) {
            String jsonString = "{\"url\":\"" + entry.getUrl() + "\", \"changed_hash\":\"" + entry.getChangedHash() + "\"}";
            UrlHashModel hash = JsonUtils.networkGson.fromJson(jsonString, UrlHashModel.class);
            readingRequestHashes.add(hash);
        }
        // Takes only the reading requests value from a full getUserHash() call.
        return new PagedHashModel(getUserHash().getReadingRequestsChangedHash(), readingRequestHashes);
    }
    // endregion

    // region Helpers
    private static int changedHash() {
        // Adds the five list hashes with int arithmetic, which wraps silently on overflow, e.g.
        // list hashes 10, 20, 30, 1 and 40 give 101. Equal sums from different contents are
        // possible.
        return tours.hashCode() + buildings.hashCode() + meters.hashCode() + readings.hashCode() + requests.hashCode();
    }

    /**
     * Parses a new UserModel on every call, so userGetAccessToken and getInactiveUser can change
     * their result without affecting later calls.
     */
    private static UserModel getMockUser() {
        // The JSON holds the user's id, token and email, plus app_customization_tables. For each
        // table key it gives a list of actions with title, icon, method, destructive flag,
        // parameters, and an availability map from variant name to the request statuses that offer
        // the action. Each action lists all three variant names that generateRequests assigns, and
        // an empty array means the action is not offered for that variant.
        String user_model_json = "{\"user_id\":1,\"token\":\"1234567890abcdefghijklmnopqrstuvwxyz\",\"email\":\"mock@mockservice.example\",\"is_active\":\"true\",\"app_customization_tables\":{\n" +
                "  \"meters_table_main_action\":\n" +
                "  [\n" +
                "    {\n" +
                "      \"title\": \"Zählerstand erfassen\",\n" +
                "      \"icon\": \"camera\",\n" +
                "      \"method\": \"read_meter\",\n" +
                "      \"destructive\" : true,\n" +
                "      \"parameters\": {\n" +
                "        \"mode\": \"camera\"\n" +
                "      },\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ],\n" +
                "        \"LEW\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\"\n" +
                "        ],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Ablesung anzeigen\",\n" +
                "      \"icon\": \"disclosure\",\n" +
                "      \"method\": \"reading_details\",\n" +
                "      \"destructive\": false,\n" +
                "      \"parameters\": {\n" +
                "        \"mode\": \"show\"\n" +
                "      },\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\"\n" +
                "        ],\n" +
                "        \"LEW\": [\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\"\n" +
                "        ],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\"\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  ],\n" +
                "\n" +
                "  \"meters_table_swipe_action\":\n" +
                "  [\n" +
                "    {\n" +
                "      \"title\": \"Zurückstellen\",\n" +
                "      \"method\": \"postpone_readingrequest\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : false,\n" +
                "      \"parameters\": {},\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\"\n" +
                "        ],\n" +
                "        \"LEW\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\"\n" +
                "        ],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\"\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  ],\n" +
                "\n" +
                "  \"meters_table_menu_actions\":\n" +
                "  [\n" +
                "    {\n" +
                "      \"title\": \"Terminkarte\",\n" +
                "      \"method\": \"appointment\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : false,\n" +
                "      \"parameters\": {},\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ],\n" +
                "        \"LEW\": [],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Kundenselbstablesung\",\n" +
                "      \"method\": \"read_meter\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : false,\n" +
                "      \"parameters\": {\n" +
                "        \"mode\": \"selfservice\"\n" +
                "      },\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ],\n" +
                "        \"LEW\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\"\n" +
                "        ],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Kartenversand auslösen\",\n" +
                "      \"method\" : \"send_selfservice_card\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : true,\n" +
                "      \"parameters\": {},\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [],\n" +
                "        \"LEW\": [],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Zurückweisen\",\n" +
                "      \"method\": \"reject_readingrequest\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : true,\n" +
                "      \"parameters\": {\n" +
                "        \"mode\": \"westnetz\"\n" +
                "      },\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ],\n" +
                "        \"LEW\": [],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Erfolglos abschließen\",\n" +
                "      \"method\": \"cancel_readingrequest\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : true,\n" +
                "      \"parameters\": {},\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [],\n" +
                "        \"LEW\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\"\n" +
                "        ],\n" +
                "        \"Westnetz_Kartenversand\": []\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Zähler anzeigen\",\n" +
                "      \"method\": \"meter_details\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : false,\n" +
                "      \"parameters\": {\n" +
                "        \"notes\": {\n" +
                "          \"mode\": \"show\",\n" +
                "          \"note_ids\": []\n" +
                "        },\n" +
                "        \"digits\": {\n" +
                "          \"mode\": \"show\"\n" +
                "        },\n" +
                "        \"details\": {\n" +
                "          \"mode\": \"show\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [],\n" +
                "        \"LEW\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\",\n" +
                "          \"rejected\"\n" +
                "        ],\n" +
                "        \"Westnetz_Kartenversand\": []\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Zähler bearbeiten\",\n" +
                "      \"method\": \"meter_details\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : false,\n" +
                "      \"parameters\": {\n" +
                "        \"notes\": {\n" +
                "          \"mode\": \"edit\",\n" +
                "          \"note_ids\": [\n" +
                "            \"01\",\n" +
                "            \"02\",\n" +
                "            \"03\",\n" +
                "            \"04\",\n" +
                "            \"06\",\n" +
                "            \"07\",\n" +
                "            \"S1\",\n" +
                "            \"S2\",\n" +
                "            \"S3\",\n" +
                "            \"S4\",\n" +
                "            \"S5\",\n" +
                "            \"S6\"\n" +
                "          ]\n" +
                "        },\n" +
                "        \"digits\": {\n" +
                "          \"mode\": \"edit\"\n" +
                "        },\n" +
                "        \"details\": {\n" +
                "          \"mode\": \"edit\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\",\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\",\n" +
                "          \"rejected\",\n" +
                "          \"rejected_selfservice\"\n" +
                "        ],\n" +
                "        \"LEW\": [],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\",\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\",\n" +
                "          \"rejected\",\n" +
                "          \"rejected_selfservice\"\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Notizen/Kundenwunsch\",\n" +
                "      \"method\": \"customer_notes\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : false,\n" +
                "      \"parameters\": {\n" +
                "        \"mode\": \"westnetz\"\n" +
                "      },\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\",\n" +
                "          \"rejected\"\n" +
                "        ],\n" +
                "        \"LEW\": [],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\",\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\",\n" +
                "          \"rejected\",\n" +
                "          \"rejected_selfservice\"\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Notizen\",\n" +
                "      \"method\": \"customer_notes\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : false,\n" +
                "      \"parameters\": {\n" +
                "        \"mode\": \"LEW\"\n" +
                "      },\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [],\n" +
                "        \"LEW\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\",\n" +
                "          \"rejected\"\n" +
                "        ],\n" +
                "        \"Westnetz_Kartenversand\": []\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Zählerausbau\",\n" +
                "      \"method\": \"remove_meter\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : false,\n" +
                "      \"parameters\": {},\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ],\n" +
                "        \"LEW\": [],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Foto hinzufügen\",\n" +
                "      \"icon\": null,\n" +
                "      \"method\": \"add_picture\",\n" +
                "      \"destructive\": false,\n" +
                "      \"parameters\": {\n" +
                "        \"mode\": \"gallery\"\n" +
                "      },\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\"\n" +
                "        ],\n" +
                "        \"LEW\": [\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\"\n" +
                "        ],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\"\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Foto aufnehmen\",\n" +
                "      \"icon\": null,\n" +
                "      \"method\": \"add_picture\",\n" +
                "      \"destructive\": false,\n" +
                "      \"parameters\": {\n" +
                "        \"mode\": \"camera\"\n" +
                "      },\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\"\n" +
                "        ],\n" +
                "        \"LEW\": [\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\"\n" +
                "        ],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"success\",\n" +
                "          \"success_selfservice\"\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  ],\n" +
                "\n" +
                "  \"buildings_table_swipe_action\":\n" +
                "  [\n" +
                "    {\n" +
                "      \"title\": \"Zurückstellen\",\n" +
                "      \"method\": \"postpone_readingrequest\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : false,\n" +
                "      \"parameters\": {},\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\"\n" +
                "        ],\n" +
                "        \"LEW\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\"\n" +
                "        ],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\"\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  ],\n" +
                "\n" +
                "  \"buildings_table_menu_actions\":\n" +
                "  [\n" +
                "    {\n" +
                "      \"title\": \"Terminkarte\",\n" +
                "      \"method\": \"appointment\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : false,\n" +
                "      \"parameters\": {},\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ],\n" +
                "        \"LEW\": [],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Kartenversand auslösen\",\n" +
                "      \"method\" : \"send_selfservice_card\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : true,\n" +
                "      \"parameters\": {},\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [],\n" +
                "        \"LEW\": [],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Zurückweisen\",\n" +
                "      \"method\": \"reject_readingrequest\",\n" +
                "      \"icon\": null,\n" +
                "      \"destructive\" : true,\n" +
                "      \"parameters\": {\n" +
                "        \"mode\": \"westnetz\"\n" +
                "      },\n" +
                "      \"availability\": {\n" +
                "        \"Westnetz\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ],\n" +
                "        \"LEW\": [],\n" +
                "        \"Westnetz_Kartenversand\": [\n" +
                "          \"new\",\n" +
                "          \"postponed\",\n" +
                "          \"postponed_notified\",\n" +
                "          \"postponed_notified_retry\"\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        // The anonymous TypeToken yields the plain UserModel type, so this parses exactly as
        // passing UserModel.class would.
        return JsonUtils.networkGson.fromJson(user_model_json, new TypeToken<UserModel>() {
        }.getType());
    }
    // endregion

    // region Data Generation

    private static String getStringFromRawResource(Context context, int id) {
        // Reads the raw resource line by line and joins the lines with no separator, so line
        // breaks are dropped. This does not matter for JSON, where whitespace between tokens is
        // optional.
        InputStream inputStream = context.getResources().openRawResource(id);
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder buf = new StringBuilder();

        String str;
        // An IOException ends reading silently, and the method then returns whatever was read so
        // far, possibly an empty string.
        try {
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException ignored) {

        } finally {
            // Each close has its own try, so a failure closing the reader still lets the
            // underlying stream be closed.
            try {
                in.close();
            } catch (IOException ignored) {

            }
            try {
                inputStream.close();
            } catch (IOException ignored) {

            }
        }

        return buf.toString();
    }

    private static List<TourModel> getDefaultTours(Context context) {
        // Parses the default_tours raw resource into a tour list. An empty resource makes Gson
        // return null rather than an empty list.
        String jsonTours = getStringFromRawResource(context, R.raw.default_tours);
        return JsonUtils.networkGson.fromJson(jsonTours, new TypeToken<List<TourModel>>() {
        }.getType());
    }

    private static List<BuildingModel> getDefaultBuildings(Context context) {
        // Parses the default_buildings raw resource into a building list, with the same null
        // result for an empty resource.
        String jsonBuildings = getStringFromRawResource(context, R.raw.default_buildings);
        return JsonUtils.networkGson.fromJson(jsonBuildings, new TypeToken<List<BuildingModel>>() {
        }.getType());
    }

    private static List<MeterModel> getDefaultMeters(Context context) {
        // Parses the default_meters raw resource into a meter list, with the same null result for
        // an empty resource.
        String jsonMeters = getStringFromRawResource(context, R.raw.default_meters);
        return JsonUtils.networkGson.fromJson(jsonMeters, new TypeToken<List<MeterModel>>() {
        }.getType());
    }

    private static List<ReadingRequestModel> getDefaultRequests(Context context) {
        // Parses the default_requests raw resource into a reading request list, with the same null
        // result for an empty resource.
        String jsonRequests = getStringFromRawResource(context, R.raw.default_requests);
        return JsonUtils.networkGson.fromJson(jsonRequests, new TypeToken<List<ReadingRequestModel>>() {
        }.getType());
    }

    private static List<ReadingModel> getDefaultReadings(Context context) {
        // Parses the default_readings raw resource into a reading list, with the same null result
        // for an empty resource.
        String jsonReadings = getStringFromRawResource(context, R.raw.default_readings);
        return JsonUtils.networkGson.fromJson(jsonReadings, new TypeToken<List<ReadingModel>>() {
        }.getType());
    }

    /**
     * Order matters: meters pick a random building, requests pick a random tour and one meter
     * each, and readings pick a random meter. Each list must be filled before the generator that
     * reads it, because Random.nextInt(0) throws IllegalArgumentException on an empty list.
     */
    private static void generateDummyData() {
        generateTours(3);
        generateBuildings(20);
        generateMeters(20);
        generateRequests();
        // A count of zero skips the loop, so the store starts with no readings.
        generateReadings(0);
    }

    private static void generateTours(int count) {
        // URLs run from Server/api/v2/tours/1 to the count, and tour i is due i days from now,
        // e.g. tour 3 is due three days ahead.
        for (int i = 1; i <= count; i++) {
            TourModel tourModel = new TourModel();
            tourModel.setUrl("Server/api/v2/tours/" + i);
            tourModel.setOwner("scheduler@test.de");
            tourModel.setDelegate("test@test.de");
            tourModel.setCreated(DateTime.now());
            tourModel.setModified(DateTime.now());
            tourModel.setLabel("Tour " + i);
            tourModel.setDueDate(DateTime.now().plusDays(i));
            // The hash is an MD5 of the index followed by System.nanoTime(), e.g. index 2 at
            // nanoTime 500 hashes the string "2500", so hashes vary between class loads.
            tourModel.setChangedHash(Utils.getMD5("" + i + System.nanoTime()));
            tours.add(tourModel);
        }
    }

    private static void generateBuildings(int count) {
        // Building i gets URL Server/api/v2/buildings/i and the index as text for both zip code
        // and street number, e.g. building 4 has zip code "4".
        for (int i = 1; i <= count; i++) {
            BuildingModel buildingModel = new BuildingModel();
            buildingModel.setUrl("Server/api/v2/buildings/" + i);
            buildingModel.setOwner("scheduler@test.de");
            buildingModel.setCreated(DateTime.now());
            buildingModel.setModified(DateTime.now());
            buildingModel.setZipCode(String.valueOf(i));
            buildingModel.setCity("Mustercity " + i);
            buildingModel.setStreet("Musterstreet " + i);
            buildingModel.setStreetNumber(String.valueOf(i));
            // An empty JsonObject rather than null, so code reading custom data finds an object
            // with no members.
            buildingModel.setCustomData(new JsonObject());
            // Same index-plus-nanoTime MD5 as the tours use.
            buildingModel.setChangedHash(Utils.getMD5("" + i + System.nanoTime()));
            buildings.add(buildingModel);
        }
    }

    private static void generateMeters(int count) {
        for (int i = 1; i <= count; i++) {
            MeterModel meterModel = new MeterModel();
            meterModel.setUrl("Server/api/v2/meters/" + i);
            meterModel.setOwner("scheduler@test.de");
            meterModel.setCreated(DateTime.now());
            meterModel.setModified(DateTime.now());
            // Draws a building uniformly at random, so several meters can share one building and
            // some buildings can have none.
            meterModel.setBuilding(buildings.get(random.nextInt(buildings.size())).getUrl());
            meterModel.setAppearance("mechanical_black");
            meterModel.setIntegerDigits(6);
            meterModel.setFractionDigits(1);
            // This id is overwritten below once the version is drawn.
            meterModel.setMeterId(String.valueOf(10000 + i));
            meterModel.setPhysicalMedium("electricity");
            meterModel.setPhysicalUnit("kWh");
            meterModel.setLabel(String.valueOf(i));
            meterModel.setBarcodeId(String.valueOf(10000 + i));
            meterModel.setObisCodes(Collections.singletonList("1-1:1.8.0"));

            // version in 0..4 selects one of five meter profiles. The id becomes the base number
            // with the version digit appended, e.g. i = 7 and version 3 give "100073".
            int version = random.nextInt(5);
            meterModel.setMeterId(String.valueOf(10000 + i) + version);
            // Versions 0 and 1 are mechanical_black with one fraction digit, and 2 to 4 are
            // lcd_edl21 with none. Within each group the profiles differ only in their OBIS code
            // list, from one code up to three for version 4.
            switch (version) {
                case 0:
                    meterModel.setAppearance("mechanical_black");
                    meterModel.setIntegerDigits(6);
                    meterModel.setFractionDigits(1);
                    meterModel.setPhysicalMedium("electricity");
                    meterModel.setPhysicalUnit("kWh");
                    meterModel.setObisCodes(Collections.singletonList("1-1:1.8.0"));
                    break;
                case 1:
                    meterModel.setAppearance("mechanical_black");
                    meterModel.setIntegerDigits(6);
                    meterModel.setFractionDigits(1);
                    meterModel.setPhysicalMedium("electricity");
                    meterModel.setPhysicalUnit("kWh");
                    meterModel.setObisCodes(Arrays.asList("1-1:1.8.1", "1-1:1.8.2"));
                    break;
                case 2:
                    meterModel.setAppearance("lcd_edl21");
                    meterModel.setIntegerDigits(6);
                    meterModel.setFractionDigits(0);
                    meterModel.setPhysicalMedium("electricity");
                    meterModel.setPhysicalUnit("kWh");
                    meterModel.setObisCodes(Collections.singletonList("1-1:1.8.0"));
                    break;
                case 3:
                    meterModel.setAppearance("lcd_edl21");
                    meterModel.setIntegerDigits(6);
                    meterModel.setFractionDigits(0);
                    meterModel.setPhysicalMedium("electricity");
                    meterModel.setPhysicalUnit("kWh");
                    meterModel.setObisCodes(Arrays.asList("1-1:1.8.1", "1-1:1.8.2"));
                    break;
                case 4:
                    meterModel.setAppearance("lcd_edl21");
                    meterModel.setIntegerDigits(6);
                    meterModel.setFractionDigits(0);
                    meterModel.setPhysicalMedium("electricity");
                    meterModel.setPhysicalUnit("kWh");
                    meterModel.setObisCodes(Arrays.asList("1-1:1.8.1", "1-1:1.8.2", "1-1:2.8.0"));
                    break;
            }


            // The hash is set after the profile is applied, once all fields are final.
            meterModel.setChangedHash(Utils.getMD5("" + i + System.nanoTime()));
            meters.add(meterModel);
        }
    }

    private static void generateRequests() {
        // Creates exactly one request per meter, with request i pointing at meter i-1, so request
        // and meter counts stay equal, 20 each by default.
        for (int i = 1; i <= meters.size(); i++) {
            ReadingRequestModel requestModel = new ReadingRequestModel();
            requestModel.setUrl("Server/api/v2/reading_requests/" + i);
            requestModel.setOwner("scheduler@test.de");
            requestModel.setDelegate("test@test.de");
            requestModel.setMeter(meters.get(i - 1).getUrl());
            // Draws a tour uniformly at random, so a tour can get many requests or none.
            TourModel tour = tours.get(random.nextInt(tours.size()));
            requestModel.setTour(tour.getUrl());
            // The planned window opens one day before now and closes on the tour's due date, so
            // each generated request is already open.
            requestModel.setPlannedReadingDate(DateTime.now().minusDays(1));
            requestModel.setPlannedReadingDateEnd(tour.getDueDate());
            requestModel.setReason("Turnusablesung");
            requestModel.setStatus("new");

            // version in 0..2 picks one of three variant names. These are the keys of every
            // availability map in the mock user's customization tables.
            int version = random.nextInt(3);
            switch (version) {
                case 0:
                    requestModel.setVariantName("Westnetz");
                    break;
                case 1:
                    requestModel.setVariantName("LEW");
                    break;
                case 2:
                    requestModel.setVariantName("Westnetz_Kartenversand");
                    break;
            }

            // Expected bounds cover only OBIS code 1-1:1.8.0, from 0.0 to 1000.0, even for meters
            // whose profile lists other codes.
            Map<String, Double> minimum = new HashMap<>();
            minimum.put("1-1:1.8.0", 0.0);
            requestModel.setMinExpectedValues(minimum);
            Map<String, Double> maximum = new HashMap<>();
            maximum.put("1-1:1.8.0", 1000.0);
            requestModel.setMaxExpectedValues(maximum);
            // Same index-plus-nanoTime MD5 as the other generators.
            requestModel.setChangedHash(Utils.getMD5("" + i + System.nanoTime()));
            requests.add(requestModel);
        }
    }

    private static void generateReadings(int count) {
        // Reading i gets URL Server/api/v2/readings/i and a random meter. With the default count
        // of zero this loop does not run.
        for (int i = 1; i <= count; i++) {
            ReadingModel readingModel = new ReadingModel();
            readingModel.setUrl("Server/api/v2/readings/" + i);
            readingModel.setMeter(meters.get(random.nextInt(meters.size())).getUrl());
            readingModel.setChangedHash(Utils.getMD5("" + i + System.nanoTime()));
            readingModel.setReadingDate(DateTime.now());
            readingModel.setLocalChanges(false);

            // A single manual result with value "12345" and no fraction digits.
            ReadingModel.Result result = new ReadingModel.Result();
            result.setValue("12345");
            result.setObis("1.8.0");
            result.setAppliedMethod(ReadingModel.Result.AppliedMethod.MANUAL);
            result.setProvidedFractionDigits(0);
            readingModel.setResults(Collections.singletonList(result));
            // JsonNull.INSTANCE marks custom data as an explicit JSON null rather than a Java
            // null.
            readingModel.setCustomData(JsonNull.INSTANCE);

            // One image meta record with placeholder camera, location and timing values.
            ImageMetaModel image = new ImageMetaModel();
            image.setObis(Collections.singletonList("1.8.0"));
            image.setImagePath("path");
            image.setCameraModel("camera");
            image.setFrameNumber(5);
            image.setFlash(true);
            image.setLat(1.0);
            image.setLng(2.0);
            image.setOsVersion("3");
            image.setSecondsSinceDetection(123.0);
            image.setSecondsSinceStart(234.0);
            // The server id and the annotation id both equal the reading index, e.g. 2 for the
            // second reading.
            image.setServerId((long) i);
            image.setImage("image");
            AnnotationModel annotationModel = new AnnotationModel();
            annotationModel.setId((long) i);
            annotationModel.setMeaning("ka");
            annotationModel.setRectangle(new RectangleModel());
            annotationModel.setText("text");
            image.setAnnotations(Collections.singletonList(annotationModel));
            // Both the image list and the annotation list are single-element lists from
            // Collections.singletonList, which cannot be resized.
            readingModel.setImageMetas(Collections.singletonList(image));
            readings.add(readingModel);
        }
    }

    // endregion
}
