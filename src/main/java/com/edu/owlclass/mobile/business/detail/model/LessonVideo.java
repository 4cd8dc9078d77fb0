/*
 * Represents one entry of a course's lesson list as a video item that callers consume through
 * AppConfigHolder.VideoItem. Two static factories copy a LessonBean's free flag, name, url, id and
 * type plus a given expiry, mark the entry selected and unlocked, and pick a display type from the
 * lesson type. The four VideoItem methods then expose url, title, expiry and id. Most fields are
 * package-private, so ChapterLesson and other classes in this package set them directly.
 */
package com.edu.owlclass.mobile.business.detail.model;

import com.edu.owlclass.mobile.data.bean.LessonBean;
import com.edu.owlclass.mobile.utils.AppConfigHolder;

public class LessonVideo implements AppConfigHolder.VideoItem {

    /**
     * createLesson and fromLessonBean perform the same field copy. Either one gives displayType 3
     * for type 1 and 1 for any other type, so a bean of type 2 still shows as 1.
     */
    public static LessonVideo createLesson(LessonBean bean, int expireTime) {
        LessonVideo lesson = new LessonVideo();
        lesson.free = bean.isFree();
        lesson.title = bean.getName();
        lesson.url = bean.getUrl();
        lesson.expireTime = expireTime;
        lesson.id = bean.getId();
        lesson.type = bean.getType();
        lesson.setSelected(true);
        lesson.setLocked(false);
        // chapter entries (type 1) are shown as group headers
        if (lesson.type == 1) {
            lesson.displayType = 3;
        } else {
            lesson.displayType = 1;
        }
        return lesson;
    }

    public static LessonVideo fromLessonBean(LessonBean bean, int expireTime) {
        LessonVideo lesson = new LessonVideo();
        lesson.free = bean.isFree();
        lesson.title = bean.getName();
        lesson.url = bean.getUrl();
        lesson.expireTime = expireTime;
        lesson.id = bean.getId();
        lesson.type = bean.getType();
        lesson.setSelected(true);
        lesson.setLocked(false);
        if (lesson.type == 1) {
            lesson.displayType = 3;
        } else {
            lesson.displayType = 1;
        }
        return lesson;
    }



    boolean locked;

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    boolean selected;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * The factories set only 3 or 1 here, but setDisplayType can store any other value.
     */
    int displayType;

    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean free;
    public String url;
    int expireTime;
    /**
     * expireTime is given by the caller rather than read from the bean, so every lesson built from
     * one response can share the same value.
     */
    int id;

    @Override
    public String getVideoUrl() {
        return url;
    }

    @Override
    public String getVideoTitle() {
        return title;
    }

    @Override
    public int getVideoExpireTime() {
        return expireTime;
    }

    @Override
    public int getVideoId() {
        return this.id;
    }
}
