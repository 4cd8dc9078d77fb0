package com.zalnotix.base.http.core;

import com.zalnotix.base.http.request.result.SimpleHttpResponse;

/**
 * 请求引擎
 * <p>
 * runs one request, synchronously or asynchronously, and hands its result to the listener
 * </p>
 */
public interface HttpEngine {

    SimpleHttpResponse executeSync();

    void start();

    boolean isRequesting();

    String getRequestId();

    void setListener(RequestEncoder listener);

    void cancel();
}
