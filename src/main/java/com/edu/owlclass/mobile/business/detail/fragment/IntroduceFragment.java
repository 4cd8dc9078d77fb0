/*
 * Shows a course's pictures and star control in a vertical list and sends star clicks to a
 * presenter. onCreateView binds the list, builds the adapter, then reads the course from the
 * arguments and creates the presenter, which loads pictures and later pushes back pictures or an
 * updated course. showCourse returns the updated model to the presenter before it refreshes the
 * adapter, so both stay on the same course.
 */
package com.edu.owlclass.mobile.business.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.detail.StatsReporter;
import com.edu.owlclass.mobile.business.detail.adapter.PicAdapter;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;

import java.util.List;

public class IntroduceFragment extends Fragment implements IntroduceContract.IntroduceView {

    RecyclerView picList;

    private PicAdapter picAdapter;
    private CourseModel courseModel;
    private IntroduceContract.IntroducePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout params are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_course_introduce, null);
        ButterKnife.bind(this, view);
        // initPicList must run before initData, because initData calls setCourseModel on the
        // adapter created here.
        initPicList();
        initData();
        return view;
    }

    private void initPicList() {
        picAdapter = new PicAdapter();
        picAdapter.setStarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stats event is chosen from the clicked view's selected state, while the
                // presenter decides add or del from the course's canStar flag.
                if (view.isSelected()) { // unstar
                    StatsReporter.reportUnlikeClick();
                } else { // star
                    StatsReporter.reportLikeClick();
                }

                // The presenter may open login or ignore the tap while a star request is pending,
                // so an event reported above can come with no change.
                presenter.toggleStar();
            }
        });
        picList.setLayoutManager(new LinearLayoutManager(getContext()));
        picList.setAdapter(picAdapter);
    }

    private void initData() {
        Bundle bundle = getArguments();

        // This requires arguments from newInstance; a fragment built without them has null
        // arguments and throws here.
        courseModel = (CourseModel) bundle.getSerializable("COURSE_MODEL");
        picAdapter.setCourseModel(courseModel);

        presenter = new IntroducePresenterImpl(this);
        presenter.loadPictures(courseModel);
    }


    @Override
    public void showCourse(CourseModel model) {
        // This keeps the presenter's model equal to the shown one, so the next toggle picks add or
        // del from the updated canStar.
        presenter.setCourse(model);

        picAdapter.setCourseModel(model);
    }

    @Override
    public void requireLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void showPics(List<String> pics) {
        picAdapter.setPics(pics);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    public static Fragment newInstance(CourseModel model) {
        IntroduceFragment fragment = new IntroduceFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("COURSE_MODEL", model);
        fragment.setArguments(bundle);

        return fragment;
    }

}
