package com.lorlebex.pixometer.methods;

import com.lorlebex.pixometer.customization.ActionItem;

/** The Method Registry allows to register MethodRunnables for MethodNames. */
public interface MethodRegistry {
  /**
   * Adds a new method to the registry.
   *
   * @param methodName name to associate with this method
   * @param methodRunnable callable method
   * @return true if method was not previously in the registry, false otherwise
   */
  boolean addMethod(ActionItem.MethodName methodName, MethodRunnable methodRunnable);

  /**
   * Returns a runnable for methodName, or null if no runnable is registered for this step.
   *
   * @param step MethodName to get runnable for
   * @return MethodRunnable, or null if there is no Method associated with the given MethodName
   */
  MethodRunnable getMethodRunnableForMethodName(ActionItem.MethodName step);
}
