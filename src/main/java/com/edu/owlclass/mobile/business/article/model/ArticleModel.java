package com.edu.owlclass.mobile.business.article.model;

import com.edu.owlclass.mobile.data.api.ArticleResp;
import com.edu.owlclass.mobile.data.bean.CourseBean;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * One article as the old article screen shows it: text, like and read counts, collect state and
 * the related courses.
 */
public class ArticleModel implements Serializable {
    private int id;
    private String content;
    private int visitors;
    public String title;
    public boolean isCollect;
    public boolean canHitstar;
    public int stars;
    public List<CourseBean> list;

    public static ArticleModel fromResp(ArticleResp resp, int id) {
        ArticleModel model = new ArticleModel();
        model.id = id;
        model.content = resp.content;
        model.visitors = resp.visitors;
        model.title = resp.title;
        model.isCollect = resp.isCollect;
        model.canHitstar = resp.canHitstar;
        model.stars = resp.stars;
        model.list = resp.list;
        return model;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStartCount() {
        return stars > 999 ? "999+" : String.valueOf(stars);
    }

    public String getVisitorsCount() {
        return String.format(Locale.CHINA, "%d人阅读过", visitors);
    }

    public boolean isCanHitstar() {
        return canHitstar;
    }

    public void setCanHitstar(boolean canHitstar) {
        this.canHitstar = canHitstar;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
