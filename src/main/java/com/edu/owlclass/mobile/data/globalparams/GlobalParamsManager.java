/*
 * Holds the app-wide parameters from the server in one shared instance, and sends at most one
 * request per ten-minute window. fetch() records the attempt time before the request goes out, and
 * the success callback stores the response. getParams() and getVodRemainRange() read that
 * response, or a default-constructed object until one arrives.
 */
package com.edu.owlclass.mobile.data.globalparams;

import com.edu.owlclass.mobile.data.api.GlobalParamsRespUncheck;
import com.edu.owlclass.mobile.data.api.GlobalReq;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.http.core.impl.SimpleHttpObserver;

import java.util.concurrent.TimeUnit;

/**
 * 封装全局参数和接口
 */
public class GlobalParamsManager {

    private static final String TAG = "#GlobalParamsManager";

    private static GlobalParamsManager instance;

    /**
     * 600000 ms: a call at lastFetchTime + 300000 is skipped, while a call at lastFetchTime +
     * 600000 sends a new request.
     */
    private static final long CACHE_DURATION_MILLIS =
            TimeUnit.MINUTES.toMillis(10);
    /**
     * Starts at 0, so the elapsed time on the first fetch() is the full epoch milliseconds and
     * that call always passes the check.
     */
    private long lastFetchTime = 0;

    public static GlobalParamsManager getInstance() {
        if (instance == null) {
            synchronized (GlobalParamsManager.class) {
                if (instance == null) {
                    instance = new GlobalParamsManager();
                }
            }
        }
        return instance;
    }

    private GlobalParamsRespUncheck params;

    /**
     * 获取全局参数
     */
    public void fetch() {
        if (isRecentlyFetched(lastFetchTime)) {
            Logger.log(TAG, "短时间内不重复获取全局参数数据");
            return;
        }
        // Stamped before the request is sent, so a request that fails still blocks further
        // attempts for the whole window.
        lastFetchTime = System.currentTimeMillis();
        new GlobalReq()
                .setRequestAssertData(false)
                .execute(new SimpleHttpObserver() {
                    @Override
                    public void onHttpSuccess(String tag, Object object) {
                        params = (GlobalParamsRespUncheck) object;
                        LogUtils.logInfo(TAG, "全局参数：" + params);
                    }
                }, GlobalParamsRespUncheck.class);
    }

    private boolean isRecentlyFetched(long lastFetchTime) {
        return (System.currentTimeMillis() - lastFetchTime) < CACHE_DURATION_MILLIS;
    }

    public GlobalParamsRespUncheck getParams() {
        if (params == null) {
            params = new GlobalParamsRespUncheck();
        }
        return params;
    }

    /**
     * 点播开课时间范围
     */
    public int[] getVodRemainRange() {
        // Index 0 holds the minimum and index 1 the maximum remaining seconds; both come from the
        // fallback object when nothing has been fetched yet.
        GlobalParamsRespUncheck params = getParams();
        return new int[]{
                params.getVodMinRemainSec(),
                params.getVodMaxRemainSec()
        };
    }
}
