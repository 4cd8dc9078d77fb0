/*
 * Course detail screen that plays a course's lesson videos above three tabs: introduction, lessons
 * and comments. onCreate builds the tabs and the player, then reads the intent, which creates the
 * presenter and starts the course load. The presenter answers through the DetailView methods:
 * showCourseDetail fills the tabs and picks a lesson adapter, showChapters feeds it, and
 * selectLesson or playLesson start a video. Playback position lives in the VideoContentManager
 * singleton shared with the controller, and each play path needs Wi-Fi or the netSwitchEnabled
 * flag, otherwise it first asks through a mobile-data dialog. EventBus subscriptions, live only
 * between onStart and onStop, keep the lesson selection in sync and react to network changes,
 * share results and comment submission.
 */
package com.edu.owlclass.mobile.business.detail;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.comment.CommentStats;
import com.edu.owlclass.mobile.business.comment.view.CommentEditDialog;
import com.edu.owlclass.mobile.business.detail.adapter.CourseAdapter;
import com.edu.owlclass.mobile.business.detail.adapter.CourseDetailAdapter;
import com.edu.owlclass.mobile.business.detail.adapter.CoursePageAdapter;
import com.edu.owlclass.mobile.business.detail.adapter.KeyPointDetailAdapter;
import com.edu.owlclass.mobile.business.detail.fragment.CommentCourseFragment;
import com.edu.owlclass.mobile.business.detail.fragment.IntroduceFragment;
import com.edu.owlclass.mobile.business.detail.fragment.LessonFragment;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.business.detail.model.DetailTab;
import com.edu.owlclass.mobile.business.detail.model.LessonVideo;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.events.TextEvent;
import com.edu.owlclass.mobile.data.events.ReservedEventAd;
import com.edu.owlclass.mobile.data.events.IntBox;
import com.edu.owlclass.mobile.data.events.FlagPair;
import com.edu.owlclass.mobile.data.events.FixedTextEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.receiver.NetworkReceiver;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoContentManager;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoItem;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.edu.owlclass.mobile.widget.video.NiceVideoPlayer;
import com.edu.owlclass.mobile.widget.video.VideoController2;
import com.edu.owlclass.mobile.widget.video.VideoPlayerManager;
import com.lordara.base.util.NetworkUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DetailActivity extends OwlBaseActivity implements DetailContract.DetailView {

    private static final String TAG = "DetailActivity";
    /**
     * Tab shown when the intent has no SKIP_PAGER extra; position 0 is the introduction tab, the
     * first one added in showCourseDetail.
     */
    private static final int DEFAULT_PAGE = 0;

    @BindView(R.id.root) View rootView;
    @BindView(R.id.videoView) NiceVideoPlayer videoPlayer;
    @BindView(R.id.loading) View owlLoading;
    @BindView(R.id.layout_error) View layoutNetError;
    @BindView(R.id.tabLayout) TabLayout tableLayout;
    @BindView(R.id.vp_course) ViewPager viewPager;
    @BindView(R.id.btn_collect) View btnCollect;
    @BindView(R.id.tv_collect) TextView tvCollect;
    @BindView(R.id.btn_buy) View btnBuy;
    @BindView(R.id.layout_info) View layoutInfo;
    @BindView(R.id.tv_edit_comment) EmojiconTextView tvEditComment;
    @BindView(R.id.layout_edit) View layoutEdit;

    /**
     * Applied only in showCourseDetail, once the tabs exist.
     */
    private int skipPagerIndex;

    /**
     * Assigned in showCourseDetail as either a KeyPointDetailAdapter or a CourseDetailAdapter,
     * depending on the course.
     */
    private CourseAdapter courseAdapter;


    private LessonFragment lessonFragment;
    /**
     * Created in showCourseDetail; showCourse dereferences introduceFragment, so showCourseDetail
     * must have run before it.
     */
    private Fragment commentFragment;
    private IntroduceFragment introduceFragment;
    private CoursePageAdapter pageAdapter;
    /**
     * The same list is held by pageAdapter, so appending to it and calling notifyDataSetChanged is
     * what makes tabs appear; position 2 is the comments tab.
     */
    private ArrayList<DetailTab> pageItems;

    private DetailContract.Presenter presenter;
    private VideoController2 videoController;
    private BroadcastReceiver networkReceiver;

    private CommentEditDialog commentDialog;
    /**
     * Starts from the stored preference and becomes true when the user taps continue in the
     * mobile-data dialog. Here it is only kept in memory for this activity.
     */
    private boolean netSwitchEnabled = false;
    private int courseId;
    /**
     * -1 means none; selectLesson uses a value from the intent once and then resets it to -1.
     */
    private int lessonId;

    /**
     * At most one mobile-data dialog is shown at a time; dismissTrafficDialog nulls it so the next
     * one is built fresh.
     */
    ConfirmDialog trafficDialog;
    /**
     * Login state when the screen opened. It makes onActivityResult call onLoginResult only once,
     * on the first result after a logged-out user logs in.
     */
    private boolean loginChecked;
    private CourseModel courseModel;

    @Override
    protected String getPageName(){
        return "详情页";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tabs and the player are built before readIntentExtras creates the presenter and
        // starts loading, so the views and lessonFragment that the presenter's callbacks touch
        // already exist.
        initTabs();
        initVideo();
        readIntentExtras();
        registerNetworkReceiver();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检测写存储权限
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        EventBusUtils.register(this);
        // Resumes only when a lesson is current and either the controller still reports playing or
        // a pending index set by selectLesson can be consumed. consumePendingIndex is reached only
        // when not playing, because of short-circuit evaluation.
        if(VideoContentManager.getInstance().getCurrentIndex() >= 0 && (videoController.isPlaying() || VideoContentManager.getInstance().consumePendingIndex())){
            videoController.resume();
            int index = VideoContentManager.getInstance().getCurrentIndex();
            if(index>=0){
                courseAdapter.setSelectedPosition(index);
            }
        }
        // If the user returns on Wi-Fi, the mobile-data prompt is no longer relevant.
        if(trafficDialog != null && trafficDialog.isShowing() && NetworkUtils.isWifiConnected(this)){
            trafficDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoController.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is paused in onPause and fully stopped here, so a backgrounded screen holds no
        // running video.
        videoController.stop();

        // Unregistering ties event delivery to the started state; the sticky share event posted
        // meanwhile is delivered on the next register.
        EventBusUtils.unregister(this);
    }


    @Override
    protected void onDestroy() {
        presenter.release();
        unregisterNetworkReceiver();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        LogUtils.logInfo(TAG, "onActivityResult");

        // Result code 702 is passed on to this activity's caller and triggers
        // presenter.onPayResult plus a replay. Any other result drops the pending index so onStart
        // will not resume it.
        if (resultCode == 702) {
            setResult(702);
            presenter.onPayResult();
            VideoContentManager.getInstance().replay();
        } else {
            VideoContentManager.getInstance().clearPendingIndex();
        }
        // 登陆成功
        if (!loginChecked && UserManager.getInstance().isLogin()) {
            loginChecked = true;
            presenter.onLoginResult();

            if (commentFragment != null) {
                commentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the controller reports it is in its playing window, the back press is swallowed
        // and the activity stays open.
        if (videoController.isInPlayingWindow()) {
            return;
        }
        super.onBackPressed();
    }

    private void initVideo() {
        videoController = new VideoController2(this);
        // Registers this view's player with the shared manager singleton before the controller is
        // attached.
        VideoPlayerManager.getInstance().bindPlayer(videoPlayer);
        videoPlayer.setController(videoController);
        videoPlayer.setAutoPlay(true);

        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                VideoContentManager manager = VideoContentManager.getInstance();
                // Reports how long the finished lesson played, then zeroes the start time so the
                // next exit report starts from a fresh time.
                StatsReporter.reportPlayExit(manager.getCurrentIndex(), manager.getElapsedSeconds());
                manager.setStartTime(0);
            }
        });
        videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                StatsReporter.reportPlayError(VideoContentManager.getInstance().getCurrentIndex(), String.format("(%d,%d)", what, extra));

                // Per MediaPlayer's contract, true means the error is handled. When what or extra
                // is -38 or Integer.MIN_VALUE this returns false, so the player also calls its
                // completion listener. Example: (-38, 0) gives false, then onCompletion reports
                // the exit.
                return what != -38 && what != Integer.MIN_VALUE && extra != -38 && extra != Integer.MIN_VALUE;
            }
        });
        videoController.setCenterStartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentIndex = VideoContentManager.getInstance().getCurrentIndex();
                // Same gate as the other play paths: play on Wi-Fi or when mobile data is allowed,
                // otherwise ask for the current index first.
                if (NetworkUtils.isWifiConnected(DetailActivity.this) || netSwitchEnabled) {
                    videoController.playVideo(VideoContentManager.getInstance().play(currentIndex));
                } else {
                    showTrafficDialog(currentIndex);
                }
            }
        });
        videoController.setShareClickListener(new VideoController2.ShareClickListener() {
            @Override
            public void onShare(int currentIndex) {
                StatsReporter.reportShareClick();
                // The share board opens on the global activity and offers only the two listed
                // platforms; the chosen one goes to the presenter and to stats.
                new ShareAction(MainApplicationLike.getGlobalActivity()).setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        presenter.onShareTo(share_media);
                        StatsReporter.reportSharePlatformSelect(share_media.toString());
                    }
                }).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
            }
        });
    }

    private void initTabs() {
        pageItems = new ArrayList<>();
        lessonFragment = (LessonFragment) LessonFragment.newInstance();
        pageAdapter = new CoursePageAdapter(getSupportFragmentManager());
        pageAdapter.setItems(pageItems);

        viewPager.setAdapter(pageAdapter);
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 2, the comments tab, swaps the course info bar for the comment
                // input bar; every other tab shows the info bar.
                if(tab.getPosition() != 2) {
                    layoutInfo.setVisibility(View.VISIBLE);
                    layoutEdit.setVisibility(View.GONE);
                } else {
                    layoutInfo.setVisibility(View.GONE);
                    layoutEdit.setVisibility(View.VISIBLE);
                }
                String className = tab.getText().toString();
                // The first tab is reported under a fixed label rather than its displayed text.
                if(tab.getPosition() == 0 ){
                    className = "简介";
                }
                StatsReporter.reportColumnClick(className);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The two-column layout is for regular courses; key-point courses use initKeyPointAdapter.
     * Both route row taps to presenter.onItemSelect.
     */
    private void initCourseAdapter() {
        courseAdapter = new CourseDetailAdapter();
        lessonFragment.setTwoColumnAdapter(courseAdapter);
        bindAdapterClick();
    }

    private void bindAdapterClick() {
        courseAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.onItemSelect(position);
            }
        });
    }

    @OnClick(R.id.btn_buy)
    public void onBuyClick() {
        presenter.onBuy();
    }

    @OnClick(R.id.btn_collect)
    public void onCollectClick() {
        presenter.toggleCollect();
    }

    @OnClick(R.id.tv_edit_comment)
    public void onEditCommentClick(View view) {
        // Does nothing until a course has loaded, since the dialog and stats need its name.
        if(courseModel == null){
            return;
        }
        CommentStats.reportInputClick(1, courseModel.getCourseName());

        // A logged-out user is sent to login; the result returns through onActivityResult.
        if (!UserManager.getInstance().isLogin()) {
            navigateToLogin();
            return;
        }

        // Built once and reused. On dismiss, the draft is copied into the input line and the
        // keyboard is hidden. Submit only posts a TextEvent; the dialog clears and closes when
        // onSubmitSuccess receives the reply event.
        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(1, courseModel.getCourseName());
            commentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    String comment = commentDialog.getCommentText();
                    tvEditComment.setText(comment);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null){
                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    }
                }
            });

            commentDialog.setOnSubmitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = commentDialog.getCommentText();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TextEvent(comment));
                    CommentStats.reportSubmitClick(2, courseModel.getCourseName());
                }
            });
        }

        commentDialog.show(getSupportFragmentManager(), "tag");
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Defaults when extras are absent: course 0, no target lesson (-1), first tab.
        courseId = intent.getIntExtra("COURSE_ID", 0);
        lessonId = intent.getIntExtra("LESSON_ID", -1);
        skipPagerIndex = intent.getIntExtra("SKIP_PAGER", DEFAULT_PAGE);

        netSwitchEnabled = PreferenceHelper.getInstance().getBoolean("account_net_switch_key", false);

        presenter = new DetailPresenter(this);
        // The presenter exists only from here on, and every later call through it assumes this ran
        // in onCreate.
        presenter.loadCourse(courseId);

        // Baseline for the login transition check in onActivityResult.
        loginChecked = UserManager.getInstance().isLogin();
    }

    public void retry() {
        layoutNetError.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Reads the course id from the intent again instead of using the field.
        int courseId = intent.getIntExtra("COURSE_ID", 0);
        presenter.loadCourse(courseId);
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver(){
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so any exception is ignored to keep onDestroy from failing.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception ignored) {
        }
    }

    @Subscribe
    public void onVideoChange(IntBox event) {
        // Negative values mean no lesson, so the selection is left unchanged.
        if (event.getValue() < 0) {
            return;
        }
        courseAdapter.setSelectedPosition(event.getValue());
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onShareSuccess(FixedTextEvent event) {
        // Removing the sticky event means one share is reported only once, even though it survives
        // re-registration.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        StatsReporter.reportShareSuccess(event.text);
    }


    @Subscribe
    public void onWifiChange(FlagPair event) {
        // 网络是否存在
        if(!event.getSecondFlag()){
            LogUtils.logInfo(TAG, "onWifiChange: isNetworkConnected disconnect");
            videoPlayer.stopPlayback();
            return;
        }
        // 切换暂停
        videoPlayer.pause();
        // Per the checks above, secondFlag means any network is up and firstFlag means Wi-Fi. With
        // mobile data only and no permission, playback is reset to the start state and the user is
        // asked for the current lesson.
        if(!event.getFirstFlag() && !netSwitchEnabled){
            LogUtils.logInfo(TAG, "onWifiChange: wifi disconnect");
            videoController.showStartState();
            videoPlayer.stopPlayback();
            videoPlayer.resetPlayer();
            showTrafficDialog(VideoContentManager.getInstance().getCurrentIndex());
        } else if(event.getFirstFlag()){
            LogUtils.logInfo(TAG, "onWifiChange: wifi connect");
            // wifi change to usable network
            if(VideoContentManager.getInstance().isEnded()){
                return;
            }
            if(videoPlayer.isPlaying()){
                videoPlayer.stopPlayback();
            }
            dismissTrafficDialog();
            videoController.resume();
        } else if(netSwitchEnabled){
            videoController.resume();
        } else if(event.getSecondFlag()) {
            if(!videoPlayer.isPlaying()){
                return;
            }
            videoPlayer.stopPlayback();
            dismissTrafficDialog();
            videoController.resume();
        }
    }

    @Subscribe
    public void onSubmitSuccess(ReservedEventAd event) {
        // A submit reply that arrives before the dialog ever opened is ignored.
        if(commentDialog == null){
            return;
        }

        commentDialog.clearComment();
        commentDialog.dismiss();
    }

    // ============  逻辑层通知 ==============
    @Override
    public void hideLoading() {
        owlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        owlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        layoutNetError.setVisibility(View.VISIBLE);
    }

    void hideNetError(){
        layoutNetError.setVisibility(View.GONE);
    }

    @Override
    public void showCourse(CourseModel course) {
        // Refreshes the collect and buy controls, then the introduction tab.
        updateCollectState(course);
        introduceFragment.showCourse(course);
    }

    @Override
    public void showCourseDetail(CourseModel course) {
        courseModel = course;
        commentFragment = CommentCourseFragment.newInstance(course);
        introduceFragment = (IntroduceFragment) IntroduceFragment.newInstance(course);

        // Key-point courses get the three-column adapter and others the two-column one, and this
        // must happen before showChapters hands lessons to courseAdapter.
        if(course.isKeyPoint()){
            initKeyPointAdapter();
        } else {
            initCourseAdapter();
        }

        // Tab order here fixes the positions used elsewhere: 0 introduction, 1 lessons, 2
        // comments.
        pageItems.add(new DetailTab("课程介绍", introduceFragment));
        pageItems.add(new DetailTab("课时中心", lessonFragment));
        pageItems.add(new DetailTab("评论", commentFragment));
        pageAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(skipPagerIndex);
        updateCollectState(course);
    }

    private void updateCollectState(CourseModel course) {
        btnCollect.setSelected(course.isCollected());
        tvCollect.setText(course.isCollected() ? "已收藏" : "收藏");

        updateBuyButton(course);
    }

    private void updateBuyButton(CourseModel course) {
        // Buying is allowed when canBuy is true; otherwise only when buyStatus is 0. Example:
        // canBuy false with buyStatus 1 disables the button.
        if(course.isCanBuy()){
            btnBuy.setEnabled(true);
            return;
        }
        btnBuy.setEnabled(course.getBuyStatus() == 0);
    }

    private void initKeyPointAdapter() {
        courseAdapter = new KeyPointDetailAdapter();
        lessonFragment.setThreeColumnAdapter(courseAdapter);
        bindAdapterClick();
    }

    @Override
    public void showChapters(List<LessonVideo> chapters) {
        courseAdapter.setLessons(chapters);
    }

    @Override
    public void playLesson(int index) {
        // Without Wi-Fi or mobile permission this only asks; accepting the dialog plays the index
        // directly.
        if (!NetworkUtils.isWifiConnected(this) && !netSwitchEnabled) {
            showTrafficDialog(index);
            return;
        }
        VideoContentManager manager = VideoContentManager.getInstance();
        // The exit of the previous lesson is reported before the start of the new one.
        StatsReporter.reportPlayExit(manager.getCurrentIndex(), manager.getElapsedSeconds());
        StatsReporter.reportPlayStart(index);
        videoController.selectEpisode(index);
    }

    private void showTrafficDialog(final int index) {
        // A negative index, or a dialog already on screen, means nothing new is shown.
        if(index<0){
            return;
        }

        if(trafficDialog != null && trafficDialog.isShowing()){
            return;
        }

        trafficDialog = new ConfirmDialog.Builder(this)
                .setTitle("您正在使用手机流量观看")
                .setPositiveButton("继续播放", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        // Accepting also allows mobile data for later plays on this screen, so
                        // later play paths skip the dialog.
                        netSwitchEnabled = true;
                        videoController.playVideo(VideoContentManager.getInstance().play(index));
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                }).buildAndShow();
    }

    public void dismissTrafficDialog() {
        if(trafficDialog != null){
            trafficDialog.dismiss();
            trafficDialog = null;
        }
    }

    @Override
    public void navigateToBuy(CourseModel course) {
        Intent i = new Intent(this, BuyPayActivity.class);
        // Example: when isPrice is true, BUY_TYPE is 1 and BUY_ID is the course id; otherwise
        // BUY_TYPE is 3 and BUY_ID is the channel id. CHANNEL_ID is sent in both cases.
        i.putExtra("BUY_TYPE", course.isPrice() ? 1 : 3);
        i.putExtra("BUY_ID", course.isPrice() ? course.getId() : course.getChannelId());
        i.putExtra("CHANNEL_ID", course.getChannelId());
        i.putExtra("SOURSE", course.getSource());
        i.putExtra("BUY_NAME", course.getCourseName());
        i.putExtra("GRADE", course.getGrade());
        startActivityForResult(i, 0);
    }

    @Override
    public void selectLesson(int index) {
        // A lesson id from the intent overrides the index once. The last position whose video id
        // matches wins; example: lesson 57 found at position 3 gives index 3. If nothing matches,
        // the given index stays.
        if(lessonId>=0){
            List<VideoItem> list = VideoContentManager.getInstance().getVideos();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getVideoId() == lessonId) {
                    index = i;
                }
            }
            lessonId = -1;
        }

        courseAdapter.setSelectedPosition(index);
        // Position 0 is already in view, so only other positions scroll.
        if(index != 0){
            lessonFragment.scrollToPosition(index);
        }
        // A lesson that cannot play shows the pay layout and stores the index, so onStart can
        // resume it after a purchase returns.
        if(!VideoContentManager.getInstance().canPlay(index)){
            videoController.showPayLayout();
            VideoContentManager.getInstance().setPendingIndex(index);
            return;
        }

        if (!NetworkUtils.isWifiConnected(this) && !netSwitchEnabled) {
            // The manager is moved to this index, without handing the result to the controller,
            // before the mobile-data prompt appears.
            VideoContentManager.getInstance().play(index);
            showTrafficDialog(index);
            return;
        }

        VideoContentManager manager = VideoContentManager.getInstance();
        StatsReporter.reportPlayExit(manager.getCurrentIndex(), manager.getElapsedSeconds());
        StatsReporter.reportPlayStart(index);
        videoController.selectEpisode(index);
    }

    @Override
    public void navigateToLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        // Request code 1001; onActivityResult does not filter on it.
        startActivityForResult(i, 1001);
    }
}
