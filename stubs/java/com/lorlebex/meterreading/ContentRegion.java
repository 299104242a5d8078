// Stand-in for the meter-reading camera SDK's detected region (the SDK itself is not available).
package com.lorlebex.meterreading;

/**
 * One counter found in a camera frame: its box in frame pixels (centre, size, angle), the quality
 * of the read and the text read there. A '?' in the value marks a digit that could not be read.
 * The OBIS code is in the short form without dots, e.g. "181", or empty.
 */
public class ContentRegion {
    public double x;
    public double y;
    public double width;
    public double height;
    public double angle;
    public double sharpness;
    public double confidence;
    public String value;
    public String OBISCode;

    public ContentRegion() {
    }

    public ContentRegion(String value, String OBISCode, double x, double y, double width, double height) {
        this.value = value;
        this.OBISCode = OBISCode;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
