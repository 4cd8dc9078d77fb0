/*
 * Detail of one live course: covers, teachers, schedule, pricing, purchase and signup flags, QR
 * strings, intro images, service blocks and chapters. Most flags arrive as ints and become
 * booleans through helpers that each test one exact value, so any other value reads as false.
 * Prices are private doubles returned unchanged by their getters. The nested types are inner
 * classes that hold only fields, flag helpers and toString.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveCourseDetailResp implements Serializable {
    public ArrayList<String> coverList;
    public String title;
    public int cid;
    public String playUrl;
    public String intro;
    public ArrayList<Teacher> teacherList;
    public String openTime;
    public int remain;
    public int courseHours;
    public int learnCnt;
    // 3 是免费课程
    public int type;

    /**
     * No rounding is done on read, unlike LiveCourseListResp.Course, whose getters round to two
     * decimals.
     */
    private double price;
    private double disCountPrice;

    private double actualPrice;

    // 是否优惠
    public boolean isDiscount;
    // 是否购买
    public int isBuy;
    public String buyQr;
    public String counselQr;


    public ArrayList<IntroInfo> introList;

    public int grade;
    public String subject;

    public ArrayList<ServiceInfo> serviceList;

    public ArrayList<ChapterInfo> chapterList;
    /**
     * These ints have no helper here, except isSignUp, which isSignUp() reads.
     */
    public int isBuyEndTime;
    public int isExpress;
    public int isSignUp;

    public double getPrice() {
        return price;
    }

    public double getDisCountPrice() {
        return disCountPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }
    /**
     * For example, type 0 or 1 gives false; only 3 gives true.
     */
    public boolean isFreeCourse(){
        return type == 3 ;
    }

    public boolean isBuy() {
        return isBuy == 1;
    }
    /**
     * True only for 1; 0 and any other code give false.
     */
    public boolean isSignUp() {
        return isSignUp == 1;
    }

    @Override
    public String toString() {
        return "LiveCourseDetailResp{" +
                "title='" + title + '\'' +
                ", cid=" + cid +
                ", coverList=" + coverList +
                ", playUrl='" + playUrl + '\'' +
                ", intro='" + intro + '\'' +
                ", teacherList=" + teacherList +
                ", openTime='" + openTime + '\'' +
                ", remain=" + remain +
                ", courseHours=" + courseHours +
                ", type=" + type +
                ", price='" + price + '\'' +
                ", disCountPrice='" + disCountPrice + '\'' +
                ", actualPrice='" + actualPrice + '\'' +
                ", isDiscount=" + isDiscount +
                ", isBuy=" + isBuy +
                ", buyQr='" + buyQr + '\'' +
                ", counselQr='" + counselQr + '\'' +
                ", introList=" + introList +
                ", grade=" + grade +
                ", subject='" + subject + '\'' +
                ", serviceList=" + serviceList +
                ", chapterList=" + chapterList +
                ", isBuyEndTime=" + isBuyEndTime +
                ", isExpress=" + isExpress +
                ", isSignUp=" + isSignUp +
                '}';
    }

    /**
     * Teacher for this detail view; it adds teacherIntro and is a separate type from the Teacher
     * classes of the other responses.
     */
    public class Teacher implements Serializable {

        public String title;
        public String name;
        public String photo;
        public String teacherIntro;

        @Override
        public String toString() {
            return "Teacher{" +
                    "title='" + title + '\'' +
                    ", name='" + name + '\'' +
                    ", photo='" + photo + '\'' +
                    ", teacherIntro='" + teacherIntro + '\'' +
                    '}';
        }
    }

    /**
     * One service block; color, showType and content are passed through as strings, and items
     * holds its name/content rows.
     */
    public class ServiceInfo implements Serializable {
        public String name;
        public String color;
        public String content;
        public String showType;
        public ArrayList<Item> items;

        @Override
        public String toString() {
            return "ServiceInfo{" +
                    "name='" + name + '\'' +
                    ", color='" + color + '\'' +
                    ", content='" + content + '\'' +
                    ", showType='" + showType + '\'' +
                    ", items=" + items +
                    '}';
        }

        public class Item implements Serializable {
            public String name;
            public String content;

            @Override
            public String toString() {
                return "Item{" +
                        "name='" + name + '\'' +
                        ", content='" + content + '\'' +
                        '}';
            }
        }
    }

    public class IntroInfo implements Serializable {
        public String url;

        @Override
        public String toString() {
            return "IntroInfo{" +
                    "url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * One chapter. Each helper below compares one int field with one code: willStart 1,
     * chapterType 2, playback 1, status 3, isFree 1 and canWatch 1.
     */
    public class ChapterInfo implements Serializable {
        public String name;
        public int status;
        public String openTime;
        public String master;   //上课老师
        public int playback;

        public String chapterDesc;
        public int chapterId;
        public String chapterUrl;
        //章节序列号
        public String chapterIndex;
        // 1:可试看,0:不可试看
        public int canWatch;

        public int chapterType;
        public int willStart;
        public int isFree;

        /**
         * True only when willStart is 1.
         */
        public boolean isWiilStart() {
            return willStart == 1;
        }

        public boolean isChapterTypeVod() {
            return chapterType == 2;
        }

        public boolean hasPlayback() {
            return playback == 1;
        }

        /**
         * True only for status 3; the other status codes get no helper here.
         */
        public boolean isCourseOpening() {
            return status == 3;
        }


        public boolean isFree() {
            return isFree == 1;
        }

        @Override
        public String toString() {
            return "ChapterInfo{" +
                    "name='" + name + '\'' +
                    ", status=" + status +
                    ", openTime='" + openTime + '\'' +
                    ", master='" + master + '\'' +
                    ", playback=" + playback +
                    ", chapterDesc='" + chapterDesc + '\'' +
                    ", chapterId=" + chapterId +
                    ", chapterUrl='" + chapterUrl + '\'' +
                    ", chapterIndex='" + chapterIndex + '\'' +
                    ", canWatch=" + canWatch +
                    ", chapterType=" + chapterType +
                    ", isFree=" + isFree +
                    '}';
        }

        /**
         * Reads canWatch, where 1 allows trial viewing; 0 and any other value give false.
         */
        public boolean canPlayTry() {
            return canWatch == 1;
        }
    }
}
