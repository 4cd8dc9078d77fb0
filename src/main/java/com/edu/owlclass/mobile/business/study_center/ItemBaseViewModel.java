/*
 * Holds the list state for two tabs, index 0 for the in-line list and 1 for the live list, and
 * starts their loads. Each load call picks the page number, sets LOADING on a new LiveData and
 * cancels the tab's earlier request by its tag. It then hands off to the subclass's
 * loadInLineItems or loadLiveItems. The int-keyed methods getItems, hasMore, isRequesting and
 * loadPage let the fragment address a tab by its pager index. fetchClassLearn is a separate
 * request that runs after a one-second delay.
 */
package com.edu.owlclass.mobile.business.study_center;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.ClassLearnReq;
import com.edu.owlclass.mobile.data.api.ClassLearnRsp;
import com.lordara.base.util.StringUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class ItemBaseViewModel extends AndroidViewModel {

    protected static final int CODE_EMPTY = 204;
    protected static final int TYPE_IN_LINE = 1;
    protected static final int TYPE_LIVE = 2;
    /**
     * Rows per page; load-more divides the held list size by this.
     */
    protected static final int PAGE_SIZE = 10;

    /**
     * A non-empty tag marks a request in flight for isRequesting and is used to cancel it; this
     * class only reads the tags.
     */
    protected String inLineRequestTag;
    protected String liveRequestTag;
    protected List<Object> inLineItems = new ArrayList<>();
    protected List<Object> liveItems = new ArrayList<>();
    /**
     * Page numbers start at 1; a reload sets them back to 1 and load-more asks for the page after
     * the full pages held (the footer row aside), so the second call asks for page 2 and a failed
     * or cancelled page is asked for again.
     */
    protected int inLinePage = 1;
    protected int livePage = 1;
    protected boolean inLineLoadMore = false;
    protected boolean liveLoadMore = false;
    protected boolean inLineHasMore = true;
    protected boolean liveHasMore = true;

    public ItemBaseViewModel(Application application) {
        super(application);

    }

    public MutableLiveData<Resource<Integer>> loadInLine(boolean loadMore) {
        inLineLoadMore = loadMore;
        if (inLineLoadMore) {
            // For example, 20 rows plus the footer give 21 / 10 + 1 = 3, so the third page is
            // requested.
            inLinePage = inLineItems.size() / PAGE_SIZE + 1;
        } else {
            // A reload resets hasMore, so load-more works again after the list had reached its
            // end.
            inLineHasMore = true;
            inLinePage = 1;
        }
        MutableLiveData<Resource<Integer>> liveData = new MutableLiveData<>();
        // LOADING is set synchronously, so an observer attached right after this method returns
        // sees it first.
        liveData.setValue(Resource.loading(0));
        if (!StringUtils.isEmpty(inLineRequestTag)) {
            // Cancels any request still running under this tag before a new one goes out.
            HttpManager.getInstance().cancelById(inLineRequestTag);
        }
        loadInLineItems(inLinePage, liveData, inLineLoadMore);
        return liveData;
    }

    public MutableLiveData<Resource<Integer>> loadLive(boolean loadMore) {
        liveLoadMore = loadMore;
        if (liveLoadMore) {
            livePage = liveItems.size() / PAGE_SIZE + 1;
        } else {
            liveHasMore = true;
            livePage = 1;
        }
        MutableLiveData<Resource<Integer>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.loading(0));
        // Uses the same cancel-then-request order as loadInLine.
        if (!StringUtils.isEmpty(liveRequestTag)) {
            HttpManager.getInstance().cancelById(liveRequestTag);
        }
        loadLiveItems(livePage, liveData, liveLoadMore);
        return liveData;
    }

    /**
     * Returns the load-more flag that the last load call for that tab set.
     */
    public boolean isLoadingMore(int type) {
        switch (type) {
            case 0:
                return inLineLoadMore;
            case 1:
                return liveLoadMore;
            default:
                return false;
        }
    }

    public List<Object> getItems(int type) {
        switch (type) {
            case 0:
                return inLineItems;
            case 1:
                return liveItems;
            default:
                // An unknown index gets a new empty list, so nothing added to it is kept.
                return new ArrayList<>();
        }
    }

    public MutableLiveData<Resource<Integer>> loadPage(int type) {
        MutableLiveData<Resource<Integer>> liveData;
        switch (type) {
            case 0:
                liveData = loadInLine(true);
                break;
            case 1:
                liveData = loadLive(true);
                break;
            default:
                // An unknown index gets a LiveData that is already SUCCESS with 0, which the
                // fragment's load-more observer treats as finished.
                liveData = new MutableLiveData<>();
                liveData.setValue(Resource.success(0));
                break;
        }
        return liveData;
    }

    public abstract void loadInLineItems(int inLinePage, MutableLiveData<Resource<Integer>> liveData, boolean inLineLoadMore);

    protected abstract void loadLiveItems(int livePage, MutableLiveData<Resource<Integer>> liveData, boolean liveLoadMore);

    public boolean hasMore(int type) {
        switch (type){
            case 0:
                return inLineHasMore;
            case 1:
                return liveHasMore;
            default:
                return  false;
        }
    }

    public void resetHasMore(int type){
        switch (type){
            case 0:
                 inLineHasMore = true;
                 break;
            case 1:
                liveHasMore = true;
                break;
        }
    }

    /**
     * A request counts as in flight only when that tab's tag is non-empty.
     */
    public boolean isRequesting(int type) {
        switch (type) {
            case 0:
                return !StringUtils.isEmpty(inLineRequestTag);
            case 1:
                return !StringUtils.isEmpty(liveRequestTag);
            default:
                return false;
        }
    }

    public MutableLiveData<Resource<ClassLearnRsp>> fetchClassLearn(ClassLearnReq req) {
        MutableLiveData<Resource<ClassLearnRsp>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.loading(null));
        // Waits one second on an io thread, then sends req from the main thread. The LiveData
        // stays LOADING until the callback sets SUCCESS with the response or ERROR carrying the
        // tag. If the sleep is interrupted, it stays LOADING.
        Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            try {
                Thread.sleep(1000);
                subscriber.onNext(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            req.execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object o) {
                    ClassLearnRsp rsp = (ClassLearnRsp) o;
                    liveData.setValue(Resource.success(rsp));
                }

                @Override
                public void onHttpError(String tag, int errorStatus, HttpError error) {
                    liveData.setValue(Resource.error(null, tag));
                }
            }, ClassLearnRsp.class);
        });
        return liveData;
    }


}
