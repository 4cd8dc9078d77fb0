/*
 * Shows one live course's details and drives sign-up, purchase, room entry and chapter playback
 * from them. loadData asks the view model for the course, and showDetail fills the banner,
 * services, teachers, intro images and chapters. renderChapters records liveChapter,
 * pendingChapter, hasFreeChapter and allChaptersOver, which updateButtonState and
 * updateEnterButton then read, so chapters must be rendered before the buttons. The main button
 * textView9 holds its state as a string tag that performAction, isLiveOver and isSignUpDisabled
 * read back. EventBus events for live pushes, payment or sign-up success and login all go through
 * reloadCourseData, which resets state and loads again.
 */
package com.edu.owlclass.mobile.business.home.live.course;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.components.BaseOwlActivityVM;
import com.edu.owlclass.mobile.business.home.live.course.dialog.LiveCourseDetailDialogFrgm;
import com.edu.owlclass.mobile.business.home.live.course.dialog.LiveCourseDetailDialogFrgmConsult;
import com.edu.owlclass.mobile.business.home.live.course.dialog.LiveCourseDetailDialogFrgmServerList;
import com.edu.owlclass.mobile.business.home.live.course.view.ObservableScrollView;
import com.edu.owlclass.mobile.business.home.live.room.RoomActivity;
import com.edu.owlclass.mobile.business.pay.live_order.LiveOrderPayAty;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayBean;
import com.edu.owlclass.mobile.business.pay.live_order.event.LiveOrderPaySuccessEvent;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.databinding.DesignCourseServicesItemBinding;
import com.edu.owlclass.mobile.databinding.DesignCourseTeachersItemBinding;
import com.edu.owlclass.mobile.databinding.LiveCourseDetailBinding;
import com.edu.owlclass.mobile.tracking.CourseEvents;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailResp;
import com.edu.owlclass.mobile.data.api.LiveCourseSignupResp;
import com.edu.owlclass.mobile.data.bean.RoomInfo;
import com.edu.owlclass.mobile.data.events.LiveStatePushEvent;
import com.edu.owlclass.mobile.data.events.LoginEvent;
import com.edu.owlclass.mobile.data.viewmodel.callback.SimpleRequestCallback;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.NumberUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.lordara.base.util.ActivityLauncher;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCourseDetailActivity extends BaseOwlActivityVM<LiveCourseDetailBinding, LiveCourseDetailViewModel> {

    public static final String TAG = "LiveCourseDetailActivity";

    /**
     * Page name returned by getPageName to the base activity.
     */
    private static final String PAGE_NAME = "直播课详情页";

    /**
     * Intent extra key under which start stores the course id that initViews reads back.
     */
    private static final String EXTRA_CID = "cid";
    //接口传的课程Id
    private int courseId;

    //是否课程全部结束
    private boolean allChaptersOver = true;

    //课程详情数据
    private LiveCourseDetailResp courseDetail;

    /**
     * First live-type chapter that is about to start or currently open, chosen in renderChapters;
     * its status drives the enter bar, and it is the second choice in buildRoomInfo.
     */
    private LiveCourseDetailResp.ChapterInfo liveChapter;

    /**
     * First live-type chapter whose status is not 4, or which is open; last fallback in
     * buildRoomInfo when neither an explicit chapter nor liveChapter exists.
     */
    private LiveCourseDetailResp.ChapterInfo pendingChapter;

    /**
     * True once any chapter reports isFree(); it allows the free-trial tip on paid courses and
     * turns a missing liveChapter into the status-0 case of updateEnterButton.
     */
    private boolean hasFreeChapter;

    /**
     * Scroll offsets of the outline and detail sections, measured once on the first scroll event
     * as each section's Y minus 140 pixels; they bound the three tab ranges and are stored as tags
     * on the tabs.
     */
    private int chapterNavIndex = 0;
    private int courseNavIndex = 0;

    /**
     * Half of chapterNavIndex; once the scroll reaches it the sticky tab bar linearLayout10 is
     * shown. Example: chapterNavIndex 760 gives 380.
     */
    private int navThreshold = 0;
    /**
     * While false, the next scroll event skips tab handling; every onScrollChanged sets it true at
     * its end and onNavTabClick clears it, so the measuring event and the event after a tab click
     * only update state.
     */
    private boolean scrollReady = false;

    //导航位置是否已测量，重新加载数据后重新测量
    private boolean navMeasured = false;
    /**
     * Section last entered while scrolling; lets the detail-section report fire on entry instead
     * of on every scroll event inside it.
     */
    private String currentSection;

    /**
     * Single reusable runnable, created on demand and reposted with the latest scroll position
     * whenever the detail section is scrolled.
     */
    private NavCheckTask navCheckTask;

    /**
     * Launches this screen for course id cid; initViews reads it back and falls back to -1 when
     * the extra is missing.
     */
    public static void start(Context context, int cid) {
        Intent intent = new Intent(context, LiveCourseDetailActivity.class);
        intent.putExtra(EXTRA_CID, cid);
        ActivityLauncher.start(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_course_deatil;
    }

    /**
     * EventBus registration comes first so pushes and login events arrive while the detail loads;
     * onDestroy unregisters. The listener is set on the binding before addListeners reads it back
     * from there.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        EventBusUtils.register(this);
        binding.setListener(new LiveCourseViewListener());
        addListeners(binding.getListener());
        courseId = getIntent().getIntExtra(EXTRA_CID, -1);
        loadData();//加载数据
        binding.titleBar.setBackClickListener(this::onBackClick);
        binding.titleBar.setBackGone(false);
        bindScrollListener();
    }

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * A null response shows the empty view (linearLayout7) and leaves courseDetail null. Otherwise
     * courseId is replaced by the server's cid and the sections are filled in a fixed order:
     * textView11 gets the open time before renderChapters prepends the chapter count to it, and
     * renderChapters runs before updateButtonState because the button logic reads the chapter
     * flags it sets.
     */
    private void showDetail(LiveCourseDetailResp resp) {
        courseDetail = resp;
        if (resp == null) {
            setLoadingVisible(true);
            return;
        }
        courseId = resp.cid; // 使用返回的 cid 覆盖
        binding.pictureRotaryView.play(this, resp.playUrl, resp.coverList);
        binding.textView14.setText(resp.subject);
        // indentTitle returns only blank padding, a shorter run for subjects of two characters or
        // fewer, placed before the title text.
        binding.textView6.setText(indentTitle(resp.subject) + resp.title);
        binding.textView11.setText(resp.openTime);
        renderServices(resp.serviceList);
        renderTeachers(resp.teacherList);
        renderIntros(resp.introList);
        renderChapters(resp.chapterList);
        updateButtonState(resp);
        showContent();
        // When either bottom bar (the enter bar relativeLayout3 or the free tip) is visible, the
        // scroll view gets 40dp of bottom padding so the last content can scroll clear of it;
        // otherwise the padding is zero.
        if (binding.relativeLayout3.getVisibility() == View.VISIBLE || binding.freeTipLayout.getVisibility() == View.VISIBLE) {
            binding.observableScrollView.setPadding(0, 0, 0, DensityUtils.dpToPx(40.0F));
        } else {
            binding.observableScrollView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * onStart shows the loading state, success hands the response to showDetail, and errors split
     * by code.
     */
    @Override
    protected void loadData() {
        viewModel.loadDetail(courseId, new SimpleRequestCallback<LiveCourseDetailResp>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(LiveCourseDetailResp resp) {
                showDetail(resp);
            }

            @Override
            public void onError(HttpError error) {
                // Error code 204 is handled like an empty result and shows the same empty view as
                // a null response; any other code shows the base error view.
                if (error.getCode() == 204) {
                    setLoadingVisible(true);
                } else {
                    showError();
                }
            }
        });
    }

    /**
     * The picture rotary view follows the activity lifecycle: resumed here, paused in onPause, its
     * video stopped in onStop and its banner stopped in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.pictureRotaryView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.pictureRotaryView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.pictureRotaryView.stopVideo();
    }

    /**
     * Each tab's tv_index tag holds the scroll offset stored by onScrollChanged (0,
     * chapterNavIndex or courseNavIndex). Tapping the first tab, offset 0, also hides the sticky
     * bar because the content returns to the top.
     */
    private void onNavTabClick(View v) {
        int i = (int) v.getTag(R.id.tv_index);
        if (i == 0) {
            binding.linearLayout10.setVisibility(View.GONE);
        }
        binding.observableScrollView.scrollTo(0, i);
        // Clearing scrollReady makes the next onScrollChanged skip its section logic, leaving the
        // tab chosen by updateNavTabs below in place.
        scrollReady = false;
        updateNavTabs(v);
    }

    /**
     * Back first closes overlays: the full chapter panel by clicking imageView2, then the sign-up
     * success overlay through its OK button; normal back handling runs only when neither is
     * visible.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.relativeLayout2.getVisibility() == View.VISIBLE) {
                binding.imageView2.callOnClick(); //更多Chatper
                return true;
            } else if (binding.relativeLayout12.getVisibility() == View.VISIBLE) {
                binding.relativeLayout12.findViewById(R.id.signUpSuccessDialogBtnOk).callOnClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unregistering pairs with the registration in initViews; the banner is stopped after
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (binding.pictureRotaryView != null) {
            binding.pictureRotaryView.stopBanner();
        }
    }

    private void bindScrollListener() {
        binding.observableScrollView.setScrollViewListener(this::onScrollChanged);
    }

    /**
     * The first call measures section offsets, once the layout gives real Y values, and tags the
     * three tabs with them. Later calls with scrollReady set pick the tab by range: y below
     * chapterNavIndex is the course section, below courseNavIndex the outline, anything further
     * the detail section.
     */
    private void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (!navMeasured) {
            // With COMPLEX_UNIT_PX applyDimension returns the value unchanged, so a fixed 140
            // pixels is subtracted at any density. Example: linearLayout1 at Y 900 gives
            // chapterNavIndex 760 and navThreshold 380.
            float toolBarMeasuredHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, 140, getResources().getDisplayMetrics());
            chapterNavIndex = (int) (binding.linearLayout1.getY() - toolBarMeasuredHeight);
            courseNavIndex = (int) (binding.linearLayout5.getY() - toolBarMeasuredHeight);
            navThreshold = chapterNavIndex / 2;
            binding.relativeLayout6.setTag(R.id.tv_index, 0);
            binding.relativeLayout7.setTag(R.id.tv_index, chapterNavIndex);
            binding.relativeLayout8.setTag(R.id.tv_index, courseNavIndex);
            navMeasured = true;
        }
        log(" ; y = " + y + " ; chapterNavIndex = " + chapterNavIndex + " ; courseDNav = " + courseNavIndex);
        if (scrollReady) {
            // Only positive positions select a tab; at 0 the sticky bar is hidden. Between 0 and
            // navThreshold the bar is neither shown nor hidden, so it keeps its last state.
            if (y > 0) {
                if (y >= navThreshold) {
                    binding.linearLayout10.setVisibility(View.VISIBLE);
                }
                if (y < chapterNavIndex) { //课程区域
                    updateNavTabs(binding.relativeLayout6);
                    currentSection = "课程区域";
                } else if (y < courseNavIndex) {//大纲区域
                    updateNavTabs(binding.relativeLayout7);
                    currentSection = "大纲区域";
                } else {//详情区域
                    // Each scroll event in the detail section reposts the bottom check; the entry
                    // report (true) fires only when currentSection changes into this section.
                    scheduleNavCheck(y);
                    updateNavTabs(binding.relativeLayout8);
                    if (!TextUtils.equals("详情区域", currentSection)) {
                        CourseEvents.reportCourseFlag(true);
                    }
                    currentSection = "详情区域";
                }
                log(currentSection);
            } else {
                binding.linearLayout10.setVisibility(View.GONE);
            }
        }
        // Set after every event, the measuring one included, so the suppression from a tab click
        // lasts exactly one event.
        scrollReady = true;
    }

    /**
     * Reuses the one NavCheckTask, updating scrollY so the task checks the newest position when it
     * runs 150 ms later.
     */
    private void scheduleNavCheck(int scroll) {
        if (navCheckTask == null) {
            navCheckTask = new NavCheckTask(scroll);
        }
        navCheckTask.scrollY = scroll;
        postDelayed(navCheckTask, 150L);
    }

    /**
     * All bottom bars are reset to gone first, then textView9 gets its text, background and string
     * tag. When every chapter has ended the tag is liveOver; otherwise type 2 or 3 follow the
     * sign-up rules and type 1 the purchase rules, which may show the price bar or enter bar
     * again. Other types keep the apply tag and text set just before.
     */
    private void updateButtonState(LiveCourseDetailResp resp) {
        binding.freeTipLayout.setVisibility(View.GONE);
        binding.relativeLayout3.setVisibility(View.GONE);
        binding.relativeLayout10.setVisibility(View.GONE);
        binding.textView20.setVisibility(View.GONE);

        if (allChaptersOver) {
            binding.textView9.setTag("liveOver");
            binding.textView9.setText("直播已结束");
            binding.textView9.setBackgroundResource(R.drawable.bg_live_detail_nonoper);
        } else {
            binding.textView9.setTag("apply");
            binding.textView9.setText("报名体验");
            if (resp.type == 3 || resp.type == 2) {
                updateSignUpButton(resp);
            } else if (resp.type == 1) {
                updateBuyButton(resp);
            }
        }
    }

    /**
     * True only when updateButtonState found every chapter ended and tagged the main button
     * liveOver.
     */
    private boolean isLiveOver() {
        return TextUtils.equals((CharSequence) binding.textView9.getTag(), "liveOver");
    }

    //移动tab
    private void updateNavTabs(View tab) {
        // Exactly one tab is styled selected when the argument is one of the three tab views; any
        // other view leaves all three unselected.
        setNavTabStyle(tab == binding.relativeLayout6, binding.textView21, binding.view4);
        setNavTabStyle(tab == binding.relativeLayout7, binding.textView22, binding.view5);
        setNavTabStyle(tab == binding.relativeLayout8, binding.textView23, binding.view6);
    }

    /**
     * A selected tab gets the same highlight color on its text and underline; an unselected one
     * gets the plain text color and a transparent underline.
     */
    private void setNavTabStyle(boolean selected, TextView textView, View indicator) {
        if (selected) {
            int color = Color.parseColor("#FFF49B12");
            textView.setTextColor(color);
            indicator.setBackgroundColor(color);
        } else {
            textView.setTextColor(Color.parseColor("#FF000000"));
            indicator.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        }
    }

    /**
     * Dispatcher for dialogs and overlays: args[0] names the action, and course_finished also
     * reads args[1] as its message text. Unknown actions do nothing.
     */
    private void onActionClick(String... args) {
        String action = args[0];
        switch (action) {
            case "buy":
            case "apply":
                // buy and apply first show a confirmation dialog, which is dismissed on any click;
                // for buy only a clicked view whose tag is the integer 1 goes on to performAction,
                // while apply goes on for any click.
                LiveCourseDetailDialogFrgm.show(this, action,
                        new LiveCourseDetailDialogFrgm.DialogListener() {
                            @Override
                            public void onDialogClick(View view, DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                switch (action) {
                                    case "buy":
                                        if ((Integer) (view.getTag()) == 1) {
                                            performAction("buy", courseDetail);
                                        }
                                        break;
                                    case "apply":
                                        performAction("apply", courseDetail);
                                        break;
                                }
                            }
                        });
                break;
            // Fills the sign-up success overlay with every free chapter of courseDetail. More than
            // four go into the scrollView2 container, four or fewer into scrollView1;
            // hideChapterOverlay later empties whichever is visible, so rows do not pile up across
            // sign-ups. courseDetail must still be loaded here, which is why handleSignUpResult
            // calls this before reloading.
            case "apply_success":
                //报名成功
                ArrayList<LiveCourseDetailResp.ChapterInfo> freeInfos = new ArrayList<>();
                for (LiveCourseDetailResp.ChapterInfo chapterInfo : courseDetail.chapterList) {
                    if (chapterInfo.isFree == 1) {
                        freeInfos.add(chapterInfo);
                    }
                }
                LinearLayout linearLayout;
                if (freeInfos.size() > 4) {
                    binding.scrollView2.setVisibility(View.VISIBLE);
                    linearLayout = binding.linearLayout13;
                } else {
                    binding.scrollView1.setVisibility(View.VISIBLE);
                    linearLayout = binding.linearLayout12;
                }
                for (LiveCourseDetailResp.ChapterInfo info : freeInfos) {
                    linearLayout.addView(new ChapterItem(this)
                            .bind(info).rootView);
                }
                // The enter animation is started before the overlay is made visible.
                binding.relativeLayout12.startAnimation(
                        AnimationUtils.loadAnimation(this, R.anim.pop_enter_anim_bottom));
                binding.relativeLayout12.setVisibility(View.VISIBLE);
                break;
            case "course_finished":
                LiveCourseDetailDialogFrgm.showWithText(this, action, args[1],
                        new LiveCourseDetailDialogFrgm.DialogListener() {
                            @Override
                            public void onDialogClick(View view, DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                            }
                        });
                break;
            // Opens the share board for the two WeChat targets on the app's global activity; the
            // chosen platform is handed to viewModel.share.
            case "share":
                ShareAction share = new ShareAction(MainApplicationLike.getGlobalActivity())
                        .setShareboardclickCallback(LiveCourseDetailActivity.this::onShareResult)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
                share.open();
                break;
        }
    }

    private void onShareResult(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
        viewModel.share(shareMedia);
    }

    /**
     * Opening makes the full chapter panel visible at once and clears its animation when it ends;
     * closing keeps it visible until the exit animation ends and only then sets it gone, so the
     * slide-out can be seen.
     */
    public void toggleChapterPanel(boolean open) {
        if (open) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_enter_anim_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.relativeLayout2.clearAnimation();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.relativeLayout2.startAnimation(animation);
            binding.relativeLayout2.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_exit_anim_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    binding.relativeLayout2.setVisibility(View.GONE);
                    binding.relativeLayout2.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.relativeLayout2.startAnimation(animation);
        }
    }

    /**
     * One click handler, set through data binding for the whole layout, dispatching on view id.
     * The branches that read courseDetail assume the detail has loaded.
     */
    public class LiveCourseViewListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (v.getId()) {
                case R.id.back:
                case R.id.iv_nav_back:
                    finish();
                    trackNavClick(id);
                    break;
                case R.id.btnShare:
                case R.id.iv_nav_share: //分享
                    onActionClick("share");
                    break;
                // Both trial entries go straight to performAction apply, without the confirmation
                // dialog that onActionClick apply shows.
                case R.id.iv_play_try_tip_arrow_right: //报名体验
                case R.id.tv_play_try_tip1: //试学课程
                    performAction("apply", courseDetail);
                    CourseEvents.reportCoursePriceView(courseDetail);
                    break;
                // The main button runs whatever action its tag holds; only buy, apply and joinRoom
                // act in performAction, while liveOver, applyTimeOut and fulled are only logged
                // there. The button text is reported with the click.
                case R.id.live_apply: //报名体验/直播间...
                    performAction((String) v.getTag(), courseDetail);
                    CourseEvents.reportCourseExtra(courseDetail, ((TextView) v).getText().toString());
                    break;
                // The panel's scroll parent is reset to the top before closing, so the next
                // opening starts at the first chapter.
                case R.id.chatperDetailsLayoutClose:
                case R.id.chatperDetailsLayout:
                    if (binding.linearLayout3.getParent() instanceof ScrollView) {
                        ScrollView scrollView = (ScrollView) binding.linearLayout3.getParent();
                        scrollView.scrollTo(0, 0);
                    }
                    toggleChapterPanel(false);
                    break;
                //=================== 底部按钮 =====================
                case R.id.rel_consult: //价格和咨询
                    // Shows the consult dialog for the course's counselQr value; the cast expects
                    // the view's context to be this activity.
                    LiveCourseDetailDialogFrgmConsult.show((AppCompatActivity) v.getContext(),
                            courseDetail.counselQr);
                    CourseEvents.reportCoursePriceShow(courseDetail);
                    break;
                //================ 目录tab ======================
                case R.id.rel_nav_tab1:
                // The three tabs share onNavTabClick and then report which tab was tapped.
                case R.id.rel_nav_tab2:
                case R.id.rel_nav_tab3:
                    onNavTabClick(v);
                    trackNavClick(id);
                    break;
                case R.id.retry:
                    loadData();
                    break;
                case R.id.signUpSuccessDialogBtnOk:
                    hideChapterOverlay(v);
                    break;
            }
        }

        /**
         * Slides the sign-up success overlay out; at the end it is hidden and whichever
         * free-chapter container is visible is emptied and hidden, ready for the next
         * apply_success.
         */
        public void hideChapterOverlay(View v) {
            Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.pop_exit_anim_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.relativeLayout12.setVisibility(View.GONE);
                    if (binding.scrollView1.getVisibility() == View.VISIBLE) {
                        binding.linearLayout12.removeAllViews();
                        binding.scrollView1.setVisibility(View.GONE);
                    }
                    if (binding.scrollView2.getVisibility() == View.VISIBLE) {
                        binding.linearLayout13.removeAllViews();
                        binding.scrollView2.setVisibility(View.GONE);
                    }
                    binding.relativeLayout12.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.relativeLayout12.startAnimation(animation);
        }
    }

    /**
     * Back and tab ids map to report labels; any other id reports an empty label.
     */
    private void trackNavClick(int id) {
        String param = "";
        switch (id) {
            case R.id.back:
            case R.id.iv_nav_back:
                param = "返回";
                break;
            case R.id.rel_nav_tab1:
                param = "课程";
                break;
            case R.id.rel_nav_tab2:
                param = "大纲";
                break;
            case R.id.rel_nav_tab3:
                param = "详情";
                break;
        }
        CourseEvents.reportCourseLabel(param);
    }

    /**
     * The chapter is chosen in the order given chapter, liveChapter, pendingChapter. Returns null
     * when no detail is loaded or none of the three exists, and enterRoom then does nothing.
     * Teacher fields come from the first teacher only.
     */
    private RoomInfo buildRoomInfo(LiveCourseDetailResp.ChapterInfo in) {
        RoomInfo roomInfo = null;
        if (courseDetail == null) {
            return roomInfo;
        }
        LiveCourseDetailResp.ChapterInfo info = in;
        if (info == null) {
            info = liveChapter;
            if (info == null) {
                info = pendingChapter;
            }
        }
        if (info != null) {
            roomInfo = new RoomInfo();
            roomInfo.courseName = courseDetail.title;
            roomInfo.chapterId = info.chapterId;
            roomInfo.chapter = info.name;
            roomInfo.chapterDesc = info.chapterDesc;
            roomInfo.chapterOpen = info.openTime;
            roomInfo.courseId = courseDetail.cid;
            if (courseDetail.teacherList != null && !courseDetail.teacherList.isEmpty()) {
                LiveCourseDetailResp.Teacher teacher = courseDetail.teacherList.get(0);
                roomInfo.teacherName = teacher.name;
                roomInfo.teacherTitle = teacher.title;
                roomInfo.teacherPhoto = teacher.photo;
            }
        }
        return roomInfo;
    }

    /**
     * Delayed check, posted by scheduleNavCheck, for whether the scroll content has reached its
     * bottom.
     */
    private class NavCheckTask implements Runnable {

        public int scrollY;

        NavCheckTask(int y) {
            scrollY = y;
        }

        //滚动到底部时上报
        @Override
        public void run() {
            // The bottom counts as reached when the visible height plus the scroll offset covers
            // the child's measured height; e.g. height 1600 with scrollY 2400 against content 4000
            // sends the false flag report.
            boolean bottomReached = binding.observableScrollView.getHeight() + scrollY >= binding.observableScrollView.getChildAt(0).getMeasuredHeight();
            if (bottomReached) {
                CourseEvents.reportCourseFlag(false);
            }
        }
    }

    private void log(String text) {
        LogUtils.logInfo("LiveCourseDetail", text);
    }

    /**
     * The subject must be non-null, since its length is read; the subject text itself is never
     * returned.
     */
    private String indentTitle(String subject) {
        return subject.length() <= 2 ? "          " : "                ";
    }

    /**
     * Each base state override also hides the empty view; content additionally shows
     * linearLayout8, and loading hides it.
     */
    @Override
    public void showContent() {
        super.showContent();
        setLoadingVisible(false);
        binding.linearLayout8.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        setLoadingVisible(false);
        binding.linearLayout8.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        super.showError();
        setLoadingVisible(false);
    }

    /**
     * Showing the empty view first hides the base loading and error views; hiding it touches only
     * the empty view.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            hideLoading();
            hideError();
            binding.linearLayout7.setVisibility(View.VISIBLE);
        } else {
            binding.linearLayout7.setVisibility(View.GONE);
        }
    }

    /**
     * buy, apply and joinRoom first require login, and the action stops when
     * LoginActivity.requireLogin returns false. buy opens the order payment screen, apply sends
     * the sign-up request, and joinRoom enters the room for liveChapter or pendingChapter. Every
     * action that gets past the login check, unknown ones included, is logged.
     */
    private void performAction(String action, LiveCourseDetailResp resp) {
        boolean requireLogin = TextUtils.equals("buy", action)
                || TextUtils.equals("apply", action)
                || TextUtils.equals("joinRoom", action);
        if (requireLogin) {
            if (!LoginActivity.requireLogin(this)) {
                log("doWxLogin !");
                return;
            }
        }
        switch (action) {
            case "buy": {
                // The order image is the first cover, or an empty string when there are no covers.
                String imgUrl = resp.coverList == null || resp.coverList.isEmpty() ? "" : resp.coverList.get(0);
                //支付，下单
                LiveOrderPayBean liveOrderPayBean = new LiveOrderPayBean(resp.isBuy == 1 ? 11 : 0,
                        resp.getPrice(), resp.isDiscount ? resp.getActualPrice() : resp.getDisCountPrice(),
                        String.valueOf(resp.cid), resp.title,
                        imgUrl, resp.isExpress);
                // The bean's first value is 11 when isBuy is 1 and 0 otherwise; its second price
                // is getActualPrice() when isDiscount is set and getDisCountPrice() otherwise.
                LiveOrderPayAty.start(liveOrderPayBean);
                CourseEvents.reportCourseShare(courseDetail);
                CourseEvents.reportCourseType(courseDetail);
                break;
            }
            case "apply": {
                //报名
                requestSignUp(resp.cid, action);
                CourseEvents.reportCourseType(courseDetail);
                break;
            }
            case "joinRoom": {
                //进入直播间
                enterRoom(null);
                break;
            }
        }
        log(action);
    }

    /**
     * Opens RoomActivity with the RoomInfo under the key RoomInfo; nothing happens when
     * buildRoomInfo returns null.
     */
    private void enterRoom(LiveCourseDetailResp.ChapterInfo chapterInfo) {
        RoomInfo roomInfo = buildRoomInfo(chapterInfo);
        if (roomInfo != null) {
            Intent intent = new Intent(this, RoomActivity.class);
            intent.putExtra("RoomInfo", roomInfo);
            ActivityLauncher.start(this, intent);
        }
    }

    /**
     * Status 1 in the response counts as success; any other status or a request error counts as
     * failure. The action string is passed through to handleSignUpResult.
     */
    private void requestSignUp(int cid, final String action) {
        if (!LoginActivity.requireLogin(this)) {
            return;
        }
        viewModel.signup(cid, 1, new SimpleRequestCallback<LiveCourseSignupResp>() {
            @Override
            public void onSuccess(LiveCourseSignupResp resp) {
                if (resp.status == 1) {
                    handleSignUpResult(true, action);
                } else {
                    handleSignUpResult(false, action);
                }
            }

            @Override
            public void onError(HttpError error) {
                handleSignUpResult(false, action);
            }
        });
    }

    /**
     * Solid rounded rectangle in the given color, used as the background of a service label.
     */
    private GradientDrawable createRoundDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius); //设置圆角
        return drawable;
    }

    /**
     * On success only apply has an effect: the success overlay is built from the current
     * courseDetail first, then the payment-success handler switches the button to joinRoom and
     * reloads, which clears courseDetail. In the other order the overlay code would meet a null
     * detail. Any failure shows one failure toast.
     */
    public void handleSignUpResult(boolean success, String action) {
        if (success) {
            switch (action) {
                case "apply":
                    onActionClick("apply_success");
                    onLiveOrderPaySuccessEvent(new LiveOrderPaySuccessEvent());
                    ToastUtils.showToast("报名成功！");
                    break;
            }
        } else {
            ToastUtils.showToast("报名失败！");
        }
    }

    /**
     * Service rows are rebuilt from scratch; with no services the section becomes INVISIBLE rather
     * than GONE, so it keeps its space.
     */
    private void renderServices(ArrayList<LiveCourseDetailResp.ServiceInfo> serviceList) {
        binding.linearLayout11.removeAllViews();
        if (serviceList == null || serviceList.isEmpty()) {
            binding.relativeLayout11.setVisibility(View.INVISIBLE);
        } else {
            binding.relativeLayout11.setVisibility(View.VISIBLE);
            for (LiveCourseDetailResp.ServiceInfo service : serviceList) {
                ServiceItem item = new ServiceItem(service);
                binding.linearLayout11.addView(item.binding.getRoot());
            }
        }
    }

    /**
     * Fills the full chapter panel with every chapter, replacing earlier rows, and tags it
     * created; a null or empty list leaves the panel unchanged. renderChapters calls this only
     * when there are more than three chapters.
     */
    private void renderChapterPanel(ArrayList<LiveCourseDetailResp.ChapterInfo> chapterList) {
        if (chapterList == null || chapterList.isEmpty()) {
            return;
        }
        binding.linearLayout3.removeAllViews();
        for (LiveCourseDetailResp.ChapterInfo info : chapterList) {
            binding.linearLayout3.addView(new ChapterItem(this)
                    .bind(info).rootView);
        }
        binding.linearLayout3.setTag("created");
    }

    /**
     * One chapter row, inflated without a parent and bound with ButterKnife. bind fills the texts
     * and status badge and tags the row with its ChapterInfo; onChapterClick then decides from
     * course, purchase and sign-up state what a tap does.
     */
    class ChapterItem {

        @BindView(R.id.line)
        View line;
        @BindView(R.id.chapterName)
        TextView chapterName;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.openTime)
        TextView openTime;
        @BindView(R.id.tv_course_status)
        TextView tvCourseStatus;
        @BindView(R.id.play_back_tip)
        ImageView playBackTip;
        @BindView(R.id.play_try_tip)
        TextView playTryTip;

        View rootView;

        /**
         * Opens playback through onItemClick; handlePlayClick calls it with the row view, whose
         * tag holds the ChapterInfo set by bindClick.
         */
        View.OnClickListener clickListener = ChapterItem.this::onItemClick;

        ChapterItem(Context context) {
            rootView = LayoutInflater.from(context).inflate(R.layout.desgin_course_chapters_item, null);
            ButterKnife.bind(this, rootView);
        }

        /**
         * Starts the playback screen with the chapter's URL, name and chapter id, plus the
         * activity's current courseId.
         */
        private void onItemClick(View link) {
            LiveCourseDetailResp.ChapterInfo info = (LiveCourseDetailResp.ChapterInfo) link.getTag();
            LiveCoursePlayBackActivity.start(link.getContext(), info.chapterUrl, info.name, courseId, info.chapterId);
        }

        ChapterItem bind(LiveCourseDetailResp.ChapterInfo info) {
            title.setText(info.chapterIndex);
            chapterName.setText(info.name);
            // Open time and master are joined with a middle dot; an empty open time shows the
            // master alone.
            openTime.setText(TextUtils.isEmpty(info.openTime) ?
                    info.master :
                    (info.openTime + "·" + info.master));
            // The badge starts INVISIBLE; live chapters set it in updateStatus, video chapters
            // only when a playback exists, and other types keep it hidden.
            tvCourseStatus.setVisibility(View.INVISIBLE);
            playTryTip.setVisibility(info.isFree == 1 ? View.VISIBLE : View.GONE);
            switch (info.chapterType) {
                case 1: //直播课
                    updateStatus(info);
                    break;
                case 2: //视频课
                    if (info.hasPlayback()) {
                        tvCourseStatus.setVisibility(View.VISIBLE);
                        tvCourseStatus.setTextColor(Color.parseColor("#FF7B77B7"));
                        tvCourseStatus.setBackgroundResource(R.mipmap.ic_live_course_chapter_status_1);
                        tvCourseStatus.setText("观看视频");
                    }
                    break;
            }
            bindClick(info);
            return this;
        }

        private void bindClick(LiveCourseDetailResp.ChapterInfo info) {
            rootView.setTag(info);
            rootView.setOnClickListener(ChapterItem.this::onChapterClick);
        }

        /**
         * The report goes out before the login check, so it is sent even when login is required.
         * Free courses play when signed up or the chapter is video-on-demand, else offer sign-up.
         * Paid courses play when bought; unbought free chapters follow the free-course rule and
         * other chapters offer purchase. Sign-up and purchase are offered only while
         * showIfFinished finds the course open.
         */
        private void onChapterClick(View rootView) {
            LiveCourseDetailResp.ChapterInfo info = (LiveCourseDetailResp.ChapterInfo) rootView.getTag();
            //部分埋点上报和跳转Aty
            CourseEvents.reportChapterDetail(courseDetail, info);
            if (!LoginActivity.requireLogin(getApplicationContext())) {
                LogUtils.logDebug(TAG, "点击章节，需要优先登录！");
                return;
            }
            if (courseDetail.isFreeCourse()) { //直播公开课
                if (courseDetail.isSignUp() || info.isChapterTypeVod()) { //公开课-已报名?进直播间:观看直播回放
                    handlePlayClick(info, rootView);
                } else { //公开课-未报名->报名
                    if (!showIfFinished()) {
                        onActionClick("apply");
                    }
                }
            } else {  //直播大纲课/直播正常课
                if (courseDetail.isBuy()) { //已购买->进直播间;回放视频
                    handlePlayClick(info, rootView);
                } else { //未购买, 1.试学章节可直接播放;2.否则报名体验或购买
                    if (info.isFree()) {
                        if (courseDetail.isSignUp() || info.isChapterTypeVod()) {
                            handlePlayClick(info, rootView);
                        } else {
                            if (!showIfFinished()) {
                                onActionClick("apply"); //报名体验
                            }
                        }
                    } else {
                        if (!showIfFinished()) {
                            onActionClick("buy");
                        }
                    }
                }
            }
        }

        /**
         * Treats the course as closed when the main button is tagged liveOver, applyTimeOut or
         * fulled, and then shows a dialog with the button's current text instead of offering
         * sign-up or purchase.
         */
        private boolean showIfFinished() {
            boolean isFinished = isLiveOver() || isSignUpDisabled();
            if (isFinished) {
                //直播已结束、报名截止或名额已满时，弹窗提示按钮上的状态
                onActionClick("course_finished", binding.textView9.getText().toString());
            }
            return isFinished;
        }

        /**
         * For live chapters with status 0 to 2, one not about to start only shows a toast; one
         * about to start falls through to the status 3 handling. There a non-free chapter or a
         * course not signed up goes through the main button, so its tag decides, e.g. joinRoom
         * after purchase; otherwise the room opens for this chapter. Status 4 and video chapters
         * open playback when one exists.
         */
        private void handlePlayClick(LiveCourseDetailResp.ChapterInfo info, View rootView) {
            switch (info.chapterType) {
                case 1:  //直播
                    switch (info.status) {
                        case 0:
                        case 1:
                        case 2: //开课前
                            if (!info.isWiilStart()) {
                                ToastUtils.showToast("尚未开始直播");
                                break;
                            }
                        case 3:   //正在直播
                            if (!info.isFree() || !courseDetail.isSignUp()) {
                                //非试学||未报名
                                binding.textView9.callOnClick();
                            } else {
                                enterRoom(info);
                            }
                            break;
                        case 4: //回放视频
                            if (info.hasPlayback()) {
                                clickListener.onClick(rootView);
                            } else {
                                ToastUtils.showToast("回放视频上传中，请稍等");
                            }
                            break;
                    }
                    break;
                case 2: //视频课
                    if (info.hasPlayback()) {
                        clickListener.onClick(rootView);
                    }
                    break;
            }
        }

        /**
         * Live chapter badge by status: about to start (only when isWiilStart), live, or ended
         * with either a playback label or a plain ended label. Statuses 0 to 2 not about to start
         * keep the badge hidden.
         */
        void updateStatus(LiveCourseDetailResp.ChapterInfo info) {
            switch (info.status) {
                case 0:
                case 1:
                case 2: //开课前
                    if (info.isWiilStart()) {
                        tvCourseStatus.setVisibility(View.VISIBLE);
                        tvCourseStatus.setText("即将开始");
                        tvCourseStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                        tvCourseStatus.setBackgroundResource(R.mipmap.ic_live_course_chapter_status_4);
                    }
                    break;
                case 3:   //正在直播
                    tvCourseStatus.setVisibility(View.VISIBLE);
                    tvCourseStatus.setText("直播中");
                    tvCourseStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                    tvCourseStatus.setBackgroundResource(R.mipmap.ic_live_course_chapter_status_3);
                    break;
                case 4: //已结束
                    tvCourseStatus.setVisibility(View.VISIBLE);
                    if (info.hasPlayback()) {
                        tvCourseStatus.setText("观看回放");
                        tvCourseStatus.setTextColor(Color.parseColor("#FFF49B12"));
                        tvCourseStatus.setBackgroundResource(R.mipmap.ic_live_course_chapter_status_2);
                    } else {
                        tvCourseStatus.setText("已结束");
                        tvCourseStatus.setTextColor(Color.parseColor("#FF999999"));
                        tvCourseStatus.setBackgroundResource(R.mipmap.ic_live_course_chapter_status_1);
                    }
                    break;
            }
        }
    }

    /**
     * An empty color is replaced with black on the ServiceInfo itself before parsing. Rows whose
     * showType is open get a right arrow and open the service list dialog; any other show type
     * clears the click handling and the arrow.
     */
    class ServiceItem {
        DesignCourseServicesItemBinding binding;

        ServiceItem(LiveCourseDetailResp.ServiceInfo info) {
            binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.desgin_course_services_item, null, false);
            binding.descView.setText(info.name);
            if (TextUtils.isEmpty(info.color)) {
                info.color = "#000000";
            }
            binding.descView.setBackground(createRoundDrawable(Color.parseColor(info.color), 4.0F));
            binding.titleView.setText(info.content);
            if ("open".equals(info.showType)) {
                binding.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.icon_account_right), null);
                binding.titleView.setClickable(true);
                binding.titleView.setTag(R.id.obj, info);
                binding.titleView.setOnClickListener(this::onServiceClick);
            } else {
                binding.titleView.setOnClickListener(null);
                binding.titleView.setClickable(false);
                binding.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        private void onServiceClick(View v) {
            // The ServiceInfo is read back from the obj tag set in the constructor.
            LiveCourseDetailResp.ServiceInfo info = (LiveCourseDetailResp.ServiceInfo) v.getTag(R.id.obj);
            LiveCourseDetailDialogFrgmServerList.show(LiveCourseDetailActivity.this, info);
            CourseEvents.reportCourseText(info.name);
        }
    }


    /**
     * Checked in order: already signed up gives joinRoom, a passed deadline (isBuyEndTime 1) gives
     * applyTimeOut, remain 0 gives fulled, otherwise apply with textView20 shown. Only the
     * joinRoom and apply branches refresh the enter bar.
     */
    private void updateSignUpButton(LiveCourseDetailResp resp) {
        if (resp.isSignUp()) {
            binding.textView9.setTag("joinRoom");
            binding.textView9.setText("进入直播间");
            binding.textView9.setBackgroundResource(R.drawable.course_schedule_btn_bg);
            resetEnterButton(resp);
        } else if (resp.isBuyEndTime == 1) {
            binding.textView9.setTag("applyTimeOut");
            binding.textView9.setText("截止报名");
            binding.textView9.setBackgroundResource(R.drawable.bg_live_detail_nonoper);
        } else if (resp.remain == 0) {
            binding.textView9.setTag("fulled");
            binding.textView9.setText("名额已满");
            binding.textView9.setBackgroundResource(R.drawable.bg_live_detail_nonoper);
        } else {
            binding.textView9.setTag("apply");
            binding.textView9.setText("报名体验");
            binding.textView20.setVisibility(View.VISIBLE);
            binding.textView9.setBackgroundResource(R.drawable.course_schedule_btn_bg);
            resetEnterButton(resp);
        }
    }

    /**
     * True when sign-up is closed by deadline or full quota; read by showIfFinished.
     */
    private boolean isSignUpDisabled() {
        String tag = (String) binding.textView9.getTag();
        return TextUtils.equals("applyTimeOut", tag)
                || TextUtils.equals("fulled", tag);
    }

    /**
     * Same order as updateSignUpButton but keyed on purchase: bought gives joinRoom, then
     * deadline, then full quota; otherwise the buy tag is set and both the enter bar and the price
     * bar are refreshed.
     */
    private void updateBuyButton(LiveCourseDetailResp resp) {
        if (resp.isBuy()) {
            binding.textView9.setTag("joinRoom");
            binding.textView9.setText("进入直播间");
            binding.textView9.setBackgroundResource(R.drawable.course_schedule_btn_bg);
            resetEnterButton(resp);
        } else if (resp.isBuyEndTime == 1) {
            binding.textView9.setTag("applyTimeOut");
            binding.textView9.setText("截止报名");
            binding.textView9.setBackgroundResource(R.drawable.bg_live_detail_nonoper);
        } else if (resp.remain == 0) {
            binding.textView9.setTag("fulled");
            binding.textView9.setText("名额已满");
            binding.textView9.setBackgroundResource(R.drawable.bg_live_detail_nonoper);
        } else {
            binding.textView9.setTag("buy");
            binding.textView9.setText("立即购买");
            binding.textView9.setBackgroundResource(R.drawable.course_schedule_btn_bg);
            resetEnterButton(resp);
            refreshPrice(resp);
        }
    }

    /**
     * 按当前直播章节的状态刷新进入直播间的提示条
     */
    private void resetEnterButton(LiveCourseDetailResp resp) {
        // A missing liveChapter maps to -1 so updateEnterButton can reach the free-tip case.
        // Listeners are cleared first because only status 3 sets them again, so an old enter
        // handler cannot outlive a reload.
        int status = liveChapter == null ? -1 : liveChapter.status;
        binding.textView16.setOnClickListener(null);
        binding.imageView4.setOnClickListener(null);
        updateEnterButton(resp, status);
    }

    /**
     * Status -1 with a free chapter is handled as 0 by recursion, and without one nothing is
     * shown. Status 1 or 2 shows a non-clickable bar only when the chapter is about to start;
     * status 3 shows the clickable enter bar; any other status shows nothing. Cases 1 to 3 read
     * liveChapter, which exists whenever the status came from it.
     */
    private void updateEnterButton(LiveCourseDetailResp resp, int status) {
        switch (status) {
            case -1: //没有直播中或即将开始的章节
                if (hasFreeChapter) { //存在免费章节时按未开始处理
                    updateEnterButton(resp, 0);
                }
                break;
            case 0: //未报名且未购买时显示试学提示
                // The free tip appears for a free course or one with a free chapter, and only
                // while the user has neither signed up nor bought.
                if ((resp.isFreeCourse() || hasFreeChapter) && (!resp.isSignUp())) {
                    if (!resp.isBuy()) {
                        binding.freeTipLayout.setVisibility(View.VISIBLE);
                        CourseEvents.reportCoursePriceDetail(courseDetail);
                    }
                }
                break;
            case 1:
            case 2: //即将开始
                if (liveChapter.isWiilStart()) {
                    binding.relativeLayout3.setVisibility(View.VISIBLE);
                    binding.textView16.setVisibility(View.GONE);
                    binding.imageView4.setVisibility(View.INVISIBLE);
                    binding.textView18.setText(liveChapter.name);
                    binding.textView19.setText("即将开始");
                    binding.textView17.setVisibility(liveChapter.isFree() ? View.VISIBLE : View.GONE);
                }
                break;
            case 3: //直播中
                binding.relativeLayout3.setVisibility(View.VISIBLE);
                binding.textView16.setVisibility(View.VISIBLE);
                binding.imageView4.setVisibility(View.VISIBLE);
                binding.textView16.setText("进入直播间");
                binding.textView18.setText(liveChapter.name);
                binding.textView19.setText("正在直播");
                binding.textView17.setVisibility(liveChapter.isFree() ? View.VISIBLE : View.GONE);
                View.OnClickListener clickListener = this::onEnterClick;
                binding.textView16.setOnClickListener(clickListener);
                binding.imageView4.setOnClickListener(clickListener);
                break;
        }
    }

    /**
     * After login, a bought paid course joins the room; a paid course whose live chapter is not
     * free offers purchase; free courses and free chapters join when signed up and otherwise offer
     * sign-up. Example: an unbought paid course with a free live chapter and no sign-up shows the
     * apply dialog.
     */
    private void onEnterClick(View btnEnter) {
        if (!LoginActivity.requireLogin(this)) {
            return;
        }
        if (!courseDetail.isFreeCourse() && courseDetail.isBuy()) { //直播正常课/已购买->进入直播
            performAction("joinRoom", courseDetail);
        } else if (!courseDetail.isFreeCourse() && !liveChapter.isFree()) { //直播正常课/非试学章节/未购买
            onActionClick("buy");
        } else { //公开课或试学章节：已报名直接进，未报名先报名
            if (courseDetail.isSignUp()) {
                performAction("joinRoom", courseDetail);
            } else {
                onActionClick("apply");
            }
        }
    }

    /**
     * An empty list hides the outline and leaves the chapter flags as they were. Otherwise the
     * first three chapters are shown inline while every chapter feeds hasFreeChapter, liveChapter,
     * pendingChapter and allChaptersOver.
     */
    private void renderChapters(ArrayList<LiveCourseDetailResp.ChapterInfo> list) {
        if (list == null || list.isEmpty()) {
            binding.linearLayout1.setVisibility(View.GONE);
            return;
        }
        binding.linearLayout1.setVisibility(View.VISIBLE);
        binding.linearLayout2.removeAllViews();

        liveChapter = null;
        pendingChapter = null;
        hasFreeChapter = false;
        // Holds the last inline row added, at most the third, whose divider line is hidden after
        // the loop.
        ChapterItem firstChapter = null;
        int liveCount = 0;
        int vodCount = 0;
        int chapterCount = 0;

        for (LiveCourseDetailResp.ChapterInfo info : list) {
            if (chapterCount < 3) { //最多显示三个章节
                firstChapter = new ChapterItem(this).bind(info);
                binding.linearLayout2.addView(firstChapter.rootView);
            }
            // Once a free chapter is seen the flag stays true for the rest of the loop.
            hasFreeChapter = hasFreeChapter ? hasFreeChapter : info.isFree();
            // Only the first match is kept; later chapters cannot replace it.
            liveChapter = liveChapter == null &&
                    info.chapterType == 1 &&
                    (info.isWiilStart() || info.isCourseOpening()) //直播正在开课或者尚未开始...
                    ? info : liveChapter;//找第一个正在开课或即将开始的直播章节
            pendingChapter = pendingChapter == null
                    && info.chapterType == 1
                    && (info.status != 4 || info.isCourseOpening()) //直播章节尚未结束或正在开课
                    ? info : pendingChapter;
            // Stays true only while every chapter so far has status 4; the first other status
            // makes it false for the rest of the loop. It is not reset here, so reloadCourseData
            // sets it back to true before each reload.
            allChaptersOver = allChaptersOver ? info.status == 4 : allChaptersOver;
            if (info.chapterType == 1) {
                liveCount++;
            } else {
                vodCount++;
            }
            chapterCount++;
        }
        binding.textView3.setText("课程大纲");
        // Any chapter type other than 1 counts as video. Example: types 1, 1, 2, 1, 2 give three
        // live and two video classes, and five chapters also show the more entry.
        binding.textView4.setText(liveCount + "次直播课·" + vodCount + "次视频课");
        // Relies on showDetail having just set the open time, so the count is prefixed once per
        // render.
        binding.textView11.setText(chapterCount + "次课 | " + binding.textView11.getText());
        if (firstChapter != null) {
            firstChapter.line.setVisibility(View.GONE);
        }
        // More than three chapters show the more entry, which opens the full panel built here;
        // otherwise the entry is hidden and its listener removed.
        if (chapterCount > 3) {
            binding.relativeLayout5.setVisibility(View.VISIBLE);
            renderChapterPanel(list);
            binding.relativeLayout5.setOnClickListener(this::onMoreChaptersClick);
        } else {
            binding.relativeLayout5.setVisibility(View.GONE);
            binding.relativeLayout5.setOnClickListener(null);
        }
    }

    private void onMoreChaptersClick(View btnChapter) {
        toggleChapterPanel(true);
        CourseEvents.reportCourseEnter(courseDetail);
    }

    /**
     * Discounted courses show the actual price with the original price struck through in
     * textView12; others show only the base price. Both are formatted by
     * NumberUtils.formatTwoDecimals, and the price bar is made visible either way.
     */
    private void refreshPrice(LiveCourseDetailResp resp) {
        if (resp.isDiscount) {
            binding.textView7.setText(NumberUtils.formatTwoDecimals(resp.getActualPrice()));
            binding.textView12.setVisibility(View.VISIBLE);
            binding.textView12.setText("￥" + NumberUtils.formatTwoDecimals(resp.getPrice()));
            binding.textView12.getPaint().setAntiAlias(true);
            // Adds the strike-through flag while keeping the paint's existing flags.
            binding.textView12.getPaint().setFlags(binding.textView12.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.textView12.setVisibility(View.GONE);
            binding.textView7.setText(NumberUtils.formatTwoDecimals(resp.getPrice()));
        }
        binding.relativeLayout10.setVisibility(View.VISIBLE);
    }

    /**
     * The binding is inflated as a field initializer, so it exists before the constructor loads
     * the photo and texts.
     */
    class TeacherItem {
        DesignCourseTeachersItemBinding binding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.desgin_course_teachers_item, null, false);

        TeacherItem(LiveCourseDetailResp.Teacher teacher) {
            // The photo is center-cropped, loaded at low priority, cached on disk, with the same
            // default image as placeholder and on error.
            RequestOptions options = new RequestOptions().centerCrop()
                    .priority(Priority.LOW)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_default_live_order_item)
                    .error(R.mipmap.icon_default_live_order_item);
            GlideUtils.getRequestManager(binding.getRoot().getContext())
                    .load(teacher.photo)
                    .apply(options)
                    .into(binding.avatar);
            binding.descView.setText(teacher.title);
            binding.titleView.setText(teacher.name);
            binding.nameView.setText(teacher.teacherIntro);
        }
    }

    /**
     * Teacher rows are rebuilt from scratch; a null or empty list hides the teacher section.
     */
    private void renderTeachers(ArrayList<LiveCourseDetailResp.Teacher> list) {
        binding.linearLayout16.removeAllViews();
        if (list == null || list.isEmpty()) {
            binding.linearLayout15.setVisibility(View.GONE);
            return;
        }
        binding.linearLayout15.setVisibility(View.VISIBLE);
        for (LiveCourseDetailResp.Teacher teacher : list) {
            binding.linearLayout16.addView(new TeacherItem(teacher).binding.getRoot());
        }
    }

    /**
     * One full-width image per intro entry, its height following the image through
     * adjustViewBounds; the 0.3 thumbnail request shows a smaller version first. A null or empty
     * list hides the detail section.
     */
    private void renderIntros(ArrayList<LiveCourseDetailResp.IntroInfo> list) {
        binding.linearLayout6.removeAllViews();
        if (list == null || list.isEmpty()) {
            binding.linearLayout5.setVisibility(View.GONE);
            return;
        }
        binding.linearLayout5.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        for (LiveCourseDetailResp.IntroInfo info : list) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            binding.linearLayout6.addView(imageView,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            GlideUtils.getRequestManager(this)
                    .load(info.url)
                    .apply(options)
                    .thumbnail(0.3f)
                    .into(imageView);
        }
    }

    /**
     * Switches the main button to joinRoom at once, before the reload, and hides the price bar and
     * textView20; the reload then sets the final state.
     */
    private void resetSignUpButton() {
        binding.textView9.setTag("joinRoom");
        binding.textView9.setText("进入直播间");
        binding.relativeLayout10.setVisibility(View.GONE);
        binding.textView20.setVisibility(View.GONE);
    }

    /**
     * Every live state push reloads this course on the main thread; the push content is only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStatePushEvent(LiveStatePushEvent event) {
        LogUtils.logInfo(TAG, "收到直播推送消息 Push = " + event.livePush.toString() + " ; mCid = " + courseId);
        reloadCourseData();
    }

    //支付或报名成功后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveOrderPaySuccessEvent(LiveOrderPaySuccessEvent event) {
        // handleSignUpResult also calls this directly with a new event after a sign-up succeeds.
        resetSignUpButton();
        reloadCourseData();
    }

    /**
     * A login changes who the sign-up and purchase state belongs to, so the course is loaded
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        reloadCourseData();
    }

    /**
     * Resets the state that rendering only narrows or measures once (allChaptersOver, navMeasured,
     * liveChapter, courseDetail) before loading; pendingChapter and hasFreeChapter are reset by
     * renderChapters itself when the new list is not empty.
     */
    private void reloadCourseData() {
        LogUtils.logInfo(TAG, "reLoadCidData");
        allChaptersOver = true;
        navMeasured = false;
        liveChapter = null;
        courseDetail = null;
        loadData();
    }
}
