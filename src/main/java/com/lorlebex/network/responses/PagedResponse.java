/*
 * Gson fills every field from one page of a listing, and callers read the items, the next page URL
 * and the changed hash through the three getters.
 */
package com.lorlebex.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a server list, filled by Gson through reflection. "next" is the URL of the following
 * page and is null or empty on the last one; "changed_hash" is only sent by the hash listings.
 *
 * @param <T> Type of the listed items
 */
public class PagedResponse<T> {

    @SuppressWarnings("unused")
    @SerializedName("count")
    @Expose
    private int count;

    @SuppressWarnings("unused")
    @SerializedName("next")
    @Expose
    private String next;

    @SuppressWarnings("unused")
    @SerializedName("previous")
    @Expose
    private String previous;

    /**
     * T is erased at runtime, so the caller must give Gson the full parameterized type, for
     * example through a TypeToken, or the items come back as generic maps instead of T.
     */
    @SuppressWarnings("unused")
    @SerializedName("results")
    @Expose
    private List<T> results;

    @SuppressWarnings("unused")
    @SerializedName("changed_hash")
    @Expose
    private String changedHash;

    public List<T> getResults() {
        return results;
    }

    public String getNext() {
        return next;
    }

    public String getChangedHash() {
        return changedHash;
    }
}
