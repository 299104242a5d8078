/*
 * Declares the UI-facing data contract, where results come either as one-shot DatabaseListener
 * callbacks or as LiveData streams. Several lookups exist in both forms, such as the building for
 * a reading request, the reading request for a URL, readings for a meter and storage, so a screen
 * can choose a single fetch or ongoing observation. Write operations also report through
 * callbacks, carrying Long, Long[], Integer or Boolean values instead of return values. The
 * filtered building queries share one parameter shape: lists of cities, streets and sometimes zip
 * codes, plus sortBy and search strings.
 */
package com.lorlebex.database.database;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.lorlebex.database.models.AppointmentModel;
import com.lorlebex.database.models.AppointmentWithAddress;
import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithLocation;
import com.lorlebex.database.models.MeterWithRequest;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.ReadingWithMeter;
import com.lorlebex.database.models.RequestWithMeterAndReading;
import com.lorlebex.database.models.StorageModel;
import com.lorlebex.database.models.TourCount;
import com.lorlebex.database.models.TourModel;

import java.util.List;

/**
 * UI specific database interface for interaction with asynchronous LiveData.
 * Provides LiveData when observation is possible or interpretation is needed.
 */
public interface DatabaseUI {

    /**
     * Delivers only a Boolean, not the readings themselves.
     */
    void existReadingsToUpdate(DatabaseListener<Boolean> callback);

    void getBuilding(String buildingUrl, DatabaseListener<BuildingModel> callback);

    void getBuildings(DatabaseListener<List<BuildingModel>> callback);

    void getLocationBuildings(DatabaseListener<List<BuildingModel>> callback);

    /**
     * The LiveData and callback forms of the same lookup sit side by side; the callback form
     * delivers once.
     */
    LiveData<BuildingModel> getBuildingForReadingRequestLiveData(String readingRequestUrl);

    void getBuildingForReadingRequest(String readingRequestUrl, DatabaseListener<BuildingModel> callback);

    void getMeterWithUrl(String meterUrl, DatabaseListener<MeterModel> callback);

    void getMeters(DatabaseListener<List<MeterModel>> callback);

    void getMetersForBuilding(String buildingUrl, DatabaseListener<List<MeterModel>> callback);

    void getReadingRequestForMeter(MeterModel meterModel, DatabaseListener<ReadingRequestModel> callback);

    void getReadingRequestForURL(String url, DatabaseListener<ReadingRequestModel> requestDatabaseListener);

    void getReadingRequestsForMeter(MeterModel meterModel, DatabaseListener<List<ReadingRequestModel>> callback);

    void getReadingRequestsForURLs(List<String> urls, DatabaseListener<List<ReadingRequestModel>> callback);

    void getReadingRequestsForBuilding(String buildingUrl, DatabaseListener<List<ReadingRequestModel>> callback);

    void getMetersWithLocation(String query, DatabaseListener<List<MeterWithLocation>> callback);

    void getMetersFromBarcode(String barcode, DatabaseListener<List<MeterWithLocation>> callback);

    void getMetersThatEndsWith(String lastDigits, DatabaseListener<List<MeterWithLocation>> callback);

    void getReading(long readingId, DatabaseListener<ReadingModel> callback);

    void getReadingsForMeter(MeterModel meterModel, DatabaseListener<List<ReadingModel>> callback);

    LiveData<List<ReadingModel>> getReadingsForMeterLiveData(String meterUrl);

    void getImagesToUpload(DatabaseListener<List<ImageMetaModel>> callback);

    void getAppointments(DatabaseListener<List<AppointmentModel>> callback);

    void getAllDeleteUrls(DatabaseListener<List<String>> callback);

    /**
     * Delivers an Integer, whereas DatabaseService's deleteDeleteUrl returns a boolean. The insert
     * below delivers a Boolean.
     */
    void deleteDeleteUrl(String deleteUrl, DatabaseListener<Integer> callback);

    void insertDeleteUrl(String deleteUrl, DatabaseListener<Boolean> callback);

    void deleteReading(ReadingModel readingModel, DatabaseListener<Boolean> callback);

    /**
     * The only method here that returns a plain value directly, with no callback and no LiveData.
     * Its reading counterpart below reports through a callback instead.
     */
    boolean scheduleDeleteMeter(MeterModel meterModel);

    void scheduleDeleteReading(ReadingModel readingModel, DatabaseListener<Boolean> callback);

    void isLocalDataModified(DatabaseListener<Boolean> callback);

    void getEarliestAppointmentForBuilding(String buildingUrl, DatabaseListener<AppointmentModel> callback);

    void searchMetersLike(String query, DatabaseListener<List<MeterWithLocation>> callback);

    /**
     * Takes an array of current statuses alongside the new status and a note, and reports a
     * Boolean through the callback.
     */
    void updateReadingRequestStatus(String readingRequestUrl, String status, String[] currentStatusFilter, String note, DatabaseListener<Boolean> callback);

    void insertMeter(MeterModel meterModel, DatabaseListener<Long> callback);

