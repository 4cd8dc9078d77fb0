/*
 * Shows a dialog with a bottom animation that lists one service info record from a live course
 * detail response. The record's name becomes the title, and each of its items adds one inflated
 * row to a list layout. show creates the fragment through newInstance, which stores the record as
 * a Serializable argument. initView reads the record back, sets the click handlers and fills the
 * rows. onClick dismisses the dialog only for the view ids it checks.
 */
package com.edu.owlclass.mobile.business.home.live.course.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.dialog.BaseDialogFragment;
import com.edu.owlclass.mobile.databinding.DesignCourseServicesDItemBinding;
import com.edu.owlclass.mobile.databinding.LiveCourseDetailServerListBinding;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailResp;

import java.util.ArrayList;

/**
 * 直播课程服务信息
 */
public class LiveCourseDetailDialogFrgmServerList extends BaseDialogFragment<LiveCourseDetailServerListBinding> implements View.OnClickListener {

    public static final String TAG = "LiveCourseDetailDialogFrgmServerList";

    public static LiveCourseDetailDialogFrgmServerList show(FragmentActivity activity, LiveCourseDetailResp.ServiceInfo serviceInfo) {
        LiveCourseDetailDialogFrgmServerList serverListFragment = LiveCourseDetailDialogFrgmServerList.newInstance(serviceInfo);
        serverListFragment.show(activity.getSupportFragmentManager(), TAG);
        return serverListFragment;
    }

    private static final String KEY_SERVICE_INFO = "ServiceInfo";

    private static LiveCourseDetailDialogFrgmServerList newInstance(LiveCourseDetailResp.ServiceInfo serviceInfo) {
        LiveCourseDetailDialogFrgmServerList fragment = new LiveCourseDetailDialogFrgmServerList();
        Bundle args = new Bundle();
        // The record travels as a Serializable, so it is restored along with the fragment's
        // arguments.
        args.putSerializable(KEY_SERVICE_INFO, serviceInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_course_detail_dialog_server_list;
    }

    @Override
    protected void initView() {
        // All three views report to onClick, which dismisses the dialog only for the two ids it
        // checks.
        binding.serviceDetailsCloseButton.setOnClickListener(this);
        binding.rootLayout.setOnClickListener(this);
        binding.relServiceTitle.setOnClickListener(this);

        LiveCourseDetailResp.ServiceInfo serviceInfo = (LiveCourseDetailResp.ServiceInfo) getArguments().getSerializable(KEY_SERVICE_INFO);
        binding.serviceListTitle.setText(serviceInfo.name);
        addServiceItems(serviceInfo.items);
    }

    private void addServiceItems(ArrayList<LiveCourseDetailResp.ServiceInfo.Item> items) {
        // A null or empty item list leaves the list layout without rows, while the title is still
        // shown.
        if (items == null || items.isEmpty()) {
            return;
        }
        for (LiveCourseDetailResp.ServiceInfo.Item item : items) {
            ServiceItemHolder serviceItemHolder = new ServiceItemHolder(getContext(), item);
            binding.serviceListLayout.addView(serviceItemHolder.binding.getRoot());
        }
    }


    private class ServiceItemHolder {
        DesignCourseServicesDItemBinding binding;

        ServiceItemHolder(Context context, LiveCourseDetailResp.ServiceInfo.Item serviceInfo) {
            // The row is inflated with no parent and attachToRoot set to false, so addServiceItems
            // adds it to serviceListLayout itself.
            binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.desgin_course_services_ditem, null, false);
            // The item's name fills descView and its content fills titleView.
            binding.descView.setText(serviceInfo.name);
            binding.titleView.setText(serviceInfo.content);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rel_dialog
                || i == R.id.serviceDetailsLayoutClose) {
            dismiss();
        }
    }

    @Override
    protected int getAnimationStyle() {
        // Gives the base class the bottom pop-window style to use for the dialog's animation.
        return R.style.pop_window_anim_bottom;
    }
}
