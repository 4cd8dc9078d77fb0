package com.edu.owlclass.mobile.business.home.seletcourse.model;

import com.edu.owlclass.mobile.utils.GlideImgLoader;

/**
 * One ad of the home feed's banner row; the banner's image loader reads its picture through
 * {@link GlideImgLoader.ImageSource}.
 */
public class AdModel implements GlideImgLoader.ImageSource {
    private int id;
    private String picUrl;
    private String actionType;
    private int actionId;
    private int actionClassId;
    private String skipContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public int getActionClassId() {
        return actionClassId;
    }

    public void setActionClassId(int actionClassId) {
        this.actionClassId = actionClassId;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public void setSkipContent(String skipContent) {
        this.skipContent = skipContent;
    }

    @Override
    public String getUrl() {
        return picUrl;
    }
}
