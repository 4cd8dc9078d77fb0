package com.zalnotix.base.http.core;

/**
 * 创建请求任务
 */
public interface TaskFactory {

    HttpTask createHttpTask();

    HttpTask createSyncTask();

    HttpTask createAssertTask();
}
