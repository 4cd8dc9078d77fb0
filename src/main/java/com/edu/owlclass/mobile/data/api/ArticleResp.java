/*
 * Serializable article detail response. Public fields hold the content, counts and flags, two
 * helpers turn the star and reader counts into display text, and AdActionContent gives the ad
 * action payload a type.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.business.home.seletcourse.holder.ActionHelper;
import com.edu.owlclass.mobile.data.bean.CourseBean;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class ArticleResp implements Serializable {
//    获取文章详情
//    get v3/owlm/article

    public String content;
    public String title;
    public String author;
    public int timestamp;
    public List<CourseBean> list;
    public boolean isCollect;   // 是否文章收藏
    public boolean canHitstar;    // 是否可以点赞
    public int stars;           // 点赞数. 999封顶
    public int visitors;        // 阅读数
    public String actionType;
    public String adImg;
    public AdActionContent actionContent;

    @Override
    public String toString() {
        return "ArticleResp{" +
                "isCollect=" + isCollect +
                ", canHitstar=" + canHitstar +
                ", stars=" + stars +
                ", visitors=" + visitors +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", timestamp=" + timestamp +
                ", list=" + list +
                ", actionType='" + actionType + '\'' +
                ", adImg='" + adImg + '\'' +
                ", actionContent=" + actionContent +
                '}';
    }


    /**
     * Adds no members; it only gives the ad action payload its own type inside this response.
     */
    public static class AdActionContent extends ActionHelper.ActionContent {

    }

    public String getStartCount() {
        // Counts above 999 collapse to one label: 999 shows as "999" and 1000 shows as "999+".
        return stars > 999 ? "999+" : String.valueOf(stars);
    }

    public String getVisitorsCount() {
        // Locale.CHINA fixes the number format; for example, 12 visitors gives "12人阅读过".
        return String.format(Locale.CHINA, "%d人阅读过", visitors);
    }
}
