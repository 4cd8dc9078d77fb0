/*
 * Holds the most recent course detail in a static field and builds analytics events from it
 * through report2. The presenter sets the detail when a course loads and clears it on release;
 * every report that needs it returns early while it is null. Reports tied to a lesson take a
 * position that indexes detail.getLesson(), and negative positions are ignored. Most reports carry
 * the same course fields, and the playback reports also add the user name and VIP flag. The exit
 * report also sends the play time to the server and posts a course state event.
 */
package com.edu.owlclass.mobile.business.detail;

import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.business.study_center.state.CourseStateEvent;
import com.edu.owlclass.mobile.data.api.CourseDetailResp;
import com.edu.owlclass.mobile.data.api.PlayTimeReq;
import com.edu.owlclass.mobile.data.bean.LessonBean;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class StatsReporter extends EventReporter2 {
    /**
     * Static, so a single detail is shared by all callers; the last setDetail wins.
     */
    private static CourseDetailResp detail;

    public static void setDetail(CourseDetailResp detail) {
        StatsReporter.detail = detail;
    }

    public static void clearDetail() {
        StatsReporter.detail = null;
    }

    /**
     * Needs no detail, so it reports even before a course has loaded.
     */
    public static void reportPlayExposure() {
        report2("曝光-播放页", new HashMap<String, Object>());
    }

    public static void reportPlayStart(int pos) {
        // A null detail or a negative position skips the report; a position past the lesson list
        // would throw from get.
        if (detail == null || pos < 0) {
            return;
        }
        // pos indexes getLesson() of the stored detail. For key-point courses the presenter's
        // lesson list comes from ChapterLesson.parseLessons, which keeps every entry in order, so
        // positions line up with this list too.
        LessonBean lesson = detail.getLesson().get(pos);
        HashMap<String, Object> map = new HashMap<>();
        // Course-level fields, repeated in each detail-based report below.
        map.put("课程ID", detail.getCourseId());
        map.put("课程名称", detail.getName());
        map.put("来源", detail.getFrom());
        map.put("年级", detail.getClassName());
        map.put("科目", detail.getSubject());
        map.put("课程类别", detail.getType());
        map.put("教材版本", detail.getBookVersion());
        map.put("课时名称", lesson.getName());
        map.put("是否免费", lesson.isFree() ? "是" : "否");
        // Logged-out users get empty strings for the name and member fields; logged-in users get
        // their name and isVip, which leaves out SVIP.
        if (!UserManager.getInstance().isLogin()) {
            map.put("用户名", "");
            map.put("是否会员", "");
        } else {
            map.put("用户名", UserManager.getInstance().getUser().getUserName());
            map.put("是否会员", UserManager.getInstance().isVip());
        }
        report2("播放页-状态-开始播放", map);
    }

    public static void reportPlayError(int pos, String error) {
        if (detail == null || pos < 0) {
            return;
        }
        // Builds the same map as reportPlayStart, plus the given error text as the reason.
        LessonBean lesson = detail.getLesson().get(pos);
        HashMap<String, Object> map = new HashMap<>();
        map.put("课程ID", detail.getCourseId());
        map.put("课程名称", detail.getName());
        map.put("来源", detail.getFrom());
        map.put("年级", detail.getClassName());
        map.put("科目", detail.getSubject());
        map.put("课程类别", detail.getType());
        map.put("教材版本", detail.getBookVersion());
        map.put("课时名称", lesson.getName());
        map.put("是否免费", lesson.isFree() ? "是" : "否");
        map.put("原因", error);
        if (!UserManager.getInstance().isLogin()) {
            map.put("用户名", "");
            map.put("是否会员", "");
        } else {
            map.put("用户名", UserManager.getInstance().getUser().getUserName());
            map.put("是否会员", UserManager.getInstance().isVip());
        }
        report2("播放页-状态-播放异常", map);
    }

    public static void reportPlayExit(int pos, int seconds) {
        if (detail == null || pos < 0) {
            return;
        }
        LessonBean lesson = detail.getLesson().get(pos);
        HashMap<String, Object> map = new HashMap<>();
        map.put("课程ID", detail.getCourseId());
        map.put("课程名称", detail.getName());
        map.put("来源", detail.getFrom());
        map.put("年级", detail.getClassName());
        map.put("科目", detail.getSubject());
        map.put("课程类别", detail.getType());
        map.put("教材版本", detail.getBookVersion());
        map.put("课时名称", lesson.getName());
        map.put("是否免费", lesson.isFree() ? "是" : "否");
        // Seconds are reported as given; the presenter calls this only when the elapsed time is
        // above 0.
        map.put("播放时长", seconds);
        if (!UserManager.getInstance().isLogin()) {
            map.put("用户名", "");
            map.put("是否会员", "");
        } else {
            map.put("用户名", UserManager.getInstance().getUser().getUserName());
            map.put("是否会员", UserManager.getInstance().isVip());
        }
        report2("播放页-状态-退出播放", map);

        // Sends the play time with the lesson id and name; success and error are both ignored.
        PlayTimeReq.create(detail.getCourseId(), seconds, lesson.getId(), lesson.getName())
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String requestId, Object response) {

                    }

                    @Override
                    public void onHttpError(String requestId, int errorCode, HttpError error) {

                    }
                }, Object.class);
        // Posted right after the request starts, not when it completes, so subscribers may see the
        // state before the server has it.
        EventBus.getDefault().post(new CourseStateEvent(detail.getCourseId()));

    }

    public static void reportMuteClick() {
        report2("播放页-点击-静音", new HashMap<String, Object>());
    }

    public static void reportLockClick() {
        report2("播放页-点击-锁屏", new HashMap<String, Object>());
    }

    public static void reportEpisodeClick() {
        report2("播放页-点击-选集", new HashMap<String, Object>());
    }

    public static void reportLessonClick(int pos) {
        if (detail == null || pos < 0) {
            return;
        }
        // Only the lesson name is sent with this event.
        LessonBean lesson = detail.getLesson().get(pos);
        HashMap<String, Object> map = new HashMap<>();
        map.put("课时名称", lesson.getName());
        report2("播放页-点击-课时", map);
    }

    public static void reportShareClick() {
        // Share, like and column reports need only the detail, not a lesson position.
        if (detail == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("课程ID", detail.getCourseId());
        map.put("课程名称", detail.getName());
        map.put("来源", detail.getFrom());
        map.put("年级", detail.getClassName());
        map.put("科目", detail.getSubject());
        map.put("课程类别", detail.getType());
        map.put("教材版本", detail.getBookVersion());
        report2("详情页-点击-分享", map);
    }


    public static void reportSharePlatformSelect(String platform) {
        if (detail == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("课程ID", detail.getCourseId());
        map.put("课程名称", detail.getName());
        map.put("来源", detail.getFrom());
        map.put("年级", detail.getClassName());
        map.put("科目", detail.getSubject());
        map.put("课程类别", detail.getType());
        map.put("教材版本", detail.getBookVersion());
        // "WEIXIN" and "WEIXIN_CIRCLE" get their own labels; any other value, null included, gets
        // the third label.
        map.put("分享平台", "WEIXIN".equals(platform) ? "好友列表" :
                "WEIXIN_CIRCLE".equals(platform) ? "朋友圈" : "其他");
        report2("详情页-点击-选择分享平台", map);
    }

    public static void reportShareSuccess(String platform) {
        if (detail == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("课程ID", detail.getCourseId());
        map.put("课程名称", detail.getName());
        map.put("来源", detail.getFrom());
        map.put("年级", detail.getClassName());
        map.put("科目", detail.getSubject());
        map.put("课程类别", detail.getType());
        map.put("教材版本", detail.getBookVersion());
        // Same platform mapping as reportSharePlatformSelect, so both events use the same labels.
        map.put("分享平台", "WEIXIN".equals(platform) ? "好友列表" :
                "WEIXIN_CIRCLE".equals(platform) ? "朋友圈" : "其他");
        report2("详情页-点击-分享成功", map);
    }

    public static void reportLikeClick() {
        if (detail == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("课程ID", detail.getCourseId());
        map.put("课程名称", detail.getName());
        map.put("来源", detail.getFrom());
        map.put("年级", detail.getClassName());
        map.put("科目", detail.getSubject());
        map.put("课程类别", detail.getType());
        map.put("教材版本", detail.getBookVersion());
        report2("详情页-点击-点赞", map);
    }

    /**
     * Same fields as reportLikeClick under the unlike event name.
     */
    public static void reportUnlikeClick() {
        if (detail == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("课程ID", detail.getCourseId());
        map.put("课程名称", detail.getName());
        map.put("来源", detail.getFrom());
        map.put("年级", detail.getClassName());
        map.put("科目", detail.getSubject());
        map.put("课程类别", detail.getType());
        map.put("教材版本", detail.getBookVersion());
        report2("详情页-点击-取消点赞", map);
    }


    public static void reportColumnClick(String column) {
        if (detail == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("课程ID", detail.getCourseId());
        map.put("课程名称", detail.getName());
        map.put("来源", detail.getFrom());
        map.put("年级", detail.getClassName());
        map.put("科目", detail.getSubject());
        map.put("课程类别", detail.getType());
        map.put("教材版本", detail.getBookVersion());
        // The column name passed in is added to the course fields as given.
        map.put("栏目名称", column);

        report2("详情页-点击-栏目", map);
    }
}
