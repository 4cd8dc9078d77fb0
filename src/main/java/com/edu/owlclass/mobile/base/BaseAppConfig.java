/*
 * Supplies app-wide settings to ApplicationHelper through overrides: activities kept out of
 * reporting, the request builder's domains, the shared report page, the push message handler, and
 * two flags that return true on every call.
 */
package com.edu.owlclass.mobile.base;

import com.alipay.sdk.app.H5AuthActivity;
import com.alipay.sdk.app.H5PayActivity;
import com.edu.owlclass.mobile.wxapi.WXEntryActivity;
import com.edu.owlclass.mobile.wxapi.WXPayEntryActivity;
import com.lordara.base.app.ApplicationHelper;
import com.zalnotix.base.http.request.presenter.RequestBuilder;
import com.zalnotix.base.push.bean.PushMsgHandler;
import com.zalnotix.base.reporter.bean.ActionReportPage;

public class BaseAppConfig extends ApplicationHelper {


    @Override
    protected Class[] getReportBlacklist() {
        // The returned classes form the report blacklist; the four entries are the Alipay H5 pay
        // and auth activities and the WeChat entry and pay-entry activities.
        return new Class[]{
                H5PayActivity.class,
                H5AuthActivity.class,
                WXEntryActivity.class,
                WXPayEntryActivity.class
        };
    }

    /**
     * 配置网络请求
     */
    @Override
    protected RequestBuilder createRequestBuilder() {
        // Main, test and offline hosts all come from ServerConfig, and host filtering is turned
        // off.
        return new RequestBuilder().setDomainName(ServerConfig.MAIN_DOMAIN)
                .setTestDomainName(ServerConfig.TEST_DOMAIN)
                .setEnableHostFilter(false)
                .setOfflineDomainName(ServerConfig.OFFLINE_HOST);
    }

    @Override
    public ActionReportPage createReportPage() {
        // Returns the static page that EventReporter2 fills, after its common parameters have been
        // refreshed.
        return EventReporter2.getReportPage();
    }

    @Override
    public PushMsgHandler getPushMsgHandler() {
        // Builds a new handler on each call, bound to the helper's context.
        return new OwlPushMsgHandler(getContext());
    }

    @Override
    public boolean isFeatureEnabled() {
        return true;
    }

    @Override
    public boolean isReportEnabled() {
        return true;
    }
}
