/*
 * Fetches the article categories once per call and exposes the outcome as a Resource in a new
 * LiveData. It first holds loading with an empty list. It then holds either success with the
 * reply's category list or error with an empty list.
 */
package com.edu.owlclass.mobile.business.article_list;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.ArticleListReq;
import com.edu.owlclass.mobile.data.api.ArticleListResp;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class ArticleListViewModel extends AndroidViewModel {

    private static final int PAGE_SIZE = 20;

    public ArticleListViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource<List<ArticleListResp.ArticleCategory>>> getCategories() {
        final MutableLiveData<Resource<List<ArticleListResp.ArticleCategory>>> result = new MutableLiveData<>();
        // The loading value is set before the request starts, so an observer of the returned
        // LiveData sees it unless a callback has already replaced it.
        result.setValue(Resource.loading(new ArrayList<ArticleListResp.ArticleCategory>()));

        // Uses the same request type as ContentViewModel, with -1 where that class passes a
        // category id and 0 for offset and timestamp. Only the category list of the reply is read.
        ArticleListReq req = new ArticleListReq(-1, 0, PAGE_SIZE, 0);
        req.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String reqTag, Object response) {
                ArticleListResp resp = (ArticleListResp) response;
                result.setValue(Resource.success(resp.getCateList()));
            }

            @Override
            public void onHttpError(String reqTag, int code, HttpError error) {
                // The request tag is passed as the error's second argument.
                result.setValue(Resource.error(new ArrayList<ArticleListResp.ArticleCategory>(), reqTag));
            }
        }, ArticleListResp.class);

        return result;
    }
}
