/*
 * Bottom popup that shows the caller's coupons on two tabs: one for coupons that are usable or
 * marked selected, one for the rest. The constructor copies the list, inflates and binds the
 * layout, then classifies the coupons, which rebuilds both adapters, the tab titles and the pager.
 * Tapping a selected coupon on the first tab starts a pick request and keeps the popup open under
 * a loading overlay. Tapping any other coupon there reports its index in the full list and
 * dismisses. After a successful pick the overlay stays up until refreshCoupons hides it.
 */
package com.edu.owlclass.mobile.business.pay.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.coupon.adapter.CouponAdapterUncheck;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.databinding.CouponPagerContentBinding;
import com.edu.owlclass.mobile.data.api.PickCouponReq;
import com.edu.owlclass.mobile.data.api.PickCouponResp;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.lordara.base.util.StringUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 优惠券列表弹窗
 */
public class CouponListPopWindow extends PopupWindow {

    private View rootView;
    private Context context;
    private String[] tabTitles;
    private static final int PAGE_COUNT = 2;
    private CouponAdapterUncheck usableAdapter;
    private CouponAdapterUncheck unusableAdapter;
    private CouponSelectListener listener;
    private static final int TAB_USABLE = 0;
    private static final int TAB_UNUSABLE = 1;

    /**
     * Full list in caller order; onSelected reports indexes into this list, not into the tab
     * lists.
     */
    private List<CouponItem> coupons;

