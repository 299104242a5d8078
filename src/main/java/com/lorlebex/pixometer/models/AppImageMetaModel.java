/*
 * Builds the metadata record for one saved image. The factory fills in path, app and OS versions,
 * device name and a version annotation, and setMetadata then copies capture timings, flash and
 * frame number and appends the capture annotations.
 */
package com.lorlebex.pixometer.models;

import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.meterreading.ContentRegion;
import com.lorlebex.meterreading.Metadata;
import com.lorlebex.pixometer.utils.Utils;

public class AppImageMetaModel extends ImageMetaModel {
    private static final String TAG = AppImageMetaModel.class.getCanonicalName();

    public static AppImageMetaModel newImageMetaModelInstance(String imagePath) {
        AppImageMetaModel cameraMeta = new AppImageMetaModel();
        cameraMeta.setImagePath(imagePath);
        cameraMeta.setLorlebexVersion(Utils.getCurrentAppVersion());
        cameraMeta.setOsVersion("Android " + android.os.Build.VERSION.RELEASE);
        cameraMeta.setCameraModel(String.format("%s (%s)",
                android.os.Build.MODEL, android.os.Build.DEVICE));
        cameraMeta.addAnnotation(AppAnnotationModel.newPixometerSdkVersionAnnotationInstance());

        return cameraMeta;
    }

    /**
     * Adds annotations in a fixed order after the version one: zoom, one rectangle annotation per
     * detected region in list order, then capture type, so three regions add five annotations.
     */
    public void setMetadata(Metadata metadata) {
        setSecondsSinceStart(metadata.secondsSinceStart);
        setSecondsSinceDetection(metadata.secondsSinceDetection);
        setFlash(metadata.torchOn);
        setFrameNumber(metadata.frameNumber);

        addAnnotation(AppAnnotationModel.newZoomAnnotationInstance(metadata.zoom));

        for (ContentRegion contentRegion : metadata.detectedRegions) {
            addAnnotation(AppAnnotationModel.newRectangleAnnotationInstance(contentRegion));
        }
        addAnnotation(AppAnnotationModel.newCaptureTypeAnnotationInstance(metadata.captureType));
    }
}
