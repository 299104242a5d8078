/*
 * Turns the numeric code in the X-Lorlebex-Error header into an enum constant.
 * lorlebexErrorStatusFromString parses the raw header text and hands the number to
 * lorlebexErrorStatusFromInt. That method maps each known code, and logs and returns UNKNOWN for
 * any other code.
 */
package com.lorlebex.network.responses;

import android.util.Log;

import com.lorlebex.tools.LogUtils;

import java.io.Serializable;

/**
 * Maps the numeric X-Lorlebex-Error header value to a status.
 */
public enum LorlebexErrorStatus implements Serializable {

    UNKNOWN(-1),
	NO_ERROR(0),
	ACCOUNT_INACTIVE(1),
	ACCOUNT_DOES_NOT_EXIST(2),
	WRONG_PASSWORD(3),
	PASSWORD_TOO_SHORT(4),
	INVALID_EMAIL_ADDRESS(5),
	ALREADY_EXISTS(6),
	LOGGED_INTO_INACTIVE_ACCOUNT(10),
	NOT_LOGGED_IN(11);

	private final int value;

	LorlebexErrorStatus(int value) {
		this.value = value;
	}

    public int getValue() {
        return value;
    }

	/**
	 * The switch repeats the codes literally instead of using getValue, so a new constant needs
	 * its own case here. Codes 7 to 9 have no case, so for example 8 falls to default and gives
	 * UNKNOWN.
	 */
	public static LorlebexErrorStatus lorlebexErrorStatusFromInt(int value) {
		switch (value) {
			case 0:
				LogUtils.logDebug(LorlebexErrorStatus.class.getSimpleName(), "Received undefined error value '0'");
				return NO_ERROR;
			case 1:
				return ACCOUNT_INACTIVE;
			case 2:
				return ACCOUNT_DOES_NOT_EXIST;
			case 3:
				return WRONG_PASSWORD;
			case 4:
				return PASSWORD_TOO_SHORT;
			case 5:
				return INVALID_EMAIL_ADDRESS;
			case 6:
				return ALREADY_EXISTS;
			case 10:
				return LOGGED_INTO_INACTIVE_ACCOUNT;
			case 11:
                return NOT_LOGGED_IN;
			default:
				Log.e(LorlebexErrorStatus.class.getSimpleName(), "Received unknown X-Lorlebex-Error:" + value);
				return UNKNOWN;
		}
	}

	public static LorlebexErrorStatus lorlebexErrorStatusFromString(String value) {

		// UNKNOWN stays the result for null, empty or non-numeric text. For example, "3" gives
		// WRONG_PASSWORD, while "abc" or " 3" with a space makes parseInt throw and is only
		// logged.
		LorlebexErrorStatus status = UNKNOWN;
		if (value != null && !value.isEmpty()) {
			try {
				int code = Integer.parseInt(value);
				status = lorlebexErrorStatusFromInt(code);
			} catch (NumberFormatException e) {
				Log.e(LorlebexErrorStatus.class.getSimpleName(), "Received malformatted X-Lorlebex-Error: " + value);
			}
		}
		return status;
	}
}
