/*
 * Holds an article's comment list and paging state, and turns comment, submit and star requests
 * into LiveData of Resource values. fetchComments rebuilds the list, or appends a page, keeping a
 * single LoadMoreItem footer at the end whenever the list has items; the offset and timestamp it
 * sends depend on counters that refreshes reset. submitComment and addComment let the fragment
 * insert comments locally, and submitCount keeps that insertion from shifting later page offsets.
 * Callbacks write to the list on whatever thread the request library calls back on.
 */
package com.edu.owlclass.mobile.business.article_detail.comment;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.edu.owlclass.mobile.base.adapter.ListItem;
import com.edu.owlclass.mobile.base.adapter.LoadMoreItem;
import com.edu.owlclass.mobile.business.article_detail.CommentItemViewModel;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.CommentReq;
import com.edu.owlclass.mobile.data.api.CommentResp;
import com.edu.owlclass.mobile.data.api.StarReq;
import com.edu.owlclass.mobile.data.api.StarResp;
import com.edu.owlclass.mobile.data.api.SubviewReq;
import com.edu.owlclass.mobile.data.api.SubviewResp;
import com.lordara.base.util.StringUtils;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class CommentViewModel extends AndroidViewModel {
    private static final int PAGE_SIZE = 20;
    private static final int COMMENT_TYPE = 2; // 评论类型固定值为2
    public static final int TYPE_LIKE = 3; // 点赞评论固定值为3
    public static final int TYPE_STAR = 4; // 点赞评论的评论固定值为4
    public static final int STATUS_NO_CONTENT = 204;
    /**
     * Holds comment items followed by one LoadMoreItem footer whenever it is non-empty.
     */
    private List<ListItem> comments = new ArrayList<>();
    private boolean loadingMore = false;
    private boolean hasMore = false;

    /**
     * Stays 0 until the first non-empty page arrives, and is reset to 0 on each refresh.
     */
    private int lastTimestamp;
    private int offset;
    /**
     * Counts submitComment calls since the last refresh.
     */
    private int submitCount = 0;
    private int articleId;
    private String requestTag;

    public CommentViewModel(Application application, int articleId) {
        super(application);
        this.articleId = articleId;
    }

    public MutableLiveData<Resource<Integer>> fetchComments(final boolean loadMore) {
        loadingMore = loadMore;
        if (loadMore) {
            // Example: 20 loaded comments plus a footer and one comment added locally gives 22
            // items, so offset = 22 - 1 - 1 = 20.
            offset = comments.size() - 1 - submitCount; // 加载更多时偏移量排除footer和本地新增的评论
        } else {
            // A refresh empties the list and resets paging, so the offset is 0 and later pages are
            // measured from the first comment returned.
            comments.clear();
            offset = comments.size();
            hasMore = true;
            lastTimestamp = 0;
            submitCount = 0;
        }

        final MutableLiveData<Resource<Integer>> commentsData = new MutableLiveData<>();
        commentsData.setValue(Resource.loading(0));

        // The returned tag is kept so isRequesting reports a fetch in progress until one of the
        // callbacks clears it.
        requestTag = new CommentReq(COMMENT_TYPE, offset, PAGE_SIZE, articleId, lastTimestamp)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String tag, Object result) {
                        requestTag = "";
                        List<CommentResp.Comment> comments = ((CommentResp) result).getList();
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }

                        // 首次加载时记录第一条评论的时间戳，作为后续分页请求的基准
                        if (lastTimestamp == 0 && comments != null && comments.size() > 0) {
                            lastTimestamp = (int) comments.get(0).getTimestamp();
                        }

                        // A footer is needed if the list already had items or this page brings
                        // some; an empty first page leaves the list empty.
                        boolean needFooter = CommentViewModel.this.comments.size() != 0 || comments.size
                                () != 0;
                        // A page shorter than PAGE_SIZE is treated as the last one; for example 7
                        // results set hasMore to false.
                        if (comments.size() < PAGE_SIZE) {
                            hasMore = false;
                        }
                        // The last item is the footer from the previous page; removing it before
                        // appending keeps a single footer at the end.
                        if (CommentViewModel.this.comments.size() > 0) {
                            CommentViewModel.this.comments.remove(CommentViewModel.this.comments.size() -
                                    1);
                        }
                        for (CommentResp.Comment comment : comments) {
                            CommentViewModel.this.comments.add(new CommentItemViewModel(comment));
                        }
                        if (needFooter) {
                            LoadMoreItem loadMoreItem = createFooter();
                            CommentViewModel.this.comments.add(loadMoreItem);
                        }
                        commentsData.setValue(Resource.success(CommentViewModel.this.comments.size()));
                    }

                    @Override
                    public void onHttpError(String tag, int errorCode, HttpError error) {
                        requestTag = "";
                        // An HTTP 204 means there are no more comments: the footer is replaced by
                        // one built with hasMore false, and the result still counts as SUCCESS.
                        if (errorCode == STATUS_NO_CONTENT) {
                            hasMore = false;
                            if (CommentViewModel.this.comments.size() != 0) {
                                CommentViewModel.this.comments.remove(CommentViewModel.this.comments.size()
                                        - 1);
                                CommentViewModel.this.comments.add(new LoadMoreItem(hasMore));
                            }
                            commentsData.setValue(Resource.success(CommentViewModel.this.comments.size()));
                        } else {
                            // Any other error leaves the list unchanged and reports ERROR.
                            commentsData.setValue(Resource.error(null, tag));
                        }
                    }
                }, CommentResp.class);
        return commentsData;
    }

    private LoadMoreItem createFooter() {
        // The footer reads hasMore at build time, so it must be created after this page's hasMore
        // update.
        return new LoadMoreItem(hasMore, -1);
    }

    public List<ListItem> getComments() {
        return comments;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }


    public boolean hasMoreData() {
        return hasMore;
    }

    public MutableLiveData<Resource<Integer>> submitComment(final String comment) {
        final MutableLiveData<Resource<Integer>> handle = new MutableLiveData<>();
        handle.setValue(Resource.loading(0));
        // The count goes up when a submit starts, whatever its outcome.
        submitCount++;

        new SubviewReq(COMMENT_TYPE, comment, articleId).execute(new RequestEncoder
                () {
            @Override
            public void onHttpSuccess(String tag, Object subviewResp) {
                // An HTTP success still counts as an error when the response's status flag is
                // false.
                if (((SubviewResp) subviewResp).isStatus()) {
                    handle.setValue(Resource.success(0));
                } else {
                    handle.setValue(Resource.error(0, ""));
                }
            }

            @Override
            public void onHttpError(String tag, int code, HttpError error) {
                handle.setValue(Resource.error(0, ""));
            }
        }, SubviewResp.class);
        return handle;
    }

    /**
     * 对评论或评论的回复点赞、取消点赞
     */
    public MutableLiveData<Resource<Boolean>> requestStar(int id, int type, final CommentItemViewModel
            itemViewModel, final Boolean canStar) {
        final MutableLiveData<Resource<Boolean>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.loading(false));

        // canStar is the item's flag from before the toggle: true sends "del" and false sends
        // "add".
        new StarReq(id, canStar ? "del" : "add", type)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String tag, Object starResp) {
                        liveData.setValue(Resource.success(((StarResp) starResp).isStarStatus()));
                    }

                    @Override
                    public void onHttpError(String tag, int errorCode, HttpError error) {
                        liveData.setValue(Resource.error(false, tag));
                    }
                }, StarResp.class);
        return liveData;
    }

    public boolean isRequesting() {
        // A fetch is in progress while requestTag is non-empty; submits and stars never set it.
        return !StringUtils.isEmpty(requestTag);
    }

    /**
     * Inserts at the top; when this makes the list contain one item, a footer is appended so the
     * invariant of a trailing footer holds.
     */
    public void addComment(CommentItemViewModel viewModel) {
        comments.add(0, viewModel);
        if (comments.size() == 1) { // 第一次插入评论需要添加footer
            comments.add(createFooter());
        }
    }
}
