package com.zalnotix.base.download.error;

/**
 * 下载失败的原因；子类给出上报用的原因编号
 */
public abstract class DownloadError extends Exception {

    private int httpStatusCode;

    public DownloadError(String message) {
        super(message);
    }

    public DownloadError(String message, int httpStatusCode) {
        super(message);
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * @return 上报时的失败原因编号
     */
    public abstract int getId();

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
