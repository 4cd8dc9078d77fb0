/*
 * Lists live courses in a single-column grid and routes user actions from it. loadData, onRefresh,
 * the filter popup and the scroll listener each ask CourseListViewModel for courses and get back a
 * Resource whose data is a number, where 0 means no courses. The fragment turns that number into
 * the loading, empty, error or content state, and only the content path copies
 * viewModel.getCourses() into the adapter, after a short delay. Event-bus pushes for a live start
 * or end, a payment success and a changed login state all go through onRefresh. The grade and
 * course filter flags live in the view model, and both the header clicks and the popup's dismiss
 * listener toggle them.
 */
package com.edu.owlclass.mobile.business.home.live;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.BaseMvvMFragment;
import com.edu.owlclass.mobile.base.adapter.BaseListAdapter;
import com.edu.owlclass.mobile.business.home.live.adapter.CourseListAdapter;
import com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity;
import com.edu.owlclass.mobile.business.home.live.rooms.RoomsActivity;
import com.edu.owlclass.mobile.business.pay.live_order.LiveOrderPayAty;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayBean;
import com.edu.owlclass.mobile.business.pay.live_order.event.LiveOrderPaySuccessEvent;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.databinding.LiveCourseListBinding;
import com.edu.owlclass.mobile.tracking.CourseListEvents;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.LiveCourseListResp;
import com.edu.owlclass.mobile.data.api.LiveCourseSignupResp;
import com.edu.owlclass.mobile.data.events.LiveStatePushEvent;
import com.edu.owlclass.mobile.data.events.LoginEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.widget.FilterPopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment showing the live course list with grade and course filters, pull-to-refresh and paging
 * on scroll. It registers with the event bus in initView and unregisters in onDestroyView(), so the two must
 * stay paired.
 */
