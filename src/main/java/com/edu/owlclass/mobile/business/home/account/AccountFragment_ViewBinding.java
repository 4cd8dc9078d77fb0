/*
 * Binds AccountFragment to its inflated layout. The constructor finds 12 views by id and stores
 * them in the fragment's fields. It also attaches debouncing click listeners to 10 more views,
 * each calling one package-private fragment method; this works because both classes share a
 * package. unbind() reverses all of this once: it clears the fragment fields, detaches the
 * listeners and drops its own references.
 */
package com.edu.owlclass.mobile.business.home.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind(); a null value marks the binding as already cleared.
   */
  private AccountFragment target;

  /**
   * The clickable views are kept in fields only so unbind() can remove their listeners later.
   */
  private View appCacheBar;

  private View vipCardView;

  private View couponView;

  private View articleCollectView;

  private View aboutUsView;

  private View headView;

  private View noticeView;

  private View vipOrderView;

  private View historyView;

  private View collectLearnView;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that failure message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mAppCache = Utils.findRequiredViewAsType(source, R.id.appCache, "field 'mAppCache'", TextView.class);
    target.mVersionCode = Utils.findRequiredViewAsType(source, R.id.versionCode, "field 'mVersionCode'", TextView.class);
    target.mNetSwitch = Utils.findRequiredViewAsType(source, R.id.netSwitch, "field 'mNetSwitch'", SwitchButton.class);
    target.mWeiXinName = Utils.findRequiredViewAsType(source, R.id.weixinName, "field 'mWeiXinName'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.userInfo, "field 'mUserInfo'", TextView.class);
    target.mVipState = Utils.findRequiredViewAsType(source, R.id.vipState, "field 'mVipState'", ImageView.class);
    target.containerOperation = Utils.findRequiredViewAsType(source, R.id.container_operation, "field 'containerOperation'", LinearLayout.class);
    // Bound with findRequiredView, without a type, because the fragment only needs these two as
    // plain View objects.
    target.layoutOperation = Utils.findRequiredView(source, R.id.layout_operation, "field 'layoutOperation'");
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.v_barpadding, "field 'mStatusBarView'");
    // The same steps repeat for each clickable view: look it up by id, keep it for unbind(), and
    // attach a ButterKnife DebouncingOnClickListener. That listener ignores further clicks that
    // arrive before the current one has been handled, so one quick double tap does not open two
    // screens.
    view = Utils.findRequiredView(source, R.id.appCacheBar, "method 'clearCache'");
    appCacheBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_vip_card, "method 'enterVipCardList'");
    vipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterVipCardList();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon, "method 'enterCouponList'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterCouponList();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_article_collect, "method 'enterArticleCollect'");
    articleCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterArticleCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'enterAboutUs'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterAboutUs();
      }
    });
    // The whole header area opens the user detail screen, whether or not the user is logged in.
    view = Utils.findRequiredView(source, R.id.head, "method 'enterUserDetail'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterUserDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_notice, "method 'enterNotice'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_vip_order, "method 'enterVipOrder'");
    vipOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterVipOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_history_view, "method 'enterHistoryView'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterHistoryView();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect_learn, "method 'enterCollectLearn'");
    collectLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterCollectLearn();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second call fails fast, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields means any use of them after unbind() fails with a
    // NullPointerException instead of touching a detached layout.
    target.mAvatar = null;
    target.mAppCache = null;
    target.mVersionCode = null;
    target.mNetSwitch = null;
    target.mWeiXinName = null;
    target.mUserName = null;
    target.mUserInfo = null;
    target.mVipState = null;
    target.containerOperation = null;
    target.layoutOperation = null;
    target.tvMsgCount = null;
    target.mStatusBarView = null;

    // Each listener's anonymous class holds the fragment, so removing it stops the view from
    // keeping the fragment reachable.
    appCacheBar.setOnClickListener(null);
    appCacheBar = null;
    vipCardView.setOnClickListener(null);
    vipCardView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    articleCollectView.setOnClickListener(null);
    articleCollectView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    headView.setOnClickListener(null);
    headView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    vipOrderView.setOnClickListener(null);
    vipOrderView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    collectLearnView.setOnClickListener(null);
    collectLearnView = null;
  }
}
