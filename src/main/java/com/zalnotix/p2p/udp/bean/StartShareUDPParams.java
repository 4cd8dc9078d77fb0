/*
 * Holds a file id, a type, a size and a remaining share time. The only constructor sets all four,
 * so the type default of 2 is never kept.
 */
package com.zalnotix.p2p.udp.bean;

/**
 * 开始分享UDP数据
 *
 */
public class StartShareUDPParams {

    private String fileId = "";
    /**
     * type 文件类型
     * */
    private int type = 2;
    private long size = 0L;
    private int restsharetime = 0;
    public StartShareUDPParams(String fileId,int type,long size,int restsharetime){

        this.fileId = fileId;
        this.type = type;
        this.size = size;
        this.restsharetime = restsharetime;
    }

}
