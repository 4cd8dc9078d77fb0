package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.TeacherBean;

import java.io.Serializable;
import java.util.List;

/** One page of teachers of a grade or channel. */
public class TeacherListResp implements Serializable {
    private List<TeacherBean> list;
    private int channelId;
    private boolean switchMember;

    public List<TeacherBean> getList() {
        return list;
    }

    public int getChannelId() {
        return channelId;
    }

    public boolean isSwitchMember() {
        return switchMember;
    }
}
