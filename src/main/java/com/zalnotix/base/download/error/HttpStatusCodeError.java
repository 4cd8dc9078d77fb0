/*
 * Download error that reports the bad-status error code; the second constructor also passes the
 * numeric HTTP status code to the parent class.
 */
package com.zalnotix.base.download.error;

import com.zalnotix.base.download.downloader.DownloadConstants;

public class HttpStatusCodeError extends DownloadError {
    public HttpStatusCodeError(String message) {
        super(message);
    }

    public HttpStatusCodeError(String message, int httpStatusCode) {
        super(message, httpStatusCode);
    }

    @Override
    public int getId() {
        return DownloadConstants.ErrorCode.ERROR_BAD_STATUS;
    }
}
