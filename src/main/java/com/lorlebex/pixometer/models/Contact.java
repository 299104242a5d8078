/*
 * Gson model of a contact's name, mail address and phone number. Each field is read from and
 * written to the JSON key in its SerializedName, and @Expose keeps the field when Gson is built to
 * skip fields without that annotation.
 */
package com.lorlebex.pixometer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A contact person of a customer request {@link Note}. A field that was not given stays null.
 */
public class Contact {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mail")
    @Expose
    private String mail;

    @SerializedName("phone")
    @Expose
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
