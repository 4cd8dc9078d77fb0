/*
 * Failure event for when no file resource was found; it keeps errMsg and httpStatusCode from
 * UdpFail and changes only the action name and the class name shown by toString.
 */
package com.zalnotix.base.download.udp_download.reporter.udp;

public class UdpFailByNoResource extends UdpFail {
    public UdpFailByNoResource(String downloadUrl, String md5) {
        super(downloadUrl, md5);
    }

    @Override
    public String actionName() {
        return "Udp下载-没有找到文件资源";
    }

    @Override
    public String toString() {
        return "UdpFailByNoResource{" +
                "url='" + download_url + '\'' +
                ", md5='" + md5 + '\'' +
                "errMsg='" + errMsg + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                "actionName='" + actionName() + '\'' +
                '}';
    }
}
