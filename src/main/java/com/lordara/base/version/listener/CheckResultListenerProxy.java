package com.lordara.base.version.listener;

import android.content.Context;
import android.os.RemoteException;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.version.bean.AppVInfo;

/**
 * Binder-side receiver for check results; each callback is logged and forwarded to the wrapped
 * CheckResultListener on the UI thread, so listeners may show dialogs.
 */
public final class CheckResultListenerProxy extends ICheckResultListener.Stub {

    private static final String TAG = "VManager_CheckResultListenerProxy";

    private final CheckResultListener mListener;
    private final Context mContext;

    public CheckResultListenerProxy(Context context, CheckResultListener listener) {
        this.mListener = listener;
        this.mContext = context;
    }

    private void runOnUiThread(Runnable runnable) {
        BaseApplicationLike.runOnUiThread(runnable);
    }

    @Override
    public void onStart() throws RemoteException {
        Logger.verbose(TAG, "onStart...");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListener.onBeforeCheck();
            }
        });
    }

    @Override
    public void onProgress(final AppVInfo info) throws RemoteException {
        Logger.verbose(TAG, "onProgress...pkg = " + mContext.getPackageName());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListener.showUpdateDialog(info);
            }
        });
    }

    @Override
    public void onYes(final AppVInfo info) throws RemoteException {
        Logger.verbose(TAG, "onYes...");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListener.onNewVersion(info);
            }
        });
    }

    @Override
    public void onNo(final int statusCode) throws RemoteException {
        Logger.verbose(TAG, "onNo...code = " + statusCode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListener.onCheckFailed(statusCode);
            }
        });
    }
}
