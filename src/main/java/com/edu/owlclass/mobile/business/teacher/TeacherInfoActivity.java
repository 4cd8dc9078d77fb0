/*
 * Shows a teacher's page: a three-column grid whose info row spans the full width, followed by
 * course cells, plus a loading view, a network error layout and a share button in the title bar.
 * onCreate sets up the views and then creates the presenter. The presenter loads the teacher named
 * by the TEACHER_ID intent extra and calls back into this class's view methods. A course tap goes
 * to the presenter, which opens the detail page through showCourse, and the tap is also tracked. A
 * sticky text event on the event bus reports a finished share.
 */
package com.edu.owlclass.mobile.business.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.teacher.adapter.TeacherInfoAdapter;
import com.edu.owlclass.mobile.business.teacher.model.TeacherCourse;
import com.edu.owlclass.mobile.business.teacher.model.TeacherInfo;
import com.edu.owlclass.mobile.data.events.FixedTextEvent;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.widget.GridSpacingDecoration;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 名师主页
 */

public class TeacherInfoActivity extends OwlBaseActivity implements TeacherInfoContract.TeacherInfoView {

    /**
     * These four views are assigned by TeacherInfoActivity_ViewBinding and stay null until binding
     * has run.
     */
    RecyclerView rvTeacherDetail;
    OwlLoading owlLoading;
    View layoutNetError;
    TitleBar titleBar;

    private TeacherInfoAdapter adapter;
    private TeacherInfoContract.TeacherInfoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and adapter are set up first because the presenter starts loading at once. It may
        // call view methods such as showNetError synchronously.
        initViews();
        initPresenter();
    }

    @Override
    protected void onStart() {
        // Registered here and unregistered in onStop, so events arrive only while the page is
        // started. A sticky event posted while the page is stopped is delivered on the next start.
        EventBusUtils.register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Cancels every request the presenter has started before the page leaves the event bus.
        presenter.cancelRequests();
        EventBusUtils.unregister(this);
        super.onStop();
    }

    private void initViews() {
        titleBar.setTitle("名师主页");
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBoard();
            }
        });

        adapter = new TeacherInfoAdapter();

        // Three spans per row, and the lookup gives the info position all three. With one info row
        // and five courses, the grid shows a full-width row, then a row of 3 cells and a row of 2.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isInfoPosition(position) ? 3 : 1;
            }
        });

        rvTeacherDetail.setLayoutManager(layoutManager);
        // The spacing decoration takes the column count of 3 and three pixel values. One is
        // converted with this context, the other two with the default density helper.
        rvTeacherDetail.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dpToPx(this, 5.0F),
                DensityUtils.dpToPxDefault(8.0F), DensityUtils.dpToPxDefault(15.0F)));
        rvTeacherDetail.setAdapter(adapter);
        adapter.setPresenter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both the presenter and the analytics use this adapter position as an index into
                // their own course lists.
                presenter.onCourseClick(position);
                TeacherAnalytics.trackCourseClick(position);
            }
        });
    }

    private void initPresenter() {
        presenter = new TeacherInfoPresenterImpl(this);
        // A missing extra gives -1, which is still passed on as the teacher id.
        int teacherId = getIntent().getIntExtra("TEACHER_ID", -1);
        presenter.loadTeacherInfo(teacherId);
    }

    @Override
    public void showTeacherInfo(TeacherInfo teacherInfo) {
        adapter.setTeacherInfo(teacherInfo);
    }

    @Override
    public void showCourse(TeacherCourse teacherCourse) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("COURSE_ID", teacherCourse.getPosition());
        startActivity(intent);
    }

    /**
     * Runs when the retry button is tapped. It hides the error layout and reloads with the same
     * extra, and the error appears again at once if the device is still offline.
     */
    public void retry() {
        hideNetError();
        int teacherId = getIntent().getIntExtra("TEACHER_ID", -1);
        presenter.loadTeacherInfo(teacherId);
    }

    private void showShareBoard() {
        // An empty adapter means the teacher info has not arrived yet. In that case the board is
        // not opened and no share click is tracked.
        if (adapter.getItemCount() == 0) {
            // 数据没加载完，分享无效
            return;
        }
        TeacherAnalytics.trackShareClick();
        // The board lists only the WEIXIN and WEIXIN_CIRCLE targets. Picking one asks the
        // presenter for share content and tracks the platform by its enum name, which
        // TeacherAnalytics turns into a label.
        new ShareAction(MainApplicationLike.getGlobalActivity()).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                presenter.share(share_media);
                TeacherAnalytics.trackSharePlatform(share_media.toString());
            }
        }).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();
    }

    @Subscribe(sticky = true)
    public void onShareSuccess(FixedTextEvent event) {
        // The sticky event is removed first so it is handled once and not delivered again on the
        // next registration. Its text is used as the platform name.
        EventBus.getDefault().removeStickyEvent(event);
        TeacherAnalytics.trackShareSuccess(event.text);
    }

    /**
     * hideLoading hides the loading view and showLoading shows it; showNetError shows the
     * network error layout.
     */
    @Override
    public void hideLoading() {
        owlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        owlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        layoutNetError.setVisibility(View.VISIBLE);
    }

    void hideNetError() {
        layoutNetError.setVisibility(View.GONE);
    }

    @Override
    protected String getPageName() {
        return "老师主页";
    }
}
