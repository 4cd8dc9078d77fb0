/*
 * First-run screen where the user picks a grade. onCreate builds a four-column grid and asks the
 * presenter for the list, and showGrades hands the result to the adapter. clickSubmit reads the
 * adapter's choice and shows a toast on 0. Otherwise it reports the choice, stores it under
 * "GRADE", opens the home screen and closes this one. gradeList is filled in by
 * InitActivity_ViewBinding and must be set before initGradeList runs.
 */
package com.edu.owlclass.mobile.business.init;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.home.HomeActivity;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.utils.StatusBarUtils;

import java.util.List;

public class InitActivity extends OwlBaseActivity implements GradeContract.View2 {

    private static final int SPAN_COUNT = 4;

    RecyclerView gradeList;

    private GradeAdapter gradeAdapter;

    /**
     * clickSubmit overwrites this with the adapter's value before it is used.
     */
    int selectedGrade = 1;

    /**
     * Only selectGrade reads and writes this field.
     */
    View selectedView;

    private GradeContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter exists before the load starts, so showGrades always has somewhere to put the
        // list.
        initGradeList();

        this.presenter = new GradePresenter(this);
        presenter.loadGrades();

        StatusBarUtils.setStatusBarStyle(this, true);
    }

    @Override
    protected void onDestroy() {
        // Cancels before the base teardown, so a pending load is dropped as the screen goes away.
        presenter.cancelRequest();
        super.onDestroy();
    }

    private void initGradeList() {
        gradeAdapter = new GradeAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
        // Grade items take one column, titles take the full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
            @Override
            public int getSpanSize(int position) {
                // In the built-in list, row 0 is a title and spans all 4 columns, while row 1 is a
                // grade and takes 1 column. The six primary grades that follow wrap onto two rows,
                // 4 and then 2.
                return (gradeAdapter.getItemViewType(position) == GradeModel.TYPE_GRADE ? 1 : SPAN_COUNT);
            }
        });
        
        gradeList.setLayoutManager(layoutManager);
        gradeList.setAdapter(gradeAdapter);
        gradeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // The dp values are converted to pixels once, when the decoration is created.
            final int rightMargin = DensityUtils.dpToPx(getApplicationContext(), 7);
            final int bottomMargin = DensityUtils.dpToPx(getApplicationContext(), 12);
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only grade cells get right and bottom spacing, and title rows keep zero offsets.
                int position = parent.getChildAdapterPosition(view);
                int viewType = parent.getAdapter().getItemViewType(position);
                if (viewType == GradeModel.TYPE_GRADE) {
                    outRect.right = rightMargin;
                    outRect.bottom = bottomMargin;
                }
            }
        });
    }

    /**
     * Expects the view's tag to be a numeric string, and parseInt throws NumberFormatException
     * otherwise. clickSubmit replaces selectedGrade with the adapter's value, so the value set
     * here does not reach the stored grade.
     */
    public void selectGrade(View view) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        view.setSelected(true);
        String tagGrade = (String) view.getTag();
        selectedGrade = Integer.parseInt(tagGrade);
        selectedView = view;
    }
    
    public void clickSubmit(View view) {
        selectedGrade = gradeAdapter.getSelectedGrade();
        // 0 comes back when the adapter's position is past the list or sits on a title row.
        if (selectedGrade == 0) {
            Toast.makeText(this, "请选择您关注的年级~", Toast.LENGTH_SHORT).show();
        } else {
            EventReporter2.reportInitComplete(selectedGrade);
            // The grade is saved before the home screen starts and this activity finishes.
            PreferenceHelper.getInstance().putInt("GRADE", selectedGrade);
            HomeActivity.start(this);
            finish();
        }
    }

    @Override
    public void showGrades(List<GradeModel> grades) {
        gradeAdapter.setGrades(grades);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_init_grade;
    }

    @Override
    protected String getPageName() {
        return "初始化页";
    }
}
