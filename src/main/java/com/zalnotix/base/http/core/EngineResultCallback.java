package com.zalnotix.base.http.core;

import com.zalnotix.base.http.request.result.HttpResponse;

/**
 * 请求任务把结果交回引擎
 * <p>
 * a task posts its raw result back to the engine
 * </p>
 */
public interface EngineResultCallback {

    void postResult(HttpResponse result);
}
