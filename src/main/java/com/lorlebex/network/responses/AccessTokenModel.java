/*
 * Holds the fields of an access-token response, which Gson fills from the JSON keys named in each
 * @SerializedName. The getters only read them back, and there are no setters, so the values come
 * solely from deserialization.
 */
package com.lorlebex.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class AccessTokenModel {

	@SuppressWarnings("unused")
    @SerializedName("access_token")
    @Expose
	private String accessToken;
	@SuppressWarnings("unused")
    @SerializedName("token_type")
    @Expose
	private String tokenType;
	@SuppressWarnings("unused")
    @SerializedName("expires")
    @Expose
	private DateTime expirationTime;
	@SuppressWarnings("unused")
    @SerializedName("user_id")
    @Expose
	private int userId;
	@SuppressWarnings("unused")
    @SerializedName("scope")
    @Expose
	 private String scope;

	public int getUserId() {
		return userId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public DateTime getExpirationTime() {
		return expirationTime;
	}

	public String getTokenType() {
		return tokenType;
	}

	public String getScope() {
		return scope;
	}
}
