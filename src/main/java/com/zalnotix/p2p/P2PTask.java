/*
 * Wraps one download's P2PParams together with its progress, its timing fields and a set of
 * IP2PListener callbacks. onStartTask, onProgress, onCancel, onSuccess and onFail each pass their
 * event to every registered listener. A RemoteException from one listener is caught and printed
 * inside the loop, so the remaining listeners still receive the event. Listeners are kept in a
 * CopyOnWriteArrayList, so they can be added or cleared while an event is being delivered. The
 * task is Parcelable, and its Parcel constructor and writeToParcel keep the same field order.
 */
package com.zalnotix.p2p;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.lordara.base.debug.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class P2PTask implements Parcelable {

    private P2PParams mParams;
    private int mProgress;
    /**
     * Each loop in the on methods walks a snapshot of this list, so a listener added during
     * delivery receives only later events.
     */
    private List<IP2PListener> mListenerList = new CopyOnWriteArrayList<>();
    /**
     * 下载开始的时间
     */
    private long startTime;
    /**
     * 当前时间
     */
    private long currentTime;
    /**
     * 上次时间
     */
    private long oldTime;
    /**
     * 下载进行的时间
     */
    private long downloadTime;
    private long httpStateTime;

    /**
     * Reads in the order writeToParcel writes: params, progress, listener list, then startTime,
     * currentTime, oldTime and downloadTime.
     */
    protected P2PTask(Parcel in) {
        mParams = in.readParcelable(P2PParams.class.getClassLoader());
        mProgress = in.readInt();
        mListenerList = in.readArrayList(IP2PListener.class.getClassLoader());
        startTime = in.readLong();
        currentTime = in.readLong();
        oldTime = in.readLong();
        downloadTime = in.readLong();

    }

    /**
     * Progress and all times start at 0, and the listener list starts empty.
     */
    public P2PTask(P2PParams params) {
        this.mParams = params;
    }

    /**
     * 下载开始的时间
     */
    public long getStartTime() {
        return startTime;
    }
    /**
     * 下载开始的时间
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    /**
     * 当前时间
     */
    public long getCurrentTime() {
        return currentTime;
    }
    /**
     * 当前时间
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
    /**
     * 上次时间
     */
    public long getOldTime() {
        return oldTime;
    }
    /**
     * 上次时间
     */
    public void setOldTime(long oldTime) {
        this.oldTime = oldTime;
    }
    /**
     * 下载进行的时间
     */
    public long getDownloadTime() {
        return downloadTime;
    }
    /**
     * 下载进行的时间
     */
    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }
    public long getHttpStateTime() {
        return httpStateTime;
    }
    public void setHttpStateTime(long httpStateTime) {
        this.httpStateTime = httpStateTime;
    }
    public P2PParams getParams() {
        return mParams;
    }

    public P2PTask addListener(IP2PListener listener) {
        // Null and duplicate listeners are ignored; duplicates are detected with contains, so
        // detection depends on the listener's equals.
        if (listener != null && !mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
        // Returns this so listeners can be added in a chain.
        return this;
    }

    public List<IP2PListener> getListenerList() {
        // Returns the live list itself, so changes made through it change which listeners receive
        // events.
        return mListenerList;
    }

    public void removeAllListeners() {
        mListenerList.clear();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    /**
     * Rebuilds tasks through the protected Parcel constructor.
     */
    public static final Creator<P2PTask> CREATOR = new Creator<P2PTask>() {
        @Override
        public P2PTask createFromParcel(Parcel in) {
            return createTask(in);
        }

        @Override
        public P2PTask[] newArray(int size) {
            return newTaskArray(size);
        }

        public P2PTask createTask(Parcel in) {
            return new P2PTask(in);
        }

        public P2PTask[] newTaskArray(int size) {
            return new P2PTask[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void onStartTask() {
        for (IP2PListener listener : mListenerList) {
            try {
                Logger.debug("P2PManager","onStartTask.");
                listener.onStartTask();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on every progress update and, unlike start and cancel, logs nothing.
     */
    public void onProgress(int percent) {
        for (IP2PListener listener : mListenerList) {
            try {
                listener.onProgress(percent);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onCancel() {
        for (IP2PListener listener : mListenerList) {
            try {
                Logger.debug("P2PManager","onCancel.");
                listener.onCancel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onSuccess(String path) {
        for (IP2PListener listener : mListenerList) {
            try {
                // The debug line runs only after the listener returns without throwing a
                // RemoteException.
                listener.onSuccess(path);
                Logger.debug("P2PManager","onSuccess: " + path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onFail(String error) {
        for (IP2PListener listener : mListenerList) {
            try {
                listener.onFail(error);
                Logger.debug("P2PManager","onFail: " + error);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes params first and the four times last; the Parcel constructor depends on this
        // exact order.
        dest.writeParcelable(mParams, flags);
        dest.writeInt(mProgress);
        dest.writeList(mListenerList);
        dest.writeLong(startTime);
        dest.writeLong(currentTime);
        dest.writeLong(oldTime);
        dest.writeLong(downloadTime);
    }

}
