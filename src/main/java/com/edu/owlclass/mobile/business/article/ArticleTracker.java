/*
 * Static analytics helpers that each put event parameters into a HashMap and pass it, with an
 * event name, to report2 from EventReporter2. latestResp is shared state that ArticlePresenter
 * sets after each successful load. Only trackCourseClick reads it, taking the article title from
 * it so callers pass just the course name. That method reports nothing until a response has been
 * stored, and the other methods take every value from their arguments.
 */
package com.edu.owlclass.mobile.business.article;

import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.data.api.ArticleResp;

import java.util.HashMap;

public class ArticleTracker extends EventReporter2 {

    /**
     * Static, so the title comes from whichever article loaded most recently in any presenter.
     */
    private static ArticleResp latestResp;

    public static void setLatestResp(ArticleResp resp) {
        latestResp = resp;
    }

    /**
     * 我收藏的文章-点击-文章
     */
    public static void trackMyCollectClick(String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("文章标题", title);
        report2("我收藏的文章-点击-文章", params);
    }

    /**
     * 文章详情页-点击-收藏
     */
    public static void trackCollectClick(String articleTitle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("文章标题", articleTitle);
        report2("文章详情页-点击-收藏", params);
    }

    /**
     * 文章详情页-点击-取消收藏
     */
    public static void trackCancelCollectClick(String articleTitle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("文章标题", articleTitle);
        report2("文章详情页-点击-取消收藏", params);
    }

    /**
     * 文章详情页-点击-点赞
     */
    public static void trackLikeClick(String articleTitle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("文章标题", articleTitle);
        report2("文章详情页-点击-点赞", params);
    }

    /**
     * 文章详情页-点击-取消点赞
     */
    public static void trackCancelLikeClick(String articleTitle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("文章标题", articleTitle);
        report2("文章详情页-点击-取消点赞", params);
    }

    /**
     * 文章详情页-状态-加载完成
     */
    public static void trackLoadComplete(String articleTitle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("文章标题", articleTitle);
        report2("文章详情页-状态-加载完成", params);
    }

    /**
     * 文章详情页-点击-栏目
     */
    public static void trackTabClick(String articleTitle, String columnTitle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("文章标题", articleTitle);
        params.put("栏目名称", columnTitle);
        report2("文章详情页-点击-栏目", params);
    }

    /**
     * 文章详情页-点击-课程
     */
    public static void trackCourseClick(String courseName) {
        // Without a loaded article there is no title, so the event is dropped.
        if (latestResp == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("文章标题", latestResp.title);
        params.put("课程名称", courseName);
        report2("文章详情页-点击-课程", params);
    }

    /**
     * 文章详情页-点击-分享
     */
    public static void trackShareClick(String articleName, int articleId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("文章标题", articleName);
        // The id is boxed into the Object-valued map as an Integer.
        params.put("文章ID", articleId);
        report2("文章详情页-点击-分享", params);
    }

    /**
     * 文章详情页-点击-选择分享平台
     */
    public static void trackSharePlatformSelect(String articleName, int articleId, String platform) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("文章标题", articleName);
        params.put("文章ID", articleId);
        // Calling equals on the literals makes a null platform fall through to the third label;
        // only the exact strings WEIXIN and WEIXIN_CIRCLE get their own labels.
        params.put("分享平台",  "WEIXIN".equals(platform) ? "好友列表" : "WEIXIN_CIRCLE".equals(platform) ? "朋友圈" : "其他");
        report2("文章详情页-点击-选择分享平台", params);
    }

    /**
     * 文章详情页-点击-分享成功
     */
    public static void trackShareSuccess(String articleName, int articleId, String platform) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("文章标题", articleName);
        params.put("文章ID", articleId);
        // Same platform mapping as trackSharePlatformSelect; both must change together so the two
        // events report matching labels.
        params.put("分享平台",  "WEIXIN".equals(platform) ? "好友列表" : "WEIXIN_CIRCLE".equals(platform) ? "朋友圈" : "其他");
        report2("文章详情页-点击-分享成功", params);
    }
}
