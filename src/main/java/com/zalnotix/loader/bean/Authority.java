/*
 * Holds a connection endpoint (ip, port), optional tunnel ids and subscription fields, plus two
 * byte counters that several threads can add to through synchronized accessors. The tunnel counts
 * as open only when both the tunnel id and the tunnel port are positive.
 */
package com.zalnotix.loader.bean;

public class Authority {
    public String mIp;
    public int mPort;
    public long mTunnelId;
    public int mTunnelPort;

    public long mSubId;
    public long mTotalRate;
    public long mValidRate;
    public int mSubscribeWay;

    /**
     * Both counters are guarded by this object's monitor and are changed only through the add
     * methods.
     */
    private long mValidByteSize;
    private long mTotalByteSize;

    public Authority(String ip, int port) {
        this.mIp = ip;
        this.mPort = port;
    }

    public synchronized long getValidByteSize() {
        return mValidByteSize;
    }

    public synchronized void addValidByteSize(long byteSize) {
        mValidByteSize += byteSize;
    }

    public synchronized long getTotalByteSize() {
        return mTotalByteSize;
    }

    public synchronized void addTotalByteSize(long byteSize) {
        mTotalByteSize += byteSize;
    }

    public boolean tunnelOpened() {
        return mTunnelId > 0 && mTunnelPort > 0;
    }

    @Override
    public String toString() {
        return "Authority{" +
                "mIp='" + mIp + '\'' +
                ", mPort=" + mPort +
                '}';
    }
}
