/*
 * Shows one subject as a full-width header image followed by a three-column grid of its courses.
 * onCreate sets up the grid and adapter first, then creates the presenter and asks it to load the
 * subject id from the launching intent. The presenter answers through the SubjectView callbacks,
 * which switch the loading and error views and push data into the title bar and adapter. A tap on
 * a course tile goes from the adapter to the presenter, which looks up the course and calls back
 * openCourseDetail.
 */
package com.edu.owlclass.mobile.business.subject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.subject.courses.SubjectCourse;
import com.edu.owlclass.mobile.business.subject.courses.SubjectInfo;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.widget.GridSpacingDecoration;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

import java.util.List;

public class SubjectActivity extends OwlBaseActivity implements SubjectContract.SubjectView {


    /**
     * SubjectActivity_ViewBinding assigns these package-private view fields, and they must be set
     * before initViews uses them.
     */
    RecyclerView rvSubject;

    OwlLoading owlLoading;

    View layoutNetError;

    TitleBar titleBar;

    private SubjectDetailAdapter adapter;
    private SubjectPresenterImpl presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject;
    }

    @Override
    protected String getPageName() {
        return "专题页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and the adapter must exist before loading starts, because the presenter's
        // callbacks write straight into titleBar and adapter.
        initViews();
        initPresenter();
    }

    private void initViews() {
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // the info header spans the whole row, courses take one column each
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With seven courses this gives one header row, then rows of 3, 3 and 1 tiles.
                return adapter.isInfoPosition(position) ? 3 : 1;
            }
        });
        // The span lookup above only reads adapter when layout runs, so creating the adapter after
        // defining the lookup is fine.
        adapter = new SubjectDetailAdapter();
        rvSubject.setLayoutManager(gridLayoutManager);
        rvSubject.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dpToPx(this, 5.0F), DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(15.0F)));
        rvSubject.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter has already removed the header offset, so position is an index into
                // the presenter's course list.
                presenter.onCourseClick(position);
            }
        });
    }

    private void initPresenter() {
        // If the intent has no id extra, this reads 0.
        int subjectId = getIntent().getIntExtra("id",0);
        presenter = new SubjectPresenterImpl(this);
        presenter.loadSubject(subjectId);
    }

    @Override
    public void showDetail(SubjectInfo info) {
        // A null info leaves both the title and the header unchanged.
        if(info ==null){
            return;
        }
        titleBar.setTitle(info.getName());
        adapter.updateDetail(info);
    }


    @Override
    public void showCourses(List<SubjectCourse> courses) {
        adapter.setCourses(courses);
    }

    @Override
    public void openCourseDetail(int courseId) {
        Intent intent = new Intent(this,DetailActivity.class);
        intent.putExtra("COURSE_ID",courseId);
        startActivity(intent);
    }

    /**
     * The retry view calls this through SubjectActivity_ViewBinding. The error panel is hidden
     * first, and loadSubject shows it again if there is still no connection.
     */
    public void retry(){
        hideNetError();
        // The id is read from the intent again rather than kept in a field. An absent extra gives
        // -1 here.
        int subjectId = getIntent().getIntExtra("id",-1);
        presenter.loadSubject(subjectId);
    }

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
        // Loading is not hidden here. On an HTTP error the presenter calls hideLoading itself
        // before this, and on the offline path loading was never shown.
        layoutNetError.setVisibility(View.VISIBLE);
    }

    void hideNetError() {
        layoutNetError.setVisibility(View.GONE);
    }
}
