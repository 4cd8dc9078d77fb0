/*
 * Holds the parsed live-room list: each LiveRoom describes a room, its current chapter and the
 * member's purchase and sign-up state, with lecturer and tutorship given as lists of Teacher. Only
 * isTagAudition adds logic, folding type, buyStatus and signStatus into one flag; everything else
 * is public data with toString.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveRoomsResp implements Serializable {

    /**
     * Null until set, so callers must check it before looping.
     */
    public ArrayList<LiveRoom> list;

    public static class LiveRoom implements Serializable {
        /**
         * id : 直播室id
         * name : 直播课名称
         * type : normal 普通课程 onemeal 一餐购买  three 三科  course单科  lecturer报名名师主播课
         * status : 0：未开始   1：已开始 2以结束
         * number
         * openTime
         * cid : 课程id
         * chapterId : 章节id
         * chapterName : 章节名称
         * chapterFree : 0：不免费 1：免费
         * chapterOpenTimeStart : 听课开始时间
         * chapterOpenTimeEnd : 听课结束时间
         * chapterOpenTimeStartStr
         * chapterOpenTimeEndStr
         * chapterTeacherId:直播当前课程的老师
         * chapterStatus:课程状态 0：未上课 1：正在上课
         * buyStatus : 直播课购买状态
         * signStatus : 报名状态
         * cname: 所属课程名称
         * chapterCount:当前课程下的所有任务数量
         * openStatus:课程开课状态   0 未开课  1 开课中  2开课结束
         * lecturer: 讲师列表
         * tutorship:只有名师主播课有直播，所以key为确定值lecturer代表名师主播
         */
        public int id;
        public String name;
        public String type;
        public int status;
        public int number;
        public String openTime;
        public int cid;
        public int chapterId;
        public String chapterName;
        public String chapterDesc;
        public int chapterFree;
        /**
         * chapterOpenTimeStart and chapterOpenTimeEnd are ints, while the Str fields hold text
         * forms. The pairs are separate fields, and nothing in this class keeps them in step.
         */
        public int chapterOpenTimeStart;
        public int chapterOpenTimeEnd;
        public String chapterOpenTimeStartStr;
        public String chapterOpenTimeEndStr;
        public int chapterTeacherId;
        public int chapterStatus;
        public int buyStatus;
        public int signStatus;
        public String cname;
        public int chapterCount;
        public int openStatus;
        /**
         * lecturer and tutorship both hold Teacher entries. Either can be null if the reply leaves
         * it unset, so check each one before use.
         */
        public ArrayList<Teacher> lecturer;
        public ArrayList<Teacher> tutorship;

        @Override
        public String toString() {
            return "LiveRoom{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", status=" + status +
                    ", number=" + number +
                    ", openTime='" + openTime + '\'' +
                    ", cid=" + cid +
                    ", chapterId=" + chapterId +
                    ", chapterName='" + chapterName + '\'' +
                    ", chapterFree=" + chapterFree +
                    ", chapterOpenTimeStart=" + chapterOpenTimeStart +
                    ", chapterOpenTimeEnd=" + chapterOpenTimeEnd +
                    ", chapterOpenTimeStartStr='" + chapterOpenTimeStartStr + '\'' +
                    ", chapterOpenTimeEndStr='" + chapterOpenTimeEndStr + '\'' +
                    ", chapterTeacherId=" + chapterTeacherId +
                    ", chapterStatus=" + chapterStatus +
                    ", buyStatus=" + buyStatus +
                    ", signStatus=" + signStatus +
                    ", cname='" + cname + '\'' +
                    ", chapterCount=" + chapterCount +
                    ", openStatus=" + openStatus +
                    ", lecturer=" + lecturer +
                    ", tutorship=" + tutorship +
                    '}';
        }

        /**
         * Returns true only when all three checks pass. For example, type "normal" with buyStatus
         * 0 and signStatus 1 gives true, but buyStatus 1 gives false. Calling equals on the
         * literal means a null type yields false instead of throwing.
         */
        public boolean isTagAudition() {
            return "normal".equals(type) && buyStatus == 0 && signStatus == 1;
        }
    }


    /**
     * Shared element type of the lecturer and tutorship lists. teacherType is an int, and no codes
     * for it are defined here.
     */
    public static class Teacher implements Serializable {

        public int teacherId;
        public String teacherName;
        public String teacherHeadImg;
        public int teacherType;

        @Override
        public String toString() {
            return "Teacher{" +
                    "teacherId=" + teacherId +
                    ", teacherName='" + teacherName + '\'' +
                    ", teacherHeadImg='" + teacherHeadImg + '\'' +
                    ", teacherType=" + teacherType +
                    '}';
        }
    }

}
