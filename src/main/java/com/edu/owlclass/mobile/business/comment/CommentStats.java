/*
 * Static helpers send click analytics for the comment area: a tap on the input box, a tap on the
 * emoji entry, and a comment submission. Each one builds a map with the content name and a page
 * label taken from sourceType, then passes it to report2 under its own event name.
 */
package com.edu.owlclass.mobile.business.comment;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class CommentStats extends EventReporter2 {
    /**
     * 点击 评论区输入框
     */
    public static void reportInputClick(int sourceType, String contentName) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("页面内容", contentName);
        // Maps sourceType to a page label: 3 is the activity page, 2 the article detail page, 1
        // the course detail page, and any other value gives an empty string.
        map.put("所属页面",
                sourceType == 3 ? "活动页"
                        : sourceType == 2 ? "文章详情页"
                        : sourceType == 1 ? "课程详情页"
                        : "");
        report2("评论-点击-评论输入框", map);
    }
    /**
     * 点击 表情入口
     */
    public static void reportEmojiClick(int sourceType, String contentName) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("页面内容", contentName);
        map.put("所属页面",
                sourceType == 3 ? "活动页"
                        : sourceType == 2 ? "文章详情页"
                        : sourceType == 1 ? "课程详情页"
                        : "");
        report2("评论-点击-表情入口", map);
    }
    /**
     * 提交评论
     */
    public static void reportSubmitClick(int sourceType, String contentName) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("页面内容", contentName);
        map.put("所属页面",
                sourceType == 3 ? "活动页"
                        : sourceType == 2 ? "文章详情页"
                        : sourceType == 1 ? "课程详情页"
                        : "");
        report2("评论-点击-提交评论", map);

    }
}
