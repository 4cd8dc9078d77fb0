/*
 * View model for one row of a course schedule. It is built either from a server chapter record or
 * as a bare placeholder row, and it has no setters, so its fields are fixed once a factory
 * returns.
 */
package com.edu.owlclass.mobile.business.course_schedule;

import com.edu.owlclass.mobile.data.ChapterType;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailResp;
import com.lordara.base.util.StringUtils;

public class CourseChapter {
    /**
     * The source record, kept so callers can reach fields that are not copied out; it stays null
     * on a placeholder.
     */
    private LiveCourseDetailResp.ChapterInfo info;

    private String chapterIndex;
    private String name;
    private String subtitle;
    private ChapterType chapterType;
    private boolean placeholder;

    /**
     * info must be non-null, because each of its fields is read directly.
     */
    public static CourseChapter fromChapterInfo(LiveCourseDetailResp.ChapterInfo info) {
        CourseChapter chapter = new CourseChapter();
        chapter.info = info;
        chapter.chapterIndex = info.chapterIndex;
        chapter.name = info.name;
        // Example: openTime "19:00" with master "Li" gives "19:00·Li". An empty openTime gives
        // just the master value with no separator.
        if (StringUtils.isEmpty(info.openTime)) {
            chapter.subtitle = info.master;
        } else {
            chapter.subtitle = info.openTime + "·" + info.master;
        }
        chapter.chapterType = ChapterType.getType(info.status, info.chapterUrl, info.chapterType, info.willStart);
        return chapter;
    }

    /**
     * Every getter except isPlaceholder returns null on a placeholder, including getChapterType,
     * so callers should test isPlaceholder before using the others.
     */
    public static CourseChapter createPlaceholder() {
        CourseChapter chapter = new CourseChapter();
        chapter.placeholder = true;
        return chapter;
    }

    public String getChapterIndex() {
        return chapterIndex;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ChapterType getChapterType() {
        return chapterType;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public LiveCourseDetailResp.ChapterInfo getInfo() {
        return info;
    }
}
