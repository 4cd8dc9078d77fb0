/*
 * Lists the coupons the user can claim, with a loading view until data arrives and an empty
 * message when there is none. onCreate creates the presenter, sets up the title bar and a
 * RecyclerView with a CouponAdapterUncheck in VALUE_3 mode, then asks for data. The presenter
 * answers through showCanGetCoupons, onPickCouponSuccess and onPickCouponFailed. Tapping a row's
 * button either opens a screen for a usable coupon or asks the presenter to claim it, carrying the
 * row position through to the callback.
 */
package com.edu.owlclass.mobile.business.coupon.get_coupon;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.coupon.adapter.CouponAdapterUncheck;
import com.edu.owlclass.mobile.business.coupon.get_coupon.presenter.GetCouponContract;
import com.edu.owlclass.mobile.business.coupon.get_coupon.presenter.GetCouponPresenterImpl;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.business.live_course.LiveCourseActivity;
import com.edu.owlclass.mobile.config.GradePrefs;
import com.edu.owlclass.mobile.tracking.CouponEvents;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

import java.util.List;

public class GetCouponListAty extends OwlBaseActivity implements GetCouponContract.GetCouponView {

    /**
     * These view fields are assigned by GetCouponListAty_ViewBinding; initViews dereferences
     * them, so they must be bound before it runs.
     */
    TitleBar titleBar;
    RecyclerView mRv;
    View mEmptyView;
    TextView mTvTips;
    OwlLoading mLoadingView;

    private static final String TITLE = "领取优惠券";

    private CouponAdapterUncheck adapter;
    private GetCouponContract.GetCouponPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_coupon_list;
    }

    @Override
    protected String getPageName() {
        return "领券中心页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initViews wires up the adapter. Loading starts only
        // after that, because showCanGetCoupons uses the adapter.
        presenter = new GetCouponPresenterImpl(this);
        initViews();
        presenter.loadCanGetCoupons();
    }

    @Override
    protected void onDestroy() {
        mLoadingView.setVisibility(View.GONE);
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    public void showCanGetCoupons(List<CouponItem> coupons) {
        mLoadingView.setVisibility(View.GONE);
        // A null or empty result keeps any rows already on screen; the empty message appears only
        // when the adapter has no items.
        if (coupons == null || coupons.isEmpty()) {
            if (adapter == null || adapter.getItemCount() <= 0) {
                mTvTips.setText("没有可领取的优惠券！");
                mEmptyView.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            }
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mRv.setVisibility(View.VISIBLE);
        // The elements are copied into the adapter's own list, so later changes to the coupons
        // list object do not alter the rows.
        adapter.setCoupons(coupons);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPickCouponSuccess(int position, CouponItem result) {
        // Only the usable flag is copied from the claim result. On rebind, styleUseButton then
        // shows the use label for the row, unless the item isSelected.
        adapter.getCoupon(position).setUsable(result.isUsable());
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onPickCouponFailed(int position, CouponItem item) {
        // The message uses only the coupon name; position is not used.
        ToastUtils.show("优惠券：《" + item.getName() + "》领取失败！");
    }

    private void initViews() {
        titleBar.setTitle(TITLE);
        titleBar.setBackClickListener(view -> {
            onBackClick(view);
        });
        mLoadingView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = mRv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The sizes are converted from dp once and captured by the decoration below.
        final int topSpace = DensityUtils.dpToPx(20.0F);
        final int bottomSpace = DensityUtils.dpToPx(15.0F);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // When parent.getChildAdapterPosition(view) returns 0 the row gets topSpace above it; every row gets
                // bottomSpace below it.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = topSpace;
                }
                outRect.bottom = bottomSpace;
            }
        });
        // VALUE_3 selects the claimable branch of bindUseButton, which shows the action button and
        // sends its taps to onItemClick.
        adapter = new CouponAdapterUncheck(CouponAdapterUncheck.CouponType.VALUE_3);
        adapter.setPresenter((view, i) -> {
            onItemClick(view, i);
        });
        mRv.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * A usable special coupon opens the live course for the saved grade and keeps this screen
     * open. Other usable coupons open BuyPayActivity and close this screen, and both cases report
     * a use event. An unusable coupon goes to the presenter to be claimed, with its position.
     */
    private void onItemClick(View view, int position) {
        CouponItem item = adapter.getCoupon(position);
        if (item.isUsable()) {//可用，直接跳转
            if (item.isSpecialType()) {
                LiveCourseActivity.start(GetCouponListAty.this, GradePrefs.getGrade());
            } else {
                BuyPayActivity.start(GetCouponListAty.this);
                finish();
            }
            CouponEvents.reportCouponUse(item.getCouponId(), item.getName(), item.getUsableDays());
        } else {
            presenter.pickCoupon(position, item);
        }
    }
}
