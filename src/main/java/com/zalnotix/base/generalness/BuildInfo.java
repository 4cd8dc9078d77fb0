/*
 * Fixed build constants for this library: a release, non-debug build with no flavor, version code
 * 10166 named 1.01.66, and its application id.
 */
package com.zalnotix.base.generalness;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zalnotix.base.generalness";
    @Deprecated
    public static final String PACKAGE_NAME = "com.zalnotix.base.generalness";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 10166;
    public static final String VERSION_NAME = "1.01.66";
}
