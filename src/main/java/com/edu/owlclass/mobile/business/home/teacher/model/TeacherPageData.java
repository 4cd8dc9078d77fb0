/*
 * Carries one result to the teacher view: the teacher list, its channel id and the switchMember
 * flag. On its error path the presenter sends an instance with the defaults null, 0 and false.
 */
package com.edu.owlclass.mobile.business.home.teacher.model;

import java.util.List;

public class TeacherPageData {
    /**
     * Stored by reference, not copied.
     */
    List<TeacherItem> teachers;
    int channelId;
    boolean switchMember;

    public List<TeacherItem> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherItem> teachers) {
        this.teachers = teachers;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isSwitchMember() {
        return switchMember;
    }

    public void setSwitchMember(boolean switchMember) {
        this.switchMember = switchMember;
    }
}
