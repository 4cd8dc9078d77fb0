package com.lordara.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.lordara.base";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.lordara.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10669;
  public static final String VERSION_NAME = "1.06.69";
}
