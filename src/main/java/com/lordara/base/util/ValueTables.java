package com.lordara.base.util;

public class ValueTables {

    private static final int[] table = {};

    private ValueTables() {
    }

    public static int[] getTable() {
        return table;
    }
}
