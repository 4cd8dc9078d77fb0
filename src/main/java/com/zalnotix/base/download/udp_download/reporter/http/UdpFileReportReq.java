/*
 * Describes the file report call for BaseHttpRequest; it matches the resource lookup request in
 * second-level domain, server-type host choice and fixed flag, differing only in API path.
 * UdpFileReportParam takes md5 and appkey in its constructor, while size and source stay 0 until
 * the caller sets them.
 */
package com.zalnotix.base.download.udp_download.reporter.http;

import com.zalnotix.base.http.HttpConfig;
import com.zalnotix.base.http.request.BaseHttpRequest;

import java.io.Serializable;

public class UdpFileReportReq extends BaseHttpRequest implements Serializable {

    @Override
    public String getApi() {
        return "/v3/vcfile/report";
    }

    @Override
    protected String getSecondDomainName() {
        return "res";
    }

    @Override
    protected String getDomainName() {
        //服务器环境，0-正式环境，其他-测试环境
        int serverType = HttpConfig.getInstance().getServerType();
        return serverType == 0 ? "filedispense.example" : "test-filedispense.example";
    }

    @Override
    protected boolean isFixed() {
        return true;
    }


    public static class UdpFileReportParam implements Serializable {

        public UdpFileReportParam(String md5, String appkey) {
            this.md5 = md5;
            this.appkey = appkey;
        }

        public String appkey;
        public String md5;
        public long size;
        public int source;
    }

}
