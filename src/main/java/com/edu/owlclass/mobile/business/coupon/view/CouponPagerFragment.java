/*
 * Shows one tab of coupons in a vertical list with an empty-state tip, using an adapter handed in
 * by the caller. The factory puts the adapter in a field and the tab title in the arguments.
 * onCreateView binds the views, then initViews builds the tip text, applies the stored empty-state
 * flag and attaches the list. Tapping a usable coupon records a tracking event and opens either
 * the live-course screen or the purchase screen.
 */
package com.edu.owlclass.mobile.business.coupon.view;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.coupon.CouponContract;
import com.edu.owlclass.mobile.business.coupon.adapter.CouponAdapterUncheck;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.business.live_course.LiveCourseActivity;
import com.edu.owlclass.mobile.config.GradePrefs;
import com.edu.owlclass.mobile.tracking.CouponEvents;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.widget.SpannableBuilder;

public class CouponPagerFragment extends Fragment {
    private static final String TITLE_KEY = "title";

    RecyclerView rvCoupon;
    View emptyLayout;
    TextView tvEmptyTips;

    CouponAdapterUncheck adapter;

    /**
     * Remembers the empty-state choice, because show/hideEmptyLayout may run before the views
     * exist; initViews applies whatever was set last. It starts as shown.
     */
    boolean emptyVisible = true;

    public static CouponPagerFragment newInstance(CouponAdapterUncheck adapter, String title) {
        CouponPagerFragment fragment = new CouponPagerFragment();

        // The adapter lives only in this field, not in the arguments bundle, so a fragment rebuilt
        // from its arguments alone has none; initViews checks for that case.
        fragment.setAdapter(adapter);

        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CouponPagerFragment newInstance(CouponAdapterUncheck adapter, CouponContract.CouponPresenter presenter, String title) {
        CouponPagerFragment fragment = new CouponPagerFragment();
        fragment.setAdapter(adapter);

        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // The fragment keeps the adapter after its view is gone, so the adapter is detached from
        // the RecyclerView being destroyed.
        rvCoupon.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_pager, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public CouponAdapterUncheck getAdapter() {
        return adapter;
    }

    public void setAdapter(CouponAdapterUncheck adapter) {
        this.adapter = adapter;
    }

    public void showEmptyLayout() {
        emptyVisible = true;
        if (emptyLayout!=null)
            emptyLayout.setVisibility(View.VISIBLE);
    }

    public void hideEmptyLayout() {
        emptyVisible = false;
        if (emptyLayout!=null)
            emptyLayout.setVisibility(View.GONE);
    }

    private void initViews() {
        // 空列表提示，高亮显示tab名称
        String title = getArguments().getString(TITLE_KEY);
        String emptyTips = "您" + title + "的优惠券将在这里显示";
        SpannableBuilder spb = new SpannableBuilder(emptyTips);
        spb.range(title).color(Color.parseColor("#f5980c"));
        tvEmptyTips.setText(spb);


        if (emptyVisible) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCoupon.setLayoutManager(manager);
        RecyclerView.ItemAnimator animator = rvCoupon.getItemAnimator();
        // With change animations off, notifyItemChanged redraws a row in place instead of
        // cross-fading the old and new content.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        rvCoupon.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the first row gets 20dp above it, and every row gets 15dp below, so rows
                // sit 15dp apart and the list starts 20dp down.
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.top = DensityUtils.dpToPx(20.0F);
                outRect.bottom = DensityUtils.dpToPx(15.0F);
            }

        });
        if (adapter != null) {
            rvCoupon.setAdapter(adapter);
            // The click handler is set after the adapter is attached, and taps come back to
            // onItemClick with the adapter position.
            adapter.setPresenter((view, position) -> onItemClick(view, position));
        }
    }

    private void onItemClick(View view, int position) {
            CouponItem couponItem = adapter.getCoupon(position);
            // Taps on coupons that are not usable do nothing.
            if (couponItem.isUsable()) {
                CouponEvents.reportCoupon(couponItem.getCouponId(), couponItem.getName(), couponItem.getUsableDays());
                // Special coupons open the live-course screen for the stored grade and leave this
                // activity open. Other coupons open the purchase screen and close the current
                // activity.
                if (couponItem.isSpecialType()) {
                    LiveCourseActivity.start(getActivity(), GradePrefs.getGrade());
                } else {
                    BuyPayActivity.start(getActivity());
                    getActivity().finish();
                }
            }
    }
}
