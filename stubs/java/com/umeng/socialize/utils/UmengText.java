// Stand-in for Umeng share's log message texts (share-core is not served).
package com.umeng.socialize.utils;

public final class UmengText {
    public static final String FET_CACHE_PATH_ERROR = "cannot get the cache path: ";
    public static final String SD_NOT_FOUNT = "no external storage, using the app cache directory";
    public static final String READ_IMAGE_ERROR = "cannot read the image file: ";
    public static final String CLEAN_CACHE_ERROR = "cannot clean the image cache: ";

    private UmengText() {
    }
}
