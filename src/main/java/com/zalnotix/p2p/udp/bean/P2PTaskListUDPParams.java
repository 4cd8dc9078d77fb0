/*
 * Wraps a list of file entries, each holding a file id and an integer type, all kept in public
 * mutable fields.
 */
package com.zalnotix.p2p.udp.bean;

import java.util.List;

/**
 *  下载UDP Params
 *
 */
public class P2PTaskListUDPParams {

    public List<Files> fileList;

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * here.
     */
    public P2PTaskListUDPParams(List<Files> fileList) {
        this.fileList = fileList;
    }

    public static class Files {

        public String fileID;
        public int type;

        public Files(String fileID, int type) {
            this.fileID = fileID;
            this.type = type;
        }
    }
}
