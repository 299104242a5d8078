/*
 * Runs one background synchronization pass between the local database and the web service.
 * onPreExecute lets only one instance run at a time through a static flag. doInBackground first
 * pushes local changes in Upload and then pulls server changes in Synchronize. onPostExecute or
 * onCancelled clears the flag and reports the outcome to the optional listener. Upload and
 * Synchronize both go through two generic helpers, handleDataUpdate and handleDataSynchronization,
 * and share a sync-needed preference that tells the outer loop to repeat the pass when some item
 * could not be settled.
 */
package com.lorlebex.network.service;

import android.content.Context;
import android.os.AsyncTask;

import androidx.arch.core.util.Function;

import com.lorlebex.database.Synchronizable;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseService;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.ImageModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.TourModel;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Injector;
import com.lorlebex.network.Network;
import com.lorlebex.network.R;
import com.lorlebex.network.WebService;
import com.lorlebex.network.miscellaneous.DuplicateException;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.models.BaseErrorModel;
import com.lorlebex.network.models.PagedHashModel;
import com.lorlebex.network.models.UrlHashModel;
import com.lorlebex.network.models.UserHashModel;
import com.lorlebex.network.responses.LorlebexErrorStatus;
import com.lorlebex.network.utils.Connectivity;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.tools.DateUtils;
import com.lorlebex.tools.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Takes a Context and returns the collected error models; finalize treats an empty list as success
 * and a non-empty one as failure.
 */
public class AsyncUpdate extends AsyncTask<Context, Void, List<BaseErrorModel>> {
    private static final String TAG = "com.lorlebex.network.service.AsyncUpdate";
    /**
     * Upper bound on passes in performSynchronizations. With 2, a pass that sets the sync-needed
     * flag gets exactly one extra pass, and the flag is ignored after that.
     */
    private static final int RESYNCHRONIZATION_TRIES = 2;

    /**
     * Shared by every instance, so a task started while another one runs cancels itself. It is set
     * in onPreExecute under the lock below and cleared in finalize.
     */
    private static boolean isAlreadyUpdating = false;
    private static final Object isAlreadyUpdatingLock = new Object();

    /**
     * True only on an instance that was turned away in onPreExecute, so that its callbacks do not
     * clear the flag owned by the instance that is actually running.
     */
    private boolean wasAlreadyUpdating = false;

    /**
     * Thrown by Synchronize when the user hash response is incomplete; performSynchronizations
     * catches it in its generic Exception branch and records the message as an error.
     */
    private static class InvalidDataReceivedException extends Exception {
        InvalidDataReceivedException(String message) {
            super(message);
        }
    }

    /**
     * Thrown by stillAuthenticatedOrThrow; when it reaches performSynchronizations the run ends
     * with false and no further pass.
     */
    private static class NotAuthenticatedException extends Exception {

    }

    /**
     * Thrown when the task's cancelled state is noticed between steps; ends the run with false in
     * performSynchronizations.
     */
    private static class CancelledException extends Exception {

    }

    /**
     * Like a function but allowed to throw checked exceptions, so web service calls that fetch or
     * post an item can be passed as method references.
     */
    interface EFunction<I, O> {
        O apply(I model) throws Exception;
    }

    /**
     * Receives the server's returned model and the stored local model, so local-only fields can be
     * copied onto the new one before it is saved.
     */
    interface DFunction<I> {
        void apply(I model, I oldModel);
    }

    /**
     * Same pair of models but returns a result; used for conditional database updates, where false
     * means the local row changed meanwhile.
     */
    interface DRFunction<I, O> {
        O apply(I model, I oldModel);
    }

    /**
     * Optional; every use below is guarded by a null check.
     */
    private final SynchronizationListener mListener;

    public interface SynchronizationListener {
        /**
         * POST_IMAGES is only entered when there are images to send, and no state is set before
         * new buildings and meters are posted, so their progress is reported under whichever state
         * was set last.
         */
        enum SYNCHRONIZATION_STATE {POST_IMAGES, POST_READINGS, PATCH_BUILDINGS, PATCH_METERS, PATCH_REQUESTS, SYNC_BUILDINGS, SYNC_TOURS, SYNC_METERS, SYNC_READINGS, SYNC_REQUESTS, FINISH}

        void setErrors(List<BaseErrorModel> errors);

        void setState(SYNCHRONIZATION_STATE state);

        /**
         * Reports i finished items out of size for the current state; each step restarts at 0.
         */
        void setStateProgress(int i, int size);

        void onFailureSynchronization(List<BaseErrorModel> errors);

        void onSuccessSynchronization();

        void startNotification();
    }

    /**
     * The listener may be null, in which case the task runs without any progress or result
     * callbacks.
     */
    public AsyncUpdate(SynchronizationListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Check and set happen under one lock, so two tasks starting together cannot both see
        // false and both run.
        synchronized (isAlreadyUpdatingLock) {

            if (isAlreadyUpdating()) {
                LogUtils.logDebug(TAG, "Synchronization still running... Wait more!");
                wasAlreadyUpdating = true;
                // Cancelling before doInBackground makes it return at once, and AsyncTask then
                // calls onCancelled instead of onPostExecute; wasAlreadyUpdating stops that
                // callback from clearing the running task's flag.
                cancel(false);
            } else {
                LogUtils.logDebug(TAG, "Synchronization started");
                isAlreadyUpdating = true;
                // onPreExecute runs on the UI thread, as does finalize, which resets this value to
                // false.
                Network.syncing.setValue(true);
            }
        }
    }

    /**
     * Read without taking the lock; the authoritative check and set happen inside the synchronized
     * block in onPreExecute.
     */
    static boolean isAlreadyUpdating() {
        return isAlreadyUpdating;
    }

