package com.edu.owlclass.mobile.data.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class LessonEntity {

    @Id
    private Long id;
    private long courseId;
    private int pos;
    private String lesson;
    private String playtime;

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Generated(hash = 1657156321)
    public LessonEntity(Long id, long courseId, int pos, String lesson,
            String playtime) {
        this.id = id;
        this.courseId = courseId;
        this.pos = pos;
        this.lesson = lesson;
        this.playtime = playtime;
    }

    @Generated(hash = 1673189567)
    public LessonEntity() {
    }



    @Override
    public String toString() {
        return "LessonEntity{" +
                "id=" + id +
                ", courseId=" + courseId +
                ", pos=" + pos +
                ", lesson='" + lesson + '\'' +
                ", playtime='" + playtime + '\'' +
                '}';
    }
}
