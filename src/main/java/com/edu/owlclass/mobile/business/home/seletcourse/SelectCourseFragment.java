/*
 * Home course-selection screen. It shows one grade's layout components in a RecyclerView, lets the
 * user switch grade, pull to refresh and page in more, and reports which components were on
 * screen. Data comes from a SelectCoursePresenter created in initGrade, which calls back
 * showHomeLayout, appendHomeLayout, showNetError and the pre-release methods. Exposure is reported
 * by reportExposure, which runs when scrolling stops, or two seconds after new data arrives or the
 * page becomes visible. When PreLayoutHelper is enabled, the search button opens a list of
 * pre-release versions instead, and the presenter can load the content of each version.
 */
package com.edu.owlclass.mobile.business.home.seletcourse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.base.OwlBaseFragment;
import com.edu.owlclass.mobile.business.init.GradeListModel;
import com.edu.owlclass.mobile.business.search.SearchActivity;
import com.edu.owlclass.mobile.data.api.HomeLayoutResp;
import com.edu.owlclass.mobile.data.api.PreLayoutListResp;
import com.edu.owlclass.mobile.config.GradePrefs;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.widget.GradeSelectMenu;
import com.edu.owlclass.mobile.widget.OwlSwipeRefreshLayout;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.UiScheduler;

import java.util.ArrayList;

public class SelectCourseFragment extends OwlBaseFragment implements SelectCourseContract.View2 {

