/*
 * Defines the eight string states of a reading request and the rules among them. Implementers
 * supply getStatus and setStatus, and the default methods sort the current state into open,
 * pending, success, rejected or closed groups. changeStatus applies the allowed transitions to a
 * ReadingRequestModel. It writes the new state and clears the model's changed hash only for an
 * allowed move, and logs under TAG otherwise.
 */
package com.lorlebex.database.utils;

import android.util.Log;

import com.lorlebex.database.models.ReadingRequestModel;

import java.util.Arrays;
import java.util.List;

public interface ReadingRequestStatus {
    String READING_REQUEST_STATE_NEW = "new";
    String READING_REQUEST_STATE_POSTPONED = "postponed";
    String READING_REQUEST_STATE_POSTPONED_NOTIFIED = "postponed_notified";
    String READING_REQUEST_STATE_POSTPONED_NOTIFIED_RETRY = "postponed_notified_retry";
    String READING_REQUEST_STATE_SUCCESS = "success";
    String READING_REQUEST_STATE_SUCCESS_SELFSERVICE = "success_selfservice";
    String READING_REQUEST_STATE_REJECTED = "rejected";
    String READING_REQUEST_STATE_REJECTED_SELFSERVICE = "rejected_selfservice";

    String[] statusOpenList = {
            READING_REQUEST_STATE_NEW,
            READING_REQUEST_STATE_POSTPONED,
            READING_REQUEST_STATE_POSTPONED_NOTIFIED,
            READING_REQUEST_STATE_POSTPONED_NOTIFIED_RETRY
    };

    String[] statusAllList = {
            READING_REQUEST_STATE_NEW,
            READING_REQUEST_STATE_POSTPONED,
            READING_REQUEST_STATE_POSTPONED_NOTIFIED,
            READING_REQUEST_STATE_POSTPONED_NOTIFIED_RETRY,
            READING_REQUEST_STATE_SUCCESS,
            READING_REQUEST_STATE_SUCCESS_SELFSERVICE,
            READING_REQUEST_STATE_REJECTED,
            READING_REQUEST_STATE_REJECTED_SELFSERVICE
    };

    String getStatus();
    void setStatus(String status);

    /**
     * Each comparison calls equals on the constant, so a null status gives false rather than
     * throwing.
     */
    default boolean isOpen() {
        return READING_REQUEST_STATE_NEW.equals(getStatus())
                || READING_REQUEST_STATE_POSTPONED.equals(getStatus())
                || READING_REQUEST_STATE_POSTPONED_NOTIFIED.equals(getStatus())
                || READING_REQUEST_STATE_POSTPONED_NOTIFIED_RETRY.equals(getStatus());
    }

    /**
     * This is narrower than isOpen: the two postponed_notified states count as open but not as
     * pending.
     */
    default boolean isPending() {
        return READING_REQUEST_STATE_NEW.equals(getStatus())
                || READING_REQUEST_STATE_POSTPONED.equals(getStatus());
    }

    default boolean isSuccess() {
        return READING_REQUEST_STATE_SUCCESS.equals(getStatus())
                || READING_REQUEST_STATE_SUCCESS_SELFSERVICE.equals(getStatus());
    }

    default boolean isRejected() {
        return READING_REQUEST_STATE_REJECTED.equals(getStatus())
                || READING_REQUEST_STATE_REJECTED_SELFSERVICE.equals(getStatus());
    }

    default boolean isClosed() {
        return READING_REQUEST_STATE_SUCCESS.equals(getStatus())
                || READING_REQUEST_STATE_SUCCESS_SELFSERVICE.equals(getStatus())
                || READING_REQUEST_STATE_REJECTED.equals(getStatus())
                || READING_REQUEST_STATE_REJECTED_SELFSERVICE.equals(getStatus());
    }

    /**
     * Arrays.asList gives a fixed-size view backed by the shared array, so add or remove throws
     * UnsupportedOperationException.
     */
    static List<String> getStatusOpenList() {
        return Arrays.asList(statusOpenList);
    }

    static List<String> getStatusAllList() {
        return Arrays.asList(statusAllList);
    }

    static String createTag() {
        return ReadingRequestStatus.class.getSimpleName();
    }

    /**
     * Interface fields are implicitly static final, so this is set once to "ReadingRequestStatus"
     * when the interface is initialized.
     */
    String TAG = createTag();

    /**
     * Returns true and updates the model only for an allowed move; oldStatus is read first so the
     * log can show both sides.
     */
    static boolean changeStatus(String newStatus, ReadingRequestModel model) {
        boolean valid = false;
        String oldStatus = model.getStatus();

        // A null newStatus makes this switch throw NullPointerException; "new", and any unknown
        // string, falls to default and is refused.
        switch (newStatus) {
            case READING_REQUEST_STATE_SUCCESS:
            case READING_REQUEST_STATE_SUCCESS_SELFSERVICE:
            case READING_REQUEST_STATE_REJECTED:
            case READING_REQUEST_STATE_REJECTED_SELFSERVICE:
                // Closing states are reachable from any open state, e.g. postponed to success is
                // allowed, but success to rejected is refused.
                valid = READING_REQUEST_STATE_NEW.equals(oldStatus)
                        || READING_REQUEST_STATE_POSTPONED.equals(oldStatus)
                        || READING_REQUEST_STATE_POSTPONED_NOTIFIED.equals(oldStatus)
                        || READING_REQUEST_STATE_POSTPONED_NOTIFIED_RETRY.equals(oldStatus);
                break;
            case READING_REQUEST_STATE_POSTPONED:
            case READING_REQUEST_STATE_POSTPONED_NOTIFIED:
                // Postponed to postponed is allowed, so repeating a postponement passes.
                valid = READING_REQUEST_STATE_NEW.equals(oldStatus)
                        || READING_REQUEST_STATE_POSTPONED.equals(oldStatus);
                break;
            case READING_REQUEST_STATE_POSTPONED_NOTIFIED_RETRY:
                // Retry follows only postponed_notified, e.g. postponed_notified to retry passes,
                // while new to retry or retry to retry is refused.
                valid = READING_REQUEST_STATE_POSTPONED_NOTIFIED.equals(oldStatus);
                break;
            default:
                break;
        }

        if (valid) {
            model.setStatus(newStatus);
            model.setChangedHash(null);
        } else {
            Log.e(ReadingRequestStatus.TAG, String.format("Disallowed state change from %s to %s", oldStatus, newStatus));
        }
        return valid;
    }
}
