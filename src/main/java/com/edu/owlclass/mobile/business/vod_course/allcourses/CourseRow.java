/*
 * Base type for the rows of the all-courses list. toRows flattens a ClassifyDetailResp into a
 * single list in which each item gives one CourseHeaderRow followed by one CourseBookRow per book.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import com.edu.owlclass.mobile.data.api.ClassifyDetailResp;

import java.util.ArrayList;
import java.util.List;

public class CourseRow {

    public static List<CourseRow> toRows(ClassifyDetailResp resp) {
        List<ClassifyDetailResp.Item> items = resp.items;
        List<CourseRow> rows = new ArrayList<CourseRow>();
        // Order is kept: items with 3 books and 1 book give header, book, book, book, header,
        // book, which is six rows. An empty items list gives an empty result.
        for (int i = 0, s = items.size(); i < s; i++) {
            ClassifyDetailResp.Item rawItem = items.get(i);
            List<ClassifyDetailResp.Book> rawBooks = rawItem.list;
            CourseHeaderRow headerRow = new CourseHeaderRow();
            headerRow.title = rawItem.title;
            rows.add(headerRow);
            for (int j = 0, size = rawBooks.size(); j < size; j++) {
                ClassifyDetailResp.Book rawBook = rawBooks.get(j);
                CourseBookRow row = new CourseBookRow();
                row.title = rawBook.title;
                row.pic = rawBook.pic;
                row.actionType = rawBook.actionType;
                row.id = rawBook.id;
                // bookId gets the same value as id.
                row.bookId = rawBook.id;
                row.source = rawBook.source;
                row.grade = rawBook.grade;
                row.subject = rawBook.subject;
                row.type = rawBook.type;
                row.bookVersion = rawBook.bookVersion;
                rows.add(row);
            }
        }
        return rows;
    }
}
