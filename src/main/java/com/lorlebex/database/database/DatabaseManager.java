/*
 * Gives the app one access point to the local database. Each synchronous method runs a DAO query
 * or change inside a fair read-write lock, and each overload that takes a DatabaseListener runs
 * the same work on the AsyncTask thread pool and returns the result on the main thread. It covers
 * tours, buildings, meters, reading requests, readings, image metas with their annotations and
 * rectangles, delete-URLs, appointments and storage items. Several writes cascade across these: a
 * meter update refreshes its reading requests, and a reading delete removes its image metas.
 * Deletes of tours and buildings, and inserts, updates and deletes of reading requests, broadcast
 * a Changed record to java.util.Observable observers. init must run before instance() returns
 * anything but null.
 */
package com.lorlebex.database.database;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorlebex.database.interfaces.DatabaseOpenListener;
import com.lorlebex.database.models.AnnotationModel;
import com.lorlebex.database.models.AppointmentModel;
import com.lorlebex.database.models.AppointmentWithAddress;
import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.DeleteReadingModel;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithLocation;
import com.lorlebex.database.models.MeterWithRequest;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.ReadingWithMeter;
import com.lorlebex.database.models.RectangleModel;
import com.lorlebex.database.models.RequestWithMeterAndReading;
import com.lorlebex.database.models.StorageModel;
import com.lorlebex.database.models.TourCount;
import com.lorlebex.database.models.TourModel;
import com.lorlebex.database.utils.CryptographyUtil;
import com.lorlebex.database.utils.ReadingRequestStatus;
import com.lorlebex.tools.ArrayUtils;
import com.lorlebex.tools.LogUtils;
import com.lorlebex.tools.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds shared state for the whole app: one lock that guards every DAO call routed through
 * performRead or performWrite, and the Observable observer list. Observers added with addObserver
 * receive Changed objects as their argument.
 */
public class DatabaseManager extends Observable implements DatabaseUI, DatabaseService, DatabaseAsync {

    private static final String TAG = "DatabaseManager";

    /**
     * Stays null until init or setInstance runs; instance() hands back whichever value was stored
     * last.
     */
    private static DatabaseManager _instance;
    /**
     * Fair mode (true) grants the lock roughly in arrival order. The lock is reentrant, so a
     * thread holding the write lock may call other performWrite or performRead methods, and many
     * writes here do. A thread holding only the read lock must not call a performWrite method,
     * because a read lock cannot be upgraded and the call would block.
     */
    private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock(true);

    /**
     * Source of every DAO used here; set once by whichever constructor built this object.
     */
    private final AppDatabase appDatabase;

    /**
     * Kind of change carried in a Changed notification.
     */
    public enum CRUD {
        INSERT,
        UPDATE,
        DELETE
    }

    /**
     * Payload passed to notifyObservers. It holds the operation, the model class so observers can
     * filter by type, and the models involved exactly as the caller passed them.
     */
    public static class Changed<T> {

        public final CRUD type;
        public final Class<T> aClass;
        public final List<T> changedObjects;

        Changed(CRUD crud, Class<T> aClass, List<T> changedObjects) {
            this.type = crud;
            this.aClass = aClass;
            this.changedObjects = changedObjects;
        }

    }

    /**
     * Runs one Callable on a pool thread and delivers its result to a listener on the main thread.
     * startAsyncTask creates a new task for each call.
     */
    private static class AsyncWait<T> extends AsyncTask<Callable<T>, Void, T> {

        private final DatabaseListener<T> listener;

