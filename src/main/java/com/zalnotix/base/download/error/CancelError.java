/*
 * Download error for a cancelled task that reports the cancelled error code; the no-argument
 * constructor supplies a default message.
 */
package com.zalnotix.base.download.error;

import com.zalnotix.base.download.downloader.DownloadConstants;

public class CancelError extends DownloadError{

    public CancelError() {
        super("download task is canceled");
    }

    public CancelError(String message) {
        super(message);
    }

    @Override
    public int getId() {
        return DownloadConstants.ErrorCode.ERROR_CANCELLED;
    }
}
