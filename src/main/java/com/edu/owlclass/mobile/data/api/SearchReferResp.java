package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

/** Recommended search words. */
public class SearchReferResp implements Serializable {
    private List<Recommend> recomList;

    public List<Recommend> getRecomList() {
        return recomList;
    }

    public static class Recommend implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
