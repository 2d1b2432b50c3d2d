package com.obledor.android.ebankitdemo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obledor.mobilebanking";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "obledor";
  public static final int VERSION_CODE = 289;
  public static final String VERSION_NAME = "7.4.0";
  // Fields from build type: release
  public static final boolean BUILD_CI = false;
  public static final boolean BUILD_DEBUG = false;
  public static final boolean BUILD_QA = false;
  public static final boolean BUILD_RELEASE = true;
  public static final boolean LOG_TO_CONSOLE = false;
  // Fields from product flavor: obledor
  public static final String DEEPLINK_HOST = "obledorHost";
  public static final String DEEPLINK_SCHEME = "obledorScheme";
  public static final int APP_FLAVOR = 0;
}
