/*
 * Carries the extra data attached to a notice message, such as ids, buy and comment details, a
 * home picture and a title, as public Serializable fields.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

public class MsgExtraBean implements Serializable {
    public int id;

    public int channelId;

    //购买类型
    public String buyType;

    public int globalType;

    //课程主页图片
    public String homePic;

    //评论类型
    public String commentType;

    //评论内容
    public String commentContent;

    public int commentId;

    public String title;



    @Override
    public String toString() {
        // commentId and title are not printed, so log output from this method omits them.
        return "MsgExtraBean{" +
                "id=" + id +
                ", channelId=" + channelId +
                ", buyType='" + buyType + '\'' +
                ", globalType=" + globalType +
                ", homePic='" + homePic + '\'' +
                ", commentType='" + commentType + '\'' +
                ", commentContent='" + commentContent + '\'' +
                '}';
    }
}
