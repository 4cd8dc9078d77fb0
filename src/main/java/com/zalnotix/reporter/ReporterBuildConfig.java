/*
 * Compile-time build constants for the reporter module: a release build with debugging off,
 * version code 10279 and version name 1.02.79.
 */
package com.zalnotix.reporter;

public final class ReporterBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalnotix.reporter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10279;
  public static final String VERSION_NAME = "1.02.79";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.zalnotix.reporter";
}
