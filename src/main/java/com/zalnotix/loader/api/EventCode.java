package com.zalnotix.loader.api;

/**
 * Description: 事件的结果码
 */
public class EventCode {

    /**
     * 资源释放, bitmap 的结果码
     */
    public static final int RELEASE = 0;

    /**
     * 隧道连接成功,EventListener#tunnelEnd 的结果码
     */
    public static final int TUNNEL_SUCCESS = 1;

    /**
     * 隧道连接超时, EventListener#tunnelEnd 的结果码
     */
    public static final int TUNNEL_TIMEOUT = 2;

    /**
     * 订阅 bitmap 成功, EventListener#subscribeEnd 的结果码
     */
    public static final int SUBSCRIBE_SUCCESS = 3;

    /**
     * 订阅 bitmap 超时,  EventListener#subscribeEnd 的结果码
     */
    public static final int SUBSCRIBE_TIMEOUT = 4;

    /**
     * 订阅 bitmap 被拒,  EventListener#subscribeEnd 的结果码
     */
    public static final int SUBSCRIBE_REFUSE = 5;

    /**
     * bitmap 下载完成,  EventListener#onBitmapEnd 的结果码
     */
    public static final int BITMAP_SUCCESS = 6;

    /**
     * bitmap 低速被动断开,  EventListener#onBitmapEnd 的结果码
     */
    public static final int BITMAP_LOW_RATE = 7;

}
