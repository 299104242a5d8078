// Stand-in for the meter-reading camera SDK's camera view (the SDK itself is not available). There
// is no camera and no OCR: the view reports the counters and barcodes it is handed through
// presentReadings and presentBarcodes, as the real view reports what its camera reads.
package com.lorlebex.meterreading;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Camera view that reads meter counters and barcodes. Every listener call arrives on the main
 * thread, and only while the view is enabled.
 */
public class MeterReadingView extends FrameLayout {

    /**
     * Effect shown when a reading is taken.
     */
    public enum CaptureAnimation {
        NONE,
        FLASH
    }

    /**
     * Receives the state of the camera behind the view.
     */
    public interface CameraViewListener {
        void onCameraViewLayoutChanged(MeterReadingView view, boolean changed, int left, int top, int right, int bottom);

        void onCameraViewCameraError(MeterReadingView view);

        void onCameraViewCameraReady(MeterReadingView view);
    }

    /**
     * Value of a number setting that is left to the reader.
     */
    private static final int AUTOMATIC = -999;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MeterReadingViewListener meterReadingViewListener;
    private BarcodeReadingViewListener barcodeReadingViewListener;
    private CameraViewListener cameraViewListener;

    private MeterAppearance meterAppearance = MeterAppearance.MECHANICAL_BLACK;
    private int integerDigits = AUTOMATIC;
    private int fractionDigits = AUTOMATIC;
    private int numberOfCounters = AUTOMATIC;
    private float zoom = 1f;
    private CaptureAnimation captureAnimation = CaptureAnimation.FLASH;
    private List<BarcodeFormat> barcodeFormats = new ArrayList<>();
    private boolean torchAutoMode;
    private boolean torchOn;

    private boolean running;
    private long startTime;
    private long detectionTime;
    private int frameNumber;

    /**
     * What the camera sees now: the last counters handed in, for a manual capture.
     */
    private List<ContentRegion> sceneRegions = new ArrayList<>();
    private MeterAppearance sceneAppearance;
    private Bitmap sceneFrame;

    public MeterReadingView(Context context) {
        super(context);
    }

    public MeterReadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeterReadingViewListener(MeterReadingViewListener listener) {
        this.meterReadingViewListener = listener;
    }

    public void setBarcodeReadingViewListener(BarcodeReadingViewListener listener) {
        this.barcodeReadingViewListener = listener;
    }

    public void setCameraViewListener(CameraViewListener listener) {
        this.cameraViewListener = listener;
    }

    public void setMeterAppearance(MeterAppearance meterAppearance) {
        this.meterAppearance = meterAppearance;
    }

    public void setIntegerDigits(int integerDigits) {
        this.integerDigits = integerDigits;
    }

