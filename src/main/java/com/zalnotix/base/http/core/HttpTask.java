/*
 * Contract for one request task: an identifier, a success or failure response, and cancellation
 * with a check for it.
 */
package com.zalnotix.base.http.core;

import com.zalnotix.base.http.request.result.SimpleHttpResponse;

/**
 * 一个请求任务
 */
public interface HttpTask {

    /**
     * 获取任务ID
     *
     * @return the task id
     */
    String getTaskId();

    /**
     * 返回请求结果
     *
     * @return SimpleHttpResponse 的失败/成功结果
     */
    SimpleHttpResponse getResponse();

    void cancel();

    boolean isCanceled();

    /**
     * 异步执行请求，结果交给引擎
     */
    void execute();

    /**
     * 同步执行请求
     *
     * @return SimpleHttpResponse 的失败/成功结果
     */
    SimpleHttpResponse requestSync();

    /**
     * 返回断言（assets）数据
     */
    void deliverAssertResponse();
}
