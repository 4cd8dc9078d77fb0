package com.zalnotix.base.download.error;

public class URLError extends DownloadError{

    public URLError(String message) {
        super(message);
    }

    @Override
    public int getId() {
        // Reason code reported when the download URL is rejected.
        return 1;
    }
}
