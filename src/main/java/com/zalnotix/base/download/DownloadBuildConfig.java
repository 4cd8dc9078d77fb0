/*
 * Compile-time build constants for the download module: a release build with debugging off,
 * version code 10104 and version name 1.01.04.
 */
package com.zalnotix.base.download;

public final class DownloadBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalnotix.base.download";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10104;
  public static final String VERSION_NAME = "1.01.04";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.zalnotix.base.download";
}
