/*
 * Shows the teachers for one grade in a refreshable, paged list, with a grade menu, empty and
 * error views and a floating membership offer. onCreateView gets the view from super.onCreateView,
 * then initViews wires the list, refresh and menu, and initGradeState reads the saved grade and
 * creates the presenter. The presenter is set last, but the list, refresh and click listeners read
 * the field only when they fire. Data comes back through the TeacherView methods, which switch the
 * empty, error and loading views and fill the adapter; gradeName is shared by the adapter, the
 * reports and the purchase page.
 */
package com.edu.owlclass.mobile.business.home.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.OwlBaseFragment;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.home.teacher.adapter.TeacherAdapter;
import com.edu.owlclass.mobile.business.home.teacher.model.TeacherItem;
import com.edu.owlclass.mobile.business.home.teacher.model.TeacherPageData;
import com.edu.owlclass.mobile.business.init.GradeListModel;
import com.edu.owlclass.mobile.business.search.SearchActivity;
import com.edu.owlclass.mobile.business.teacher.TeacherInfoActivity;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.widget.ExtendableLayout;
import com.edu.owlclass.mobile.widget.GradeSelectMenu;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.OwlSwipeRefreshLayout;
import com.edu.owlclass.mobile.widget.SpaceItemDecoration;
import com.zalnotix.ui.tvlayout.ScreenAdapter;

import java.util.List;

public class TeacherFragment extends OwlBaseFragment implements TeacherContract.TeacherView {

    /**
     * These views are set by TeacherFragment_ViewBinding and must be bound before initViews runs.
     */
    GradeSelectMenu gradeSelectMenu;
    TextView tvSwitchGrade;
    View layoutSwitch;
    OwlSwipeRefreshLayout refreshLayout;
    RecyclerView teacherList;
    View vBarPadding;
    ExtendableLayout containerFloat;
    TextView tvGetVip;
    View layoutEmpty;

    OwlLoading owlLoading;
    View layoutNetError;

