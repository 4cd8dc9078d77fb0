/*
 * Download error that reports the invalid-URL error code and is built from a message only.
 */
package com.zalnotix.base.download.error;

import com.zalnotix.base.download.downloader.DownloadConstants;

public class URLError extends DownloadError{

    public URLError(String message) {
        super(message);
    }

    @Override
    public int getId() {
        return DownloadConstants.ErrorCode.ERROR_URL_INVALID;
    }
}
