/*
 * Runs a fixed set of Loader workers that share one AuthorityPool, one DownloadPool and this
 * client as their callback, and hands them out to download requests. Each request first obtains
 * the host's Authority from the pool, marks how it subscribes, then takes an idle Loader from the
 * bounded wait queue and starts it; if no loader starts, the authority goes back to the pool. When
 * a loader finishes it calls taskFinish, which puts it back in the queue. After release every
 * field is null, so request methods return DESTROYED and stop methods do nothing.
 */
package com.zalnotix.loader.api;

import com.zalnotix.loader.AuthorityPool;
import com.zalnotix.loader.DownloadPool;
import com.zalnotix.loader.Loader;
import com.zalnotix.loader.LoaderCallback;
import com.zalnotix.loader.log.Logger;
import com.zalnotix.loader.bean.Authority;
import com.zalnotix.loader.bean.DownloadItem;
import com.zalnotix.loader.bean.Host;
import com.zalnotix.loader.bean.LoadBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Description: Loader 管理及配置类
 */
public class LoaderClient implements LoaderCallback {

    private static final String TAG = "LoaderClient";

    /**
     * Result codes of the request methods; SUCCESS is the only one meaning a loader was started.
     */
    public static final int SUCCESS = 1;
    public static final int HOST_LENGTH_ERROR = 2;
    public static final int HOST_BUSY = 3;
    public static final int LOADER_BUSY = 4;
    public static final int REPEAT_LOAD = 5;
    public static final int DESTROYED = 6;

    /**
     * SOURCE retention means the marker is dropped by the compiler and only documents which int
     * returns hold these codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadResult {
    }

    /**
     * Idle loaders waiting for work; capacity is the loader count, so it can never hold more than
     * all of them.
     */
    private BlockingQueue<Loader> mWaitLoaderQueue;
    private AuthorityPool mAuthorityPool;
    private DownloadPool mDownloadPool;
    /**
     * Every loader created, idle or busy, searched by loader id in recycleLoader and by file id in
     * stopLoader.
     */
    private List<Loader> mLoadList = new ArrayList<>();
    /**
     * Starts as DefaultConfig, is replaced by setLoaderConfig and is set to null by release.
     */
    private ConfigListener mConfig = new DefaultConfig();

    /**
     * 创建 count 个 Loader 线程
     *
     * @param cacheDir 缓存目录
     * @param tempDir  补丁目录
     * @param count    创建 Loader 线程数目
     */
    public LoaderClient(String cacheDir, String tempDir, int count) {
        AuthorityPool authorityPool = new AuthorityPool();
        DownloadPool downloadPool = new DownloadPool();
        List<Loader> loadList = new ArrayList<>();
        // ArrayBlockingQueue rejects a capacity below 1, so a count of 0 or less makes this
        // constructor throw IllegalArgumentException.
        BlockingQueue<Loader> queue = new ArrayBlockingQueue<>(count);
        for (int i = 0; i < count; i++) {
            // Loader ids run from 0 to count-1; recycleLoader matches on these ids to return a
            // loader to the queue.
            Loader loader = new Loader(i, cacheDir, tempDir, authorityPool, downloadPool, this);
            queue.offer(loader);
            loadList.add(loader);
        }
        mAuthorityPool = authorityPool;
        mDownloadPool = downloadPool;
        mLoadList = loadList;
        mWaitLoaderQueue = queue;
    }

    public LoaderClient(String cacheDir, String tempDir) {
        // Defaults to three loaders.
        this(cacheDir, tempDir, 3);
    }

    @Override
    public ConfigListener getConfig() {
        // Returns null once release has run.
        return mConfig;
    }

    @Override
    public void taskFinish(int loaderId) {
        // The loader has finished its task and becomes available for the next request.
        recycleLoader(loaderId);
    }

