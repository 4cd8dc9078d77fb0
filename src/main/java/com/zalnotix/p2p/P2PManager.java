/*
 * Exposes one enum instance as the public entry point for the P2P download service. Apart from
 * runOnCacheThreadPool, every method forwards to P2PServiceHolder.INSTANCE to configure the
 * service, start, cancel or share tasks, or query its state. Those forwarding methods are
 * synchronized on the enum constant, so calls from different threads reach the holder one at a
 * time. Configuration setters return this, so several of them can be chained in one expression.
 * runOnCacheThreadPool runs arbitrary work on the shared cached thread pool at background
 * priority.
 */
package com.zalnotix.p2p;

import android.content.Context;
import android.os.Process;

import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.LogUtils;
import com.zalnotix.p2p.holder.P2PServiceHolder;

import java.util.List;

public enum  P2PManager {

    /**
     * The sole instance; the JVM creates an enum constant once, and it cannot be instantiated
     * anywhere else.
     */
    INSTANCE;

    /**
     * 使用缓存线程池执行线程
     */
    public void runOnCacheThreadPool(final Runnable runnable) {
        // Not synchronized: the work is handed to the shared pool and this method returns at once,
        // so the runnable runs later on a pool thread.
        ActivityLauncher.CACHED_THREAD_POOL.execute(new Runnable() {
            @Override
            public void run() {
                // Lowers the pool thread's priority before the caller's code runs; the priority
                // stays set on that pooled thread after the runnable finishes.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                LogUtils.logDebug("P2PManager_runOnCacheThreadPool", "ThreadRunnable = " + runnable.toString());
                LogUtils.logDebug("P2PManager_runOnCacheThreadPool", "Thread = " + Thread.currentThread().toString());
                // Exceptions thrown by the runnable are not caught here and reach the pool thread.
                runnable.run();
            }
        });
    }

    /**
     * 是否copy库
     */
    public synchronized P2PManager isCopyLib(boolean isCopyLib) {
        P2PServiceHolder.INSTANCE.isCopyLib(isCopyLib);
        return this;
    }

    /**
     * 初始化
     */
    public synchronized P2PManager init(Context context) {
        P2PServiceHolder.INSTANCE.init(context);
        return this;
    }

    /**
     * 是否debug状态
     */
    public synchronized P2PManager setDebug(boolean isDebug) {
        P2PServiceHolder.INSTANCE.setDebug(isDebug);
        return this;
    }

    /**
     * 是否调用过init方法
     */
    public synchronized boolean isInit() {
        return P2PServiceHolder.INSTANCE.isInit();
    }

    /**
     * 解绑回收资源
     */
    public synchronized void recycle() {
        // Has the same effect as unbindService below, because both forward to the holder's
        // unbindService.
        P2PServiceHolder.INSTANCE.unbindService();
    }

    public synchronized boolean cancel(P2PTask task) {
        return P2PServiceHolder.INSTANCE.cancel(task);
    }

    public synchronized void cancelAll() {
        P2PServiceHolder.INSTANCE.cancelAll();
    }

    /**
     * 执行下载任务
     */
    public synchronized boolean executeTask(P2PTask task, IP2PListener listener) {
       // Passes the task and listener on together and returns whatever the holder reports for
       // accepting the task.
       return  P2PServiceHolder.INSTANCE.execute(task, listener);
    }

    /**
     * 把手动下载的文件，将其传递端配置文件信息给 p2p,让文件共享。
     */
    public synchronized P2PManager executeShare(P2PTask task) {
        P2PServiceHolder.INSTANCE.share(task);
        return this;
    }

    /**
     * 是否共享
     */
    public synchronized P2PManager isShare(boolean isShare) {
        P2PServiceHolder.INSTANCE.isShare(isShare);
        return this;
    }

    /**
     * 设置是否有任务监听器
     */
    public synchronized P2PManager setHasTasksListener(IHasTasksListener hasTasks) {
        P2PServiceHolder.INSTANCE.setHasTasksListener(hasTasks);
        return this;
    }

    /**
     * 获取当前在执行列表中的任务ID
     */
    public synchronized List<String> getTasksFileId() {
        return P2PServiceHolder.INSTANCE.getTasksFileId();
    }

    public synchronized void unbindService() {
        P2PServiceHolder.INSTANCE.unbindService();
    }

    /**
     * 设置是否绑定service
     */
    public synchronized P2PManager setIsBindService(boolean flag){
        P2PServiceHolder.INSTANCE.setIsBindService(flag);
        return this;
    }

    /**
     * 获取当前引擎版本
     */
    public synchronized int getVersion() {
        return P2PServiceHolder.INSTANCE.getVersion();
    }

    public synchronized boolean isBind() {
        return P2PServiceHolder.INSTANCE.isBind();
    }

    /**
     * 设置下载失败是否删除本地文件。
     */
    public synchronized P2PManager setIsDeleteFailFile(boolean flag){
        P2PServiceHolder.INSTANCE.setIsDeleteFailFile(flag);
        return this;
    }

    /**
     * 设置UDP的host后缀
     */
    public synchronized P2PManager setUDPPostfixHost(String udpPostfixHost) {
        P2PServiceHolder.INSTANCE.setUDPPostfixHost(udpPostfixHost);
        return this;
    }

    /**
     * 是否使用UDPTracker
     */
    public synchronized P2PManager setUDPTracker(boolean isUDPTracker) {
        P2PServiceHolder.INSTANCE.setUDPTracker(isUDPTracker);
        return this;
    }

    /**
     * 检查传递的参数是否符合要求
     */
    public synchronized boolean checkParams(P2PParams params) {
        // Only delegates; the rules that params must satisfy are applied in the holder.
        return  P2PServiceHolder.INSTANCE.checkParams(params);
    }
}
