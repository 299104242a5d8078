/*
 * Gson target for a url and its change hash, read-only after deserialization. It implements
 * Serializable so it can also go through Java object streams.
 */
package com.lorlebex.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UrlHashModel implements Serializable {

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * The Java field is named hash, but Gson reads it from the changed_hash key.
     */
    @SerializedName("changed_hash")
    @Expose
    private String hash;

    public String getUrl() {
        return url;
    }

    public String getHash() {
        return hash;
    }

    @Override
    public String toString() {
        return "UrlHashModel{" +
                "url='" + url + '\'' +
                ", hash='" + hash + '\'' +
                '}';
    }
}