    private TeacherContract.Presenter presenter;
    private TeacherAdapter adapter;
    /**
     * The grade id shown and sent to the presenter; it starts from the saved GRADE preference.
     */
    private int selectedGrade;
    /**
     * Title of selectedGrade, used as the label and passed to the adapter, the reports and the
     * purchase page.
     */
    private String gradeName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views used below must be set by the time super returns, since initViews reads them
        // at once.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        initGradeState();
        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class tears down.
        presenter.detach();
        super.onDestroy();
    }

    private void initViews() {
        adapter = new TeacherAdapter();
        // The position goes to the presenter, which decides what to open, for example through
        // openTeacherDetail.
        adapter.setPresenter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.selectTeacher(position);
            }
        });
        teacherList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        teacherList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(8.0F), 1));
        teacherList.setAdapter(adapter);
        teacherList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //滑动停止
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstItems = lm.findFirstCompletelyVisibleItemPosition();
                    int lastItems = lm.findLastVisibleItemPosition();
                    int itemCount = lm.getItemCount();
                    // Loads more only when the list is scrolled past the top and at most two items
                    // follow the last visible one; example: 20 items, first 12, last 18 gives 20 -
                    // 18 = 2, so a page loads. A first position of 0, or -1 when no item is fully
                    // visible, loads nothing.
                    if (firstItems > 0 && itemCount > firstItems && itemCount - lastItems <= 2) {
                        presenter.loadNextPage();
                    }
                } else {
                    // Any drag or settle folds the floating offer back.
                    containerFloat.setExtended(false);
                }
            }
        });

        refreshLayout.setCallBack(new OwlSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onPullDistance(int childScrollY) {

            }
        });

        // The menu needs its grades before initGradeState asks it for a title.
        gradeSelectMenu.setGrades(GradeListModel.get().getList());
    }

    public void onContentClick() {
    }

    public void search(){
        // Without an attached activity there is nothing to start the search page from.
        if(getActivity() == null){
            return;
        }
        //跳转到搜索界面
        Intent intent = new Intent(getContext(), SearchActivity.class);
        getActivity().startActivity(intent);
    }

    private void initGradeState() {
        // 100 is used when no grade was saved.
        selectedGrade = PreferenceHelper.getInstance().getInt("GRADE", 100);
        gradeName = gradeSelectMenu.getGradeTitle(selectedGrade);
        tvSwitchGrade.setText(gradeName);
        //事件监听
        gradeSelectMenu.setOnGradeSelected((gradeId, gradeName) -> {
            applyGrade(gradeId, gradeName);
        });

        layoutSwitch.setOnClickListener(view -> {
            //切换年级
            toggleGradeMenu(view);
        });

        containerFloat.setOnClickListener(view -> {
            onContainerFloatClick(view);
        });

        // Created only here, after the listeners that use it are installed; setGrade hands over
        // the starting grade.
        presenter = new TeacherListPresenter(this);
        presenter.setGrade(selectedGrade);

    }

    private void applyGrade(int gradeId, String gradeName) {
        // The field and label change before the presenter hears of the grade, so data shown after
        // this uses the new gradeName.
        selectedGrade = gradeId;
        this.gradeName = gradeName;
        tvSwitchGrade.setText(gradeName);
        presenter.setGrade(selectedGrade);
        gradeSelectMenu.hide();
    }

    private void toggleGradeMenu(View anchor) {
        if (gradeSelectMenu.isMenuShowing()) {
            gradeSelectMenu.hide();
        } else {
            // Marks the current grade before showing, so the menu opens on it.
            gradeSelectMenu.selectGrade(selectedGrade);
            gradeSelectMenu.show();
        }
    }

    private void onContainerFloatClick(View view) {
        // Reports by the state at click time: extended sends the expand report, otherwise the
        // collapse report.
        if (containerFloat.isExtended()) {
            TeacherReport.reportExpandMembership(gradeName);
        } else {
            TeacherReport.reportCollapseMembership(gradeName);
        }
    }

    @Override
    public void showTeachers(TeacherPageData pageData) {
        // The spinner stops even when pageData is null.
        refreshLayout.setRefreshing(false);
        if(pageData == null){
            return;
        }

        List<TeacherItem> list = pageData.getTeachers();
        // A null or empty list shows the empty view and clears the adapter's old data.
        if (list == null || list.isEmpty()) {
            adapter.clear();
            showEmpty();
        } else {
            hideEmpty();
            adapter.setData(pageData.getTeachers(), gradeName);

            // 显示购买会员入口
            if (pageData.isSwitchMember()) {
                // Shown only when the page asks for it; a page without isSwitchMember leaves the
                // entry as it was.
                showVipEntry(pageData.getChannelId());
            }
        }
    }

    @Override
    public void showRecommendations(List<TeacherItem> list) {
        //TODO 暂时不做
    }

    private void showEmpty() {
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    private void hideEmpty() {
        layoutEmpty.setVisibility(View.GONE);
    }

    @Override
    public void openTeacherDetail(TeacherItem teacher) {
        Intent intent = new Intent(getActivity(), TeacherInfoActivity.class);
        intent.putExtra("TEACHER_ID", teacher.getTeacherId());
        startActivity(intent);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        // The empty view is hidden so it does not show while a load runs.
        hideEmpty();
        refreshLayout.showRefreshing();
    }

    @Override
    public void showNetError() {
        // Old rows are cleared so they do not show behind the error view.
        adapter.clear();
        layoutNetError.setVisibility(View.VISIBLE);
    }

    void hideNetError() {
        layoutNetError.setVisibility(View.GONE);
    }

    public void retry() {
        hideNetError();
        // Retrying reuses setGrade with the unchanged grade rather than refresh.
        presenter.setGrade(selectedGrade);
    }

    private void showVipEntry(final int channelId) {
        // Example: a real width of 1080 px with 335 dp at 1005 px gives (1080 - 1005) / 2 = 37 as
        // the right margin, the integer division dropping the half.
        int BUY_COLLAPSE_WIDTH = DensityUtils.dpToPx(335.0F);
        int margin = (ScreenAdapter.getRealWidth() - BUY_COLLAPSE_WIDTH) / 2;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) containerFloat.getLayoutParams();
        lp.rightMargin = margin;
        containerFloat.setVisibility(View.VISIBLE);
        // requestLayout makes the changed margin take effect.
        containerFloat.requestLayout();

        tvGetVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures channelId and reads gradeName at click time.
                Intent intent = new Intent(v.getContext(), BuyPayActivity.class);
                intent.putExtra("BUY_TYPE", 3);//1 单课，2套餐，3校区，4会员
                intent.putExtra("BUY_ID", channelId);//购买项id
                intent.putExtra("CHANNEL_ID", channelId);//购买项校区id
                intent.putExtra("GRADE", gradeName);

                startActivityForResult(intent, 0);

                // Reported after the purchase page is started.
                TeacherReport.reportOpenMembership(gradeName);
            }
        });
    }

    public static Fragment newInstance() {
        // No arguments are set; the fragment reads its grade from preferences.
        Fragment fragment = new TeacherFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_list;
    }

    @Override
    protected String getPageName() {
        return "名师页";
    }
}
