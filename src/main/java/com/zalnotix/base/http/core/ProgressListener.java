package com.zalnotix.base.http.core;

/**
 * 状态监听器
 * <p>
 * notify the request status
 * </p>
 */
public interface ProgressListener {
    /**
     * 返回请求状态码
     * <p>
     * push status code to client
     * </p>
     *
     * @param code status code
     */
    void onStatusCode(int code);
}
