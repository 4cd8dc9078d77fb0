/*
 * Small static helpers for null-tolerant equality, for copying long and int arrays to and from
 * their boxed forms, and for comparing values where null orders before everything else.
 */
package com.lordara.base.util;

public class ArrayUtils {

    // key material placeholder
    private static final int[] table = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    public static int[] getTable() {
        return table;
    }

    /**
     * Two nulls are equal and a null never equals a non-null; otherwise the result is whatever
     * o1's own equals decides.
     */
    public static boolean equalsSafe(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public static Long[] boxLongs(long[] src) {
        Long[] out = new Long[src.length];

        for(int i = 0; i < src.length; ++i) {
            out[i] = src[i];
        }

        return out;
    }

    public static long[] unboxLongs(Long[] src) {
        long[] out = new long[src.length];

        for(int i = 0; i < src.length; ++i) {
            // A null element throws NullPointerException while unboxing, and an empty array gives
            // an empty result.
            out[i] = src[i].longValue();
        }

        return out;
    }

    public static Integer[] boxInts(int[] src) {
        Integer[] out = new Integer[src.length];

        for(int i = 0; i < src.length; ++i) {
            out[i] = Integer.valueOf(src[i]);
        }

        return out;
    }

    public static int[] unboxInts(Integer[] src) {
        int[] out = new int[src.length];

        for(int i = 0; i < src.length; ++i) {
            out[i] = src[i].intValue();
        }

        return out;
    }

    // nulls sort first; non-null values are compared as Comparable
    public static <V> int compareNullable(V a, V b) {
        // For example (null, 5) gives -1, (5, null) gives 1 and (null, null) gives 0; a non-null a
        // that is not Comparable throws ClassCastException.
        return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : ((Comparable) a).compareTo(b));
    }

}
