/*
 * Measures network traffic in two ways. getNetSpeedBytes reads /proc/net/dev once and sums the
 * first counter of each rmnet, eth and wlan line. start and stop drive a task on UiScheduler that
 * re-posts itself every 100 ms. Each run samples the device-wide received total from TrafficStats
 * and stores the change times ten in mNetSpeed, which getNetSpeed returns. The enum singleton
 * shares mTotalRxByte, mNetSpeed and mTimer between these calls, and getNetSpeed stays 0 until
 * start has run and the first tick has fired.
 */
package com.zalnotix.p2p.util;

import android.content.Context;
import android.net.TrafficStats;

import com.lordara.base.util.UiScheduler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 网速工具类
 */
public enum NetUtils {

    INSTANCE;

    /**
     * Holds the previous received total in KB, because getTotalRxBytes divides by 1024. The field
     * is volatile so each read sees the latest sample.
     */
    private volatile long mTotalRxByte;
    private volatile int mNetSpeed;
    private UiScheduler.UiTask mTimer;

    /**
     * 获取总网速bytes
     */
    public int getNetSpeedBytes() {
        FileReader fr = null;
        try {
            fr = new FileReader("/proc/net/dev");
        } catch (IOException e) {
            // Returns -1 when the file cannot be opened; a read error later also gives -1.
            return -1;
        }
        BufferedReader br = new BufferedReader(fr, 500);
        int lspeed = 0;
        String line = null;
        String info[] = null;
        try {
            while ((line = br.readLine()) != null) {
                line = line.trim();
                // Only trimmed lines starting with rmnet, eth or wlan are counted, so header lines
                // and other interfaces such as lo add nothing.
                if (line.startsWith("rmnet") || line.startsWith("eth") || line.startsWith("wlan")) {
                    // On an interface line, the text after the colon holds the counters, and the
                    // first number is the receive byte count.
                    info = line.split(":");
                    // 取第一个可解析的数值
                    for (String str : info[1].split(" ")) {
                        try {
                            int temp = Integer.parseInt(str);
                            lspeed += temp;
                            break;
                        } catch (Exception e) {
                            // Empty tokens from repeated spaces are skipped. Any other token that
                            // fails to parse, including a count above Integer.MAX_VALUE, ends the
                            // search for that line without adding anything. For example, "eth0:
                            // 1500 20" adds 1500.
                            if (str.isEmpty()) {
                                continue;
                            }
                            break;
                        }
                    }
                }
            }
            br.close();
            return lspeed;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * 获取rx bytes
     */
    public long getTotalRxBytes(Context context) {
        int uid = context.getApplicationInfo().uid;
        // The per-UID query only tests for support; the value returned is the device-wide received
        // total in KB, or 0 when the UID query is unsupported.
        return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats
                .getTotalRxBytes() / 1024);
    }

    private void getNetSpeedOfSecond(final Context context) {
        mTotalRxByte = getTotalRxBytes(context);
        // Any earlier task is cancelled before mTimer is replaced, so repeated start calls leave
        // only one task running.
        stop();
        mTimer = new UiScheduler.UiTask() {
            @Override
            protected void execute() {
                long rxBytes = getTotalRxBytes(context);
                long addSize = rxBytes - mTotalRxByte;
                mTotalRxByte = rxBytes;
                // The cast applies before the multiply. Samples are 100 ms apart, so ten times the
                // change gives a per-second rate: totals of 2048 KB and then 2098 KB give 50 * 10
                // = 500 KB/s.
                mNetSpeed = (int) addSize * 10;
                // The current task is cancelled before it is posted again, so only one delayed
                // post is ever pending.
                stop();
                UiScheduler.getInstance().postDelayed(mTimer, 100);
            }
        };
        UiScheduler.getInstance().postDelayed(mTimer, 100);
    }

    /**
     * 网速计算开始
     */
    public void start(Context context) {
        mNetSpeed = 0;
        getNetSpeedOfSecond(context);
    }

    /**
     * 网速计算结束
     */
    public void stop() {
        // Does nothing before the first start. mTimer is not cleared, so a later start replaces
        // it.
        if (mTimer != null) {
            UiScheduler.getInstance().cancelTask(mTimer);
        }
    }

    /**
     * 获取每秒网速值
     */
    public int getNetSpeed() {
        return mNetSpeed;
    }
}
