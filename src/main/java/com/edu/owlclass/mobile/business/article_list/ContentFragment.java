/*
 * Lists one category's articles with pull-to-refresh, load-more paging and a retry view, and opens
 * an article's detail screen on tap. The category id arrives in the arguments and is handed
 * through ContentViewModelFactory to a ContentViewModel scoped to this fragment, which owns the
 * rows and the paging state. loadData starts a first-page load whose status drives the loading,
 * error and empty views. onLoadMore appends the next page behind a flag, so only one load-more
 * runs at a time. Two item binders map title rows and article rows to their layouts.
 */
package com.edu.owlclass.mobile.business.article_list;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.BaseListAdapter;
import com.edu.owlclass.mobile.base.adapter.ItemBinder;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.base.adapter.ListItem;
import com.edu.owlclass.mobile.base.components.BaseOwlFragment;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivity;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.databinding.ArticleContentBinding;
import com.edu.owlclass.mobile.databinding.ArticleListItemContentBinding;
import com.edu.owlclass.mobile.databinding.ArticleListItemTitleBinding;
import com.edu.owlclass.mobile.tracking.ExtraEvents;
import com.edu.owlclass.mobile.widget.OwlSwipeRefreshLayout;
import com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

public class ContentFragment extends BaseOwlFragment<ArticleContentBinding> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ListAdapter.ItemClickListener, OwlSwipeRefreshLayout.OnRefreshListener, LoadMoreRecycleView.OnLoadMoreListener {

    public static final String TAG = ContentFragment.class.getSimpleName();

    public static final String CATEGORY_KEY = "CATEGORY_KEY";

    /**
     * True from the start of a load-more until its SUCCESS or ERROR arrives; LOADING leaves it
     * set.
     */
    private boolean loadingMore = false;

    private ContentViewModel viewModel;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The factory is needed because ContentViewModel takes the category id in its constructor.
        // The id only takes effect when the model is first created in this fragment's store; later
        // calls return that existing model.
        viewModel = ViewModelProviders.of(this, new ContentViewModelFactory(this, getArguments().getInt(CATEGORY_KEY)))
            .get(ContentViewModel.class);
        // The adapter starts empty; rows arrive from the view model in updateLoadState.
        binding.setAdapter(new ContentItemAdapter(new ArrayList<ListItem>()));

        binding.setClickListener(this);
        binding.refreshLayout.setCallBack(this);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setCallBack(this);
        binding.getAdapter().setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    private void loadData() {
        // load(false) resets paging to the first page, so retry and pull-to-refresh both reload
        // from the top. Each call observes a newly created LiveData.
        viewModel.load(false).observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> listResource) {
                updateLoadState(listResource);
            }
        });
    }

    private void updateLoadState(Resource<Integer> resource) {
        // All three state views are hidden first, and the switch then shows at most one.
        binding.layoutBottom.setVisibility(View.GONE);
        binding.layoutTop.setVisibility(View.GONE);
        binding.loadingWidget.setVisibility(View.GONE);
        switch (resource.getStatus()) {
            case LOADING:
                binding.loadingWidget.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                binding.refreshLayout.setRefreshing(false);
                binding.layoutBottom.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                binding.refreshLayout.setRefreshing(false);
                // The data is the view model's row count. A value of 0 means the first page had no
                // articles and no footer was added, so the top layout is shown and the adapter is
                // left as it was.
                if (resource.getData() == 0) {
                    binding.layoutTop.setVisibility(View.VISIBLE);
                    break;
                }
                // isRefreshing reports the argument of the latest load call, which is true for
                // load-more pages. updateData is used in that case and setData otherwise.
                if (viewModel.isRefreshing()) {
                    binding.getAdapter().updateData(viewModel.getItems2());
                } else {
                    binding.getAdapter().setData(viewModel.getItems2());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry:
                loadData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Drops a second load-more request while one is still running.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        viewModel.load(true).observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> resource) {
                // A failed load-more only clears the flag and shows no error view.
                if (resource.getStatus() == Resource.Status.SUCCESS) {
                    loadingMore = false;
                    binding.getAdapter().updateData(viewModel.getItems2());
                }
                if (resource.getStatus() == Resource.Status.ERROR) {
                    loadingMore = false;
                }
            }
        });
    }

    /**
     * canLoadMore and isLoading answer from the view model. No more pages remain once a short page
     * or an HTTP 204 came back, and a load counts as running while a request is in flight.
     */
    @Override
    public boolean canLoadMore() {
        return viewModel.hasMore();
    }

    @Override
    public boolean isLoading() {
        return viewModel.isLoading();
    }

    @Override
    public void onItemClick(ViewDataBinding binding, View view, int position) {
        // The field is reached as this.binding because the parameter shadows it. Only article rows
        // open the detail screen; other rows are ignored.
        Object o = this.binding.getAdapter().getItem(position);
        if (o instanceof ContentViewModel.ArticleItem) {
            ContentViewModel.ArticleItem item = (ContentViewModel.ArticleItem) o;
            ArticleDetailActivity.start(getContext(), item.getId());
            ExtraEvents.reportFourth(item.getTitle());
        }
    }

    @Override
    public void onPullDistance(int newState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_content_layout;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    private class ContentItemAdapter extends BaseListAdapter<ListItem> {

        ContentItemAdapter(List<ListItem> data) {
            super(data);
            // One binder per item class: TitleItem rows use the title layout and ArticleItem rows
            // use the content layout.
            this.addItemBinder(new TitleItemBinder());
            this.addItemBinder(new ArticleItemBinder());
        }
    }

    private class TitleItemBinder implements ItemBinder<ListItem> {

        @Override
        public boolean matchesItem(ListItem item, int position) {
            return item instanceof ContentViewModel.TitleItem;
        }

        @Override
        public void bindItem(ListItem item, ViewDataBinding binding) {
            ContentViewModel.TitleItem viewModel = (ContentViewModel.TitleItem) item;
            ((ArticleListItemTitleBinding) binding).setTitle(viewModel.getTitle());
        }

        @Override
        public int getLayoutId() {
            return R.layout.article_list_item_title_layout;
        }
    }

    private class ArticleItemBinder implements ItemBinder<ListItem> {

        @Override
        public boolean matchesItem(ListItem item, int position) {
            return item instanceof ContentViewModel.ArticleItem;
        }

        @Override
        public void bindItem(ListItem item, ViewDataBinding binding) {
            ContentViewModel.ArticleItem viewModel = (ContentViewModel.ArticleItem) item;
            // The report runs inside bindItem, so it fires each time a row is bound, including
            // when a recycled view is rebound while scrolling.
            ExtraEvents.reportThird(viewModel.getTitle());
            ((ArticleListItemContentBinding) binding).setItem(viewModel);
        }

        @Override
        public int getLayoutId() {
            return R.layout.article_list_item_content_layout;
        }
    }
}
