/*
 * Answers questions about the firmware from system properties. isTvPlatform uses a type given
 * through setRomType when one is set and otherwise falls back to the ro.linkin.os name; the key
 * getters return fixed ErrorMessages entries.
 */
package com.lordara.base.util;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.lordara.base.error.ErrorMessages;

public class RomUtils {

    private RomUtils() {
    }

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_YUNOS = 1;

    @IntDef({TYPE_OTHER, TYPE_YUNOS})
    public @interface RomType {
    }

    /**
     * -1 means no type set yet, which sends isTvPlatform to the OS-name check; any value other
     * than 0 or 1 does the same.
     */
    private static int romType = -1;

    public static String getPrimaryKey() {
        return ErrorMessages.getErrorMessage(12288);
    }

    public static String getSecondaryKey() {
        return ErrorMessages.getErrorMessage(28672);
    }

    public static boolean isYunos() {
        return !TextUtils.isEmpty(SystemPropUtils.get("ro.yunos.version.sdk", ""))
                || !TextUtils.isEmpty(SystemPropUtils.get("ro.yunos.product.device", ""));
    }

    public static boolean isTvPlatform() {
        switch (romType) {
            case TYPE_OTHER:
                return false;
            case TYPE_YUNOS:
                return true;
            default:
                String osName = RomUtils.getOsName();
                // Case-insensitive match; with ro.linkin.os unset the name defaults to yunos,
                // which matches neither value, so the result is false.
                return "livetv".equalsIgnoreCase(osName)
                        || "Overseas_android".equalsIgnoreCase(osName);
        }
    }

    public static void setRomType(@RomType int type) {
        RomUtils.romType = type;
    }

    public static String getOsName() {
        return SystemPropUtils.get("ro.linkin.os", "yunos");
    }
}
