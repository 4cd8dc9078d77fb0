/*
 * Holds the course facts the detail screen shows, such as name, speaker, price, validity, view
 * count, stars and purchase flags, copied from a CourseDetailResp by createFromResp. After that it
 * is a plain bean read and changed through getters and setters. It can be Serializable because
 * every field is a primitive or a String.
 */
package com.edu.owlclass.mobile.business.detail.model;

import com.edu.owlclass.mobile.data.api.CourseDetailResp;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class CourseModel implements Serializable {

    int id;
    int buyStatus;
    String courseName;
    String bookversion;
    String source;
    String speaker;
    int lessonCount;
    double price;
    int validity;

    boolean isCollected;
    String introduce;
    int hadSeen;
    boolean canBuy;
    private boolean canStar;
    String thumb;
    private boolean isKeyPoint;
    private int channelId;
    /**
     * This flag is separate from price: isPrice() returns this flag, while getPrice() returns the
     * amount.
     */
    private boolean isPrice;
    String grade;

    private  int stars;


    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public boolean isCanStar() {
        return canStar;
    }

    public void setCanStar(boolean canStar) {
        this.canStar = canStar;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public boolean isPrice() {
        return isPrice;
    }

    /**
     * The two setPrice overloads write different fields and the argument type alone decides which
     * one. So setPrice(true) sets the flag, and setPrice(0) sets the amount to zero.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setPrice(boolean price) {
        isPrice = price;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isKeyPoint() {
        return isKeyPoint;
    }

    public void setKeyPoint(boolean keyPoint) {
        isKeyPoint = keyPoint;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getBookversion() {
        return bookversion;
    }

    public void setBookversion(String bookversion) {
        this.bookversion = bookversion;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public double getPrice() {
        return price;
    }



    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getHadSeen() {
        return hadSeen;
    }

    public void setHadSeen(int hadSeen) {
        this.hadSeen = hadSeen;
    }

    @Override
    public String toString() {
        // Lists only the display fields up to hadSeen; id, canBuy, thumb, grade, stars and the
        // other flags are left out of the text.
        return "CourseModel{" +
                "courseName='" + courseName + '\'' +
                ", bookversion='" + bookversion + '\'' +
                ", source='" + source + '\'' +
                ", speaker='" + speaker + '\'' +
                ", lessonCount=" + lessonCount +
                ", price=" + price +
                ", validity=" + validity +
                ", buyStatus=" + buyStatus +
                ", isCollected=" + isCollected +
                ", intro='" + introduce + '\'' +
                ", hadSeen=" + hadSeen +
                '}';
    }

    /**
     * Each call builds a new model and only reads the response.
     */
    public static CourseModel createFromResp(CourseDetailResp resp) {
        CourseModel model = new CourseModel();
        model.courseName = resp.getName();
        model.bookversion = resp.getBookVersion();
        // Price and validity use the same test, so both come from the channel offer or both from
        // the regular offer. For example, channelPrice 9.9 with price 19.9 gives 9.9 and the
        // channel day count, while channelPrice 0 gives 19.9 and the regular validity.
        model.price = resp.getChannelPrice() > 0 ? resp.getChannelPrice(): resp.getPrice();
        model.validity = resp.getChannelPrice() > 0 ? resp.getChannelDay(): resp.getValidity();
        model.speaker = resp.getSpeaker();
        model.source = resp.getSource();
        model.lessonCount = resp.getTotal();
        model.introduce = resp.getIntroduce();
        model.hadSeen = resp.getHadSeen();
        model.buyStatus = resp.getBuyStatus();
        model.canBuy = resp.isCanBuy();
        model.thumb = resp.getThumb();
        // The model id comes from getCourseId, not from any lesson id.
        model.id = resp.getCourseId();
        // The response's class name is stored as the grade.
        model.setGrade(resp.getClassName());
        model.isKeyPoint=resp.isKeyPoint();
        model.isPrice=resp.isPrice();
        model.channelId=resp.getChannelId();
        // The star count and whether the user may still star feed CourseInfoView's counter and
        // button state.
        model.stars = resp.getStars();
        model.setCanStar(resp.isCanHitstar());
        return model;
    }

}
