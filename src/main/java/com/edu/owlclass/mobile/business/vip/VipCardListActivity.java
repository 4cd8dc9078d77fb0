/*
 * Shows the user's VIP cards, with an empty-state panel when there are none. onCreate sets up the
 * title bar, list and adapter, then creates a VipListPresenter and asks it for orders; the
 * presenter answers through onOrdersLoaded. Tapping an enabled card's status tip opens
 * UpgradeActivity for that card's grade and reports an analytics event. A matching result from
 * that screen triggers a fresh load.
 */
package com.edu.owlclass.mobile.business.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.upgrade.UpgradeActivity;
import com.edu.owlclass.mobile.business.vip.model.VipUpgradeItem;
import com.edu.owlclass.mobile.widget.SpannableBuilder;
import com.edu.owlclass.mobile.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class VipCardListActivity extends OwlBaseActivity implements VipContract.VipView {
    /**
     * Filled in by VipCardListActivity_ViewBinding. initViews uses these fields without null
     * checks, so they must be bound before it runs.
     */
    @BindView(R.id.titlebar)
    TitleBar titleBar;

    @BindView(R.id.vip_list)
    RecyclerView rvVipList;

    @BindView(R.id.empty_layout)
    View emptyLayout;
    @BindView(R.id.tv_tips)
    TextView tvEmptyTips;

    private VipCardAdapter adapter;

    private VipContract.VipPresenter presenter;

    @Override
    protected String getPageName() {
        return "我的会员";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views come first because the presenter's callback writes into the adapter that initViews
        // creates.
        initViews();
        initPresenter();
    }

    private void initViews() {
        titleBar.setTitle("我的会员");
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvVipList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipCardAdapter();
        rvVipList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VipUpgradeItem item = adapter.getItem(position);
                Intent intent = new Intent(getApplicationContext(), UpgradeActivity.class);
                // The tapped card's grade is passed as SRC_GRADE, and request code 1000 is matched
                // again in onActivityResult.
                intent.putExtra("SRC_GRADE", item.getGrade());
                startActivityForResult(intent, 1000);
                VipAnalytics.trackUpgradeClick();
            }
        });

        // Highlights the phrase 会员信息 in the empty-state tip with the same orange used for enabled
        // status tips.
        SpannableBuilder emptyTipsText = new SpannableBuilder("您的会员信息将在这里显示");
        emptyTipsText.range("会员信息").color(Color.parseColor("#f5980c"));
        tvEmptyTips.setText(emptyTipsText);
    }

    private void initPresenter() {
        presenter = new VipListPresenter(this);
        presenter.loadOrders();
    }

    @Override
    public void onOrdersLoaded(List<VipUpgradeItem> vipList) {
        // A null or empty list reveals the empty panel and clears the items the adapter
        // already had.
        if (vipList == null || vipList.isEmpty()) {
            adapter.setItems(new ArrayList<VipUpgradeItem>());
            showEmpty();
        } else {
            hideEmpty();
            adapter.setItems(vipList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 1000. A result such as RESULT_OK (-1) or RESULT_CANCELED (0) leaves
        // the list as it is.
        if (requestCode == 1000
                && resultCode == 1000) {
            // 刷新会员列表
            presenter.loadOrders();
        }
    }

    public void showEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmpty(){
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }
}
