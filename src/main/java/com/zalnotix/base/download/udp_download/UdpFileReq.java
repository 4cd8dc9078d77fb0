/*
 * Describes the file resource lookup call for BaseHttpRequest: API path, second-level domain, and
 * a host chosen from the configured server type. UdpFileParam is the body, holding the file's URL
 * and md5 as given to its constructor.
 */
package com.zalnotix.base.download.udp_download;

import com.zalnotix.base.http.HttpConfig;
import com.zalnotix.base.http.request.BaseHttpRequest;

import java.io.Serializable;

class UdpFileReq extends BaseHttpRequest implements Serializable {

    @Override
    public String getApi() {
        return "v3/vcfile/resource";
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

    public static class UdpFileParam implements Serializable {


        public UdpFileParam(String url, String md5) {
            this.url = url;
            this.md5 = md5;
        }

        public String url;
        public String md5;
    }

}
