/*
 * Each factory method builds one annotation that pairs a text with a meaning key from the
 * constants below, so consumers tell annotations apart by meaning rather than by type. The image
 * metadata model calls these to record zoom, each detected reading region with its rectangle, the
 * capture type and a fixed version text.
 */
package com.lorlebex.pixometer.models;

import com.lorlebex.database.models.AnnotationModel;
import com.lorlebex.database.models.RectangleModel;
import com.lorlebex.meterreading.ContentRegion;
import com.lorlebex.meterreading.Metadata;

import java.util.Locale;

public class AppAnnotationModel extends AnnotationModel {

    private static final String TAG = AppAnnotationModel.class.getCanonicalName();

    public static final String ZOOM = "video.zoom";
    public static final String VALUE = "value";
    public static final String CAPTURE_TYPE = "capture_type";
    public static final String VERSION = "com.lorlebex.meterreading.version";

    public static final String LOCATION = "location";
    public static final String NOTES = "notes";

    public static AppAnnotationModel newZoomAnnotationInstance(double zoom) {
        AppAnnotationModel zoomAnnotation = new AppAnnotationModel();
        // Locale.US keeps a dot as the decimal separator whatever the device locale is, and %.2f
        // rounds to two places, e.g. 1.456 becomes "1.46".
        zoomAnnotation.setText(String.format(Locale.US,"%.2f", zoom));
        zoomAnnotation.setMeaning(ZOOM);

        return zoomAnnotation;
    }

    public static AppAnnotationModel newPixometerSdkVersionAnnotationInstance() {
        AppAnnotationModel versionAnnotation = new AppAnnotationModel();
        // The text is built only from fixed literals, so every call yields the same string.
        versionAnnotation.setText(String.format(Locale.US, "%s (%d)", "3.5.1", 4435));
        versionAnnotation.setMeaning(VERSION);

        return versionAnnotation;
    }

    public static AppAnnotationModel newRectangleAnnotationInstance(ContentRegion contentRegion) {
        AppAnnotationModel valueAnnotation = new AppAnnotationModel();
        valueAnnotation.setText(contentRegion.value);
        valueAnnotation.setMeaning(VALUE);

        RectangleModel rectangle = new RectangleModel();
        // The int casts truncate toward zero, so a region at x 12.9 is stored as 12; sharpness and
        // confidence are copied without a cast.
        rectangle.setCenterX((int) contentRegion.x);
        rectangle.setCenterY((int) contentRegion.y);
        rectangle.setWidth((int) contentRegion.width);
        rectangle.setHeight((int) contentRegion.height);
        rectangle.setAngle((int)contentRegion.angle);
        rectangle.setSharpness(contentRegion.sharpness);
        rectangle.setConfidence(contentRegion.confidence);
        valueAnnotation.setRectangle(rectangle);

        return valueAnnotation;
    }

    public static AppAnnotationModel newCaptureTypeAnnotationInstance(Metadata.CaptureType captureType) {
        AppAnnotationModel captureTypeAnnotation = new AppAnnotationModel();
        // name() stores the enum constant's declared name, e.g. OCR, not a localized label.
        captureTypeAnnotation.setText(captureType.name());
        captureTypeAnnotation.setMeaning(CAPTURE_TYPE);

        return captureTypeAnnotation;
    }
}
