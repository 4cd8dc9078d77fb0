/*
 * Holds the message reply as a public list of NoticeBean, null until set.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.NoticeBean;

import java.io.Serializable;
import java.util.List;

public class MessageResp implements Serializable {

    public List<NoticeBean> list;

}