    private List<CouponItem> usableCoupons = new ArrayList<>();
    private List<CouponItem> unusableCoupons = new ArrayList<>();
    /**
     * Id returned by the pending pick request, used to cancel it; emptied when a response arrives.
     */
    private String pickRequest;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.loading_layout)
    FrameLayout mLoadingWidget;
    @BindView(R.id.loading_ol)
    OwlLoading mLoadingOwl;

    /**
     * initView must run before classifyCoupons because setupTabs uses the bound ViewPager and
     * TabLayout; coupons must be non-null since addAll copies from it.
     */
    public CouponListPopWindow(Context context, List<CouponItem> coupons, CouponSelectListener listener) {
        super(context);
        setOutsideTouchable(true);
        this.context = context;
        this.coupons = new ArrayList<>();
        this.coupons.addAll(coupons);
        this.listener = listener;
        initView();
        classifyCoupons();
    }

    /**
     * A coupon marked selected goes on the usable tab even when isUsable is false; for example,
     * three coupons that are usable, selected and neither give tab sizes 2 and 1.
     */
    private void classifyCoupons() {
        usableCoupons.clear();
        unusableCoupons.clear();

        for (CouponItem item : coupons) {
            if (item.isUsable() || item.isSelected()) {
                usableCoupons.add(item);
            } else {
                unusableCoupons.add(item);
            }
        }
        setupTabs();
    }



    /**
     * Take button: reports index -1, which matches no list position, then closes.
     */
    @OnClick(R.id.take_btn)
    public void onClick(View view) {
        if (listener != null) {
            listener.onSelected(-1);
        }
        dismiss();
    }

    public interface CouponSelectListener {
        /**
         * couponIndex is a position in the full coupon list, or -1 from the take button.
         */
        void onSelected(int couponIndex);

        void onPicked();
    }

    /**
     * Runs on every classification, so the adapters, titles and pager adapter are replaced each
     * time rather than updated; only the usable adapter gets a click handler.
     */
    private void setupTabs() {
        usableAdapter = new CouponAdapterUncheck(4);
        usableAdapter.setCoupons(usableCoupons);

        unusableAdapter = new CouponAdapterUncheck(5);
        unusableAdapter.setCoupons(unusableCoupons);

        // Titles embed each tab's size, so they are rebuilt on each classification to stay
        // current.
        tabTitles = new String[]{context.getString(R.string.coupon_usable_format, usableCoupons.size()),
                context.getString(R.string.coupon_unusable_format, unusableCoupons.size())};

        mViewPager.setAdapter(new CouponPagerAdapter2());
        mTabLayout.setupWithViewPager(mViewPager);

        //设置Item点击
        usableAdapter.setPresenter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    // position indexes usableCoupons, the list this adapter shows.
                    CouponItem item = usableCoupons.get(position);
                    //需要领取的立即领取，返回时【不用关闭】窗口
                    if (item.isSelected()) {
                        pickCoupon(item);
                    } else {
                        //可使用的返回选择,并【关闭】窗口
                        listener.onSelected(coupons.indexOf(item));
                        dismiss();
                    }

                }
            }
        });

    }

    /**
     * Two-page pager whose views are built fresh on instantiation and removed on destroy; titles
     * come from tabTitles, so setupTabs must have filled them first.
     */
    private class CouponPagerAdapter2 extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return instantiatePage(container, position);
        }

        public View instantiatePage(ViewGroup container, int position) {
            View view = createPageView(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    private void initView() {
        rootView = View.inflate(context, R.layout.dialog_coupon_list, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setHeight(DensityUtils.dpToPx(387.0F));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_window_anim_bottom);
    }

    /**
     * 刷新优惠券
     */
    public void refreshCoupons(List<CouponItem> coupons) {
        if (!StringUtils.isEmpty(pickRequest)){
            HttpManager.getInstance().cancelById(pickRequest);
        }
        if (coupons != null) {
            this.coupons.clear();
            this.coupons.addAll(coupons);
            classifyCoupons();
        }
        mLoadingWidget.setVisibility(View.INVISIBLE);
        mLoadingOwl.setVisibility(View.INVISIBLE);
    }

    /**
     * Each call builds a new view and decoration; the first row gets 20dp of top space and every
     * row gets 15dp of bottom space.
     */
    private View createPageView(int position) {
        CouponPagerContentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.coupon_pager_content_layout, null, false);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtils.dpToPx(20.0F);
                }
                outRect.bottom = DensityUtils.dpToPx(15.0F);
            }
        });
        binding.setLayoutManager(new LinearLayoutManager(context));
        // getCount limits positions to 0 and 1, so one of the two adapters is always set here.
        switch (position) {
            case TAB_USABLE:
                binding.setAdapter(usableAdapter);
                break;
            case TAB_UNUSABLE:
                binding.setAdapter(unusableAdapter);
                break;
        }
        // An empty tab disables its list; for example, with no unusable coupons the second page is
        // disabled.
        binding.setEnabled(binding.getAdapter().getItemCount() > 0);
        return binding.getRoot();
    }

    /**
     * Unlike the constructor and refreshCoupons, this keeps the caller's list instead of copying
     * it, so later changes to that list change coupons and the indexes onSelected reports.
     */
    public void setCoupons(List<CouponItem> coupons) {
        this.coupons = coupons;
        classifyCoupons();
    }

    /**
     * 领取优惠券
     */
    public void pickCoupon(CouponItem couponItem) {
        mLoadingWidget.setVisibility(View.VISIBLE);
        mLoadingOwl.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(pickRequest)) {
            HttpManager.getInstance().cancelById(pickRequest);
        }
        PickCouponReq req = new PickCouponReq(couponItem.getCouponId());
        pickRequest = req.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object response) {
                // The overlay stays visible on success; refreshCoupons hides it.
                pickRequest = "";
                if (listener != null) {
                    listener.onPicked();
                }
            }

            @Override
            public void onHttpError(String tag, int code, HttpError e) {
                // Clearing the tag lets the next pick or refresh skip cancelById.
                pickRequest = "";
                ToastUtils.show("领取优惠券失败！");
                mLoadingWidget.setVisibility(View.INVISIBLE);
                mLoadingOwl.setVisibility(View.INVISIBLE);
            }
        }, PickCouponResp.class);
    }
}
