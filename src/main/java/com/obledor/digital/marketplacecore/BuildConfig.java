package com.obledor.digital.marketplacecore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.obledor.digital.marketplacecore";
  public static final String BUILD_TYPE = "release";
}
