package com.lordara.base.util;

public final class AppConfig {
    /**
     * Build constants are fixed in the source and are not read from the build system at runtime.
     */
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.lordara.base.utils";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.lordara.base.utils";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 10312;
    public static final String VERSION_NAME = "1.03.12";
}
