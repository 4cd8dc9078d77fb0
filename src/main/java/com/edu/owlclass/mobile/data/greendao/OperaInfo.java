package com.edu.owlclass.mobile.data.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * type: 弹框信息实体类
 */

@Entity
public class OperaInfo {

    @Id
    private Long id;

    private String title;

    private String subtitle;

    private String icon;

    private int activityId;

    private boolean isRead;




    @Override
    public String toString() {
        return "OperaInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", icon='" + icon + '\'' +
                ", activityId=" + activityId +
                ", isRead=" + isRead +
                '}';
    }

    @Generated(hash = 67710486)
    public OperaInfo(Long id, String title, String subtitle, String icon,
            int activityId, boolean isRead) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.activityId = activityId;
        this.isRead = isRead;
    }

    @Generated(hash = 1282788230)
    public OperaInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

}
