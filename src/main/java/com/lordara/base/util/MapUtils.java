package com.lordara.base.util;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    private MapUtils() {
    }

    /**
     * A copy without the entries whose key or value is null (a null map gives an empty one), so it
     * can be serialised and merged safely.
     */
    public static <V> Map<String, V> getValidMap(Map<String, V> map) {
        Map<String, V> valid = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, V> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    valid.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return valid;
    }
}
