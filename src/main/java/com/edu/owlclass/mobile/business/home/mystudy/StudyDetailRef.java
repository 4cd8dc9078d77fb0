/*
 * Pairs a display name with a StudyDetailFragment; both fields are package-private and set only by
 * the constructor.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

public class StudyDetailRef {
    String name;
    StudyDetailFragment fragment;

    public StudyDetailRef(String name, StudyDetailFragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }
}
