package com.zalnotix.base.download.error;

public class HttpError extends DownloadError {

    public HttpError(String message) {
        super(message);
    }

    public HttpError(String message, int httpStatusCode) {
        super(message, httpStatusCode);
    }

    @Override
    public int getId() {
        // Reason code for this error type, sent as the failure reason in download reports.
        return 4;
    }

}
