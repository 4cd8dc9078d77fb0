package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.TeacherBean;

/** One teacher's page; the same shape as a TeacherBean of the list. */
public class TeacherInfoResp extends TeacherBean {
}
