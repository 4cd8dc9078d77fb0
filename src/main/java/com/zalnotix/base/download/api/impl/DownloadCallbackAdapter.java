/*
 * Does nothing on every DownloadCallback event, so a subclass overrides only the callbacks it
 * needs.
 */
package com.zalnotix.base.download.api.impl;

import com.zalnotix.base.download.api.DownloadCallback;

public abstract class DownloadCallbackAdapter implements DownloadCallback {

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFail(String errorCause) {

    }

    @Override
    public void onSuccess(String path) {

    }
}
