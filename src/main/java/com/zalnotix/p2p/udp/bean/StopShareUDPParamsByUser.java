/*
 * Holds a file id, a reason code and a remaining share time; the only constructor assigns all
 * three and replaces their defaults.
 */
package com.zalnotix.p2p.udp.bean;

/**
 * 停止分享udp 数据
 *
 */
public class StopShareUDPParamsByUser {

    private String fileId = "";
    private int reason = 1;
    private int restsharetime = 0;
    public StopShareUDPParamsByUser(String fileId, int reason, int restsharetime){
        this.fileId = fileId;
        this.reason = reason;
        this.restsharetime = restsharetime;
    }

}
