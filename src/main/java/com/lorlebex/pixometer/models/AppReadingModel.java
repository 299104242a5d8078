/*
 * Assembles a meter reading. The factory stamps meter, person and one shared timestamp, and the
 * static helpers save captured bitmaps, attach an image metadata record per saved image and add
 * results labelled with how they were obtained. addResultPackages runs that flow for each package
 * in turn: save the image, build its metadata, pick the applied method from capture type and
 * results, then tag and add each result.
 */
package com.lorlebex.pixometer.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.meterreading.Metadata;
import com.lorlebex.pixometer.utils.Utils;
import com.lorlebex.pixometer.utils.readingresult.ReadingResultPackage;

import java.util.List;

import org.joda.time.DateTime;

public class AppReadingModel extends ReadingModel {
    private static final String TAG = AppReadingModel.class.getCanonicalName();

    public static AppReadingModel newMeterReadingInstance(String meterUrl, String applyingPersonUrl) {
        AppReadingModel readingModel = new AppReadingModel();
        readingModel.setMeter(meterUrl);
        readingModel.setApplyingPerson(applyingPersonUrl);
        readingModel.setLocalChanges(false);
        // One DateTime instance feeds all three dates, so they are exactly equal on a new reading.
        DateTime now = new DateTime();
        readingModel.setModified(now);
        readingModel.setCreated(now);
        readingModel.setReadingDate(now);

        return readingModel;
    }

    /**
     * Adds one Result per OBIS code of the meter, carrying only the code, in the order
     * getObisCodes returns them.
     */
    public void initResultsForMeter(MeterModel meterModel) {
        for (String obis : meterModel.getObisCodes()) {
            ReadingModel.Result result = new ReadingModel.Result();
            result.setObis(obis);
            addResult(result);
        }
    }

    public static boolean addImageToReading(Context context, ReadingModel readingModel, Bitmap bitmap, Metadata metadata) {
        // Uses the same "_0" suffix that addResultPackages gives to its first image.
        String filename = Utils.saveImage(context.getApplicationContext(), bitmap, "_0");

        // A null filename means the bitmap was not saved; the reading is then left untouched and
        // false is returned.
        if (filename != null) {
            AppImageMetaModel imageMetaModel = AppImageMetaModel.newImageMetaModelInstance(filename);
            imageMetaModel.setMetadata(metadata);
            readingModel.addImageMeta(imageMetaModel);
            return true;
        }

        Log.e(TAG, "Image could not be saved");
        return false;
    }

    /**
     * Returns the method name, or null when the switch throws before any value is set, e.g. for a
     * null captureType.
     */
    public static String getAppliedMethod(List<ReadingModel.Result> results, Metadata metadata) {
        String appliedMethod = null;
        try {
            switch (metadata.captureType) {
                case OCR:
                    appliedMethod = ReadingModel.Result.AppliedMethod.OCR.toString();
                    for (ReadingModel.Result result : results) {
                        // One result with an empty value downgrades OCR to OCR_PARTIAL; if this
                        // check throws, the catch below keeps the OCR value already assigned.
                        if (result.getValue().isEmpty()) {
                            appliedMethod = ReadingModel.Result.AppliedMethod.OCR_PARTIAL.toString();
                            break;
                        }}
                    break;
                // Capture types not listed here log an error and then take the manual branch
                // below.
                default:
                    Log.e(TAG, String.format("Unknown CaptureType '%s'. Falling back to 'manual'",
                            metadata.captureType.name()));
                    // fall through
                case TIMEOUT:
                case TIMEOUT_AFTER_LAST_DETECTION:
                case TIMEOUT_UNREADABLE_COUNTER:
                case MANUAL:
                    appliedMethod = ReadingModel.Result.AppliedMethod.MANUAL.toString();
                    // A manual or timed-out capture with at least one detected region counts as
                    // MANUAL_DETECTION, e.g. two regions give MANUAL_DETECTION and none gives
                    // MANUAL.
                    if (metadata.detectedRegions.size() > 0) {
                        appliedMethod = ReadingModel.Result.AppliedMethod.MANUAL_DETECTION.toString();
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not evaluate CaptureType.", e);
        }
        return appliedMethod;
    }

    public static void addResultPackages(Context context, ReadingModel readingModel, List<ReadingResultPackage> resultPackages) {
        int imgIndex = 0;
        for (ReadingResultPackage resultPackage : resultPackages) {
            String filename = Utils.saveImage(context.getApplicationContext(), resultPackage.image, "_" + imgIndex);
            // The index grows even when saving fails, so suffixes follow package position: the
            // third package always gets "_2".
            imgIndex++;

            // A package whose image was not saved is skipped whole, so its results never reach the
            // reading.
            if (filename == null || filename.isEmpty()) {
                continue;
            }

            List<Result> results = resultPackage.results;
            Metadata metadata = resultPackage.metadata;
            AppImageMetaModel imageMetaModel = AppImageMetaModel.newImageMetaModelInstance(filename);
            imageMetaModel.setMetadata(metadata);
            readingModel.addImageMeta(imageMetaModel);

            // Computed once per package, so all results of one package carry the same method.
            String appliedMethod = getAppliedMethod(results, metadata);

            for (ReadingModel.Result result : results) {
                // A result without an OBIS code is still added to the reading but is not linked to
                // the image.
                if (result.getObis() != null) {
                    imageMetaModel.addObis(result.getObis());
                }
                result.setAppliedMethod(appliedMethod);
                readingModel.addResult(result);
            }
        }
    }
}
