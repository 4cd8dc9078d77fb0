/*
 * Loads the two on-demand course lists through VodCourseListReq, with first argument 1 filling
 * inLineItems and 2 filling liveItems, ten per page. Each list pages forward by sending the time
 * stamp of the last course already received as an anchor. A refresh resets that anchor to 0 and
 * replaces the list. After a load that finds data, the list ends with one LoadMoreItem footer
 * whose flag tells whether more may follow, and the new list size is posted to the caller's
 * LiveData. Each request tag is held while its call is pending and set back to an empty string in
 * both callbacks.
 */
package com.edu.owlclass.mobile.business.study_center.inline;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.edu.owlclass.mobile.base.adapter.LoadMoreItem;
import com.edu.owlclass.mobile.business.study_center.ItemBaseViewModel;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.VodCourseListReq;
import com.edu.owlclass.mobile.data.api.VodCourseListResp;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

public class InLineCourseViewModel extends ItemBaseViewModel {
    public static final String TAG = InLineCourseViewModel.class.getSimpleName();

    /**
     * Time stamp of the last item of the latest in-line page, sent with the next page request
     * as the anchor; 0 means no anchor yet.
     */
    private int beforeTimeStamp;
    /**
     * Same anchor as beforeTimeStamp, but for the second list.
     */
    private int afterTimeStamp;

    public InLineCourseViewModel(Application application) {
        super(application);
    }

    {
        // Both anchors start at 0, the no-anchor value, so the first request of each list starts
        // from the beginning.
        beforeTimeStamp = 0;
        afterTimeStamp = 0;
    }

    @Override
    public void loadInLineItems(int page, MutableLiveData<Resource<Integer>> liveDataResult, boolean isLoadMore) {
        // A refresh drops the anchor so the server returns the list from its start.
        if (!isLoadMore) {
            beforeTimeStamp = 0;
        }
        Log.i(TAG, "[marlow] -- 在线课堂 realRequestBeforeCourseData : " + page);
        inLineRequestTag = new VodCourseListReq(1, page, 10, beforeTimeStamp)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String requestTag, Object netSuccessResult) {
                        inLineRequestTag = "";
                        VodCourseListResp response = (VodCourseListResp) netSuccessResult;
                        // A page shorter than 10 is taken as the last one. A full page leaves
                        // inLineHasMore unchanged.
                        if (response.list.size() < 10) {
                            inLineHasMore = false;
                        }

                        // The anchor advances to the last course of this page; an empty page keeps
                        // the old anchor.
                        if (response.list.size() > 0)
                            beforeTimeStamp = response.list.get(response.list.size() - 1).timeStamp;
                        if (!isLoadMore) {
                            inLineItems.clear();
                        }
                        // Worked out after a refresh has cleared the list, so on a refresh this is
                        // true only when the server returned courses. An empty refresh therefore
                        // leaves no footer and posts 0.
                        boolean needAddLoadMore = inLineItems.size() != 0 || response.list.size() != 0;

                        // Drops the old footer. This depends on the last element being the
                        // LoadMoreItem added by the previous load.
                        if (inLineItems.size() > 0)
                            inLineItems.remove(inLineItems.size() - 1);
                        inLineItems.addAll(response.list);

                        // Example: 10 courses plus a footer gives 11 items. A load-more that
                        // returns 4 courses removes the footer (10), adds the 4 (14), and adds a
                        // footer marked no-more (15), so 15 is posted.
                        if (needAddLoadMore) {
                            inLineItems.add(new LoadMoreItem(inLineHasMore));
                        }
                        liveDataResult.setValue(Resource.success(inLineItems.size()));
                    }

                    @Override
                    public void onHttpError(String requestTag, int errorCode, HttpError errorResult) {
                        inLineRequestTag = "";
                        // HTTP 204 No Content is treated as an empty page, not a failure. Paging
                        // stops, and any existing footer is replaced by one that says there is no
                        // more.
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
                            // Any other error posts an error resource carrying the request tag and
                            // leaves the list unchanged.
                            liveDataResult.setValue(Resource.error(null, requestTag));
                        }

                    }
                }, VodCourseListResp.class);
    }

    @Override
    protected void loadLiveItems(int page, MutableLiveData<Resource<Integer>> liveDataResult, boolean isLoadMore) {
        Log.i(TAG, "[marlow] -- 在线课堂 realRequestAfterCourse : " + page);
        if (!isLoadMore) {
            afterTimeStamp = 0;
        }
        // Same flow as loadInLineItems, but for the second list, using afterTimeStamp, liveHasMore
        // and liveRequestTag.
        liveRequestTag = new VodCourseListReq(2, page, 10, afterTimeStamp).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object netSuccessResult) {
                liveRequestTag = "";
                VodCourseListResp response = (VodCourseListResp) netSuccessResult;
                if (response.list.size() < 10) {
                    liveHasMore = false;
                }

                if (response.list.size() > 0)
                    afterTimeStamp = response.list.get(response.list.size() - 1).timeStamp;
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
        }, VodCourseListResp.class);
    }
}
