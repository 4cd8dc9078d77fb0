package com.zalnotix.base.http.core;

/**
 * 分发请求结果：成功、缓存、重试或失败
 */
public interface ResultDispatcher {

    void dispatchResult();
}
