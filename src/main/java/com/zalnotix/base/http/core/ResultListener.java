package com.zalnotix.base.http.core;

import com.zalnotix.base.http.request.result.HttpResponse;

/**
 * 请求结果回调
 *
 * push the result to client
 */
public interface ResultListener {
    /**
     * 请求结果回调
     *
     * @param response the request result
     */
    void onResult(HttpResponse response);
}
