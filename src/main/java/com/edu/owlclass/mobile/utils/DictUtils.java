/*
 * Holds local dictionaries parsed from string-array resources in a static map keyed by group name,
 * filled by load and read by the lookup methods. load must run first; until then, or for a group
 * whose array resource is missing, every lookup returns an empty string. Each lookup scans its
 * group's list in order and returns the first match.
 */
package com.edu.owlclass.mobile.utils;

import android.content.Context;
import android.content.res.Resources;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.bean.DictItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地字典工具类
 */
public class DictUtils {

    /**
     * Shared by all calls and replaced group by group on each load; a group absent from a later
     * load keeps its old list.
     */
    private static Map<String, List<DictItem>> dictionaries = new HashMap<>();

    public static void load(final Context context) {
        Resources resources = context.getResources();
        // dict_groups lists the names of other array resources; each name is resolved at runtime
        // and also becomes the map key.
        final String[] dictNames = resources.getStringArray(R.array.dict_groups);
        for (final String dictName : dictNames) {
            List<DictItem> items = new ArrayList<>();
            final int resId = ResourceUtils.getResourceId("array", dictName);
            // getIdentifier gives 0 for an unknown name, so such a group gets no map entry at all.
            if (resId > 0) {
                final String[] rawDict = resources.getStringArray(resId);
                for (final String rawDictItem : rawDict) {
                    // Each entry is split on '#': two or three parts build an item, while fewer or
                    // more parts are skipped, so "a" or "a#b#c#d" is ignored.
                    final String[] parts = rawDictItem.split("#");
                    if (parts.length < 2) {
                        continue;
                    }
                    if (parts.length == 2) {
                        items.add(new DictItem(dictName, parts[0], parts[1]));
                    } else if (parts.length == 3) {
                        items.add(new DictItem(dictName, parts[0], parts[1], parts[2]));
                    }
                }
                dictionaries.put(dictName, items);
            }
        }
    }

    /**
     * 根据字典id查找字典项
     * @param dictKey 字典类型
     * @param dictId 字典id
     * @return 字典项名称
     */
    public static String getNameById(String dictKey, int dictId) {
        List<DictItem> items = dictionaries.get(dictKey);
        if (items == null) {
            return "";
        }
        for (DictItem item : items) {
            // The int is compared as its decimal text, so id 3 matches "3" but not "03".
            if (item.dictId.equals(String.format("%s", dictId))) {
                return item.dictName;
            }
        }
        return "";
    }

    /**
     * 根据字典描述查找字典项
     * @param dictKey 字典类型
     * @param desc 字典描述
     * @return 字典项名称
     */
    public static String getNameByDesc(String dictKey, String desc) {
        List<DictItem> items = dictionaries.get(dictKey);
        if (items == null) {
            return "";
        }
        for (DictItem item : items) {
            if (item.desc.equals(desc)) {
                return item.dictName;
            }
        }
        return "";
    }

    /**
     * 根据字典描述查找字典id
     * @param dictKey 字典类型
     * @param desc 字典描述
     * @return 字典id
     */
    public static String getIdByDesc(String dictKey, String desc) {
        List<DictItem> items = dictionaries.get(dictKey);
        if (items == null) {
            return "";
        }
        for (DictItem item : items) {
            if (item.desc.equals(desc)) {
                return item.dictId;
            }
        }
        return "";
    }

    /**
     * 根据字典名称(dictName)查找字典id
     * @param dictKey 字典类型
     * @param name 字典名称
     * @return 字典id
     */
    public static String getIdByName(String dictKey, String name) {
        List<DictItem> items = dictionaries.get(dictKey);
        if (items == null) {
            return "";
        }
        for (DictItem item : items) {
            if (item.dictName.equals(name)) {
                return item.dictId;
            }
        }
        return "";
    }

    /**
     * 根据年级字典id查找年级名称
     * @param dictId 字典id
     * @return 字典项名称
     */
    public static String getGradeName(int dictId) {
        // Reads the dictGrade group, which is only present if dict_groups names it.
        return getNameById("dictGrade", dictId);
    }
}
