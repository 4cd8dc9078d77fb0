/*
 * Plain serializable holder for the activity info response, with public fields filled directly.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

public class ActiveInfoRespUncheck  implements Serializable {
    public int id;
    public int type;
    public boolean canShare;
    public boolean canComment;
    public String pageName;
    public String picUrl;
    public String videoUrl;
    public String title;
    public String H5Url;
    public int interval;

    /**
     * Lists id, type, pageName, picUrl, videoUrl, title and interval; canShare, canComment and
     * H5Url are not printed.
     */
    @Override
    public String toString() {
        return "ActiveInfoRespUncheck{" +
                "id=" + id +
                ", type=" + type +
                ", pageName='" + pageName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", title='" + title + '\'' +
                ", interval=" + interval +
                '}';
    }
}
