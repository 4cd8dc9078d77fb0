/*
 * Pages through one category's articles for ContentFragment, keeping the rows in a list it owns
 * and reporting each load as a Resource holding the row count. load(false) restarts from the first
 * page, and load(true) fetches the next page. Each successful reply removes the trailing
 * LoadMoreItem footer, appends the new articles and adds a fresh footer that carries whether more
 * pages remain. The timestamp of the first article on the first page is kept and sent with every
 * later page until the next restart.
 */
package com.edu.owlclass.mobile.business.article_list;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.edu.owlclass.mobile.base.adapter.ListItem;
import com.edu.owlclass.mobile.base.adapter.LoadMoreItem;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.ArticleListReq;
import com.edu.owlclass.mobile.data.api.ArticleListResp;
import com.lordara.base.util.StringUtils;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class ContentViewModel extends AndroidViewModel {

    public static final String TAG = ContentViewModel.class.getSimpleName();

    private static final int PAGE_SIZE = 20;
    private static final int HTTP_NO_CONTENT = 204;

    private List<ListItem> items = new ArrayList<>();
    /**
     * Value returned by execute for the request in flight; both callbacks reset it, and isLoading
     * checks it.
     */
    private String currentRequest;
    private boolean hasMore;
    private boolean refreshing;
    private int categoryId;
    private int offset;
    /**
     * Timestamp taken from the first article of the first non-empty page; a restart resets it to
     * 0.
     */
    private int lastTimeStamp;

    public ContentViewModel(Application application, int categoryId) {
        super(application);
        this.categoryId = categoryId;
    }

    public MutableLiveData<Resource<Integer>> load(final boolean refresh) {
        // With 20 articles plus the footer the list holds 21 rows, so a load-more asks for offset
        // 20; a restart asks for offset 0 with timestamp 0.
        refreshing = refresh;
        if (!refresh) {
            lastTimeStamp = 0;
            offset = 0;
            hasMore = true;
        } else {
            // the last item is the load-more footer
            offset = items.size() - 1;
        }
        final MutableLiveData<Resource<Integer>> result = new MutableLiveData<>();
        result.setValue(Resource.<Integer>loading(0));
        currentRequest = new ArticleListReq(categoryId, offset, PAGE_SIZE, lastTimeStamp).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String reqTag, Object response) {
                currentRequest = "";
                ArticleListResp resp = (ArticleListResp) response;
                List<ArticleListResp.ArticleChildItem> rs = resp.getItems();
                if (rs == null) {
                    rs = new ArrayList<>();
                }
                // Only a reply while the timestamp is still 0 sets it, so later pages keep the
                // first page's value; an empty reply leaves it at 0.
                if (lastTimeStamp == 0) {
                    if (rs != null && rs.size() > 0) {
                        lastTimeStamp = rs.get(0).getTimeStamp();
                    }
                }
                if (!refresh) {
                    items.clear();
                }
                // A page shorter than PAGE_SIZE ends paging, for example 8 rows when 20 were asked
                // for; a full page leaves hasMore unchanged.
                if (rs.size() < PAGE_SIZE) {
                    hasMore = false;
                }
                // This is decided before the footer is removed. The footer is skipped only when
                // the list was empty and the reply is empty, so an empty category yields 0 rows.
                boolean showFooter = items.size() != 0 || rs.size() != 0;
                // On a restart the list was just cleared, so only a load-more removes its old
                // footer here. For example, 21 rows and a reply of 8 give 20 + 8 + a new footer =
                // 29 rows, with hasMore false.
                if (items.size() > 0) {
                    items.remove(items.size() - 1);
                }

                items.addAll(toItems(rs));

                if (showFooter) {
                    Log.i(TAG, "[rowan] -- onHttpSuccess : " + items.size() + " ResponseSize: " + rs.size());
                    items.add(new LoadMoreItem(hasMore, -1));
                }
                result.setValue(Resource.success(items.size()));
            }

            @Override
            public void onHttpError(String reqTag, int code, HttpError error) {
                currentRequest = "";
                // HTTP 204 counts as the end of the list, not a failure: the footer is swapped for
                // one built with hasMore false and the load reports success with the current
                // count.
                if (code == HTTP_NO_CONTENT) {
                    hasMore = false;
                    if (items.size() != 0) {
                        items.remove(items.size() - 1);
                        items.add(new LoadMoreItem(hasMore));
                    }
                    result.setValue(Resource.success(items.size()));
                } else {
                    // Any other error code reports null data with the request tag.
                    result.setValue(Resource.error(null, reqTag));
                }
            }
        }, ArticleListResp.class);
        return result;
    }

    private List<ListItem> toItems(List<ArticleListResp.ArticleChildItem> items) {
        List<ListItem> itemList = new ArrayList<>();
        if (items == null) {
            return itemList;
        }
        for (ArticleListResp.ArticleChildItem item : items) {
            itemList.add(ArticleItem.fromChildItem(item));
        }
        return itemList;
    }

    /**
     * Returns the model's own list, which later loads keep clearing and appending to.
     */
    public List getItems2() {
        return items;
    }

    public boolean isLoading() {
        return !StringUtils.isEmpty(currentRequest);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public static class TitleItem extends ListItem {

        private String title;

        public TitleItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ArticleItem extends ListItem {

        private int id;
        private String cover;
        private String title;
        private String desc;

        public static ArticleItem fromChildItem(ArticleListResp.ArticleChildItem child) {
            ArticleItem item = new ArticleItem();
            item.id = child.getId();
            item.cover = child.getCover();
            item.title = child.getTitle();
            item.desc = child.getDesc();
            return item;
        }

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
