/*
 * Schedules download sessions across three shared collections. getTask builds or reuses a
 * DownloadSession keyed by its normalized URL in downloadsByUrl. enqueue places the session at the
 * tail of the waiting queue, or at its head when prioritized, possibly evicting a running session.
 * refresh drops finished sessions from the running set and starts at most one waiting session per
 * call on ActivityLauncher.executor while the running set is below maxConcurrent. init must run
 * before getTask, since new sessions take the context and OkHttpClient it sets up; it also starts
 * P2P and reads from app meta-data whether P2P is enabled.
 */
package com.zalnotix.base.download.api.impl;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.MetaDataUtils;
import com.lordara.base.util.ProcessUtils;
import com.zalnotix.base.download.DownloadSession;
import com.zalnotix.base.download.api.DownloadApi;
import com.zalnotix.base.download.api.DownloadTask;
import com.zalnotix.base.download.downloader.DownloadConstants;
import com.zalnotix.base.download.file.DownloadHelper;
import com.zalnotix.base.http.request.util.HttpClientManager;
import com.zalnotix.base.http.request.util.SslUtils;
import com.zalnotix.p2p.P2PManager;
import com.zalnotix.p2p.P2PParams;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 负责下载任务的调度与执行顺序管理。
 */
public class DownloadManagerImpl implements DownloadApi {
    private static final String TAG = "FileDownloader";

    /**
     * 默认并发下载任务数量为 3
     */
    private static final int DEFAULT_CONCURRENCY = 3;
    /**
     * Set in init: true when the app meta-data entry read there has a non-empty value.
     */
    private boolean p2pEnabled;
    private Context context;
    /**
     * 最大并行下载任务  默认为 3
     */
    private int maxConcurrent = DEFAULT_CONCURRENCY;
    /**
     * One session per normalized URL. An entry is removed when its session finishes or is evicted,
     * or on cancelAll, and replaced when findReusableTask rejects the cached one.
     */
    private final Map<String, DownloadSession> downloadsByUrl = new ConcurrentHashMap<>();
    /**
     * Sessions handed to the executor. CopyOnWriteArraySet keeps insertion order and iterates over
     * a snapshot, which lets removeFinished remove entries while looping.
     */
    private final Set<DownloadSession> runningDownloads = new CopyOnWriteArraySet<>();
    /**
     * FIFO of sessions waiting for a slot; prioritize rebuilds it to put a session at the head.
     */
    private final Queue<DownloadSession> waitingDownloads = new ConcurrentLinkedQueue<>();
    /**
     * Built once by createHttpClient and passed to every new DownloadSession.
     */
    private OkHttpClient httpClient;
    private String hotPatchVersion;

    public DownloadManagerImpl() {
    }

    @Override
    public void init(Context c) {
        init(c,"");
    }

    @Override
    public void init(Context c,String version) {
        // Storing the application context means sessions created later do not hold the caller's
        // Activity.
        this.context = c.getApplicationContext();
        // An empty version keeps the previous hotPatchVersion, so calling init again does not wipe it.
        hotPatchVersion = TextUtils.isEmpty(version) ? hotPatchVersion: version;
        // createHttpClient returns early once a client exists, so repeated init calls keep the
        // first client.
        createHttpClient();
        initP2P();

        // The meta-data key is produced at runtime by CryptoHelper; only whether the returned
        // value is empty matters here.
        String metaValue = MetaDataUtils.getStringMetaData(context,
                CryptoHelper.cipherTextWithBits(false, "EPDttpuCW53Myk7ekCcGCw==", 48), "");
        p2pEnabled = !TextUtils.isEmpty(metaValue);
    }

    @Override
    public DownloadSession getTask(String httpUrl) {
        return getTask(httpUrl, (P2PParams) null, null);
    }

    @Override
    public DownloadSession getTask(String httpUrl, P2PParams p2PParams) {
        return getTask(httpUrl, p2PParams, null);
    }

    @Override
    public DownloadSession getTask(String httpUrl, String savePath) {
        return getTask(httpUrl, (P2PParams) null, savePath);
    }

    @Override
    public DownloadSession getTask(String url, P2PParams p2PParams, String savePath) {
        // requireHttpUrl turns a non-HTTP(S) URL into "" and leaves null or "" unchanged, so the
        // normalized string, not the raw input, becomes the map key.
        return createTask(DownloadHelper.requireHttpUrl(url), p2PParams, savePath);
    }

    @Override
    public void cancel(String httpUrl) {
        String url = DownloadHelper.requireHttpUrl(httpUrl);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadSession downloadSession = downloadsByUrl.get(url);
        if (downloadSession != null) {
            // The manager's map and queues are left untouched here; only the session itself is
            // told to cancel.
            downloadSession.cancel();
        }
    }