    public void setFractionDigits(int fractionDigits) {
        this.fractionDigits = fractionDigits;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setMeterReadingCaptureAnimation(CaptureAnimation captureAnimation) {
        this.captureAnimation = captureAnimation;
    }

    /**
     * @param numberOfCounters counters reported per frame; 0 stops meter reading, -999 reports
     *                         every counter found
     */
    public void setNumberOfCounters(int numberOfCounters) {
        this.numberOfCounters = numberOfCounters;
    }

    public int getNumberOfCounters() {
        return numberOfCounters;
    }

    /**
     * @param barcodeFormats the formats to report; an empty list stops barcode reading
     */
    public void setBarcodeFormats(List<BarcodeFormat> barcodeFormats) {
        this.barcodeFormats = new ArrayList<>(barcodeFormats);
    }

    public void setTorchAutoMode(boolean torchAutoMode) {
        this.torchAutoMode = torchAutoMode;
    }

    /**
     * Whether the device has a camera flash.
     */
    public boolean hasTorch() {
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * The torch only lights on a device that has one, while the camera is open.
     */
    public void setTorchOn(boolean torchOn) {
        this.torchOn = torchOn && running && hasTorch();
    }

    /**
     * Opens the camera: the camera view listener hears that it is ready.
     */
    public void enableView() {
        if (running) {
            return;
        }
        running = true;
        startTime = SystemClock.elapsedRealtime();
        detectionTime = -1;
        mainHandler.post(() -> {
            if (running && cameraViewListener != null) {
                cameraViewListener.onCameraViewCameraReady(this);
            }
        });
    }

    /**
     * Frees the camera; nothing is reported until it is enabled again.
     */
    public void disableView() {
        running = false;
        torchOn = false;
    }

    /**
     * Reports the counters the camera sees now as a manual capture, even when none is readable.
     */
    public void initiateManualCapture() {
        mainHandler.post(() -> reportReadings(sceneRegions, sceneAppearance, sceneFrame, Metadata.CaptureType.MANUAL));
    }

    /**
     * Hands the view a camera frame with the counters read in it. While the view is enabled and
     * reads meters, the meter reading listener gets the counters (at most the number of counters
     * set), unless the frame holds none.
     *
     * @param regions              the counters read in the frame, with value and OBIS code
     * @param recognizedAppearance the appearance recognized in the frame, or null
     * @param frame                the camera image, or null for a blank one
     */
    public void presentReadings(List<ContentRegion> regions, MeterAppearance recognizedAppearance, Bitmap frame) {
        final List<ContentRegion> copy = new ArrayList<>(regions);
        mainHandler.post(() -> {
            sceneRegions = copy;
            sceneAppearance = recognizedAppearance;
            sceneFrame = frame;
            if (!copy.isEmpty()) {
                reportReadings(copy, recognizedAppearance, frame, Metadata.CaptureType.OCR);
            }
        });
    }

    /**
     * Hands the view a camera frame with the barcodes read in it. While the view is enabled, the
     * barcode listener gets those of the formats set, unless none is left.
     *
     * @param barcodes the barcodes read in the frame
     * @param frame    the camera image, or null for a blank one
     */
    public void presentBarcodes(List<BarcodeReadingResult> barcodes, Bitmap frame) {
        final List<BarcodeReadingResult> copy = new ArrayList<>(barcodes);
        mainHandler.post(() -> {
            List<BarcodeReadingResult> results = new ArrayList<>();
            for (BarcodeReadingResult barcode : copy) {
                if (barcodeFormats.contains(barcode.format)) {
                    results.add(barcode);
                }
            }
            if (running && !results.isEmpty() && barcodeReadingViewListener != null) {
                barcodeReadingViewListener.onScanBarcodes(this, results, frameOrBlank(frame),
                        metadata(Collections.emptyList(), null, Metadata.CaptureType.OCR));
            }
        });
    }

    private void reportReadings(List<ContentRegion> regions, MeterAppearance recognizedAppearance, Bitmap frame,
                                Metadata.CaptureType captureType) {
        if (!running || numberOfCounters == 0 || meterReadingViewListener == null) {
            return;
        }
        if (detectionTime < 0 && !regions.isEmpty()) {
            detectionTime = SystemClock.elapsedRealtime();
            meterReadingViewListener.onFirstDetection(this);
        }
        int count = numberOfCounters > 0 ? Math.min(numberOfCounters, regions.size()) : regions.size();
        List<MeterReadingResult> results = new ArrayList<>();
        for (ContentRegion region : regions.subList(0, count)) {
            results.add(new MeterReadingResult(region));
        }
        meterReadingViewListener.onScanReadings(this, results, frameOrBlank(frame),
                metadata(regions, recognizedAppearance, captureType));
    }

    private Metadata metadata(List<ContentRegion> regions, MeterAppearance recognizedAppearance,
                              Metadata.CaptureType captureType) {
        long now = SystemClock.elapsedRealtime();
        Metadata metadata = new Metadata();
        metadata.secondsSinceStart = (now - startTime) / 1000.0;
        metadata.secondsSinceDetection = detectionTime < 0 ? 0 : (now - detectionTime) / 1000.0;
        metadata.torchOn = torchOn;
        metadata.frameNumber = ++frameNumber;
        metadata.zoom = zoom;
        metadata.detectedRegions = new ArrayList<>(regions);
        metadata.captureType = captureType;
        metadata.recognizedMeterAppearance = recognizedAppearance;
        return metadata;
    }

    private Bitmap frameOrBlank(Bitmap frame) {
        if (frame != null) {
            return frame;
        }
        return Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (cameraViewListener != null) {
            cameraViewListener.onCameraViewLayoutChanged(this, changed, left, top, right, bottom);
        }
    }
}
