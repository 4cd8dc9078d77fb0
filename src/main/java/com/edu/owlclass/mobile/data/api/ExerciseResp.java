/*
 * Response for an exercise fetch: a status code and a list of questions. Each question has an id,
 * a stem, a correct answer key, a time value and its option Items.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.ArrayList;

public class ExerciseResp implements Serializable {
    public int status;//返回编码
    public ArrayList<Exercise> list;//题目列表
    /**
     * Only status 1 counts as success, so 0, 2 or any other code returns false.
     */
    public boolean isSuccess() {
        return status == 1;
    }
    @Override
    public String toString() {
        return "ExerciseResp{" +
                "status=" + status +
                ", list=" + list +
                '}';
    }
    public static class Exercise implements Serializable {
        public int id;//题目id
        public String stem;//题干
        public String answer;//正确答案key
        public int time;//题目时间
        public ArrayList<Item> items;//选项列表

        @Override
        public String toString() {
            return "Exercise{" +
                    "id=" + id +
                    ", stem='" + stem + '\'' +
                    ", answer='" + answer + '\'' +
                    ", time=" + time +
                    ", items=" + items +
                    '}';
        }

        /**
         * Pairs an option key with its content.
         */
        public static class Item implements Serializable {
            public String option;
            public String optionCont;

            @Override
            public String toString() {
                return "Item{" +
                        "option='" + option + '\'' +
                        ", optionCont='" + optionCont + '\'' +
                        '}';
            }
        }

    }
}
