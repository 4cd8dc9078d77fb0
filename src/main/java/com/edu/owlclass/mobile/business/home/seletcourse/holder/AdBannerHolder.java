/*
 * Shows home-page ads in a list row. A single ad is shown as a plain image, and two or more ads go
 * into the auto-scrolling Banner. bindAds turns HomeBannerBean items into AdModel objects kept in
 * adModels, and the page listener and both click paths read that list by index. A click copies the
 * ad's action fields into a reused HomeAction, passes it to ActionHelper and records a click with
 * SelectCourseTracker. A page change records an exposure instead. Autoplay is started, stopped or
 * released from outside through onWindowVisibilityChanged and pauseBannerIfVisible.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.seletcourse.SelectCourseTracker;
import com.edu.owlclass.mobile.business.home.seletcourse.model.AdModel;
import com.edu.owlclass.mobile.data.bean.HomeAction;
import com.edu.owlclass.mobile.data.bean.HomeBannerBean;
import com.edu.owlclass.mobile.utils.GlideImgLoader;
import com.edu.owlclass.mobile.widget.Banner;
import com.lordara.base.debug.logger.Logger;

import java.util.ArrayList;

public class AdBannerHolder extends ClickThrottleHolder {


    /**
     * Used only when two or more ads are bound; bindAds sets it GONE otherwise.
     */
    Banner banner;

    /**
     * Used only when exactly one ad is bound; a click on it always opens adModels.get(0).
     */
    ImageView image;
    /**
     * Created on the first opened ad and reused afterwards, so each click overwrites the three
     * action fields of the same object before handing it on.
     */
    private HomeAction action;


    /**
     * Created in the constructor and afterwards only cleared and refilled, so it is not null here;
     * its indices follow the order of the bound beans.
     */
    ArrayList<AdModel> adModels;


    public AdBannerHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner);
        image = itemView.findViewById(R.id.image);
        adModels = new ArrayList<>();

        // Must run after both views are looked up, because it attaches listeners to them.
        initBanner();
    }

    public AdBannerHolder(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.desgin_selcourse_item_adbanner, null));
    }

    private void initBanner() {
        image.setOnClickListener(this::onAdClick);
        banner.setImageLoader(new GlideImgLoader(getAppContext()))
                .setDelayTime(5000)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setOnBannerListener(this::onBannerItemClick)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }

                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // An exposure is tracked only for a page index inside adModels and only
                        // while the banner is on screen, so page changes while it is hidden are
                        // not counted.
                        if (adModels != null && i < adModels.size()) {
                            if (banner.isShown()) {
                                AdModel adModel = adModels.get(i);
                                if (adModel != null) {
                                    SelectCourseTracker.trackBannerExpose(adModel.getSkipContent());
                                }
                            }
                        }
                    }
                });

    }

    private void onAdClick(View view) {
        // isClickAllowed is evaluated last because it records the click time; a click on an empty
        // list therefore does not use up the throttle window.
        if (adModels != null && !adModels.isEmpty() && isClickAllowed()) {
            openAd(adModels.get(0));
        }
    }

    private void onBannerItemClick(int i) {
        if (Logger.isEnabled()) {
            logMessage("OnBannerClick : " + i);
        }
        // Same order as onAdClick: the throttle is consumed only when there are ads, and the
        // banner's index i selects the ad.
        if (adModels != null && !adModels.isEmpty() && isClickAllowed()) {

            openAd(adModels.get(i));
        }
    }

    /**
     * A null model is ignored; otherwise the action is dispatched first and the click is tracked
     * with the model's skip content after it.
     */
    private void openAd(AdModel adModel) {
        if (adModel != null) {
            if (action == null) {
                action = new HomeAction();
            }
            action.actionType = adModel.getActionType();
            action.actionId = adModel.getActionId();
            action.actionClassId = adModel.getActionClassId();

            ActionHelper.getInstance().handleAction(action);
            SelectCourseTracker.trackBannerClick(adModel.getSkipContent());
        }
    }

    /**
     * Does nothing unless isBannerReady, so in single-ad mode, where the banner is GONE, autoplay
     * is never touched; INVISIBLE leaves autoplay as it is.
     */
    protected void onWindowVisibilityChanged(int visibility) {
        if (isBannerReady()) {
            if (visibility == View.VISIBLE) {
                if (Logger.isEnabled()) {
                    logMessage("onWindowVisibilityChanged ! VISIBLE !  startAutoPlay !");
                }
                banner.startAutoPlay();
            } else if (View.GONE == visibility) {
                if (Logger.isEnabled()) {
                    logMessage("onWindowVisibilityChanged ! GONE !  stopAutoPlay !");
                }
                banner.stopAutoPlay();
            }
        }
    }

    /**
     * Calls releaseBanner rather than stopAutoPlay, under the same readiness check.
     */
    protected void pauseBannerIfVisible() {
        if (isBannerReady()) {
            banner.releaseBanner();
        }
    }

    /**
     * Example: with one bound ad the banner is GONE, so this is false; with three ads and the
     * banner VISIBLE it is true.
     */
    private boolean isBannerReady() {
        return banner != null && banner.getVisibility() == View.VISIBLE && adModels != null && !adModels.isEmpty();
    }

    /**
     * Each bean becomes a new AdModel with six copied fields; the list is rebuilt from scratch on
     * every call.
     */
    public void bindAds(ArrayList<HomeBannerBean> banners) {
        adModels.clear();
        if (banners != null && !banners.isEmpty()) {
            adModels.clear();
            for (HomeBannerBean vodCourse : banners) {
                AdModel adModel = new AdModel();

                adModel.setPicUrl(vodCourse.pic);
                adModel.setActionId(vodCourse.actionId);
                adModel.setActionType(vodCourse.actionType);
                adModel.setId(vodCourse.id);
                adModel.setSkipContent(vodCourse.skipContent);
                adModel.setActionClassId(vodCourse.actionClassId);

                adModels.add(adModel);
            }
            // Example: one bean shows the image and hides the banner without updating it; three
            // beans go to banner.update and the image is hidden.
            if (adModels.size() == 1) {
                image.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
                AdModel ad = adModels.get(0);
                if (ad != null) {
                    loadImage(image, ad.getPicUrl());
                }
            } else {
                banner.update(adModels);
                image.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
            }
        } else {
            // Null or empty input hides both views and leaves adModels empty, so clicks and
            // exposures do nothing.
            image.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Loads through Glide with the automatic disk cache strategy, center-cropped into the given
     * view.
     */
    private void loadImage(ImageView imageView, String url) {
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).centerCrop())
                .into(imageView);
    }

    private void logMessage(String message) {
        Logger.debug("AdBannerLayout", message);
    }

    private Context getAppContext() {
        return itemView.getContext();
    }

}
