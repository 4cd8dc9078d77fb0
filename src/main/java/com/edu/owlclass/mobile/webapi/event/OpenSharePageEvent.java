package com.edu.owlclass.mobile.webapi.event;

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

    public static class ShareDate {
        private String title;
        private String subtitle;
        private String picUrl;
        private String actionUrl;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }
}
