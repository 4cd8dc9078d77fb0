package com.zalnotix.base.download.error;

public class PackageError extends DownloadError {

    public PackageError(String message) {
        super(message);
    }

    @Override
    public int getId() {
        // Reason code reported for package-level failures after download.
        return 7;
    }
}