    @Override
    protected List<BaseErrorModel> doInBackground(Context... context) {
        List<BaseErrorModel> errors = new ArrayList<>();

        // Catches the cancel issued in onPreExecute. Because the task is cancelled, this returned
        // list goes to onCancelled, which does not pass it on to finalize.
        if (isCancelled()) {
            BaseErrorModel error = new BaseErrorModel();
            error.setErrorMessage("AsyncUpdate() has been cancelled before start of doInBackground");
            errors.add(error);
            return errors;
        } else if (context[0] == null) {
            BaseErrorModel error = new BaseErrorModel();
            error.setErrorMessage("Fatal Error, Context is NULL!");
            errors.add(error);
            return errors;
        }

        Context context_ = context[0];

        // The web service and database are resolved once here and passed down to every step of the
        // pass.
        WebService mWebService = Injector.getWebService(context_);
        DatabaseService mDatabase = DatabaseManager.instance();

        if (mListener != null) {
            mListener.startNotification();
        }

        // The synchronization time is only stored when the pass was not ended by cancellation or
        // lost authentication; errors recorded along the way still count as synced.
        boolean synced = performSynchronizations(errors, context_, mWebService, mDatabase);
        if (synced) {
            NetworkPreferences.setString(DateUtils.currentDateAndTime1(), "synchronization_time");
        }

        return errors;
    }

    /**
     * Repeats Upload then Synchronize while the sync-needed flag is set and fewer than
     * RESYNCHRONIZATION_TRIES passes have run. For example, if the first pass sets the flag, tries
     * becomes 1, which is below 2, so a second pass runs; after it tries is 2 and the loop stops.
     * It returns false only on cancellation or lost authentication. Network and other exceptions
     * are recorded, and the loop condition then decides whether to repeat.
     */
    public boolean performSynchronizations(List<BaseErrorModel> errors, Context context, WebService webService, DatabaseService database) {
        int synchronizationTries = 0;

        do {
            // Cleared at the start of each pass so that only flags set during this pass decide
            // whether another one follows.
            NetworkPreferences.setSyncNeeded(false);

            try {
                Upload(errors, context, webService, database);

                Synchronize(webService, database);

            } catch (CancelledException c) {
                LogUtils.logWarning(TAG, "AsyncUpdate was cancelled!");

                BaseErrorModel error = new BaseErrorModel();
                error.setErrorMessage(context.getString(R.string.synchronization_was_cancelled));
                errors.add(error);
                if (mListener != null) {
                    mListener.setErrors(errors);
                }

                return false;
            } catch (NotAuthenticatedException n) {
                LogUtils.logWarning(TAG, "User logged out or token expired during synchronization.");
                BaseErrorModel error = new BaseErrorModel();
                error.setErrorStatus(LorlebexErrorStatus.NOT_LOGGED_IN);
                error.setErrorMessage(context.getString(R.string.error_not_authenticated));
                errors.add(error);
                if (mListener != null) {
                    mListener.setErrors(errors);
                }

                return false;
            } catch (NetworkException e) {
                e.printStackTrace();
                BaseErrorModel error = new BaseErrorModel();
                error.setErrorStatus(e.getLorlebexErrorStatus());
                error.setErrorMessage(e.getMessage());
                errors.add(error);
                if (mListener != null) {
                    mListener.setErrors(errors);
                }

            } catch (Exception e) {
                e.printStackTrace();
                BaseErrorModel error = new BaseErrorModel();
                error.setErrorMessage(e.getMessage());
                errors.add(error);
                if (mListener != null) {
                    mListener.setErrors(errors);
                }

            }

            synchronizationTries++;

        } while (NetworkPreferences.getSyncNeeded() && synchronizationTries < RESYNCHRONIZATION_TRIES);

        return true;
    }

