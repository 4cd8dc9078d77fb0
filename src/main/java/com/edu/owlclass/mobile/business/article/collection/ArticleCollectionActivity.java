/*
 * Screen listing the user's collected articles, driven by ArticleCollectionPresenter through the
 * View2 callbacks. onCreate creates the presenter and wires the title bar, edit bar, swipe delete
 * menu, row clicks and load-more footer. It then asks for the first page and registers for events.
 * onDestroy unregisters and releases the presenter's requests. Edit mode shows a delete bar whose
 * button is enabled while at least one row is selected, tracked through ItemSelectedEvent. Deletes
 * come from the bar or from a row's swipe menu and go to the presenter, which on success calls
 * showArticles again with the shortened list.
 */
package com.edu.owlclass.mobile.business.article.collection;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.article.ArticleTracker;
import com.edu.owlclass.mobile.business.article.collection.adapter.ArticleAdapter;
import com.edu.owlclass.mobile.business.article.collection.model.CollectItem;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivity;
import com.edu.owlclass.mobile.data.events.ItemSelectedEvent;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.widget.LoadMoreFooter;
import com.edu.owlclass.mobile.widget.MsgTitleBar;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.zalnotix.swipemenulistview.SwipeMenu;
import com.zalnotix.swipemenulistview.SwipeMenuCreator;
import com.zalnotix.swipemenulistview.SwipeMenuItem;
import com.zalnotix.swipemenulistview.SwipeMenuListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ArticleCollectionActivity extends OwlBaseActivity implements ArticleCollectionContract.View2 {

    private static final String TAG = "ArticleCollection";
    private ArticleCollectionContract.Presenter presenter;

    /**
     * Assigned by ArticleCollectionActivity_ViewBinding, which needs these fields package-visible.
     */
    MsgTitleBar titleBar;
    ImageView btDelete;
    RelativeLayout rlEditBar;
    SwipeMenuListView mListView;
    OwlLoading loadingView;
    TextView tvEmpty;
    LinearLayout mEmptyView;
    PtrClassicFrameLayout layoutLoadMore;

    private ArticleAdapter adapter;
    private LoadMoreFooter footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ArticleCollectionPresenter(this);
        initViews();
        // Comes after initViews, so adapter and footer exist when the response reaches
        // showArticles or hideLoading.
        presenter.loadArticles();
        // Registered after the views are set up, so an ItemSelectedEvent is only handled once
        // adapter and btDelete exist.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate in reverse: event registration and the presenter's tracked requests are
        // dropped before the base class finishes.
        EventBusUtils.unregister(this);
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_collect;
    }

    @Override
    public void onBackPressed() {
        // back leaves edit mode first
        if (titleBar.isEditing()) {
            titleBar.cancelEdit();
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        adapter = new ArticleAdapter();
        // Edit stays off until showArticles receives a non-empty list.
        titleBar.setEditClickable(false);
        titleBar.setTitle("收藏的文章");
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnEditClickListener(new MsgTitleBar.EditListener() {
            @Override
            public void onEditModeChanged(boolean editMode) {
                // editMode both shows the edit bar and switches the rows into select mode.
                showEditBar(editMode);
                adapter.setEditMode(editMode);
            }

            @Override
            public void onSelectAllChanged(boolean allSelected) {
                // Select-all goes through the presenter, which marks every loaded item, refreshes
                // the rows and posts ItemSelectedEvent so the delete button is re-evaluated.
                presenter.setAllSelected(allSelected);
            }
        });
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the rows the adapter reports as selected are sent. When none are selected,
                // onItemSelected keeps this button disabled.
                List<CollectItem> items = adapter.getSelectedItems();
                presenter.deleteArticles(items);
            }
        });

        mListView.setAdapter(adapter);
        mListView.setDivider(getResources().getDrawable(R.drawable.bg_line));
        mListView.setDividerHeight(DensityUtils.dpToPx(0.5f));
        // Each row gets a single swipe item, a button 104 dp wide, which becomes index 0 as
        // checked by the menu click listener below.
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#8E8E93")));
                deleteItem.setWidth(DensityUtils.dpToPx(104));
                deleteItem.setTitle("取消收藏");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(menuCreator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (index == 0) {//删除
                    CollectItem collectItem = adapter.getItemAt(position);
                    presenter.deleteArticle(collectItem);
                }
                return false;
            }
        });
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CollectItem collectModel = adapter.getItemAt(position);
                LogUtils.logInfo(TAG, "onItemClick: "+position
                + ", CollectModel: " + collectModel);
                openArticleDetail(collectModel);

                ArticleTracker.trackMyCollectClick(collectModel.getTitle());
            }
        });

        //加载更多
        footerView = new LoadMoreFooter(this);
        // Ties the footer to the frame; hideLoading calls this again after each load.
        footerView.onUIRefreshPrepare(layoutLoadMore);
        // Only load-more is enabled, so onRefreshBegin is left empty and only the load-more
        // gesture reaches this handler.
        layoutLoadMore.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        layoutLoadMore.setFooterView(footerView);
        layoutLoadMore.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                footerView.onUIRefreshBegin(frame);
                // The footer stays in its loading state until hideLoading completes the frame
                // after the response.
                presenter.loadMoreArticles();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
    }

    @Override
    public void showArticles(List<CollectItem> items) {
        // A null or empty list, including one emptied by deletes, shows the empty view and leaves
        // edit mode.
        if (items == null || items.isEmpty()) {
            showEmptyView();
        } else {
            titleBar.setEditClickable(true);
            // The presenter passes its own list here after the first load, after load-more and
            // after deletes.
            adapter.setItems(items);
        }
    }

    @Override
    public void refreshArticles(List<CollectItem> items) {
        // Null is ignored; an empty list is still handed to the adapter.
        if (items == null) {
            return;
        }
        adapter.setItems(items);
    }

    @Override
    public void showLoading() {
        // Shows the loading spinner; presenter callbacks hide it again through hideLoading.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Also ends the load-more gesture with refreshComplete, since one call here finishes both
        // a first load and a next page.
        footerView.onUIRefreshPrepare(layoutLoadMore);
        layoutLoadMore.refreshComplete();
        loadingView.setVisibility(View.GONE);
    }

    private void openArticleDetail(CollectItem item) {
        ArticleDetailActivity.start(this, item.getId());
    }

    private void showEmptyView() {
        tvEmpty.setText(getResources().getString(R.string.str_article_empty));
        mEmptyView.setVisibility(View.VISIBLE);
        titleBar.cancelEdit();
    }

    private void showEditBar(boolean show) {
        rlEditBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // Entering edit mode starts with delete disabled until an ItemSelectedEvent reports a
        // selection.
        if (show) {
            btDelete.setEnabled(false);
        }
    }


    @Subscribe
    public void onItemSelected(ItemSelectedEvent event) {
        // Recounts from the adapter instead of reading the event, so any posted ItemSelectedEvent
        // triggers a fresh check.
        boolean enabled = adapter.getSelectedItems().size() > 0;
        btDelete.setEnabled(enabled);
    }

    @Override
    protected String getPageName() {
        return  "我收藏的文章";
    }
}
