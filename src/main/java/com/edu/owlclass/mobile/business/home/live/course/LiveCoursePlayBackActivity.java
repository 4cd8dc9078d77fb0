/*
 * Plays back one recorded live-course chapter in a full video player. start packs the URL, title,
 * course id and chapter id into the intent, and onCreate reads them back, finishing at once if the
 * URL or title is empty. The URL is signed and given device and member parameters, then registered
 * as a one-item video list that the controller plays at index 0. Playback starts right away on
 * Wi-Fi or when mobile data is allowed, and otherwise a confirm dialog asks first. The player
 * pauses in onPause and is released in onStop.
 */
package com.edu.owlclass.mobile.business.home.live.course;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.data.net.TokenHelper;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.AppConfigHolder;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.edu.owlclass.mobile.widget.video.NiceVideoPlayer;
import com.edu.owlclass.mobile.widget.video.VideoController;
import com.lordara.base.app.AppIdManager;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveCoursePlayBackActivity extends OwlBaseActivity {

    NiceVideoPlayer videoPlayer;

    VideoController controller;

    PlayBackItem currentItem;

    /**
     * Intent extra keys shared by start and onCreate.
     */
    public static final String EXTRA_URL = "URL_KEY";
    public static final String EXTRA_TITLE = "TITLE_KEY";
    public static final String EXTRA_COURSE_ID = "COURSE_ID_KEY";
    public static final String EXTRA_CHAPTER_ID = "CHAPTER_ID_KEY";

    ConfirmDialog dialog;

    private int courseId;
    private int chapterId;
    private long startTime;
    /**
     * mobileAllowed表示用户是否允许使用手机流量播放
     */
    boolean mobileAllowed = false;

    public static void start(Context context, String url, String title, int cid, int clid) {
        Intent intent = new Intent(context, LiveCoursePlayBackActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_COURSE_ID, cid);
        intent.putExtra(EXTRA_CHAPTER_ID, clid);
        ActivityLauncher.launch(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_course_play_back;
    }

    @Override
    protected String getPageName() {
        return "直播课程详情页-课程回放";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing course or chapter id reads as -1.
        courseId = getIntent().getIntExtra(EXTRA_COURSE_ID, -1);
        chapterId = getIntent().getIntExtra(EXTRA_CHAPTER_ID, -1);
        startTime = System.currentTimeMillis();
        // This finish happens before initPlayer runs, so on this path the player and the
        // controller stay unset.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            finish();
            return;
        }
        currentItem = new PlayBackItem(buildPlayUrl(url), title);

        // The list holds only this item, which is why every play call asks for lesson 0.
        List<AppConfigHolder.VideoItem> videoItemList = new ArrayList<>();
        videoItemList.add(currentItem);
        AppConfigHolder.VideoContentManager.getInstance().setVideos(videoItemList);

        // The stored switch is read only here. Agreeing in the dialog later changes only the
        // field, for this activity.
        mobileAllowed = PreferenceHelper.getInstance().getBoolean("account_net_switch_key", false);
        initPlayer();
        if (NetworkUtils.isWifiConnected(this) || mobileAllowed) {
            controller.playLesson(0);
        } else {
            showMobileDataDialog();
        }
    }

    /**
     * The extra parameters are joined with "&", so this relies on the signed URL already having a
     * query string. For example, a logged-out user gets memberId=-1, and the app id is trimmed
     * before it is added.
     */
    private String buildPlayUrl(String rawUrl) {
        String verifiedUrl = TokenHelper.signUrl(rawUrl);
        String uuid = AppIdManager.getAppId(MainApplicationLike.getContext());
        int memberId = UserManager.getInstance().isLogin() ?
                UserManager.getInstance().getUser().getMemberId() : -1;
        verifiedUrl = verifiedUrl + "&channel=mobile_xiaomi" + "&uuid=" + uuid.trim() + "&memberId=" + memberId;
        LogUtils.logInfo("LiveCoursePlayBack", "DemandUrl = " + verifiedUrl);
        return verifiedUrl;
    }

    /**
     * Must run before any playLesson call, because it creates the controller and attaches it to
     * the player before the player is prepared with autoplay on.
     */
    private void initPlayer() {
        controller = new VideoController(this);
        videoPlayer.setController(controller);
        videoPlayer.setAutoPlay(true);
        videoPlayer.preparePlayer();

        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Only the -38 and MIN_VALUE codes are reported as handled; other errors go on to
                // the default handling.
                return what == -38 || what == Integer.MIN_VALUE || extra == -38 || extra == Integer.MIN_VALUE;
            }
        });
        // Each tap on the center start button checks the network again, so moving from mobile data
        // to Wi-Fi lets playback start without the dialog.
        controller.setCenterStartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isWifiConnected(LiveCoursePlayBackActivity.this) || mobileAllowed) {
                    controller.playLesson(0);
                } else {
                    showMobileDataDialog();
                }
            }
        });
    }

    private void showMobileDataDialog() {
        // Returns early while a dialog is already showing, so repeated start taps do not stack
        // dialogs.
        if (dialog != null && dialog.isShowing()) return;
        this.dialog = new ConfirmDialog.Builder(this)
                .setTitle("您正在使用手机流量观看")
                .setPositiveButton("继续播放", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        // Setting the flag first means later start taps in this activity skip the
                        // dialog.
                        mobileAllowed = true;
                        controller.playLesson(0);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildAndShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback whenever the activity leaves the foreground.
        controller.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing in onStop means that coming back from the background needs a new play call,
        // for example a tap on the center start button.
        controller.release();
    }

    @Override
    public void finish() {
        super.finish();
        long playBackTime = (startTime - System.currentTimeMillis()) / 1000;
    }

    /**
     * Wraps the signed URL and the title as the single video item. Its expire time and id are both
     * fixed at 0.
     */
    class PlayBackItem implements AppConfigHolder.VideoItem {

        PlayBackItem(String url, String name) {
            this.url = url;
            this.title = name;
        }

        String url;
        String title;

        @Override
        public String getVideoUrl() {
            return url;
        }

        @Override
        public String getVideoTitle() {
            return title;
        }

        @Override
        public int getVideoExpireTime() {
            return 0;
        }

        @Override
        public int getVideoId() {
            return 0;
        }
    }
}
