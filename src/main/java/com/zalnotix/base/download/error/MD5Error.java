/*
 * Download error that reports the MD5-mismatch error code and is built from a message only.
 */
package com.zalnotix.base.download.error;

import com.zalnotix.base.download.downloader.DownloadConstants;

public class MD5Error extends DownloadError {

    public MD5Error(String message) {
        super(message);
    }

    @Override
    public int getId() {
        return DownloadConstants.ErrorCode.ERROR_MD5_MISMATCH;
    }
}
