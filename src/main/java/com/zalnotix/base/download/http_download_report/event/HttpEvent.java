/*
 * Abstract base for HTTP download report events that holds the downloader type, file id, URL and a
 * size that subclasses pass in KiB, all under the shared download event id.
 */
package com.zalnotix.base.download.http_download_report.event;

import com.zalnotix.base.download.downloader.BaseEvent;
import com.zalnotix.base.download.downloader.DownloadConstants;

public abstract class HttpEvent extends BaseEvent {
    int type;
    String fileID;
    String url;
    int size;

    public HttpEvent(int type, String fileID, String url, int size) {
        this.type = type;
        this.fileID = fileID;
        this.url = url;
        this.size = size;
    }

    @Override
    public short eventId() {
        return DownloadConstants.EVENT_ID_DOWNLOAD;
    }
}
