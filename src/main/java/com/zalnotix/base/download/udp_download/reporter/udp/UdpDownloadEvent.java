/*
 * Base for UDP download report events, carrying the download URL and md5. It returns event id 260,
 * which the subclasses here don't override; they differ only in actionName and toString.
 */
package com.zalnotix.base.download.udp_download.reporter.udp;

import com.zalnotix.base.download.downloader.BaseEvent;

public abstract class UdpDownloadEvent extends BaseEvent {
    public String download_url;
    public String md5;

    public UdpDownloadEvent(String download_url, String md5) {
        this.download_url = download_url;
        this.md5 = md5;
    }

    @Override
    public short eventId() {
        return 260;
    }

    @Override
    public String toString() {
        return "UdpDownloadEvent{" +
                "download_url='" + download_url + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
