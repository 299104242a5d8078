/*
 * Declares the synchronous data-access contract, grouped by entity: meters, readings, buildings,
 * reading requests, tours, image metas, storage, and a closing group of cross-entity operations.
 * Every method hands its result straight back as a return value, unlike DatabaseAsync and
 * DatabaseUI, which deliver through DatabaseListener callbacks or LiveData. Most entity groups
 * repeat one pattern: bulk insert, read all, read hashes, read by id or URL, single and list
 * updates, two conditional updates, deletes by list, URL or all, and a count. Single-item writes
 * tend to return an int or long, while list writes return only a boolean.
 */
package com.lorlebex.database.database;

import com.lorlebex.database.models.AppointmentModel;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithLocation;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.StorageModel;
import com.lorlebex.database.models.TourModel;

import java.util.List;

/**
 * Database interface
 */
public interface DatabaseService {
    /**
     * Database operations on meters
     */
    boolean insertMeters(List<MeterModel> meters);

    List<MeterModel> getMeters();

    /**
     * Returns full MeterModel objects rather than plain hash strings, so callers read whatever
     * hash data they need from the models; the readings, buildings, reading requests and tours
     * groups use the same shape.
     */
    List<MeterModel> getMeterHashes();

    MeterModel getMeter(long id);

    MeterModel getMeterWithUrl(String url);

    /**
     * The single-item update returns an int, while the list form below reports only a boolean.
     */
    int updateMeter(MeterModel meter);

    boolean updateMeters(List<MeterModel> meters);

    /**
     * The hash variant takes just the incoming model, while the date variant below needs both the
     * stored local copy and the repository copy, so callers must fetch the local model first.
     */
    boolean updateMeterIfUneditedHash(MeterModel meter);

    boolean updateMeterIfUneditedDate(MeterModel localMeter, MeterModel repoMeter);

    /**
     * Two separate queries: one for meters to update and one for meters to upload; readings and
     * reading requests have only the update query here.
     */
    List<MeterModel> getMetersToUpdate();

    List<MeterModel> getMetersToUpload();

    boolean deleteMeters(List<MeterModel> meters);

    boolean deleteMeterByUrl(String url);

    boolean deleteAllMeters();

    int getMetersCount();

    List<MeterModel> getMetersForBuilding(String buildingUrl);

    boolean updateMeterNote(String meterUrl, String note);

    /**
     * This query and the next two return MeterWithLocation rather than MeterModel, so results
     * carry more than the bare meter.
     */
    List<MeterWithLocation> getMetersFromBarcode(String barcode);

    List<MeterWithLocation> getMetersThatEndsWith(String lastDigits);

    /**
     * An overload of updateMeter that also takes a note. It differs from updateMeterNote, which is
     * keyed by meter URL and returns a boolean.
     */
    int updateMeter(MeterModel model, String note);

    List<MeterWithLocation> getMetersWithLocation(String nameLike);


    /**
     * Database operations on readings
     */

    boolean insertReadings(List<ReadingModel> readings);

    List<ReadingModel> getReadings();

    List<ReadingModel> getReadingHashes();

    /**
     * Overloaded by key type: a long selects the id lookup and a String the URL lookup, resolved
     * at compile time from the argument's static type.
     */
    ReadingModel getReading(long id);

    ReadingModel getReading(String url);

    boolean updateReadings(List<ReadingModel> readings);

    boolean updateReadingIfUneditedHash(ReadingModel reading);

    boolean updateReadingIfUneditedDate(ReadingModel localReading, ReadingModel repoReading);

    List<ReadingModel> getReadingsToUpdate();

    boolean deleteReadings(List<ReadingModel> readings);

    boolean deleteReadingByUrl(String url);

    boolean deleteAllReadings();

    int getReadingsCount();

    List<ReadingModel> getReadingsForMeter(MeterModel meter);

    int updateReading(ReadingModel readingModel);

    boolean deleteReading(ReadingModel reading);

    /**
     * Changes the URL of a reading identified by its numeric id and returns an int.
     */
    int updateReadingUrlForReadingId(String readingUrl, long readingId);

    /**
     * The single insert returns a long, while the list insert above returns only a boolean.
     */
    long insertReading(ReadingModel reading);

    /**
     * Combines a reading insert with a reading-request update in one call and returns a long array
     * rather than a single value.
     */
    long[] insertReadingAndUpdateReadingRequest(ReadingModel readingModel, ReadingRequestModel requestModel);


    /**
     * Database operations on buildings
     */
    boolean insertBuildings(List<BuildingModel> buildings);

    List<BuildingModel> getBuildings();

    List<BuildingModel> getBuildingsToUpload();

    List<BuildingModel> getBuildingHashes();

    BuildingModel getBuilding(long id);

    BuildingModel getBuilding(String url);

    /**
     * A cross-entity lookup: the building is found from a reading-request URL, not from its own id
     * or URL.
     */
    BuildingModel getBuildingForReadingRequest(String readingRequestUrl);

