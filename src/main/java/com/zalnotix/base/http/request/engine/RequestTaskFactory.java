/*
 * Supplies the three task kinds the engine uses, each new task bound to the same request and
 * engine: OkHttp for async runs, SyncHttpRequest for executeSync and the asset task for canned
 * data.
 */
package com.zalnotix.base.http.request.engine;

import com.zalnotix.base.http.core.HttpTask;
import com.zalnotix.base.http.core.base.BaseTaskFactory;
import com.zalnotix.base.http.request.BaseRequest;

/**
 * 描述：创建请求任务
 */

public class RequestTaskFactory extends BaseTaskFactory {

    public RequestTaskFactory(BaseRequest request, DataEngine engine) {
        super(request, engine);
    }

    @Override
    public HttpTask createHttpTask() {
        // A fresh task is made per call, so every retry gets its own OkHttp task.
        return new OkHttpRequestTask(request, engine);
    }

    @Override
    public HttpTask createSyncTask() {
        return new SyncHttpRequest(request, engine);
    }

    @Override
    public HttpTask createAssertTask() {
        return new AssertRequestTask(request, engine);
    }
}