    @Override
    public void cancelAll() {
        // Waiting sessions are cancelled before running ones, then all three collections are
        // emptied, so a later getTask always builds a fresh session.
        cancelTasks(waitingDownloads);
        cancelTasks(runningDownloads);
        downloadsByUrl.clear();
        runningDownloads.clear();
        waitingDownloads.clear();
    }

    @Override
    public void setMaxConcurrent(int maxConcurrent) {
        // Zero or negative falls back to the default, for example 0 → 3 and 5 → 5. Lowering the
        // value does not stop running sessions; it only keeps startNext idle until enough of them
        // finish.
        this.maxConcurrent = maxConcurrent <= 0 ? DEFAULT_CONCURRENCY : maxConcurrent;
    }

    /**
     * 任务入队：
     * 1. 设为优先的非 P2P 任务或设为优先的 P2P 任务，若未在运行，则提到等待队列最前面
     * 2. 其余任务若不在等待队列和运行集合中，则加入等待队列末尾
     * @param task 下载任务
     */
    @Override
    public void enqueue(DownloadTask task) {
        // 类型 2 为 P2P 下载
        boolean isP2p = task.getType() == DownloadConstants.TYPE_FILE_ID;
        // A task is promoted only when its priority flag matches its kind: isPrioritized for
        // non-P2P, isP2pPrioritized for P2P. For example, a P2P task with only isPrioritized set
        // goes to the tail.
        boolean isPrioritizedAndNoP2p = task.isPrioritized() && !isP2p;
        boolean isP2pPrioritizedAndIsP2p = task.isP2pPrioritized() && isP2p;
        boolean isInCached;
        if (!isP2pPrioritizedAndIsP2p && !isPrioritizedAndNoP2p) {
            // isInCached is true when the task is in neither collection, so a repeated enqueue
            // changes nothing apart from the refresh below.
            isInCached = !(waitingDownloads.contains(task) || runningDownloads.contains(task));
            if (isInCached) {
                // The collections hold DownloadSession, so the task's session is what gets queued.
                this.waitingDownloads.add(task.getSession());
            }
        } else if (!runningDownloads.contains(task)) {
            // Makes room only when the running set is full; the returned session is non-null only
            // when it is an evicted P2P session that must be requeued.
            DownloadSession toMoveDownload = evictRunning();
            prioritize(task.getSession(), toMoveDownload);
        }
        // Every enqueue ends with refresh, which starts at most one waiting session.
        refresh();
    }

    @Override
    public void refresh() {
        // Finished sessions are removed first so their slots count as free before startNext checks
        // capacity.
        removeFinished();
        startNext();
        Logger.debug(TAG, "WaitingQueue：" + waitingDownloads);
        Logger.debug(TAG, "waiting size = " + waitingDownloads.size() +
                ", running size = " + runningDownloads.size() + "/" + maxConcurrent);
    }

