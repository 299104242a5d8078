package com.lorlebex.tools.util;

/**
 * Marker interface for classes, for which an implementation can be injected.
 */
public interface Injectable {

}
