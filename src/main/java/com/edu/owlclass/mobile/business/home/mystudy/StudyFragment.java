/*
 * The "my study" home tab: a header with avatar, names, signature and VIP badge above a pager of
 * three StudyDetailFragment pages (purchases, favorites, history). Its view fields are assigned by
 * StudyFragment_ViewBinding. setupTabs fills the header and builds the pager when the view is
 * created, and onResume fills the header again from UserManager. Each page switch posts a
 * StudyPageChangeEvent and records a page view, and a tap on the header opens the user detail
 * screen.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseFragment;
import com.edu.owlclass.mobile.business.userdetail.UserDetailActivity;
import com.edu.owlclass.mobile.data.events.EnterUserDetailEvent;
import com.edu.owlclass.mobile.data.events.StudyPageChangeEvent;
import com.edu.owlclass.mobile.data.user.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desction: 学习 frag
 */
public class StudyFragment extends OwlBaseFragment {

    private static final String TAG = "#StudyFragment";

    /**
     * The array position is each page's index: 0 purchases, 1 favorites, 2 history; it goes to
     * StudyDetailFragment.newInstance and to trackPageView.
     */
    private final static String[] TAB_TITLES = new String[]{"我的购买", "我的收藏", "学习历史"};

    TabLayout mTabLayout;
    ViewPager mViewPager;
    CircleImageView mAvatar;
    TextView mWeiXinName;
    TextView mUserName;
    TextView mUserInfo;
    ImageView mVipState;

    public StudyFragment() {
    }

    /**
     * Passes an empty arguments bundle; this fragment reads no arguments.
     */
    public static Fragment newInstance() {
        final Bundle args = new Bundle();
        final StudyFragment frag = new StudyFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mystudy;
    }

    @Override
    protected String getPageName() {
        return "我的学习";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Header and pager are built once for each created view.
        setupTabs();

    }

    private void setupTabs() {
        updateUserInfo();
        updateVipState();
        List<StudyDetailRef> items = new ArrayList<>();
        String name;
        for (int i = 0; i < TAB_TITLES.length; i++) {
            name = TAB_TITLES[i];
            mTabLayout.addTab(mTabLayout.newTab());
            // Each page is made with its tab index and paired with its title in a StudyDetailRef.
            items.add(new StudyDetailRef(name, StudyDetailFragment.newInstance(i)));
        }
        // Uses the child fragment manager (getChildFragmentManager()) so the pages are nested inside this fragment.
        StudyPagerAdapter adapter = new StudyPagerAdapter(getChildFragmentManager());
        adapter.setItems(items);
        mViewPager.setAdapter(adapter);
        // Linking the TabLayout to the pager takes the tab titles from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        // The first page is tracked here by hand, because the page-change listener only fires when
        // the user switches page.
        MyStudyTracker.trackPageView(0);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Posted on every page switch, before the new page view is tracked.
                org.greenrobot.eventbus.EventBus.getDefault().post(new StudyPageChangeEvent());
                MyStudyTracker.trackPageView(position);
            }
        });
    }

    void enterUserDetail() {
        Intent intent = new Intent(getActivity(), UserDetailActivity.class);
        // Sends the current login state so the detail screen knows which mode to open in.
        intent.putExtra("flag_login", com.edu.owlclass.mobile.data.user.UserManager.getInstance().isLogin());
        startActivity(intent);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EnterUserDetailEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
        updateVipState();
    }

    /**
     * 更新个人信息
     */
    private void updateUserInfo() {
        // A logged-in user gets avatar, names and signature, with both text views made visible
        // again since a guest state may have hidden them.
        if (UserManager.getInstance().isLogin()) {
            //设置头像
            String url = UserManager.getInstance().getUser().getPic();
            // A custom target draws the loaded avatar and falls back to the default avatar when
            // the load fails.
            Glide.with(getActivity()).load(url).into(new DrawableImageViewTarget(mAvatar) {
                @Override
                protected void setResource(Drawable resource) {
                    mAvatar.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    mAvatar.setImageResource(R.mipmap.icon_avatar_default);
                }
            });
            //设置用户名
            String weixinName = UserManager.getInstance().getUser().getName();
            String userName = UserManager.getInstance().getUser().getUserName();
            String userInfo = UserManager.getInstance().getUser().getSignature();
            // A null or empty signature is replaced by a default motto.
            if (userInfo == null || "".equals(userInfo)) {
                userInfo = "好好学习，天天向上～";
            }
            mUserInfo.setVisibility(View.VISIBLE);
            mUserName.setVisibility(View .VISIBLE);
            mWeiXinName.setText(weixinName);
            mUserName.setText(userName);
            mUserInfo.setText(userInfo);
        } else {
            // Guests see a login prompt and the default avatar, with username and signature
            // hidden.
            mWeiXinName.setText("请点击登录");
            mUserName.setVisibility(View.GONE);
            mUserInfo.setVisibility(View.GONE);
            mAvatar.setImageResource(R.mipmap.icon_avatar_default);
        }
    }

    private void updateVipState() {
        // Status 0 hides the badge, 1 shows the VIP icon and -1 the past-VIP icon; any other value
        // leaves the badge as it was, and no user hides it.
        if (UserManager.getInstance().getUser() != null) {
            int vipState = UserManager.getInstance().getUser().getStatus();
            switch (vipState) {
                case 0:
                    mVipState.setVisibility(View.GONE);
                    break;
                case 1:
                    mVipState.setVisibility(View.VISIBLE);
                    mVipState.setImageResource(R.mipmap.icon_vip);
                    break;
                case -1:
                    mVipState.setVisibility(View.VISIBLE);
                    mVipState.setImageResource(R.mipmap.icon_vip_past);
                    break;
            }
        } else {
            mVipState.setVisibility(View.GONE);
        }
    }
}
