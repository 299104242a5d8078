/*
 * Pairs a changed-hash string with a list of UrlHashModel entries, storing both exactly as passed
 * to the constructor; either may be null.
 */
package com.lorlebex.network.models;

import java.util.List;

public class PagedHashModel {
    private String changedHash;
    private List<UrlHashModel> urlHashModelList;

    public PagedHashModel(String changedHash, List<UrlHashModel> urlHashModelList) {
        this.changedHash = changedHash;
        this.urlHashModelList = urlHashModelList;
    }

    public String getChangedHash() {
        return changedHash;
    }

    public List<UrlHashModel> getUrlHashModelList() {
        return urlHashModelList;
    }
}
