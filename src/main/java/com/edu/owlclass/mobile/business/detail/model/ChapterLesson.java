/*
 * Turns a course detail response's lesson list into playable items that remember which chapter
 * header comes before them. parseLessons walks the lessons in order and carries the last type-1
 * title forward. getVideoTitle then puts that chapter in front of each lesson's own title.
 */
package com.edu.owlclass.mobile.business.detail.model;

import android.text.TextUtils;

import com.edu.owlclass.mobile.data.api.CourseDetailResp;
import com.edu.owlclass.mobile.data.bean.LessonBean;

import java.util.ArrayList;
import java.util.List;

public class ChapterLesson extends LessonVideo {
    /**
     * Starts empty rather than null, so headers, and lessons before any header, report just their
     * own title.
     */
    String chapter = "";

    @Override
    public String getVideoTitle() {
        if (TextUtils.isEmpty(chapter)) {
            return getTitle();
        } else {
            return chapter  + "-"+ getTitle();
        }
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    /**
     * Example: header Ch1, lesson Intro, header Ch2, lesson Loop give the video titles Ch1,
     * Ch1-Intro, Ch2, Ch2-Loop. Headers stay in the list, and all items share resp.getInterval()
     * as their expiry.
     */
    public static List<LessonVideo> parseLessons(CourseDetailResp resp) {
        List<LessonVideo> chapterLessons = new ArrayList<>();
        String chapter = "";

        for (LessonBean bean: resp.getLesson()) {
            ChapterLesson lesson = createChapterLesson(bean, resp.getInterval());

            // type 1 is a chapter header; following lessons belong to it
            if (lesson.type == 1) {
                chapter = lesson.getTitle();
            } else {
                lesson.setChapter(chapter);
            }
            chapterLessons.add(lesson);
        }

        return chapterLessons;
    }

    public static ChapterLesson createChapterLesson(LessonBean bean, int expireTime) {

        ChapterLesson lesson = new ChapterLesson();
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
}
