/*
 * Looks up an int table by one of seven keys, 0x1000 to 0x7000 in steps of 0x1000, each served by
 * a different utility class getter. The getter runs on every call, and its array is returned as
 * is, with no copy made here.
 */
package com.lordara.base.error.table;

import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.ByteUtils;
import com.lordara.base.util.DateUtils;
import com.lordara.base.util.JsonUtils;
import com.lordara.base.util.Md5Utils;
import com.lordara.base.util.SystemPropUtils;
import com.lordara.base.util.UrlUtils;

public class PrimaryFeatureIds {

    public static int[] featureIdsFor(int feature) {
        int[] result;

        switch (feature) {
            case 0x1000:
                result = ActivityLauncher.getTable();
                break;
            case 0x2000:
                result = JsonUtils.getTable();
                break;
            case 0x3000:
                result = Md5Utils.getTable();
                break;
            case 0x4000:
                result = SystemPropUtils.getEncodedData();
                break;
            case 0x5000:
                result = DateUtils.getLookupTable();
                break;
            case 0x6000:
                result = UrlUtils.getLookupTable();
                break;
            case 0x7000:
                result = ByteUtils.getSecondaryTable();
                break;
            default:
                // Any other key, including 0, gets a new zero-length array rather than null.
                result = new int[0];
        }

        return result;
    }
}
