/*
 * Payment screen for one purchasable item. It reads the buy type, id, source, name and grade from
 * its arguments, asks the presenter for price data, and renders the returned cards, poster, tips,
 * activity link and total price. The presenter gets this fragment at construction and reports back
 * through the view callbacks, such as showBuyData, showPrice, showBuyState and the loading and
 * error toggles. A submit first sets submitPending, then goes through login (posted as
 * LoginRequiredEvent) and, on API 23 and above, a permission request before presenter.onPayClick
 * receives the selected card and payment type. After login, checkBuyState leads to showBuyState,
 * which either finishes the activity or runs the submit again.
 */
package com.edu.owlclass.mobile.business.buy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.active.ActiveActivity;
import com.edu.owlclass.mobile.business.buy.adapter.CardAdapter;
import com.edu.owlclass.mobile.business.buy.model.BuyData;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.business.pay.view.CouponListPopWindow;
import com.edu.owlclass.mobile.data.events.BuyUpdateEvent;
import com.edu.owlclass.mobile.data.events.LoginRequiredEvent;
import com.edu.owlclass.mobile.data.events.LoginStateChangeEvent;
import com.edu.owlclass.mobile.data.events.PayFailedEvent;
import com.edu.owlclass.mobile.data.events.PaySuccessEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.utils.NumberUtils;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.SpannableBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付页
 */
public class BuyFragment extends Fragment implements PopupWindow.OnDismissListener, BuyContract.CouponView {
    private static final String TAG = "BuyFragment";

    private static final int REQUEST_CODE_ALT = 200;
    private static final int REQUEST_CODE_WRITE_STORAGE = 100;

    RecyclerView rvCardList;
    RelativeLayout mCouponDescLayout;
    TextView mCouponPriceTv;
    TextView tvCouponTips;
    TextView tvGetCoupon;
    TextView tvName;
    TextView tvTips;
    View layoutNetError;
    OwlLoading mOwlLoading;
    TextView tvCheckWX;
    TextView tvCheckAli;
    TextView tvTotalPrice;
    View owlLoading;
    ProgressBar submitLoading;
    View mShadeView;
    ImageView imgvPoster;

    View rootView;

    private int buyType, buyId;
    private String source,buyName, grade;
    private int payType;
    private CardAdapter cardAdapter;
    private CouponListPopWindow couponPopWindow;
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;

    /**
     * Set true by onSubmitClick and cleared by onCouponClick when the user is not logged in.
     * showBuyState reads it to decide whether a finished login should carry on into payment.
     */
    private boolean submitPending = false;
    /**
     * Set when a login result arrives while the fragment is not resumed. onResume consumes it and
     * then runs checkBuyState.
     */
    private boolean resumePending = false;

