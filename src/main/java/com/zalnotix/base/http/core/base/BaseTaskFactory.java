package com.zalnotix.base.http.core.base;

import com.zalnotix.base.http.core.TaskFactory;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.engine.DataEngine;

/**
 * 任务工厂的基类，持有请求和它的引擎
 */
public abstract class BaseTaskFactory implements TaskFactory {

    protected BaseRequest request;
    protected DataEngine engine;

    public BaseTaskFactory(BaseRequest request, DataEngine engine) {
        this.request = request;
        this.engine = engine;
    }
}
