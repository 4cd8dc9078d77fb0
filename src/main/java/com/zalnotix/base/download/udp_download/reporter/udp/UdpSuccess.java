/*
 * Success event for a UDP download, carrying only the inherited URL and md5 plus its own action
 * name, all three shown by toString.
 */
package com.zalnotix.base.download.udp_download.reporter.udp;

public class UdpSuccess extends UdpDownloadEvent {

    public UdpSuccess(String downloadUrl, String md5) {
        super(downloadUrl, md5);
    }

    @Override
    public String actionName() {
        return "Udp下载-成功";
    }

    @Override
    public String toString() {
        return "UdpSuccess{" +
                "url='" + download_url + '\'' +
                ", md5='" + md5 + '\'' +
                "actionName='" + actionName() + '\'' +
                '}';
    }

}
