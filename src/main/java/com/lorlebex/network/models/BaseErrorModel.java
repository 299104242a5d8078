/*
 * Carries the error outcome of a network call, namely the HTTP response code, a message and a
 * LorlebexErrorStatus that starts as UNKNOWN, and can travel in an Android Parcel. writeToParcel
 * and the private Parcel constructor must use the same field order (int code, string message, int
 * status ordinal), or values land in the wrong fields.
 */
package com.lorlebex.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlebex.network.responses.LorlebexErrorStatus;

import java.net.HttpURLConnection;

public class BaseErrorModel implements Parcelable {
    public static final Creator<BaseErrorModel> CREATOR = new Creator<BaseErrorModel>() {
        @Override
        public BaseErrorModel createFromParcel(Parcel in) {
            return new BaseErrorModel(in);
        }

        @Override
        public BaseErrorModel[] newArray(int size) {
            return new BaseErrorModel[size];
        }
    };

    private LorlebexErrorStatus errorStatus = LorlebexErrorStatus.UNKNOWN;
    private String errorMessage;
    private int responseCode;

    public BaseErrorModel() {
        super();
    }

    private BaseErrorModel(Parcel in) {
        responseCode = in.readInt();
        errorMessage = in.readString();
        // The status travels as its enum ordinal, so reordering LorlebexErrorStatus constants maps
        // parceled values to different statuses.
        errorStatus = LorlebexErrorStatus.values()[in.readInt()];
    }

    public LorlebexErrorStatus getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(LorlebexErrorStatus status) {
        this.errorStatus = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    // A 400 response is treated as not authenticated.
    public boolean isAuthenticated() {
        // Only code 400 returns false; an unset code of 0 and a 401 both return true.
        return responseCode != HttpURLConnection.HTTP_BAD_REQUEST;
    }

    public boolean hasError() {
        // Null and empty messages count as no error, while a message of only spaces counts as one.
        return errorMessage != null && !errorMessage.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(responseCode);
        dest.writeString(errorMessage);
        // Written last, matching the constructor, which reads it last.
        dest.writeInt(errorStatus.ordinal());
    }
}
