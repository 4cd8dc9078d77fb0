package com.edu.owlclass.mobile.base.components;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.widget.TitleBar;

/**
 * Base of the data-binding fragments: the layout is inflated into the frame's content, below a
 * title bar that appears when the page asks for it. {@link #lazyLoad()} runs once, the first time
 * the fragment is resumed while visible to the user.
 */
public abstract class BaseOwlFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;
    /** The same binding, untyped. */
    protected ViewDataBinding viewBinding;
    PageFrame frame;
    private boolean lazyLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        frame = new PageFrame(inflater.getContext());
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), frame.content, true);
        viewBinding = binding;
        return frame.root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (!lazyLoaded && getUserVisibleHint() && frame != null) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
        lazyLoaded = false;
    }

    protected abstract int getLayoutId();

    /** Pages set up their views here or in {@link #setupViews(Bundle)}. */
    protected void initView(Bundle savedInstanceState) {
        setupViews(savedInstanceState);
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    /** The first load of a page that is shown in a pager. */
    protected void lazyLoad() {
    }

    public String getPageName() {
        return "";
    }

    public String getPageTitle() {
        return getTitle();
    }

    public String getTitle() {
        return "";
    }

    public TitleBar getTitleBar() {
        return frame.titleBar();
    }

    public void setTitle(String title) {
        getTitleBar().setTitle(title);
    }

    public void showLoading() {
        frame.showLoading();
    }

    public void hideLoading() {
        frame.hideLoading();
    }
}
