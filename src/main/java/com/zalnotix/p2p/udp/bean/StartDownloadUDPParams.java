/*
 * Holds six values: file id, type, size, share time, timeout and no-data value. The only
 * constructor assigns every field, so the defaults, such as a type of 1, are always replaced.
 */
package com.zalnotix.p2p.udp.bean;

/**
 * 建立下载UDP协议包
 */
public class StartDownloadUDPParams {

    private String fileId = "";
    private int type = 1;
    private long size = 0L;
    private int sharetime = 0;
    private int timeout = 0;
    private int nodata = 0;
    public StartDownloadUDPParams(String fileId, int type, long size, int sharetime, int timeout, int nodata){

        this.fileId = fileId;
        this.type = type;
        this.size = size;
        this.sharetime = sharetime;
        this.timeout = timeout;
        this.nodata = nodata;
    }
}
