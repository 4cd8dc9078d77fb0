/*
 * Base for executor providers: it keeps the request and its DataEngine parameters in protected
 * fields for subclasses, and the three executor getters stay abstract.
 */
package com.zalnotix.base.http.core.impl;

import com.zalnotix.base.http.core.HttpExecutorProvider;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.engine.DataEngine;

/**
 * 一个实现
 * <p>
 * an implement
 * </p>
 */
public abstract class AbstractHttpProvider implements HttpExecutorProvider {

    protected BaseRequest request;
    protected DataEngine params;

    public AbstractHttpProvider(BaseRequest request, DataEngine params) {
        this.request = request;
        this.params = params;
    }
}
