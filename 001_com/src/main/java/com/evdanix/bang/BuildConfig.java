package com.evdanix.bang;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APK_LEVEL = "release";
  public static final String APP_TYPE = "5";
  public static final String API_ENV = "release";
  public static final String VERSION_NAME = "6.2.6.9";
  public static final String LIBRARY_PACKAGE_NAME = "com.evdanix.bang";
  public static final int VERSION_CODE = 88;
}
