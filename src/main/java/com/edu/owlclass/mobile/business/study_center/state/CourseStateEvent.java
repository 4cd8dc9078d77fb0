/*
 * Carries one integer course state; InLineCourseFragment reloads its pages whenever one arrives.
 */
package com.edu.owlclass.mobile.business.study_center.state;

public class CourseStateEvent {

    private int state;

    public CourseStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
