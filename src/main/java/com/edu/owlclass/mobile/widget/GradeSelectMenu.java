/*
 * Shows an overlay of grade items in a GridLayout and reports which grade the user taps. setGrades
 * builds one tagged item per type-1 GradeModel. A tap on an item is debounced, marks that item as
 * selected through selectGrade, and notifies the listener. selectedGrade remembers the previous
 * choice so that its item can be deselected. A tap on the inflated root outside the items hides
 * the whole menu.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.init.GradeModel;
import com.edu.owlclass.mobile.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GradeSelectMenu extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "GradeSelectMenu";

    private OnGradeSelectedListener listener;
    GridLayout gridLayout;
    private List<GradeModel> grades;
    /**
     * Before any selection, grade 1 is treated as the previous choice, so its item is deselected
     * on the first selectGrade.
     */
    private int selectedGrade = 1;
    private long lastClickTime = 0;
    public GradeSelectMenu(Context context) {
        super(context);
        initView();
    }

    public GradeSelectMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GradeSelectMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_select_grade, null);
        this.addView(view);
        this.setBackgroundResource(R.color.transparent);
        // Taps on the background hide the menu; taps on grade items are handled by onClick
        // instead.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GradeSelectMenu.this.setVisibility(GONE);
            }
        });

        gridLayout = view.findViewById(R.id.grade_menu);
        // Starts empty, so getGradeTitle returns "" until setGrades is called.
        grades = new ArrayList<>();
    }

    public void setGrades(List<GradeModel> grades) {
        // A null list is ignored and the existing items remain.
        if (grades == null) {
            return;
        }
        gridLayout.removeAllViews();
        // The full list is kept, including entries that are not type 1, and getGradeTitle searches
        // all of them.
        this.grades = grades;
        View child;
        for (GradeModel grade : grades) {
            if (grade.getType() == 1) {
                // Grades 10 and 11 get the prefix on the model itself, and the startsWith check
                // keeps repeated setGrades calls from adding it twice.
                if((grade.getGrade() == 10 || grade.getGrade()==11)
                        && !String.valueOf(grade.getTitle()).startsWith("高中")){
                    grade.setTitle("高中"+grade.getTitle());
                }
                child = View.inflate(getContext(), R.layout.layout_select_grade_menu, null);
                TextView gradeTitle = child.findViewById(R.id.tv_grade);
                gradeTitle.setText(grade.getTitle());
                child.setTag(grade);
                child.setOnClickListener(this);
                gridLayout.addView(child);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click within 1000 ms of the last accepted one is ignored, and only clicks on tagged
        // items reset the timer.
        if ((System.currentTimeMillis() - lastClickTime) > 1000) {
            if (v.getTag() instanceof GradeModel) {
                lastClickTime = System.currentTimeMillis();
                GradeModel grade = (GradeModel) v.getTag();
                int value = grade.getGrade();
                LogUtils.logInfo(TAG, "onClick: 选中 "+grade.getTitle());
                selectGrade(value);
                if (listener != null) {
                    listener.onSelected(value, grade.getTitle());
                }
            }
        }
    }

    /**
     * Scans every item, each tagged with a GradeModel by setGrades, to find the new and previous
     * items. Example: with selectedGrade 1 and value 3, item 1 is deselected, item 3 is selected,
     * and selectedGrade becomes 3. If no item has the value, the old item is still deselected and
     * selectedGrade is still set.
     */
    public void selectGrade(int value) {
        View preItem = null;
        View selectedItem = null;
        int count = gridLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = gridLayout.getChildAt(i);
            GradeModel grade = (GradeModel) child.getTag();
            if (grade.getGrade() == value) {
                selectedItem = child;
            }
            if (grade.getGrade() == selectedGrade) {
                preItem = child;
            }
        }
        if (preItem != null) {
            preItem.setSelected(false);
        }
        if (selectedItem != null) {
            selectedItem.setSelected(true);
        }
        selectedGrade = value;
    }

    public void setOnGradeSelected(OnGradeSelectedListener listener) {
        this.listener = listener;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Linear search that returns the first matching title, or "" when none matches.
     */
    public String getGradeTitle(int grade) {
        for (GradeModel gradeModel : grades) {
            if (gradeModel.getGrade() == grade) {
                return gradeModel.getTitle();
            }
        }
        return "";
    }

    public interface OnGradeSelectedListener {
        void onSelected(int value, String text);
    }

}
