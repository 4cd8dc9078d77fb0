/*
 * Shows the purchase-record list. Once the view exists it binds views, registers on EventBus,
 * attaches a vertical RecyclerView adapter, sets the empty-state texts and asks a presenter to
 * load orders. The presenter reports back through showOrders, showPlaceHolder and the loading
 * methods. Deletions arrive as ObjectListEvent. UpdateEvent only marks the list dirty, so the
 * reload waits until the fragment resumes.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.api.LiveOrderListResp;
import com.edu.owlclass.mobile.data.events.ObjectListEvent;
import com.edu.owlclass.mobile.data.events.UpdateEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.widget.SpannableBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @模块:直播订单列表
 */
public class LiveOrderListFragment extends android.support.v4.app.Fragment {
    private static final String TAG = "#LiveStudyDetailFragment";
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

    private OrderPagePresenter presenter;
    private LiveOrderAdapter adapter;
    /**
     * type is private and not assigned in this class, so it stays 0. That selects the
     * purchase-record texts and the logged-out check.
     */
    private int type;

    /** 是否需要刷新 **/
    private boolean dirty;

    /**
     * 获取实例
     */
    public static LiveOrderListFragment newInstance() {
        Bundle args = new Bundle();
        LiveOrderListFragment fragment = new LiveOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_studydetail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registration here is paired with the unregister call in onDestroyView, so a view that is
        // created again registers again.
        EventBus.getDefault().register(this);

        adapter = new LiveOrderAdapter(type,getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        showTitle(type);
        // Loading runs on every view creation, so a view built again fetches the list again.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadIfUpdated();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told to stop before the subscriber is removed; the field may still be
        // null if no presenter was ever set.
        if (presenter != null) {
            presenter.onHide();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void loadData() {
        // This method does not keep the presenter it builds. loadOrders below goes through the
        // presenter field, so that field must already hold one, assigned through setPresenter.
        new OrderPagePresenter(this).onShow();

        // A logged-out user has no purchases to fetch, so the placeholder is shown and no request
        // is made.
        if(!UserManager.getInstance().isLogin()&&type==0){
            showPlaceHolder(type);
            return;
        }
        presenter.loadOrders(type);
    }

    public void setPresenter(OrderPagePresenter presenter) {
        this.presenter = presenter;
    }

    private void showTitle(int currentItem) {

        // Only type 0 has texts. The login prompt becomes INVISIBLE for a logged-in user and so
        // keeps its space in the layout.
        if (currentItem == 0) {


            SpannableBuilder builder = new SpannableBuilder("您的购买记录将在这里显示");
            builder.range("购买记录").color(Color.parseColor("#f5980c"));

            mTitle.setText(builder);
            mSubTitle.setText("登录账号即可查看您的购买记录");

            if(UserManager.getInstance().isLogin()){
                mSubTitle.setVisibility(View.INVISIBLE);
            }else{
                mSubTitle.setVisibility(View.VISIBLE);
            }
        }

    }

    public void showOrders(int type, List<LiveOrderListResp.LiveOrder> orders) {
        // An empty result only swaps visibility; the adapter keeps whatever rows it held before.
        if(orders.size()>0){
            mRecyclerView.setVisibility(View.VISIBLE);
            mPlaceHolder.setVisibility(View.INVISIBLE);
            adapter.setOrders(orders);
        }else{
            mRecyclerView.setVisibility(View.INVISIBLE);
            mPlaceHolder.setVisibility(View.VISIBLE);
        }

    }

    public void showPlaceHolder(int type){
        mRecyclerView.setVisibility(View.INVISIBLE);
        mPlaceHolder.setVisibility(View.VISIBLE);
    }
    public void hideLoading() {
        owlLoading.setVisibility(View.GONE);
    }

    public void showLoading() {
        owlLoading.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDel(ObjectListEvent event) {
        // event.total is compared with type, so only events meant for this list's type lead to a
        // delete.
        if(event.total==type){
            presenter.deleteItems(type, event.items);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UpdateEvent updateEvent) {
        // Only a flag is set here. The reload runs in onResume, so several updates posted while
        // the fragment is in the background cost a single request.
        dirty = true;
    }

    private void reloadIfUpdated() {
        if (dirty) {
            // The flag is cleared before the load starts, so an update arriving during that load
            // marks the list again.
            dirty = false;
            presenter.loadOrders(type);
        }
    }

    /**
     * 拦截占位布局的点击
     */
    @OnClick(R.id.placeHolder)
    public void blockClick() {

    }

}
