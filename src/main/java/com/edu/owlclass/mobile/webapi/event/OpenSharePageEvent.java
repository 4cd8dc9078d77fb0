package com.edu.owlclass.mobile.webapi.event;

import com.edu.owlclass.mobile.data.api.ShareResp;
import com.google.gson.Gson;

/** The H5 page asks to share; the data is JSON of {@link ShareDate}. */
public class OpenSharePageEvent {
    private final String data;

    public OpenSharePageEvent(String data) {
        this.data = data;
    }

    public ShareDate getShareDate() {
        return new Gson().fromJson(data, ShareDate.class);
    }

    /** The same fields as a share answer from the server. */
    public static class ShareDate extends ShareResp {
    }
}
