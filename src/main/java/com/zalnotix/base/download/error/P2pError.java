/*
 * Download error that reports the P2P error code and is built from a message only, with no status
 * code.
 */
package com.zalnotix.base.download.error;

import com.zalnotix.base.download.downloader.DownloadConstants;

public class P2pError extends DownloadError {

    public P2pError(String message) {
        super(message);
    }

    @Override
    public int getId() {
        return DownloadConstants.ErrorCode.ERROR_P2P;
    }

}
