/*
 * Response body for the classify detail page: the echoed grade and subject, then a list of titled
 * Items, each holding a list of Books. All fields are public and read directly, and the toString
 * methods nest, so logging the response prints each item and a summary of each book.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

/**
 * 分类详情页响应体
 */
public class ClassifyDetailResp implements Serializable {
    /**
     * The top-level grade is an int, while Book.grade below is a String, so comparing the two
     * needs a conversion.
     */
    public int grade;
    public String subject;
    public List<Item> items;
    @Override
    public String toString() {
        return "ClassifyDetailResp{" +
                "grade=" + grade +
                ", subject='" + subject + '\'' +
                ", items=" + items +
                '}';
    }
    public static class Book implements Serializable {
        public String actionType;
        public String title;
        public String pic;
        public int id;
        public String type;
        public String grade;
        public String bookVersion;
        public String classId;
        public String subject;
        public String course;
        public String source;

        @Override
        public String toString() {
            return "Book{" +
                    "actionType='" + actionType + '\'' +
                    ", title='" + title + '\'' +
                    ", pic='" + pic + '\'' +
                    ", id=" + id +
                    ", type='" + type + '\'' +
                    ", grade='" + grade + '\'' +
                    ", bookVersion='" + bookVersion + '\'' +
                    '}';
        }
    }

    /**
     * One section of the page, pairing a title with its Books.
     */
    public static class Item implements Serializable {
        public String title;
        public List<Book> list;

        @Override
        public String toString() {
            return "Item{" +
                    "title='" + title + '\'' +
                    ", list=" + list +
                    '}';
        }
    }
}
