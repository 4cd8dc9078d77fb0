/*
 * Shows one page of search results as a grid and asks for the next page when the user scrolls near
 * its end. The factory newInstance hands over the adapter, grid column count and presenter as
 * plain fields and puts the page type into the arguments bundle, and onCreateView reads the type
 * back and wires up the RecyclerView. Item clicks go to the presenter together with the page type.
 * Load-more requests are posted on the default EventBus as a PositionBox carrying that same type,
 * so a listener can tell which page needs more results.
 */
package com.edu.owlclass.mobile.business.search.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.view.BasePresenterHolder;
import com.edu.owlclass.mobile.business.search.SearchContract;
import com.edu.owlclass.mobile.data.events.PositionBox;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.lordara.base.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 搜索结果页
 */
public class SearchPagerFragment extends Fragment {

    /**
     * Arguments key under which newInstance stores the page type and onCreateView reads it back.
     */
    private static final String TYPE_KEY = "type";

    @BindView(R.id.search_result)
    RecyclerView rvSearchResult;

    /**
     * Supplied from outside through newInstance or setAdapter; onCreateView attaches it and gives
     * it a click listener, so it must be set before the view is created.
     */
    BasePresenterHolder adapter;
    SearchContract.Presenter presenter;

    /**
     * Column count of the grid; it stays 0 unless it is set through newInstance.
     */
    private int spanCount;
    private int pageType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_pager, null);
        ButterKnife.bind(this, root);

        // Reads the type passed through the arguments bundle by newInstance; adapter, presenter
        // and spanCount are plain fields, so SearchActivity builds its pages anew on recreation.
        pageType = getArguments().getInt(TYPE_KEY);

        setupRecyclerView();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter from the RecyclerView being torn down, because the fragment keeps
        // the adapter in a field beyond the view's life; a later onCreateView attaches the same
        // adapter to the new view.
        rvSearchResult.setAdapter(null);
        super.onDestroyView();
    }

    private void setupRecyclerView() {
        // spanCount comes only from newInstance.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        rvSearchResult.setLayoutManager(layoutManager);
        rvSearchResult.setAdapter(adapter);
        rvSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checks only once scrolling has stopped, so each fling leads to a single check
                // when it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int lastCompletePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Despite its name, this holds the adapter position of the last partly visible
                    // item, not a count.
                    int childCount = layoutManager.findLastVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // 接近列表末尾时加载更多
                    if (lastCompletePosition > 0 && itemCount > lastCompletePosition && itemCount - childCount <= 4) {
                        // Example: with 20 items, and positions 15 and 16 as the last fully and
                        // last partly visible, 20 - 16 = 4 meets the limit and more are requested;
                        // lastCompletePosition > 0 keeps a list that has shown nothing past its
                        // first item from asking.
                        loadMore();
                    }
                }
            }
        });
        adapter.setPresenter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The presenter field is read at click time, so a later setPresenter takes effect
                // without rebuilding the view.
                presenter.onResultClick(position, pageType);
            }
        });
    }

    private void loadMore() {
        LogUtils.logInfo("ContentValues", "loadMore 加载更多");
        // Without a connection nothing is posted, and the next idle scroll near the end tries
        // again.
        if (!NetworkUtils.isConnected(MainApplicationLike.getContext()))
            return;
        EventBus.getDefault().post(new PositionBox(pageType));
    }

    public SearchContract.Presenter getPresenter() {
        return presenter;
    }

    public void setPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public BasePresenterHolder getAdapter() {
        return adapter;
    }

    public void setAdapter(BasePresenterHolder adapter) {
        this.adapter = adapter;
    }

    /**
     * Use this rather than the constructor: it is the only place spanCount is set, and it stores
     * the page type where onCreateView expects it.
     */
    public static SearchPagerFragment newInstance(BasePresenterHolder adapter, int spanCount, SearchContract.Presenter presenter, int pageType) {
        SearchPagerFragment fragment = new SearchPagerFragment();
        fragment.setAdapter(adapter);
        fragment.setSpanCount(spanCount);
        fragment.setPresenter(presenter);

        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, pageType);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
