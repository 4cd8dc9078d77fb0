/*
 * Binder stub for the IVListener interface that relays each download callback to a local
 * ProgressListener. Each callback first logs at verbose level. It then posts the matching call to
 * the UI thread through BaseApplicationLike, so the wrapped listener never needs to assume which
 * thread the incoming call arrived on. Arguments are captured as final locals so the posted
 * Runnable can read them after the method returns.
 */
package com.lordara.base.version.listener;

import android.content.Context;
import android.os.RemoteException;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;

public final class VListenerProxy extends IVListener.Stub {

    private static final String TAG = "VManager_VListenerProxy";

    /**
     * Every callback forwards to this listener, so it has to be non-null for any callback to work.
     */
    private final ProgressListener mProgressListener;
    /**
     * Used only to put the package name into the progress log line.
     */
    private Context mContext;

    public VListenerProxy(Context context, ProgressListener listener) {
        this.mProgressListener = listener;
        this.mContext = context;
    }

    /**
     * Delegates to the app-wide helper; the listener call happens later on the UI thread, not
     * before this method returns.
     */
    private void runOnUiThread(Runnable runnable) {
        BaseApplicationLike.runOnUiThread(runnable);
    }

    @Override
    public void onStart() throws RemoteException {
        Logger.verbose(TAG, "onStart...");
        // Running on the UI thread lets listeners such as DefaultVListener add, update and remove
        // views or dialogs directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressListener.onStart();
            }
        });
    }

    @Override
    public void onProgress(final int progress) throws RemoteException {
        Logger.verbose(TAG, "onProgress...pkg = " + mContext.getPackageName() + " progress = " + progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressListener.onProgress(progress);
            }
        });
    }

    @Override
    public void onStop() throws RemoteException {
        Logger.verbose(TAG, "onStop...");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressListener.onStop();
            }
        });
    }

    @Override
    public void onSucceed(final String filePath) throws RemoteException {
        Logger.verbose(TAG, "onSucceed...filePath = " + filePath);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressListener.onSucceed(filePath);
            }
        });
    }

    @Override
    public void onFailed(final String reason) throws RemoteException {
        Logger.verbose(TAG, "onFailed...reason = " + reason);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressListener.onFailed(reason);
            }
        });
    }
}
