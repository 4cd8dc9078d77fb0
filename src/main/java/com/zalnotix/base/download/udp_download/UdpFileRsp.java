/*
 * Serializable response of the file resource lookup: a route, the original URL, file size, a list
 * of hosts and a Conf block with minRateSec and minRateByte. Only data and toString are defined
 * here; nothing reads or checks the values.
 */
package com.zalnotix.base.download.udp_download;

import java.io.Serializable;
import java.util.ArrayList;

public class UdpFileRsp implements Serializable {

    public int route;       //路由编号
    public String url;       //原始文件下载地址

    public long fileSize;
    public ArrayList<Host> hostList;
    public Conf conf;

    @Override
    public String toString() {
        return "PopFileRsp{" +
                "route=" + route +
                ", url='" + url + '\'' +
                ", fileSize=" + fileSize +
                ", hostList=" + hostList +
                '}';
    }

    /**
     * Declared as an inner, non-static class, so each Host instance belongs to an enclosing
     * UdpFileRsp.
     */
    public class Host implements Serializable {
        public String host;

        @Override
        public String toString() {
            return "Host{" +
                    "host='" + host + '\'' +
                    '}';
        }
    }

    /**
     * udp配置
     */
    class Conf implements Serializable {
        public int minRateSec;
        public int minRateByte;

        @Override
        public String toString() {
            return "Conf{" +
                    "minRateSec=" + minRateSec +
                    ", minRateByte=" + minRateByte +
                    '}';
        }
    }
}
