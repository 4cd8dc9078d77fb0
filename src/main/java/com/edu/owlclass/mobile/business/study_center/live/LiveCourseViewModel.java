/*
 * Loads the two live course lists through LiveCourseLearnReq, with first argument 1 filling
 * inLineItems and 2 filling liveItems, paged by page number. Whether more pages exist comes from
 * the server's nowPage and totalPage, not from the page size. As with the on-demand lists, a
 * refresh replaces the list, and a load that finds data leaves one LoadMoreItem footer at the end.
 * A 204 response ends paging without an error, and the new size is posted to the caller's
 * LiveData.
 */
package com.edu.owlclass.mobile.business.study_center.live;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.edu.owlclass.mobile.base.adapter.LoadMoreItem;
import com.edu.owlclass.mobile.business.study_center.ItemBaseViewModel;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.LiveCourseLearnReq;
import com.edu.owlclass.mobile.data.api.LiveCourseLearnResp;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

public class LiveCourseViewModel extends ItemBaseViewModel {
    public static final String TAG = LiveCourseViewModel.class.getSimpleName();

    public LiveCourseViewModel(Application application) {
        super(application);
    }

    @Override
    public void loadInLineItems(int page, MutableLiveData<Resource<Integer>> liveDataResult, boolean isLoadMore) {
        Log.i(TAG, "[marlow] -- 直播课堂 realRequestBeforeCourseData : " + page);
        // Every request asks for page size 10; a load-more sends the next page number.
        inLineRequestTag = new LiveCourseLearnReq(1,page, 10).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object netSuccessResult) {
                inLineRequestTag = "";
                LiveCourseLearnResp response = (LiveCourseLearnResp) netSuccessResult;
                // Recomputed on every success, so a refresh can turn paging back on. For example,
                // nowPage 2 of totalPage 3 gives true, and 3 of 3 gives false.
                inLineHasMore = (response.nowPage != response.totalPage);
                if (!isLoadMore) {
                    inLineItems.clear();
                }
                // Checked after a refresh clears the list, so an empty first page adds no footer
                // and posts 0.
                boolean needAddLoadMore = inLineItems.size() != 0 || response.list.size() != 0;
                // Removes the footer from the previous load before appending. For example, a
                // refresh that returns 10 courses on page 1 of 2 has nothing to remove, adds 10,
                // then adds a footer marked more-available, and posts 11.
                if (inLineItems.size() > 0) {
                    inLineItems.remove(inLineItems.size() - 1);
                }
                inLineItems.addAll(response.list);
                if (needAddLoadMore)
                    inLineItems.add(new LoadMoreItem(inLineHasMore));
                liveDataResult.setValue(Resource.success(inLineItems.size()));
            }

            @Override
            public void onHttpError(String requestTag, int errorCode, HttpError errorResult) {
                inLineRequestTag = "";
                // A 204 response counts as an empty page: paging stops, and any footer is replaced
                // by one that says there is no more.
                if (errorCode == 204) {
                    inLineHasMore = false;
                    if (!isLoadMore) {
                        inLineItems.clear();
                    }
                    if (inLineItems.size() != 0) {
                        inLineItems.remove(inLineItems.size() - 1);
                        inLineItems.add(new LoadMoreItem(inLineHasMore));
                    }
                    liveDataResult.setValue(Resource.success(inLineItems.size()));
                } else {
                    // Other errors post an error resource with the request tag and leave the list
                    // as it was.
                    liveDataResult.setValue(Resource.error(null, requestTag));
                }

            }
        }, LiveCourseLearnResp.class);
    }

    @Override
    protected void loadLiveItems(int page, MutableLiveData<Resource<Integer>> liveDataResult, boolean isLoadMore) {
        Log.i(TAG, "[marlow] -- 直播课堂 realRequestAfterCourse : " + page);
        // Same flow for the second list, using liveRequestTag and liveHasMore. No anchor reset is
        // needed, because paging goes by page number.
        liveRequestTag = new LiveCourseLearnReq(2,page, 10).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object netSuccessResult) {
                liveRequestTag = "";
                LiveCourseLearnResp response = (LiveCourseLearnResp) netSuccessResult;
                liveHasMore = (response.nowPage != response.totalPage);
                if (!isLoadMore) {
                    liveItems.clear();
                }
                boolean needAddLoadMore = liveItems.size() != 0 || response.list.size() != 0;
                if (liveItems.size() > 0)
                    liveItems.remove(liveItems.size() - 1);
                liveItems.addAll(response.list);
                if (needAddLoadMore) {
                    liveItems.add(new LoadMoreItem(liveHasMore));
                }
                liveDataResult.setValue(Resource.success(liveItems.size()));
            }

            @Override
            public void onHttpError(String requestTag, int errorCode, HttpError errorResult) {
                liveRequestTag = "";
                if (errorCode == 204) {
                    liveHasMore = false;
                    if (!isLoadMore) {
                        liveItems.clear();
                    }
                    if (liveItems.size() != 0) {
                        liveItems.remove(liveItems.size() - 1);
                        liveItems.add(new LoadMoreItem(liveHasMore));
                    }
                    liveDataResult.setValue(Resource.success(liveItems.size()));
                } else {
                    liveDataResult.setValue(Resource.error(null, requestTag));
                }
            }
        }, LiveCourseLearnResp.class);
    }
}
