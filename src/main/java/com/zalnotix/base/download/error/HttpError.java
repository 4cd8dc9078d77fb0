/*
 * Download error that reports the HTTP error code and can also pass a response status code to the
 * parent class.
 */
package com.zalnotix.base.download.error;

import com.zalnotix.base.download.downloader.DownloadConstants;

public class HttpError extends DownloadError {

    public HttpError(String message) {
        super(message);
    }

    public HttpError(String message, int httpStatusCode) {
        super(message, httpStatusCode);
    }

    @Override
    public int getId() {
        return DownloadConstants.ErrorCode.ERROR_HTTP;
    }

}
