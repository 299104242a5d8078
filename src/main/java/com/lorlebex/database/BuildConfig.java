package com.lorlebex.database;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lorlebex.database";
  public static final String BUILD_TYPE = "release";
  public static final int DB_VERSION = 13;
}
