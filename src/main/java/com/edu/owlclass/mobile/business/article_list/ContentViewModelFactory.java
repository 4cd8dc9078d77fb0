/*
 * Builds a ContentViewModel with the application and a category id, which the default no-argument
 * factory cannot pass. The fragment must be attached when this factory is constructed, because the
 * application is read through getActivity().
 */
package com.edu.owlclass.mobile.business.article_list;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

public class ContentViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private Application application;
    private int categoryId;

    public ContentViewModelFactory(Fragment fragment, int categoryId) {
        this.application = fragment.getActivity().getApplication();
        this.categoryId = categoryId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ContentViewModel(application, categoryId);
    }
}
