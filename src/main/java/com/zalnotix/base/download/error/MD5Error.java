package com.zalnotix.base.download.error;

public class MD5Error extends DownloadError {

    public MD5Error(String message) {
        super(message);
    }

    @Override
    public int getId() {
        // Reason code reported when the file checksum does not match.
        return 6;
    }
}
