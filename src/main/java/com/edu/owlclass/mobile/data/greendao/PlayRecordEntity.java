package com.edu.owlclass.mobile.data.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

@Entity
public class PlayRecordEntity {

    @Id
    private long courseId;
    private String    name;
    private String    thumb;
    private int       schedule;
    private String lesson;
    private String playtime;

    @Transient
    private List<LessonEntity> lessonlist;

    public List<LessonEntity> getLessonList() {
        return lessonlist;
    }

    public void setLessonList(List<LessonEntity> lessonlist) {
        this.lessonlist = lessonlist;
    }

    private String    timestamp; //收藏截止时间戳


    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Generated(hash = 1513574987)
    public PlayRecordEntity(long courseId, String name, String extraOne,
            String thumb, int schedule, String extraTwo, String lesson,
            String playtime, String extraThree, String extraFour,
            String extraFive, String extraSix, String extraSeven) {
        this.courseId = courseId;
        this.name = name;
        this.thumb = thumb;
        this.schedule = schedule;
        this.lesson = lesson;
        this.playtime = playtime;
    }

    @Generated(hash = 63614122)
    public PlayRecordEntity() {
    }

    @Generated(hash = 443384326)
    public PlayRecordEntity(long courseId, String name, String thumb, int schedule,
            String lesson, String playtime, String timestamp) {
        this.courseId = courseId;
        this.name = name;
        this.thumb = thumb;
        this.schedule = schedule;
        this.lesson = lesson;
        this.playtime = playtime;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "PlayRecordEntity{" +
                "courseId=" + courseId +
                ", name='" + name + '\'' +
                ", thumb='" + thumb + '\'' +
                ", schedule=" + schedule +
                ", lesson='" + lesson + '\'' +
                ", playtime='" + playtime + '\'' +
                ", lessonlist=" + lessonlist +
                '}';
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getPlaytime() {

        if (this.playtime == null){
            return "0";
        }
        if (playtime.isEmpty()){
            this.playtime = "0";
        }


        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PlayRecordEntity that = (PlayRecordEntity) o;

        return courseId == that.courseId;

    }

    @Override
    public int hashCode() {
        return (int) (courseId ^ (courseId >>> 32));
    }
}
