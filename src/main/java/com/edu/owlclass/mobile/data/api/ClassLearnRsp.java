/*
 * Plain response holder for a learning count, the course id it belongs to and a chapter name, all
 * public fields read directly.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

public class ClassLearnRsp implements Serializable {
    public int cnt;
    public int courseId; // 课程id
    public String chapterName;
}