    TextView homeSwitchGrade;
    TextView homeSearchBtn;
    LinearLayout homeSearchBar;
    RecyclerView mRecyclerView;
    GradeSelectMenu gradeSelectMenu;
    View layoutNetError;
    View layoutEmptyView;
    OwlSwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout mPreListLayout;
    View mStatusBarView;
    private SelectCourseAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SelectCourseContract.Presenter presenter;
    /**
     * Default only; initGrade replaces it with the saved grade.
     */
    private int gradeId = 1;
    private String gradeName;
    /**
     * One listener is shared by all pre-release item views; the item is read back from each view's
     * tag.
     */
    private View.OnClickListener preItemClickListener = v -> onPreItemClick(v);
    /**
     * Set by onResume and cleared by the next onHiddenChanged, so the first visibility change
     * after a resume does not report the page exposure a second time.
     */
    private boolean pendingExpose;
    /**
     * Last reported visible range, written as first_last (for example "0_3"). "-1" never equals a
     * real range, so after a reset to it the next reportExposure always reports.
     */
    String lastRange = "-1";
    /**
     * Delayed exposure report. It is cancelled before each new post, so at most one is pending.
     */
    private UiScheduler.UiTask refreshTask = new UiScheduler.UiTask() {
        @Override
        protected void execute() {
            reportExposure();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews sets the grade list on the menu before initGrade reads a grade title from it
        // and creates the presenter.
        setupStatusBar(mStatusBarView);
        initViews();
        initGrade();
    }

    @Override
    public void onResume() {
        super.onResume();
        pendingExpose = true;
    }

    @Override
    public void onDestroy() {
        // presenter is still null if the fragment is destroyed before its view was created.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_course;
    }

    @Override
    protected String getPageName() {
        return "首页";
    }

    /**
     * In pre-release mode the button loads the version list instead of opening search, and no
     * search click is tracked.
     */
    public void onSearchClick() {
        // 预发布模式
        if (PreLayoutHelper.getInstance().isEnabled()) {
            presenter.loadPreLayoutList();
            return;
        }

        SelectCourseTracker.trackSearchClick();
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    public void clickEmpty() {
    }

    public void retry() {
        // Reloads the current gradeId through selectGrade, with the spinner showing.
        layoutNetError.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.selectGrade(gradeId);
    }

    private void initViews() {
        gradeSelectMenu.setGrades(GradeListModel.get().getList());
        gradeSelectMenu.setOnGradeSelected((gradeId, desc) -> {
            switchGrade(gradeId, desc);
        });
        homeSwitchGrade.setOnClickListener(v -> onGradeSwitchClick(v));

        adapter = new SelectCourseAdapter();
        adapter.setOnLoadMoreListener(createGradeCallback());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // When scrolling settles, reports at once and cancels any delayed report so it does not
        // run as well.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    UiScheduler.getInstance().cancelTask(refreshTask);
                    reportExposure();
                }
            }
        });
        mSwipeRefreshLayout.setCallBack(new OwlSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Logger.isEnabled()) {
                    log("Load New !");
                }
                // Drops the pending report for the old data; showHomeLayout posts a new one when
                // layout data arrives.
                UiScheduler.getInstance().cancelTask(refreshTask);
                presenter.refreshGrade(gradeId);
            }

            @Override
            public void onPullDistance(int type) {

            }
        });
        updateSearchButton();
    }

    /**
     * Saves the grade id and name, empties the list, hides the empty view, error view and menu,
     * and shows the spinner. The page exposure is reported on each grade change.
     */
    private void switchGrade(int gradeId, String gradeName) {
        this.gradeId = gradeId;
        this.gradeName = gradeName;
        GradePrefs.saveGrade(this.gradeId);
        GradePrefs.setGradeName(this.gradeName);
        homeSwitchGrade.setText(gradeName);
        adapter.clear();
        mSwipeRefreshLayout.setRefreshing(true);
        UiScheduler.getInstance().cancelTask(refreshTask);
        layoutEmptyView.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
        gradeSelectMenu.hide();
        SelectCourseTracker.trackGradeClick(gradeId);
        EventReporter2.reportExposure(getPageName());
    }

    /**
     * Toggles the menu. Before it is shown it is set to the current gradeId. The click is tracked
     * whether the menu opens or closes.
     */
    private void onGradeSwitchClick(View view) {
        if (gradeSelectMenu.isMenuShowing()) {
            gradeSelectMenu.hide();
        } else {
            gradeSelectMenu.selectGrade(gradeId);
            gradeSelectMenu.show();
        }
        SelectCourseTracker.trackSwitchGrade();
    }

    /**
     * Reports the components from the first to the last visible position; for example, positions 2
     * to 5 give the range "2_5". If the range matches the last one reported, nothing is sent.
     * lastRange is updated only after reporting, so a range with null or no items is tried again
     * next time.
     */
    private void reportExposure() {
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        String range = firstIndex + "_" + lastIndex;
        if (lastRange.equals(range)) {
            return;
        }
        if (Logger.isEnabled()) {
            log("曝光组件 ! firstIndex = " + firstIndex + " ; lastIndex = " + lastIndex);
        }
        ArrayList<HomeLayoutResp.HomeLayout> itemRange = adapter.getItemRange(firstIndex, lastIndex);
        if (itemRange == null || itemRange.isEmpty()) {
            return;
        }
        for (HomeLayoutResp.HomeLayout homeLayout : itemRange) {
            if (homeLayout == null) {
                continue;
            }
            // A banner with exactly one entry is tracked by that entry's skipContent. Banners with
            // several entries, like other items, are tracked by id only when the adapter gives a
            // non-empty label for their type.
            if ("banner".equals(homeLayout.type) && homeLayout.banner != null && homeLayout.banner.size() == 1) {
                SelectCourseTracker.trackBannerExpose(homeLayout.banner.get(0).skipContent);
            } else {
                String typeLabel = adapter.getTypeLabel(homeLayout.type);
                if (!TextUtils.isEmpty(typeLabel)) {
                    SelectCourseTracker.trackComponentExpose(homeLayout.id, typeLabel);
                }
            }
        }
        this.lastRange = firstIndex + "_" + lastIndex;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSearchButton();
        if (!hidden) {
            // Skipped once after onResume() so the page is not counted twice; the flag is cleared on
            // every call.
            if (!pendingExpose) {
                EventReporter2.reportExposure(getPageName());
            }
            // Also schedules a component exposure report two seconds after the page becomes
            // visible.
            UiScheduler.getInstance().cancelTask(refreshTask);
            UiScheduler.getInstance().postDelayed(refreshTask, 2000);
        }
        pendingExpose = false;
    }

    private void updateSearchButton() {
        // Only switches the button to the pre-release look and text; the normal look is never
        // restored here.
        if (PreLayoutHelper.getInstance().isEnabled()) {
            homeSearchBtn.setBackgroundResource(R.drawable.bg_coupon_usable);
            homeSearchBtn.setText("预发布模式！点击浏览版本列表");
        }

    }

    private SelectCourseAdapter.OnLoadMoreListener createGradeCallback() {
        // The adapter's count is not used; loadMore passes the adapter's current item count to the
        // presenter.
        return count -> loadMore(count);
    }

    private void loadMore(int count) {
        // No paging while the empty view is visible.
        if (isEmptyShown()) {
            return;
        }
        if (Logger.isEnabled()) {
            log("Load More !");
        }
        presenter.loadMore(adapter.getItemCount());
    }

    private boolean isEmptyShown() {
        return layoutEmptyView != null && layoutEmptyView.getVisibility() == View.VISIBLE;
    }

    private void initGrade() {
        // Reads the grade saved under the key "GRADE", or 100 if none is saved.
        gradeId = PreferenceHelper.getInstance().getInt("GRADE", 100);
        homeSwitchGrade.setText(gradeSelectMenu.getGradeTitle(gradeId));
        presenter = new SelectCoursePresenter(this);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showHomeLayout(ArrayList<HomeLayoutResp.HomeLayout> homeLayoutResp) {
        // Data can arrive after the fragment has left its activity; the views are then left as
        // they are.
        if (!isAdded()) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        layoutNetError.setVisibility(View.GONE);
        // Null or empty data shows the empty view, which also stops loadMore.
        layoutEmptyView.setVisibility(homeLayoutResp == null || homeLayoutResp.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setItems(homeLayoutResp);
        adapter.notifyDataSetChanged();
        // Resetting lastRange makes the delayed report run even if the visible positions are the
        // same as for the old list.
        this.lastRange = "-1";
        UiScheduler.getInstance().cancelTask(refreshTask);
        UiScheduler.getInstance().postDelayed(refreshTask, 2000);
    }

    @Override
    public void appendHomeLayout(ArrayList<HomeLayoutResp.HomeLayout> homeLayoutResp) {
        // An empty page means there is no more data, so a footer is added instead of items.
        if (homeLayoutResp == null || homeLayoutResp.isEmpty()) {
            adapter.addNonMoreFooter();
        } else {
            adapter.appendItems(homeLayoutResp);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPreLayoutList(PreLayoutListResp preLayoutListResp) {
        if (preLayoutListResp == null || preLayoutListResp.list == null || preLayoutListResp.list.isEmpty()) {
            mPreListLayout.setVisibility(View.GONE);
            return;
        }

        updateSearchButton();
        // The grade of the last list built is kept as a tag on the layout, under
        // R.id.tv_switch_grade used as a key. The views are rebuilt only when the grade changes; a
        // second response for the same grade just shows the existing views again.
        Object tag = mPreListLayout.getTag(R.id.tv_switch_grade);
        int grade = tag instanceof Integer ? (int) tag : -1;
        if (grade != preLayoutListResp.grade) {
            showPreLayouts(preLayoutListResp.list);
            mPreListLayout.setTag(R.id.tv_switch_grade, preLayoutListResp.grade);
        }
        mPreListLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPreLayoutError() {
        homeSearchBtn.setText("预发布模式！无预发布版本");
        // When there are no versions, the button says so and content version 0 is requested.
        presenter.loadPreLayoutContent(0);
    }

    private void showPreLayouts(ArrayList<PreLayoutListResp.Item> items) {
        mPreListLayout.removeAllViews();
        for (PreLayoutListResp.Item item : items) {
            TextView textView = createPreItemView(item);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DensityUtils.dpToPx(10.0F);
            params.rightMargin = DensityUtils.dpToPx(36.0F);
            params.leftMargin = DensityUtils.dpToPx(36.0F);
            textView.setOnClickListener(preItemClickListener);
            mPreListLayout.addView(textView, params);
        }
    }

    private void onPreItemClick(View view) {
        // createPreItemView stored the item under R.id.obj; a view without it is ignored.
        PreLayoutListResp.Item item = (PreLayoutListResp.Item) view.getTag(R.id.obj);
        if (item != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mPreListLayout.setVisibility(View.GONE);
            presenter.loadPreLayoutContent(item.version);
        }
    }

    private TextView createPreItemView(PreLayoutListResp.Item item) {
        TextView textView = new TextView(getContext());
        textView.setText(item.toString());
        textView.setTextColor(Color.BLACK);
        int i = DensityUtils.dpToPx(8.0F);
        textView.setPadding(0, i, 0, i);
        textView.setBackgroundResource(R.drawable.bg_gray_search);
        textView.setTag(R.id.obj, item);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void showNetError() {
        mSwipeRefreshLayout.setRefreshing(false);
        layoutEmptyView.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void log(String log) {
        Logger.debug("SelectCourseFragment", log);
    }

}
