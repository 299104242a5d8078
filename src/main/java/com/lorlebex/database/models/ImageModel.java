/*
 * Carries an image record parsed from the server JSON, together with its decoded bitmap once one
 * has been loaded. Gson fills url, owner, imageDownload and the timestamps by their keys, and the
 * bitmap is attached separately through setBitmap.
 */
package com.lorlebex.database.models;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * An image as the server knows it: its url, the url it is downloaded from, and the picture once
 * it has been loaded. Not a table.
 */
public class ImageModel {

    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("owner")
    private String owner;
    @Expose
    @SerializedName("image_download")
    private String imageDownload;
    @Expose
    @SerializedName("created")
    private DateTime created;
    @Expose
    @SerializedName("modified")
    private DateTime modified;
    /**
     * Loaded picture, kept in memory only and never sent.
     */
    private Bitmap bitmap;

    public ImageModel() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOwner() {
        return owner;
    }

    public String getImageDownload() {
        return imageDownload;
    }

    public void setImageDownload(String imageDownload) {
        this.imageDownload = imageDownload;
    }

    public void setCreated(DateTime created) {
        this.created = created;
    }

    public void setModified(DateTime modified) {
        this.modified = modified;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The model keeps a strong reference, so the bitmap's memory stays reachable for as long as
     * this object is.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
