/*
 * Download error that reports the write error code, with an optional HTTP status code passed to
 * the parent class.
 */
package com.zalnotix.base.download.error;

import com.zalnotix.base.download.downloader.DownloadConstants;

public class HttpIOError extends DownloadError {

    public HttpIOError(String message) {
        super(message);
    }

    public HttpIOError(String message, int httpStatusCode) {
        super(message, httpStatusCode);
    }

    @Override
    public int getId() {
        return DownloadConstants.ErrorCode.ERROR_WRITE;
    }
}
