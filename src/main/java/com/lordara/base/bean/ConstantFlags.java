/*
 * Three int flags, where 0x30 for large equals 0x10 | 0x20 bitwise, plus an empty annotation.
 */
package com.lordara.base.bean;

public class ConstantFlags {
    public @interface FlagAnnotation {
    }

    public static final int FLAG_SMALL = 0x0010;
    public static final int FLAG_MEDIUM = 0x0020;
    public static final int FLAG_LARGE = 0x0030;
}
