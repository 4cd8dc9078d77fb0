/*
 * Base for HTTP download events, holding the download type, file ID, URL and size in KB. Every
 * subclass shares the report type returned by eventId and supplies only its own action id and
 * name.
 */
package com.zalnotix.base.download.report.event;

/**
 * Http下载事件基类
 */
public abstract class HttpEvent extends BaseEvent {

    int type;                               // 下载类型
    String fileID;                          // 文件ID
    String url;                             // 下载地址
    int size;                               // 文件大小 kb

    public HttpEvent(int type, String fileID, String url, int size) {
        this.type = type;
        this.fileID = fileID;
        this.url = url;
        this.size = size;
    }

    @Override
    public short eventId() {
        return 1795;
    }
}
