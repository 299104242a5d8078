/*
 * Names the Delete_Readings table and its url column; each instance carries one url in a public
 * mutable field, which the no-argument constructor leaves null.
 */
package com.lorlebex.database.models;

public class DeleteReadingModel {

    public static final String TABLE_DELETE_READINGS = "Delete_Readings";
    public static final String KEY_DELETE_READING_URL = "url";

    public String url;

    public DeleteReadingModel() {
    }

    public DeleteReadingModel(String url) {
        this.url = url;
    }
}
