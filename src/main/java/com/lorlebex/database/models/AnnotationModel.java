/*
 * Holds one annotation: a rectangle, a meaning, a text and a numeric image reference, plus a local
 * id and a local-changes flag. The string constants name the Annotations table and its columns,
 * and the Gson annotations decide which fields travel in JSON. Under a Gson that honours @Expose,
 * rectangle, meaning and text are read and written, while image is only read. The id and the flag
 * carry no @Expose, so such a Gson neither fills nor writes them.
 */
package com.lorlebex.database.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnnotationModel implements Serializable {

    /**
     * Table name
     */
    public static final String TABLE_ANNOTATIONS = "Annotations";

    /**
     * Table columns
     */
    public static final String KEY_ANNOTATION_ID = "id";
    public static final String KEY_ANNOTATION_MEANING = "meaning";
    public static final String KEY_ANNOTATION_TEXT = "text";
    public static final String KEY_ANNOTATION_IMAGE = "image";
    public static final String KEY_ANNOTATION_HAS_LOCAL_MODIFICATIONS = "has_local_modifications";

    @Expose
    @SerializedName("rectangle")
    private RectangleModel rectangle;

    private long id;

    @Expose
    @SerializedName("meaning")
    private String meaning;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose(serialize = false)
    @SerializedName("image")
    private long image;

    private boolean localChanges = false;

    public boolean hasLocalChanges() {
        return localChanges;
    }

    public void setLocalChanges(boolean localChanges) {
        this.localChanges = localChanges;
    }

    public RectangleModel getRectangle() {
        return rectangle;
    }

    public void setRectangle(RectangleModel rectangle) {
        this.rectangle = rectangle;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getImage() {
        return image;
    }

    public void setImage(long image) {
        this.image = image;
    }


    /**
     * Leaves out the local-changes flag, so two instances that differ only in that flag print the
     * same text.
     */
    @Override
    public String toString() {
        return "AnnotationModel{" +
                "rectangle=" + rectangle +
                ", id=" + id +
                ", meaning='" + meaning + '\'' +
                ", text='" + text + '\'' +
                ", image=" + image +
                '}';
    }
}
