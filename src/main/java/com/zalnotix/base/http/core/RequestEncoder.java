package com.zalnotix.base.http.core;

import com.zalnotix.base.http.request.error.HttpError;

/**
 * 请求结果监听器
 * <p>
 * The request result notifier
 * </p>
 */
public interface RequestEncoder {
    /**
     * 请求成功回调
     * call-back when a request is success
     * @param taskId    任务ID
     * @param data      返回的结果
     */
    void onHttpSuccess(String taskId, Object data);

    /**
     * 请求失败回调，根据错误码判断请求结果。
     * <p>
     * call-back when a request is failed
     * </p>
     * @param taskId    任务ID
     * @param errCode   错误码
     * @param httpError 错误信息
     */
    void onHttpError(String taskId, int errCode, HttpError httpError);
}
