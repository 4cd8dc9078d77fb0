/*
 * Fetches report-control settings over HTTP only when the locally cached copy has expired, and
 * broadcasts whichever response it ends up with through ReportControlHelper. The cache is one
 * string of JSON, interval and save time joined by "**", passed through CryptoHelper and kept both
 * in a file and in shared preferences. request reads the cache and decides whether to call
 * execute; then either the HTTP callbacks or the finally block produce the broadcast. A failed
 * request still caches and broadcasts a default-constructed ReportControlRsp.
 */
package com.zalnotix.base.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.FileUtils;
import com.lordara.base.version.support.PathUtils;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.GetRequest;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.reporter.bean.ReportControlRsp;

public class ReportControlReq extends GetRequest implements RequestEncoder {
    private final static String REPOR_CONTROL = "SP_REPOR_CONTROL";
    /**
     * Static and assigned only in read, so write depends on read having run first; request calls
     * read before execute, which comes before either HTTP callback.
     */
    private static String mFilePath;

    @Override
    public void onHttpSuccess(String s, Object o) {
        saveCache((ReportControlRsp) o);

    }

    @Override
    public void onHttpError(String s, int i, HttpError httpError) {
        saveCache(new ReportControlRsp());
    }

    /**
     * 保存缓存
     */
    private void saveCache(ReportControlRsp rsp) {
        long curTime = System.currentTimeMillis();
        long interval = rsp.interval;
        String content = EventReporter.GSON.toJson(rsp);
        // Example: JSON body J, interval 3600000, saved at time 1000, gives "J**3600000**1000",
        // which request later splits back into three parts.
        String contentStrBuilder = content + "**" + interval + "**" + curTime;
        ReportControlHelper.sendReportControlData(rsp);
        write(BaseApplicationLike.getContext(), contentStrBuilder);
    }


    public void request() {
        boolean isRequest = true;
        String content = "";
        String rpCache = read(BaseApplicationLike.getContext());
        try {
            Logger.debug(REPOR_CONTROL, "rpCache = " + rpCache);
            if (!TextUtils.isEmpty(rpCache)) {
                // The asterisks are escaped because split takes a regular expression, where * is a
                // quantifier.
                String[] split = rpCache.split("\\*\\*");
                Logger.debug(REPOR_CONTROL, "length = " + split.length);
                if (split.length >= 3) {
                    content = split[0];
                    long interval = Long.parseLong(split[1]);
                    long lastTime = Long.parseLong(split[2]);
                    long curTime = System.currentTimeMillis();
                    long tempTime = curTime - lastTime;
                    Logger.debug(REPOR_CONTROL, "content = " + content);
                    Logger.debug(REPOR_CONTROL, "interval = " + interval +
                            " , lastTime = " + lastTime +
                            " curTime = " + curTime +
                            " tempTime = " + tempTime);
                    // The elapsed time is compared with interval as milliseconds. Example:
                    // lastTime 1000, curTime 2000000, interval 3600000 gives tempTime 1999000, so
                    // the cache is reused; a negative tempTime, as after the clock moves back,
                    // forces a new request.
                    if (tempTime < 0 || tempTime >= interval) {
                        isRequest = true;
                    } else {
                        isRequest = false;
                    }
                }
            }
        } catch (Exception e) {
            // A number parse failure leaves isRequest at its initial true, so a malformed cache
            // falls through to a network request in finally.
            e.printStackTrace();
        } finally {
            Logger.debug(REPOR_CONTROL, "isRequest = " + isRequest);
            if (isRequest) {
                execute(this, ReportControlRsp.class);
            } else {
                ReportControlRsp reportControlRsp;
                // Reached only with three or more cached parts, but the JSON part can still be
                // empty; a default response is then broadcast so receivers get a control state
                // either way.
                if (TextUtils.isEmpty(content)) {
                    reportControlRsp = new ReportControlRsp();
                } else {
                    reportControlRsp = EventReporter.GSON.fromJson(content, ReportControlRsp.class);
                }
                Logger.debug(REPOR_CONTROL, "reportControlRsp = " + reportControlRsp);
                //广播上报开关
                ReportControlHelper.sendReportControlData(reportControlRsp);
            }
        }
    }

    /**
     * 保存缓存
     */
    private static void write(Context context, String content) {
        // The same text goes to preferences and to the file, so read can recover from either copy;
        // read passes the stored text back through decipherText with false.
        content = CryptoHelper.decipherText(true, content, 32);
        BaseApplicationLike.getSpBase().putString2(REPOR_CONTROL, content);
        FileUtils.writeStringToFile(mFilePath, content, false);
    }

    /**
     * 读取缓存
     */
    private static String read(Context context) {
        String content = null;
        // Recomputed on every read; when the file is absent or empty, the preference copy is used
        // and rewritten to the file.
        mFilePath = PathUtils.createCacheSubDir(context, "other", 0) + "report_control.txt";
        if (FileUtils.fileExists(mFilePath)) {
            content = FileUtils.readFileToString(mFilePath);
        }

        if (TextUtils.isEmpty(content)) {
            content = BaseApplicationLike.getSpBase().getString(REPOR_CONTROL, "");
            if (!TextUtils.isEmpty(content)) {
                FileUtils.writeStringToFile(mFilePath, content, false);
            }
        }
        // Returns an empty string instead of null when neither copy exists, which request treats
        // as no cache.
        return !TextUtils.isEmpty(content) ? CryptoHelper.decipherText(false, content, 32) : "";
    }

    @Override
    public String getApi() {
        return "/v2/report_control";
    }

    @Override
    protected String getSecondDomainName() {
        return "rp";
    }
}
