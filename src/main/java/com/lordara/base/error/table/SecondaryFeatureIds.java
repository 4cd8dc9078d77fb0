/*
 * Uses the same seven keys as PrimaryFeatureIds and TertiaryFeatureIds but maps them to other
 * utility classes' tables. ByteUtils and FileUtils each appear in two of the three classes and
 * serve a different table each time.
 */
package com.lordara.base.error.table;

import com.lordara.base.util.AppUtils;
import com.lordara.base.util.ArrayUtils;
import com.lordara.base.util.ByteUtils;
import com.lordara.base.util.CompressUtils;
import com.lordara.base.util.FileUtils;
import com.lordara.base.util.MetaDataUtils;
import com.lordara.base.util.NetworkUtils;

public class SecondaryFeatureIds {

    /**
     * Each call re-runs the getter and passes its array back unchanged; a key outside
     * 0x1000–0x7000, or one between the steps such as 0x1800, falls to default and gets a new
     * empty array.
     */
    public static int[] featureIdsFor(int feature) {
        int[] result;

        switch (feature) {
            case 0x1000:
                result = NetworkUtils.getKeyTable();
                break;
            case 0x2000:
                result = AppUtils.getEncodedData();
                break;
            case 0x3000:
                result = ByteUtils.getLookupTable();
                break;
            case 0x4000:
                result = CompressUtils.getLookupTable();
                break;
            case 0x5000:
                result = MetaDataUtils.getTable();
                break;
            case 0x6000:
                result = ArrayUtils.getTable();
                break;
            case 0x7000:
                result = FileUtils.getKeyTableB();
                break;
            default:
                result = new int[0];
        }

        return result;
    }
}
