/*
 * Logs each success or failure callback at debug level and takes no other action.
 */
package com.zalnotix.base.http.core.impl;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

public class SimpleHttpObserver implements RequestEncoder {

    private static final String TAG = "SimpleHttpObserver";

    @Override
    public void onHttpSuccess(String taskId, Object data) {
        // The data is joined by string conversion, so a null body prints as "null"; the thread id
        // shows which thread delivered the callback.
        Logger.debug(TAG, "taskId = " + taskId + " | body = " + data + " | current thread = " + Thread.currentThread().getId());
    }

    @Override
    public void onHttpError(String taskId, int errCode, HttpError httpError) {
        Logger.debug(TAG, "taskId = " + taskId + " | code = " + errCode + " | error = " + httpError);
    }
}
