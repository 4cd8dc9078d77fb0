/*
 * Drives the collected-articles screen from HTTP requests: it loads the first and later pages of
 * CollectItem, marks selections and deletes items by id. Responses become CollectItem objects held
 * in articles, and that list is handed to the view after each change. Load callbacks hide loading
 * whether they succeed or fail; delete callbacks act only on a successful status.
 */
package com.edu.owlclass.mobile.business.article.collection;

import com.edu.owlclass.mobile.business.article.collection.model.CollectItem;
import com.edu.owlclass.mobile.data.api.CollectReq;
import com.edu.owlclass.mobile.data.api.CollectResp;
import com.edu.owlclass.mobile.data.events.ItemSelectedEvent;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the loaded articles and pages through them by offset; every load request and the latest
 * delete request are tracked for cancelling.
 */
public class ArticleCollectionPresenter implements ArticleCollectionContract.Presenter {

    private ArticleCollectionContract.View2 view;
    /**
     * This same instance goes to the view, so changes here show once showArticles or
     * refreshArticles runs again; loadArticles replaces it with a new list.
     */
    List<CollectItem> articles = new ArrayList<>();

    /**
     * Tag of the latest load only; loadRequests keeps every load tag.
     */
    private String loadRequest;
    private final List<String> loadRequests = new ArrayList<>();
    private String deleteRequest;


    /**
     * Page size for every load; the offset is the count already held, so with 10 loaded the next
     * page asks from offset 10.
     */
    public static final int PAGE_SIZE = 10;


    public ArticleCollectionPresenter(ArticleCollectionContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadArticles() {
        // Always asks from offset 0, and on success drops any earlier list.
        loadRequest = CollectReq.queryCollects(PAGE_SIZE, 0).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object result) {
                view.hideLoading();
                CollectResp resp = (CollectResp) result;
                articles = CollectItem.fromResponse(resp);
                view.showArticles(articles);
            }

            // A failure on the first load hides the loading spinner.
            @Override
            public void onHttpError(String requestTag, int errorId, HttpError error) {
                view.hideLoading();
            }
        }, CollectResp.class);
        loadRequests.add(loadRequest);
    }

    @Override
    public void loadMoreArticles() {
        // The offset is articles.size(), so with 10 items held this calls queryCollects(10, 10). A
        // failed page leaves articles unchanged, so a retry asks the same offset.
        loadRequest = CollectReq.queryCollects(PAGE_SIZE, articles.size()).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object result) {
                view.hideLoading();
                CollectResp resp = (CollectResp) result;
                articles.addAll(CollectItem.fromResponse(resp));
                view.showArticles(articles);
            }

            @Override
            public void onHttpError(String requestTag, int errorId, HttpError error) {
               view.hideLoading();
            }
        }, CollectResp.class);
        loadRequests.add(loadRequest);
    }

    @Override
    public void setAllSelected(boolean selected) {
        for (CollectItem collectItem : articles) {
            collectItem.setSelected(selected);
        }
        view.refreshArticles(articles);
        // The event makes the activity recount selected rows and set its delete button.
        EventBus.getDefault().post(new ItemSelectedEvent());
    }

    @Override
    public void deleteArticles(List<CollectItem> items) {
        sendDeleteRequest(items);
    }

    @Override
    public void deleteArticle(CollectItem item) {
        // A single swipe delete is sent as a one-item list through the same request path.
        List<CollectItem> items = new ArrayList<>();
        items.add(item);
        sendDeleteRequest(items);
    }

    @Override
    public void release() {
        // Every load request tag is cleared; for deletes only the latest tag is, so a delete
        // started earlier and replaced is not cancelled.
        for (String tag : loadRequests) {
            HttpManager.getInstance().cancelById(tag);
        }
        HttpManager.getInstance().cancelById(loadRequest);
        HttpManager.getInstance().cancelById(deleteRequest);
    }


    private void sendDeleteRequest(final List<CollectItem> items) {
        deleteRequest = CollectReq.deleteCollects(CollectItem.toIdList(items)).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object result) {
                CollectResp resp = (CollectResp) result;
                if (resp.status) {
                    // removeAll matches by equals, so only items equal to held ones are dropped. A
                    // false status leaves the list and the view untouched.
                    articles.removeAll(items);
                    view.showArticles(articles);
                }
            }

            @Override
            public void onHttpError(String requestTag, int errorId, HttpError error) {

            }
        }, CollectResp.class);
    }



}
