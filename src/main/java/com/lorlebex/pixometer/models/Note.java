/*
 * Gson model of one customer request: its type, request, free text and contact list, each bound to
 * the JSON key in its SerializedName and kept by @Expose.
 */
package com.lorlebex.pixometer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A customer request, kept as one element of the "notes" array in a reading request's custom
 * data (see {@link MiaReadingRequestCustomData}).
 */
public class Note {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("request")
    @Expose
    private String request;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("contacts")
    @Expose
    private List<Contact> contacts;

    public void setType(String type) {
        this.type = type;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the list object itself, so adding to it changes this note. It is null when the JSON
     * had no "contacts" key.
     */
    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }
}
