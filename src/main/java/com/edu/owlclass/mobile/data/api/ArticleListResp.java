package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

/** Article categories (cateList) and one page of articles of a category (items). */
public class ArticleListResp implements Serializable {
    private List<ArticleCategory> cateList;
    private List<ArticleChildItem> items;

    public List<ArticleCategory> getCateList() {
        return cateList;
    }

    public List<ArticleChildItem> getItems() {
        return items;
    }

    public static class ArticleCategory implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ArticleChildItem implements Serializable {
        private int id;
        private String cover;
        private String title;
        private String desc;
        private int timeStamp;

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getTimeStamp() {
            return timeStamp;
        }
    }
}
