package com.zalnotix.base.http.core;

/**
 * 驱动器
 * <p>
 * 启动请求以及监听请求结果
 * </p>
 */
public interface HttpRequestController {
    /**
     * 设置监听器，用于传递请求结果。
     * <p>
     * The observer is used for notify request result
     * </p>
     * @param observer 监听器
     */
    void setObserver(RequestEncoder observer);

    /**
     * 启动请求
     *  <p>
     *  start request
     *  </p>
     */
    void start();

    /**
     * 停止请求
     * Stop the request
     */
    void stop();
}
