/*
 * Measures how long the app is in use and reports each period as a UDP event. start records a
 * start time; end turns it into an AppOnLineDurationBean and either saves it to a file (crash,
 * process kill) or clears the caches and reports it (quit, midnight). checkMidnight snapshots the
 * running period to a second cache file and, at 23:58 or 23:59 once per date, ends and restarts
 * timing. init must first run with a positive event ID, and then reportLast sends any period saved
 * by an earlier run once the network is connected.
 */
package com.zalnotix.base.reporter.app_online_duration;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.DateUtils;
import com.lordara.base.util.NetworkUtils;
import com.lordara.base.util.SerializeUtils;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.base.reporter.app_online_duration.AppOnLineDurationConstant.REPORT;
import com.zalnotix.base.reporter.app_online_duration.bean.AppOnLineDurationBean;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class AppOnLineDurationManager {
    public static final String TAG = "AppOnLineDurationManager";

    private Context mContext;
    /**
     * Written by end for crash and process kill; reportLast prefers it over the periodic snapshot
     * file when both hold data.
     */
    private String mSaveFileName = AppOnLineDurationManager.class.getSimpleName();
    private String mSaveFileNameCache = AppOnLineDurationManager.class.getSimpleName() + "Cache";
    private String mSpParam = "AppOnlineDurationMidnightDate";
    /**
     * Zero means not timing; end resets it to zero, so a second end without a new start only logs
     * a warning.
     */
    private AtomicLong mStartTime = new AtomicLong(0);
    /**
     * Set by init and cleared once reportLast finds nothing or sends the saved bean, so a saved
     * period is reported at most once per init.
     */
    private AtomicBoolean mCanReportLast = new AtomicBoolean(false);
    private AppOnLineDurationBean mReportLastBean;
    private volatile short mEventId;

    private AppOnLineDurationManager(Context context) {
        mContext = context;
    }

    /**
     * Double-checked locking on the volatile sInstance field, so the constructor runs once even
     * when several threads call this first.
     */
    public static AppOnLineDurationManager getInstance() {
        if (sInstance == null) {
            synchronized (AppOnLineDurationManager.class) {
                if (sInstance == null) {
                    Context context = BaseApplicationLike.getContext();
                    sInstance = new AppOnLineDurationManager(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * 初始化，上次未上报事件，进行上报
     */
    public void init(int eventId) {
        // The cast keeps the low 16 bits: 40000 becomes -25536, which fails isInited, so every
        // public method then returns early.
        mEventId = (short) eventId;
        mCanReportLast.set(true);
        if (isInited()) {
            Logger.debug(TAG, "初始化应用使用时长事件上报成功");
            reportLast();
        } else {
            Logger.warn(TAG, "事件ID为空，无法初始化应用使用时长事件上报");
        }
    }

    private boolean isInited() {
        return mEventId > 0;
    }

    /**
     * 启动计时工作，
     */
    public synchronized void start() {
        // 如果未初始化，禁止上报，并不启动计时
        if (!isInited()) return;

        // 跨天上报检查
        AppOnLineDurationManager.getInstance().checkMidnight();

        // Only the first start after an end sets the time, so repeated starts do not shorten the
        // measured period; the checkMidnight call above does its work later on the IO thread.
        if (mStartTime.get() <= 0) {
            mStartTime.set(System.currentTimeMillis());
            Logger.verbose(TAG, "App开始使用时间：" + mStartTime);
        }
    }

    /**
     * 结束计时工作，
     * 保存当前值或上报数据
     *
     * @param report 上报点，退出应用，意外崩溃，进程被杀，跨天上报。
     */
    public synchronized void end(@REPORT String report) {
        if (!isInited()) return;

        if (mStartTime.get() <= 0) {
            Logger.warn(TAG, "上报点：" + report + " 不执行上报，由于开始时间小于0");
            return;
        }

        //1. 处理上次计时，
        AppOnLineDurationBean durationBean = new AppOnLineDurationBean(report, mStartTime.get());
        // Reset before the switch so the midnight restart below sees zero and records a fresh
        // start time.
        mStartTime.set(0);
        Logger.verbose(TAG, "执行App使用时长上报逻辑上报：" + durationBean);

        //2. 处理保存或上报数据
        switch (report) {
            // These points only save the bean; reportLast picks the file up after the next init.
            case REPORT.CRASH_APP:
            case REPORT.PROCESS_KILL:
                saveData(mSaveFileName, durationBean);//保存数据
                Logger.debug(TAG, "上报点为 " + report + " ，保存当前数据，下次App初始化时，进行上报");
                break;
            case REPORT.MIDNIGHT_REPORT:
            case REPORT.QUIT_APP:
                Logger.debug(TAG, "上报点为 " + report + " 直接执行上报");
                // Both caches are cleared before sending so reportLast cannot send the same period
                // again from the periodic snapshot.
                clearCache();//立马清除缓存
                report(durationBean);
                if (TextUtils.equals(report, REPORT.MIDNIGHT_REPORT)) {
                    // start calls checkMidnight again, but the stored date now equals today, so
                    // the same minute does not end timing a second time.
                    start();//跨天上报后重新开始计时
                }
                break;
        }
    }

    /**
     * 跨天上报
     */
    public void checkMidnight() {
        if (!isInited()) return;

        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                long curTime = System.currentTimeMillis();

                /*1. 保存计时结果，以免意外崩溃，时长统计重置*/
                synchronized (AppOnLineDurationManager.this) {
                    long startTime = mStartTime.get();
                    if (startTime > 0) {
                        AppOnLineDurationBean durationBean = new AppOnLineDurationBean(REPORT.PROCESS_KILL, startTime);
                        saveData(mSaveFileNameCache, durationBean);
                        Logger.verbose(TAG, "save app online duration ：" + durationBean);
                    }
                }

                /*2. 判断是否临近零点且当天尚未上报*/
                String time = DateUtils.formatMillis(curTime, new SimpleDateFormat("HH:mm", Locale.CHINA));
                Logger.verbose(TAG, "checkMidnight: time = " + time);
                // The check runs only when start is called, so a midnight report happens only if
                // start is called during 23:58 or 23:59.
                if (TextUtils.equals(time, "23:58") || TextUtils.equals("23:59", time)) {

                    String date = DateUtils.formatMillis(curTime, DateUtils.dateFormat);
                    String lastDate = BaseApplicationLike.getSpBase().getString(mSpParam);
                    Logger.verbose(TAG, "checkMidnight: date = " + date + " lastDate = " + lastDate);
                    // The saved date makes the midnight report fire once per date even if start is
                    // called several times in those two minutes.
                    if (!TextUtils.equals(lastDate, date)) {
                        BaseApplicationLike.getSpBase().putString(mSpParam, date);
                        // end is synchronized on this instance, the lock released just above, so
                        // it waits for any start or end already running.
                        end(REPORT.MIDNIGHT_REPORT);
                    }
                }
            }
        }, true);
    }

    /**
     * 获取应用使用时长上报任务时，读取缓存数据
     */
    private synchronized AppOnLineDurationBean readData(Context context, String fileName) {
        AppOnLineDurationBean remoteReportBean = null;
        try {
            // Any read or cast failure yields null, which reportLast treats as no saved data.
            remoteReportBean = (AppOnLineDurationBean) SerializeUtils.readObject(context, fileName);
        } catch (Exception e) {
        }
        return remoteReportBean;
    }

    /**
     * 保存或清空缓存
     *
     * @param fileName 默认上报文件名
     * @param object   要保存的数据，object为空清空缓存
     */
    private synchronized void saveData(String fileName, AppOnLineDurationBean object) {
        try {
            //object为空，保存空串，则表示清空缓存
            SerializeUtils.writeObject(mContext, fileName, object == null ? "" : object);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /************* 本地上报 *************/

    /**
     * 本地上报区域：本地文件缓存上报，应用联网时，进行数据上传
     */

    public void reportLast() {
        if (!isInited()) return;

        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                synchronized (AppOnLineDurationManager.class) {
                    /*1.1 获取上次数据*/
                    // 本地最近缓存的
                    if (mReportLastBean == null && mCanReportLast.get()) {
                        try {
                            mReportLastBean = readData(mContext, mSaveFileName);

                            // 本地最近缓存和本地持久缓存同时存在，则优先使用最近本地缓存的
                            mReportLastBean = mReportLastBean == null ? readData(mContext, mSaveFileNameCache) : mReportLastBean;
                        } catch (Exception e) {
                            Logger.warn(TAG, "上报本地缓存的事件：获取失败，清空缓存的事件信息，异常：" + e.getMessage());
                        } finally {
                            // Both files are cleared whatever the read result, so the same saved
                            // data is not read twice.
                            clearCache();
                        }
                    }

                    /*1.2 执行上报逻辑*/
                    if (mReportLastBean == null) { //不存在上次数据时，无需上报
                        mCanReportLast.set(false);
                    } else {
                        // 条件：可以上报并且网络就绪
                        boolean isCanReport = mCanReportLast.get() && NetworkUtils.isConnected(mContext);
                        if (isCanReport) {
                            mCanReportLast.set(false);
                            // A non-positive duration is dropped, but it still counts as handled
                            // because the flag and the bean are both cleared.
                            if (mReportLastBean.mDuration > 0) {
                                Logger.verbose(TAG, "上报本地缓存的事件：" + String.valueOf(mReportLastBean));
                                report(mReportLastBean);
                            } else {
                                Logger.warn(TAG, "本地缓存的事件使用时长小于0，不执行上报");
                            }

                            mReportLastBean = null;
                        }
                    }
                }
            }
        }, true);
    }


    /**
     * Clears both the end-time cache and the periodic snapshot file.
     */
    private synchronized void clearCache() {
        Logger.warn(TAG, "清空使用时长上报本地缓存....");
        saveData(mSaveFileName, null);
        saveData(mSaveFileNameCache, null);
    }


    /************* udp 上报 *************/

    private void report(AppOnLineDurationBean durationBean) {
        if (durationBean != null) {
            report(durationBean.mReport, durationBean.mDuration, durationBean.mStartTime, durationBean.mEndTime);
        }
    }


    private void report(String report, long duration, String startTime, String endTime) {
        Map<String, Object> privateMap = new HashMap<>(2);
        privateMap.put("上报点", report);
        // Milliseconds become seconds as a float: 90500 becomes 90.5.
        privateMap.put("时长", duration * 1.0f / 1000.0f * 1.0f);
        privateMap.put("开始时间", startTime);
        privateMap.put("结束时间", endTime);
        report(privateMap);
    }

    private void report(Map<String, Object> privateMap) {
        // Repeats the isInited check for every report path and logs an error instead of returning
        // silently.
        if (mEventId <= 0) {
            Logger.error(TAG, "App使用时长上报：事件ID小于0 , 请检查代码是否正确初始化，调用init(eventId) !");
            return;
        }
        // Each report builds a new UDPEvent with the stored ID, a fixed action name and the four
        // private fields, sent with reporter version UDP_DPLUS.
        new UDPEvent(mEventId)
                .addActionName("使用时长")
                .addExtObj(privateMap)
                .setLogTag(TAG)
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .report();

        Logger.verbose(TAG, "事件上报：使用时长 私有属性：" + privateMap);
    }

    private static volatile AppOnLineDurationManager sInstance;
}
