/*
 * Builds a JSON event body and sends it over HTTP through HttpReportReq. The shorter report
 * overloads supply the defaults (needCommon true, then null for propertiesNext and observer) and
 * all lead to the six-argument form. That form builds the body with getJsonData, logs it, and runs
 * the request with a callback that logs the outcome and passes it on to the optional observer.
 */
package com.zalnotix.base.reporter.http_reporter;

import com.lordara.base.app.AppIdManager;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.util.LogUtils;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.reporter.EventReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpReporterUtils {
    private static String TAG="HttpReporter";
    public static void report(int eventId, String actionName, Map<String, Object> properties) {
        report(eventId,actionName,properties,true);
    }

    public static void report(int eventId, String actionName, Map<String, Object> properties, boolean needCommon) {
        report(eventId,actionName,properties,null,needCommon);
    }

    public static void report(int eventId, String actionName, Map<String, Object> properties, Map<String, Object> propertiesNext, boolean needCommon) {
       report(eventId,actionName,properties,propertiesNext,null,needCommon);
    }

    public static void report(int eventId, String actionName, Map<String, Object> properties, Map<String, Object> propertiesNext, RequestEncoder observer,boolean needCommon) {

        final String json = getJsonData(actionName,properties,propertiesNext, needCommon);
        LogUtils.logWarn(TAG, "Http上报事件：["+actionName+"]:" + json);

        HttpReportReq req = new HttpReportReq(eventId,json);
        // This wrapper always receives the callback, so the result is logged even when observer is
        // null.
        req.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object data) {
                LogUtils.logDebug(TAG, "Http上报事件-成功：["+actionName+"]:" + json);
                if (observer != null) {
                    observer.onHttpSuccess(tag, data);
                }
            }

            @Override
            public void onHttpError(String tag, int status, HttpError error) {
                LogUtils.logVerbose(TAG, "Http上报事件-失败：["+actionName+"]:" + json +
                        "\n errMsg = " + error.toString() + "\n statusCode = " + status);
                if (observer != null) {
                    observer.onHttpError(tag, status, error);
                }
            }
        }, String.class);
    }

    /**
     * Keys are merged in this order: common data, then propertiesNext, then properties. Later
     * sources win on a clash, so common {"a":1}, next {"a":2} and properties {"a":3} produce
     * "a":3. The result also gets "action" and "uuid" at the top level.
     */
    public static String getJsonData(String actionName, Map<String, Object> properties, Map<String, Object> propertiesNext, boolean needCommon) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", actionName);
            JSONObject json2 = new JSONObject();
            Map<String, Object> tempMap = new HashMap<>();
            if (needCommon) {
                // Common data is copied into a temporary map, so the EventReporter's map itself is
                // not modified here.
                tempMap.putAll(EventReporter.getInstance().getCommonData());
            }
            if (propertiesNext != null) {
                tempMap.putAll(propertiesNext);
            }
            for (String key:tempMap.keySet()) {
                json2.put(key, tempMap.get(key));
            }
            if (properties != null) {
                for (String key:properties.keySet()) {
                    json2.put(key, properties.get(key));
                }
            }
            jsonObject.put("properties", json2);
            jsonObject.put("uuid", AppIdManager.getAppId(BaseApplicationLike.getContext()));
        } catch (JSONException e) {
            // If a put fails, the method still returns the JSON built up to that point instead of
            // throwing.
            LogUtils.logWarn(TAG, "Http上报事件-数据组装失败：["+actionName+"]:" + e.toString());
        }
        return jsonObject.toString();
    }
}
