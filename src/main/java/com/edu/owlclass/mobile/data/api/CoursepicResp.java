package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

/** The introduction pictures of a course. */
public class CoursepicResp implements Serializable {
    private List<Picture> list;

    public List<Picture> getList() {
        return list;
    }

    public static class Picture implements Serializable {
        private String picture;

        public String getPicture() {
            return picture;
        }
    }
}
