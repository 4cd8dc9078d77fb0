/*
 * Pairs a presenter that loads grades and can cancel its request with a view that shows the
 * resulting list.
 */
package com.edu.owlclass.mobile.business.init;

import java.util.List;

public interface GradeContract {
    interface Presenter {
        void loadGrades();

        void cancelRequest();
    }
    
    interface View2 {
        void showGrades(List<GradeModel> grades);
    }
}
