/*
 * Shows a single image row for a HomeTransImgBean. bind stores the bean and the row's list
 * position. A throttled click passes that same bean to ActionHelper and records a component click
 * with the stored position.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.seletcourse.SelectCourseTracker;
import com.edu.owlclass.mobile.data.bean.HomeTransImgBean;
import com.lordara.base.debug.logger.Logger;

public class TransImgHolder extends ClickThrottleHolder {


    ImageView image;
    /**
     * Set by bind; used only when a click is tracked.
     */
    int position;

    public TransImgHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        // Attached after the image view is found.
        initClick();
    }

    public TransImgHolder(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.desgin_selcourse_item_transimg, null));
    }

    private void initClick() {
        image.setOnClickListener(this::onImageClick);
    }

    private void onImageClick(View view) {
        // A click before bind, or after a null bean was bound, does nothing and does not consume
        // the throttle window.
        if (transImg != null && isClickAllowed()) {
            ActionHelper.getInstance().handleAction(transImg);
            SelectCourseTracker.trackComponentClick(position,"单图");
        }
    }

    /**
     * The bean from the latest bind, possibly null; it is dispatched as the action itself.
     */
    private HomeTransImgBean transImg;


    private void logMessage(String message) {
        Logger.debug("AdBannerLayout", message);
    }

    private Context getAppContext() {
        return itemView.getContext();
    }

    /**
     * A null bean hides the whole item view; a non-null one loads its pic and shows both the image
     * and the item.
     */
    public void bind(int position, HomeTransImgBean transImg) {
        this.transImg = transImg;
        this.position = position;
        if (transImg != null) {
            loadImage(image, this.transImg.pic);
            image.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Glide load with the automatic disk cache strategy, center-cropped.
     */
    private void loadImage(ImageView imageView, String url) {
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).centerCrop())
                .into(imageView);

    }

}
