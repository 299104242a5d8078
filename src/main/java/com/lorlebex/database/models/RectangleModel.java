/*
 * Describes one rotated rectangle attached to an annotation through a numeric id: its centre,
 * width, height, angle, sharpness and confidence, plus a local-change flag. Gson maps the exposed
 * measurement fields to JSON keys taken from the KEY constants. getRect turns the centre and size
 * into an Android Rect.
 */
package com.lorlebex.database.models;

import android.graphics.Rect;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RectangleModel implements Serializable {

    public static final String TABLE_RECTANGLES = "Rectangles";
    public static final String KEY_RECTANGLE_ANNOTATION_ID = "annotation_id";
    private static final String KEY_RECTANGLE_ID = "id";
    private static final String KEY_RECTANGLE_CENTER_X = "center_x";
    private static final String KEY_RECTANGLE_CENTER_Y = "center_y";
    private static final String KEY_RECTANGLE_SHARPNESS = "sharpness";
    private static final String KEY_RECTANGLE_ANGLE = "angle";
    private static final String KEY_RECTANGLE_WIDTH = "width";
    private static final String KEY_RECTANGLE_HEIGHT = "height";
    private static final String KEY_RECTANGLE_CONFIDENCE = "confidence";

    private static final String KEY_RECTANGLE_HAS_LOCAL_MODIFICATIONS = "has_local_modifications";

    /**
     * Returns the flag last stored by setLocalChanges. It starts as false and nothing else in this
     * class changes it.
     */
    public boolean hasLocalChanges() {
        return localChanges;
    }

    public void setLocalChanges(boolean localChanges) {
        this.localChanges = localChanges;
    }

    private long id;
    private long annotation;
    @Expose
    @SerializedName(KEY_RECTANGLE_ANGLE)
    private double angle;
    @Expose
    @SerializedName(KEY_RECTANGLE_CENTER_X)
    private int centerX;
    @Expose
    @SerializedName(KEY_RECTANGLE_CENTER_Y)
    private int centerY;
    @Expose
    @SerializedName(KEY_RECTANGLE_HEIGHT)
    private int height;
    @Expose
    @SerializedName(KEY_RECTANGLE_WIDTH)
    private int width;
    @Expose
    @SerializedName(KEY_RECTANGLE_SHARPNESS)
    private double sharpness;
    @Expose
    @SerializedName(KEY_RECTANGLE_CONFIDENCE)
    private double confidence;
    private boolean localChanges = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAnnotation() {
        return annotation;
    }

    public void setAnnotation(long annotation) {
        this.annotation = annotation;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Builds a new axis-aligned Rect from the centre and size on each call, ignoring angle.
     * Integer halving drops the remainder: centerX 10 with width 5 gives left 8 and right 12,
     * which is a width of 4. An even width of 6 keeps its full size, from 7 to 13.
     */
    @SuppressWarnings("unused")
    public final Rect getRect() {
        return new Rect(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public double getSharpness() {
        return sharpness;
    }

    public void setSharpness(double sharpness) {
        this.sharpness = sharpness;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    /**
     * Lists every field, including the non-exposed id, annotation and localChanges, which makes it
     * useful when logging the full state.
     */
    @Override
    public String toString() {
        return "RectangleModel{" +
                "id=" + id +
                ", annotation=" + annotation +
                ", angle=" + angle +
                ", centerX=" + centerX +
                ", centerY=" + centerY +
                ", height=" + height +
                ", width=" + width +
                ", sharpness=" + sharpness +
                ", confidence=" + confidence +
                ", localChanges=" + localChanges +
                '}';
    }
}
