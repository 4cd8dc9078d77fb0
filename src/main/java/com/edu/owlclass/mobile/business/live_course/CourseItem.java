/*
 * Wraps one live course from the list response as a bindable list row, settling its display prices
 * once in the constructor so the getters only format them or read fields of the wrapped course.
 */
package com.edu.owlclass.mobile.business.live_course;

import com.edu.owlclass.mobile.base.adapter.ListItem;
import com.edu.owlclass.mobile.data.api.LiveCourseListResp;
import com.edu.owlclass.mobile.utils.NumberUtils;

/**
 * 直播课程列表项
 */

public class CourseItem extends ListItem {

    public static final String TYPE_FREE = "free";

    public static final String TYPE_NORMAL = "normal";

    public static final double MIN_PRICE = 0.01f;

    private LiveCourseListResp.Course course;

    private double discountPrice, price;

    public CourseItem(LiveCourseListResp.Course course) {
        this.course = course;
        this.price = NumberUtils.roundTwoDecimals(this.course.getPrice());
        this.discountPrice = NumberUtils.roundTwoDecimals(this.course.getDiscountPrice());
        // Without a discount of at least MIN_PRICE (including NaN, which fails the comparison) the
        // list price moves into discountPrice and price becomes 0: price 99.9 with discount 0
        // gives "￥99.9" and no original-price text.
        if (!(discountPrice >= MIN_PRICE)) {
            this.discountPrice = price;
            this.price = 0;
        }
    }

    public String getCourseName() {
        return course.cname;
    }

    public int getChapterCount() {
        return course.chapterCount;
    }

    public String getOpenTime() {
        return course.openTime;
    }

    public String getTitle() {
        return course.name;
    }

    public String getOriginalPriceText() {
        // Price is 0 after the constructor's swap, so no original price is shown then.
        if (price != 0) {
            return "原价￥" + price;
        } else {
            return "";
        }
    }

    public String getDiscountPriceText() {
        return "￥" + discountPrice;
    }

    public boolean isFree() {
        if (course.buyStatus == 1) {
            // 已经购买
            return false;
        }
        // Bought courses are never labelled free, whatever their type.
        return course.type.equals(TYPE_FREE);
    }

    public boolean hasFreeAccess() {
        return course.isFreeCourse() || course.canFreeWatch() || course.existFreeChapter();
    }

    public static CourseItem fromCourse(LiveCourseListResp.Course course) {
        return new CourseItem(course);
    }

    public LiveCourseListResp.Course getCourse() {
        return course;
    }
}
