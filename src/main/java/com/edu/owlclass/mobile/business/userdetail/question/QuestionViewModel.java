/*
 * Holds no state; its constructor only passes the Application to AndroidViewModel.
 */
package com.edu.owlclass.mobile.business.userdetail.question;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

public class QuestionViewModel extends AndroidViewModel {
    public QuestionViewModel(Application application) {
        super(application);
    }
}
