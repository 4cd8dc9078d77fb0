/*
 * Value object that adapts a course list entry for display as a live chapter. Its fields have
 * getters only, so the static of factory is the one place they are filled.
 */
package com.edu.owlclass.mobile.business.live_calendar;

import com.edu.owlclass.mobile.data.ChapterType;
import com.edu.owlclass.mobile.data.api.LiveCourseListResp;

public class LiveChapterInfo {
  //课程信息
  private String courseName;
  private String openTime;
  private String name;
  private String chapterName;
  private LiveCourseListResp.Course course;
  private boolean purchased;
  private String hint;
  private ChapterType type;

  public String getCourseName() {
    return courseName;
  }

  public String getOpenTime() {
    return openTime;
  }

  public String getName() {
    return name;
  }

  public String getChapterName() {
    return chapterName;
  }

  public LiveCourseListResp.Course getCourse() {
    return course;
  }

  public boolean isPurchased() {
    return purchased;
  }

  public String getHint() {
    return hint;
  }

  public ChapterType getType() {
    return type;
  }

  public static LiveChapterInfo of(LiveCourseListResp.Course course) {
    LiveChapterInfo info = new LiveChapterInfo();
    info.courseName = course.cname;
    info.openTime = course.openTime;
    info.name = course.name;
    // chapterName and hint are fixed strings here rather than values read from course, and type is
    // always LIVE.
    info.chapterName = "章节名称章节名称章节名称章节名称";
    info.course = course;
    // purchased is true only when buyStatus equals 1; any other value counts as not bought.
    info.purchased = course.buyStatus == 1;
    info.hint = "付费章节付费后可观看";
    info.type = ChapterType.LIVE;
    return info;
  }
}
