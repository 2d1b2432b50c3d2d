package com.obledor.digital.marketplaceBillPaymentsCore;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.obledor.digital.marketplaceBillPaymentsCore";
    public static final String BUILD_TYPE = "release";
}
