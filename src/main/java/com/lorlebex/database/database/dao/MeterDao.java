/*
 * Declares the meter storage operations as abstract methods, so a concrete subclass supplies each
 * query. The operations cover bulk insert, delete and update of MeterModel rows, lookups by id,
 * URL, identifier, barcode, building or zip, hash and date checks, and LiveData views of single
 * meters and of meters joined with request data.
 */
package com.lorlebex.database.database.dao;

import androidx.lifecycle.LiveData;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithLocation;
import com.lorlebex.database.models.MeterWithRequest;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Abstract so that each declared query can be supplied by a subclass while this type stays the
 * handle callers use.
 */
@SuppressWarnings({"deprecation"})
public abstract class MeterDao {
    // Column list for a METERS join with REQUESTS. Both tables have note and custom_data columns,
    // so these are aliased (meter_note and request_note, meter_custom_data and
    // request_custom_data) to keep the two apart in one result row.
    private final String METER_WITH_REQUEST_FIELDS = "METERS.meter_identifier, METERS.label, METERS.note AS meter_note, METERS.barcode_id, METERS.obis_codes, "
            + "METERS.integer_digits, METERS.fraction_digits, METERS.appearance, METERS.physical_medium, METERS.custom_data AS meter_custom_data, METERS.msb_codes_counter, "
            + "REQUESTS.url, REQUESTS.meter_url, REQUESTS.reading_id, REQUESTS.status, REQUESTS.note AS request_note, REQUESTS.reason, REQUESTS.planned_reading_date_end, REQUESTS.custom_data AS request_custom_data, REQUESTS.variant";

    public abstract long[] insert(MeterModel... meters);

    public abstract int delete(MeterModel... meters);

    public abstract int update(MeterModel... models);

    public abstract int getMetersCount();

    public abstract List<MeterModel> getMeters();

    public abstract List<MeterModel> getMetersToUpload();

    public abstract List<MeterModel> getMetersToUpdate();

    public abstract LiveData<Integer> getMetersToUpdateCountLiveData();

    public abstract int deleteByUrl(String meterUrl);

    public abstract List<MeterModel> getMetersWithReadingsSince(String date);

    public abstract List<MeterModel> getMetersWithReadingsBefore(String end);

    public abstract int deleteAllReadingsWithoutLocalChanges();

    public abstract List<MeterWithLocation> getMetersWithLocation(String identifier);

    public abstract List<MeterWithLocation> searchMetersLike(String identifier);

    public abstract List<MeterModel> searchMeters(String identifier);

    public abstract List<MeterWithLocation> searchBuildingMetersLike(String identifier);

    public abstract List<MeterWithLocation> getMetersFromBarcode(String barcodeId);

    public abstract MeterModel getMeterWithUrl(String meterUrl);

    public abstract Long getIdForMeter(String meterIdentifier);

    public abstract MeterModel getMeter(long id);

    public abstract List<MeterModel> getMeterHashes();

    public abstract long unchangedHash(String hash);

    public abstract boolean unchangedDate(long id, DateTime date);

    public abstract List<MeterWithLocation> getMetersThatEndsWith(String identifier);

    public abstract List<MeterModel> getMetersWithoutReadings();

    public abstract LiveData<MeterModel> getMeterLiveData(String meterIdentifier);

    public abstract LiveData<MeterModel> getMeterLiveData(long id);

    public abstract List<MeterModel> getMetersForBuilding(String buildingIdentifier);

    public abstract List<MeterModel> getMetersWithZip(String zip);

    public abstract LiveData<List<MeterWithRequest>> getMetersWithRequestForBuildingLiveData(String name);

    // Overload that also takes an array of status codes, alongside the one-argument form keyed on
    // the same name.
    public abstract LiveData<List<MeterWithRequest>> getMetersWithRequestForBuildingLiveData(String name, String[] processedStatusCodes);

    public abstract int update(String oldUrl, String newUrl);
}
