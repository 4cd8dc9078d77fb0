/*
 * Wraps plain labels as NavItem objects, one per label and in the same order.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import java.util.ArrayList;
import java.util.List;

public class NavItem {
    public String name;

    public static List<NavItem> fromLabels(List<String> labels) {
        // Capacity is preset to the label count, since exactly one item is added per label.
        List<NavItem> result = new ArrayList<>(labels.size());
        for (String label : labels) {
            NavItem grade = new NavItem();
            grade.name = label;
            result.add(grade);
        }
        return result;
    }
}
