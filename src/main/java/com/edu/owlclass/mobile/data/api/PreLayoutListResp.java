/*
 * Holds the pre-layout list reply: the grade it belongs to and its items, each carrying only an
 * int version, the same type PreLayoutContReq takes.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.ArrayList;

public class PreLayoutListResp implements Serializable {
    public int grade;
    public ArrayList<Item> list;

    @Override
    public String toString() {
        return "PreLayoutListResp{" +
                "list=" + list +
                '}';
    }

    public static class Item implements Serializable {
        public int version;

        @Override
        public String toString() {
            return "[" +
                    "version='" + version + '\'' +
                    ']';
        }
    }
}
