/*
 * Base support fragment that inflates the subclass layout, binds ButterKnife fields to it and
 * releases them in onDestroyView. It reports an exposure under getPageName on every resume, so
 * returning to the page reports again, and offers the same status-bar spacer setup as the binding
 * fragment.
 */
package com.edu.owlclass.mobile.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.edu.owlclass.mobile.utils.StatusBarUtils;

public abstract class OwlBaseFragment extends Fragment implements BasePageCallback {
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        // Kept so onDestroyView can unbind; it is null only if the view was never created.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventReporter2.reportExposure(getPageName());
    }

    protected abstract int getLayoutId();

    protected abstract String getPageName();

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    public void setupStatusBar(View statusBarView) {
        StatusBarUtils.setTranslucent(getContext());
        // If the system dimen is missing, the value stays -1 and no height is set; below Lollipop
        // the spacer is hidden whatever its height.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (statusBarView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (statusBarHeight > 0) {
                    statusBarView.getLayoutParams().height = statusBarHeight;
                }
                statusBarView.setVisibility(View.VISIBLE);
            } else {
                statusBarView.setVisibility(View.GONE);
            }
        }
    }
}
