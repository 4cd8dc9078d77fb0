/*
 * Runs the search screen's requests for hot keywords, first pages of results and further pages,
 * and passes what comes back to the view. It keeps one result list per type for the current
 * keyword, so a further page starts at the list's size and result clicks index into it. search and
 * loadMore share one pending-request id, so starting either cancels any search or page request
 * still pending. clearResults keeps the view's adapters in step when the lists are dropped.
 */
package com.edu.owlclass.mobile.business.search;

import com.edu.owlclass.mobile.business.search.model.SearchItem;
import com.edu.owlclass.mobile.business.search.model.SearchResultData;
import com.edu.owlclass.mobile.data.KeywordModel;
import com.edu.owlclass.mobile.data.api.SearchReferReq;
import com.edu.owlclass.mobile.data.api.SearchReferResp;
import com.edu.owlclass.mobile.data.api.SearchReq;
import com.edu.owlclass.mobile.data.api.SearchResp;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements SearchContract.Presenter {

    /**
     * Items asked for per request; loadMore takes its offset from the list size, so after one full
     * page of courses the next request starts at 30.
     */
    private static final int PAGE_SIZE = 30;

    private SearchContract.SearchView view;

    /**
     * Last parsed search reply; only read inside the callbacks.
     */
    private SearchResp searchResp;

    /**
     * Id of the pending search or loadMore request; set back to null once it succeeds or fails.
     */
    private String searchRequest;

    /**
     * Id of the hot-keyword request, cancelled in cancelRequests.
     */
    private String keywordRequest;

    /**
     * Results for types 1, 2 and 3 under the current keyword; each success hands the view the list
     * object itself.
     */
    List<SearchItem> courseResults;
    List<SearchItem> packageResults;
    List<SearchItem> lessonResults;

    /**
     * Keyword the three lists belong to.
     */
    private String keyword = "";

    public SearchPresenter(SearchContract.SearchView view) {
        this.view = view;
        courseResults = new ArrayList<>();
        packageResults = new ArrayList<>();
        lessonResults = new ArrayList<>();
    }

    @Override
    public void search(final String keyword, final int type) {
        // A new keyword drops all three lists; the same keyword refills the list of this type.
        if (!this.keyword.equals(keyword)) {
            this.keyword = keyword;
            clearResults();
        }
        if (searchRequest != null) {
            // Cancels any pending search or page request, so only the newest reply reaches the
            // view.
            HttpManager.getInstance().cancelById(searchRequest);
        }

        view.showLoading();

        // A search always asks for the first page, starting at offset 0.
        searchRequest = new SearchReq(keyword, 0, PAGE_SIZE, type)
                .setMaxRetry(2)
                .execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object parseObj) {
                view.hideLoading();
                searchRequest = null;

                searchResp = (SearchResp) parseObj;
                List<SearchItem> data = SearchItem.fromResponse(searchResp);
                // The new page replaces the list for its type, and the view gets that list; an
                // unknown type leaves the lists untouched and passes the parsed items on as they
                // are.
                switch (type) {
                    case 1:
                        courseResults.clear();
                        courseResults.addAll(data);
                        data = courseResults;
                        break;
                    case 2:
                        packageResults.clear();
                        packageResults.addAll(data);
                        data = packageResults;
                        break;
                    case 3:
                        lessonResults.clear();
                        lessonResults.addAll(data);
                        data = lessonResults;
                        break;
                }
                SearchResultData result = new SearchResultData();
                result.setItems(data);
                // Per-type counts come from the same reply and set the tab counts in the view.
                result.setTypes(searchResp.getResultList());
                view.showSearchResult(result, keyword, type);
            }

            @Override
            public void onHttpError(String tag, int httpCode, HttpError error) {
                searchRequest = null;
                view.hideLoading();
                // A null result tells the view the request failed; the view then checks
                // connectivity itself.
                view.showSearchResult(null, keyword, type);
            }
        }, SearchResp.class);
    }

    private void clearResults() {
        courseResults.clear();
        packageResults.clear();
        lessonResults.clear();
        view.clearResults();
    }

    @Override
    public void loadMore(final String keyword, final int type) {
        if (searchRequest != null) {
            HttpManager.getInstance().cancelById(searchRequest);
        }
        // The offset is the number of items already held for the type; an unknown type starts at
        // 0.
        int start = 0;
        switch (type) {
            case 1:
                start = courseResults.size();
                break;
            case 2:
                start = packageResults.size();
                break;
            case 3:
                start = lessonResults.size();
                break;
        }

        // No loading view is shown for a page request.
        searchRequest = new SearchReq(keyword, start, PAGE_SIZE, type)
                .setMaxRetry(2)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String tag, Object parseObj) {
                        searchRequest = null;

                        searchResp = (SearchResp) parseObj;
                        List<SearchItem> data = SearchItem.fromResponse(searchResp);
                        switch (type) {
                            case 1:
                                // Appends the page and passes the whole list on; for example, 30
                                // items held plus 12 new gives the view 42.
                                courseResults.addAll(data);
                                data = courseResults;
                                break;
                            case 2:
                                packageResults.addAll(data);
                                data = packageResults;
                                break;
                            case 3:
                                lessonResults.addAll(data);
                                data = lessonResults;
                                break;
                        }
                        view.appendResults(data, keyword, type);
                    }

                    @Override
                    public void onHttpError(String tag, int httpCode, HttpError error) {
                        // A failed page only frees the request slot; the view keeps its list and
                        // can ask again.
                        searchRequest = null;
                    }
                }, SearchResp.class);
    }

    @Override
    public void loadRecommend() {
        SearchReferReq req = new SearchReferReq();
        keywordRequest = req.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object parseObj) {
                SearchReferResp resp = (SearchReferResp) parseObj;

                // Collects each recommendation's content text in order; showHotKeys takes the
                // result as a List<String>.
                KeywordModel hints = new KeywordModel();
                List<SearchReferResp.Recommend> list = resp.getRecomList();
                for (SearchReferResp.Recommend recommend : list) {
                    hints.add(recommend.getContent());
                }

                view.showHotKeys(hints);
            }

            @Override
            public void onHttpError(String tag, int httpCode, HttpError error) {

            }

        }, SearchReferResp.class);
    }

    @Override
    public void onResultClick(int position, int type) {
        // position indexes the presenter's list for the type, so it must match the order the view
        // shows; other types record nothing.
        if (type == 1) {
            SearchStatistics.trackResultClick(courseResults.get(position).getBean());
        } else if (type == 2) {
            SearchStatistics.trackResultClick(packageResults.get(position).getBean());
        } else if (type == 3) {
            SearchStatistics.trackResultClick(lessonResults.get(position).getBean());
        }
    }

    @Override
    public void cancelRequests() {
        // Cancels the pending search or page request and the hot-keyword request; the activity
        // calls this from onDestroy.
        HttpManager.getInstance().cancelById(searchRequest);
        HttpManager.getInstance().cancelById(keywordRequest);
    }
}