    /**
     * 同一资源多节点下载接口
     *
     * @param fileId   资源 Id
     * @param fileSize 资源大小
     * @param hosts    节点列表
     */
    @LoadResult
    public int udpBloatedRequest(String fileId, int fileSize, List<Host> hosts,
                                 HostListener hostListener, EventListener listener) {
        int result;
        // Checked before the released state, so an empty host list still gives HOST_LENGTH_ERROR
        // after release.
        if (hosts == null || hosts.isEmpty()) {
            result = HOST_LENGTH_ERROR;
        } else if (mDownloadPool == null) {
            result = DESTROYED;
        } else if (mDownloadPool.isLoading(fileId)) {
            Logger.info(TAG, fileId + " 已经在下载过程中，无需启动线程加速下载");
            result = REPEAT_LOAD;
        } else {
            // 第一个节点以订阅方式 1 下载，其余节点以方式 2 加速，直到有一个分配成功
            result = request(fileId, fileSize, hosts.get(0),
                    1, hostListener, listener);
            // Helpers are tried only if the first host started; with hosts A, B, C, if B returns
            // HOST_BUSY then C is tried, and the loop stops at the first success, so at most one
            // helper runs. The returned code reflects only the first host.
            if (result == SUCCESS) {
                for (int i = 1; i < hosts.size(); i++) {
                    Host host = hosts.get(i);
                    int subscribeResult = request(fileId, fileSize, host,
                            2, hostListener, listener);
                    if (subscribeResult == SUCCESS) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 单一资源下载接口
     *
     * @param fileId   资源 Id
     * @param fileSize 资源大小
     * @param host     节点地址
     */
    @LoadResult
    public int udpRequest(String fileId, int fileSize, Host host, HostListener hostListener,
                          EventListener listener) {
        int result;
        if (mDownloadPool == null) {
            result = DESTROYED;
        } else if (mDownloadPool.isLoading(fileId)) {
            Logger.info(TAG, fileId + " 已经在下载过程中，无需启动线程下载");
            result = REPEAT_LOAD;
        } else {
            // Subscribe way 0 is used for a single-host load.
            result = request(fileId, fileSize, host,
                    0, hostListener, listener);
        }
        return result;
    }

    @LoadResult
    public int udpAssistRequest(String fileId, int fileSize, Host host, HostListener hostListener,
                                EventListener listener) {
        // Skips the isLoading check that udpRequest makes, so it can start another loader for a
        // fileId that is already loading.
        return mDownloadPool == null ? DESTROYED :
                request(fileId, fileSize, host, 0, hostListener, listener);
    }

    @LoadResult
    private int request(String fileId, int fileSize, Host host, int subscribeWay,
                        HostListener hostListener, EventListener listener) {
        int result;
        // A null host is reported as DESTROYED rather than as a host error.
        if (mAuthorityPool == null || host == null) {
            result = DESTROYED;
        } else {
            // A null result means the pool considers this ip and port already occupied.
            Authority authority = mAuthorityPool.obtain(host.ip, host.port);
            if (authority == null) {
                Logger.info(TAG, "节点已被占用: " + fileId);
                result = HOST_BUSY;
            } else {
                // 0 for a single load, 1 for the first host of a multi-host load, 2 for a helper
                // host.
                authority.mSubscribeWay = subscribeWay;
                result = load(fileId, fileSize, authority, hostListener, listener);
                // Gives the authority back so the host is not left marked busy when no loader
                // started.
                if (result != SUCCESS) {
                    mAuthorityPool.recycle(authority);
                }
            }

        }
        return result;
    }

    @LoadResult
    private synchronized int load(String fileId, int fileSize, Authority authority,
                                  HostListener hostListener, EventListener listener) {
        int result;
        BlockingQueue<Loader> queue = mWaitLoaderQueue;
        if (queue == null || queue.isEmpty()) {
            Logger.info(TAG, "没有可分配的下载线程: " + fileId);
            // A null queue means release has run; an empty one means all loaders are busy.
            result = queue == null ? DESTROYED : LOADER_BUSY;
        } else {
            try {
                Loader loader = queue.take();
                loader.startLoad(fileId, fileSize, authority, hostListener, listener);
                result = SUCCESS;
            } catch (InterruptedException e) {
                // The caller treats this like any other failure and recycles the authority.
                result = DESTROYED;
                Logger.error(TAG, "分配线程 InterruptedException", e);
            }
        }
        return result;
    }

    /**
     * 停止对应 id 文件的下载
     *
     * @param fileId 资源 id
     */
    public void stopLoader(String fileId) {
        // Copied to a local so a concurrent release that nulls the field cannot break the loop
        // midway.
        List<Loader> loadList = mLoadList;
        if (loadList == null) {
            return;
        }
        for (Loader loader : loadList) {
            if (loader == null) {
                continue;
            }
            LoadBean loadBean = loader.getLoadBean();
            if (loadBean == null) {
                continue;
            }
            // Every loader whose current bean matches is stopped, which can be several after
            // multi-host or assist requests.
            if (loadBean.mFileId.equals(fileId)) {
                loader.stopLoad();
            }
        }
    }

    /**
     * 停止所有资源下载
     */
    public void stopAllLoader() {
        List<Loader> loadList = mLoadList;
        if (loadList == null) {
            return;
        }
        for (Loader loader : loadList) {
            if (loader == null) {
                continue;
            }
            loader.stopLoad();
        }
    }

    public void release() {
        // Pools are cleared and loaders released before the fields are nulled; from then on the
        // request methods return DESTROYED.
        if (mAuthorityPool != null) {
            mAuthorityPool.clear();
        }

        if (mDownloadPool != null) {
            mDownloadPool.clear();
        }
        releaseLoader();
        mConfig = null;
        mWaitLoaderQueue = null;
        mAuthorityPool = null;
        mDownloadPool = null;
        mLoadList = null;
    }

    private void releaseLoader() {
        List<Loader> loadList = mLoadList;
        if (loadList != null) {
            for (Loader loader : loadList) {
                if (loader == null) {
                    continue;
                }
                loader.release();
            }
        }
    }

    /**
     * Synchronized with load so returning and taking loaders do not interleave.
     */
    private synchronized void recycleLoader(int loaderId) {
        BlockingQueue<Loader> queue = mWaitLoaderQueue;
        List<Loader> loadList = mLoadList;
        if (queue == null || loadList == null) {
            return;
        }

        for (Loader loader : loadList) {
            if (loader == null) {
                continue;
            }
            if (loader.getLoaderId() != loaderId) {
                continue;
            }
            // The contains check keeps a loader from being queued twice if taskFinish repeats;
            // offer on a full queue returns false instead of blocking.
            if (!queue.contains(loader)) {
                queue.offer(loader);
            }
        }
    }

    // ============ 配置信息 API ===============

    /**
     * 用户可以通过实现该接口自定义配置参数
     *
     * @param config 自定义配置，为 null 时忽略
     */
    public void setLoaderConfig(ConfigListener config) {
        // Null is ignored, so only release can clear the config.
        if (config != null) {
            mConfig = config;
        }
    }

    /**
     * 设置是否打印日志
     *
     * @param openLog true 打印日志
     */
    public void openLog(boolean openLog) {
        Logger.setLogEnabled(openLog);
    }

    /**
     * 查询节点是否在下载状态
     */
    public boolean isHostBusy(Host host) {
        boolean result = false;
        if (host != null && mAuthorityPool != null) {
            result = mAuthorityPool.isBusy(host.ip, host.port);
        }
        return result;
    }

    /**
     * @return 可供获取节点状态的列表
     */
    public List<Authority> getAllAuthorityList() {
        // Null after release, as is getRunningAuthorityList below.
        return mAuthorityPool == null ? null : mAuthorityPool.getAllAuthorityList();
    }

    public List<Authority> getRunningAuthorityList() {
        return mAuthorityPool == null ? null : mAuthorityPool.getRunningAuthorityList();
    }

    /**
     * 查询下载完成的数据
     *
     * @param fileId 资源 id
     * @return 完整数据，没有时返回 null
     */
    public byte[] getCompletedData(String fileId) {
        // Returns null after release, for an unknown fileId, or when the item has no completed
        // bytes.
        DownloadPool pool = mDownloadPool;
        byte[] data = null;
        if (pool != null) {
            DownloadItem item = pool.getItem(fileId);
            if (item != null) {
                data = item.getCompletedByte();
            }
        }
        return data;
    }

}
