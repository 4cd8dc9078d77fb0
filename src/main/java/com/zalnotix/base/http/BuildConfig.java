package com.zalnotix.base.http;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalnotix.base.http";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10170;
  public static final String VERSION_NAME = "1.01.70";
  /**
   * @deprecated use APPLICATION_ID
   */
  @Deprecated
  public static final String APPLICATION_ID_OLD = "com.zalnotix.base.http";
}
