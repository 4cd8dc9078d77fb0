/*
 * Launch screen that decides where the app goes next. onCreate sets up the three-page guide pager
 * and the status bar, and it clears stored login data once, guarded by a stored flag. onResume
 * either sends the user to the privacy notice or, once that is agreed, starts a token request,
 * restores the user and routes. A deep link that resolves to a target opens that screen directly.
 * Otherwise, after one second, the guide fades in when the saved app version is missing or older,
 * or jumpToInitOrHome picks the init or home screen. The skip button, the start button on the last
 * guide page and the no-guide path all end in jumpToInitOrHome, which finishes this activity.
 */
package com.edu.owlclass.mobile.business.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.active.ActiveActivity;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivity;
import com.edu.owlclass.mobile.business.authorization.AuthorizationNoticeActivity;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.home.HomeActivity;
import com.edu.owlclass.mobile.business.home.account.OperationManager;
import com.edu.owlclass.mobile.business.init.InitActivity;
import com.edu.owlclass.mobile.business.meal.MealActivity;
import com.edu.owlclass.mobile.business.teacher.TeacherInfoActivity;
import com.edu.owlclass.mobile.data.api.TkReq;
import com.edu.owlclass.mobile.data.api.TkResp;
import com.edu.owlclass.mobile.data.net.TokenHelper;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.utils.StatusBarUtils;
import com.edu.owlclass.mobile.widget.SplashIndicator;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 启动页
 */
