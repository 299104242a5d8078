// Stand-in for the meter-reading camera SDK's reading listener (the SDK itself is not available).
package com.lorlebex.meterreading;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Receives, on the main thread, the meter readings of a {@link MeterReadingView}.
 */
public interface MeterReadingViewListener extends MeterReadingView.CameraViewListener {
    /**
     * Called once per start of the view, for the first frame with counters in it.
     */
    void onFirstDetection(MeterReadingView view);

    void onScanReadings(MeterReadingView view, List<MeterReadingResult> results, Bitmap bitmap, Metadata metadata);
}
