/*
 * Holds a file id, a reason code and a total share time, and its only constructor assigns every
 * one.
 */
package com.zalnotix.p2p.udp.bean;

/**
 * 停止分享udp数据
 *
 */
public class StopShareUDPParamsBySystem {

    private String fileId = "";
    private int reason = 1;
    private int totalsharetime = 0;
    public StopShareUDPParamsBySystem(String fileId,int reason,int totalsharetime){

        this.fileId = fileId;
        this.reason = reason;
        this.totalsharetime = totalsharetime;
    }

}
