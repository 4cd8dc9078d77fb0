/*
 * Serializable data holder for one active or ad item, built from an ActiveInfoRespUncheck response
 * by fromResp. The type field picks the kind of item: isPoster, isVideo and isH5 test for 0, 1 and
 * 2, and any other value makes all three false. The class also implements
 * AppConfigHolder.VideoItem, so video code gets the video URL and title through it, while the id
 * and expiry it reports are fixed at 0. Being Serializable, an instance can travel in an Intent or
 * Bundle extra.
 */
package com.edu.owlclass.mobile.business.active.model;

import com.edu.owlclass.mobile.data.api.ActiveInfoRespUncheck;
import com.edu.owlclass.mobile.utils.AppConfigHolder;

import java.io.Serializable;

public class AdModel implements AppConfigHolder.VideoItem, Serializable {

    public String picUrl;
    public int id;
    public int type;
    public String videoUrl;
    public String title;
    public int interval;
    public String h5Url;
    public boolean canComment;
    /**
     * canShare has no getter or setter. It is filled by fromResp and printed by toString, and is
     * otherwise only reachable as the public field.
     */
    public boolean canShare;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public boolean isCanComment() {
        return canComment;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    /**
     * These three checks are mutually exclusive. For example, type 3 answers false to all of them,
     * so code that branches on them needs a fallback case.
     */
    public boolean isVideo() {
        return type == 1;
    }

    public boolean isH5() {
        return type == 2;
    }

    public boolean isPoster() {
        return type == 0;
    }

    /**
     * Returns null for a null response, so callers must check the result. Every field is copied
     * one-for-one; note that the response's H5Url field feeds h5Url here.
     */
    public static AdModel fromResp(ActiveInfoRespUncheck respUncheck) {
        if (respUncheck == null) {
            return null;
        }
        AdModel model = new AdModel();
        model.type = respUncheck.type;
        model.id = respUncheck.id;
        model.picUrl = respUncheck.picUrl;
        model.title = respUncheck.title;
        model.interval = respUncheck.interval;
        model.videoUrl = respUncheck.videoUrl;
        model.h5Url = respUncheck.H5Url;
        model.canComment = respUncheck.canComment;
        model.canShare = respUncheck.canShare;
        return model;
    }

    @Override
    public String toString() {
        return "AdModel{" +
                "picUrl='" + picUrl + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", videoUrl='" + videoUrl + '\'' +
                ", title='" + title + '\'' +
                ", interval=" + interval +
                ", h5Url='" + h5Url + '\'' +
                ", canComment=" + canComment +
                ", canShare=" + canShare +
                '}';
    }

    /**
     * Always 0, whatever the id field holds, so the VideoItem view of this object never carries
     * the ad's own id.
     */
    @Override
    public int getVideoId() {
        return 0;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getVideoTitle() {
        return title;
    }

    /**
     * Always 0, so the VideoItem view of an ad has no expiry value to go by.
     */
    @Override
    public int getVideoExpireTime() {
        return 0;
    }
}
