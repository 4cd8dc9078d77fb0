/*
 * Fixes GET defaults: method code 1, port 0, plain http, a non-fixed domain, an empty body and
 * certificate checking on.
 */
package com.zalnotix.base.http.request;

/**
 * Desc :get请求实现类
 */

public abstract class GetRequest extends BaseRequest {

    @Override
    public int method() {
        return 1;
    }

    @Override
    protected int getPort() {
        return 0;
    }

    @Override
    public boolean isHttps() {
        return false;
    }

    @Override
    protected boolean isFixed() {
        return false;
    }

    @Override
    public byte[] postContent() {
        return "".getBytes();
    }

    @Override
    public boolean isCheckHttpsCertificate() {
        return true;
    }
}
