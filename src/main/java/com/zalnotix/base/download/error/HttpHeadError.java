/*
 * Download error that reports the HTTP header error code; the second constructor also passes a
 * response status code to the parent class.
 */
package com.zalnotix.base.download.error;

import com.zalnotix.base.download.downloader.DownloadConstants;

public class HttpHeadError extends DownloadError {

    public HttpHeadError(String message) {
        super(message);
    }

    public HttpHeadError(String message, int httpStatusCode) {
        super(message, httpStatusCode);
    }

    @Override
    public int getId() {
        return DownloadConstants.ErrorCode.ERROR_HTTP_HEADER;
    }
}
