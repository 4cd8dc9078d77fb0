/*
 * Holds the price-info reply: course, meal, channel and vip blocks, a list of purchase cards, and
 * display texts, a background field and an activity id. Every nested class is a plain Serializable
 * holder with public fields. Only Meal is static, so the other nested classes can be created only
 * with an enclosing PriceinfoResp instance.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

public class PriceinfoResp implements Serializable {

    public Course course;
    public Meal meal;
    public Channel channel;
    public List<Card> list;
    public String tips;
    public String bg;
    public Vip vip;
    public String linkTips;
    public int activityId;

    /**
     * Prints only course, meal, channel and list; tips, bg, vip, linkTips and activityId are left
     * out.
     */
    @Override
    public String toString() {
        return "PriceinfoResp{" +
                "course=" + course +
                ", meal=" + meal +
                ", channel=" + channel +
                ", list=" + list +
                '}';
    }

    public class Course implements Serializable{
        public int courseId;
        public String bookVersion;
        public String courseName;
        public String bg;

        @Override
        public String toString() {
            return "Course{" +
                    "courseId=" + courseId +
                    ", bookVersion='" + bookVersion + '\'' +
                    ", courseName='" + courseName + '\'' +
                    '}';
        }
    }

    public static class Meal implements Serializable{
        public String name;
        public int id;
        public String bg;

        @Override
        public String toString() {
            return "Meal{" +
                    "name='" + name + '\'' +
                    ", id=" + id +
                    '}';
        }
    }

    public class Channel implements Serializable{
        public int id;
        public String name;
        public String grade;
        public String bg;

        @Override
        public String toString() {
            return "Channel{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", grade='" + grade + '\'' +
                    '}';
        }
    }

    /**
     * One purchase option. Prices are doubles, and activityPrice sits beside cardPrice but is not
     * printed by toString.
     */
    public class Card implements Serializable{
        public int cardId;
        public String cardName;
        public double cardPrice;
        public String cardUrl;
        public String cardDes;
        public String cardPic;
        public double activityPrice;

        @Override
        public String toString() {
            return "Card{" +
                    "cardId=" + cardId +
                    ", cardName='" + cardName + '\'' +
                    ", cardPrice=" + cardPrice +
                    ", cardUrl='" + cardUrl + '\'' +
                    ", cardDes='" + cardDes + '\'' +
                    ", cardPic='" + cardPic + '\'' +
                    '}';
        }
    }

    /**
     * Unlike the other nested toString methods, this one also prints bg.
     */
    public class Vip implements Serializable {
        public int id;
        public String name;
        public String bg;

        @Override
        public String toString() {
            return "Vip{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", bg='" + bg + '\'' +
                    '}';
        }
    }
}
