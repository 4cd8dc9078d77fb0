package com.edu.owlclass.mobile.utils.social;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.data.events.FixedTextEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat sign-in and web-page sharing through Umeng share, on the screen in front. A share that
 * succeeds is posted sticky as a {@link FixedTextEvent} carrying the platform's name.
 */
public class UmengShare {
    private static UmengShare instance;

    protected UmengShare() {
    }

    public static synchronized UmengShare getInstance() {
        if (instance == null) {
            instance = new UmengShare();
        }
        return instance;
    }

    public void loginWeixin(UMAuthListener listener) {
        UMShareAPI.get(MainApplicationLike.getContext())
                .getPlatformInfo(MainApplicationLike.getGlobalActivity(), SHARE_MEDIA.WEIXIN, listener);
    }

    public void logoutWeixin() {
        UMShareAPI.get(MainApplicationLike.getContext())
                .deleteOauth(MainApplicationLike.getGlobalActivity(), SHARE_MEDIA.WEIXIN, null);
    }

    public void shareWebTo(SHARE_MEDIA platform, String title, String subtitle, String picUrl, String actionUrl) {
        UMWeb web = new UMWeb(actionUrl);
        web.setTitle(title);
        web.setDescription(subtitle);
        web.setThumb(new UMImage(MainApplicationLike.getContext(), picUrl));
        new ShareAction(MainApplicationLike.getGlobalActivity())
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        EventBus.getDefault().postSticky(new FixedTextEvent(String.valueOf(media)));
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                    }
                })
                .share();
    }
}
