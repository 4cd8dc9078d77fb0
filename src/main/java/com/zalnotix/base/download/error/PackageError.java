/*
 * Download error that reports the package-mismatch error code; it takes only a message and no
 * status code.
 */
package com.zalnotix.base.download.error;

import com.zalnotix.base.download.downloader.DownloadConstants;

public class PackageError extends DownloadError {

    public PackageError(String message) {
        super(message);
    }

    @Override
    public int getId() {
        return DownloadConstants.ErrorCode.ERROR_PACKAGE_MISMATCH;
    }
}
