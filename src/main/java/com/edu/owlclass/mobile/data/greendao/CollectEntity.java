package com.edu.owlclass.mobile.data.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CollectEntity {
    @Id
    private long      courseId;
    private String    name;
    private String    thumb;
    private int       schedule;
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

    @Generated(hash = 1641301010)
    public CollectEntity(long courseId, String name, String thumb, int schedule,
            String timestamp, String extraOne, String extraTwo) {
        this.courseId = courseId;
        this.name = name;
        this.thumb = thumb;
        this.schedule = schedule;
        this.timestamp = timestamp;
    }

    @Generated(hash = 1671199199)
    public CollectEntity() {
    }

    @Generated(hash = 1964186221)
    public CollectEntity(long courseId, String name, String thumb, int schedule,
            String timestamp) {
        this.courseId = courseId;
        this.name = name;
        this.thumb = thumb;
        this.schedule = schedule;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "CollectEntity{" +
                "courseId=" + courseId +
                ", name='" + name + '\'' +
                ", thumb='" + thumb + '\'' +
                ", schedule=" + schedule +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CollectEntity that = (CollectEntity) o;

        return courseId == that.courseId;

    }

    @Override
    public int hashCode() {
        return (int) (courseId ^ (courseId >>> 32));
    }
}
