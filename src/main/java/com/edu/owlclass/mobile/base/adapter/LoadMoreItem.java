package com.edu.owlclass.mobile.base.adapter;

/** The footer row of a paged list: whether more pages follow and the load state (1 = loading). */
public class LoadMoreItem extends ListItem {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;

    private final boolean hasMore;
    private int status;

    public LoadMoreItem(boolean hasMore) {
        this(hasMore, hasMore ? STATUS_LOADING : STATUS_IDLE);
    }

    public LoadMoreItem(boolean hasMore, int status) {
        this.hasMore = hasMore;
        this.status = status;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isLoading() {
        return hasMore && status == STATUS_LOADING;
    }
}
