/*
 * Fetches an image in the background for the ImageModel passed to execute and returns the result
 * to an optional callback on the main thread. Only the first argument is used. Failures are logged
 * and swallowed, so the callback still receives a model.
 */
package com.lorlebex.network.other;

import android.content.Context;
import android.os.AsyncTask;

import com.lorlebex.database.models.ImageModel;
import com.lorlebex.network.Injector;
import com.lorlebex.network.WebService;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.tools.LogUtils;

/**
 * Download image
 *
 */
public class DownloadImageAsync extends AsyncTask<ImageModel, Void, ImageModel> {

    private static final String TAG = DownloadImageAsync.class.getSimpleName();

    public interface DownloadImageCallback {
        /**
         * Use this method to get back the downloaded image model
         *
         * @param image Image Model
         */
        void downloadComplete(ImageModel image);
    }

    private final WebService service;

    private final DownloadImageCallback mCallback;

    public DownloadImageAsync(Context context, DownloadImageCallback callback) {
        service = Injector.getWebService(context);
        mCallback = callback;
    }

    @Override
    protected ImageModel doInBackground(ImageModel... parameters) {
        // At least one ImageModel must be passed to execute; only parameters[0] is read.
        ImageModel model = parameters[0];

        try {
            // If getImage throws, model still refers to the argument, so the callback gets back
            // the same instance that was passed in.
            model = service.getImage(model);
        } catch (NetworkException e) {
            LogUtils.logThrowable(TAG, "A network exception occurred", e);
        } catch (Exception exception) {
            LogUtils.logThrowable(TAG, "An exception of unexpected type occurred", exception);
        }

        return model;
    }

    @Override
    protected void onPostExecute(ImageModel imageModel) {
        super.onPostExecute(imageModel);

        // With a null callback the download still runs, but no one is notified.
        if (mCallback != null) {
            mCallback.downloadComplete(imageModel);
        }
    }

}
