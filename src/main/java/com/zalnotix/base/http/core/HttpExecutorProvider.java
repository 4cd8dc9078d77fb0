/*
 * Supplies a separate executor for GET, POST and upload requests.
 */
package com.zalnotix.base.http.core;

/**
 * providers a executor to execute a request
 */
public interface HttpExecutorProvider {

    HttpExecutor getGetExecutor();

    HttpExecutor getPostExecutor();

    HttpExecutor getUploadExecutor();
}
