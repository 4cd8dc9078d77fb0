/*
 * Three int dictionary-type constants spaced 0x10 apart, plus an empty annotation type.
 */
package com.lordara.base.bean;

public class DictionaryType {

    public static final int DT_FIRST = 0x10;

    public static final int DT_SECOND = 0x20;

    public static final int DT_THIRD = 0x30;

    public @interface DictionaryTypeValue {
    }
}
