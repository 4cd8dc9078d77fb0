/*
 * Failure event for a UDP download, adding an error message and an HTTP status code to the
 * inherited URL and md5.
 */
package com.zalnotix.base.download.udp_download.reporter.udp;

public class UdpFail extends UdpDownloadEvent {
    public String errMsg;
    public int httpStatusCode;

    public UdpFail(String downloadUrl, String md5) {
        super(downloadUrl, md5);
        // errMsg starts empty rather than null; httpStatusCode stays 0 unless set.
        errMsg = "";
    }

    @Override
    public String actionName() {
        return "Udp下载-失败";
    }

    @Override
    public String toString() {
        return "UdpFail{" +
                "url='" + download_url + '\'' +
                ", md5='" + md5 + '\'' +
                "errMsg='" + errMsg + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                "actionName='" + actionName() + '\'' +
                '}';
    }
}
