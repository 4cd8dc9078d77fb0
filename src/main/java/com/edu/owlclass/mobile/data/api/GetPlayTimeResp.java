/*
 * Holds two totals, the number of courses and the learning time, as plain ints read directly.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

public class GetPlayTimeResp implements Serializable {
    public int totalCourseNum;  //总的课程数
    public int totalTime;   //总的学习时长

    @Override
    public String toString() {
        return "GetPlayTimeResp{" +
                "totalCourseNum=" + totalCourseNum +
                ", totalTime=" + totalTime +
                '}';
    }
}