public class SplashActivity extends OwlBaseActivity implements SplashContract.NavigationCallback {
    private static final String TAG = "SplashActivity";

    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.guide)
    FrameLayout mGuide;
    @BindView(R.id.skip)
    TextView mSkip;
    @BindView(R.id.indicator)
    SplashIndicator mIndicator;
    @BindView(R.id.v_barpadding)
    View mStatusView;

    /**
     * Preference flag recording that the one-time login reset in clearLoginInfoOnce has run.
     */
    private static final String CLEAR_LOGIN_FLAG_KEY = "CLEAR_LOGIN_INFO_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound views are used right after super.onCreate, so they must already be set by
        // then.
        initGuidePages();
        StatusBarUtils.setStatusBarStyle(this, true);
        setSteepStatusBar(mStatusView);
        clearLoginInfoOnce();
    }

    /**
     * 清除登录状态
     */
    private void clearLoginInfoOnce() {
        // Runs only while the flag is unset, its default being false; the flag is written before
        // the user is cleared, so the reset is not repeated on later launches.
        if (!PreferenceHelper.getInstance().getBoolean(CLEAR_LOGIN_FLAG_KEY, false)) {
            AuthorizationNoticeActivity.clearAgreed();
            PreferenceHelper.getInstance().putBoolean(CLEAR_LOGIN_FLAG_KEY, true);
            UserManager.getInstance().clearUser();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 检测隐私声明是否同意，同意的话跳转到首页; 未同意的话跳转隐私声明界面
        boolean agreed = AuthorizationNoticeActivity.isAgreed();
        if (agreed) {
            loadTokenAndRoute();
        } else {
            // The splash is not finished here, so returning from the notice resumes it and checks
            // the agreement again.
            Intent intent = new Intent(this, AuthorizationNoticeActivity.class);
            startActivity(intent);
        }
    }

    private void loadTokenAndRoute() {
        // The token request does not hold up routing below. On success the token is both stored
        // under "Token" and handed to TokenHelper, and errors are ignored.
        new TkReq().execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object data) {
                TkResp resp = (TkResp) data;
                PreferenceHelper.getInstance().putString("Token", resp.token);
                TokenHelper.setToken(resp.token);
            }

            @Override
            public void onHttpError(String requestTag, int what, HttpError error) {

            }
        }, TkResp.class);

        // Like the token request, this runs on every resume that passes the agreement check, not
        // only the first.
        UserManager.getInstance().restoreUser();
        OperationManager.getInstance().loadOperations(null);

        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        System.out.println("scheme:" + scheme);
        if (uri != null) {
            LogUtils.logInfo(TAG, "dataString: " + intent.getDataString());
            // A deep link that yields an Intent replaces the splash flow entirely. Links that
            // yield none fall through to the normal delayed routing.
            Intent deepLinkIntent = resolveDeepLink(uri);
            if (deepLinkIntent != null) {
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target in the task by
                // removing the activities above it.
                deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(deepLinkIntent);
                finish();
                return;
            }
        }

        // Routing waits one second while the splash image is shown; posting through mGuide runs
        // the code on the UI thread.
        mGuide.postDelayed(new Runnable() {
            @Override
            public void run() {
                long currentVersionCode = getVersionCode();
                long savedVersionCode = PreferenceHelper.getInstance().getInt("app_version", -1);
                // Example: a saved code of -1 (nothing stored), or a saved 5 with a current 6,
                // shows the guide, while a saved 6 with a current 6 skips it. If getVersionCode
                // fails it returns -1, which shows the guide only when nothing is saved.
                boolean showGuide = savedVersionCode == -1 || currentVersionCode > savedVersionCode;
                if (showGuide) {
                    // Cross-fade over 300 ms: the splash image fades out and is set GONE at the
                    // end, while the guide is made VISIBLE at the start of its fade-in so the
                    // alpha change can be seen.
                    ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(mImageView, View.ALPHA, 1, 0).setDuration(300);
                    hideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mImageView.setVisibility(View.GONE);
                        }
                    });
                    hideAnimator.start();

                    ObjectAnimator showAnimator = ObjectAnimator.ofFloat(mGuide, View.ALPHA, 0, 1).setDuration(300);
                    showAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            super.onAnimationStart(animator);
                            mGuide.setVisibility(View.VISIBLE);
                        }
                    });
                    showAnimator.start();
                } else {
                    mGuide.setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                    jumpToInitOrHome();
                }
            }
        }, 1000);
    }

    /**
     * Makes the status bar translucent and sizes the padding view to the system status bar height,
     * so the content starts below the bar.
     */
    public void setSteepStatusBar(View statusView) {
        StatusBarUtils.setTranslucentStatus(this);
        int statusBarHeight = -1;
        // Looks up the platform dimension by name; identifier 0 means it is absent, so the height
        // stays -1 and the view keeps its own height.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(identifier);
        }

        if (statusView != null) {
            // From Lollipop onward the padding view is shown, and before that it is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (statusBarHeight > 0)
                    statusView.getLayoutParams().height = statusBarHeight;
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 解析 deep link url
     */
    private Intent resolveDeepLink(Uri uri) {
        // Stays null for unknown paths or for ids that fail the check, and loadTokenAndRoute then
        // continues with the normal delayed routing.
        Intent intent = null;

        String path = uri.getPath();
        String idString = uri.getQueryParameter("id");
        LogUtils.logInfo(TAG, "path: " + path);
        LogUtils.logInfo(TAG, "id: " + idString);
        // Links without a numeric id (at most nine digits, so it fits an int) are ignored.
        if (idString != null && idString.matches("\\d{1,9}")) {
            // Each path passes the id under its own extra key. For example, a path of /meal with
            // id=42 opens MealActivity with MEAL_ID 42, while a ten-digit id such as 1234567890
            // yields null.
            if ("/detail".equals(path)) {
                intent = new Intent(this, DetailActivity.class);
                intent.putExtra("COURSE_ID", Integer.valueOf(idString));
            } else if ("/active".equals(path)) {
                int id = Integer.valueOf(idString);
                intent = new Intent(this, ActiveActivity.class);
                intent.putExtra("id", id);
            } else if ("/meal".equals(path)) {
                intent = new Intent(this, MealActivity.class);
                intent.putExtra("MEAL_ID", Integer.valueOf(idString));
            } else if ("/teacher".equals(path)) {
                intent = new Intent(this, TeacherInfoActivity.class);
                intent.putExtra("TEACHER_ID", Integer.valueOf(idString));
            } else if ("/article".equals(path)) {
                intent = new Intent(this, ArticleDetailActivity.class);
                intent.putExtra("ARTICLE_ID_KEY", Integer.valueOf(idString));
            }
        }

        return intent;
    }

    /**
     * Shows the guide images with one inflated page per position; instantiateItem adds each page
     * to the container and destroyItem removes it.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        private List<Integer> imageIds = new ArrayList<>();

        public void setImageIds(List<Integer> ids) {
            // Replaces the list wholesale and notifies the pager, so getCount reflects the new
            // size.
            imageIds = ids;
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = getLayoutInflater().inflate(R.layout.layout_guide_page3, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            imageView.setImageResource(imageIds.get(position));
            TextView startView = (TextView) itemView.findViewById(R.id.start);
            container.addView(itemView);
            // Only position 2, the third and last of the three images set in initGuidePages, shows
            // the start button; every page gets the listener, but a hidden button cannot be
            // clicked.
            if (position == 2) {
                startView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.GONE);
            }
            startView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToInitOrHome();
                }
            });
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }
    }

    private void initGuidePages() {
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing away starts before the skip event is reported.
                jumpToInitOrHome();
                //#地埋#引导页-点击-跳过
                GuideAnalytics.trackSkipClick();
            }
        });
        // Three circles match the three guide images, and circle 0 is highlighted at the start.
        mIndicator.setCircleNumber(3);
        mIndicator.setSelectedColor(0, Color.parseColor("#959595"));
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        List<Integer> imageIds = new ArrayList<>();
        imageIds.add(R.mipmap.icon_splash_1);
        imageIds.add(R.mipmap.icon_splash_2);
        imageIds.add(R.mipmap.icon_splash_3);
        // The exposure of page 0 is reported right after this, during onCreate, even on launches
        // where the guide is never shown.
        pagerAdapter.setImageIds(imageIds);

        //#地埋#引导页-暴光-第?页
        GuideAnalytics.trackPageExposure(0);

        // Each page change reports its zero-based position and moves the indicator highlight to
        // it.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //#地埋#引导页-暴光-第?页
                GuideAnalytics.trackPageExposure(position);
                mIndicator.setSelectedColor(position, Color.parseColor("#959595"));
            }
        });
    }

    @Override
    public void jumpToInitOrHome() {
        // GRADE defaults to 0 when nothing is stored, which sends the user to InitActivity; any
        // other stored grade goes to HomeActivity.
        int grade = PreferenceHelper.getInstance().getInt("GRADE", 0);
        if (grade == 0) {
            Intent initIntent = new Intent(this, InitActivity.class);
            initIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            initIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(initIntent);
        } else {
            HomeActivity.start(this);
        }
        // Both branches finish, so the splash does not stay on the back stack.
        finish();
    }

    private long getVersionCode() {
        try {
            // Returns the installed version code, or -1 when the package lookup fails.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String getPageName() {
        return "启动页";
    }
}
