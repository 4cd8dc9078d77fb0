/*
 * Sends a one-shot feedback POST that holds device details plus the caller's report and content.
 * feedback builds a FeedbackParams, wraps it in a FeebbackRequest whose second-level domain is the
 * source's value, and executes it with no retries and a SimpleHttpObserver. The host depends on
 * DeviceUtils.isCustomPlatform, and isHttps returns false, so the request uses plain HTTP.
 */
package com.lordara.base.reporter;

import android.content.Context;

import com.lordara.base.util.DeviceUtils;
import com.zalnotix.base.http.core.impl.SimpleHttpObserver;
import com.zalnotix.base.http.request.PostRequest;
import com.zalnotix.base.http.request.result.HttpResponse;

public class Feedback {

    private static final String TAG = "Feedback";

    private static final String DOMESTIC = "linkinme.com";
    private static final String OVERSEA = "atvapi.com";

    private static final String INTERFACE = "/v2/feedback/report";

    /**
     * Device identifiers are read synchronously here by the FeedbackParams constructor, before the
     * request executes.
     */
    public static void feedback(Context context, FeedbackSource source, String report, Object content) {
        FeedbackParams po = new FeedbackParams(context, report, content);
        new FeebbackRequest(source.getValue())
                .setParamObject(po)
                .setMaxRetry(0)
                .execute(new SimpleHttpObserver(), HttpResponse.class);
    }

    static class FeebbackRequest extends PostRequest {

        private String mSource;

        public FeebbackRequest(String source) {
            mSource = source;
        }

        @Override
        public int getPort() {
            return 0;
        }

        @Override
        public String getDomainName() {
            // Evaluated on every call, so the host follows the current platform check: true
            // selects OVERSEA, false selects DOMESTIC.
            return DeviceUtils.isCustomPlatform() ? OVERSEA : DOMESTIC;
        }

        @Override
        public String getSecondDomainName() {
            return mSource;
        }

        @Override
        public String getApi() {
            return INTERFACE;
        }

        @Override
        public boolean isHttps() {
            return false;
        }

        @Override
        public boolean isFixed() {
            return false;
        }
    }

    /**
     * Each constant carries the second-level domain name that feedback passes to FeebbackRequest.
     */
    public enum FeedbackSource {

        DESKTOP("d3rep"),LIVE("lurep");

        private String value;

        FeedbackSource(String value){
            this.value = value;
        }

        public String getValue(){
            return value;
        }
    }
}
