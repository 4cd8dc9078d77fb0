/*
 * Base support fragment that builds its view from a data-binding layout, calls the subclass's
 * initView once the host activity exists, and then reports an exposure under getPageName.
 * Subclasses pick the layout, may expose a result stream, and can size a status-bar spacer view.
 */
package com.edu.owlclass.mobile.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.utils.StatusBarUtils;

public abstract class BaseMvvMFragment<T extends ViewDataBinding> extends Fragment {
    protected T binding = null;
    protected Context context = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so binding holds the root returned here; it stays null until
        // onCreateView runs.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();

        EventReporter2.reportExposure(getPageName());
    }

    /**
     * Returns null unless a subclass overrides it, so callers must check for null.
     */
    public android.arch.lifecycle.LiveData<Resource<Integer>> getResultLiveData() {
        return null;
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    public abstract String getPageName();

    public void setupStatusBar(View statusBarView) {
        StatusBarUtils.setTranslucent(getContext());
        // Stays -1 when the platform has no status_bar_height resource; then the spacer keeps its
        // layout height but is still shown on Lollipop and later.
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
