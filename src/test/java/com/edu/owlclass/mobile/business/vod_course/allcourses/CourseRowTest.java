package com.edu.owlclass.mobile.business.vod_course.allcourses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.edu.owlclass.mobile.data.api.ClassifyDetailResp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseRowTest {

    @Test
    public void eachItemBecomesAHeaderFollowedByItsBooks() {
        ClassifyDetailResp.Book book = new ClassifyDetailResp.Book();
        book.title = "数学";
        book.pic = "p";
        book.id = 7;
        book.actionType = "meal";
        ClassifyDetailResp.Item first = new ClassifyDetailResp.Item();
        first.title = "同步课";
        first.list = Arrays.asList(book, new ClassifyDetailResp.Book());
        ClassifyDetailResp.Item second = new ClassifyDetailResp.Item();
        second.title = "专题";
        second.list = new ArrayList<>();
        ClassifyDetailResp resp = new ClassifyDetailResp();
        resp.items = Arrays.asList(first, second);

        List<CourseRow> rows = CourseRow.toRows(resp);

        assertEquals(4, rows.size());
        assertEquals("同步课", ((CourseHeaderRow) rows.get(0)).title);
        CourseBookRow row = (CourseBookRow) rows.get(1);
        assertEquals("数学", row.title);
        assertEquals(7, row.id);
        assertEquals(7, row.bookId);
        assertEquals("meal", row.actionType);
        assertTrue(rows.get(2) instanceof CourseBookRow);
        assertEquals("专题", ((CourseHeaderRow) rows.get(3)).title);
    }
}
