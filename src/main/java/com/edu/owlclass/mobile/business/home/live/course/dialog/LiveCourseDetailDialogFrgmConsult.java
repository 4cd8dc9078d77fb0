/*
 * Shows a dialog with an image loaded from a URL and closes it when its container is tapped. show
 * builds the fragment through newInstance, which keeps the URL in the arguments for initView to
 * read.
 */
package com.edu.owlclass.mobile.business.home.live.course.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.dialog.BaseDialogFragment;
import com.edu.owlclass.mobile.databinding.LiveConsultDialogBinding;

public class LiveCourseDetailDialogFrgmConsult extends BaseDialogFragment<LiveConsultDialogBinding> {
    public static final String TAG = "LiveCourseDetailDialogFrgmConsult";

    public static LiveCourseDetailDialogFrgmConsult show(FragmentActivity activity, String url) {
        LiveCourseDetailDialogFrgmConsult serverListFragment = LiveCourseDetailDialogFrgmConsult.newInstance(url);
        serverListFragment.show(activity.getSupportFragmentManager(), TAG);
        return serverListFragment;
    }

    private static final String KEY_QR_IMG = "QR_IMG";

    private static LiveCourseDetailDialogFrgmConsult newInstance(String url) {
        LiveCourseDetailDialogFrgmConsult fragment = new LiveCourseDetailDialogFrgmConsult();
        Bundle args = new Bundle();
        args.putString(KEY_QR_IMG, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_course_detail_dialog_consult;
    }

    @Override
    protected void initView() {
        // get returns the stored URL as an Object for Glide to load. The default live order icon
        // is shown while loading and also when loading fails.
        getRequestManager()
                .load(getArguments().get(KEY_QR_IMG))
                .apply(new RequestOptions()
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.mipmap.icon_default_live_order_item)
                        .error(R.mipmap.icon_default_live_order_item)
                )
                .into(binding.consultIcon);

        // A tap anywhere on the container dismisses the dialog.
        binding.consultContainer.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
