/*
 * Paged live-course list response. Each Course keeps raw server values and exposes helpers: prices
 * are rounded to two decimals on read, int flags count as true only at 1, and the type string is
 * matched against "free" and "normal". ClassInfo describes the classes of a course.
 */
package com.edu.owlclass.mobile.data.api;

import android.text.TextUtils;

import com.edu.owlclass.mobile.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveCourseListResp implements Serializable {

    public int nowPage;
    public int totalPage;

    public ArrayList<Course> list;

    public static class Course implements Serializable {

        public int id;
        /**
         * 课程类型
         */
        public String type;

        /**
         * 购买状态 1/0
         */
        public int buyStatus;


        /**
         * 是否已经报名 1/0
         */
        public int signStatus;
        /**
         * 是否可以播放 1/0
         */
        public int canWatch;

        /**
         * 科目名称
         */
        public String cname;

        /**
         * 课程名称
         */
        public String name;
        /**
         * 课程ID
         */
        public int classId;
        public String openTime;
        /**
         * 开课的章节
         */
        public int chapterCount;
        /**
         * 班级列表
         */
        public ArrayList<ClassInfo> classList;

        /**
         * lecturer and tutorship reuse the Teacher type from LiveRoomsResp.
         */
        public ArrayList<LiveRoomsResp.Teacher> lecturer;
        public ArrayList<LiveRoomsResp.Teacher> tutorship;

        /**
         * 价格
         */
        private double price;
        /**
         * 优惠后的价格
         */
        private double discountPrice;
        /**
         * 是否有优惠
         */
        public boolean isDiscount;
        /**
         * 是否开通极速模式
         */
        public int isExpress;

        public String coverPic;
        public String coverType;

        /**
         * 课程是否含有免费试听模式
         */
        public int existFreeChapter;
        /**
         * Rounds through NumberUtils on every read; the stored value stays unrounded, and toString
         * prints the raw number.
         */
        public double getPrice() {
            return NumberUtils.roundTwoDecimals(price);
        }

        public double getDiscountPrice() {
            return NumberUtils.roundTwoDecimals(discountPrice);
        }

        /**
         * Same test as canFreeWatch: both are true only when canWatch is 1.
         */
        public boolean isCanWatch() {
            return canWatch == 1;
        }

        public boolean isSignupCourse() {
            return signStatus == 1;
        }
        public boolean isHadBuyCourse() {
            return buyStatus == 1;
        }
        /**
         * TextUtils.equals accepts null. A course whose type is null or any other string is
         * neither free nor charged.
         */
        public boolean isFreeCourse() {
            return TextUtils.equals(type, "free");
        }
        public boolean isChargeCourse() {
            return TextUtils.equals(type, "normal");
        }
        public boolean canFreeWatch() {
            return canWatch == 1;
        }

        /**
         * The method shares its name with the int field and is true only when that field is 1.
         */
        public boolean existFreeChapter() {
            return existFreeChapter == 1;
        }

        @Override
        public String toString() {
            return "Course{" +
                    "id=" + id +
                    ", type='" + type + '\'' +
                    ", buyStatus=" + buyStatus +
                    ", signStatus=" + signStatus +
                    ", canWatch=" + canWatch +
                    ", cname='" + cname + '\'' +
                    ", name='" + name + '\'' +
                    ", classId=" + classId +
                    ", openTime='" + openTime + '\'' +
                    ", chapterCount=" + chapterCount +
                    ", classList=" + classList +
                    ", lecturer=" + lecturer +
                    ", tutorship=" + tutorship +
                    ", price=" + price +
                    ", discountPrice=" + discountPrice +
                    ", isDiscount=" + isDiscount +
                    ", isExpress=" + isExpress +
                    ", coverPic='" + coverPic + '\'' +
                    ", coverType='" + coverType + '\'' +
                    ", existFreeChapter=" + existFreeChapter +
                    '}';
        }
    }

    /**
     * Implements Serializable, as it is held inside the Serializable Course.
     */
    public static class ClassInfo implements Serializable {

        /**
         * 班级Id
         */
        public int id;
        /**
         * 班级名称
         */
        public String name;

    }

    /**
     * Prints only the list; nowPage and totalPage are left out.
     */
    @Override
    public String toString() {
        return "LiveCourseListResp{" +
                "list=" + list +
                '}';
    }
}
