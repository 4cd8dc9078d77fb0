package com.zalnotix.base.push;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalnotix.base.push";
  @Deprecated
  public static final String PACKAGE_NAME = "com.zalnotix.base.push";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10248;
  public static final String VERSION_NAME = "1.02.48";
}
