/*
 * Download error that reports the local IO error code; the no-argument constructor uses a generic
 * message, and another constructor also accepts a status code.
 */
package com.zalnotix.base.download.error;

import com.zalnotix.base.download.downloader.DownloadConstants;

public class IOError extends DownloadError {

    public IOError() {
        super("io error");
    }

    public IOError(String message) {
        super(message);
    }

    public IOError(String message, int httpStatusCode) {
        super(message, httpStatusCode);
    }

    @Override
    public int getId() {
        return DownloadConstants.ErrorCode.ERROR_LOCAL_IO;
    }

}
