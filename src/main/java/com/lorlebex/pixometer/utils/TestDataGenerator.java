/*
 * Fills the local database with demo data. generateTours, generateBuildings, generateMeters and
 * generateRequests build unsaved model lists that link by URL: meters point at random buildings,
 * and each request pairs meter m with a random tour and takes its end date from that tour's due
 * date. generateDummyData reads the stored reading requests on a background thread, and
 * generateReadings turns each open one into a manual reading with a blank image, marks the request
 * successful and writes both back. All random choices share one static Random seeded from the
 * clock, so each run differs.
 */
package com.lorlebex.pixometer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.AnnotationModel;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.TourModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public class TestDataGenerator {

    private static Random random;

    static {
        random = new Random();
        random.setSeed(System.currentTimeMillis());
    }

    public static void generateDummyData(Context ctx) {
        // AsyncExec takes raw Callables, so the lambda is cast; the work runs on the shared
        // thread-pool executor rather than the caller's thread.
        new AsyncExec().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Callable) () -> {
            DatabaseManager dm = DatabaseManager.instance();
            List<ReadingRequestModel> readingRequests = dm.getReadingRequests();
            generateReadings(ctx, readingRequests);
            return null;
        });
    }

    public static List<TourModel> generateTours(int n) {
        List<TourModel> tours = new ArrayList<>(n);
        for (int i = 1; i <= n; ++i) {
            TourModel t = new TourModel();
            t.setUrl("tours/" + i);
            t.setOwner("scheduler@demo.example");
            t.setDelegate("delegate@demo.example");
            t.setCreated(DateTime.now());
            t.setModified(DateTime.now());
            t.setLabel("Tour " + i);
            // Tour i is due i days from now; generateRequests copies this as the request's planned
            // end date.
            t.setDueDate(DateTime.now().plusDays(i));
            t.setChangedHash(null);
            t.setLastLocalChange(DateTime.now());
            tours.add(t);
        }
        return tours;
    }

    public static List<BuildingModel> generateBuildings(int k) {
        List<BuildingModel> buildings = new ArrayList<>(k);
        for (int i = 1; i <= k; ++i) {
            BuildingModel b = new BuildingModel();
            b.setUrl(null);
            b.setOwner("scheduler@demo.example");
            b.setCreated(DateTime.now());
            b.setModified(DateTime.now());
            b.setZipCode(String.valueOf(i));
            b.setCity("Mustercity " + i);
            b.setStreet("Musterstreet " + i);
            // The street number equals i and custom data is an empty object, so
            // getBuildingComparator falls back to the street number for these buildings.
            b.setStreetNumber(String.valueOf(i));
            b.setCustomData(new JsonObject());
            b.setChangedHash(null);
            b.setLastLocalChange(DateTime.now());
            buildings.add(b);
        }
        return buildings;
    }

    public static List<MeterModel> generateMeters(int n, List<BuildingModel> buildings) {
        List<MeterModel> creatingMeters = new ArrayList<>(n);
        for (int i = 1; i <= n; ++i) {
            MeterModel m = new MeterModel();
            m.setUrl(null);
            m.setOwner("scheduler@demo.example");
            m.setCreated(DateTime.now());
            m.setModified(DateTime.now());
            // buildings must be non-empty, since nextInt(0) throws IllegalArgumentException; the
            // meter stores whatever URL the chosen building carries.
            m.setBuilding(buildings.get(random.nextInt(buildings.size())).getUrl());
            m.setAppearance("mechanical_black");
            m.setIntegerDigits(6);
            m.setFractionDigits(1);
            // For i = 3 the meter ID and barcode are "10003" and the label is "3".
            m.setMeterId(String.valueOf(i + 10000));
            m.setPhysicalMedium("electricity");
            m.setPhysicalUnit("kWh");
            m.setLabel(String.valueOf(i));
            m.setBarcodeId(String.valueOf(i + 10000));
            m.setObisCodes(Collections.singletonList("1-1:1.8.0"));
            m.setChangedHash(null);
            m.setLastLocalChange(DateTime.now());

            creatingMeters.add(m);
        }
        return creatingMeters;
    }

    public static List<ReadingRequestModel> generateRequests(int n, List<MeterModel> meters, List<TourModel> dbTours) {
        List<ReadingRequestModel> requests = new ArrayList<>(n);
        for (int m = 1; m <= n; m++) {
            ReadingRequestModel rr = new ReadingRequestModel();
            rr.setUrl("Server/api/v2/reading_requests/" + m);
            rr.setOwner("scheduler@demo.example");
            rr.setDelegate("delegate@demo.example");
            // Request m uses meter m - 1, so meters needs at least n entries, and dbTours must be
            // non-empty for the random pick.
            rr.setMeter(meters.get(m - 1).getUrl());
            TourModel tour = dbTours.get(random.nextInt(dbTours.size()));
            rr.setTour(tour.getUrl());
            rr.setPlannedReadingDate(DateTime.now().minusDays(1));
            rr.setPlannedReadingDateEnd(tour.getDueDate());
            rr.setReason("Turnusablesung");
            rr.setStatus("new");
            Map<String, Double> minExpectedValues = new HashMap<>();
            minExpectedValues.put("1-1:1.8.0", 0.0);
            rr.setMinExpectedValues(minExpectedValues);
            Map<String, Double> maxExpectedValues = new HashMap<>();
            maxExpectedValues.put("1-1:1.8.0", 1000.0);
            rr.setMaxExpectedValues(maxExpectedValues);
            // The hash is taken at this point, before lastLocalChange is set.
            rr.setChangedHash(Integer.toHexString(rr.hashCode()));
            rr.setLastLocalChange(DateTime.now());
            requests.add(rr);
        }
        return requests;
    }

    public static List<ReadingModel> generateReadings(Context ctx, List<ReadingRequestModel> readingRequests) {
        int n = readingRequests.size();
        List<ReadingModel> readings = new ArrayList<>(n);
        // The last five requests are never processed; with five or fewer requests no readings are
        // made.
        for (int i = 0; i < n - 5; ++i) {
            ReadingRequestModel currentReadingRequestModel = readingRequests.get(i);
            // Requests that are not open are skipped and get no reading.
            if (currentReadingRequestModel.isOpen()) {
                ReadingModel r = new ReadingModel();
                r.setUrl(null);
                r.setMeter(currentReadingRequestModel.getMeter());
                r.setReadingDate(DateTime.now());
                r.setLocalChanges(true);
                ReadingModel.Result result = new ReadingModel.Result();
                result.setValue("12345");
                result.setObis("1.8.0");
                result.setAppliedMethod(ReadingModel.Result.AppliedMethod.MANUAL);
                result.setProvidedFractionDigits(0);
                r.setResults(Collections.singletonList(result));
                r.setCustomData(JsonNull.INSTANCE);
                // Each reading saves its own blank 64x64 bitmap through Utils.saveImage and
                // records the returned path.
                String imagePath = Utils.saveImage(ctx, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
                ImageMetaModel imageMeta = new ImageMetaModel();
                imageMeta.setImagePath(imagePath);
                imageMeta.setLorlebexVersion("1.17.1");
                imageMeta.setOsVersion("Android " + Build.VERSION.RELEASE);
                imageMeta.setCameraModel(String.format("%s (%s)", Build.MODEL, Build.DEVICE));
                imageMeta.setSecondsSinceDetection(123.0);
                imageMeta.setSecondsSinceStart(234.0);
                imageMeta.setFlash(true);
                imageMeta.setFrameNumber(5);
                imageMeta.setLocalChanges(true);
                AnnotationModel annotationModel = new AnnotationModel();
                // A null Locale applies no localization, so the text is "1.30" whatever the device
                // settings.
                annotationModel.setText(String.format((Locale) null, "%.2f", 1.3f));
                annotationModel.setMeaning("video.zoom");
                imageMeta.setAnnotations(Collections.singletonList(annotationModel));
                imageMeta.setObis(Collections.singletonList("1.8.0"));
                r.setImageMetas(Collections.singletonList(imageMeta));
                r.setChangedHash(null);
                r.setLastLocalChange(DateTime.now());
                readings.add(r);
                // The status is changed before the insert, so the request written along with the
                // reading already carries "success".
                MiaUtils.changeStatus("success", currentReadingRequestModel);
                DatabaseManager.instance().insertReadingAndUpdateReadingRequest(r, currentReadingRequestModel);
            }
        }
        return readings;
    }

    private static class AsyncExec extends AsyncTask<Callable, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Callable... c) {

            // Only the first Callable runs; a null one ends the task, and any exception it throws
            // is printed and swallowed, so the caller gets neither a result nor an error.
            Callable p = c[0];
            if (p == null) return null;
            try {
                p.call();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

        }
    }
}