    @Override
    public String getHotPatchVersion() {
        return hotPatchVersion;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isP2PEnabled() {
        return p2pEnabled;
    }

    private DownloadSession createTask(String url, P2PParams p2PParams, String savePath) {
        DownloadSession downloadSession = this.downloadsByUrl.get(url);
        // 可复用的任务查询
        downloadSession = findReusableTask(p2PParams, downloadSession);
        // 没有找到可复用的请求就创建新任务
        if (downloadSession == null) {
            // The new session replaces any rejected cached entry in the map; the rejected session
            // is not cancelled here.
            downloadSession = new DownloadSession(this.context, this.httpClient);
            // Both reused and new sessions are then configured with this call's params and save
            // path, so the latest getTask call's values apply.
            this.downloadsByUrl.put(url, downloadSession);
        }
        // 配置请求
        downloadSession.setUrl(url).setP2PParams(p2PParams).setSavePath(savePath);
        return downloadSession;
    }

    /**
     * 任务提升
     *
     * @param taskToAppendFront 需要提升的任务
     * @param toCache           需要移到队列（非运行状态）的任务
     */
    private synchronized void prioritize(DownloadSession taskToAppendFront, DownloadSession toCache) {
        // Example: waiting [A, B], promote C with evicted P → [C, P, A, B]; promote B with nothing
        // evicted → B is removed first, giving [B, A].
        Queue<DownloadSession> tmps = new ConcurrentLinkedQueue<>();
        // 从等待队列中取出，放到队列最前面
        if (waitingDownloads.contains(taskToAppendFront)) {
            waitingDownloads.remove(taskToAppendFront);
        }
        // The promoted task goes first and the evicted P2P task second, both with state reset
        // to 0, ahead of the old waiting order.
        tmps.add(taskToAppendFront.setState(0));
        // The contains check keeps the evicted session from appearing twice if it is also the
        // promoted one.
        if (toCache != null && !tmps.contains(toCache)) {
            tmps.add(toCache.setState(0));
            // 重新登记到任务表
            this.downloadsByUrl.put(toCache.getUrl(), toCache);
        }
        tmps.addAll(waitingDownloads);
        waitingDownloads.clear();
        waitingDownloads.addAll(tmps);
        tmps.clear();
    }

    /**
     * 创建HTTP下载客户端
     * <p>配置 SSL 和超时时间</p>
     */
    private void createHttpClient() {
        // A client that already exists is kept; if building throws, httpClient stays null and the
        // next init tries again.
        if (httpClient != null) {
            return;
        }
        // Starts from the shared HttpClientManager client's builder so its settings carry over. It
        // then adds SSL setup, retry on connection failure, a 15000 ms connect timeout and a 5000
        // ms write timeout.
        try {
            // 配置 SSL 和超时时间
            httpClient = SslUtils.configureSsl(HttpClientManager.getInstance().getClient().newBuilder(), false, true).retryOnConnectionFailure(true).
                    connectTimeout(15000L, TimeUnit.MILLISECONDS).writeTimeout(5000L, TimeUnit.MILLISECONDS).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 P2P 下载功能，仅在主进程中开启分享
     */
    private void initP2P() {
        // 设置是否有分享功能（进程名与包名一致时开启）
        P2PManager.INSTANCE.isShare(TextUtils.equals(context.getPackageName(), ProcessUtils.getProcessName(context)));

        // 初始化P2P
        P2PManager.INSTANCE.init(context);
    }

    private DownloadSession evictRunning() {
        DownloadSession evicted = null;
        // Evicts only at capacity. With maxConcurrent 3 and three running, the first one in
        // insertion order is taken out; with two running nothing is evicted.
        if (runningDownloads.size() >= maxConcurrent) {
            Iterator<DownloadSession> runningIte = runningDownloads.iterator();
            if (runningIte.hasNext()) {
                // 选择第一个运行中的任务进行切换
                evicted = runningIte.next();
                // 将该数据移除执行队列
                runningDownloads.remove(evicted);
                // The URL mapping is removed even for a P2P session; prioritize puts it back for
                // those.
                downloadsByUrl.remove(evicted.getUrl());
                // prependCancel is applied to every evicted session, but only a P2P one is
                // returned for requeueing; any other leaves the manager entirely.
                evicted.prependCancel();
                // 只有 P2P 类型（2）的任务需要重新放回等待队列
                if (evicted.getType() != DownloadConstants.TYPE_FILE_ID) {
                    evicted = null;
                }
            }
        }
        return evicted;
    }

    private void removeFinished() {
        for (DownloadSession session : runningDownloads) {
            Logger.debug(TAG, session.getUrl() + " is " + session.isDownloading());
            // Only running sessions are checked; a finished session still in the waiting queue
            // stays there.
            if (session.isFinished()) {
                runningDownloads.remove(session);
                downloadsByUrl.remove(session.getUrl());
                Logger.debug(TAG, session.getUrl() + " removed ");
            }
        }
    }

    private void startNext() {
        // Starts one session per call even when several slots are free; for example, with max 3
        // and one running, a single refresh brings the running count to two.
        if (runningDownloads.size() < maxConcurrent) {
            DownloadSession downloadSession = waitingDownloads.poll();
            if (downloadSession != null) {
                runningDownloads.add(downloadSession);
                // The session itself is the Runnable given to the shared executor.
                ActivityLauncher.executor.execute(downloadSession);
                Logger.debug(TAG, downloadSession.getUrl() + " start ");
            }
        }
    }

    private void cancelTasks(Collection<DownloadSession> tmp) {
        for (DownloadSession task : tmp) {
            // Null entries are skipped.
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * 查找可复用的下载任务
     * <ul>
     *   <li>缓存任务为 P2P 类型（2）时，仅当传入的 fileId 与其相同才复用</li>
     *   <li>其他类型的缓存任务，仅当未传入 P2PParams 时才复用</li>
     * </ul>
     * @param p2PParams          P2P 参数（包含 fileId）
     * @param cachedConnect      缓存的任务
     * @return 可复用的任务，如果没有找到则返回 null
     */
    private DownloadSession findReusableTask(P2PParams p2PParams, DownloadSession cachedConnect) {
        DownloadSession session = null;
        if (cachedConnect == null) {
            return session;
        }
        int cacheConnectType = cachedConnect.getType();
        // Example: a cached P2P session with fileId "a" is reused for params with fileId "a", but
        // fileId "b" or null params get a new session. A cached plain HTTP session is reused only
        // for null params.
        if (cacheConnectType == DownloadConstants.TYPE_FILE_ID) {
            /**
             * fileId 相同时复用
             */
            if (p2PParams != null && TextUtils.equals(p2PParams.fileId, cachedConnect.getFileId())) {
                session = cachedConnect;
            }
        } else if (p2PParams == null) {
            session = cachedConnect;
        }
        return session;
    }
}
