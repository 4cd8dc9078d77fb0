/*
 * Holds a file id, a reason code and a proportion, and the only constructor assigns all three.
 */
package com.zalnotix.p2p.udp.bean;

/**
 * 停止下载UDP数据
 *
 */

public class StopDownloadUDPParams {
    private String fileId = "";
    private int reason = 1;
    private int proportion = 0;
    public StopDownloadUDPParams(String fileId,int reason, int proportion){

        this.fileId = fileId;
        this.reason = reason;
        this.proportion = proportion;
    }
}
