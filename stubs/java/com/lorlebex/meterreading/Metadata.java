// Stand-in for the meter-reading camera SDK's frame metadata (the SDK itself is not available).
package com.lorlebex.meterreading;

import java.util.ArrayList;
import java.util.List;

/**
 * What the reader knew about the frame it reported.
 */
public class Metadata {
    /**
     * How a reported frame was taken.
     */
    public enum CaptureType {
        OCR,
        MANUAL,
        TIMEOUT,
        TIMEOUT_AFTER_LAST_DETECTION,
        TIMEOUT_UNREADABLE_COUNTER
    }

    public double secondsSinceStart;
    public double secondsSinceDetection;
    public boolean torchOn;
    public int frameNumber;
    public double zoom;
    public List<ContentRegion> detectedRegions = new ArrayList<>();
    public CaptureType captureType = CaptureType.OCR;
    /**
     * The appearance the reader recognized, or null.
     */
    public MeterAppearance recognizedMeterAppearance;
}
