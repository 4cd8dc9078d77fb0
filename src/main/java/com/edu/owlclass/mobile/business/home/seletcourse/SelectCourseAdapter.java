/*
 * Feeds the course-selection home list to a RecyclerView. Each HomeLayout's type string is mapped
 * to a view-type constant, which picks the holder class in onCreateViewHolder and the bind method
 * in onBindViewHolder. setItems and appendItems keep one synthetic loadMore entry at the tail, and
 * addNonMoreFooter swaps it for a nonMore entry. loadMorePosition tracks that footer's index, and
 * binding it invokes the OnLoadMoreListener to request the next page. Of the methods that change
 * the list, only clear notifies the RecyclerView itself.
 */
package com.edu.owlclass.mobile.business.home.seletcourse;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.business.home.seletcourse.holder.AdBannerHolder;
import com.edu.owlclass.mobile.business.home.seletcourse.holder.ArticleHolder;
import com.edu.owlclass.mobile.business.home.seletcourse.holder.ColumnHolder;
import com.edu.owlclass.mobile.business.home.seletcourse.holder.LiveCourseHolder;
import com.edu.owlclass.mobile.business.home.seletcourse.holder.LoadMoreHolder;
import com.edu.owlclass.mobile.business.home.seletcourse.holder.NavHolder;
import com.edu.owlclass.mobile.business.home.seletcourse.holder.NonMoreHolder;
import com.edu.owlclass.mobile.business.home.seletcourse.holder.TipHolder;
import com.edu.owlclass.mobile.business.home.seletcourse.holder.TransImgHolder;
import com.edu.owlclass.mobile.business.home.seletcourse.holder.VodCourseHolder;
import com.edu.owlclass.mobile.data.api.HomeLayoutResp;
import com.lordara.base.debug.logger.Logger;

import java.util.ArrayList;

/**
 * desc   : 选课adapter
 */
public class SelectCourseAdapter extends RecyclerView.Adapter {

    /**
     * View types for the two synthetic footer entries the adapter appends itself; content types
     * occupy 1 to 7, and 0 (the base adapter's default type) ends up as a TipHolder.
     */
    private static final int TYPE_NON_MORE = 100;
    private static final int TYPE_LOAD_MORE = 101;

    private static final int TYPE_BANNER = 1;
    private static final int TYPE_NAV = 2;
    private static final int TYPE_COLUMN = 3;
    private static final int TYPE_LIVE_COURSE = 4;
    private static final int TYPE_VOD_COURSE = 5;
    private static final int TYPE_ARTICLE = 6;
    private static final int TYPE_TRANSVERSE_IMG = 7;   //单张图片banner

    /**
     * Index of the current footer entry, or -1 before anything is appended. onBindViewHolder fires
     * the listener when this index is bound and then increments it, so later binds of the same
     * footer do not fire again until appendItems or addNonMoreFooter sets it to the new tail.
     */
    private int loadMorePosition = -1;

    private ArrayList<HomeLayoutResp.HomeLayout> items = new ArrayList<>();

    private OnLoadMoreListener listener;

    SelectCourseAdapter() {
    }

