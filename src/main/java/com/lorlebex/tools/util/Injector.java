package com.lorlebex.tools.util;

/**
 * The injector is responsible for injecting instances of classes.
 */
public interface Injector {

	/**
	 * Returns the injectable instance for the given class.
	 */
	<T extends Injectable> T inject(Class<T> injectableClass) throws IllegalArgumentException;
}
