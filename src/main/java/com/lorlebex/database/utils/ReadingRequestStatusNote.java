/*
 * Holds the cancelled note value and a log tag as constants.
 */
package com.lorlebex.database.utils;

public interface ReadingRequestStatusNote {
    String CANCELLED = "cancelled";

    String TAG = "ReadingRequestStatusNote";
}
