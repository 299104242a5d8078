package com.lorlebex.pixometer.methods;

/**
 * A dependency injection class for the MethodRegistry.
 *
 * <p>Any module that processes MethodNames can retrieve a default implementation from this
 * Injector. For testing purposes, a mock MethodRegistry can be set instead. Should no custom
 * implementation be given, this will create and return a MethodRegistryImpl.
 */
public class MethodRegistryInjector {
  /**
   * This field is static, so one registry is shared process-wide.
   */
  private static MethodRegistry _methodRegistry;

  /**
   * Call this to set a custom implementation of a MethodRegistry. This will overwrite the default
   * implementation or any previously set implementations.
   *
   * @param methodRegistry MethodRegistry implementation to provide via getMethodRegistry().
   */
  public static void setMethodRegistry(MethodRegistry methodRegistry) {
    _methodRegistry = methodRegistry;
  }

  /**
   * Returns a MethodRegistry instance. This instance is created fresh for only the first call,
   * consecutive calls return the same instance.
   *
   * @return Returns a standard MethodRegistry if there is no custom implementation set by
   *     setMethodRegistry()
   */
  public static MethodRegistry getMethodRegistry() {
    // Passing null to setMethodRegistry makes the next call create a fresh default. Callers that
    // already hold an instance keep it after a later set.
    if (_methodRegistry == null) {
      _methodRegistry = new MethodRegistryImpl();
    }
    return _methodRegistry;
  }
}
