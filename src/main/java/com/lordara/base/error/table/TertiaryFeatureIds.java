/*
 * A third table with the same shape: seven exact keys from 0x1000 to 0x7000, each tied to one
 * getter.
 */
package com.lordara.base.error.table;

import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.FileUtils;
import com.lordara.base.util.IntentUtils;
import com.lordara.base.util.ProcessUtils;
import com.lordara.base.util.Stopwatch;
import com.lordara.base.util.StringUtils;
import com.lordara.base.util.ValueTables;

public class TertiaryFeatureIds {

    /**
     * Keys are matched exactly: 0x4000 reaches DeviceUtils.getTable, while 0x4001 or 0 returns a
     * fresh zero-length array. Whatever the chosen getter returns, including null, is passed
     * straight back to the caller.
     */
    public static int[] featureIdsFor(int feature) {
        int[] result;

        switch (feature) {
            case 0x1000:
                result = ValueTables.getTable();
                break;
            case 0x2000:
                result = ProcessUtils.getEncodedData();
                break;
            case 0x3000:
                result = Stopwatch.getKeyTable();
                break;
            case 0x4000:
                result = DeviceUtils.getTable();
                break;
            case 0x5000:
                result = IntentUtils.getTable();
                break;
            case 0x6000:
                result = FileUtils.getKeyTableA();
                break;
            case 0x7000:
                result = StringUtils.getTable();
                break;
            default:
                result = new int[0];
        }

        return result;
    }
}
