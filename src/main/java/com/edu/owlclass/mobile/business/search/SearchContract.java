/*
 * Contract between the search screen and its presenter: the presenter sends the requests, and the
 * view receives whole result lists, hot keywords and calls to clear its results.
 */
package com.edu.owlclass.mobile.business.search;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.search.model.SearchItem;
import com.edu.owlclass.mobile.business.search.model.SearchResultData;

import java.util.List;

public interface SearchContract {

    interface Presenter {

        void loadRecommend();

        /**
         * type picks the kind of result: 1 course, 2 package, 3 lesson, as mapped in
         * SearchActivity.
         */
        void search(String keyword, int type);

        void onResultClick(int position, int type);

        void cancelRequests();

        void loadMore(String keyword, int type);
    }

    interface SearchView extends BasePageCallback {

        void showSearchResult(SearchResultData results, String keyword, int type);

        void showHotKeys(List<String> keywords);

        /**
         * results holds the full list for the type so far, not just the new page.
         */
        void appendResults(List<SearchItem> results, String keyword, int type);

        void clearResults();
    }
}
