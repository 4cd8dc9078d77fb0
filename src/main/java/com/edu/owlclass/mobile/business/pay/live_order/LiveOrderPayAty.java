/*
 * Runs the live-course order payment screen. It reads a LiveOrderPayBean from the launching
 * intent, lets LiveOrderPayViewModel compute prices, and binds prices, address and payment choice
 * into the data-binding layout. Coupons load on start and again after each pay response, and popup
 * selections go to the view model, after which refreshPriceViews copies its text values into
 * views. A pay tap checks login and address and then observes viewModel.pay(). A WxPayResultEvent
 * from EventBus starts a result query, and success on either path opens the result screen and
 * closes this one.
 */
package com.edu.owlclass.mobile.business.pay.live_order;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.MvvMBaseActivity;
import com.edu.owlclass.mobile.business.address.AddressActivity;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayBean;
import com.edu.owlclass.mobile.business.pay.live_order.event.WxPayResultEvent;
import com.edu.owlclass.mobile.business.pay.live_order.result.LiveOrderPayResultAty;
import com.edu.owlclass.mobile.business.pay.live_order.result.bean.LiveOrderPayResultBean;
import com.edu.owlclass.mobile.business.pay.view.CouponListPopWindow;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.databinding.ActivityLiveOrderPayBinding;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.AddressResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 直播订单支付页
 *
 */
