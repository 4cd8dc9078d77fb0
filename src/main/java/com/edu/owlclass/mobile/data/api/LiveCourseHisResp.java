/*
 * Live-course history response: a list of items, each with ids, a type code, an int purchase flag,
 * schedule text, chapter count, teachers and float prices with a discount flag. There are no
 * helpers, so callers read and interpret every code themselves.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveCourseHisResp implements Serializable {
    public ArrayList<Item> list;

    /**
     * One history entry. Prices here are floats, where the detail and list responses use doubles.
     * isBuy is a raw int with no boolean helper.
     */
    public class Item implements Serializable {
        public int liveCourseId;
         // 课程的类型
        public int type;
        // 是否购买
        public int isBuy;
        public String subject;
        public String title;
        public String openTime;
        public int chapterCnt;
        public ArrayList<Teacher> teacherList;
        /**
         * 价格
         */
        public float price;
        /**
         * 优惠后的价格
         */
        public float disCountPrice;
        /**
         * 是否有优惠
         */
        public boolean isDiscount;

        @Override
        public String toString() {
            return "Item{" +
                    "liveCourseId=" + liveCourseId +
                    ", type=" + type +
                    ", isBuy=" + isBuy +
                    ", subject='" + subject + '\'' +
                    ", title='" + title + '\'' +
                    ", openTime='" + openTime + '\'' +
                    ", chapterCnt=" + chapterCnt +
                    ", teacherList=" + teacherList +
                    ", price=" + price +
                    ", disCountPrice=" + disCountPrice +
                    ", isDiscount=" + isDiscount +
                    '}';
        }
    }



    /**
     * Teacher for history entries with title, name and photo only; it is a separate type from
     * LiveCourseDetailResp.Teacher.
     */
    public class Teacher implements Serializable {
        public String title;
        public String name;
        public String photo;
    }
}
