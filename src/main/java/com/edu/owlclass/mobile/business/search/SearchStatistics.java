/*
 * Sends search analytics events, each through the inherited report2 call with an event name and a
 * property map. The page-exposure and search-button methods need no input beyond the keyword. The
 * hot-keyword click also reads the stored grade. The result click builds its properties from the
 * tapped SearchBean, choosing the fields by its actionType.
 */
package com.edu.owlclass.mobile.business.search;

import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.data.bean.SearchBean;
import com.edu.owlclass.mobile.utils.DictUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;

import java.util.HashMap;

public class SearchStatistics extends EventReporter2 {
    /**
     * 搜索推荐页
     */
    public static void trackRecommendPage() {
        // A fresh empty map is passed, so exposure events carry no properties.
        report2("曝光-搜索推荐页", new HashMap<String, Object>());
    }

    /**
     * 搜索结果页
     */
    public static void trackResultPage() {
        report2("曝光-搜索结果页", new HashMap<String, Object>());
    }

    /**
     * 热门搜索关键字
     */
    public static void trackHotKeyClick(String key) {
        // The grade id comes from preferences under "GRADE", defaulting to 1 when none is stored,
        // and is turned into a display name through the "dictGrade" dictionary before being
        // reported.
        int gradeId = PreferenceHelper.getInstance().getInt("GRADE", 1);
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("所属年级", DictUtils.getNameById("dictGrade", gradeId));
        stringObjectHashMap.put("关键字", key);
        report2("搜索推荐页-点击-热门搜索", stringObjectHashMap);
    }

    /**
     * 搜索按钮点击行为
     */
    public static void trackSearchClick(String key) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("关键字", key);
        report2("搜索推荐页-点击-搜索", stringObjectHashMap);
    }

    /**
     * 历史搜索关键字
     */
    public static void trackHistoryClick(String key) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("关键字", key);
        report2("搜索推荐页-点击-搜索历史", stringObjectHashMap);
    }

    /**
     * A null bean sends nothing. The title goes under a different key for each action type: course
     * name for "detail", package name for "meal", lesson name for "lesson".
     */
    public static void trackResultClick(SearchBean bean) {
        if (bean == null) {
            return;
        }

        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        if ("detail".equals(bean.actionType)) {
            stringObjectHashMap.put("课程名称", bean.title);
            stringObjectHashMap.put("来源", bean.source);
            stringObjectHashMap.put("年级", bean.grade);
            stringObjectHashMap.put("科目", bean.subject);
            stringObjectHashMap.put("课程类别", bean.type);
            stringObjectHashMap.put("教材版本", bean.bookVersion);
        } else if ("meal".equals(bean.actionType)) {
            stringObjectHashMap.put("套餐名称", bean.title);
            stringObjectHashMap.put("来源", bean.source);
            stringObjectHashMap.put("年级", bean.grade);
            // Meal and lesson clicks fill the fields they lack with empty strings, so their events
            // carry the same other keys as a course click.
            stringObjectHashMap.put("科目", "");
            stringObjectHashMap.put("课程类别", "");
            stringObjectHashMap.put("教材版本", "");
        } else if ("lesson".equals(bean.actionType)) {
            stringObjectHashMap.put("课时名称", bean.title);
            stringObjectHashMap.put("来源", "");
            stringObjectHashMap.put("年级", "");
            stringObjectHashMap.put("科目", "");
            stringObjectHashMap.put("课程类别", "");
            stringObjectHashMap.put("教材版本", "");
        }


        // An actionType other than the three handled still reports the event, but with an empty
        // property map.
        report2("搜索结果页-点击-坑位", stringObjectHashMap);
    }
}