    /**
     * Pushes local changes in dependency order: images, new buildings, new meters, readings, then
     * patches of edited buildings, meters and reading requests, then queued deletions. Each step
     * reloads its items from the database, so children whose parent just received a server URL are
     * included in the same pass. Errors go into the shared list. Only the image step lets
     * NotAuthenticatedException or CancelledException escape, because handleDataUpdate catches
     * every exception per item.
     */
    private void Upload(List<BaseErrorModel> errors, Context context, WebService service, DatabaseService database) throws NotAuthenticatedException, CancelledException {
        // Only the creation steps (images, new buildings, meters and readings) depend on Wi-Fi or
        // the mobile upload preference; the patches and deletions below always run.
        if (Connectivity.isConnectedWifi(context) || NetworkPreferences.getMobileImageUpload()) {

//            Upload Images:
            List<ImageMetaModel> imagesToUpload = database.getImagesToUpload();

            if (imagesToUpload != null && imagesToUpload.size() > 0) {
                // Returns null when every image went through, hence the null check.
                List<BaseErrorModel> errorList = performUploadImages(service, database, imagesToUpload);

                if (errorList != null) {
                    errors.addAll(errorList);
                    if (mListener != null) {
                        mListener.setErrors(errors);
                    }
                }
            } else {
                LogUtils.logInfo(TAG, "No images to upload!");

            }

            //            Upload new Buildings:
            handleDataUpdate(database::getBuildingsToUpload, service::postBuilding, database::deleteBuildingByUrl,
                    null, (newBuilding, oldBuilding) -> {
                        // Meters are read by the old building URL before the row is replaced,
                        // because afterwards they can no longer be found by it. They are repointed
                        // to the server URL only when the conditional update succeeded.
                        List<MeterModel> meters = database.getMetersForBuilding(oldBuilding.getUrl());
                        boolean success = database.updateBuildingIfUneditedDate(newBuilding, oldBuilding);
                        if (success) {
                            for (MeterModel meter : meters) {
                                meter.setBuilding(newBuilding.getUrl());
                                database.updateMeter(meter);
                            }
                        }

                        return success;
                    }, errors, mListener);

            //            Upload new Meters:
            handleDataUpdate(() -> {
                        // Meters whose building is still local are held back and picked up in a
                        // later pass, once the building has been posted and the meter rewritten to
                        // its URL.
                        List<MeterModel> meters = database.getMetersToUpload();
                        removeMetersWithNotYetUploadedBuildings(meters);

                        return meters;
                    }, service::postMeter, database::deleteMeterByUrl, null, (newMeter, oldMeter) -> {
                        // Same pattern one level down: readings are gathered through the old meter
                        // before the update, then repointed to the new meter URL in one batch
                        // write.
                        List<ReadingModel> readings = database.getReadingsForMeter(oldMeter);
                        boolean success = database.updateMeterIfUneditedDate(newMeter, oldMeter);
                        if (success) {
                            for (ReadingModel reading : readings) {
                                reading.setMeter(newMeter.getUrl());
                            }
                            database.updateReadings(readings);
                        }

                        return success;
                    }, errors, mListener);

            if (mListener != null) {
                mListener.setErrors(errors);
            }

//            Upload new/updated Readings:
            if (mListener != null) {
                mListener.setState(SynchronizationListener.SYNCHRONIZATION_STATE.POST_READINGS);
            }
            handleDataUpdate(() -> {
                        List<ReadingModel> readings = database.getReadingsToUpdate();
                        // Readings with a local meter or with any image still marked as changed
                        // are held back, so they are never sent pointing at content the server
                        // does not have yet.
                        removeReadingsWithNotYetUploadedImagesOrMeters(readings);

                        return readings;
                    }, (ReadingModel newModel) -> {
                        // A reading without a server URL has never been posted, so it is created
                        // with POST; otherwise its existing record is patched.
                        if (newModel.getUrl() == null || newModel.getUrl().isEmpty())
                            return service.postReading(newModel);
                        return service.patchReading(newModel);
                    },
                    database::deleteReadingByUrl, (newModel, oldModel) -> {
                        // The server response has no local image file paths, so they are copied
                        // from the stored reading by image URL. The row with the same id also
                        // receives the new server URL before the conditional update runs.
                        copyImagePathsFromOldReadingToNewReading(oldModel.getImageMetas(), newModel.getImageMetas());
                        database.updateReadingUrlForReadingId(newModel.getUrl(), newModel.getId());
                    }, database::updateReadingIfUneditedDate, errors, mListener);

            if (mListener != null) {
                mListener.setErrors(errors);
            }

        }

//       Update Buildings:
        if (mListener != null) {
            mListener.setState(SynchronizationListener.SYNCHRONIZATION_STATE.PATCH_BUILDINGS);
        }
        // Edited buildings are patched and stored only if their edit date is unchanged; if the
        // update is refused, handleDataUpdate sets the sync-needed flag.
        handleDataUpdate(database::getBuildingsToUpdate, service::patchBuilding,
                database::deleteBuildingByUrl, null, database::updateBuildingIfUneditedDate,
                errors, mListener);

        if (mListener != null) {
            mListener.setErrors(errors);
        }
//      Update Meters:
        if (mListener != null) {
            mListener.setState(SynchronizationListener.SYNCHRONIZATION_STATE.PATCH_METERS);
        }
        handleDataUpdate(database::getMetersToUpdate, service::patchMeter, database::deleteMeterByUrl,
                null, database::updateMeterIfUneditedDate, errors, mListener);

        if (mListener != null) {
            mListener.setErrors(errors);
        }

        //      Update readingRequests:
        if (mListener != null) {
            mListener.setState(SynchronizationListener.SYNCHRONIZATION_STATE.PATCH_REQUESTS);
        }
        handleDataUpdate(() -> {
                    List<ReadingRequestModel> requests = database.getReadingRequestsToUpdate();
                    // Requests marked successful wait until their reading has a server URL, which
                    // the reading upload above provides.
                    removeReadingRequestWithNotYetUploadedReadings(requests);

                    return requests;
                }, service::patchReadingRequest, database::deleteReadingRequestByUrl, (newRequest, oldRequest) -> {
                    // The reading id and building URL are local fields that the patch response
                    // lacks, so they are restored from the stored request.
                    newRequest.setReadingId(oldRequest.getReadingId());
                    newRequest.setBuildingUrl(oldRequest.getBuildingUrl());
                }, database::updateReadingRequestIfUneditedDate, errors, mListener);

        if (mListener != null) {
            mListener.setErrors(errors);
        }

//        Delete Urls:
        List<String> urlsToDelete = database.getAllDeleteUrls();
        // Queued delete URLs are sent last, after all creations and patches of this pass.
        if (urlsToDelete != null && urlsToDelete.size() > 0) {
            List<BaseErrorModel> errorList = performUrlsToDelete(service, database, urlsToDelete);

            if (errorList != null) {
                errors.addAll(errorList);
                if (mListener != null) {
                    mListener.setErrors(errors);
                }

            }
        } else {
            LogUtils.logInfo(TAG, "No urls to delete");
        }

    }

    /**
     * Filters the list in place through the iterator, which is the safe way to remove while
     * iterating. For example, a meter with building "TEMP_x" or "" is dropped, and one with a
     * server URL is kept. The caller's list must support removal.
     */
    void removeMetersWithNotYetUploadedBuildings(List<MeterModel> models) {
        Iterator<MeterModel> iterator = models.iterator();
        while (iterator.hasNext()) {
            MeterModel model = iterator.next();
            if (model.getBuilding() == null || model.getBuilding().isEmpty() || model.getBuilding().startsWith("TEMP_")) {
                iterator.remove();
            }
        }
    }

