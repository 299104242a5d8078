package com.lorlebex.network.miscellaneous;

import com.lorlebex.network.responses.LorlebexErrorStatus;

/**
 * Network error for a resource that already exists. Both constructors set the status to
 * ALREADY_EXISTS after the superclass call.
 */
public class DuplicateException extends NetworkException {

    private String duplicateUrl;

    /**
     * Instantiates new exception.
     *
     * @param msg The detail message (which is saved for later retrieval by the Throwable.getMessage() method)
     */
    public DuplicateException(String msg) {
        super(msg);
        setLorlebexErrorStatus(LorlebexErrorStatus.ALREADY_EXISTS);
    }

    /**
     * Instantiates a new exception.
     *
     * @param e   The optional exception.
     * @param msg The optional detail message which is saved for later retrieval
     *            by the Throwable.getMessage() method.
     */
    public DuplicateException(Exception e, String msg) {
        super(e, msg);
        setLorlebexErrorStatus(LorlebexErrorStatus.ALREADY_EXISTS);
    }

    /**
     * Optional. getDuplicateUrl() returns null until this is called.
     */
    public void setDuplicateUrl(String duplicateUrl) {
        this.duplicateUrl = duplicateUrl;
    }

    public String getDuplicateUrl() {
        return duplicateUrl;
    }
}