    /**
     * Empties the list and notifies; loadMorePosition is left as it was and is only reset by the
     * next appendItems or addNonMoreFooter.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list of the entries from firstItem to lastItem inclusive, so (2, 4) gives
     * three entries. The result is empty when the list is empty, firstItem is negative, lastItem
     * is not below the size, or firstItem is greater than lastItem. The range may include the
     * footer entry.
     */
    ArrayList<HomeLayoutResp.HomeLayout> getItemRange(int firstItem, int lastItem) {
        ArrayList<HomeLayoutResp.HomeLayout> ret = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            if (firstItem >= 0 && items.size() > lastItem) {
                for (int i = firstItem; i <= lastItem; i++) {
                    ret.add(items.get(i));
                }
            }
        }
        return ret;
    }

    /**
     * Maps a layout type string to its display label; banner, the two footer types, null and
     * unknown types all return an empty string.
     */
    public String getTypeLabel(String type) {
        if ("transverseImg".equals(type)) {
            return "单图";
        } else if ("nav".equals(type)) {
            return "导航";
        } else if ("column".equals(type)) {
            return "栏目";
        } else if ("liveCourse".equals(type)) {
            return "直播";
        } else if ("vodCourse".equals(type)) {
            return "点播";
        } else if ("article".equals(type)) {
            return "文章";
        } else {
            return "";
        }
    }


    /**
     * Replaces the content by clearing and reusing appendItems, so a null or empty list leaves the
     * adapter empty with no footer; no notify call is made here.
     */
    void setItems(ArrayList<HomeLayoutResp.HomeLayout> layoutList) {
        items.clear();
        appendItems(layoutList);
    }

    /**
     * Adds a page and re-creates the loadMore footer at the tail, removing the old one first so
     * only one exists. Example: 5 content entries plus footer, append 3, giving 8 content entries,
     * the footer at index 8 and loadMorePosition 8. Null or empty input changes nothing, leaving
     * any footer and loadMorePosition in place.
     */
    void appendItems(ArrayList<HomeLayoutResp.HomeLayout> layoutList) {
        if (layoutList != null && !layoutList.isEmpty()) {
            removeLoadMoreFooter();
            items.addAll(layoutList);
            HomeLayoutResp.HomeLayout footer = new HomeLayoutResp.HomeLayout();
            footer.type = "loadMore";
            items.add(footer);
            loadMorePosition = items.size() - 1;
        }
    }

    /**
     * Removes the tail entry only when it is a loadMore footer; a nonMore footer or a content
     * entry at the tail is kept.
     */
    private void removeLoadMoreFooter() {
        if (items != null && !items.isEmpty()) {
            HomeLayoutResp.HomeLayout tailLayout = items.get(items.size() - 1);
            if ("loadMore".equals(tailLayout.type)) {
                items.remove(tailLayout);
            }
        }
    }

    /**
     * Marks the end of the data by replacing the loadMore footer with a nonMore entry.
     * loadMorePosition points at it, but onBindViewHolder skips the listener for TYPE_NON_MORE, so
     * no further page is requested. Nothing is added to an empty list, and a later appendItems
     * does not strip this entry.
     */
    void addNonMoreFooter() {
        if (!items.isEmpty()) {
            removeLoadMoreFooter();
            HomeLayoutResp.HomeLayout layout = new HomeLayoutResp.HomeLayout();
            layout.type = "nonMore";
            items.add(layout);
            loadMorePosition = items.size() - 1;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Any view type not listed, including 0 from the base getItemViewType fallback, gets a
     * TipHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BANNER: {
                return new AdBannerHolder(parent.getContext());
            }
            case TYPE_NAV: {
                return new NavHolder(parent.getContext());
            }
            case TYPE_COLUMN: {
                return new ColumnHolder(parent.getContext());
            }
            case TYPE_LIVE_COURSE: {
                return new LiveCourseHolder(parent.getContext());
            }
            case TYPE_VOD_COURSE: {
                return new VodCourseHolder(parent.getContext());
            }
            case TYPE_ARTICLE: {
                return new ArticleHolder(parent.getContext());
            }
            case TYPE_TRANSVERSE_IMG: {
                return new TransImgHolder(parent.getContext());
            }
            case TYPE_LOAD_MORE:
                return new LoadMoreHolder(parent.getContext());
            case TYPE_NON_MORE:
                return new NonMoreHolder(parent.getContext());
        }
        return new TipHolder(parent.getContext());
    }

    /**
     * Dispatches on the same type getItemViewType returned, so each cast matches the holder
     * onCreateViewHolder built for it; footer and tip holders receive no data here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        if (Logger.isEnabled()) {
            logDebug("onBindViewHolder position = " + position + " ; type = " + type);
        }
        switch (type) {
            case TYPE_BANNER: {
                bindBannerHolder((AdBannerHolder) holder, position);
                break;
            }
            case TYPE_NAV: {
                bindNavHolder((NavHolder) holder, position);
                break;
            }
            case TYPE_COLUMN: {
                bindColumnHolder((ColumnHolder) holder, position);
                break;
            }
            case TYPE_LIVE_COURSE: {
                bindLiveCourseHolder((LiveCourseHolder) holder, position);
                break;
            }
            case TYPE_VOD_COURSE: {
                bindVodCourseHolder((VodCourseHolder) holder, position);
                break;
            }
            case TYPE_ARTICLE: {
                bindArticleHolder((ArticleHolder) holder, position);
                break;
            }
            case TYPE_TRANSVERSE_IMG: {
                bindTransverseImgHolder((TransImgHolder) holder, position);
                break;
            }
        }
        // Fires only when the footer index itself is bound and it is not the nonMore entry.
        // Incrementing before the call keeps a rebind of that position from requesting the same
        // page twice. The listener gets the footer's index, which equals the content count, such
        // as 8 in the appendItems example.
        if (listener != null && loadMorePosition == position && type != TYPE_NON_MORE) {
            loadMorePosition++;
            listener.onLoadMore(position);
        }
    }

    private void bindTransverseImgHolder(TransImgHolder holder, int position) {
        HomeLayoutResp.HomeLayout layout = items.get(position);
        holder.bind(layout.id, layout.transverseImg);
    }

    private void bindArticleHolder(ArticleHolder holder, int position) {
        HomeLayoutResp.HomeLayout layout = items.get(position);
        holder.bind(layout.id, layout.article);
    }

    private void bindLiveCourseHolder(LiveCourseHolder holder, int position) {
        HomeLayoutResp.HomeLayout layout = items.get(position);
        holder.bind(layout.id, layout.liveCourse);
    }

    private void bindVodCourseHolder(VodCourseHolder holder, int position) {
        HomeLayoutResp.HomeLayout layout = items.get(position);
        holder.bindCourses(layout.id, layout.vodCourse);
    }

    private void bindColumnHolder(ColumnHolder holder, int position) {
        HomeLayoutResp.HomeLayout layout = items.get(position);
        holder.bind(layout.id, layout.column);
    }

    private void bindNavHolder(NavHolder holder, int position) {
        HomeLayoutResp.HomeLayout layout = items.get(position);
        holder.bind(layout.id, layout.nav);
    }

    /**
     * Only the banner holder is bound without the layout id.
     */
    private void bindBannerHolder(AdBannerHolder holder, int position) {
        holder.bindAds(items.get(position).banner);
    }

    /**
     * Resolves the view type from the entry's type string. A null entry, an out-of-range position
     * or an unrecognised type falls back to the base adapter's type, which onCreateViewHolder
     * turns into a TipHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (!items.isEmpty() && position < items.size()) {
            HomeLayoutResp.HomeLayout layout = items.get(position);
            if (layout != null) {
                if ("loadMore".equals(layout.type)) {
                    return TYPE_LOAD_MORE;
                }
                if ("nonMore".equals(layout.type)) {
                    return TYPE_NON_MORE;
                }
                if ("banner".equals(layout.type)) {
                    return TYPE_BANNER;
                }
                if ("transverseImg".equals(layout.type)) {
                    return TYPE_TRANSVERSE_IMG;
                }
                if ("nav".equals(layout.type)) {
                    return TYPE_NAV;
                }
                if ("column".equals(layout.type)) {
                    return TYPE_COLUMN;
                }
                if ("liveCourse".equals(layout.type)) {
                    return TYPE_LIVE_COURSE;
                }
                if ("vodCourse".equals(layout.type)) {
                    return TYPE_VOD_COURSE;
                }
                if ("article".equals(layout.type)) {
                    return TYPE_ARTICLE;
                }
            }
        }
        return super.getItemViewType(position);
    }

    private void logDebug(String s) {
        Logger.debug("SelectCourseAdapter", s);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Invoked from onBindViewHolder when the loadMore footer is bound, with the footer's index.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int position);
    }
}
