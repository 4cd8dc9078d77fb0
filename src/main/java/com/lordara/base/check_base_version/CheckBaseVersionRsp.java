/*
 * Holds the server's version-check reply: the newest and forced-minimum version codes, whether to
 * show a dialog, release notes and excluded package names. toString renders null arrays safely
 * through Arrays.toString for logging.
 */
package com.lordara.base.check_base_version;

import java.io.Serializable;
import java.util.Arrays;

public class CheckBaseVersionRsp implements Serializable {
    /**
     * Compared against the app's BuildConfig.VERSION_CODE.
     */
    public long baseVersion;
    public long forceVersion;
    public boolean isShowDialog;
    public String[] desc;
    /**
     * Entries must equal the app's package name exactly to suppress the check.
     */
    public String[] appBlackList;

    @Override
    public String toString() {
        return "CheckBaseVersionRsp{" +
                "baseVersion=" + baseVersion +
                ", forceVersion=" + forceVersion +
                ", isShowDialog=" + isShowDialog +
                ", desc=" + Arrays.toString(desc) +
                ", appBlackList=" + Arrays.toString(appBlackList) +
                '}';
    }

    /**
     * Example: desc {"a","b"} yields "1. a\n2. b\n"; a null or empty desc yields "".
     */
    public String descriptions() {
        if (desc != null && desc.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < desc.length; index++) {
                builder.append(index + 1).append(". ").append(desc[index]).append("\n");
            }
            return builder.toString();
        }
        return "";
    }
}
