package com.elnotix.cleaner;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elnotix.cleaner";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 50000;
  public static final String VERSION_NAME = "1.0";
}
