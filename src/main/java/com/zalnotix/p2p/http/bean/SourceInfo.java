/*
 * Value holder for one resource: its id, the peer it is found on, a network speed and a success
 * value, all set once by the constructor.
 */
package com.zalnotix.p2p.http.bean;

public class SourceInfo {
    /**
     * 资源id
     */
    public String fileID;

    /**
     * 资源所在网络
     */
    public long peerID;

    /**
     * 网络速度
     */
    public int netSpeed;

    public int success;

    public SourceInfo(String fileID, long peerID, int netSpeed, int success) {
        this.fileID = fileID;
        this.peerID = peerID;
        this.netSpeed = netSpeed;
        this.success = success;
    }
}
