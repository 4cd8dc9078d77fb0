/*
 * Routes download event messages to a DownloadSession on the thread of the given Looper. Each
 * Message's what picks one session callback, and arg1 or obj carries that callback's argument,
 * cast to the type it takes.
 */
package com.zalnotix.base.download.api.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalnotix.base.download.DownloadSession;
import com.zalnotix.base.download.downloader.DownloadConstants;
import com.zalnotix.base.download.error.DownloadError;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 描述：用于下载时候消息的传递
 */

public class DownloadHandler extends Handler {

    /**
     * Weak so that queued messages do not keep the session reachable; once the session is
     * collected, handleMessage ignores every message.
     */
    private WeakReference<DownloadSession> listenerRef;

    public DownloadHandler(Looper looper, DownloadSession session) {
        super(looper);
        this.listenerRef = new WeakReference<DownloadSession>(session);
    }

    @Override
    public void handleMessage(Message msg) {
        DownloadSession listener = this.listenerRef.get();
        if (listener == null)
            return;

        // A what value that matches no case is ignored without any callback.
        switch (msg.what) {
            case DownloadConstants.MSG_PROGRESS:
                listener.onProgress(msg.arg1);
                break;
            case 258:
                listener.onFinish((File) msg.obj, msg.arg1);
                break;
            case DownloadConstants.MSG_ERROR:
                listener.onFailure((DownloadError) msg.obj);
                break;
            case DownloadConstants.MSG_CANCEL:
                listener.onCancel((DownloadError) msg.obj);
                break;
            case DownloadConstants.MSG_START:
                listener.onStart((String) msg.obj);
                break;
        }
    }

}
