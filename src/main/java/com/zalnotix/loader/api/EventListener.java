package com.zalnotix.loader.api;

import com.zalnotix.loader.bean.Authority;
import com.zalnotix.loader.bean.PageBitmap;

/**
 * Description: 下载过程的事件回调
 */
public interface EventListener {

    /**
     * 开始连接隧道
     *
     * @param loaderId  线程Id
     * @param authority 节点权限
     * @param fileId    文件id
     */
    void tunnelStart(int loaderId, Authority authority, String fileId);

    /**
     * 已经完成节点隧道连接
     *
     * @param loaderId   线程Id
     * @param authority  节点权限
     * @param fileId     文件id
     * @param resultCode {@link EventCode#TUNNEL_SUCCESS} 和 {@link EventCode#TUNNEL_TIMEOUT} 两种
     * @param consumeMS  消耗时间 ms
     */
    void tunnelEnd(int loaderId, Authority authority, String fileId, int resultCode, long consumeMS);


    /**
     * 开始订阅 bitmap
     *
     * @param loaderId   线程Id
     * @param authority  节点权限
     * @param fileId     文件id
     * @param bitmapPage 节点持有 bitmap 信息
     */
    void subscribeStart(int loaderId, Authority authority, String fileId, PageBitmap bitmapPage);

    /**
     * 已完成 bitmap 订阅, 收到节点的回复
     *
     * @param loaderId   线程Id
     * @param authority  节点权限
     * @param fileId     文件id
     * @param bitmapPage 节点 bitmap 信息
     * @param resultCode {@link EventCode#SUBSCRIBE_REFUSE}、{@link EventCode#SUBSCRIBE_SUCCESS}
     *                   和 {@link EventCode#SUBSCRIBE_TIMEOUT} 三种
     * @param startPage  开始订阅页
     * @param consumeMS  消耗时间 ms
     */
    void subscribeEnd(int loaderId, Authority authority, String fileId, PageBitmap bitmapPage,
                      int resultCode, String startPage, long consumeMS);


    /**
     * 开始下载 bitmap 数据
     *
     * @param loaderId     线程Id
     * @param authority    节点权限
     * @param fileId       文件id
     * @param requestPages 请求下载的Bitmap页
     */
    void bitmapStart(int loaderId, Authority authority, String fileId, PageBitmap requestPages);

    /**
     * 收到UDP数据，已判定是目标内容
     *
     * @param loaderId   线程Id
     * @param authority  节点权限
     * @param fileId     文件id
     * @param requestPages 请求下载的Bitmap页
     * @param seq        udp 包的序列号
     * @param offset     本 patch 的偏移值， 从 0 开始
     * @param totalSize  总共要接收的字节数
     * @param recvSize   已经接收的字节数
     */
    void receivedPacket(int loaderId, Authority authority, String fileId, PageBitmap requestPages,
                        int seq, long offset, long totalSize, int recvSize);

    /**
     * 下载 bitmap 结束
     *
     * @param loaderId     线程Id
     * @param authority    节点权限
     * @param fileId       文件id
     * @param requestPages 请求下载的Bitmap页
     * @param resultCode   {@link EventCode#BITMAP_SUCCESS} 和 {@link EventCode#BITMAP_LOW_RATE}
     * @param fail         如果失败，失败的原因信息
     * @param consumeMS    消耗时间 ms
     */
    void onBitmapEnd(int loaderId, Authority authority, String fileId, PageBitmap requestPages,
                     int resultCode, String fail, long consumeMS);


    /**
     * 开始加载完整的内容
     *
     * @param loaderId  线程Id
     * @param authority 节点权限
     * @param fileId    文件id
     */
    void loadStart(int loaderId, Authority authority, String fileId);

    /**
     * 加载完整的内容成功
     *
     * @param loaderId  线程Id
     * @param authority 节点权限
     * @param fileId    文件id
     * @param data      完整的内容数据
     */
    void loadSuccess(int loaderId, Authority authority, String fileId, byte[] data);

}
