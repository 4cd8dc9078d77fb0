/*
 * Shows up to five navigation shortcuts in fixed slots, each with an icon and a label, and
 * forwards the tapped entry to ActionHelper. bind hides all slots, then fills and reveals one slot
 * per list entry in order, storing the entry as a view tag under R.id.obj. The shared click
 * listener reads that tag back to find which entry was tapped. Entries past the fifth are not
 * shown, and a null or empty list leaves the slots as they were.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.seletcourse.SelectCourseTracker;
import com.edu.owlclass.mobile.data.bean.HomeNavBean;
import com.edu.owlclass.mobile.config.GradePrefs;

import java.util.ArrayList;

/**
 * 导航 Holder
 */

public class NavHolder extends ClickThrottleHolder {

    RelativeLayout navOne;
    ImageView navOneImg;
    TextView navOneTx;
    RelativeLayout navTwo;
    ImageView navTwoImg;
    TextView navTwoTx;
    RelativeLayout navThree;
    ImageView navThreeImg;
    TextView navThreeTx;
    RelativeLayout navFour;
    ImageView navFourImg;
    TextView navFourTx;
    RelativeLayout navFive;
    ImageView navFiveImg;
    TextView navFiveTx;
    /**
     * Position of this row in the list, reported to SelectCourseTracker on click.
     */
    int position;

    public NavHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // One listener serves all five slots; the tapped entry is found from the slot's tag, not
        // its view id.
        View.OnClickListener listener = view -> onNavClick(view);
        navOne.setOnClickListener(listener);
        navTwo.setOnClickListener(listener);
        navThree.setOnClickListener(listener);
        navFour.setOnClickListener(listener);
        navFive.setOnClickListener(listener);
    }


    private void onNavClick(View view) {
        // A slot that has never been bound has no tag, so the tap is ignored.
        HomeNavBean homeNav = (HomeNavBean) view.getTag(R.id.obj);
        if (homeNav != null && isClickAllowed()) {
            // A zero or negative class id is replaced with the user's saved grade before dispatch.
            // For example, actionClassId 0 becomes GradePrefs.getGrade(), which ActionHelper's
            // list cases then use. The bean itself is changed, so the replacement stays for later
            // taps.
            if (homeNav.actionClassId <= 0) {
                homeNav.actionClassId = GradePrefs.getGrade();
            }
            ActionHelper.getInstance().handleAction(homeNav);
            SelectCourseTracker.trackComponentClick(position, "导航");
        }
    }

    public NavHolder(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.desgin_selcourse_item_nav, null));
    }


    public void bind(int position, ArrayList<HomeNavBean> navBeanList) {
        this.position = position;
        if (navBeanList != null && !navBeanList.isEmpty()) {
            // Every slot is hidden first so that slots left over from a longer earlier list do not
            // remain visible. For example, binding three entries after five leaves slots four and
            // five hidden.
            navOne.setVisibility(View.GONE);
            navTwo.setVisibility(View.GONE);
            navThree.setVisibility(View.GONE);
            navFour.setVisibility(View.GONE);
            navFive.setVisibility(View.GONE);
            // Indexes 5 and above match no branch and are skipped.
            for (int i = 0; i < navBeanList.size(); i++) {
                HomeNavBean navBean = navBeanList.get(i);
                if (i == 0) {
                    bindOne(navBean);
                } else if (i == 1) {
                    bindTwo(navBean);
                } else if (i == 2) {
                    bindThree(navBean);
                } else if (i == 3) {
                    bindFour(navBean);
                } else if (i == 4) {
                    bindFive(navBean);
                }
            }
        }
    }

    /**
     * Like the other slot binders, this sets the icon and label, reveals the slot and tags it with
     * the entry that the click handler reads.
     */
    private void bindFive(HomeNavBean navBean) {
        loadImage(navFiveImg, navBean.pic);
        navFiveTx.setText(navBean.showName);
        navFive.setVisibility(View.VISIBLE);
        navFive.setTag(R.id.obj, navBean);
    }

    private void bindFour(HomeNavBean navBean) {
        loadImage(navFourImg, navBean.pic);
        navFourTx.setText(navBean.showName);
        navFour.setVisibility(View.VISIBLE);
        navFour.setTag(R.id.obj, navBean);
    }

    private void bindThree(HomeNavBean navBean) {
        loadImage(navThreeImg, navBean.pic);
        navThreeTx.setText(navBean.showName);
        navThree.setVisibility(View.VISIBLE);
        navThree.setTag(R.id.obj, navBean);
    }

    private void bindTwo(HomeNavBean navBean) {
        loadImage(navTwoImg, navBean.pic);
        navTwoTx.setText(navBean.showName);
        navTwo.setVisibility(View.VISIBLE);
        navTwo.setTag(R.id.obj, navBean);

    }

    private void bindOne(HomeNavBean navBean) {
        loadImage(navOneImg, navBean.pic);
        navOneTx.setText(navBean.showName);
        navOne.setVisibility(View.VISIBLE);
        navOne.setTag(R.id.obj, navBean);
    }

    private void loadImage(ImageView image, String imageUrl) {
        // Center-cropped, with Glide's automatic disk caching; the request is tied to the row's
        // context.
        Glide.with(itemView.getContext()).load(imageUrl).apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).centerCrop()).into(image);
    }


}
