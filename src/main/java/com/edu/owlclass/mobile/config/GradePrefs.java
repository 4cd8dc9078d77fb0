package com.edu.owlclass.mobile.config;

import com.edu.owlclass.mobile.utils.PreferenceHelper;

/** The selected grade, kept in the preferences under "GRADE" and "GRADE_NAME". */
public class GradePrefs {
    public static final String KEY_GRADE = "GRADE";
    public static final String KEY_GRADE_NAME = "GRADE_NAME";

    public static int getGrade() {
        return PreferenceHelper.getInstance().getInt(KEY_GRADE, 0);
    }

    public static void saveGrade(int grade) {
        PreferenceHelper.getInstance().putInt(KEY_GRADE, grade);
    }

    public static String getGradeName() {
        return PreferenceHelper.getInstance().getString(KEY_GRADE_NAME, "");
    }

    public static void setGradeName(String name) {
        PreferenceHelper.getInstance().putString(KEY_GRADE_NAME, name);
    }
}