        AsyncWait(DatabaseListener<T> listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SafeVarargs
        @Override
        protected final T doInBackground(Callable<T>... callables) {
            // Only the first callable is used. An exception from call() is printed and swallowed,
            // so the listener then gets null, just as it would for a callable that returns null.
            Callable<T> callable = callables[0];
            T result = null;
            if (callables[0] != null) {
                try {
                    result = callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(T result) {
            super.onPostExecute(result);
            if (listener != null) {
                listener.onDataReceived(result);
            }
        }

    }

    /**
     * Opens the database first, because the private constructor reads AppDatabase.instance().
     * Calling init again replaces the singleton with a fresh manager.
     */
    public static void init(Context context, DatabaseOpenListener listener) {
        AppDatabase.init(context, listener);
        _instance = new DatabaseManager();
    }

    private DatabaseManager() {
        appDatabase = AppDatabase.instance();
    }

    /**
     * Wraps a given database without touching the singleton; pass the result to setInstance to
     * make instance() return it.
     */
    public DatabaseManager(AppDatabase database) {
        appDatabase = database;
    }

    public static DatabaseManager instance() {
        return _instance;
    }

    public static void setInstance(DatabaseManager instance) {
        _instance = instance;
    }

    /**
     * Runs c under the shared read lock, so reads proceed together but wait for any write. An
     * exception is logged and null is returned; a caller that returns int, long or boolean then
     * throws NullPointerException while unboxing that null. The lock is released in finally even
     * when c throws.
     */
    private <T> T performRead(Callable<T> c) {
        T t = null;
        readWriteLock.readLock().lock();
        try {
            t = c.call();
        } catch (Exception e) {
            LogUtils.logThrowable(TAG, "Exception while performing locked read", e);
        } finally {
            readWriteLock.readLock().unlock();
        }
        return t;
    }

    /**
     * Same contract as performRead but with the exclusive write lock, which waits until no reader
     * or writer holds it. Nested performRead or performWrite calls on the same thread re-enter
     * without blocking.
     */
    private <T> T performWrite(Callable<T> c) {
        T t = null;
        readWriteLock.writeLock().lock();
        try {
            t = c.call();
        } catch (Exception e) {
            LogUtils.logThrowable(TAG, "Exception while performing locked write", e);
        } finally {
            readWriteLock.writeLock().unlock();
        }
        return t;
    }

    @Override
    public TourModel getTour(long id) {
        return performRead(() -> appDatabase.tourDao().getTour(id));
    }

    @Override
    public TourModel getTour(String url) {
        return performRead(() -> appDatabase.tourDao().getTour(url));
    }

    @Override
    public List<TourModel> getTours() {
        return performRead(() -> appDatabase.tourDao().getTours());
    }

    @Override
    public void getTours(DatabaseListener<List<TourModel>> listener) {
        // Runs the synchronous getTours on a pool thread; the listener gets the list on the main
        // thread, or null if the query threw.
        startAsyncTask(listener, this::getTours);
    }

    @Override
    public int getToursCount() {
        // The Integer from performRead is unboxed here, so a failed count query surfaces as an
        // exception rather than 0.
        return performRead(() -> appDatabase.tourDao().getToursCount());
    }

    @Override
    public LiveData<Integer> getToursCountLiveData() {
        // The lock covers only obtaining the LiveData object; queries it runs later for its
        // observers happen after this lock has been released.
        return performRead(() -> appDatabase.tourDao().getToursCountLiveData());
    }

    @Override
    public boolean updateTours(List<TourModel> tours) {
        // True only when the updated-row count equals the list size. For 3 tours where only 2 rows
        // match, update returns 2 and the result is false.
        return performWrite(() -> appDatabase.tourDao().update(tours.toArray(new TourModel[0]))) == tours.size();
    }

    @Override
    public int updateTour(TourModel tour) {
        return performWrite(() -> appDatabase.tourDao().update(tour));
    }

    @Override
    public boolean updateTourIfUneditedHash(TourModel updatedTour) {
        // A positive id from unchangedHash for the tour's URL is copied onto the model so the
        // update targets that stored row. Zero or a negative id skips the update and returns
        // false. Lookup and update share one write lock, so no other write through this manager
        // can land between them.
        return performWrite(() -> {
            long tourDatabaseId = appDatabase.tourDao().unchangedHash(updatedTour.getUrl());
            if (tourDatabaseId > 0) {
                updatedTour.setId(tourDatabaseId);
                return appDatabase.tourDao().update(updatedTour) == 1;
            } else {
                return false;
            }
        });
    }

    @Override
    public boolean updateTourIfUneditedDate(TourModel tourToUpdate, TourModel unedited) {
        // The && short-circuits: the update runs only when unchangedDate confirms the stored row
        // for unedited's id still has unedited's last local change. The result is true only if
        // exactly one row was then updated.
        return performWrite(() -> appDatabase.tourDao().unchangedDate(unedited.getId(), unedited.getLastLocalChange()) &&
                appDatabase.tourDao().update(tourToUpdate) == 1);
    }

    @Override
    public boolean deleteTourByUrl(String url) {
        // True only when exactly one row had this URL.
        return performWrite(() -> appDatabase.tourDao().deleteByUrl(url) == 1);
    }

    @Override
    public boolean deleteTours(List<TourModel> tours) {
        int deleted = performWrite(() -> appDatabase.tourDao().delete(tours.toArray(new TourModel[0])));
        // Observers are notified after the write lock is released, regardless of how many rows
        // were removed; only the return value reports whether every tour was deleted.
        setChanged();
        notifyObservers(new Changed<>(CRUD.DELETE, TourModel.class, tours));
        return deleted == tours.size();
    }

    @Override
    public boolean deleteAllTours() {
        // deleteAllTours returns the removed-row count, so an already empty table yields false.
        return performWrite(() -> appDatabase.databaseDao().deleteAllTours()) > 0;
    }

    @Override
    public boolean insertTours(List<TourModel> tours) {
        // Compares the number of ids returned by insert with the list size.
        return performWrite(() -> appDatabase.tourDao().insert(tours.toArray(new TourModel[0])).length) == tours.size();
    }

    @Override
    public BuildingModel getBuilding(long id) {
        return performRead(() -> appDatabase.buildingDao().getBuilding(id));
    }

    @Override
    public BuildingModel getBuilding(String url) {
        return performRead(() -> appDatabase.buildingDao().getBuilding(url));
    }

    @Override
    public void getBuilding(String url, DatabaseListener<BuildingModel> listener) {
        // Runs the URL lookup on a pool thread and hands the building, or null, to the listener.
        startAsyncTask(listener, () -> getBuilding(url));
    }

    @Override
    public LiveData<BuildingModel> getBuildingLiveData(String buildingUrl) {
        return performRead(() -> appDatabase.buildingDao().getBuildingLiveData(buildingUrl));
    }

    @Override
    public int getBuildingsCount() {
        return performRead(() -> appDatabase.buildingDao().getBuildingsCount());
    }

    @Override
    public List<BuildingModel> getBuildings() {
        return performRead(() -> appDatabase.buildingDao().getBuildings());
    }

    @Override
    public void getBuildings(DatabaseListener<List<BuildingModel>> listener) {
        // Same list as getBuildings(), delivered to the listener on the main thread.
        startAsyncTask(listener, this::getBuildings);
    }

    @Override
    public LiveData<List<BuildingExtended>> getBuildingsLiveData(List<String> stringFilter, List<String> tourFilterUrls,
                                                                 List<String> tourFilter, String minDate, String maxDate) {
        // A non-empty explicit URL list wins: the two-argument query runs and tourFilter, minDate
        // and maxDate are ignored. Otherwise tourFilter goes through handleEmptyTours, so null or
        // empty becomes ["ALL"], and the four-argument query also gets the date bounds.
        if (tourFilterUrls != null && tourFilterUrls.size() > 0) {
            return performRead(() -> appDatabase.buildingDao()
                    .getBuildingExtendedLiveData(stringFilter, tourFilterUrls));
        } else {
            List<String> tourUrls = handleEmptyTours(tourFilter);
            return performRead(() ->
                    appDatabase.buildingDao().getBuildingExtendedLiveData(stringFilter, tourUrls, minDate, maxDate));
        }
    }

    @Override
    public List<BuildingModel> getLocationBuildings() {
        return performRead(() -> appDatabase.buildingDao().getLocationBuildings());
    }

    @Override
    public void getLocationBuildings(DatabaseListener<List<BuildingModel>> listener) {
        startAsyncTask(listener, this::getLocationBuildings);
    }

    @Override
    public BuildingModel getBuildingForReadingRequest(String readingRequestUrl) {
        return performRead(() -> appDatabase.buildingDao().getBuildingForReadingRequest(readingRequestUrl));
    }

    @Override
    public LiveData<BuildingModel> getBuildingForReadingRequestLiveData(String readingRequestUrl) {
        return performRead(() -> appDatabase.buildingDao().getBuildingForReadingRequestLiveData(readingRequestUrl));
    }

    @Override
    public void getBuildingForReadingRequest(String readingRequestUrl, DatabaseListener<BuildingModel> listener) {
        startAsyncTask(listener, () -> this.getBuildingForReadingRequest(readingRequestUrl));
    }

    @Override
    public LiveData<List<BuildingModel>> getBuildingsWithOpenReadingRequestsLiveData() {
        // A single "ALL" entry with null dates, the same form handleEmptyTours produces for an
        // empty tour filter.
        final List<String> tourUrls = new ArrayList<>();
        tourUrls.add("ALL");
        return performRead(() -> appDatabase.buildingDao()
                .getBuildingsLiveData(ReadingRequestStatus.getStatusOpenList(), tourUrls, null, null));
    }

    public List<BuildingModel> getFilteredBuildings(List<String> stringFilter, List<String> tourFilterUrls,
                                                    List<String> tours, String minDate, String maxDate) {
        // Same branching as getBuildingsLiveData, returning a plain list instead of LiveData.
        if (tourFilterUrls != null && tourFilterUrls.size() > 0) {
            return performRead(() -> appDatabase.buildingDao().getBuildings(stringFilter, tourFilterUrls));
        } else {
            List<String> tourUrls = handleEmptyTours(tours);
            return performRead(() -> appDatabase.buildingDao().getBuildings(stringFilter, tourUrls, minDate, maxDate));
        }
    }

    @Override
    public LiveData<List<BuildingModel>> getFilteredBuildingsLiveData(List<String> stringFilter, List<String> tourFilterUrls,
                                                                      List<String> tours, String minDate, String maxDate) {
        // Same branching again; only the LiveData-returning DAO overloads differ.
        if (tourFilterUrls != null && tourFilterUrls.size() > 0) {
            return performRead(() ->
                    appDatabase.buildingDao().getBuildingsLiveData(stringFilter, tourFilterUrls));
        } else {
            List<String> tourUrls = handleEmptyTours(tours);
            return performRead(() ->
                    appDatabase.buildingDao().getBuildingsLiveData(stringFilter, tourUrls, minDate, maxDate));
        }
    }

    @Override
    public void getFilteredBuildings(List<String> stringFilter, List<String> tourFilterUrls, List<String> tours,
                                     String minDate, String maxDate, DatabaseListener<List<BuildingModel>> listener) {
        // Runs the list variant of the filtered query on a pool thread with the same branching.
        startAsyncTask(listener, () -> this.getFilteredBuildings(stringFilter, tourFilterUrls, tours, minDate, maxDate));
    }

    @Override
    public LiveData<List<BuildingModel>> getFilteredBuildingsWithOpenReadingRequestsLiveData(List<String> stringFilter, List<String> tourFilterUrls,
                                                                                             String minDate, String maxDate) {
        // Here a non-empty stringFilter is passed as the second list to the query alongside the
        // open-status list, and tourFilterUrls and the dates are ignored. Otherwise tourFilterUrls
        // goes through handleEmptyTours and the date-bounded query runs.
        if (stringFilter != null && stringFilter.size() > 0) {
            return performRead(() ->
                    appDatabase.buildingDao().getBuildingsLiveData(ReadingRequestStatus.getStatusOpenList(), stringFilter));
        } else {
            List<String> tourUrls = handleEmptyTours(tourFilterUrls);
            return performRead(() ->
                    appDatabase.buildingDao().getBuildingsLiveData(ReadingRequestStatus.getStatusOpenList(), tourUrls, minDate, maxDate));
        }
    }

    @Override
    public List<BuildingModel> getBuildingsToUpdate() {
        return performRead(() -> appDatabase.buildingDao().getBuildingsToUpdate());
    }

    @Override
    public List<BuildingModel> getBuildingsToUpload() {
        return performRead(() -> appDatabase.buildingDao().getBuildingsToUpload());
    }

    @Override
    public LiveData<Integer> getBuildingsToUpdateCountLiveData() {
        return performRead(() -> appDatabase.buildingDao().getBuildingsToUpdateCountLiveData());
    }

    /**
     * The DAO's Boolean is unboxed, so a failed query throws instead of returning false.
     */
    @Override
    public boolean hasCity(String city) {
        return performRead(() -> appDatabase.buildingDao().hasCity(city));
    }

    @Override
    public boolean hasStreetInCity(String city, String street) {
        return performRead(() -> appDatabase.buildingDao().hasStreetInCity(city, street));
    }

    @Override
    public int updateBuilding(BuildingModel building) {
        return performWrite(() -> appDatabase.buildingDao().update(building));
    }

    @Override
    public void updateBuilding(BuildingModel building, DatabaseListener<Integer> listener) {
        // Delivers updateBuilding's changed-row count to the listener.
        startAsyncTask(listener, () -> updateBuilding(building));
    }

    @Override
    public boolean updateBuildings(List<BuildingModel> buildings) {
        // True only when the DAO's update count equals the number of buildings passed.
        return performWrite(() -> appDatabase.buildingDao().update(buildings.toArray(new BuildingModel[0]))) == buildings.size();
    }

    @Override
    public boolean updateBuildingIfUneditedHash(BuildingModel updatedBuilding) {
        // Same hash check as updateTourIfUneditedHash, applied to buildings.
        return performWrite(() -> {
            long databaseBuildingId = appDatabase.buildingDao().unchangedHash(updatedBuilding.getUrl());
            if (databaseBuildingId > 0) {
                updatedBuilding.setId(databaseBuildingId);
                return appDatabase.buildingDao().update(updatedBuilding) == 1;
            } else {
                return false;
            }
        });
    }

    @Override
    public boolean updateBuildingIfUneditedDate(BuildingModel buildingToUpdate, BuildingModel unedited) {
        // Same date check as updateTourIfUneditedDate: the building is updated only while the
        // stored row still carries unedited's last local change.
        return performWrite(() -> appDatabase.buildingDao().unchangedDate(unedited.getId(), unedited.getLastLocalChange()) &&
                appDatabase.buildingDao().update(buildingToUpdate) == 1);
    }

    @Override
    public boolean deleteBuildingByUrl(String url) {
        return performWrite(() -> appDatabase.buildingDao().deleteByUrl(url) == 1);
    }

    @Override
    public boolean deleteBuildings(List<BuildingModel> buildings) {
        // As with deleteTours, observers hear of the delete whatever the count, after the lock is
        // released.
        int deleted = performWrite(() -> appDatabase.buildingDao().delete(buildings.toArray(new BuildingModel[0])));
        setChanged();
        notifyObservers(new Changed<>(CRUD.DELETE, BuildingModel.class, buildings));
        return deleted == buildings.size();
    }

    @Override
    public boolean deleteAllBuildings() {
        return performWrite(() -> appDatabase.databaseDao().deleteAllBuildings()) > 0;
    }

    /**
     * Returns the new row id when insert reports exactly one id, otherwise 0; the public overload
     * passes this value to a listener.
     */
    private long insertBuilding(BuildingModel newBuilding) {
        return performWrite(() -> {
            final long[] ids = appDatabase.buildingDao().insert(newBuilding);
            return ids.length == 1 ? ids[0] : 0;
        });
    }

    @Override
    public void insertBuilding(BuildingModel newBuilding, DatabaseListener<Long> listener) {
        startAsyncTask(listener, () -> this.insertBuilding(newBuilding));
    }

    @Override
    public boolean insertBuildings(List<BuildingModel> buildings) {
        // True when insert returned one id per building.
        return performWrite(() -> appDatabase.buildingDao().insert(buildings.toArray(new BuildingModel[0])).length) == buildings.size();
    }

    @Override
    public MeterModel getMeter(long id) {
        return performRead(() -> appDatabase.meterDao().getMeter(id));
    }

    @Override
    public List<MeterWithLocation> getMetersWithLocation(String locationId) {
        return performRead(() -> appDatabase.meterDao().getMetersWithLocation(locationId));
    }

    @Override
    public void getMetersWithLocation(String locationId, DatabaseListener<List<MeterWithLocation>> listener) {
        startAsyncTask(listener, () -> this.getMetersWithLocation(locationId));
    }

    @Override
    public MeterModel getMeterWithUrl(String meterUrl) {
        return performRead(() -> appDatabase.meterDao().getMeterWithUrl(meterUrl));
    }

    @Override
    public LiveData<MeterModel> getMeterLiveData(long id) {
        return performRead(() -> appDatabase.meterDao().getMeterLiveData(id));
    }

    @Override
    public LiveData<MeterModel> getMeterLiveData(String meterUrl) {
        return performRead(() -> appDatabase.meterDao().getMeterLiveData(meterUrl));
    }

    @Override
    public void getMeterWithUrl(String meterUrl, DatabaseListener<MeterModel> listener) {
        startAsyncTask(listener, () -> this.getMeterWithUrl(meterUrl));
    }

    /**
     * Loads the request with its meter and reading for a meter URL. When a reading is attached,
     * its image metas are filled by a nested read that re-enters the read lock this call already
     * holds.
     */
    public RequestWithMeterAndReading getReadingRequestWithMeterAndReadingForMeterUrl(String meterUrl) {
        return performRead(() -> {
            RequestWithMeterAndReading requestWithMeterAndReading = appDatabase.readingRequestDao()
                    .getReadingRequestWithMeterAndReadingForMeterUrl(meterUrl);
            if (requestWithMeterAndReading.reading != null) {
                addImageMetaObjectsToReadings(Collections.singletonList(requestWithMeterAndReading.reading));
            }
            return requestWithMeterAndReading;
        });
    }

    @Override
    public void getReadingRequestWithMeterAndReadingForMeterUrl(String meterUrl, DatabaseListener<RequestWithMeterAndReading> listener) {
        startAsyncTask(listener, () -> getReadingRequestWithMeterAndReadingForMeterUrl(meterUrl));
    }

    @Override
    public List<MeterWithLocation> getMetersFromBarcode(String barcode) {
        return performRead(() -> appDatabase.meterDao().getMetersFromBarcode(barcode));
    }

    @Override
    public void getMetersFromBarcode(String barcode, DatabaseListener<List<MeterWithLocation>> listener) {
        startAsyncTask(listener, () -> this.getMetersFromBarcode(barcode));
    }

    @Override
    public int getMetersCount() {
        return performRead(() -> appDatabase.meterDao().getMetersCount());
    }

    @Override
    public List<MeterModel> getMeters() {
        return performRead(() -> appDatabase.meterDao().getMeters());
    }

    @Override
    public void getMeters(DatabaseListener<List<MeterModel>> listener) {
        startAsyncTask(listener, this::getMeters);
    }

    @Override
    public List<MeterWithLocation> getMetersThatEndsWith(String endsWithString) {
        return performRead(() -> appDatabase.meterDao().getMetersThatEndsWith(endsWithString));
    }

    @Override
    public void getMetersThatEndsWith(String endsWithString, DatabaseListener<List<MeterWithLocation>> listener) {
        startAsyncTask(listener, () -> this.getMetersThatEndsWith(endsWithString));
    }

    @Override
    public List<MeterModel> getMetersToUpload() {
        return performRead(() -> appDatabase.meterDao().getMetersToUpload());
    }

    /**
     * Each space-separated term is searched against meter fields and against building fields. The
     * first term seeds the set and every later term narrows it with retainAll, so only meters
     * matching all terms remain. For "main 12", meters hitting "main" are intersected with meters
     * hitting "12". Null or empty input returns an empty list.
     */
    public List<MeterWithLocation> searchMetersLike(String suchstring) {
        return performRead(() -> {
            // The HashSet merges hits from the two queries as far as MeterWithLocation's equals
            // and hashCode treat them as equal. Result order is that of the set, not of either
            // query.
            Set<MeterWithLocation> meters = new HashSet<>();
            if (suchstring != null && !suchstring.isEmpty()) {
                // Trims the input and replaces each pair of spaces with one before splitting, so
                // "a  b" becomes ["a", "b"].
                String[] parts = suchstring.trim().replace("  ", " ").split(" ");
                meters.addAll(appDatabase.meterDao().searchMetersLike(parts[0]));
                meters.addAll(appDatabase.meterDao().searchBuildingMetersLike(parts[0]));

                for (int inc = 1; inc < parts.length; inc++) {
                    Set<MeterWithLocation> newMeters = new HashSet<>();
                    newMeters.addAll(appDatabase.meterDao().searchMetersLike(parts[inc]));
                    newMeters.addAll(appDatabase.meterDao().searchBuildingMetersLike(parts[inc]));
                    meters.retainAll(newMeters);
                }
            }
            return new ArrayList<>(meters);
        });
    }

    @Override
    public void searchMetersLike(String suchstring, DatabaseListener<List<MeterWithLocation>> listener) {
        startAsyncTask(listener, () -> searchMetersLike(suchstring));
    }

    @Override
    public List<MeterModel> getMetersToUpdate() {
        return performRead(() -> appDatabase.meterDao().getMetersToUpdate());
    }

    @Override
    public LiveData<Integer> getMetersToUpdateCountLiveData() {
        return performRead(() -> appDatabase.meterDao().getMetersToUpdateCountLiveData());
    }

    public List<MeterModel> getMetersWithoutReadings() {
        return performRead(() -> appDatabase.meterDao().getMetersWithoutReadings());
    }

    public List<MeterModel> searchMeters(String suchstring) {
        return performRead(() -> appDatabase.meterDao().searchMeters(suchstring));
    }

    @Override
    public List<MeterModel> getMetersForBuilding(String buildingUrl) {
        return performRead(() -> appDatabase.meterDao().getMetersForBuilding(buildingUrl));
    }

    @Override
    public void getMetersForBuilding(String buildingUrl, DatabaseListener<List<MeterModel>> listener) {
        startAsyncTask(listener, () -> appDatabase.meterDao().getMetersForBuilding(buildingUrl));
    }

    @Override
    public void getMetersWithoutReadings(DatabaseListener<List<MeterModel>> listener) {
        startAsyncTask(listener, () -> appDatabase.meterDao().getMetersWithoutReadings());
    }

    @Override
    public void getMetersWithZip(String zip, DatabaseListener<List<MeterModel>> listener) {
        startAsyncTask(listener, () -> appDatabase.meterDao().getMetersWithZip(zip));
    }

    @Override
    public void getMetersWithReadingsFrom(DatabaseListener<List<MeterModel>> listener, boolean fromSince, ReadingRequestModel.Since since) {
        // fromSince selects the "since" query and false selects the "before" query; both receive
        // since.toString() as the boundary value.
        startAsyncTask(listener, () -> {
            if (fromSince) {
                return performRead(() -> appDatabase.meterDao().getMetersWithReadingsSince(since.toString()));
            } else {
                return performRead(() -> appDatabase.meterDao().getMetersWithReadingsBefore(since.toString()));
            }
        });
    }

    public List<MeterModel> getMetersWithReadingsFrom(boolean fromSince, ReadingRequestModel.Since since) {
        if (fromSince) {
            return performRead(() -> appDatabase.meterDao().getMetersWithReadingsSince(since.toString()));
        } else {
            return performRead(() -> appDatabase.meterDao().getMetersWithReadingsBefore(since.toString()));
        }
    }

    @Override
    public void searchMeters(String suchstring, DatabaseListener<List<MeterModel>> listener) {
        // Runs the same search as searchMeters(String) on a pool thread.
        startAsyncTask(listener, () -> performRead(() -> appDatabase.meterDao().searchMeters(suchstring)));
    }

    @Override
    public LiveData<List<MeterWithRequest>> getMetersWithRequestForBuildingLiveData(String buildingUrl, String[] statusOpenList) {
        // A null status list selects the overload without a status argument; otherwise the list is
        // passed to the status-aware query.
        if (statusOpenList == null) {
            return performRead(() -> appDatabase.meterDao().getMetersWithRequestForBuildingLiveData(buildingUrl));
        } else {
            return performRead(() ->
                    appDatabase.meterDao().getMetersWithRequestForBuildingLiveData(buildingUrl, statusOpenList));
        }
    }

    @Override
    public LiveData<List<ReadingWithMeter>> getNewestReadingWithMeter() {
        return performRead(() -> {
            // Build.VERSION_CODES.R is API level 30; devices at or above it use one query, older
            // devices another.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return appDatabase.readingDao().getNewestReadingsWithMeterApiAbove30();
            } else {
                return appDatabase.readingDao().getNewestReadingWithMeterApiBelow30();
            }
        });
    }

    @Override
    public int updateMeter(MeterModel meter) {
        // The meter row is written first, then the meter's reading requests are saved again.
        // updateReadingRequests recomputes each request's building URL from the stored meter, so a
        // changed building reaches the requests. The returned count covers the meter update only.
        return performWrite(() -> {
            int updated = appDatabase.meterDao().update(meter);
            updateReadingRequests(this.getReadingRequestsForMeter(meter));
            return updated;
        });
    }

    @Override
    public void updateMeter(MeterModel meter, DatabaseListener<Integer> listener) {
        startAsyncTask(listener, () -> updateMeter(meter));
    }

    @Override
    public int updateMeter(MeterModel meter, String oldMeterUrl) {
        // Looks up the row id by the meter's previous URL and sets it on the model, so the update
        // lands on that row even when the meter now carries a new URL.
        meter.setId(performRead(() -> appDatabase.meterDao().getIdForMeter(oldMeterUrl)));
        return updateMeter(meter);
    }

    @Override
    public boolean updateMeters(List<MeterModel> meters) {
        // All meters are written in one call, then each meter's requests are refreshed in turn.
        // The result is true only when the meter update count equals the list size.
        return performWrite(() -> {
            int updated = appDatabase.meterDao().update(meters.toArray(new MeterModel[0]));
            for (MeterModel meter : meters) {
                updateReadingRequests(this.getReadingRequestsForMeter(meter));
            }
            return updated;
        }) == meters.size();
    }

    @Override
    public boolean updateMeterIfUneditedHash(MeterModel updatedMeter) {
        // Goes through updateMeter rather than the DAO, so the meter's reading requests are
        // refreshed too; the nested performWrite re-enters the write lock held here.
        return performWrite(() -> {
            long meterDatabaseId = appDatabase.meterDao().unchangedHash(updatedMeter.getUrl());
            if (meterDatabaseId > 0) {
                updatedMeter.setId(meterDatabaseId);
                return updateMeter(updatedMeter) == 1;
            } else {
                return false;
            }
        });
    }

    @Override
    public boolean updateMeterIfUneditedDate(MeterModel meterToUpdate, MeterModel unedited) {
        // The date check short-circuits, and on success updateMeter also refreshes the meter's
        // reading requests.
        return performWrite(() -> appDatabase.meterDao().unchangedDate(unedited.getId(), unedited.getLastLocalChange()) &&
                updateMeter(meterToUpdate) == 1);
    }

    @Override
    public boolean updateMeterNote(String meterUrl, String newNote) {
        // Updates only the note of the meter with this URL; true when exactly one row changed.
        return performWrite(() -> appDatabase.meterDao().update(meterUrl, newNote) == 1);
    }

    @Override
    public void updateMeterNote(String meterUrl, String newNote, DatabaseListener<Boolean> listener) {
        startAsyncTask(listener, () -> updateMeterNote(meterUrl, newNote));
    }

    @Override
    public boolean deleteMeterByUrl(String url) {
        return performWrite(() -> appDatabase.meterDao().deleteByUrl(url) == 1);
    }

    @Override
    public boolean deleteMeters(List<MeterModel> meters) {
        // True only when the DAO removed as many rows as meters were passed.
        return performWrite(() ->
                appDatabase.meterDao().delete(meters.toArray(new MeterModel[0])) == meters.size());
    }

    @Override
    public boolean deleteAllMeters() {
        return performWrite(() -> appDatabase.databaseDao().deleteAllMeters()) > 0;
    }

    @Override
    public boolean scheduleDeleteMeter(MeterModel meter) {
        LogUtils.logDebug(TAG, "scheduleDeleteMeter: " + meter);
        return performWrite(() -> {
            // Queues the meter's URL in the delete-URL table unless the URL is null, empty or
            // starts with TEMP_. Then it deletes the meter row and the readings the DAO returns
            // for that URL. Readings are removed through the DAO directly rather than
            // deleteReading, so their image metas, annotations and rectangles are not touched
            // here. Only the meter delete decides the return value.
            if (meter.getUrl() != null && !meter.getUrl().isEmpty() && !meter.getUrl().startsWith("TEMP_")) {
                insertDeleteUrl(meter.getUrl());
            }
            boolean deleted = appDatabase.meterDao().delete(meter) == 1;

            // delete the readings of the meter
            List<ReadingModel> readings = appDatabase.readingDao().getReadings(meter.getUrl());
            appDatabase.readingDao().delete(readings.toArray(new ReadingModel[0]));
            return deleted;
        });
    }

    public int deleteAllMetersWithoutLocalChanges() {
        return appDatabase.meterDao().deleteAllReadingsWithoutLocalChanges();
    }

    public long insertMeter(MeterModel newMeter) {
        // Returns the first id that insert reports; the async overload hands it to the listener.
        return performWrite(() -> appDatabase.meterDao().insert(newMeter)[0]);
    }

    @Override
    public void insertMeter(MeterModel newMeter, DatabaseListener<Long> listener) {
        startAsyncTask(listener, () -> insertMeter(newMeter));
    }

    /**
     * Shared by both insertMeters overloads, so the synchronous one can compare counts and the
     * async one can box the ids.
     */
    private long[] performInsertMeters(List<MeterModel> newMeters) {
        return performWrite(() -> {
            return appDatabase.meterDao().insert(newMeters.toArray(new MeterModel[0]));
        });
    }

    @Override
    public boolean insertMeters(List<MeterModel> newMeters) {
        long[] ids = performInsertMeters(newMeters);
        return ids.length == newMeters.size();
    }

    @Override
    public void insertMeters(List<MeterModel> newMeters, DatabaseListener<Long[]> listener) {
        // ArrayUtils.fromPrimitive turns the long[] into the Long[] that the listener type
        // expects.
        startAsyncTask(listener, () -> ArrayUtils.fromPrimitive(performInsertMeters(newMeters)));
    }

    @Override
    public int getReadingRequestsCount() {
        return performRead(() -> appDatabase.readingRequestDao().getReadingRequestsCount());
    }

    @Override
    public List<ReadingRequestModel> getReadingRequests() {
        return performRead(() -> appDatabase.readingRequestDao().getReadingRequests());
    }

    @Override
    public List<ReadingRequestModel> getReadingRequestsForMeter(MeterModel model) {
        // Matches requests by the meter's URL, not its row id.
        return performRead(() -> appDatabase.readingRequestDao().getReadingRequestsForMeter(model.getUrl()));
    }

    @Override
    public void getReadingRequestsForMeter(MeterModel model, DatabaseListener<List<ReadingRequestModel>> listener) {
        startAsyncTask(listener, () -> getReadingRequestsForMeter(model));
    }

    @Override
    public ReadingRequestModel getReadingRequestForMeterInValidPeriod(MeterModel meterModel) {
        // Returns only the first open request inside its valid period, without the fallbacks of
        // getReadingRequestForMeter.
        return performRead(() -> appDatabase.readingRequestDao().getFirstReadingRequestInValidPeriodForMeter(meterModel.getUrl(), ReadingRequestStatus.statusOpenList));
    }

    @Override
    public ReadingRequestModel getReadingRequestForMeter(MeterModel meterModel) {
        // Picks a request in falling order of preference: an open one in its valid period, then an
        // open one that has started, then the first request in the meter's list whose isOpen() is
        // true, and finally the first request in that list. A meter with no requests yields null.
        // If the meter has only a closed request, the two queries and the isOpen scan find
        // nothing, so that closed request is returned.
        return performRead(() -> {
            // get first open reading request that is in its valid period
            ReadingRequestModel readingRequestModel = appDatabase.readingRequestDao()
                    .getFirstReadingRequestInValidPeriodForMeter(meterModel.getUrl(), ReadingRequestStatus.statusOpenList);
            if (readingRequestModel == null) {
                // get first open reading request that is open and started
                readingRequestModel = appDatabase.readingRequestDao()
                        .getFirstReadingRequestThatStartedForMeter(meterModel.getUrl(), ReadingRequestStatus.statusOpenList);
            }
            if (readingRequestModel == null) {
                // get any open reading request for meter
                List<ReadingRequestModel> readingRequests = appDatabase.readingRequestDao().getReadingRequestsForMeter(meterModel.getUrl());
                if (readingRequests.size() > 0) {
                    readingRequestModel = getFirstOpenReadingRequestModel(readingRequests);
                    if (readingRequestModel == null) {
                        // fall back to the first reading request of the meter
                        readingRequestModel = readingRequests.get(0);
                    }
                }
            }
            return readingRequestModel;
        });
    }

    /**
     * Scans in list order and returns the first entry whose isOpen() is true; an empty list or one
     * with no open entry gives null.
     */
    protected static ReadingRequestModel getFirstOpenReadingRequestModel(List<ReadingRequestModel> readingRequests) {
        for (ReadingRequestModel readingRequestModel : readingRequests) {
            if (readingRequestModel.isOpen()) {
                return readingRequestModel;
            }
        }
        return null;
    }

    @Override
    public void getReadingRequestForMeter(MeterModel meterModel, DatabaseListener<ReadingRequestModel> listener) {
        startAsyncTask(listener, () -> getReadingRequestForMeter(meterModel));
    }

    @Override
    public ReadingRequestModel getReadingRequest(long id) {
        return performRead(() -> appDatabase.readingRequestDao().getReadingRequest(id));
    }

    @Override
    public ReadingRequestModel getReadingRequestForURL(String name) {
        return performRead(() -> appDatabase.readingRequestDao().getReadingRequestForURL(name));
    }

    @Override
    public List<ReadingRequestModel> getReadingRequestsForURLs(List<String> urls) {
        // Runs one lookup per URL and adds whatever each returns, null included, so the output
        // lines up index for index with urls.
        return performRead(() -> {
            final List<ReadingRequestModel> reqs = new ArrayList<>();
            for (String url : urls) {
                ReadingRequestModel req = appDatabase.readingRequestDao().getReadingRequestForURL(url);
                reqs.add(req);
            }
            return reqs;
        });
    }

    @Override
    public LiveData<ReadingRequestModel> getReadingRequestForURLLiveData(String readingRequestUrl) {
        return performRead(() -> appDatabase.readingRequestDao().getReadingRequestForURLLiveData(readingRequestUrl));
    }

    @Override
    public List<ReadingRequestModel> getReadingRequestsToUpdate() {
        return performRead(() -> appDatabase.readingRequestDao().getReadingRequestsToUpdate());
    }

    @Override
    public LiveData<Integer> getReadingRequestsToUpdateCountLiveData() {
        return performRead(() -> appDatabase.readingRequestDao().getReadingRequestsToUpdateCountLiveData());
    }

    @Override
    public List<ReadingRequestModel> getReadingRequestsForBuilding(String buildingUrl) {
        return performRead(() -> appDatabase.readingRequestDao().getReadingRequestsForBuilding(buildingUrl));
    }

    @Override
    public void getReadingRequestsForBuilding(String buildingUrl, DatabaseListener<List<ReadingRequestModel>> listener) {
        startAsyncTask(listener, () -> this.getReadingRequestsForBuilding(buildingUrl));
    }

    @Override
    public LiveData<List<ReadingRequestModel>> getReadingRequestsForBuildingLiveData(String buildingUrl) {
        return performRead(() -> appDatabase.readingRequestDao().getReadingRequestsForBuildingLiveData(buildingUrl));
    }

    @Override
    public LiveData<TourCount> getReadingRequestCountForTourLiveData(String tourUrl) {
        return performRead(() -> appDatabase.readingRequestDao().getReadingRequestsForTourLiveData(tourUrl));
    }

    @Override
    public LiveData<List<ReadingRequestModel>> getSlimReadingRequestsLiveData() {
        return performRead(() -> appDatabase.readingRequestDao().getSlimReadingRequestsLiveData());
    }

    @Override
    public void getReadingRequestForURL(String urlString, DatabaseListener<ReadingRequestModel> listener) {
        // Runs the single-URL lookup on a pool thread.
        startAsyncTask(listener, () -> performRead(() -> appDatabase.readingRequestDao().getReadingRequestForURL(urlString)));
    }

    @Override
    public void getReadingRequestsForURLs(List<String> urls, DatabaseListener<List<ReadingRequestModel>> listener) {
        startAsyncTask(listener, () -> this.getReadingRequestsForURLs(urls));
    }

    @Override
    public int updateReadingUrlForReadingId(String url, long readingId) {
        // Passes url and readingId to the DAO and returns its count of changed rows.
        return performWrite(() -> appDatabase.readingRequestDao().updateReadingUrlForReadingId(url, readingId));
    }

    @Override
    public boolean updateReadingRequests(List<ReadingRequestModel> readingRequests) {
        // Each request's building URL is derived from its meter before saving. The result is true
        // only when the update count equals the list size. This bulk path notifies no observers.
        return performWrite(() -> {
            // add building urls to reading requests
            addBuildingUrlToRequests(readingRequests);
            return appDatabase.readingRequestDao().update(readingRequests.toArray(new ReadingRequestModel[0]));
        }) == readingRequests.size();
    }

    @Override
    public int updateReadingRequest(ReadingRequestModel request) {
        // Observers receive an UPDATE for this request whether or not a row changed. When this is
        // called inside another write, such as insertReadingAndUpdateReadingRequest, the
        // notification fires while that outer write lock is still held.
        int updated = performWrite(() -> {
            // add building url to reading request
            addBuildingUrlToRequests(Collections.singletonList(request));
            return appDatabase.readingRequestDao().update(request);
        });
        setChanged();
        notifyObservers(new Changed<>(CRUD.UPDATE, ReadingRequestModel.class, Collections.singletonList(request)));
        return updated;
    }

    @Override
    public boolean updateReadingRequestStatus(String readingRequestUrl, String status, String[] currentStatuses, String note) {
        // True only when the DAO reports exactly one changed row for this URL, new status, allowed
        // current statuses and note.
        return performWrite(() -> appDatabase.readingRequestDao().update(readingRequestUrl, status, currentStatuses, note)) == 1;
    }

    @Override
    public void updateReadingRequestStatus(String readingRequestUrl, String status, String[] currentStatuses, String note, DatabaseListener<Boolean> listener) {
        startAsyncTask(listener, () -> this.updateReadingRequestStatus(readingRequestUrl, status, currentStatuses, note));
    }

    @Override
    public boolean updateReadingRequestIfUneditedHash(ReadingRequestModel updatedRequest) {
        // Uses the hash check of updateTourIfUneditedHash and fills the building URL before
        // writing. Observers get an UPDATE even when the check fails and nothing was written.
        boolean updated = performWrite(() -> {
            long requestDatabaseId = appDatabase.readingRequestDao().unchangedHash(updatedRequest.getUrl());
            if (requestDatabaseId > 0) {
                updatedRequest.setId(requestDatabaseId);
                // add building url to reading request
                addBuildingUrlToRequests(Collections.singletonList(updatedRequest));
                return appDatabase.readingRequestDao().update(updatedRequest) == 1;
            } else {
                return false;
            }
        });
        setChanged();
        notifyObservers(new Changed<>(CRUD.UPDATE, ReadingRequestModel.class, Collections.singletonList(updatedRequest)));
        return updated;
    }

    @Override
    public boolean updateReadingRequestIfUneditedDate(ReadingRequestModel requestToUpdate, ReadingRequestModel unedited) {
        // Uses the date check of updateTourIfUneditedDate and fills the building URL first. As
        // with the hash variant, observers are notified whatever the outcome.
        boolean updated = performWrite(() -> {
            if (appDatabase.readingRequestDao().unchangedDate(unedited.getId(), unedited.getLastLocalChange())) {
                // add building url to reading request
                addBuildingUrlToRequests(Collections.singletonList(requestToUpdate));
                return appDatabase.readingRequestDao().update(requestToUpdate) == 1;
            } else {
                return false;
            }
        });
        setChanged();
        notifyObservers(new Changed<>(CRUD.UPDATE, ReadingRequestModel.class, Collections.singletonList(requestToUpdate)));
        return updated;
    }

    @Override
    public void updateReadingRequests(List<ReadingRequestModel> readingRequests, DatabaseListener<Boolean> listener) {
        // Unlike the synchronous bulk version, this saves requests one by one through
        // updateReadingRequest, so each one gets its own UPDATE notification while the outer write
        // lock is held. The listener gets true only when the summed counts equal the list size;
        // for 3 requests with one missing row, the sum is 2 and the listener gets false.
        startAsyncTask(listener, () -> performWrite(() -> {
            int updated = 0;
            for (ReadingRequestModel rr : readingRequests) {
                updated += updateReadingRequest(rr);
            }
            return updated == readingRequests.size();
        }));
    }

    @Override
    public boolean deleteReadingRequestByUrl(String url) {
        // Looks the request up by URL so that deleteReadingRequest can notify observers with the
        // full model; an unknown URL gives false.
        return performWrite(() -> {
            ReadingRequestModel request = getReadingRequestForURL(url);
            return request != null && deleteReadingRequest(request);
        });
    }

    @Override
    public boolean deleteReadingRequest(ReadingRequestModel request) {
        // Observers hear of the delete only when exactly one row went away, and only after the
        // lock is released.
        boolean deleted = performWrite(() -> appDatabase.readingRequestDao().delete(request) == 1);
        if (deleted) {
            setChanged();
            notifyObservers(new Changed<>(CRUD.DELETE, ReadingRequestModel.class, Collections.singletonList(request)));
        }
        return deleted;
    }

    @Override
    public boolean deleteReadingRequests(List<ReadingRequestModel> requests) {
        // Deletes one request at a time and keeps going after a miss. The result is true only if
        // each request removed exactly one row. No observers are notified here.
        return performWrite(() -> {
            boolean all = true;
            for (ReadingRequestModel request : requests) {
                if (appDatabase.readingRequestDao().delete(request) != 1) {
                    all = false;
                }
            }
            return all;
        });
    }

    @Override
    public boolean deleteAllReadingRequests() {
        // deleteAllReadingRequests returns a row count, so an empty table gives false.
        return performWrite(() -> appDatabase.databaseDao().deleteAllReadingRequests()) > 0;
    }

    public long insertReadingRequest(ReadingRequestModel request) {
        // Fills the building URL, inserts, and returns the first id; observers get an INSERT after
        // the lock is released.
        long insert = performWrite(() -> {
            // add building url to reading request
            addBuildingUrlToRequests(Collections.singletonList(request));
            return appDatabase.readingRequestDao().insert(request)[0];
        });
        setChanged();
        notifyObservers(new Changed<>(CRUD.INSERT, ReadingRequestModel.class, Collections.singletonList(request)));
        return insert;
    }

    @Override
    public boolean insertReadingRequests(List<ReadingRequestModel> requests) {
        // Observers get an INSERT for the whole list even when the id count falls short of the
        // list size.
        boolean success = performWrite(() -> {
            // add building urls to reading requests
            addBuildingUrlToRequests(requests);
            return appDatabase.readingRequestDao().insert(requests.toArray(new ReadingRequestModel[0])).length == requests.size();
        });
        setChanged();
        notifyObservers(new Changed<>(CRUD.INSERT, ReadingRequestModel.class, requests));
        return success;
    }

    /**
     * Overwrites each request's building URL with the building of the meter its meter URL points
     * to. A missing or empty meter URL, an unknown meter, or a meter with a null or empty building
     * all set the field to null, replacing any earlier value. Callers run this before writing so
     * the stored row carries the derived value.
     */
    private void addBuildingUrlToRequests(List<ReadingRequestModel> requests) {
        performRead(() -> {
            for (ReadingRequestModel rr : requests) {
                String meterUrl = rr.getMeter();
                String buildingUrl = null;
                if (meterUrl != null && !meterUrl.isEmpty()) {
                    MeterModel meter = appDatabase.meterDao().getMeterWithUrl(meterUrl);
                    if (meter != null && meter.getBuilding() != null && !meter.getBuilding().isEmpty()) {
                        buildingUrl = meter.getBuilding();
                    }
                }
                rr.setBuildingUrl(buildingUrl);
            }
            return null;
        });
    }

    @Override
    public int getReadingsCount() {
        return performRead(() -> appDatabase.readingDao().getReadingsCount());
    }

    @Override
    public List<ReadingModel> getReadings() {
        // The readings are fetched under one read lock, and their image metas with annotations
        // under a second one.
        List<ReadingModel> readings = performRead(() -> appDatabase.readingDao().getReadings());
        addImageMetaObjectsToReadings(readings);
        return readings;
    }

    @Override
    public LiveData<List<ReadingModel>> getReadingsGroupedByMeterLiveData() {
        LiveData<List<ReadingModel>> lv = performRead(() -> appDatabase.readingDao().getReadingsGroupedByMeterLiveData());
        // Before observers see each emitted list, AsyncTransformationLiveData loads its image
        // metas on a background thread, because those loads query the database.
        return new AsyncTransformationLiveData<>(lv, input -> {
            addImageMetaObjectsToReadings(input);
            return input;
        });
    }

    @Override
    public List<ReadingModel> getReadingsForMeter(MeterModel meter) {
        List<ReadingModel> readings = performRead(() -> appDatabase.readingDao().getReadings(meter.getUrl()));
        addImageMetaObjectsToReadings(readings);
        return readings;
    }

    @Override
    public void getReadingsForMeter(MeterModel meter, DatabaseListener<List<ReadingModel>> listener) {
        startAsyncTask(listener, () -> this.getReadingsForMeter(meter));
    }

    @Override
    public LiveData<List<ReadingModel>> getReadingsForMeterLiveData(String name) {
        // Same wrapping as getReadingsGroupedByMeterLiveData, for the readings of one meter name.
        LiveData<List<ReadingModel>> lv = performRead(() -> appDatabase.readingDao().getReadingsLiveData(name));
        return new AsyncTransformationLiveData<>(lv, input -> {
            addImageMetaObjectsToReadings(input);
            return input;
        });
    }

    @Override
    public LiveData<List<ReadingModel>> getReadingsWithoutImageMetasForMeterLiveData(String name) {
        // No image-meta lookup is done for these readings, so only their stored id sets are
        // available.
        return performRead(() -> appDatabase.readingDao().getReadingsLiveData(name));
    }

    @Override
    public List<ReadingModel> getReadingsToUpdate() {
        List<ReadingModel> readings = performRead(() -> appDatabase.readingDao().getReadingsToUpdate());
        addImageMetaObjectsToReadings(readings);
        return readings;
    }

    @Override
    public LiveData<Integer> getReadingsToUploadOrUpdateCountLiveData() {
        return performRead(() -> appDatabase.readingDao().getReadingsToUploadOrUpdateCountLiveData());
    }

    @Override
    public void existReadingsToUpdate(DatabaseListener<Boolean> listener) {
        // The listener gets true as soon as getReadingsToUpdate returns at least one reading.
        startAsyncTask(listener, () -> performRead(() -> appDatabase.readingDao().getReadingsToUpdate().size() > 0));
    }

    @Override
    public ReadingModel getReading(String name) {
        ReadingModel reading = performRead(() -> appDatabase.readingDao().getReading(name));
        // Image metas are attached only when a reading was found.
        if (reading != null) {
            addImageMetaObjectsToReadings(Collections.singletonList(reading));
        }
        return reading;
    }

    @Override
    public ReadingModel getReading(long id) {
        ReadingModel reading = performRead(() -> appDatabase.readingDao().getReading(id));
        if (reading != null) {
            addImageMetaObjectsToReadings(Collections.singletonList(reading));
        }
        return reading;
    }

    @Override
    public void getReading(long id, DatabaseListener<ReadingModel> listener) {
        startAsyncTask(listener, () -> this.getReading(id));
    }

    @Override
    public int updateReading(ReadingModel reading) {
        // updateImageMetas runs first, so the ids of newly inserted metas are added to the reading
        // before its row is written.
        return performWrite(() -> {
            updateImageMetas(reading);
            return appDatabase.readingDao().update(reading);
        });
    }

    @Override
    public void updateReading(ReadingModel reading, DatabaseListener<Integer> listener) {
        startAsyncTask(listener, () -> this.updateReading(reading));
    }

    @Override
    public boolean updateReadings(List<ReadingModel> readings) {
        // The image metas of every reading are stored first, then all readings are written in one
        // call; true only if that call's count equals the list size.
        return performWrite(() -> {
            for (ReadingModel reading : readings) {
                updateImageMetas(reading);
            }
            return appDatabase.readingDao().update(readings.toArray(new ReadingModel[0]));
        }) == readings.size();
    }

    /**
     * Stores each attached meta through insertImageMeta and adds the returned id to the reading's
     * id set. When a meta for the same image URL is already stored, insertImageMeta returns the
     * existing id. A reading with no meta list is left alone.
     */
    private void updateImageMetas(ReadingModel reading) {
        if (reading.getImageMetas() != null) {
            for (ImageMetaModel meta : reading.getImageMetas()) {
                long id = insertImageMeta(meta);
                reading.addImageMetaId(id);
            }
        }
    }

    @Override
    public boolean updateReadingIfUneditedHash(ReadingModel updatedReading) {
        // Uses the hash check of updateTourIfUneditedHash, and stores the reading's metas before
        // the row so that their ids are included.
        return performWrite(() -> {
            long readingDatabaseId = appDatabase.readingDao().unchangedHash(updatedReading.getUrl());
            if (readingDatabaseId > 0) {
                updatedReading.setId(readingDatabaseId);
                updateImageMetas(updatedReading);
                return appDatabase.readingDao().update(updatedReading) == 1;
            } else {
                return false;
            }
        });
    }

    @Override
    public boolean updateReadingIfUneditedDate(ReadingModel readingToUpdate, ReadingModel unedited) {
        // Uses the date check of updateTourIfUneditedDate; metas are stored only when the check
        // passes.
        return performWrite(() -> {
            if (appDatabase.readingDao().unchangedDate(unedited.getId(), unedited.getLastLocalChange())) {
                updateImageMetas(readingToUpdate);
                return appDatabase.readingDao().update(readingToUpdate) == 1;
            } else {
                return false;
            }
        });
    }

    @Override
    public boolean deleteReadingByUrl(String url) {
        return performWrite(() -> {
            // getReading fills the image metas, so deleteReading can remove them along with the
            // row.
            ReadingModel reading = getReading(url);
            return reading != null && deleteReading(reading);
        });
    }

    @Override
    public boolean deleteReading(ReadingModel reading) {
        // Loads image metas from the stored ids if the model has none yet, then deletes children
        // before parents: each annotation's rectangle, the annotation, the meta, and last the
        // reading. True only if exactly one reading row was deleted.
        return performWrite(() -> {
            if (reading.getImageMetas() == null) {
                addImageMetaObjectsToReadings(Collections.singletonList(reading));
            }
            if (reading.getImageMetas() != null) {
                for (ImageMetaModel meta : reading.getImageMetas()) {
                    for (AnnotationModel annotation : meta.getAnnotations()) {
                        if (annotation.getRectangle() != null) {
                            appDatabase.rectangleDao().delete(annotation.getRectangle());
                        }
                        appDatabase.annotationDao().delete(annotation);
                    }
                    appDatabase.imageMetaDao().delete(meta);
                }
            }
            return appDatabase.readingDao().delete(reading) == 1;
        });
    }

    @Override
    public void deleteReading(ReadingModel reading, DatabaseListener<Boolean> listener) {
        startAsyncTask(listener, () -> this.deleteReading(reading));
    }

    @Override
    public boolean deleteReadings(List<ReadingModel> readings) {
        // Deletes readings one by one through deleteReading so that each cascade runs, and
        // continues after a failure. True only if every delete succeeded. The outer write lock
        // holds the whole batch together against other writes through this manager.
        return performWrite(() -> {
            boolean success = true;
            for (ReadingModel reading : readings) {
                if (!this.deleteReading(reading)) {
                    success = false;
                }
            }
            return success;
        });
    }

    @Override
    public boolean deleteAllReadings() {
        return performWrite(() -> appDatabase.databaseDao().deleteAllReadings()) > 0;
    }

    @Override
    public void scheduleDeleteReading(ReadingModel reading, DatabaseListener<Boolean> listener) {
        // Queues the reading's URL in the delete list, then removes only the reading row; its
        // image metas are not deleted here.
        startAsyncTask(listener, () -> {
            insertDeleteUrl(reading.getUrl());
            return appDatabase.readingDao().delete(reading) == 1;
        });
    }

    public int deleteAllReadingsWithoutLocalChanges() {
        return appDatabase.readingDao().deleteAllReadingsWithoutLocalChanges();
    }

    @Override
    public long insertReading(ReadingModel newReading) {
        return performWrite(() -> {
            // A reading that points at a meter with a TEMP_ URL gets the meter's current URL,
            // looked up by meter id. The reading is inserted to obtain its id. Metas without a
            // database id (0 or less) are inserted, metas with an id are reused, and the collected
            // ids replace the reading's id set. Finally the row is updated with its id and that
            // set.
            if (newReading.getMeterId() > 0 && newReading.getMeter() != null
                    && newReading.getMeter().startsWith("TEMP_")) {
                // set real URL to current meter URL
                MeterModel meter = appDatabase.meterDao().getMeter(newReading.getMeterId());
                newReading.setMeter(meter.getUrl());
            }
            long newReadingId = appDatabase.readingDao().insert(newReading)[0];

            // insert associated image metas into database
            if (newReading.getImageMetas() != null) {
                // The HashSet keeps each meta id once; for metas with ids 7 and 0, id 7 is reused
                // and the second meta is inserted and its new id added.
                HashSet<Long> imageMetaIds = new HashSet<>();
                for (ImageMetaModel meta : newReading.getImageMetas()) {
                    long id = meta.getDatabaseId();
                    if (id <= 0) {
                        id = insertImageMeta(meta);
                    }
                    imageMetaIds.add(id);
                }
                newReading.setImageMetaIds(imageMetaIds);
            }
            // Setting the id before update makes the second write target the row just inserted.
            newReading.setId(newReadingId);
            appDatabase.readingDao().update(newReading);
            return newReadingId;
        });
    }

    @Override
    public void insertReading(ReadingModel newReading, DatabaseListener<Long> listener) {
        startAsyncTask(listener, () -> this.insertReading(newReading));
    }

    @Override
    public long[] insertReadingAndUpdateReadingRequest(ReadingModel newReading, ReadingRequestModel updateRequest) {
        // Returns {readingId, requestId}. ids[1] stays 0 when no request was given or its update
        // changed no row. For a reading stored as 42 and request 5 updated, the result is {42, 5}.
        return performWrite(() -> {
            long[] ids = new long[2];

            // insert
            ids[0] = insertReading(newReading);

            // update
            if (updateRequest != null) {
                updateRequest.setReadingId(ids[0]);
                if (updateReadingRequest(updateRequest) == 1) {
                    ids[1] = updateRequest.getId();
                }
            }
            return ids;
        });
    }

    @Override
    public void insertReadingAndUpdateReadingRequest(ReadingModel newReading, ReadingRequestModel updateRequest, DatabaseListener<Long[]> listener) {
        startAsyncTask(listener, () -> ArrayUtils.fromPrimitive(this.insertReadingAndUpdateReadingRequest(newReading, updateRequest)));
    }

    @Override
    public boolean insertReadings(List<ReadingModel> newReadings) {
        return performWrite(() -> {
            int counter = 0;
            for (ReadingModel reading : newReadings) {
                // Each reading runs through insertReading under the one outer write lock; the
                // result is true when every call returned a non-negative id.
                if (insertReading(reading) >= 0) {
                    counter++;
                }
            }
            return counter == newReadings.size();
        });
    }

    @Override
    public List<ImageMetaModel> getImagesToUpload() {
        // Each meta gets its annotations, and their first rectangles, loaded in a read of its own.
        List<ImageMetaModel> list = performRead(() -> appDatabase.imageMetaDao().getImagesToUpload());
        for (ImageMetaModel meta : list) {
            addAnnotationsToImageMeta(meta);
        }
        return list;
    }

    @Override
    public LiveData<Integer> getImagesToUploadCountLiveData() {
        return performRead(() -> appDatabase.imageMetaDao().getImagesToUploadCountLiveData());
    }

    @Override
    public void getImagesToUpload(DatabaseListener<List<ImageMetaModel>> listener) {
        startAsyncTask(listener, this::getImagesToUpload);
    }

    @Override
    public List<ImageMetaModel> getImageMetas() {
        List<ImageMetaModel> list = performRead(() -> appDatabase.imageMetaDao().getImageMetas());
        for (ImageMetaModel meta : list) {
            addAnnotationsToImageMeta(meta);
        }
        return list;
    }

    public int getImageMetasCount() {
        // The count is unboxed, so a failed query throws rather than returning 0.
        return performRead(() -> appDatabase.imageMetaDao().getImageMetasCount());
    }

    public ImageMetaModel getImageMeta(long id) {
        // Returns the meta without its annotations, unlike getImageMetas and getImagesToUpload.
        return performRead(() -> appDatabase.imageMetaDao().getImageMeta(id));
    }

    @Override
    public int updateImageMeta(ImageMetaModel meta) {
        return performWrite(() -> appDatabase.imageMetaDao().update(meta));
    }

    @Override
    public void updateImageMeta(ImageMetaModel meta, DatabaseListener<Integer> listener) {
        startAsyncTask(listener, () -> this.updateImageMeta(meta));
    }

    @Override
    public int updateImageMetaImagePath(ImageMetaModel meta) {
        // Stores the whole meta through the same DAO update as updateImageMeta.
        return performWrite(() -> appDatabase.imageMetaDao().update(meta));
    }

    @Override
    public void updateImageMetaImagePath(ImageMetaModel meta, DatabaseListener<Integer> listener) {
        startAsyncTask(listener, () -> this.updateImageMetaImagePath(meta));
    }

    @Override
    public void deleteImageMeta(ImageMetaModel meta) {
        performWrite(() -> {
            // After the meta row is removed, each reading the DAO lists for that meta id drops the
            // id from its set and is saved again. If the meta delete changed no row, readings are
            // left alone.
            boolean deleted = appDatabase.imageMetaDao().delete(meta) == 1;
            // remove from reading
            if (deleted) {
                List<ReadingModel> reading = appDatabase.readingDao().getReadingWithImageMetaId(meta.getDatabaseId());
                for (ReadingModel r : reading) {
                    if (r.getImageMetaIds() != null && r.getImageMetaIds().contains(meta.getDatabaseId())) {
                        // The long argument is boxed to Long, so Set.remove drops the matching
                        // element.
                        r.getImageMetaIds().remove(meta.getDatabaseId());
                        appDatabase.readingDao().update(r);
                    }
                }
            }
            return deleted;
        });
    }

    public long insertImageMeta(ImageMetaModel newImageMeta) {
        // A null meta returns 0 without taking the lock.
        if (newImageMeta == null) {
            return 0;
        }
        // A meta whose image URL is already stored returns the stored id and writes nothing, not
        // even its annotations. Otherwise the meta is inserted and its model gets the new id. Each
        // annotation is then inserted pointing at that id, and its rectangle points at the new
        // annotation id.
        return performWrite(() -> {
            long imageMetaId = appDatabase.imageMetaDao().getImageMetaIdForImageUrl(newImageMeta.getImage());
            if (imageMetaId <= 0) {
                imageMetaId = appDatabase.imageMetaDao().insert(newImageMeta)[0];
                newImageMeta.setDatabaseId(imageMetaId);
                if (newImageMeta.getAnnotations() != null) {
                    // Iterates over an array copy of the annotations list while each annotation is
                    // modified and inserted.
                    for (AnnotationModel annotation : newImageMeta.getAnnotations().toArray(new AnnotationModel[0])) {
                        annotation.setImage(imageMetaId);
                        long annotationId = appDatabase.annotationDao().insert(annotation)[0];
                        if (annotation.getRectangle() != null) {
                            annotation.getRectangle().setAnnotation(annotationId);
                            appDatabase.rectangleDao().insert(annotation.getRectangle());
                        }
                    }
                }
            }
            // if there is already a imageMetaModel in the db for this image, we do NOT insert it
            return imageMetaId;
        });
    }

    @Override
    public List<String> getAllDeleteUrls() {
        // URLs queued by scheduleDeleteMeter, scheduleDeleteReading or insertDeleteUrl.
        return performRead(() -> appDatabase.deleteReadingsDao().getDeleteUrls());
    }

    @Override
    public void getAllDeleteUrls(DatabaseListener<List<String>> listener) {
        startAsyncTask(listener, this::getAllDeleteUrls);
    }

    private int performDeleteDeleteUrl(String url) {
        return performWrite(() -> appDatabase.deleteReadingsDao().deleteUrl(url));
    }

    @Override
    public boolean deleteDeleteUrl(String url) {
        // True only if exactly one queued URL matched.
        return performDeleteDeleteUrl(url) == 1;
    }

    @Override
    public void deleteDeleteUrl(String url, DatabaseListener<Integer> listener) {
        startAsyncTask(listener, () -> performDeleteDeleteUrl(url));
    }

    @Override
    public boolean insertDeleteUrl(String url) {
        // Wraps the URL in a DeleteReadingModel row; true when insert returns exactly one id.
        return performWrite(() -> {
            long[] ids = appDatabase.deleteReadingsDao().insert(new DeleteReadingModel(url));
            return ids.length == 1;
        });
    }

    @Override
    public void insertDeleteUrl(String url, DatabaseListener<Boolean> listener) {
        startAsyncTask(listener, () -> insertDeleteUrl(url));
    }

    public List<AppointmentModel> getAppointments() {
        return performRead(() -> appDatabase.appointmentDao().getAppointments());
    }

    @Override
    public void getAppointments(DatabaseListener<List<AppointmentModel>> listener) {
        startAsyncTask(listener, this::getAppointments);
    }

    @Override
    public LiveData<List<AppointmentWithAddress>> getOpenAppointments() {
        // Passes the open-status list to the appointment query.
        return performRead(() ->
                appDatabase.appointmentDao().getOpenAppointments(ReadingRequestStatus.getStatusOpenList()));
    }

    @Override
    public AppointmentModel getEarliestAppointmentForBuilding(String buildingUrl) {
        return performRead(() -> appDatabase.appointmentDao().getEarliestAppointmentForBuilding(buildingUrl));
    }

    @Override
    public void getEarliestAppointmentForBuilding(String buildingUrl, DatabaseListener<AppointmentModel> listener) {
        startAsyncTask(listener, () -> this.getEarliestAppointmentForBuilding(buildingUrl));
    }

    @Override
    public void deleteAppointmentsForReadingRequest(String readingRequestUrl) {
        // Whatever count the DAO returns is discarded.
        performWrite(() -> appDatabase.appointmentDao().deleteAppointmentsFromReadingRequest(readingRequestUrl));
    }

    @Override
    public boolean insertAppointments(List<AppointmentModel> appointments) {
        return performWrite(() ->
                appDatabase.appointmentDao().insert(appointments.toArray(new AppointmentModel[0])).length) == appointments.size();
    }

    @Override
    public LiveData<StorageModel> getStorage(String name) {
        // Live variant; the listener overload below reads the item once through getStorage.
        return performRead(() -> appDatabase.storageDao().getStorageLiveData(name));
    }

    @Override
    public void getStorage(String name, DatabaseListener<StorageModel> listener) {
        startAsyncTask(listener, () -> appDatabase.storageDao().getStorage(name));
    }

    @Override
    public List<StorageModel> getStorages() {
        return performRead(() -> appDatabase.storageDao().getStorages());
    }

    @Override
    public void deleteStorage() {
        // Clears the storage table; the removed-row count is discarded.
        performWrite(() -> appDatabase.databaseDao().deleteStorage());
    }

    @Override
    public boolean insertStorage(List<StorageModel> storages) {
        // Filters out items whose name is already stored with an equal value, so a new name or a
        // changed value is inserted. With stored theme=dark and input theme=dark plus lang=en,
        // only lang=en is written; theme=light would be written too. The stored items are read
        // under their own read lock before the write lock is taken.
        List<StorageModel> storedStorage = getStorages();
        List<StorageModel> newStorage = new ArrayList<>(storages.size());
        for (StorageModel newStorageItem : storages) {
            boolean itemExistsInStorage = false;
            for (StorageModel storedStorageItem : storedStorage) {
                // Only the first stored item with the same name is compared, then the inner loop
                // stops.
                if (Objects.equals(storedStorageItem.getName(), newStorageItem.getName())) {
                    itemExistsInStorage = Objects.equals(storedStorageItem.getValue(), newStorageItem.getValue());
                    break;
                }
            }
            if (!itemExistsInStorage) {
                newStorage.add(newStorageItem);
            }
        }
        return performWrite(() -> {
            long[] ids = appDatabase.storageDao().insert(newStorage.toArray(new StorageModel[0]));
            return ids.length == newStorage.size();
        });
    }

    @Override
    public boolean deleteAllData() {
        // Counts each table just before clearing it, and sums counts and deleted rows separately.
        // All tables are handled under one write lock, so nothing written through this manager can
        // fall between a count and its delete. With 2 tours, 3 buildings and every other table
        // empty, both sums end at 5 and the result is true.
        return performWrite(() -> {
            int numTotal = appDatabase.tourDao().getToursCount();
            int numItems = 0;
            boolean allDeleted = true;
            numItems += appDatabase.databaseDao().deleteAllTours();
            numTotal += appDatabase.buildingDao().getBuildingsCount();
            numItems += appDatabase.databaseDao().deleteAllBuildings();
            numTotal += appDatabase.meterDao().getMetersCount();
            numItems += appDatabase.databaseDao().deleteAllMeters();
            numTotal += appDatabase.readingDao().getReadingsCount();
            numItems += appDatabase.databaseDao().deleteAllReadings();
            numTotal += appDatabase.imageMetaDao().getImageMetasCount();
            numItems += appDatabase.databaseDao().deleteAllImagesMeta();
            numTotal += appDatabase.annotationDao().getAnnotationsCount();
            numItems += appDatabase.databaseDao().deleteAllAnnotations();
            numTotal += appDatabase.rectangleDao().getRectanglesCount();
            numItems += appDatabase.databaseDao().deleteAllRectangles();
            numTotal += appDatabase.deleteReadingsDao().getDeleteUrlsCount();
            numItems += appDatabase.databaseDao().deleteAllUrls();
            numTotal += appDatabase.appointmentDao().getAppointmentsCount();
            numItems += appDatabase.databaseDao().deleteAllAppointments();
            numTotal += appDatabase.readingRequestDao().getReadingRequestsCount();
            numItems += appDatabase.databaseDao().deleteAllReadingRequests();
            numTotal += appDatabase.storageDao().getStorageItemsCount();
            numItems += appDatabase.databaseDao().deleteStorage();
            if (numItems != numTotal) {
                allDeleted = false;
            }
            LogUtils.logDebug(TAG, String.format(Locale.US, "Deleted %d of %d items from db.", numItems, numTotal));
            return allDeleted;
        });
    }

    @Override
    public void deleteAllData(Context context, DatabaseListener<Boolean> listener) {
        // Runs deleteAllData on a pool thread and reports its result to the listener.
        startAsyncTask(listener, () -> {
            // deleting database
            return this.deleteAllData();
        });
    }

    @Override
    public void isLocalDataModified(DatabaseListener<Boolean> listener) {
        startAsyncTask(listener, this::isLocalDataModified);
    }

    @Override
    public boolean isLocalDataModified() {
        // Stops at the first non-empty pending list, in the order written. These nested reads
        // re-enter the read lock, and the reading and image lookups also load attached metas and
        // annotations.
        return performRead(() -> {
            if (getReadingsToUpdate().size() > 0 ||
                    getImagesToUpload().size() > 0 ||
                    getAllDeleteUrls().size() > 0 ||
                    getReadingRequestsToUpdate().size() > 0 ||
                    getBuildingsToUpdate().size() > 0 ||
                    getMetersToUpdate().size() > 0 ||
                    getMetersToUpload().size() > 0) return true;
            return false;
        });
    }

    /**
     * THREAD_POOL_EXECUTOR lets tasks run in parallel instead of one at a time as
     * AsyncTask.execute would; they still meet at the read-write lock inside each callable.
     */
    private static <S> void startAsyncTask(DatabaseListener<S> listener, Callable<S> callable) {
        new AsyncWait<>(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, callable);
    }

    private List<String> handleEmptyTours(List<String> tours) {
        // Null or empty becomes a new single-entry list ["ALL"]; a non-empty list is returned as
        // the same object.
        if (tours == null || tours.size() == 0) {
            tours = new ArrayList<>();
            tours.add("ALL");
        }
        return tours;
    }

    private void addAnnotationsToImageMeta(ImageMetaModel meta) {
        // Replaces the meta's annotations with those stored for its database id, and attaches only
        // the first rectangle returned for each annotation. Annotations without a stored rectangle
        // keep the rectangle field they were loaded with.
        performRead(() -> {
            List<AnnotationModel> annotations = appDatabase.annotationDao().getAnnotations(meta.getDatabaseId());
            for (AnnotationModel annotation : annotations) {
                List<RectangleModel> rectangles = appDatabase.rectangleDao().getRectangle(annotation.getId());
                if (rectangles.size() >= 1) {
                    annotation.setRectangle(rectangles.get(0));
                }
            }
            meta.setAnnotations(annotations);
            return null;
        });
    }

    private void addImageMetaObjectsToReadings(final List<ReadingModel> list) {
        // Clears any metas already on each reading and rebuilds them from its id set, one query
        // per id, so repeated calls do not duplicate entries. Each meta also gets its annotations
        // loaded.
        performRead(() -> {
            for (ReadingModel reading : list) {
                if (reading.getImageMetas() != null) {
                    reading.getImageMetas().clear();
                }
                if (reading.getImageMetaIds() != null) {
                    for (long id : reading.getImageMetaIds()) {
                        ImageMetaModel meta = appDatabase.imageMetaDao().getImageMeta(id);
                        reading.addImageMeta(meta);
                        addAnnotationsToImageMeta(meta);
                    }
                }
            }
            return null;
        });
    }

    public List<AnnotationModel> getAnnotations() {
        return performRead(() -> appDatabase.annotationDao().getAnnotations());
    }

    public List<RectangleModel> getRectangles() {
        return performRead(() -> appDatabase.rectangleDao().getRectangles());
    }

    @Override
    public List<TourModel> getTourHashes() {
        return appDatabase.tourDao().getTourHashes();
    }

    @Override
    public List<BuildingModel> getBuildingHashes() {
        return appDatabase.buildingDao().getBuildingHashes();
    }

    @Override
    public List<MeterModel> getMeterHashes() {
        return appDatabase.meterDao().getMeterHashes();
    }

    @Override
    public List<ReadingModel> getReadingHashes() {
        // Returned straight from the DAO; cleanupOrphanedImageMetas reads the image-meta id sets
        // from these rows.
        return appDatabase.readingDao().getReadingHashes();
    }

    @Override
    public List<ReadingRequestModel> getReadingRequestHashes() {
        return appDatabase.readingRequestDao().getReadingRequestHashes();
    }

    public void cleanupOrphanedImageMetas() {
        // Collects every image-meta id referenced by any reading, then deletes each stored meta
        // whose id is not among them. Metas left behind by scheduleDeleteReading or
        // scheduleDeleteMeter disappear here. The ids sit in an ArrayList, so each lookup is
        // linear: 1000 metas against 1000 ids means up to a million comparisons.
        performWrite(() -> {
            int numMetas = this.getImageMetasCount();
            List<Long> metaIdsFoundInReadings = new ArrayList<>(numMetas);
            List<ReadingModel> readings = this.getReadingHashes();
            for (ReadingModel reading : readings) {
                Set<Long> ids = reading.getImageMetaIds();
                if (ids != null) {
                    metaIdsFoundInReadings.addAll(ids);
                }
            }
            // Releases the reading list before the metas are loaded; only the id list is needed
            // from here on.
            readings.clear();

            List<ImageMetaModel> metas = this.getImageMetas();
            for (ImageMetaModel meta : metas) {
                long id = meta.getDatabaseId();
                boolean found = metaIdsFoundInReadings.contains(id);
                if (!found) {
                    LogUtils.logError(TAG, "ImageMetaModel with ID " + id + " is orphaned. Deleting!");
                    appDatabase.imageMetaDao().delete(meta);
                }
            }
            return null;
        });
    }

    public void cleanupOrphanedImageFiles(Context context) {
        // Gathers every entry in the external storage dir, plus any file in its parent whose
        // upper-cased name starts with IMAGES and ends with PNG or JPEG. It then deletes each
        // image file that no stored meta references by absolute path. A failed dir listing or a
        // missing parent ends the run early with an error log.
        performWrite(() -> {
            // CompressFormat.toString() yields the enum names PNG and JPEG, which are matched
            // against upper-cased file names. "a.jpeg" matches as A.JPEG, while "a.jpg" ends in
            // JPG and is skipped as a non-image.
            String fileExtensionPng = Bitmap.CompressFormat.PNG.toString();
            String fileExtensionJpeg = Bitmap.CompressFormat.JPEG.toString();

            File dir = new File(Utils.getExternalStorageDirectory(context));
            File[] dirFiles = dir.listFiles();
            if (dirFiles == null) {
                LogUtils.logError(TAG, "Could not get list of files in external storage dir!");
                return null;
            }
            List<File> files = new ArrayList<>(Arrays.asList(dirFiles));

            File parentDir = dir.getParentFile();
            if (parentDir == null) {
                LogUtils.logError(TAG, "Could not get parent of external storage dir!");
                return null;
            }

            dirFiles = parentDir.listFiles();
            if (dirFiles == null) {
                LogUtils.logError(TAG, "Could not get files in parent of external storage dir!");
                return null;
            }

            for (File file : dirFiles) {
                if (!file.isDirectory()) {
                    String upperCaseFileName = file.getName().toUpperCase(Locale.US);
                    if (upperCaseFileName.startsWith("IMAGES") &&
                            (upperCaseFileName.endsWith(fileExtensionPng) || upperCaseFileName.endsWith(fileExtensionJpeg))) {
                        files.add(file);
                    }
                }
            }

            for (File file : files) {
                if (file.isDirectory()) {
                    continue;
                }
                String upperCaseFileName = file.getName().toUpperCase(Locale.US);
                if (!(upperCaseFileName.endsWith(fileExtensionJpeg) || upperCaseFileName.endsWith(fileExtensionPng))) {
                    LogUtils.logDebug(TAG, "Skipping non-image file " + upperCaseFileName);
                    continue;
                }
                // An id of 0 or less means no meta has this exact absolute path, so the file is
                // deleted; a failed delete is only logged.
                long id = appDatabase.imageMetaDao().getImageMetaIdForImagePath(file.getAbsolutePath());
                if (id <= 0) {
                    LogUtils.logError(TAG, "Image file '" + upperCaseFileName + "' is orphaned. Deleting!");
                    boolean deleted = file.delete();
                    if (!deleted) {
                        LogUtils.logError(TAG, "Could not delete file: " + file.getAbsolutePath());
                    }
                }
            }
            return null;
        });
    }

    public void getEncryptedDatabase(byte[] key, File dbFile) {
        // Holds the write lock so no write through this manager changes the file while it is
        // copied. Checkpointing repeats while checkPoint() returns true, sleeping 100 ms between
        // tries. With retries starting at 5, a sixth true result logs an error and gives up after
        // 500 ms of sleeping. The whole database file is then read, encrypted with key and written
        // to dbFile; if encryptData returns null, dbFile is not written.
        performWrite(() -> {
            int retries = 5;
            // perform a checkpoint in order to flush all data from write-ahead-log (which is a temporary file)
            while (appDatabase.checkPoint()) {
                // back off a bit and then wait for db to be checkpointed
                retries--;
                if (retries < 0) {
                    LogUtils.logError(TAG, "Could not perform CHECKPOINT operation before database encryption. Data might be incomplete!");
                    break;
                }
                // An interrupt here throws InterruptedException, which performWrite logs, and the
                // export is skipped.
                Thread.sleep(100);
            }
            SupportSQLiteDatabase db = appDatabase.getOpenHelper().getWritableDatabase();
            File writeableDatabaseFile = new File(db.getPath());

            byte[] encryptedSQLite = CryptographyUtil.encryptData(Utils.readFile(writeableDatabaseFile), key);
            if (encryptedSQLite != null) {
                // Try-with-resources closes the stream even when the write throws.
                try (FileOutputStream fos = new FileOutputStream(dbFile)) {
                    fos.write(encryptedSQLite);
                }
            }
            return null;
        });
    }

    /**
     * Mirrors a source LiveData through func and computes each value off the main thread. It
     * observes the source only while it has active observers, so no transformation runs while
     * nothing is watching.
     */
    static class AsyncTransformationLiveData<I, O> extends LiveData<O> implements Observer<I> {

        private final LiveData<I> sourceLiveData;
        private final Function<I, O> func;

        AsyncTransformationLiveData(LiveData<I> sourceLiveData, Function<I, O> func) {
            this.sourceLiveData = sourceLiveData;
            this.func = func;
        }

        @Override
        protected void onActive() {
            sourceLiveData.observeForever(this);
        }

        @Override
        protected void onInactive() {
            sourceLiveData.removeObserver(this);
        }

        @Override
        public void onChanged(I input) {
            // Each source change starts a new thread that applies func and posts the result with
            // postValue, which delivers it on the main thread.
            new Thread(() -> postValue(func.apply(input))).start();
        }
    }

}
