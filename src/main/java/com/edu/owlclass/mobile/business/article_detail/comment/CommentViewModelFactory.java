/*
 * Creates CommentViewModel instances bound to the fragment's Application and one article id.
 */
package com.edu.owlclass.mobile.business.article_detail.comment;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

public class CommentViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Application application;
    private int articleId;

    public CommentViewModelFactory(Fragment fragment, int articleId) {
        // The fragment must be attached to an activity when the factory is built, because the
        // application is read from it.
        this.application = fragment.getActivity().getApplication();
        this.articleId = articleId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so this factory only suits requests for CommentViewModel.
        return (T) new CommentViewModel(application, articleId);
    }
}