    boolean updateBuildings(List<BuildingModel> buildings);

    boolean updateBuildingIfUneditedHash(BuildingModel building);

    boolean updateBuildingIfUneditedDate(BuildingModel localBuilding, BuildingModel repoBuilding);

    List<BuildingModel> getBuildingsToUpdate();

    boolean deleteBuildingByUrl(String url);

    boolean deleteAllBuildings();

    int getBuildingsCount();

    boolean deleteBuildings(List<BuildingModel> buildings);

    /**
     * These two existence checks answer only with a boolean, keyed by city alone or by street
     * within a city.
     */
    boolean hasCity(String city);

    boolean hasStreetInCity(String street, String city);

    int updateBuilding(BuildingModel buildingModel);

    List<BuildingModel> getLocationBuildings();


    /**
     * Database operations on reading requests
     */

    boolean insertReadingRequests(List<ReadingRequestModel> readingRequests);

    List<ReadingRequestModel> getReadingRequests();

    ReadingRequestModel getReadingRequest(long id);

    ReadingRequestModel getReadingRequestForURL(String url);

    /**
     * A batch form of the URL lookup that takes a list of URLs and returns a list of models.
     */
    List<ReadingRequestModel> getReadingRequestsForURLs(List<String> urls);

    List<ReadingRequestModel> getReadingRequestHashes();

    List<ReadingRequestModel> getReadingRequestsToUpdate();

    int getReadingRequestsCount();

    boolean deleteReadingRequest(ReadingRequestModel readingRequest);

    boolean deleteReadingRequests(List<ReadingRequestModel> readingRequests);

    boolean deleteReadingRequestByUrl(String url);

    boolean deleteAllReadingRequests();

    List<ReadingRequestModel> getReadingRequestsForMeter(MeterModel meterModel);

    /**
     * Two single-result meter lookups sit beside the list form above; the second adds the
     * "InValidPeriod" condition to its name.
     */
    ReadingRequestModel getReadingRequestForMeter(MeterModel meter);

    ReadingRequestModel getReadingRequestForMeterInValidPeriod(MeterModel meter);

    int updateReadingRequest(ReadingRequestModel readingRequestModel);

    boolean updateReadingRequests(List<ReadingRequestModel> readingRequests);

    boolean updateReadingRequestIfUneditedHash(ReadingRequestModel readingRequest);

    boolean updateReadingRequestIfUneditedDate(ReadingRequestModel localReadingRequest, ReadingRequestModel repoReadingRequest);

    /**
     * Returns nothing, so callers cannot tell how many appointments were removed, if any.
     */
    void deleteAppointmentsForReadingRequest(String readingRequestUrl);

    /**
     * Takes the new status, an array of current statuses and a note, keyed by request URL, and
     * reports only a boolean.
     */
    boolean updateReadingRequestStatus(String url, String status, String[] currentStatuses, String note);

    List<ReadingRequestModel> getReadingRequestsForBuilding(String buildingUrl);


    /**
     * Database operations on tours
     */

    boolean insertTours(List<TourModel> tours);

    List<TourModel> getTours();

    List<TourModel> getTourHashes();

    TourModel getTour(long id);

    TourModel getTour(String url);

    boolean updateTours(List<TourModel> tours);

    boolean updateTourIfUneditedHash(TourModel tour);

    boolean updateTourIfUneditedDate(TourModel localTour, TourModel repoTour);

    boolean deleteTours(List<TourModel> tours);

    boolean deleteTourByUrl(String url);

    boolean deleteAllTours();

    int getToursCount();

    int updateTour(TourModel tour);


    /**
     * Database operations on image metas
     */
    List<ImageMetaModel> getImageMetas();

    /**
     * Returns void, unlike the boolean-returning deletes of the other entities.
     */
    void deleteImageMeta(ImageMetaModel imageMetaModel);

    int updateImageMeta(ImageMetaModel imageMeta);

    /**
     * Kept separate from updateImageMeta and takes the same model type; both return an int.
     */
    int updateImageMetaImagePath(ImageMetaModel imageMeta);

    List<ImageMetaModel> getImagesToUpload();


    /**
     * Database operations on storage
     */

    boolean insertStorage(List<StorageModel> models);

    List<StorageModel> getStorages();

    /**
     * Takes no arguments and returns nothing.
     */
    void deleteStorage();


    /**
     * Various database operations
     */

    boolean deleteAllData();

    /**
     * Together with the next two methods, manages a plain list of delete URL strings: read all,
     * remove one, add one. Each write reports a boolean.
     */
    List<String> getAllDeleteUrls();

    boolean deleteDeleteUrl(String url);

    boolean insertDeleteUrl(String url);

    /**
     * Returns a single appointment for a building URL, not a list.
     */
    AppointmentModel getEarliestAppointmentForBuilding(String buildingUrl);

    boolean insertAppointments(List<AppointmentModel> appointments);

    /**
     * A single boolean check with no arguments.
     */
    boolean isLocalDataModified();
}
