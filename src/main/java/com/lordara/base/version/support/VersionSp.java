/*
 * Stores two version codes in a private preferences file named version. VersionManager reads and
 * writes the old version to report each upgrade once. Every method creates a fresh wrapper through
 * the shared manager instead of keeping one.
 */
package com.lordara.base.version.support;

import android.content.Context;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.util.prefs.SpWrapper;

public class VersionSp {

    private static final String SP_NAME = "version";
    private static final String KEY_OLD_VERSION = "old_version";
    private static final String KEY_LATEST_VERSION = "latest_version";

    private VersionSp() {
    }

    public static int getOldVersion(Context context) {
        SpWrapper spWrapper = BaseApplicationLike.getSpMangager().create(context, SP_NAME, Context.MODE_PRIVATE, false);
        return spWrapper.getInt(KEY_OLD_VERSION);
    }

    public static boolean setOldVersion(Context context, int version) {
        SpWrapper spWrapper = BaseApplicationLike.getSpMangager().create(context, SP_NAME, Context.MODE_PRIVATE, false);
        // Returns the wrapper's putInt2 result; reportUpgrade ignores it.
        return spWrapper.putInt2(KEY_OLD_VERSION, version);
    }

    public static int getLatestVersion(Context context) {
        SpWrapper spWrapper = BaseApplicationLike.getSpMangager().create(context, SP_NAME, Context.MODE_PRIVATE, false);
        return spWrapper.getInt(KEY_LATEST_VERSION);
    }

    public static boolean setLatestVersion(Context context, int version) {
        SpWrapper spWrapper = BaseApplicationLike.getSpMangager().create(context, SP_NAME, Context.MODE_PRIVATE, false);
        return spWrapper.putInt2(KEY_LATEST_VERSION, version);
    }
}
