package com.zalnotix.base.push.bean;

/**
 * Fluent builder; each setter returns this so calls can be chained. Nothing is checked, so fields
 * left unset keep null, 0 or false.
 */
public class PushBuilder {
    /**
     * Push Host
     */
    private String mPushHost;
    /**
     * Push ID
     */
    private int mPushId;
    /**
     * 拉取离线数据
     */
    private boolean mIsOffline;
    /**
     * 消息回调
     */
    private PushMsgHandler mPushMsgHandler;

    /**
     * 设置PushHost
     *
     * @param pushHost PushHost
     */
    public PushBuilder setPushHost(String pushHost) {
        mPushHost = pushHost;
        return this;
    }

    /**
     * 设置PushId
     *
     * @param pushId PushId
     */
    public PushBuilder setPushId(int pushId) {
        mPushId = pushId;
        return this;
    }

    /**
     * 设置是否需要拉取离线数据
     *
     * @param offline boolean
     */
    public PushBuilder setOffline(boolean offline) {
        mIsOffline = offline;
        return this;
    }

    /**
     * 设置消息回调
     *
     * @param pushMsgHandler PushMsgHandler
     */
    public PushBuilder setPushMsgHandler(PushMsgHandler pushMsgHandler) {
        mPushMsgHandler = pushMsgHandler;
        return this;
    }

    /**
     * @return 是否需要拉取离线数据
     */
    public boolean isOffline() {
        return mIsOffline;
    }

    /**
     * @return 消息回调
     */
    public PushMsgHandler getPushMsgHandler() {
        return mPushMsgHandler;
    }

    /**
     * @return Push Host
     */
    public String getPushHost() {
        return mPushHost;
    }

    /**
     * @return Push ID
     */
    public int getPushId() {
        return mPushId;
    }
}