    /**
     * Delivers a boxed Long array, while DatabaseService's insertMeters returns only a boolean.
     */
    void insertMeters(List<MeterModel> meterModels, DatabaseListener<Long[]> callback);

    void updateMeter(MeterModel meterModel, DatabaseListener<Integer> callback);

    void insertBuilding(BuildingModel buildingModel, DatabaseListener<Long> callback);

    void updateBuilding(BuildingModel buildingModel, DatabaseListener<Integer> callback);

    void updateMeterNote(String meterUrl, String note, DatabaseListener<Boolean> callback);

    /**
     * Delivers one combined RequestWithMeterAndReading for a meter URL instead of three separate
     * lookups.
     */
    void getReadingRequestWithMeterAndReadingForMeterUrl(String meterUrl, DatabaseListener<RequestWithMeterAndReading> callback);

    void insertReading(ReadingModel readingModel, DatabaseListener<Long> callback);

    void updateReading(ReadingModel readingModel, DatabaseListener<Integer> callback);

    void updateReadingRequests(List<ReadingRequestModel> readingRequests, DatabaseListener<Boolean> callback);

    /**
     * Unlike DatabaseService's argument-free deleteAllData, this form needs an Android Context.
     */
    void deleteAllData(Context context, DatabaseListener<Boolean> callback);

    void updateImageMeta(ImageMetaModel model, DatabaseListener<Integer> callback);

    void updateImageMetaImagePath(ImageMetaModel model, DatabaseListener<Integer> callback);

    /**
     * Delivers Long[], the boxed counterpart of the long[] that DatabaseService's version returns.
     */
    void insertReadingAndUpdateReadingRequest(ReadingModel readingModel, ReadingRequestModel readingRequestModel, DatabaseListener<Long[]> callback);

    /**
     * This getter and the five below each expose a count as LiveData of Integer, so observers get
     * a new number whenever the stream emits.
     */
    LiveData<Integer> getBuildingsToUpdateCountLiveData();

    LiveData<Integer> getMetersToUpdateCountLiveData();

    LiveData<Integer> getReadingRequestsToUpdateCountLiveData();

    LiveData<Integer> getReadingsToUploadOrUpdateCountLiveData();

    LiveData<Integer> getImagesToUploadCountLiveData();

    LiveData<Integer> getToursCountLiveData();

    LiveData<BuildingModel> getBuildingLiveData(String buildingUrl);

    /**
     * Overloaded: the meter can be observed by String URL or by long id.
     */
    LiveData<MeterModel> getMeterLiveData(String meterUrl);

    LiveData<MeterModel> getMeterLiveData(long meterId);

    /**
     * getStorage is overloaded between a LiveData form taking a storage URL and a callback form
     * taking a URL. It returns LiveData even though its name lacks the LiveData suffix.
     */
    LiveData<StorageModel> getStorage(String storageUrl);

    void getStorage(String url, DatabaseListener<StorageModel> callback);

    LiveData<ReadingRequestModel> getReadingRequestForURLLiveData(String reqUrl);

    LiveData<List<ReadingRequestModel>> getReadingRequestsForBuildingLiveData(String buildingUrl);

    LiveData<List<BuildingModel>> getBuildingsWithOpenReadingRequestsLiveData();

    /**
     * Returns BuildingExtended, while getFilteredBuildingsLiveData takes the same parameters and
     * returns plain BuildingModel; the open-request variant below omits zipCodes.
     */
    LiveData<List<BuildingExtended>> getBuildingsLiveData(
            List<String> cities, List<String> streets, List<String> zipCodes, String sortBy, String search);

    LiveData<List<BuildingModel>> getFilteredBuildingsWithOpenReadingRequestsLiveData(
            List<String> cities, List<String> streets, String sortBy, String search);

    /**
     * Narrows meters by an array of status strings as well as by building URL.
     */
    LiveData<List<MeterWithRequest>> getMetersWithRequestForBuildingLiveData(String buildingUrl, String[] statusFilter);

    LiveData<TourCount> getReadingRequestCountForTourLiveData(String tourUrl);

    LiveData<List<BuildingModel>> getFilteredBuildingsLiveData(List<String> cities, List<String> streets, List<String> zipCodes, String sortBy, String search);

    LiveData<List<ReadingRequestModel>> getSlimReadingRequestsLiveData();

    /**
     * The callback form of the filtered building query, with the same five filter and sort
     * parameters.
     */
    void getFilteredBuildings(List<String> cities, List<String> streets, List<String> zipCodes, String sortBy, String search, DatabaseListener<List<BuildingModel>> callback);

    LiveData<List<ReadingModel>> getReadingsWithoutImageMetasForMeterLiveData(String meterUrl);

    /**
     * Returns LiveData despite lacking the LiveData suffix, like getOpenAppointments below.
     */
    LiveData<List<ReadingWithMeter>> getNewestReadingWithMeter();

    LiveData<List<ReadingModel>> getReadingsGroupedByMeterLiveData();

    void getTours(DatabaseListener<List<TourModel>> callback);

    LiveData<List<AppointmentWithAddress>> getOpenAppointments();

}
