/*
 * Shows a header with the user's name, picture and play-time totals, and two category buttons that
 * swap between an in-line and a live ItemBaseFragment in course_container. The binding's
 * refreshing flag also stands for the selected category: true picks the live child and false the
 * in-line one, and both switchFragment and refreshAll read it. User info is fetched on every
 * resume and on login-status events. A pull-down refresh reloads that info and the first page of
 * the shown child's current tab, and stops the spinner once that load leaves LOADING.
 */
package com.edu.owlclass.mobile.business.study_center;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.BaseMvvMFragment;
import com.edu.owlclass.mobile.binding.TextViewBindings;
import com.edu.owlclass.mobile.business.home.seletcourse.view.AppBarStateChangeListener;
import com.edu.owlclass.mobile.business.study_center.inline.InLineCourseFragment;
import com.edu.owlclass.mobile.business.study_center.live.LiveCourseFragment;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.GetPlayTimeResp;
import com.edu.owlclass.mobile.data.events.ReservedEventI;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.databinding.StudyCenterFragmentBinding;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.widget.PullDownRefresh;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyCenterFragment extends BaseMvvMFragment<StudyCenterFragmentBinding> implements View.OnClickListener, PullDownRefresh.OnRefreshListener {

    public static final String TAG = StudyCenterFragment.class.getSimpleName();
    private StudyCenterViewModel viewModel;
    /**
     * Null until switchFragment runs for the first time.
     */
    private Fragment currentFragment;

    private static final String KEY_IN_LINE_FRAGMENT = "IN_LINE_FRAGMENT_INDEX";
    private static final String KEY_LIVE_FRAGMENT = "LIVE_FRAGMENT_INDEX";

    /**
     * Both children are created once in initView and reused; switching only hides and shows them.
     */
    private HashMap<String, ItemBaseFragment> fragments = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_center;
    }

    @Override
    protected void initView() {
        setupStatusBar(binding.statusBar);
        viewModel = ViewModelProviders.of(this).get(StudyCenterViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setClickListener(this);
        // false selects the in-line child, which matches the left button being highlighted below.
        binding.setRefreshing(false);
        fragments.put(KEY_IN_LINE_FRAGMENT, new InLineCourseFragment());
        fragments.put(KEY_LIVE_FRAGMENT, new LiveCourseFragment());
        TextViewBindings.setLeftCategoryState(binding.leftButton,true);
        TextViewBindings.setRightCategoryState(binding.rightButton,false);
        switchFragment();
        binding.refreshLayout.setOnRefreshListener(this);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                binding.refreshLayout.setState(state);
            }
        });

        // Needed for onLoginStatusChange, and undone in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header reflects the current user.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        UserModel userModel = UserManager.getInstance().getUser();
        // With no user, the header keeps whatever it showed before.
        if (userModel != null) {
            binding.setTitle(userModel.getName());
            binding.setImageUrl(userModel.getPic());
            // Each call observes a new LiveData from the view model, tied to this fragment's
            // lifecycle.
            viewModel.fetchPlayTime(userModel.getMemberId()).observe(this, new Observer<Resource<GetPlayTimeResp>>() {
                @Override
                public void onChanged(Resource<GetPlayTimeResp> resource) {
                    switch (resource.getStatus()) {
                        case SUCCESS:
                            GetPlayTimeResp timeResp = resource.getData();
                            binding.courseCountView.setText(String.valueOf(timeResp.totalCourseNum));
                            // totalTime is shown after integer division by 60; for example, 150 is
                            // shown as 2.
                            binding.studyTimeView.setText(String.valueOf(timeResp.totalTime / 60));
                            break;
                        case ERROR:
                            ToastUtils.show(R.string.common_network_error_notice);
                            break;
                        default:
                            break;
                    }
                }
            });

        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.in_line_tv: {
                // switchFragment picks the child from this flag, so the flag must be set before
                // the call.
                binding.setRefreshing(false);
                TextViewBindings.setLeftCategoryState(binding.leftButton,true);
                TextViewBindings.setRightCategoryState(binding.rightButton,false);
                switchFragment();
                break;
            }
            case R.id.live_tv: {
                binding.setRefreshing(true);
                TextViewBindings.setLeftCategoryState(binding.leftButton,false);
                TextViewBindings.setRightCategoryState(binding.rightButton,true);
                switchFragment();
                break;
            }
            default: // do nothing
                break;
        }
    }


    /**
     * 切换 fragment
     */
    private void switchFragment() {
        Fragment fragment;
        if (binding.getRefreshing()) {
            fragment = fragments.get(KEY_LIVE_FRAGMENT);
        } else {
            fragment = fragments.get(KEY_IN_LINE_FRAGMENT);
        }
        // Selecting the category that is already shown does nothing.
        if (currentFragment != null && currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            // The old child is hidden in its own commit, and the new one is added or shown in
            // another; the hidden child keeps its state.
            getChildFragmentManager().beginTransaction().hide(currentFragment).commit();
        }
        currentFragment = fragment;
        // The first selection adds the child to course_container, and later selections only show
        // it.
        if (!fragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.course_container, fragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().show(fragment).commit();
        }

    }

    @SuppressWarnings("unchecked")
    public void refreshAll() {
        //完整刷新 ，刷新用户信息，和当前的 fragment
        refreshUserInfo();
        ItemBaseFragment fragment;
        if (binding.getRefreshing()) {
            fragment = fragments.get(KEY_LIVE_FRAGMENT);
        } else {
            fragment = fragments.get(KEY_IN_LINE_FRAGMENT);
        }
        // Only the tab currently selected inside the child is reloaded; a null result means
        // nothing was started, so the spinner stops right away.
        MutableLiveData<Resource<Integer>> liveData = fragment.getResultLiveData();
        if (liveData != null) {
            liveData.observe(this, new Observer<Resource<Integer>>() {
                @Override
                public void onChanged(Resource<Integer> resource) {
                    switch (resource.getStatus()) {
                        // The spinner stops at the first state that is not LOADING, whether
                        // SUCCESS or ERROR.
                        case LOADING:
                            break;
                        default:
                            binding.refreshLayout.stopRefreshing();
                            break;

                    }
                }
            });
        } else {
            binding.refreshLayout.stopRefreshing();
        }
    }

    /**
     * 登录状态变化,重新拉取
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChange(ReservedEventI event) {
        refreshUserInfo();
        ItemBaseFragment liveFragment = fragments.get(KEY_LIVE_FRAGMENT);
        ItemBaseFragment inLineFragment = fragments.get(KEY_IN_LINE_FRAGMENT);
        // Both children reload all their tabs after their one-second delay, whether or not they
        // are shown; refreshPage skips tabs that are not inflated yet.
        if (liveFragment != null) {
            liveFragment.reloadAllPages();
        }
        if (inLineFragment != null) {
            inLineFragment.reloadAllPages();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Called by the pull-down gesture on refreshLayout.
        refreshAll();
    }

    @Override
    public String getPageName() {
        return "学习中心";
    }

}
