/*
 * Shows an article's related courses as a three-column grid and opens a course's detail screen
 * when one is tapped. newInstance packs the article id and the course list into the arguments.
 * initView reads them back, puts an empty-list notice in the title when there are no courses,
 * builds the adapter and wires a debounced click handler. setCourses replaces the grid's data
 * later and depends on the adapter that initView created.
 */
package com.edu.owlclass.mobile.business.article_detail.course;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.BaseMvvMFragment;
import com.edu.owlclass.mobile.base.adapter.BaseItemAdapter;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.data.bean.CourseBean;
import com.edu.owlclass.mobile.databinding.ArticleCourseFragmentBinding;
import com.edu.owlclass.mobile.tracking.SimpleEvents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情_相关课程Fragment
 */
public class CourseFragment extends BaseMvvMFragment<ArticleCourseFragmentBinding> {

    private static final int COLUMN_COUNT = 3;

    private static final String ARTICLE_ID_KEY = "ARTICLE_ID_KEY";//文章id
    private static final String ARTICLE_COURSE_LIST_KEY = "ARTICLE_COURSE_LIST_KEY";

    /**
     * The list is cast to Serializable for the Bundle, so its runtime class must implement
     * Serializable or the cast throws ClassCastException. A null list passes through and is read
     * back as null.
     */
    public static CourseFragment newInstance(int articleId, List<CourseBean> list) {

        CourseFragment fragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARTICLE_ID_KEY, articleId);
        bundle.putSerializable(ARTICLE_COURSE_LIST_KEY, (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_course_fragment;
    }

    @Override
    public String getPageName() {
        return "文章详情-相关课程";
    }


    /**
     * Time of the last accepted course click in milliseconds, zero until the first click.
     */
    private long lastClickTime;

    @Override
    protected void initView() {

        int articleId = getArguments().getInt(ARTICLE_ID_KEY);
        List<CourseBean> courseData = (List<CourseBean>) getArguments().getSerializable(ARTICLE_COURSE_LIST_KEY);

        // A null list from the arguments becomes empty, so the size check and setData below always
        // get a list.
        if (courseData == null) {
            courseData = new ArrayList<>();
        }

        // Only the empty case sets the title; with courses present it is left untouched.
        if (courseData.size() == 0) {
            binding.setTitle(getString(R.string.article_course_empty_notice));
        }

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMN_COUNT));
        // 33: data binding variable id of the item view model
        binding.setAdapter(new CourseAdapter2(new ArrayList<CourseBean>(),
            R.layout.article_course_item_layout,
            33));
        binding.getAdapter().setData(courseData);
        binding.setLifecycleOwner(this);
        binding.getAdapter().setItemClickListener(new ListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, View view, int position) {
                // Debounces taps against the last accepted click: after one at T, a tap at T+500
                // ms is dropped and one at T+900 ms goes through. The zero check lets the very
                // first click pass.
                if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The parameter named binding shadows the fragment field, so the fragment's
                // binding is reached through CourseFragment.this.
                CourseBean bean = (CourseBean) CourseFragment.this.binding.getAdapter().getItem(position);
                SimpleEvents.reportEight(bean.title);
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("COURSE_ID", bean.id);
                startActivity(intent);
            }
        });

    }


    public class CourseAdapter2 extends BaseItemAdapter<CourseBean> {

        private CourseAdapter2(List<CourseBean> data,
                               int layoutId, int viewModelId) {
            super(data, layoutId, viewModelId);
        }
    }


    public void setCourses(List<CourseBean> courses){
        binding.getAdapter().setData(courses);
    }

}
