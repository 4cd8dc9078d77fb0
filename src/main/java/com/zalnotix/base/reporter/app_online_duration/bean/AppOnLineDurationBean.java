/*
 * Captures one online-duration record: the constructor takes a start instant in epoch
 * milliseconds, reads the clock once as the end, stores their difference and formats both instants
 * as millisecond text.
 */
package com.zalnotix.base.reporter.app_online_duration.bean;

import com.lordara.base.util.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 描述：App在线时长上报对象
 */
public class AppOnLineDurationBean implements Serializable {

    public String mReport;

    public long mDuration;

    public String mStartTime;

    public String mEndTime;

    public AppOnLineDurationBean(String report, long startTime) {
        this.mReport = report;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        long endTime = System.currentTimeMillis();
        // One clock read serves both the duration and the end text, so they agree; a start of 1000
        // read at 4500 gives 3500.
        mDuration = endTime - startTime;
        mStartTime = DateUtils.formatMillis(startTime, dateFormat);
        mEndTime = DateUtils.formatMillis(endTime, dateFormat);
    }

    @Override
    public String toString() {
        return "AppOnLineDurationBean{" +
                "mReport='" + mReport + '\'' +
                ", mDuration=" + mDuration +
                ", mStartTime='" + mStartTime + '\'' +
                ", mEndTime='" + mEndTime + '\'' +
                '}';
    }
}
