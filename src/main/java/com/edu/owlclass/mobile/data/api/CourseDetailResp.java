package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.LessonBean;

import java.io.Serializable;
import java.util.List;

/** The answer of CourseDetailReq: a course, its lessons, prices and the buy state (1 = bought). */
public class CourseDetailResp implements Serializable {
    int courseId;
    String name;
    String from;
    String className;
    String subject;
    String type;
    String bookVersion;
    int buyStatus;
    boolean keyPoint;
    List<LessonBean> lesson;
    int interval;
    double channelPrice;
    double price;
    int channelDay;
    int validity;
    String speaker;
    String source;
    int total;
    String introduce;
    int hadSeen;
    boolean canBuy;
    String thumb;
    /** Whether the course is sold for a price. */
    boolean isPrice;
    int channelId;
    int stars;
    boolean canHitstar;


    public int getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public String getFrom() {
        return from;
    }

    public String getClassName() {
        return className;
    }

    public String getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public String getBookVersion() {
        return bookVersion;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public boolean isKeyPoint() {
        return keyPoint;
    }

    public List<LessonBean> getLesson() {
        return lesson;
    }

    public int getInterval() {
        return interval;
    }

    public double getChannelPrice() {
        return channelPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getChannelDay() {
        return channelDay;
    }

    public int getValidity() {
        return validity;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getSource() {
        return source;
    }

    public int getTotal() {
        return total;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getHadSeen() {
        return hadSeen;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isPrice() {
        return isPrice;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getStars() {
        return stars;
    }

    public boolean isCanHitstar() {
        return canHitstar;
    }
}
