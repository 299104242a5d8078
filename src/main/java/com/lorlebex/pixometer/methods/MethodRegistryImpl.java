package com.lorlebex.pixometer.methods;

import com.lorlebex.pixometer.customization.ActionItem;

import java.util.HashMap;
import java.util.Map;

/** A MethodRegistry implementation that uses a HashMap store to keep track of MethodRunnables. */
class MethodRegistryImpl implements MethodRegistry {
  private final Map<ActionItem.MethodName, MethodRunnable> knownSteps = new HashMap<>();

  @Override
  public boolean addMethod(ActionItem.MethodName methodName, MethodRunnable methodRunnable) {
    // A second registration for the same name replaces the earlier runnable and returns false; the
    // new one is kept.
    return knownSteps.put(methodName, methodRunnable) == null;
  }

  @Override
  public MethodRunnable getMethodRunnableForMethodName(ActionItem.MethodName step) {
    return knownSteps.get(step);
  }
}
