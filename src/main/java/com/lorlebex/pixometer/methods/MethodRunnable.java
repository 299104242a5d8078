package com.lorlebex.pixometer.methods;

import android.content.Context;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * An interface that represents a business method that can be executed.
 *
 * <p>Implementations will contain the actual application logic that performs actions on the UI.
 */
public interface MethodRunnable {
  /**
   * Runs this business method.
   *
   * @param methodParameters given parameters
   * @param requiredParameters a list of app-specific parameters that the method needs to run
   * @param context Android context, required for UI interaction
   */
  void run(
      MethodParameters methodParameters,
      List<MethodAppParameters> requiredParameters,
      Context context);

  /**
   * Returns the permissions required to run this Method.
   *
   * @param methodParameters MethodParameters
   * @return A list of all required permissions for this Method to run.
   */
  default String[] requiredPermissions(MethodParameters methodParameters) {
    // The default asks for no permissions. Overrides may depend on the parameters; ReadMeterMethod
    // asks for the camera only in camera mode. The result is therefore computed per call, not
    // fixed per method.
    return new String[] {};
  }

  /**
   * Called to determine if this Method has all the requirements to run.
   *
   * @param methodParameters parameters, adjustable by the caller of this method
   * @param requiredParameters a list of app-specific parameters that the method needs to run
   * @return true if this method can run with the given parameters
   */
  boolean canBeExecutedForParameters(
      MethodParameters methodParameters, List<MethodAppParameters> requiredParameters);

  /**
   * Generate a valid MethodParameters objects from the parameters delivered by the server.
   *
   * @param obj Delivered parameters from the server
   * @return a non-null MethodParameters instance
   */
  MethodParameters getMethodParameters(JsonElement obj);
}