    /**
     * A reading is dropped if its meter is missing, empty or TEMP_, or if any of its image metas
     * still has local changes. The break ensures iterator.remove is called at most once per
     * element.
     */
    void removeReadingsWithNotYetUploadedImagesOrMeters(List<ReadingModel> models) {
        Iterator<ReadingModel> iterator = models.iterator();
        while (iterator.hasNext()) {
            ReadingModel model = iterator.next();
            if (model.getMeter() == null || model.getMeter().isEmpty() || model.getMeter().startsWith("TEMP_")) {
                iterator.remove();
            } else if (model.getImageMetas() != null) {
                for (ImageMetaModel imageMeta : model.getImageMetas()) {
                    if (imageMeta.hasLocalChanges()) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only successful requests need a reading URL; requests not marked successful always pass
     * through.
     */
    private void removeReadingRequestWithNotYetUploadedReadings(List<ReadingRequestModel> models) {
        Iterator<ReadingRequestModel> iterator = models.iterator();
        while (iterator.hasNext()) {
            ReadingRequestModel model = iterator.next();
            if (model.isSuccess() && (model.getReadingUrl() == null || model.getReadingUrl().isEmpty())) {
                iterator.remove();
            }
        }
    }

    /**
     * Fetches the server's hash summary and does nothing more when the stored user_hash matches
     * it. Otherwise it reconciles buildings, tours, meters, readings and reading requests in that
     * order, so references to earlier types can be resolved locally. Each type is retried until
     * its method returns true, with a cancellation check between tries. user_hash is saved only
     * after all five finish, so an interrupted run compares again next time.
     */
    private void Synchronize(WebService service, DatabaseService database)
            throws Exception {

        UserHashModel apiHashModel = service.getUserHash();

        if (apiHashModel == null) {
            throw new InvalidDataReceivedException("Could not get user hashes! Cannot perform synchronization...");
        } else if (apiHashModel.getUserChangedHash() == null) {
            throw new InvalidDataReceivedException("Could not get users changed hash! Cannot perform synchronization...");
        }

        String userChangedHashOnDevice = NetworkPreferences.getString("user_hash");

        if (userChangedHashOnDevice == null || !userChangedHashOnDevice.equals(apiHashModel.getUserChangedHash())) {

            if (mListener != null) {
                mListener.setState(SynchronizationListener.SYNCHRONIZATION_STATE.SYNC_BUILDINGS);
            }
            while (!performBuildingsSynchronization(service, database, apiHashModel.getBuildingsChangedHash(),
                    userChangedHashOnDevice == null && database.getBuildingsCount() == 0)) {
                // The only exit from a loop that keeps returning false, apart from exceptions
                // thrown by the method itself.
                checkIfNotCancelledOrThrow();
            }
            if (mListener != null) {
                mListener.setState(SynchronizationListener.SYNCHRONIZATION_STATE.SYNC_TOURS);
            }
            while (!performToursSynchronization(service, database, apiHashModel.getToursChangedHash(),
                    userChangedHashOnDevice == null && database.getToursCount() == 0)) {
                checkIfNotCancelledOrThrow();
            }
            if (mListener != null) {
                mListener.setState(SynchronizationListener.SYNCHRONIZATION_STATE.SYNC_METERS);
            }
            while (!performMetersSynchronization(service, database, apiHashModel.getMetersChangedHash(),
                    userChangedHashOnDevice == null && database.getMetersCount() == 0)) {
                checkIfNotCancelledOrThrow();
            }
            if (mListener != null) {
                mListener.setState(SynchronizationListener.SYNCHRONIZATION_STATE.SYNC_READINGS);
            }
            while (!performReadingsSynchronization(service, database, apiHashModel.getReadingsChangedHash(),
                    userChangedHashOnDevice == null && database.getReadingsCount() == 0)) {
                checkIfNotCancelledOrThrow();
            }
            if (mListener != null) {
                mListener.setState(SynchronizationListener.SYNCHRONIZATION_STATE.SYNC_REQUESTS);
            }
            while (!performReadingRequestSynchronization(service, database, apiHashModel.getReadingRequestsChangedHash(),
                    userChangedHashOnDevice == null && database.getReadingRequestsCount() == 0)) {
                checkIfNotCancelledOrThrow();
            }

            if (apiHashModel.getUserChangedHash() != null) {
                // Saved last, so a failure in any entity step leaves the old value and forces the
                // comparison again on the next run.
                NetworkPreferences.setString(apiHashModel.getUserChangedHash(), "user_hash");
            }
        }
    }

    @Override
    protected void onPostExecute(List<BaseErrorModel> errors) {
        super.onPostExecute(errors);

        // Only the instance that set the run flag finalizes; a turned-away instance just logs.
        if (!wasAlreadyUpdating) {
            finalize(errors);
        } else {
            LogUtils.logError(TAG, "Synchronization ended in onPostExecute although wasAlreadyUpdating == true");
        }
    }

    /**
     * Reports FINISH, releases the static run flag and the syncing value, then calls success when
     * no errors were collected and failure otherwise.
     */
    private void finalize(List<BaseErrorModel> errors) {

        LogUtils.logDebug(TAG, "Synchronization ended with success: " + (errors.size() == 0));

        if (mListener != null) {
            mListener.setState(SynchronizationListener.SYNCHRONIZATION_STATE.FINISH);
        }

        isAlreadyUpdating = false;
        Network.syncing.setValue(false);

        if (mListener != null) {
            if (errors.size() == 0) {
                mListener.onSuccessSynchronization();
            } else {
                mListener.onFailureSynchronization(errors);
            }
        }
    }

    /**
     * Sends each queued URL to deleteReading and removes the queue entry only when the server
     * reports success, so failures stay queued for the next run. Null or empty entries are removed
     * locally without a request. The returned list stays null when nothing failed.
     */
    private List<BaseErrorModel> performUrlsToDelete(WebService service, DatabaseService database, List<String> deleteUrls) {
        List<BaseErrorModel> errors = null;

        for (String url : deleteUrls) {
            if (url != null && !url.isEmpty()) {
                try {
                    if (service.deleteReading(url)) {
                        if (database.deleteDeleteUrl(url)) {
                            LogUtils.logDebug(TAG, "Url successfully deleted");
                        }
                    }

                } catch (NetworkException e) {
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    e.printStackTrace();
                    BaseErrorModel error = new BaseErrorModel();
                    error.setErrorMessage(e.getMessage());
                    errors.add(error);
                    if (mListener != null) {
                        mListener.setErrors(errors);
                    }

                }
            } else {
                if (database.deleteDeleteUrl(url)) {
                    LogUtils.logDebug(TAG, "Local item deleted from database");
                }
            }
        }

        if (errors != null && errors.size() > 0) {
            LogUtils.logError(TAG, "There were some errors deleting readings!");
        } else {
            LogUtils.logDebug(TAG, "All readings successfully deleted");

        }

        return errors;
    }

    /**
     * Checks authentication and cancellation before each image, and these are the exceptions that
     * can escape Upload. Metadata without a file path is deleted locally. A successful upload
     * stores the server URL and download link and clears the local-changes flag, which lets
     * dependent readings pass their filter. Progress only advances when the database row is
     * actually updated, so the final count can be below size.
     */
    private List<BaseErrorModel> performUploadImages(WebService service, DatabaseService database, List<ImageMetaModel> imagesToUpload)
            throws NotAuthenticatedException, CancelledException {
        List<BaseErrorModel> errors = null;

        if (mListener != null) {
            mListener.setState(SynchronizationListener.SYNCHRONIZATION_STATE.POST_IMAGES);
            mListener.setStateProgress(0, imagesToUpload.size());
        }
        int mProgress = 0;

        for (ImageMetaModel imageMetaModel : imagesToUpload) {

            stillAuthenticatedOrThrow();

            checkIfNotCancelledOrThrow();

            if (imageMetaModel.getImagePath() != null && !imageMetaModel.getImagePath().isEmpty()) {

                try {
                    ImageModel model = service.postImage(imageMetaModel.getImagePath());

                    if (model != null) {
                        imageMetaModel.setImage(model.getUrl());
                        imageMetaModel.setImageDownload(model.getImageDownload());
                        imageMetaModel.setLocalChanges(false);

                        if (database.updateImageMeta(imageMetaModel) > 0) {
                            if (mListener != null) {
                                mListener.setStateProgress(++mProgress, imagesToUpload.size());
                            }
                            LogUtils.logDebug(TAG, "Image successfully updated");
                        }
                    }

                } catch (NetworkException e) {
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    e.printStackTrace();
                    BaseErrorModel error = new BaseErrorModel();
                    error.setErrorMessage(e.getMessage());
                    errors.add(error);
                    if (mListener != null) {
                        mListener.setErrors(errors);
                    }

                }

            } else {
                database.deleteImageMeta(imageMetaModel);
            }
        }

        if (errors != null && errors.size() > 0) {
            LogUtils.logError(TAG, "There were some errors uploading images!");
        } else {
            LogUtils.logInfo(TAG, "All images successfully updated");

        }

        return errors;
    }

    /**
     * Returns false only when handleDataSynchronization does, which makes Synchronize retry. The
     * bulk first-sync path does not write building_hash, so the next non-first run finds it null
     * and compares every item.
     */
    private boolean performBuildingsSynchronization(WebService service, DatabaseService database, String buildingsChangedHash,
                                                    boolean isFirstSynchronization)
            throws Exception {

        if (isFirstSynchronization) {
            List<BuildingModel> buildingModels = service.getBuildings();

            checkIfNotCancelledOrThrow();

            database.insertBuildings(buildingModels);
        } else {
            String buildingsChangedHashOnDevice = NetworkPreferences.getString("building_hash");

            // A missing stored hash or one that differs from the server's triggers the
            // item-by-item comparison; an equal hash means buildings are unchanged.
            if (buildingsChangedHashOnDevice == null || !buildingsChangedHashOnDevice.equals(buildingsChangedHash)) {

//                Start Synchronizing Buildings:
                LogUtils.logDebug(TAG, "Begin Buildings synchronization");

                return handleDataSynchronization(service::getBuildingHashes,
                        database::getBuildingHashes,
                        service::getBuilding,
                        database::insertBuildings,
                        database::updateBuildingIfUneditedHash,
                        database::deleteBuildings,
                        "building_hash",
                        this::isCancelled,
                        mListener);

            }
        }
        return true;
    }

    /**
     * Same flow as buildings, for tours under the tour_hash key.
     */
    private boolean performToursSynchronization(WebService service, DatabaseService database, String toursChangedHash,
                                                boolean isFirstSynchronization)
            throws Exception {

        if (isFirstSynchronization) {
            List<TourModel> tourModels = service.getTours();

            checkIfNotCancelledOrThrow();

            database.insertTours(tourModels);
        } else {
            String toursChangedHashOnDevice = NetworkPreferences.getString("tour_hash");

            if (toursChangedHashOnDevice == null || !toursChangedHashOnDevice.equals(toursChangedHash)) {

//                Start Synchronizing Tours:
                LogUtils.logDebug(TAG, "Begin Tours synchronization");


                return handleDataSynchronization(service::getTourHashes,
                        database::getTourHashes,
                        service::getTour,
                        database::insertTours,
                        database::updateTourIfUneditedHash,
                        database::deleteTours,
                        "tour_hash",
                        this::isCancelled,
                        mListener);
            }
        }
        return true;
    }

    /**
     * Same flow as buildings, for meters under the meter_hash key.
     */
    private boolean performMetersSynchronization(WebService service, DatabaseService database, String metersChangedHash,
                                                 boolean isFirstSynchronization)
            throws Exception {

        if (isFirstSynchronization) {
            List<MeterModel> meterModels = service.getMeters();

            checkIfNotCancelledOrThrow();

            database.insertMeters(meterModels);
        } else {
            String metersChangedHashOnDevice = NetworkPreferences.getString("meter_hash");

            if (metersChangedHashOnDevice == null || !metersChangedHashOnDevice.equals(metersChangedHash)) {

//                Start Synchronizing Meters:
                LogUtils.logDebug(TAG, "Begin Meters synchronization");


                return handleDataSynchronization(service::getMeterHashes,
                        database::getMeterHashes,
                        service::getMeter,
                        database::insertMeters,
                        database::updateMeterIfUneditedHash,
                        database::deleteMeters,
                        "meter_hash",
                        this::isCancelled,
                        mListener);
            }
        }
        return true;
    }

    /**
     * Same flow as buildings, for readings. Before the conditional update, image file paths are
     * copied from the stored reading so local files stay linked; inserted readings have no stored
     * copy to take them from.
     */
    private boolean performReadingsSynchronization(WebService service, DatabaseService database, String readingsChangedHash,
                                                   boolean isFirstSynchronization)
            throws Exception {

        if (isFirstSynchronization) {
            List<ReadingModel> readingModels = service.getReadings();

            checkIfNotCancelledOrThrow();

            database.insertReadings(readingModels);
        } else {
            String readingsChangedHashOnDevice = NetworkPreferences.getString("reading_hash");

            if (readingsChangedHashOnDevice == null || !readingsChangedHashOnDevice.equals(readingsChangedHash)) {

//                Start Synchronizing Readings:
                return handleDataSynchronization(service::getReadingHashes,
                        database::getReadingHashes,
                        service::getReading,
                        database::insertReadings,
                        newModel -> {
                            copyImagePathsFromOldReadingToNewReadingList(database, Collections.singletonList(newModel));
                            return database.updateReadingIfUneditedHash(newModel);
                        },
                        database::deleteReadings,
                        "reading_hash",
                        this::isCancelled,
                        mListener);
            }
        }

        return true;
    }

    /**
     * Resolves local reading ids from reading URLs before every insert or update. Readings are
     * synchronized earlier in Synchronize, so those lookups can find them.
     */
    private boolean performReadingRequestSynchronization(WebService service, DatabaseService database, String readingRequestsChangedHash,
                                                         boolean isFirstSynchronization)
            throws Exception {

        if (isFirstSynchronization) {
            List<ReadingRequestModel> readingRequestModels = service.getReadingRequests();

            updateReadingIDsInReadingRequests(database, readingRequestModels);

            checkIfNotCancelledOrThrow();

            database.insertReadingRequests(readingRequestModels);
        } else {
            String readingRequestsChangedHashOnDevice = NetworkPreferences.getString("reading_request_hash");

            if (readingRequestsChangedHashOnDevice == null || !readingRequestsChangedHashOnDevice.equals(readingRequestsChangedHash)) {

//                Start Synchronizing ReadingRequests:
                LogUtils.logDebug(TAG, "Begin Requests synchronization");


                return handleDataSynchronization(service::getReadingRequestHashes,
                        database::getReadingRequestHashes,
                        service::getReadingRequest,
                        readingRequestModels -> {
                            updateReadingIDsInReadingRequests(database, readingRequestModels);
                            return database.insertReadingRequests(readingRequestModels);
                        },
                        readingRequestModel -> {
                            updateReadingIDsInReadingRequests(database, Collections.singletonList(readingRequestModel));
                            return database.updateReadingRequestIfUneditedHash(readingRequestModel);
                        },
                        database::deleteReadingRequests,
                        "reading_request_hash",
                        this::isCancelled,
                        mListener);
            }
        }
        return true;
    }

    /**
     * Looks up the stored reading by the new one's URL; readings not stored yet are left
     * unchanged.
     */
    private void copyImagePathsFromOldReadingToNewReadingList(DatabaseService database, List<ReadingModel> newReadings) {
        for (ReadingModel newReading : newReadings) {
            ReadingModel oldReading = database.getReading(newReading.getUrl());
            if (oldReading != null) {
                copyImagePathsFromOldReadingToNewReading(oldReading.getImageMetas(), newReading.getImageMetas());
            }
        }
    }

    /**
     * Matches image metas by server image URL with Objects.equals, so two null URLs also count as
     * a match. If several old metas match, the last one's path wins. Returns without changes when
     * either list is null.
     */
    private void copyImagePathsFromOldReadingToNewReading(List<ImageMetaModel> oldReadingImages, List<ImageMetaModel> newReadingImages) {
        if (newReadingImages == null || oldReadingImages == null) {
            return;
        }

        for (ImageMetaModel newImageMeta : newReadingImages) {
            for (ImageMetaModel oldImageMeta : oldReadingImages) {
                if (Objects.equals(newImageMeta.getImage(), oldImageMeta.getImage())) {
                    newImageMeta.setImagePath(oldImageMeta.getImagePath());
                }
            }
        }
    }

    /**
     * Requests without a reading URL, or whose reading is not stored, keep their existing reading
     * id.
     */
    private void updateReadingIDsInReadingRequests(DatabaseService database, List<ReadingRequestModel> requestModels) {
        for (ReadingRequestModel request : requestModels) {
            if (request.getReadingUrl() != null) {
                ReadingModel reading = database.getReading(request.getReadingUrl());

                if (reading != null) {
                    request.setReadingId(reading.getId());
                }
            }
        }
    }

    /**
     * Reconciles one entity type against the server's list of URL and hash pairs. For each server
     * entry it looks for the local item with the same URL. An empty local hash sets sync-needed,
     * while a differing hash fetches the item and updates it conditionally, setting sync-needed if
     * the update is refused. Entries with no local match are fetched and inserted. Local items the
     * server no longer lists are deleted in one batch. It returns false, without saving the hash,
     * when the list is missing or a fetched item's hash disagrees with the list.
     */
    private static <T extends Synchronizable> boolean handleDataSynchronization(final Callable<PagedHashModel> getApiHashes,
                                                                                final Callable<List<T>> getLocalItems,
                                                                                final EFunction<String, T> getApiItem,
                                                                                final Function<List<T>, Boolean> insertLocalItems,
                                                                                final Function<T, Boolean> updateLocalItem,
                                                                                final Function<List<T>, Boolean> deleteLocalItems,
                                                                                final String hashKey,
                                                                                Callable<Boolean> isCancelled,
                                                                                SynchronizationListener mListener)
            throws Exception {
        stillAuthenticatedOrThrow();

        // Fetches the server's URL and hash list for this type.
        PagedHashModel apiHashes = getApiHashes.call();

        // A missing list returns false instead of throwing, so the caller's loop simply asks
        // again.
        if (apiHashes == null || apiHashes.getUrlHashModelList() == null) {
            return false;
        }

        List<UrlHashModel> apiUrlHashModelList = apiHashes.getUrlHashModelList();
        if (mListener != null) {
            mListener.setStateProgress(0, apiUrlHashModelList.size());
        }

        // Must be a mutable list, because matched items are removed from it below so that what
        // remains is the set of items the server did not mention.
        List<T> localItems = getLocalItems.call();

        int mProgress = 0;

//        Compare items from Web with those that are stored on this device:
        for (UrlHashModel apiUrlHashModel : apiUrlHashModelList) {
            boolean localItemStored = false;

//            Find appropriated item on device:
            for (Iterator<T> iterator = localItems.iterator(); iterator.hasNext(); ) {

                // Cancellation is checked on every comparison, so long lists can be interrupted
                // quickly.
                if (isCancelled.call()) {
                    throw new CancelledException();
                }

                T localItem = iterator.next();

                if (apiUrlHashModel.getUrl() != null && apiUrlHashModel.getUrl().equals(localItem.getUrl())) {
                    if (localItem.getChangedHash() == null || localItem.getChangedHash().isEmpty()) {
//                        Item has no changed hash on device yet, so another synchronization is needed
                        NetworkPreferences.setSyncNeeded(true);
                    } else {
                        if (!apiUrlHashModel.getHash().equals(localItem.getChangedHash())) {
//                    An outdated item is found on device. It will be updated:

                            stillAuthenticatedOrThrow();

                            T apiItem = getApiItem.apply(apiUrlHashModel.getUrl());

                            // The item changed on the server after the list was fetched; returning
                            // false makes the caller start this type over. Updates already applied
                            // stay in place.
                            if (!Objects.equals(apiItem.getChangedHash(), apiUrlHashModel.getHash())) {
                                return false;
                            }

                            if (updateLocalItem.apply(apiItem)) {
                                LogUtils.logDebug(TAG, apiItem.getClass().getSimpleName() + " successfully updated");
                            } else {
                                NetworkPreferences.setSyncNeeded(true);
                            }
                        }
                    }
                    localItemStored = true;
                    // After the loop, localItems holds only items the server list did not mention,
                    // which the deletion pass below relies on.
                    iterator.remove(); //Remove item, otherwise , it will be deleted later
                    if (mListener != null) {
                        mListener.setStateProgress(++mProgress, apiUrlHashModelList.size());
                    }
                    break;
                }
            }

//            An current item was not found on device:
            if (!localItemStored) {

                stillAuthenticatedOrThrow();

                // The item is new to this device, so it is fetched and inserted; the insert result
                // is not checked.
                T apiItem = getApiItem.apply(apiUrlHashModel.getUrl());

                if (isCancelled.call()) {
                    throw new CancelledException();
                }

                insertLocalItems.apply(Collections.singletonList(apiItem));
                if (mListener != null) {
                    mListener.setStateProgress(++mProgress, apiUrlHashModelList.size());

                }
                LogUtils.logDebug(TAG, apiItem.getClass().getSimpleName() + " successfully inserted");
            }
        }

        // Items are collected first and deleted in one call after the scan, so localItems is not
        // changed while it is being iterated.
        List<T> deleteItems = new ArrayList<>();
        for (T localItem : localItems) {

//            ignore local items that have not been send to server yet:
            if (localItem.getUrl() == null || localItem.getUrl().isEmpty() ||
                    localItem.getChangedHash() == null || localItem.getChangedHash().isEmpty()) {
                // An item with no URL or no hash has not been fully confirmed by the server yet,
                // so it is kept and another pass is requested.
                NetworkPreferences.setSyncNeeded(true);
                continue;
            }

            boolean itemFoundOnServer = false;
//            Find appropriated item on server and mark it for deletion if it was not found:
            for (UrlHashModel apiUrlHashModel : apiUrlHashModelList) {

                if (apiUrlHashModel.getUrl() != null && apiUrlHashModel.getUrl().equals(localItem.getUrl())) {
                    itemFoundOnServer = true;
                    break;
                }
            }

            if (!itemFoundOnServer) {
//                An item was not found on server. It will be deleted:
                deleteItems.add(localItem);

                //don't delete immediately. Otherwise, positions in localItems are no longer fine

                LogUtils.logDebug(TAG, localItem.getClass().getSimpleName() + " will be deleted");
            }
        }

        if (isCancelled.call()) {
            throw new CancelledException();
        }

        // Called even with an empty list, after a last cancellation check.
        deleteLocalItems.apply(deleteItems);

//        Everything was fine! Set new hash on device:
        if (apiHashes.getChangedHash() != null) {
            // Saved only after all steps succeeded, so an interrupted comparison is repeated on
            // the next run.
            NetworkPreferences.setString(apiHashes.getChangedHash(), hashKey);
        }

        return true;
    }

    /**
     * Posts each local item and stores the server's reply. On DuplicateException the server
     * already holds the item: the local row with that URL is deleted, the item takes over the URL
     * and is posted again, and if that retry fails with a NetworkException the local item itself
     * is kept. Each item's failure, including lost authentication, is caught and recorded so the
     * rest still run. If loading the items fails, the error is recorded and the step is skipped.
     */
    private static <T extends Synchronizable> void handleDataUpdate(
            Callable<List<T>> getLocalItems,
            EFunction<T, T> postApiItem,
            Function<String, Boolean> deleteLocalItem,
            DFunction<T> copyValues,
            DRFunction<T, Boolean> updateLocalItem,
            List<BaseErrorModel> errors,
            SynchronizationListener mListener) {
        List<T> localItems = null;
        try {
            localItems = getLocalItems.call();
        } catch (Exception e) {
            e.printStackTrace();
            BaseErrorModel error = new BaseErrorModel();
            error.setErrorMessage(e.getMessage());
            errors.add(error);
        }

        if (localItems != null && localItems.size() != 0) {

            if (mListener != null) {
                mListener.setStateProgress(0, localItems.size());
            }

            int mProgress = 0;
            List<BaseErrorModel> localErrors = null;

            for (T localItem : localItems) {
                try {
                    stillAuthenticatedOrThrow();

                    T newItem;
                    try {
                        //                        Upload item to server:
                        newItem = postApiItem.apply(localItem);
                    } catch (DuplicateException e) {
                        // Removes the local copy stored under the duplicate URL, so only one row
                        // with that URL remains once the retry result is saved.
                        deleteLocalItem.apply(e.getDuplicateUrl());
                        localItem.setUrl(e.getDuplicateUrl());
                        try {
                            newItem = postApiItem.apply(localItem);
                        } catch (NetworkException ne) {
                            newItem = localItem;
                        }
                    }
                    // A null reply skips the item without recording an error.
                    if (newItem != null) {
                        // The server reply has no local id; copying it lets the update target the
                        // same row as the original item.
                        newItem.setId(localItem.getId());


                        if (copyValues != null) {
                            copyValues.apply(newItem, localItem);
                        }

//                        Update item on device:
                        if (updateLocalItem.apply(newItem, localItem)) {
                            LogUtils.logDebug(TAG, newItem.getClass().getSimpleName() + " successfully updated");
                            if (mListener != null) {
                                mListener.setStateProgress(++mProgress, localItems.size());
                            }
                        } else {
                            NetworkPreferences.setSyncNeeded(true);
                        }
                    }
                } catch (Exception e) {
                    if (localErrors == null) {
                        localErrors = new ArrayList<>();
                    }
                    e.printStackTrace();
                    BaseErrorModel error = new BaseErrorModel();
                    error.setErrorMessage(e.getMessage());
                    localErrors.add(error);
                }
            }

            if (localErrors != null && localErrors.size() > 0) {
                // get(0) is safe here because this branch only runs when the list is non-empty.
                LogUtils.logWarning(TAG, "There were some errors uploading " + localItems.get(0).getClass().getSimpleName() + "!");

            } else {
                LogUtils.logInfo(TAG, "All " + localItems.get(0).getClass().getSimpleName() + " successfully updated");

            }

            if (localErrors != null) {
                // Per-item errors are added to the shared list only after the whole loop has
                // finished.
                errors.addAll(localErrors);
            }
        }
    }

    private static void stillAuthenticatedOrThrow() throws NotAuthenticatedException {
        // Passes only while the account is logged in and its token has not expired.
        if (!AccountManager.sharedInstance().isLoggedIn() || AccountManager.sharedInstance().isTokenExpired()) {
            throw new NotAuthenticatedException();
        }
    }

    private void checkIfNotCancelledOrThrow() throws CancelledException {
        // Reads AsyncTask's cancelled state, which cancel sets from another thread or from
        // onPreExecute.
        if (isCancelled()) {
            throw new CancelledException();
        }
    }

    @Override
    protected void onCancelled() {
        // Runs on the UI thread in place of onPostExecute once the task has been cancelled.
        super.onCancelled();

        LogUtils.logWarning(TAG, "AsyncUpdate was cancelled");

        if (!wasAlreadyUpdating) {
            // Passes an empty list, so the listener sees FINISH and onSuccessSynchronization;
            // errors collected in doInBackground are not forwarded here.
            finalize(new ArrayList<>());
        }
    }
}
