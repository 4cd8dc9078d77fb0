package com.edu.owlclass.mobile.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表相关的方法工具.
 */
public class ListUtils {
    /**
     * 创建一个元素重复生成的list.
     * <p>
     * 例如调用<code>repeat("a", 5)</code>会返回一个元素全是"a"字符串, 长度为5的列表.
     *
     * @param value 列表中要填充的值
     * @param count 列表元素个数
     * @param <T> 列表的元素类型
     * @return 返回新创建的列表
     */
    public static <T> List<T> repeat(T value, int count) {
        // A count of zero or less gives an empty list. All elements are the same reference.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < count; i ++) {
            list.add(value);
        }
        return list;
    }

    public static <T> List<T> fill(T value, int count) {
        return repeat(value, count);
    }
}
