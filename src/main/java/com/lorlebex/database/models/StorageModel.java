/*
 * A plain name and value pair with no logic; the value is stored as given, and any parsing of its
 * JSON is left to the code that reads it.
 */
package com.lorlebex.database.models;

/**
 * Row of the Storage table: a named JSON text kept for the app's customization.
 */
public class StorageModel {

    private String name;
    private String value;

    public StorageModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
