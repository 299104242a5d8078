package com.lorlebex.network.miscellaneous;

/**
 * Sets no error status, so getLorlebexErrorStatus() stays UNKNOWN unless a caller sets one.
 */
public class ForbiddenException extends NetworkException {

    /**
     * Instantiates new exception.
     *
     * @param msg The detail message (which is saved for later retrieval by the Throwable.getMessage() method)
     */
    public ForbiddenException(String msg) {
        super(msg);
    }
}
