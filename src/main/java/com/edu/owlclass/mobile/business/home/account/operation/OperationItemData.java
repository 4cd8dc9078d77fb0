/*
 * Holds one activity-entry row for the account screen: title, subtitle, icon reference, activity
 * id and an unread flag. fromOperaInfoList builds these rows from stored OperaInfo records and
 * turns each record's read flag into unread. OperationItemView then shows the fields and clears
 * unread when the row is clicked.
 */
package com.edu.owlclass.mobile.business.home.account.operation;

import com.edu.owlclass.mobile.data.greendao.OperaInfo;

import java.util.ArrayList;
import java.util.List;

public class OperationItemData {
    private String title;

    private String subtitle;

    private String icon;

    private int activityId;

    /**
     * True while the red dot should show; it is the inverse of the record's read flag.
     */
    private boolean unread;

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

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * Null input gives an empty list, not null. Each record gives one row in the same order, and
     * duplicates are kept.
     */
    public static List<OperationItemData> fromOperaInfoList(List<OperaInfo> operaInfos) {
        List<OperationItemData> availableData = new ArrayList<>();
        if (operaInfos != null) {
            for (OperaInfo operationInfo : operaInfos) {
                OperationItemData data = new OperationItemData();
                data.icon = operationInfo.getIcon();
                data.activityId = operationInfo.getActivityId();
                data.subtitle = operationInfo.getSubtitle();
                data.title = operationInfo.getTitle();
                data.unread = !operationInfo.getIsRead();
                availableData.add(data);
            }
        }
        return availableData;
    }
}
