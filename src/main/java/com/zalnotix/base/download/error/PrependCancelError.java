/*
 * Cancellation error with a fixed message and its own error code; because it is a subclass, code
 * that catches CancelError still catches it.
 */
package com.zalnotix.base.download.error;

import com.zalnotix.base.download.downloader.DownloadConstants;

public class PrependCancelError extends CancelError {

    public PrependCancelError() {
        super("download task is canceled by prepend");
    }

    @Override
    public int getId() {
        return DownloadConstants.ErrorCode.ERROR_PRE_CANCEL_ERROR;
    }
}
