/*
 * Shows one "my study" list in a three-column grid and picks its presenter by type: 0 for
 * purchases, TYPE_COLLECTION or TYPE_HISTORY. After binding it registers on EventBus, sets up the
 * pull-up load-more footer and empty-state texts, then creates the presenter and requests the
 * first page. Results come back through the MyStudyContract.View2 methods. Edit actions arrive as
 * DeleteEvent and ExitEditEvent, such as those StudyDetailActivity posts, and deletions arrive as
 * ObjectListEvent. UpdateEvent only flags the list for a reload on the next resume.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.events.DeleteEvent;
import com.edu.owlclass.mobile.data.events.ExitEditEvent;
import com.edu.owlclass.mobile.data.events.ObjectListEvent;
import com.edu.owlclass.mobile.data.events.UpdateEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.widget.LoadMoreFooter;
import com.edu.owlclass.mobile.widget.SpannableBuilder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的学习 - 列表详情
 **/
public class StudyDetailFragment extends Fragment implements MyStudyContract.View2 {
    private static final String TAG = "#StudyDetailFragment";
    private static final String ARG_POSITION = "position";
    private static final int COLUMN_COUNT = 3;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.subTitle)
    TextView mSubTitle;
    @BindView(R.id.placeHolder)
    LinearLayout mPlaceHolder;
    @BindView(R.id.loading)
    View owlLoading;


    private StudyDetailAdapterV2 adapter;
    private MyStudyContract.Presenter presenter;
    private LoadMoreFooter footerView;

    /** put arguments - type:列表类型 **/
    private int type;

    /** 是否需要刷新 **/
    private boolean needsRefresh;
    @BindView(R.id.layout_load_more)
    PtrClassicFrameLayout layoutLoadMore;

    @Override
    public void showData(MyStudyContract.Presenter presenter) {
        // showData only stores the presenter. The presenters created in setupPresenter are given
        // this view, and every loading call goes through the stored field.
        this.setPresenter(presenter);
    }

    /**
     * 获取实例
     */
    public static StudyDetailFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, type);
        StudyDetailFragment fragment = new StudyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type comes from the arguments written by newInstance; a missing value falls back to
        // 0, the purchase list.
        type = getArguments().getInt(ARG_POSITION, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_studydetail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so a view that is created again
        // registers again.
        EventBus.getDefault().register(this);

        adapter = new StudyDetailAdapterV2(type);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), COLUMN_COUNT));
        mRecyclerView.setAdapter(adapter);

        footerView = new LoadMoreFooter(getContext());
        // The footer is put into its idle state before it is attached, and hideLoading resets it
        // the same way after each load.
        footerView.onUIRefreshPrepare(layoutLoadMore);
        layoutLoadMore.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        layoutLoadMore.setFooterView(footerView);
        // Only the load-more direction is enabled, and the pull-down callback does nothing.
        layoutLoadMore.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The footer shows its loading state until hideLoading calls refreshComplete;
                // loadMore fetches the next page for this type.
                footerView.onUIRefreshBegin(frame);
                presenter.loadMore(type);
            }
        });

        showTitle(type);
        setupPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadIfUpdated();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onHide();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void setupPresenter() {
        // Each branch hands this view to a new presenter, and a type outside 0, 1 and 2 creates
        // none. The presenter field must be set by the time loadOrders runs below.
        if (type == 0) {
            new OrderPagePresenter2(this).onShow();
        } else if (type == StudyDetailActivity.TYPE_COLLECTION) {
            new CollectionPagePresenter(this).onShow();
        } else if (type == StudyDetailActivity.TYPE_HISTORY) {
            new HistoryPagePresenter(this).onShow();
        }

        // Only the purchase list requires login. When logged out it shows the placeholder and
        // makes no request, while collection and history load either way.
        if(!UserManager.getInstance().isLogin()&&type==0){
            showError(type);
            return;
        }
        presenter.loadOrders(type);
    }

    private void showTitle(int currentItem) {
        switch (currentItem) {
            case 0:

                SpannableBuilder builder = new SpannableBuilder("您的购买记录将在这里显示");
                builder.range("购买记录").color(Color.parseColor("#f5980c"));

                mTitle.setText(builder);
                mSubTitle.setText("登录账号即可查看您的购买记录");

                // The login prompt keeps its place in the layout but is hidden for logged-in
                // users.
                if(UserManager.getInstance().isLogin()){
                    mSubTitle.setVisibility(View.INVISIBLE);
                }else{
                    mSubTitle.setVisibility(View.VISIBLE);
                }

                break;
            case StudyDetailActivity.TYPE_COLLECTION:
                SpannableBuilder builder2 = new SpannableBuilder("您的收藏记录将在这里显示");
                builder2.range("收藏记录").color(Color.parseColor("#f5980c"));
                mTitle.setText(builder2);
                mSubTitle.setVisibility(View.INVISIBLE);
                break;
            case StudyDetailActivity.TYPE_HISTORY:
                SpannableBuilder builder3 = new SpannableBuilder("您的学习记录将在这里显示");
                builder3.range("学习记录").color(Color.parseColor("#f5980c"));
                mTitle.setText(builder3);
                mSubTitle.setVisibility(View.INVISIBLE);
                break;
        }

    }

    public void setPresenter(MyStudyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showOrders(int type, List<StudyItem> items) {
        // An empty result shows the placeholder without clearing the adapter, so earlier rows stay
        // in it behind the hidden list.
        if(items.size()>0){
            mRecyclerView.setVisibility(View.VISIBLE);
            mPlaceHolder.setVisibility(View.INVISIBLE);
            adapter.setItems(items);
        }else{
            mRecyclerView.setVisibility(View.INVISIBLE);
            mPlaceHolder.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showError(int type) {
        mRecyclerView.setVisibility(View.INVISIBLE);
        mPlaceHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeleteSuccess() {
        reloadIfEmpty();
    }

    @Override
    public void hideLoading() {
        owlLoading.setVisibility(View.GONE);
        // Resetting the footer and calling refreshComplete ends the load-more gesture so that
        // another pull can fetch the next page; hideLoading closes both the first load and each
        // loadMore.
        footerView.onUIRefreshPrepare(layoutLoadMore);
        layoutLoadMore.refreshComplete();
    }

    @Override
    public void showLoading() {
        owlLoading.setVisibility(View.VISIBLE);
    }

    /** 清除数据再重新请求 **/
    private void reloadIfEmpty() {
        // Selected rows are removed locally, and a request is made only when that empties the
        // list. For example, deleting 2 of 5 items leaves 3 rows and no request, while deleting
        // all 5 leaves 0 and triggers loadOrders.
        adapter.removeSelectedItems();
        if (adapter.getItemCount() == 0) {
            presenter.loadOrders(type);
        }
    }

    @Subscribe
    public void onExitEdit(ExitEditEvent exitEvent) {
        // adapter is null until onViewCreated creates it, after registration, so an event arriving
        // before then is ignored. No thread mode is given, so this handler and onDeleteClick run
        // on the posting thread; the activity posts them from click handlers on the main thread.
        if (adapter == null) return;
        adapter.exitEditMode();
    }

    @Subscribe
    public void onDeleteClick(DeleteEvent deleteEvent) {
        if (adapter == null) return;
        adapter.showDeleteDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDel(ObjectListEvent event) {
        // Only events whose total equals this fragment's type are acted on, so lists of other
        // types ignore the deletion.
        if(event.total==type){
            presenter.deleteItems(type, event.items);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UpdateEvent updateEvent) {
        // Only the flag is set here; the reload happens in onResume, so several updates while the
        // fragment is hidden lead to one request.
        needsRefresh = true;
    }

    /** 根据状态决定是否需要刷新 **/
    private void reloadIfUpdated() {
        if (needsRefresh) {
            // The flag is cleared before loading, so an update arriving during that load marks the
            // list again.
            needsRefresh = false;
            presenter.loadOrders(type);
        }
    }

    @Override
    public void showNetError() {
    }

    /**
     * 拦截占位布局的点击
     */
    public void blockClick() {

    }

}
