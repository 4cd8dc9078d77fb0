/*
 * Plays a single activity video in a fragment, built from an AdModel passed in its arguments.
 * setupPlayer wires the player, controller and MediaPlayer listeners. It then starts playback at
 * once on Wi-Fi or when mobile data is allowed, and otherwise asks first through a confirm dialog.
 * Lifecycle callbacks stop and release the controller on leaving and resume it on return. Network
 * events from EventBus pause, stop or resume playback, and play start, error and end go to
 * ActiveAnalytics.
 */
package com.edu.owlclass.mobile.business.active;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.active.model.AdModel;
import com.edu.owlclass.mobile.data.events.FlagPair;
import com.edu.owlclass.mobile.data.events.RefreshEvent;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoContentManager;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.edu.owlclass.mobile.widget.video.NiceVideoPlayer;
import com.edu.owlclass.mobile.widget.video.VideoController;
import com.edu.owlclass.mobile.widget.video.VideoPlayerManager;
import com.lordara.base.util.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;

public class VideoFragment extends Fragment {
    private static final String TAG = "VideoFragment";

    NiceVideoPlayer videoPlayer;

    private AdModel adModel;
    private VideoController controller;

    /**
     * Starts from a stored preference and becomes true for this instance once the user confirms
     * the mobile-data dialog; the preference itself is not written here.
     */
    private boolean allowMobileData = false;
    /**
     * Milliseconds taken at prepare time. 0 means no play period is open, and onDestroy reports
     * only when the value is positive.
     */
    private long startTime;
    ConfirmDialog mobileDataDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ad_video, null);
        // Binding must come before readArguments and setupPlayer, because setupPlayer uses
        // videoPlayer.
        ButterKnife.bind(this, rootView);

        readArguments();
        setupPlayer(adModel);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);

        if (adModel != null && adModel.isVideo()) {
            // Resumes the controller only if it is paused, and only while VideoContentManager
            // reports a current index of zero or more.
            if (VideoContentManager.getInstance().getCurrentIndex() >= 0 && controller.isPaused()) {
                controller.resume();
            }
            // If Wi-Fi came back while the fragment was hidden, the mobile-data prompt is no
            // longer needed.
            if (mobileDataDialog != null && mobileDataDialog.isShowing() && NetworkUtils.isWifiConnected(getContext())) {
                mobileDataDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adModel != null && adModel.isVideo()) {
            controller.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
        // Unregistering here pairs with the registration in onStart, so network events arrive only
        // while the fragment is started.
        if (adModel != null && adModel.isVideo()) {
            controller.release();
        }
    }

    @Override
    public void onDestroy() {
        // Reports a play period still open at destroy time. For example, a start at 10,000 ms and
        // a destroy at 75,500 ms give 65 seconds. Completion resets startTime, so the same period
        // is not reported twice.
        if (startTime > 0 && adModel != null) {
            ActiveAnalytics.trackPlayEnd(adModel, (int) ((System.currentTimeMillis() - startTime) / 1000));
        }
        super.onDestroy();
    }

    private void readArguments() {
        // The AD_MODEL key matches newInstance. A fragment created without arguments fails here
        // because getArguments returns null.
        adModel = (AdModel) getArguments().getSerializable("AD_MODEL");
        allowMobileData = PreferenceHelper.getInstance().getBoolean("account_net_switch_key", false);
    }

    private void setupPlayer(AdModel model) {
        videoPlayer.setVisibility(View.VISIBLE);
        controller = new VideoController(getContext());
        // Registers this player as the current one with VideoPlayerManager, then attaches the new
        // controller and enables autoplay before initPlayer.
        VideoPlayerManager.getInstance().setCurrentPlayer(videoPlayer);
        videoPlayer.setController(controller);
        videoPlayer.setAutoPlay(true);
        videoPlayer.initPlayer();

        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                startTime = System.currentTimeMillis();//视频开始播放时记录时间，退出或播放完毕时统计播放时间
                ActiveAnalytics.trackPlayStart(model);
            }
        });

        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ActiveAnalytics.trackPlayEnd(adModel, (int) ((System.currentTimeMillis() - startTime) / 1000));
                startTime = 0;//统计结束后重置为0
            }
        });

        videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ActiveAnalytics.trackPlayError(adModel, String.format("(%d,%d)", what, extra));

                // Every error is reported first. The returned flag marks the error as handled only
                // when either code is -38 or Integer.MIN_VALUE.
                return what == -38 || what == Integer.MIN_VALUE || extra == -38 || extra == Integer.MIN_VALUE;
            }
        });
        //视频第一次开始播放
        controller.setCenterStartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoContentManager.getInstance().getCurrentIndex();
                // Same gate as startPlaybackIfAllowed: off Wi-Fi and without permission, the
                // dialog is shown instead of playing.
                if (!NetworkUtils.isWifiConnected(getContext())
                        && !allowMobileData) {
                    showMobileDataDialog();
                } else {
                    controller.playLesson(0);
                }
            }
        });

        controller.setShareClickListener(new VideoController.ShareClickListener() {
            @Override
            public void onShare(int position) {
                // The share position is ignored; a share tap only posts a RefreshEvent.
                postRefreshEvent();
            }
        });
        startPlaybackIfAllowed();
    }

    private void postRefreshEvent(){
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new RefreshEvent());
    }

    private void startPlaybackIfAllowed() {
        if (!NetworkUtils.isWifiConnected(getContext())
                && !allowMobileData) {
            showMobileDataDialog();
        } else {
            controller.playLesson(0);
        }
    }

    private void showMobileDataDialog() {
        // Dismissing first keeps at most one dialog referenced by mobileDataDialog.
        dismissDialog();
        mobileDataDialog = new ConfirmDialog.Builder(getContext())
                .setTitle("\u60a8\u6b63\u5728\u4f7f\u7528\u624b\u673a\u6d41\u91cf\u89c2\u770b")
                .setPositiveButton("\u7ee7\u7eed\u64ad\u653e", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        // Confirming allows mobile data for the rest of this fragment's life and
                        // starts the first lesson.
                        allowMobileData = true;
                        controller.playLesson(0);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("\u53d6\u6d88", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildAndShow();
    }

    public void dismissDialog() {
        if (mobileDataDialog != null) {
            mobileDataDialog.dismiss();
            mobileDataDialog = null;
        }
    }

    @Subscribe
    public void onWifiChange(FlagPair flag) {
        if (adModel == null || !adModel.isVideo()) {
            return;
        }

        // A false second flag is logged as a lost network connection. Playback is paused and
        // nothing else changes.
        if (!flag.getSecondFlag()) {
            LogUtils.logInfo(TAG, "onWifiChange: isNetworkConnected disconnect");
            videoPlayer.pausePlayback();
            return;
        }
        // From here the player is paused first. Then, with no Wi-Fi and no permission, it resets,
        // stops and prompts. On Wi-Fi it resumes unless playback has ended. Otherwise mobile data
        // is allowed, and playback resumes.
        videoPlayer.pause();
        if (!flag.getFirstFlag() && !allowMobileData) {
            LogUtils.logInfo(TAG, "onWifiChange: wifi disconnect");
            controller.reset();
            videoPlayer.pausePlayback();
            videoPlayer.stopPlayback();
            showMobileDataDialog();
        } else if (flag.getFirstFlag()) {
            LogUtils.logInfo(TAG, "onWifiChange: wifi connect");
            if (VideoContentManager.getInstance().isEnded()) return;
            if (videoPlayer.isPlaying()) {
                videoPlayer.pausePlayback();
            }
            dismissDialog();
            controller.resume();
        } else {
            if (allowMobileData) {
                controller.resume();
            } else if (flag.getSecondFlag()) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pausePlayback();
                    dismissDialog();
                    controller.resume();
                }
            }

        }
    }

    /**
     * Stores the model under AD_MODEL, the key readArguments reads back.
     */
    public static Fragment newInstance(AdModel model) {
        Bundle args = new Bundle();
        args.putSerializable("AD_MODEL", model);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