    private BuyContract.BuyFragmentView presenter = new BuyPayPresenter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy, null);
        ButterKnife.bind(this, view);
        // initViews creates cardAdapter before readArguments starts the price load, because
        // showBuyData writes into that adapter.
        initViews();
        readArguments();
        initAnimations();
        // Registered here and unregistered in onDestroyView(), so onLoginStateChange only receives events
        // while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initAnimations() {
        // fillAfter keeps the final alpha, so the shade stays visible after fading in until
        // fadeOutAnimation runs in onDismiss.
        fadeInAnimation = new AlphaAnimation(0f, 1.0f);
        fadeInAnimation.setDuration(200);
        fadeInAnimation.setFillAfter(true);

        fadeOutAnimation = new AlphaAnimation(1.0f, 0f);
        fadeOutAnimation.setDuration(200);
        fadeOutAnimation.setFillAfter(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumePending) {
            resumePending = false;
            presenter.checkBuyState();
        }
    }

    @Override
    public void onDestroy() {
        // Pending presenter requests are cancelled before super.onDestroy.
        presenter.cancelRequests();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 702 also marks a successful purchase in showBuyState; it is passed
        // straight on to the host activity, which then closes.
        if (resultCode == 702) {
            getActivity().setResult(702);
            getActivity().finish();
            return;
        }

        // Only a successful result for request code 1001 re-checks the buy state. Cancelled
        // results and other codes are ignored.
        if (requestCode == 1001 &&
                resultCode == Activity.RESULT_OK) {

            resumeAfterLogin();
        }
    }

    public void blockClick(){
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the order of the array requested in onSubmitClick: index 0 is
        // storage and index 1 is phone state. Both must be granted, otherwise no payment starts.
        if (requestCode == REQUEST_CODE_WRITE_STORAGE &&
                grantResults.length >=2 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            int pos = cardAdapter.getSelectedPosition();
            // -1 means no card is selected, so there is nothing to pay for.
            if (pos < 0) return;
            presenter.onPayClick(pos, payType);
        }
    }

    /**
     * Turns off vertical scrolling of the card list itself.
     */
    private class MyLinearLayoutManager extends LinearLayoutManager{

        public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    private void initViews() {
        setupCardList();
        // WX is the preselected payment type.
        selectWX();
    }

    public void selectWX() {
        // Payment type 1 is WX and 2 is Ali; this value is passed to presenter.onPayClick.
        payType = 1;
        tvCheckWX.setSelected(true);
        tvCheckAli.setSelected(false);
    }

    public void selectAli() {
        payType = 2;
        tvCheckWX.setSelected(false);
        tvCheckAli.setSelected(true);
    }

    public void onCouponClick() {
        if (!UserManager.getInstance().isLogin()) {
            // Cleared so that a login started from the coupon button does not continue into
            // payment in showBuyState.
            submitPending = false;
            postLoginRequiredEvent();
            return;
        }

        // The popup is built once with the current coupons and then reused. Later opens only
        // refresh its list.
        if (couponPopWindow == null) {
            couponPopWindow = new CouponListPopWindow(getContext(), presenter.getCoupons(), new CouponListPopWindow.CouponSelectListener() {
                @Override
                public void onSelected(int position) {
                    // -1 means the coupon was deselected. The description is hidden and the
                    // coupons are reloaded, then selectCoupon(-1) is passed on.
                    if (position == -1) {
                        mCouponDescLayout.setVisibility(View.GONE);
                        presenter.loadCoupons();
                    } else {
                        mCouponDescLayout.setVisibility(View.VISIBLE);
                    }
                    presenter.selectCoupon(position);
                }

                @Override
                public void onPicked() {
                    presenter.loadCoupons();
                }
            });
            couponPopWindow.setOnDismissListener(this);
        } else {
            couponPopWindow.refreshCoupons(presenter.getCoupons());
        }

        mShadeView.startAnimation(fadeInAnimation);
        couponPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Reports whether at least one coupon is currently selected.
        EventReporter2.reportCouponAvailable(CouponItem.countSelected(presenter.getCoupons()) > 0);
    }

    public void onSubmitClick() {
        // Set before the login check, so showBuyState can continue the submit once login has
        // finished.
        submitPending = true;
        if (!UserManager.getInstance().isLogin()) {
            postLoginRequiredEvent();
            return;
        }

        // 6.0 及以上先申请存储与电话权限，授权结果回调中再下单
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE }, REQUEST_CODE_WRITE_STORAGE);
            return;
        }

        // Below API 23 there is no runtime permission step, so payment starts directly with the
        // selected card.
        int pos = cardAdapter.getSelectedPosition();
        if (pos < 0) return;
        presenter.onPayClick(pos, payType);
    }

    public void retry() {
        hideNetError();
        // Repeats the exact call from readArguments, including buyId passed twice.
        presenter.loadPriceInfo(buyId, buyType, source, grade, buyId);
    }

    private void setupCardList() {
        LinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCardList.setLayoutManager(layoutManager);
        cardAdapter = new CardAdapter();
        rvCardList.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.selectCard(position);
                // A new card hides the coupon description; presenter.selectCard handles the card
                // change.
                mCouponDescLayout.setVisibility(View.GONE);
            }
        });
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Missing keys default to buyType 1 and buyId 0. The key names, including "SOURSE", must
        // match those written in newInstance.
        buyType = bundle.getInt("BUY_TYPE", 1);
        source = bundle.getString("SOURSE");
        buyId = bundle.getInt("BUY_ID", 0);
        buyName = bundle.getString("BUY_NAME");
        grade = bundle.getString("GRADE");
        // The prices are loaded as soon as the arguments are read, during view creation.
        presenter.loadPriceInfo(buyId, buyType, source, grade, buyId);
    }

    private void postLoginRequiredEvent() {
        EventBus.getDefault().post(new LoginRequiredEvent());
    }

    public void resumeAfterLogin() {
        // While the fragment is not resumed, the refresh is put off until onResume() runs.
        if (!isResumed()) {
            resumePending = true;
            return;
        }

        presenter.checkBuyState();
    }

    public void onWeChatPayResult(String prepayId) {
        presenter.onWeChatPayResult(prepayId);
    }

    @Override
    public void showBuyData(final BuyData buyData) {
        // The name text is set only for buy types 1 and 2.
        if(buyType == 1 || buyType == 2){
            tvName.setText(buyData.getLinkTipsOld());
        }
        // When the data is invalid, the activity link is hidden; otherwise it opens ActiveActivity
        // with the data's activity id.
        if (buyData.isInvalid()) {
            tvGetCoupon.setVisibility(View.GONE);
        }
        else{
            tvGetCoupon.setVisibility(View.VISIBLE);
            tvGetCoupon.setText(buyData.getTitle());
            tvGetCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActiveActivity.start(v.getContext(),buyData.getActivityId());
                }
            });
        }

        tvTips.setText(buyData.getTips());

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_placehodler_long).centerCrop();
        GlideUtils.getRequestManager(getContext()).load(buyData.getSubtitle()).apply(options).into(imgvPoster);
        cardAdapter.setCards(buyData.getCards());

        // Selecting the first card automatically lets the presenter compute its price without a
        // tap.
        if(buyData.getCards()!=null && buyData.getCards().size()>0){
            presenter.selectCard(0);
        }
    }

    @Override
    public void showBuyState(boolean success) {
        FragmentActivity activity = getActivity();
        // Returns early if there is no live activity, so setResult and finish are never called on
        // one that is closing or gone.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if(success){
            activity.setResult(702);

        }

        // Traced: with submitPending true, success true and buyType 1, the activity finishes with
        // result 702. With buyType 3, or with success false, onSubmitClick runs again, now as a
        // logged-in user, and goes on to permissions and payment.
        if (submitPending && success && (buyType == 2 || buyType == 1)) {
            activity.finish();
        } else if (submitPending) {
            onSubmitClick();
        }
    }

    @Override
    public void onPaySuccess() {
        EventBus.getDefault().post(new PaySuccessEvent());
    }

    @Override
    public void showPayLoading() {
        submitLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePayLoading() {
        submitLoading.setVisibility(View.GONE);
    }

    @Override
    public void showCouponHint(String tips, boolean valid) {
        tvCouponTips.setText(tips);
        if (valid) {
            tvCouponTips.setTextColor(Color.parseColor("#ff6028"));
        } else {
            tvCouponTips.setTextColor(Color.parseColor("#232222"));
        }
    }

    @Override
    public void onBuyStateChecked() {
        EventBus.getDefault().post(new BuyUpdateEvent());
    }

    @Override
    public void onPayFail() {
        EventBus.getDefault().post(new PayFailedEvent());
    }

    @Override
    public void showPrice(double totalPrice) {
        String price = NumberUtils.formatTwoDecimals(totalPrice);
        String priceStr = String.format("¥%s", price);

        SpannableBuilder builder = new SpannableBuilder(priceStr);
        // If price were "12.50", priceStr would be "¥12.50" and slice "12" would be drawn at 27
        // dp. With no '.' in price, or a '.' at index 0, the whole price is used as slice.
        int endIndex = price.indexOf('.');
        String slice = price;
        if (endIndex > 0) {
            slice = price.substring(0, endIndex);
        }

        builder.range(slice).size(DensityUtils.dpToPx(getActivity(), 27.0F));
        tvTotalPrice.setText(builder);
        mCouponPriceTv.setText(priceStr);
    }

    @Override
    public void showCouponLoading() {
        mOwlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCouponLoading() {
        // INVISIBLE keeps the loading view's layout space, unlike GONE.
        mOwlLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCoupons(List<CouponItem> coupons) {
        // The list is refreshed only while the popup is visible. A hidden popup gets fresh coupons
        // on the next onCouponClick.
        if (couponPopWindow != null && couponPopWindow.isShowing()) {
            couponPopWindow.refreshCoupons(coupons);
        }
    }

    @Override
    public void setCouponDescVisibility(int visibility) {
        mCouponDescLayout.setVisibility(visibility);
    }

    @Override
    public void hideLoading() {
        owlLoading.setVisibility(View.GONE);
        // Hides the submit spinner as well, so any payment loading shown earlier is cleared too.
        submitLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        owlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        layoutNetError.setVisibility(View.VISIBLE);
    }

    void hideNetError() {
        layoutNetError.setVisibility(View.GONE);
    }

    /**
     * The bundle keys must match the ones readArguments reads.
     */
    public static BuyFragment newInstance(int buyType, String source, int buyId, String buyName,String grade){
        BuyFragment fragment = new BuyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GRADE",grade);
        bundle.putInt("BUY_TYPE", buyType);
        bundle.putInt("BUY_ID", buyId);
        bundle.putString("SOURSE", source);
        bundle.putString("BUY_NAME",buyName);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void reloadCards(){
        if(presenter!=null){
            // Clears the coupons and then reselects the current card, so its price is computed
            // again without a coupon.
            presenter.clearCoupons();
        }

        notifySelectedCard();
    }

    @Override
    public void onDismiss() {
        mShadeView.startAnimation(fadeOutAnimation);
    }


    public void notifySelectedCard(){
        if(cardAdapter != null && cardAdapter.getItemCount()>0){
            int pos = cardAdapter.getSelectedPosition();
            // Skipped when no card is selected.
            if (pos != -1){
                presenter.selectCard(pos);
            }
        }
    }

    @Subscribe
    public void onLoginStateChange(LoginStateChangeEvent event){
        // Reselects the current card after a login state change, so its price is computed again
        // for the new state.
        notifySelectedCard();
    }

    @Override
    public void onDestroyView() {
        // Dismissed first, so the popup is not left showing after the fragment's view is gone.
        if (couponPopWindow != null && couponPopWindow.isShowing()) {
            couponPopWindow.dismiss();
        }
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
