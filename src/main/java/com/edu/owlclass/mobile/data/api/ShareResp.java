package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

/** What a share shows: title, subtitle, picture and the page it opens. */
public class ShareResp implements Serializable {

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