public class LiveCourseListFragment extends BaseMvvMFragment<LiveCourseListBinding>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public static final String TAG = LiveCourseListFragment.class.getSimpleName();

    /**
     * Delay before a loaded result is copied into the adapter and the loading flag is cleared; see
     * updateListDelayed.
     */
    private static final int REFRESH_DELAY_MS = 200;
    /**
     * Number of positions from the end of the list within which an idle scroll asks for the next
     * page.
     */
    private static final int LOAD_MORE_THRESHOLD = 3;

    private CourseListViewModel viewModel;
    private CourseListAdapter adapter;
    private FilterPopupWindow filterPopup;

    /**
     * Login state last seen by this fragment, captured in initView and updated in onLogin, so a
     * login event refreshes the list only when the state has changed.
     */
    private boolean loginStatus = false;

    /**
     * Shared by both filter arrows: expand turns an arrow from 0 to 180 degrees and collapse from
     * 180 to 360, so after one open and close the arrow is back at its starting angle; fillAfter
     * keeps each end angle on screen.
     */
    private RotateAnimation arrowExpandAnim;
    private RotateAnimation arrowCollapseAnim;

    /**
     * Fade the shade view in over the list while a filter popup is open and out when it closes;
     * fillAfter holds the final alpha.
     */
    private AlphaAnimation fadeInAnim;
    private AlphaAnimation fadeOutAnim;

    /**
     * Routes a click in a course row: the buy button leads to signup or payment, and any other
     * view in the row opens the course detail page.
     */
    private CourseListAdapter.CourseClickListener itemClickListener = new CourseListAdapter.CourseClickListener() {
        @Override
        public void onCourseClick(View view, LiveCourseListResp.Course course, int position) {
            if (view.getId() != R.id.tv_buy_course) {
                //首页进入课程详情
                CourseListEvents.reportCourseEntry(course);
                LiveCourseDetailActivity.start(getActivity(), course.id);
            } else {
                // Signup and payment go ahead only when requireLogin returns true; a course that
                // is neither free nor charged gets no action after the tracking report.
                if (LoginActivity.requireLogin(getActivity())) {
                    //首页进入课程报名/支付
                    CourseListEvents.reportCourseCharge(course);
                    if (course.isFreeCourse()) {
                        signUpCourse(course, position);
                    } else if (course.isChargeCourse()) {
                        payCourse(course);
                    }
                }
            }
        }

        //支付课程
        private void payCourse(LiveCourseListResp.Course course) {
            // A missing cover becomes an empty string, so the order bean does not get null for it.
            String cover = TextUtils.isEmpty(course.coverPic) ? "" : course.coverPic;
            int isExpress = course.isExpress;
            // The category passed to the order screen is 11 when the course has already been
            // bought and 0 otherwise.
            int class_category = 0;
            if (course.isHadBuyCourse()) {
                class_category = 11;
            }

            LiveOrderPayBean orderPayBean = new LiveOrderPayBean(class_category,
                    course.getPrice(), course.getDiscountPrice(), String.valueOf(course.id), course.name, cover, isExpress);
            LiveOrderPayAty.start(orderPayBean);
        }

        //报名免费课程
        private void signUpCourse(final LiveCourseListResp.Course course, final int position) {
            // The position passed in from the click is not used; the observer works it out again
            // with positionOf when the result arrives.
            viewModel.signupCourse(course.id)
                    .observe(LiveCourseListFragment.this, resource -> handleSignUpResult(course, positionOf(course), resource));
        }

        // Finds the row by object identity, not equality, and returns -1 when the adapter no
        // longer holds this exact instance, for example after a refresh has filled the list with
        // new objects.
        private int positionOf(LiveCourseListResp.Course course) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) == course) {
                    return i;
                }
            }
            return -1;
        }

        private void handleSignUpResult(LiveCourseListResp.Course course, int position, Resource resource) {
            // Statuses other than SUCCESS are ignored here.
            switch (resource.getStatus()) {
                case SUCCESS:
                    LiveCourseSignupResp signupResp = (LiveCourseSignupResp) resource.getData();
                    // The course is looked up again in the adapter, because the list may have been
                    // replaced since the click. If it is no longer shown, no row is redrawn.
                    if (signupResp.status == 1) {
                        ToastUtils.show("报名成功！");
                        // The row's model is changed in place, so notifyItemChanged redraws it as
                        // signed up without reloading the list.
                        course.signStatus = 1;
                        if (position >= 0) {
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        ToastUtils.show("课程《" + course.name + "》报名失败！");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public static Fragment newInstance() {
        return new LiveCourseListFragment();
    }

    @Override
    protected void initView() {
        EventBusUtils.register(this);
        loginStatus = UserManager.getInstance().isLogin();
        viewModel = ViewModelProviders.of(this).get(CourseListViewModel.class);
        binding.setViewModel(viewModel);
        // The adapter starts empty; rows arrive only through updateListDelayed.
        adapter = new CourseListAdapter(new ArrayList(), itemClickListener);
        binding.setAdapter(adapter);
        binding.setClickListener((View.OnClickListener) this);
        binding.setLifecycleOwner(this);
        // A staggered grid with one span lays rows out as a vertical list; the scroll listener
        // casts to this manager type.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.addOnScrollListener(scrollListener);
        setupStatusBar(binding.statusBar);
        loadData();
        initAnimations();
    }

    private void initAnimations() {
        arrowExpandAnim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowExpandAnim.setDuration(200);
        arrowExpandAnim.setFillAfter(true);

        arrowCollapseAnim = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowCollapseAnim.setDuration(200);
        arrowCollapseAnim.setFillAfter(true);

        fadeInAnim = new AlphaAnimation(0f, 1f);
        fadeInAnim.setDuration(200);
        fadeInAnim.setFillAfter(true);

        fadeOutAnim = new AlphaAnimation(1f, 0f);
        fadeOutAnim.setDuration(200);
        fadeOutAnim.setFillAfter(true);
    }

    /**
     * Shows the loading state, fetches the filter categories only while no popup exists yet, then
     * loads the first page into listObserver. Because the popup is built only after a successful
     * category load, a retry from the error layout requests the categories again; once the popup
     * exists, later calls skip that request.
     */
    private void loadData() {
        showLoading();

        if (filterPopup == null) {
            viewModel.loadCategories()
                    .observe(this, resource -> {
                        switch (resource.getStatus()) {
                            case SUCCESS:
                                // The popup is built from whatever getCategoryResp holds at this
                                // moment.
                                filterPopup = new FilterPopupWindow(getActivity(), viewModel.getCategoryResp(), filterListener);
                                filterPopup.setOnDismissListener(dismissListener);
                                break;
                            // A category failure shows the error state; a course result reported
                            // later to listObserver can still replace it with the content or empty
                            // state.
                            case ERROR:
                                showErrorState();
                                break;
                        }
                    });
        }

        viewModel.loadCourses(false).observe(this, listObserver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_layout:
                loadData();
                break;
            case R.id.tv_my_course:
            case R.id.iv_icon_my_course:
                openMyCourses();
                break;
            case R.id.grade_condition_container:
                if (filterPopup != null) {
                    // The flag tells whether the grade popup is open. When it is open, only
                    // dismiss is called here, and the dismiss listener resets the flag and fades
                    // the shade out.
                    if (!viewModel.isGradeSelected()) {
                        binding.gradeIcon.startAnimation(arrowExpandAnim);
                        filterPopup.showFilter(binding.spaceLine, true, viewModel.getGradeIndex());
                        binding.shadeView.setBackgroundResource(R.color.shade_color);

                        binding.shadeView.startAnimation(fadeInAnim);
                        viewModel.toggleGradeSelected();
                    } else {
                        binding.gradeIcon.startAnimation(arrowCollapseAnim);
                        filterPopup.dismiss();
                    }
                    // The view model flag is flipped after showing. The dismiss
                    // listener flips it back whenever the popup closes.
                }
                break;
            case R.id.course_condition_container:
                if (filterPopup != null) {
                    // Same flow as the grade filter, using the subject flag and index; showFilter
                    // gets true for the grade filter and false here.
                    if (!viewModel.isSubSelected()) {
                        binding.courseIcon.startAnimation(arrowExpandAnim);
                        filterPopup.showFilter(binding.spaceLine, false, viewModel.getSubIndex());
                        binding.shadeView.setBackgroundResource(R.color.shade_color);

                        binding.shadeView.startAnimation(fadeInAnim);
                        viewModel.toggleSubSelected();
                    } else {
                        binding.courseIcon.startAnimation(arrowCollapseAnim);
                        filterPopup.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * The schedule page needs a login; when requireLogin returns false nothing else happens.
     */
    private void openMyCourses() {
        if (LoginActivity.requireLogin(getActivity())) {
            //我的课程页上报
            CourseListEvents.reportScheduleVisit();
            Intent intent = new Intent(getActivity(), RoomsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Applying a filter sends only the chosen position to the view model, and the category bean is
     * not read. A result of 0 shows the empty state; anything else goes through updateListDelayed,
     * which also clears the loading flag.
     */
    private FilterPopupWindow.OnCategorySelectListener filterListener = (categoryBean, position) -> {
        binding.setLoading(true);
        viewModel.selectCategory(position).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleFilterApplyResult((Resource<Integer>) o);
            }

            public void handleFilterApplyResult(Resource<Integer> resource) {
                switch (resource.getStatus()) {
                    case SUCCESS:
                        if (resource.getData() == 0) {
                            showEmptyState();
                        } else {
                            showContentState();
                        }
                        break;
                    case ERROR:
                        binding.setLoading(false);
                        showErrorState();
                        break;
                }
            }
        });
    };


    /**
     * The loading flag is bound in the layout; the error and empty layouts are hidden while a
     * request runs.
     */
    private void showLoading() {
        binding.setLoading(true);
        binding.errorLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    private void showErrorState() {
        binding.setLoading(false);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    public void showEmptyState() {
        binding.setLoading(false);
        binding.errorLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Content state does not clear the loading flag itself; updateListDelayed does that when its
     * delayed task runs, so the loading indicator stays for REFRESH_DELAY_MS after a success.
     */
    public void showContentState() {
        updateListDelayed();
        binding.errorLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    public void updateListDelayed() {
        // Posted on the RecyclerView, so it runs on the main thread after the delay and reads
        // getCourses at that later moment, not when the result arrived.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.setLoading(false);
                // Cast to BaseListAdapter to reach addData and setData.
                BaseListAdapter adapter = (BaseListAdapter) binding.recyclerView.getAdapter();
                // A loaded next page is appended, otherwise the list is replaced
                if (viewModel.isLoading()) {
                    adapter.addData(viewModel.getCourses());
                } else {
                    adapter.setData(viewModel.getCourses());
                }
            }
        }, REFRESH_DELAY_MS);
    }

    @Override
    public void onRefresh() {
        viewModel.resetPage();
        viewModel.loadCourses(false)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleRefreshResult((Resource<Integer>) o);
                    }

                    public void handleRefreshResult(Resource<Integer> resource) {
                        switch (resource.getStatus()) {
                            case SUCCESS:
                                if (resource.getData() == 0) {
                                    showEmptyState();
                                } else {
                                    showContentState();
                                }
                                binding.refreshLayout.setRefreshing(false);
                                break;
                            case ERROR:
                                binding.refreshLayout.setRefreshing(false);
                                showErrorState();
                                break;
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStatePushEvent(LiveStatePushEvent event) {
        // Only a live start or end refreshes the list; other push states are ignored.
        if (event.livePush.isLiveOver() || event.livePush.isLiveStart()) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveOrderPaySuccessEvent(LiveOrderPaySuccessEvent payEvent) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent loginEvent) {
        boolean curLoginStatus = UserManager.getInstance().isLogin();
        // Both states are turned into strings before they are compared, so this works as a plain
        // inequality test: a change from logged out to logged in, or back, refreshes the list, and
        // a repeated event with no change does not.
        if (!TextUtils.equals(String.valueOf(curLoginStatus), String.valueOf(loginStatus))) {
            LogUtils.logInfo(TAG, "onLogin : " + curLoginStatus + " mLoginStatus = " + loginStatus);
            loginStatus = curLoginStatus;
            onRefresh();
        }
    }

    // Loads the next page once scrolling stops near the end of the list
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            try {
                int itemCount = recyclerView.getAdapter().getItemCount();
                if (itemCount > 0) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    if (newState == 0) {
                        // The array has one slot per span; with the single span set in initView it
                        // holds only the last visible position.
                        int[] lastItems = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                        int lastItem = maxValueOf(lastItems);

                        // Paging starts once the last visible position is within
                        // LOAD_MORE_THRESHOLD of the total. With 20 items, reaching position 17 or
                        // later triggers loadMore, if viewModel.isHasMore() allows it.
                        if ((lastItem >= (layoutManager.getItemCount() - LOAD_MORE_THRESHOLD))
                                && viewModel.isHasMore()) {
                            // The next page reports to listObserver, the same observer as the
                            // first load, so its result also reaches updateListDelayed, where
                            // isLoading chooses between appending and replacing.
                            viewModel.loadNextPage().observe(LiveCourseListFragment.this, listObserver);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns the largest entry, or Integer.MIN_VALUE for an empty array, which never meets the
     * paging threshold.
     */
    private int maxValueOf(int[] lastItems) {
        int max = Integer.MIN_VALUE;
        for (int i : lastItems) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * Shared by the first load and paging. A result of 0 shows the empty state only when isLoading
     * is false; a next page that returns 0 while isLoading is true goes to showContentState
     * instead, which keeps the rows already shown and appends whatever getCourses then holds.
     */
    Observer<Resource<Integer>> listObserver = new Observer<Resource<Integer>>() {
        @Override
        public void onChanged(Resource<Integer> resource) {
            switch (resource.getStatus()) {
                case SUCCESS:
                    if (resource.getData() == 0 && !viewModel.isLoading()) {
                        showEmptyState();
                    } else {
                        showContentState();
                    }
                    break;
                case ERROR:
                    showErrorState();
                    break;
            }
        }
    };

    /**
     * Runs on every close of the popup, including the dismiss call from onClick. It reads the view
     * model flags directly, collapses the arrow of whichever filter was open, clears that flag so
     * the next header click opens the popup again, and fades the shade out.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (viewModel.gradeSelected) {
                binding.gradeIcon.startAnimation(arrowCollapseAnim);
                viewModel.toggleGradeSelected();
            }

            if (viewModel.subSelected) {
                binding.courseIcon.startAnimation(arrowCollapseAnim);
                viewModel.toggleSubSelected();
            }

            binding.shadeView.startAnimation(fadeOutAnim);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_course_list;
    }

    @Override
    public String getPageName() {
        return "直播课列表页";
    }

}
