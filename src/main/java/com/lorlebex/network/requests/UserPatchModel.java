/*
 * Collects the email, the new password and the old password for a user update. There are no
 * getters, so nothing in this class reads the values back; Gson picks them up by reflection when
 * the body is serialized.
 */
package com.lorlebex.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of a user update. Fields left null are sent as null.
 */
public class UserPatchModel {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("old_password")
    @Expose
    private String oldPassword;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
