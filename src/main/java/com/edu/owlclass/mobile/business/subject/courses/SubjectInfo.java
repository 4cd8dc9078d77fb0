/*
 * Holds a subject's name, mbg and grade strings, with a getter and setter for each. A static
 * factory fills all three from a subject response.
 */
package com.edu.owlclass.mobile.business.subject.courses;

import com.edu.owlclass.mobile.data.api.SubjectResp;

public class SubjectInfo {

    private String name;
    private String mbg;
    private String grade;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMbg() {
        return mbg;
    }

    public void setMbg(String mbg) {
        this.mbg = mbg;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Copies the three fields straight from the response with no check or default. Whatever the
     * response holds, null included, is stored as is.
     */
    public static SubjectInfo fromResponse(SubjectResp subjectResp) {
        SubjectInfo subjectInfo = new SubjectInfo();
        subjectInfo.setMbg(subjectResp.getMbg());
        subjectInfo.setGrade(subjectResp.getGrade());
        subjectInfo.setName(subjectResp.getName());
        return subjectInfo;
    }

}
