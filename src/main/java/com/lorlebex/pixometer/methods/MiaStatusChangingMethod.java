/*
 * Adds its own status state machine for reading requests on top of StatusChangingMethod.
 * changeStatus applies a new status only if isTransitionAllowed accepts it. It then clears the
 * changed hash and appends a timestamped "status_changed" protocol entry holding the new status. A
 * refused change is only logged and leaves the request untouched. Which targets are reachable
 * depends on the current status, and "rejected_selfservice" also needs the request's custom data
 * to permit it.
 */
package com.lorlebex.pixometer.methods;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.TrackedObject;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/** A specialization of StatusChangingMethod that implements its own state-diagram. */
interface MiaStatusChangingMethod extends StatusChangingMethod {
  @Override
  default void changeStatus(String newStatus, ReadingRequestModel readingRequest) {
    String oldStatus = readingRequest.getStatus();
    if (isTransitionAllowed(readingRequest, newStatus)) {
      readingRequest.setStatus(newStatus);
      readingRequest.setChangedHash(null);
      TrackedObject.ProtocolEntry protocolEntry = new TrackedObject.ProtocolEntry();
      protocolEntry.setDate(new DateTime());
      Map<String, JsonElement> protocolEntryData = new HashMap<>();
      protocolEntryData.put("status", new JsonPrimitive(newStatus));
      protocolEntry.setData(protocolEntryData);
      protocolEntry.setType("status_changed");
      readingRequest.addProtocolEntry(protocolEntry);
    } else {
      // No exception is thrown. Callers such as PostponeReadingRequestMethod call
      // isTransitionAllowed first to learn whether a change will happen.
      Log.e(getLogTag(), String.format("Disallowed state change from %s to %s", oldStatus, newStatus));
    }
  }

  default boolean isTransitionAllowed(ReadingRequestModel readingRequest, String targetStatus) {
    String currentState = readingRequest.getStatus();

    // per default, transitions are not allowed
    boolean transitionAllowed = false;

    // targetStatus must not be null, because a switch on a null String throws
    // NullPointerException.
    switch (targetStatus) {
      case "rejected_selfservice":
        // rejected_selfservice additionally requires the custom data of the reading request to allow it
        if (!isRejectedSelfServiceAllowed(readingRequest)) {
          // Breaking here leaves transitionAllowed false, so the self-service rejection is refused
          // without checking the current status.
          break;
        }
        // fall through
      case "success_selfservice":
      case "success":
      case "rejected":
        // Example: "postponed" to "success" is allowed, but "rejected" to "success" is not. A
        // request already in one of these four target statuses cannot move to another.
        transitionAllowed =
                "new".equals(currentState) ||
                        "postponed".equals(currentState) ||
                        "postponed_notified".equals(currentState) ||
                        "postponed_notified_retry".equals(currentState);
        break;
      case "postponed_notified_retry":
        transitionAllowed = "postponed_notified".equals(currentState);
        break;
      case "postponed":
      case "postponed_notified":
        // Example: "new" to "postponed_notified" is allowed, but "postponed_notified" back to
        // "postponed" is not.
        transitionAllowed = "new".equals(currentState) || "postponed".equals(currentState);
        break;
      case "new":
      default:
        // never allow transitioning to "new" or any other status
    }
    return transitionAllowed;
  }

  default boolean isRejectedSelfServiceAllowed(ReadingRequestModel readingRequest) {
    MiaReadingRequestCustomData customData =
            MiaReadingRequestCustomData.createFrom(readingRequest);
    // A request whose custom data cannot be created counts as not allowed.
    return customData != null && customData.isRejectedSelfServiceAllowed();
  }
}
