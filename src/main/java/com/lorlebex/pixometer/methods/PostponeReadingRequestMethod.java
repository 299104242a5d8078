package com.lorlebex.pixometer.methods;

import android.content.Context;

import com.google.gson.JsonElement;
import com.lorlebex.database.models.ReadingRequestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Method ({@link MethodRunnable}) that is implemented to put ReadingRequests into the 'postponed'
 * state.
 *
 * <p>Note: It has no parameters and will be able to work on any list of ReadingRequests. If any of
 * the list is missing a ReadingRequest, this is not considered valid and cannot be executed.
 */
public class PostponeReadingRequestMethod implements MiaStatusChangingMethod {
  @Override
  public void run(
      MethodParameters methodParameters,
      List<MethodAppParameters> requiredParameters,
      Context context) {
    List<ReadingRequestModel> changedRequests = new ArrayList<>();
    for (MethodAppParameters appParameters : requiredParameters) {
      // The check happens here as well as inside changeStatus, so that only requests that actually
      // changed are collected for saving.
      if (isTransitionAllowed(appParameters.getReadingRequest(), "postponed")) {
        changeStatus("postponed", appParameters.getReadingRequest());
        changedRequests.add(appParameters.getReadingRequest());
      }
    }
    // Nothing is written when no request could be postponed, including when the list is empty.
    if (!changedRequests.isEmpty()) {
      saveToDatabase(changedRequests, context, null);
    }
  }

  @Override
  public boolean canBeExecutedForParameters(
      MethodParameters methodParameters, List<MethodAppParameters> requiredParameters) {
    // An empty list passes; any entry without a reading request fails the whole call.
    for (MethodAppParameters appParameters : requiredParameters) {
      if (appParameters.getReadingRequest() == null) {
        return false;
      }
    }
    return true;
  }

  @Override
  public MethodParameters getMethodParameters(JsonElement obj) {
    return new PostponeReadingRequestParameters(obj);
  }

  private static class PostponeReadingRequestParameters extends MethodParameters {
    PostponeReadingRequestParameters(JsonElement obj) {
      super(obj);
    }

    PostponeReadingRequestParameters(MethodParameters methodParameters) {
      super(methodParameters);
    }
  }
}
