// Stand-in for the meter-reading camera SDK's barcode listener (the SDK itself is not available).
package com.lorlebex.meterreading;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Receives, on the main thread, the barcodes read by a {@link MeterReadingView}.
 */
public interface BarcodeReadingViewListener {
    void onScanBarcodes(MeterReadingView view, List<BarcodeReadingResult> results, Bitmap bitmap, Metadata metadata);
}
