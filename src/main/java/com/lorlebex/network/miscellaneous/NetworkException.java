package com.lorlebex.network.miscellaneous;

import android.util.Log;

import com.lorlebex.network.responses.LorlebexErrorStatus;

/**
 * Base network error carrying a LorlebexErrorStatus, which is UNKNOWN until a subclass or caller
 * sets another.
 */
public class NetworkException extends Exception {

    private static final String TAG = NetworkException.class.getCanonicalName();

    private LorlebexErrorStatus mLorlebexErrorStatus = LorlebexErrorStatus.UNKNOWN;

    /**
     * Instantiates a new exception.
     *
     * @param message The optional detail message which is saved for later retrieval
     *                by the getMessage() method.
     */
    public NetworkException(String message) {
        super(message);
    }

    /**
     * Instantiates a new exception.
     *
     * @param e       The optional exception.
     * @param message The optional detail message which is saved for later retrieval
     *                by the Throwable.getMessage() method.
     */
    public NetworkException(Exception e, String message) {
        // The exception is only logged here. It is not passed on as the cause, so getCause()
        // returns null.
        super(message);

        if (e != null) {
            Log.e(TAG, "A network exception occurred!", e);
        } else {
            Log.e(TAG, "A network exception without exception and/or message occurred!");
        }
    }

    public LorlebexErrorStatus getLorlebexErrorStatus() {
        return mLorlebexErrorStatus;
    }

    public void setLorlebexErrorStatus(LorlebexErrorStatus lorlebexErrorStatus) {
        this.mLorlebexErrorStatus = lorlebexErrorStatus;
    }
}
