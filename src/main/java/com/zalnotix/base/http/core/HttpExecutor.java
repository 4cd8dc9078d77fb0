package com.zalnotix.base.http.core;

import com.zalnotix.base.http.request.result.SimpleHttpResponse;

/**
 * 请求执行器
 * <p>
 * 负责执行各种请求
 * </p>
 */
public interface HttpExecutor {
    /**
     * 任务执行前的回调
     * <p>
     * run before the execute
     * </p>
     */
    void onStart();

    /**
     * 返回请求结果
     * <p>
     * execute and get response in here
     * </p>
     *
     * @return the request response
     */
    SimpleHttpResponse getResponse();

    /**
     * 在收到请求结果后回调
     * <p>
     * call-back after {@code getResponse}
     * </p>
     */
    void onFinish();
}
