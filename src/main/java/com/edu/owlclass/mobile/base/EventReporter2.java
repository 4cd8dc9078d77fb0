/*
 * Builds analytics events and sends them over UDP away from the calling thread. Each public report
 * method fills a HashMap of properties keyed by Chinese labels and passes it through report2 to
 * reportAsync. reportAsync schedules send on the IO thread. send merges the shared common
 * parameters (channel, grade, paid status) with any per-call common entries and reports a UDPEvent
 * tagged with appStartEventId. The common map lives in one static ActionReportPage that
 * BaseAppConfig also hands out, and it is rewritten under a lock on that page each time it is
 * read.
 */
package com.edu.owlclass.mobile.base;

import android.text.TextUtils;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.buy.model.CardModel;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.data.api.CourseDetailResp;
import com.edu.owlclass.mobile.data.api.LiveRoomsResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.utils.DictUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.lordara.base.util.MetaDataUtils;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.base.reporter.bean.ActionReportPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventReporter2 {
    private static final String TAG = "DplusReporter";

    /**
     * Read once at class load from the manifest meta-data key APP_START_EVENT_ID, defaulting to
     * 4353. The value is then narrowed to short, so it wraps outside the short range. The
     * application context must already be available when this class is first touched.
     */
    public static final short appStartEventId = MetaDataUtils.getIntegerMetaData(MainApplicationLike
                    .getContext(),
            "APP_START_EVENT_ID",
            4353)
            .shortValue();

    /**
     * Sends an event with no extra properties; send then logs the ext part as 无.
     */
    protected static void report3(String action) {
        report2(action, null);
    }

    protected static void report2(String action, HashMap<String, Object> props) {
        // Passes no per-call common entries, so send uses only the shared common parameters.
        reportAsync(action, props, null);
    }

    protected static void reportAsync(final String eventName,
                                      final HashMap<String, Object> obj,
                                      final HashMap<String, Object> common) {
        // Runs send on the IO thread, so callers on the UI thread do not wait for the network. The
        // maps are captured by reference, not copied.
        MainApplicationLike.runOnIOThread(true, () -> send(common, eventName, obj));
    }

    private static void send(final HashMap common, final String eventName, final HashMap obj) {
        // Copies the shared map so that per-call common entries merged next do not end up in
        // reportPage's own map.
        Map<String, Object> commons = new HashMap<>(getCommonParams());

        if (common != null) {
            // Per-call entries replace shared ones that have the same key.
            commons.putAll(common);
        }
        // Every event carries the same event ID; the event name travels as the action name.
        UDPEvent udpEvent = new UDPEvent(appStartEventId);
        udpEvent.addActionName(eventName)
                .addCommonData(commons)
                .addExtObj(obj)
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .report();
        LogUtils.logInfo(TAG, "[" + eventName + "]: ext : " + (obj == null ? "无" : obj.toString()) + "\n common : " + commons);
    }

    /**
     * Holds the shared common map and also serves as the lock in getCommonParams.
     */
    private static final ActionReportPage reportPage = new ActionReportPage(null);

    public static ActionReportPage getReportPage() {
        // Refreshes the common parameters before the page is handed out.
        getCommonParams();
        return reportPage;
    }

    public static Map<String, Object> getCommonParams() {
        // Locked because send runs on IO threads while other callers may read the page at the same
        // time. The map returned is whatever getCommon() gives, and send copies it before merging.
        synchronized (reportPage) {
            reportPage.getCommon().put("channel", "mobile_xiaomi");
            // Looks up the grade id stored under the preference key GRADE (1 when absent) and
            // turns it into a name through the dictGrade dictionary.
            reportPage.getCommon().put("grade", DictUtils.getNameById("dictGrade", PreferenceHelper.getInstance().getInt("GRADE", 1)));
            // Reflects paid status at the moment each event is sent, not when it was created.
            reportPage.getCommon().put("Pay", UserManager.getInstance().isPay() ? "Yes" : "No");
            return reportPage.getCommon();
        }
    }

    public static void reportExposure(String exposureName) {
        // A null or empty name sends nothing.
        if (TextUtils.isEmpty(exposureName)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The event name is 曝光- plus the given name; for example, 首页 gives 曝光-首页. The empty map
        // makes send log {} rather than 无.
        report2("曝光-" + exposureName, map);
    }

    public static void reportInitComplete(int mGrade) {
        HashMap<String, Object> obj = new HashMap<>();
        // Records the name looked up for the given grade id, not the id itself.
        obj.put("年级", DictUtils.getNameById("dictGrade", mGrade));
        report2("初始化-点击-完成", obj);
    }

    // 1代表课程，2代表套餐，3代表会员
    public static void reportOrderSubmit(CardModel currentCard, String cardName, int pageOrCardType) {
        // pageOrCardType chooses which key holds cardName; any value other than 1, 2 or 3 records
        // no name key at all.
        HashMap<String, Object> obj = new HashMap<>();
        // Logged-out users are still reported, with an empty user name.
        if (!UserManager.getInstance().isLogin()) {
            obj.put("用户名", "");
        } else {
            obj.put("用户名", UserManager.getInstance().getUser().getUserName());
        }
        if (pageOrCardType == 1) {
            obj.put("课程名称", cardName);
        } else if (pageOrCardType == 2) {
            obj.put("套餐名称", cardName);
        } else if (pageOrCardType == 3) {
            obj.put("会员名称", cardName);
        }
        // Formats with two decimals in the default locale; for example, 99.5 becomes 99.50. A null
        // currentCard throws here.
        obj.put("价格", String.format("%.2f", currentCard.price));
        obj.put("卡名称", currentCard.name);
        report2("购买页-点击-提交订单", obj);
    }

    /**
     * There is no null check, so a null response throws before anything is sent.
     */
    public static void reportCourseDetailStatus(CourseDetailResp courseDetailResult,
                                                boolean isPaid, boolean isCollection) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("课程ID", courseDetailResult.getCourseId());
        obj.put("课程名称", courseDetailResult.getName());
        obj.put("来源", courseDetailResult.getFrom());
        obj.put("年级", courseDetailResult.getClassName());
        obj.put("科目", courseDetailResult.getSubject());
        obj.put("课程类别", courseDetailResult.getType());
        obj.put("教材版本", courseDetailResult.getBookVersion());
        obj.put("收藏状态", isCollection ? "已收藏" : "未收藏");
        obj.put("购买状态", isPaid ? "已购买" : "未购买");
        report2("详情页-状态-详情状态", obj);
    }

    /**
     * A null response returns without reporting, unlike reportCourseDetailStatus and
     * reportUnfavoriteClick.
     */
    public static void reportBuyClick(CourseDetailResp courseDetailResult) {
        if (courseDetailResult == null) {
            return;
        }
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("课程ID", courseDetailResult.getCourseId());
        obj.put("课程名称", courseDetailResult.getName());
        obj.put("来源", courseDetailResult.getFrom());
        obj.put("年级", courseDetailResult.getClassName());
        obj.put("科目", courseDetailResult.getSubject());
        obj.put("课程类别", courseDetailResult.getType());
        obj.put("教材版本", courseDetailResult.getBookVersion());
        report2("详情页-点击-购买按钮", obj);
    }

    public static void reportFavoriteClick(CourseDetailResp courseDetailResult) {
        if (courseDetailResult == null) {
            return;
        }
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("课程ID", courseDetailResult.getCourseId());
        obj.put("课程名称", courseDetailResult.getName());
        obj.put("来源", courseDetailResult.getFrom());
        obj.put("年级", courseDetailResult.getClassName());
        obj.put("科目", courseDetailResult.getSubject());
        obj.put("课程类别", courseDetailResult.getType());
        obj.put("教材版本", courseDetailResult.getBookVersion());
        report2("详情页-点击-收藏", obj);
    }

    /**
     * There is no null guard, so a null response throws.
     */
    public static void reportUnfavoriteClick(CourseDetailResp courseDetailResult) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("课程ID", courseDetailResult.getCourseId());
        obj.put("课程名称", courseDetailResult.getName());
        obj.put("来源", courseDetailResult.getFrom());
        obj.put("年级", courseDetailResult.getClassName());
        obj.put("科目", courseDetailResult.getSubject());
        obj.put("课程类别", courseDetailResult.getType());
        obj.put("教材版本", courseDetailResult.getBookVersion());
        report2("详情页-点击-取消收藏", obj);
    }

    /**
     * isFree is sent as 是 or 否 rather than as a boolean.
     */
    public static void reportLessonClick(String lessonName, boolean isFree) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("课时名称", lessonName);
        obj.put("是否免费", isFree ? "是" : "否");
        report2("详情页-点击-课时", obj);
    }

    /**
     * Follows the same name-key rule as reportOrderSubmit: courseName goes under the key chosen by
     * pageOrCardType, and cardName goes under 卡名称.
     */
    public static void reportPayClick(String courseName, double coursePrice, int payMode, String cardName, int pageOrCardType, CouponItem coupon) {
        HashMap<String, Object> obj = new HashMap<>();
        if (!UserManager.getInstance().isLogin()) {
            obj.put("用户名", "");
        } else {
            obj.put("用户名", UserManager.getInstance().getUser().getUserName());
        }
        if (pageOrCardType == 1) {
            obj.put("课程名称", courseName);
        } else if (pageOrCardType == 2) {
            obj.put("套餐名称", courseName);
        } else if (pageOrCardType == 3) {
            obj.put("会员名称", courseName);
        }
        obj.put("价格", String.format("%.2f", coursePrice));
        obj.put("卡名称", cardName);
        // Converts the numeric pay mode to a label through payTypeName.
        obj.put("支付方式", payTypeName(payMode));
        // 是否有优惠卷，优惠金额
        if (coupon == null) {
            // Without a coupon the amount is an empty string, so the 优惠金额 key is present in both
            // branches.
            obj.put("是否使用优惠券", "否");
            obj.put("优惠金额", "");
        } else {
            obj.put("是否使用优惠券", "是");
            obj.put("优惠金额", String.format("%.2f", coupon.getCouponAmount()));
        }
        report2("支付页-点击-支付", obj);
    }

    public static void reportCouponAvailable(boolean hasCoupon) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("是否有可用", hasCoupon ? "是" : "否");
        report2("支付页-点击-优惠券", obj);
    }

    public static void reportCouponUse(String couponName) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("优惠券名称", couponName);
        report2("支付页-点击-使用优惠券", obj);
    }

    /**
     * Builds the same properties as reportPayClick, plus entrance recorded as 来源.
     */
    public static void reportPaySuccess(String courseName, double coursePrice, int payMode, String cardName, int pageOrCardType, String entrance, CouponItem coupon) {
        HashMap<String, Object> obj = new HashMap<>();
        if (!UserManager.getInstance().isLogin()) {
            obj.put("用户名", "");
        } else {
            obj.put("用户名", UserManager.getInstance().getUser().getUserName());
        }
        if (pageOrCardType == 1) {
            obj.put("课程名称", courseName);
        } else if (pageOrCardType == 2) {
            obj.put("套餐名称", courseName);
        } else if (pageOrCardType == 3) {
            obj.put("会员名称", courseName);
        }
        obj.put("价格", String.format("%.2f", coursePrice));
        obj.put("卡名称", cardName);
        obj.put("来源", entrance);
        obj.put("支付方式", payTypeName(payMode));
        // 是否有优惠卷，优惠金额
        if (coupon == null) {
            obj.put("是否使用优惠券", "否");
            obj.put("优惠金额", "");
        } else {
            obj.put("是否使用优惠券", "是");
            obj.put("优惠金额", String.format("%.2f", coupon.getCouponAmount()));
        }
        report2("支付页-状态-支付成功", obj);
    }

    public static void reportUpgradePageExposure() {
        HashMap<String, Object> obj = new HashMap<>();
        report2("曝光-升级页", obj);
    }

    public static void reportUpgradeConfirm(String newVersion) {
        HashMap<String, Object> obj = new HashMap<>();
        // The current version is a fixed string, not read from the installed package.
        obj.put("当前版本号", "1.48.00");
        obj.put("新版本的版本号", newVersion);
        report2("升级页-点击-确认升级", obj);
    }

    public static void reportUpgradeCancel(String newVersion) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("当前版本号", "1.48.00");
        obj.put("新版本的版本号", newVersion);
        report2("升级页-点击-取消升级", obj);
    }

    public static void reportLoginSuccess() {
        // Without a logged-in user nothing is sent; only a local log line is written.
        if (!UserManager.getInstance().isLogin()) {
            LogUtils.logInfo("DplusReporter(log)", "登录成功 上报失败，未找到用户数据");
            return;
        }

        UserModel customInfoResult = UserManager.getInstance().getUser();
        String userName = customInfoResult.getUserName();
        String weChatName = customInfoResult.getName();
        // Status 1 counts as member, and every other status counts as non-member.
        String isMember = customInfoResult.getStatus() == 1 ? "会员" : "非会员";
        HashMap<String, Object> dplusParams = new HashMap<>();
        dplusParams.put("用户名", userName);
        dplusParams.put("微信名", weChatName);
        dplusParams.put("是否会员", isMember);
        report2("登录成功", dplusParams);
    }

    /**
     * The teacher list becomes one bracketed string through joinTeacherNames.
     */
    public static void reportMyCourseList(String subject, String title, ArrayList<LiveRoomsResp.Teacher> teacherList) {
        HashMap<String, Object> dplusParams = new HashMap<>();
        dplusParams.put("科目", subject);
        dplusParams.put("课程名称", title);
        dplusParams.put("主讲老师", joinTeacherNames(teacherList));
        report2("我的课程列表页-曝光-课程", dplusParams);
    }

    /**
     * Joins teacher names as [A,B]; for example, teachers A and B give [A,B]. A null or empty list
     * gives an empty string, and a null name appears as null.
     */
    private static String joinTeacherNames(ArrayList<LiveRoomsResp.Teacher> teacherList) {
        StringBuilder sb = new StringBuilder();
        if (null == teacherList || teacherList.isEmpty()) {
            return sb.toString();
        }

        sb.append("[");
        for (LiveRoomsResp.Teacher teacher : teacherList) {
            sb.append(teacher.teacherName).append(",");
        }
        // The list has at least one entry here, so there is always a trailing comma to drop.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }

    /**
     * state is passed through unchanged as 状态; the rest matches reportMyCourseList under a
     * different event name.
     */
    public static void reportLiveNotice(String state, String subjectName, String title, ArrayList<LiveRoomsResp.Teacher> teacherList) {
        HashMap<String, Object> dplusParams = new HashMap<>();
        dplusParams.put("状态", state);
        dplusParams.put("科目", subjectName);
        dplusParams.put("课程名称", title);
        dplusParams.put("主讲老师", joinTeacherNames(teacherList));
        report2("我的课程列表页-点击-开播提示信息", dplusParams);
    }

    public static void reportCourseInfoClick(String subjectName, String title, ArrayList<LiveRoomsResp.Teacher> teacherList) {
        HashMap<String, Object> dplusParams = new HashMap<>();
        dplusParams.put("科目", subjectName);
        dplusParams.put("课程名称", title);
        dplusParams.put("主讲老师", joinTeacherNames(teacherList));
        report2("我的课程列表页-点击-课程基本信息", dplusParams);
    }

    /**
     * 支付方式
     */
    protected static String payTypeName(int payType) {
        // Maps 2 to 支付宝 and 1 to 微信; any other value, including 0, gives 其他.
        return 2 == payType ? "支付宝" : (1 == payType ? "微信" : "其他");
    }
}
