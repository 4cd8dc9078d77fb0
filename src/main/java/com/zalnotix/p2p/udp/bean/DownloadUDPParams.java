/*
 * Carries a file id, a size, a proportion and a duration. The only constructor assigns all four,
 * so the field defaults never outlive construction.
 */
package com.zalnotix.p2p.udp.bean;

/**
 * 下载UDP数据
 */
public class DownloadUDPParams {
    private String fileId = "";
    private long size = 0L;
    private int proportion = 100;
    private int duration = 0;
    public DownloadUDPParams(String fileId, long size, int proportion, int duration){

        this.fileId = fileId;
        this.size = size;
        this.proportion = proportion;
        this.duration = duration;
    }
}
