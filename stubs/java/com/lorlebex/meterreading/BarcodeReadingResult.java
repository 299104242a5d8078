// Stand-in for the meter-reading camera SDK's barcode result (the SDK itself is not available).
package com.lorlebex.meterreading;

/**
 * One barcode read in a frame.
 */
public class BarcodeReadingResult {
    public final BarcodeFormat format;
    public final String value;

    public BarcodeReadingResult(BarcodeFormat format, String value) {
        this.format = format;
        this.value = value;
    }
}
