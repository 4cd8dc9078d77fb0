/*
 * Shows a looping on-demand video, or a fallback of preview images when no video is given or the
 * video fails: one URL goes to a single ImageView and two or more go to an auto-scrolling Banner.
 * play() keeps the activity weakly, copies the image list and then either signs and starts the
 * video or goes straight to the fallback. The signed URL is stored as a tag on the video view, so
 * that resume() can reload it and the error listener can log it. The host drives playback and the
 * banner through pause, resume, stopBanner and stopVideo.
 */
package com.edu.owlclass.mobile.business.home.live.course.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.seletcourse.model.AdModel;
import com.edu.owlclass.mobile.data.net.TokenHelper;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.GlideImgLoader;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.widget.Banner;
import com.lordara.base.app.AppIdManager;
import com.zalnotix.base.generalness.video.XMVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

//图片轮播或者预告视频播放
public class PictureRotaryView extends RelativeLayout {

    Banner banner;
    ImageView imageView;
    XMVideoView videoView;

    Handler handler;


    /**
     * Weak so this view does not keep the activity alive; showBanner does nothing once the
     * activity has been collected.
     */
    WeakReference<Activity> activityRef;
    private int position;

    /**
     * Copy of the preview list from the last play() call, read later by showFallback when the
     * video errors.
     */
    ArrayList<String> urlList;

    public PictureRotaryView(Context context) {
        this(context, null);
    }

    public PictureRotaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureRotaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(false);
        LayoutInflater.from(context).inflate(R.layout.layout_picture_rotary, this);
        banner = findViewById(R.id.banner);
        imageView = findViewById(R.id.image_view);
        videoView = findViewById(R.id.video);
        // Hidden until play() receives a non-empty demand URL.
        videoView.setVisibility(GONE);
        videoView.setFocusable(false);
        handler = new Handler();

        urlList = new ArrayList<>();


        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Seeking to 0 and restarting on completion makes the preview video loop without
                // end.
                if (!mp.isPlaying()) {
                    videoView.seekTo(0);
                    videoView.start();
                }
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                log("show pictureList because of video can not play ! playUrl = " + videoView.getTag(R.id.obj));
                showFallback();
                // Returning true marks the error as handled after the fallback images have been
                // shown.
                return true;
            }
        });

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                log("Video.onInfo ; arg1 = " + what + " ; arg2 = " + extra);
                // Any of these events means the video is producing or loading frames, so the cover
                // image that resume() shows is hidden again.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START//开始播放
                        || what == MediaPlayer.MEDIA_INFO_BUFFERING_START//开始缓冲
                        || what == MediaPlayer.MEDIA_INFO_BUFFERING_END//结束缓冲
                        ) {
                    imageView.setVisibility(GONE);
                }
                return false;
            }
        });
    }

    /**
     * @param demandUrl        点播视频url
     * @param previewVideoList 视频不可播放时显示的图片列表
     */
    public void play(Activity activity, String demandUrl, ArrayList<String> previewVideoList) {

        activityRef = new WeakReference<>(activity);

        urlList.clear();
        // The list is copied rather than kept, so later changes by the caller do not reach the
        // fallback; a null list would throw here.
        urlList.addAll(previewVideoList);

        if (!TextUtils.isEmpty(demandUrl)) {
            String signedUrl = buildDemandUrl(demandUrl);
            banner.setVisibility(GONE);
            videoView.setVisibility(VISIBLE);
            // The tag is what resume() reloads from and what the error log prints.
            videoView.setTag(R.id.obj, signedUrl);
            videoView.setVideoPath(signedUrl);
            videoView.start();
        } else {
            // A null tag makes resume() skip reloading the video.
            videoView.setTag(R.id.obj, null);
            showFallback();
        }
    }

    /**
     * Signs the URL through TokenHelper, then appends the channel, the trimmed app id and the
     * member id, using -1 when no user is logged in; for member 42 the result ends "&memberId=42".
     */
    private String buildDemandUrl(String demandUrl) {
        String sign = TokenHelper.signUrl(demandUrl);
        String uuid = AppIdManager.getAppId(MainApplicationLike.getContext());
        int memberId = UserManager.getInstance().isLogin()
                ? UserManager.getInstance().getUser().getMemberId() : -1;
        String uuidStr = "&channel=mobile_xiaomi&uuid=" + uuid.trim();
        String memberIdStr = "&memberId=" + memberId;
        String urlWithUuid = sign + uuidStr + memberIdStr;
        log("DemandUrl = " + urlWithUuid);
        return urlWithUuid;
    }

    private void log(String msg) {
        Log.d("PictureRotaryView", msg);
    }


    private void showFallback() {
        // With no images nothing is changed, so the views keep whatever visibility they already
        // had.
        if (urlList == null || urlList.isEmpty()) {
            // 如果图片列表是空的，则不显示子view；
            return;
        }

        videoView.setVisibility(GONE);
        // Exactly one URL gives a single static image; two or more give the rotating banner.
        if (urlList.size() == 1) {
            imageView.setVisibility(VISIBLE);
            banner.setVisibility(GONE);
            loadImage(urlList.get(0), imageView);
        } else {
            imageView.setVisibility(GONE);
            banner.setVisibility(VISIBLE);
            showBanner(urlList);
        }
    }


    private void showBanner(ArrayList<String> urlList) {

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Slides change every 3000 ms; the loader needs the live activity, which is why the weak
        // reference is checked first.
        banner.setImageLoader(new GlideImgLoader(activity))
                .setDelayTime(3000)
                .setBannerStyle(1)
                .setIndicatorGravity(6);

        // The banner takes AdModel items, so each URL is wrapped with only its picture URL set.
        ArrayList<AdModel> adModels = new ArrayList<>();
        for (String url : urlList) {
            AdModel adModel = new AdModel();
            adModel.setPicUrl(url);
            adModels.add(adModel);
        }
        banner.update(adModels);
    }


    /**
     * Center-crops to the view's current width and height, rounds the corners with a radius of 4
     * and uses the same default icon both while loading and on error.
     */
    private void loadImage(String imgUrl, final ImageView imageView) {
        GlideUtils.getRequestManager(getContext())
                .load(imgUrl)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.icon_default_live_order_item)
                        .error(R.mipmap.icon_default_live_order_item)
                        .override(imageView.getWidth(), imageView.getHeight())
                        .transform(new RoundedCorners(4)))
                .into(imageView);
    }

    /**
     * Releases the banner entirely, unlike pause(), which only halts auto-play.
     */
    public void stopBanner() {
        if (banner != null) {
            banner.releaseBanner();
        }
    }

    /**
     * Releases the player, but the URL tag stays, so a later resume() can start the video again.
     */
    public void stopVideo() {
        if (videoView != null) {
            videoView.releasePlayer();

        }
    }

    /**
     * Reloads the tagged video from the beginning behind the cover image, which onInfo hides once
     * frames or buffering begin; banner auto-play restarts whether or not the banner is visible.
     */
    public void resume() {
        if (videoView != null) {
            String tagUrl = (String)videoView.getTag(R.id.obj);
            if (!TextUtils.isEmpty(tagUrl)) {
                imageView.setVisibility(VISIBLE);
                videoView.setVideoPath(tagUrl);
                videoView.start();
            }
        }

        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    /**
     * Only the banner is paused here; the video is stopped through stopVideo.
     */
    public void pause() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }
}