public class LiveOrderPayAty extends MvvMBaseActivity<ActivityLiveOrderPayBinding>
    implements View.OnClickListener, PopupWindow.OnDismissListener {
  public static final String TAG = LiveOrderPayAty.class.getSimpleName();
  /**
   * Matched in onActivityResult to read the address that AddressActivity returns.
   */
  public static final int REQUEST_CODE_ADDRESS = 1000;//跳转并获取地址
  public static final String EXTRA_LIVE_ORDER_PAY = "INTENT_PARAMS_LIVE_ORDER_PAY";
  /**
   * Compared with bean.isExpress; a match sets the enabled flag that makes submitOrder require an
   * address.
   */
  private static final int DEFAULT_FLAG = 1;

  private LiveOrderPayViewModel viewModel;
  private static final int ANIMATION_DURATION = 200;
  private AlphaAnimation fadeInAnim, fadeOutAnim;
  private AddressResp.Item address;
  private CouponListPopWindow couponPopWindow;
  /**
   * Given to the coupon popup. onSelected forwards the chosen index, and onPicked reloads coupons;
   * both end by refreshing the price views from the view model.
   */
  private CouponListPopWindow.CouponSelectListener couponPopListener =
      new CouponListPopWindow.CouponSelectListener() {
        @Override
        public void onSelected(int index) {
          viewModel.onCouponSelected(index);
          refreshPriceViews();
        }

        @Override
        public void onPicked() {
          // On SUCCESS the popup gets the new list and on ERROR a null list. Either way
          // onCouponSelected receives -1 before prices refresh. LOADING matches no case and
          // changes nothing.
          viewModel.loadCoupons().observe(LiveOrderPayAty.this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> resource) {
              handleCouponSelection(resource);
            }

            public void handleCouponSelection(Resource<Integer> resource) {
              switch (resource.getStatus()) {
                case SUCCESS:
                  if (couponPopWindow != null) {
                    couponPopWindow.refreshCoupons(viewModel.getCouponItems());
                  }
                  viewModel.onCouponSelected(-1);
                  refreshPriceViews();
                  break;
                case ERROR:
                  if (couponPopWindow != null) {
                    couponPopWindow.refreshCoupons((List<CouponItem>) null);
                  }
                  viewModel.onCouponSelected(-1);
                  refreshPriceViews();
                  break;
              }
            }
          });
        }
      };

  /**
   * 跳转到支付页
   */
  public static void start(LiveOrderPayBean bean) {
    // Starts from the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is
    // needed for startActivity to succeed.
    Intent intent = new Intent(BaseApplicationLike.getContext(), LiveOrderPayAty.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(EXTRA_LIVE_ORDER_PAY, bean);
    BaseApplicationLike.getContext().startActivity(intent);
  }

  @Override protected void initData() {
    // The view model has to exist before it is set on the binding and before updatePrices and the
    // observers below use it.
    viewModel = ViewModelProviders.of(this).get(LiveOrderPayViewModel.class);
    binding.setPayViewModel(viewModel);
    binding.setLifecycleOwner((LifecycleOwner) this);
    binding.setClickListener(this);
    //数据
    LiveOrderPayBean bean = getOrderBean();
    // Prices are computed from the intent bean before that bean is bound to the layout.
    viewModel.updatePrices(bean);
    binding.setLiveOrderPay(bean);
    // True only for express orders (isExpress equal to DEFAULT_FLAG), and submitOrder reads it
    // back through getEnabledFlag.
    binding.setEnabledFlag(bean.isExpress == DEFAULT_FLAG);
    binding.titleBar.setTitle("支付");
    binding.titleBar.setBackClickListener(this);
    // ORs in the strike-through flag so the discount text keeps its other paint flags.
    binding.discountText.getPaint().setFlags(binding.discountText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    // Registration lets onPayResult receive WxPayResultEvent until onDestroy unregisters.
    EventBusUtils.register(this);

    observeCouponLoading();
    initAnimations();
    // Draws the payment icons for the starting isWxPaySelected value, which is unboxed there and
    // so must already hold a value.
    updatePaymentSelection();
  }

  private void initAnimations() {
    fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
    fadeInAnim.setDuration(ANIMATION_DURATION);
    // Fill-after keeps the end alpha, so the line stays shown after fading in and hidden after
    // fading out.
    fadeInAnim.setFillAfter(true);
    fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
    fadeOutAnim.setDuration(ANIMATION_DURATION);
    fadeOutAnim.setFillAfter(true);
  }

  private void observeCouponLoading() {
    viewModel.loadCoupons().observe(this, new Observer<Resource<Integer>>() {
      @Override public void onChanged(Resource<Integer> resource) {
        handleCouponState(resource);
      }

      public void handleCouponState(Resource<Integer> resource) {
        // The loading view is visible only while the status is LOADING.
        setLoadingVisible(resource.getStatus() == Resource.Status.LOADING);
        switch (resource.getStatus()) {
          case ERROR:
            ToastUtils.show(R.string.get_coupon_error);
            break;
        }
        // Once loading ends, with success or error, onCouponSelected receives -1 and the price
        // views are refreshed.
        if (resource.getStatus() != Resource.Status.LOADING) {
          viewModel.onCouponSelected(-1);
          refreshPriceViews();
        }
      }
    });
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.address_container_rl:
        openAddressPicker();
        break;
      case R.id.back:
        finish();
        break;
      case R.id.pay_btn:
        // While a pay request is running (its id is set) the pay and coupon taps do nothing.
        if (StringUtils.isEmpty(viewModel.getPayRequestId())) {
          submitOrder();
        }
        break;
      case R.id.layout_coupon:
        if (!StringUtils.isEmpty(viewModel.getPayRequestId())) {
          return;
        }
        // The line fades in as the popup opens and fades out in onDismiss.
        binding.lineView.startAnimation(fadeInAnim);
        binding.lineView.setVisibility(View.VISIBLE);
        // The popup is built once and reused, and later taps only give it the current coupon list.
        if (couponPopWindow == null) {
          couponPopWindow = new CouponListPopWindow(this, viewModel.getCouponItems(), couponPopListener);
          couponPopWindow.setOnDismissListener(this);
        } else {
          couponPopWindow.refreshCoupons(viewModel.getCouponItems());
        }

        couponPopWindow.showAtLocation(binding.addressInfoLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        break;
      case R.id.layout_wechat://微信
        // Writing the flag and then redrawing keeps both payment indicators in step with the view
        // model.
        viewModel.isWxPaySelected.setValue(true);
        updatePaymentSelection();
        break;
      case R.id.layout_alipay://支付宝
        viewModel.isWxPaySelected.setValue(false);
        updatePaymentSelection();
        break;
    }
  }

  private void updatePaymentSelection() {
    // The two drawables swap between orderNoText and nameText depending on the flag, which is
    // unboxed here.
    if (viewModel.isWxPaySelected.getValue()) {
      binding.orderNoText.setBackgroundResource(R.drawable.icon_live_order_pay_select);
      binding.nameText.setBackgroundResource(R.drawable.icon_live_order_pay_selected);
    } else {
      binding.orderNoText.setBackgroundResource(R.drawable.icon_live_order_pay_selected);
      binding.nameText.setBackgroundResource(R.drawable.icon_live_order_pay_select);
    }
  }

  /**
   * 提交订单
   */
  private void submitOrder() {
    // WeChat pay needs a logged-in user with a valid login, so the login screen opens and
    // submission stops otherwise. Alipay skips this check.
    if (viewModel.isWxPaySelected.getValue() && (!UserManager.getInstance().isLogin() || !UserManager.isLoginValid())) {
      startActivityForResult(new Intent(this, LoginActivity.class), 1001);
      return;
    }
    // For express orders no address has been chosen while the address id is still -1; the total
    // text is shown as the prompt instead.
    if (binding.getEnabledFlag() && viewModel.getAddressId() == -1) {
      ToastUtils.show(binding.totalText.getText().toString());
      return;
    }
    // LOADING shows the loading view. Any other status reloads coupons, hides the loading view and
    // acts on the result bean.
    viewModel.pay().observe(this, new Observer<Resource<LiveOrderPayResultBean>>() {
      @Override public void onChanged(Resource<LiveOrderPayResultBean> resource) {
        handleOrderResult(resource);
      }

      public void handleOrderResult(Resource<LiveOrderPayResultBean> resource) {
        switch (resource.getStatus()) {
          case LOADING:
            binding.loadingView.setVisibility(View.VISIBLE);
            break;
          default:
            observeCouponLoading();
            binding.loadingView.setVisibility(View.GONE);
            LiveOrderPayResultBean bean = resource.getData();
            // An errorType of -101 ends handling here with no toast and no navigation.
            if (bean.errorType == -101) {
              return;
            }
            if (bean.isSuccess) {
              LiveOrderPayResultAty.start(bean);
              finish();
            } else {
              // An errorType of 0 picks the order-creation failure message, and any other value
              // picks the payment failure message.
              ToastUtils.show(bean.errorType == 0
                  ? "生成订单信息失败！" : "付款失败！");
            }
            break;
        }
      }
    });
  }

  private void refreshPriceViews() {
    // couponSelected is unboxed on the visibility line, so isCouponSelected must hold a value when
    // this runs.
    String payPrice = viewModel.payPriceText.getValue();
    String couponDiscount = viewModel.couponDiscountText.getValue();
    Boolean couponSelected = viewModel.isCouponSelected.getValue();
    binding.priceText.setText(payPrice);
    binding.titleText.setText(couponDiscount);
    // The price row appears only while a coupon is selected.
    binding.priceLayout.setVisibility(couponSelected ? View.VISIBLE : View.GONE);
    binding.addressText.setText(viewModel.couponHintText.getValue());
  }

  /**
   * 选择收件地址
   */
  private void openAddressPicker() {
    Intent intent = new Intent(this, AddressActivity.class);
    // Sends the current address, which is null before the first pick, so AddressActivity receives
    // it.
    intent.putExtra("INTENT_PARAMS_ADDRESS", address);
    startActivityForResult(intent, REQUEST_CODE_ADDRESS);
  }

  /**
   * 获取传入的订单信息
   */
  private LiveOrderPayBean getOrderBean() {
    return (LiveOrderPayBean) getIntent().getSerializableExtra(EXTRA_LIVE_ORDER_PAY);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than RESULT_OK is ignored, leaving the address and flags unchanged.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (requestCode == REQUEST_CODE_ADDRESS) {
      address = (AddressResp.Item) data.getSerializableExtra("INTENT_PARAMS_ADDRESS");
      if (address == null) return;
      // Province, city, country and detail are joined with no separators between them.
      String detailAddress = address.province + address.city + address.country + address.detail;
      // Returns without binding when consignee, phone and joined address together form an empty
      // string.
      if (TextUtils.isEmpty(address.consignee + address.telNumber + detailAddress)) {
        return;
      }
      // Label prefixes are written into the item's own fields, which the layout then binds.
      address.consignee = "收件人：" + address.consignee;
      address.address = "收件地址：" + detailAddress;
      // Storing the id lets submitOrder pass its address check for express orders.
      viewModel.setAddressId(address.id);//地址id
      binding.setVisibleFlag(true);
      binding.setAddressItem(address);
    }
  }

  @Override public void onDismiss() {
    binding.lineView.startAnimation(fadeOutAnim);
  }

  @Override protected String getPageName() {
    return "直播课程支付页";
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_live_order_pay;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBusUtils.unregister(this);
  }

  @Subscribe
  public void onPayResult(WxPayResultEvent event) {
    // Queries the order result after the WeChat payment event. LOADING shows the loading view, and
    // any final status hides it.
    viewModel.queryPayResult().observe(this, new Observer<Resource<LiveOrderPayResultBean>>() {
      @Override public void onChanged(Resource<LiveOrderPayResultBean> resource) {
        handlePayResult(resource);
      }

      public void handlePayResult(Resource<LiveOrderPayResultBean> resource) {
        switch (resource.getStatus()) {
          case LOADING:
            setLoadingVisible(true);
            break;
          default:
            setLoadingVisible(false);
            LiveOrderPayResultBean bean = resource.getData();
            if (bean != null && bean.isSuccess) {
              LiveOrderPayResultAty.start(bean);
              finish();
            } else {
              // A missing result bean leads to the payment failure message.
              ToastUtils.show(bean != null && bean.errorType == 0
                  ? "生成订单信息失败！" : "付款失败！");
            }
            break;
        }
      }
    });
  }

  public void setLoadingVisible(boolean visible) {
    binding.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
