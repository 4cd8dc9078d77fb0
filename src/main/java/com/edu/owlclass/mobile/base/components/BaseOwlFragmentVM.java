package com.edu.owlclass.mobile.base.components;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.edu.owlclass.mobile.data.viewmodel.BaseOwlViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A {@link BaseOwlFragment} with a view model and loading, error and content views. The view model
 * is made by {@link #createViewModel()} (by default of the class named by the second type
 * argument) before the views are set up; {@link #initData()} runs after them.
 */
public abstract class BaseOwlFragmentVM<B extends ViewDataBinding, VM extends BaseOwlViewModel>
        extends BaseOwlFragment<B> {
    protected VM viewModel;

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = (VM) createViewModel();
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
        }
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @SuppressWarnings("unchecked")
    protected BaseOwlViewModel createViewModel() {
        Type type = getClass().getGenericSuperclass();
        while (type instanceof Class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > 1 && args[1] instanceof Class) {
                return ViewModelProviders.of(this).get((Class<? extends BaseOwlViewModel>) args[1]);
            }
        }
        return null;
    }

    protected void initData() {
    }

    /** Reloads the page's data. */
    protected void refreshData() {
    }

    /** Shows the loading view and starts the load through the retry listener. */
    public void startLoading() {
        showLoadingView();
        View.OnClickListener retry = frame.getRetryListener();
        if (retry != null) {
            retry.onClick(frame.errorView());
        }
    }

    public void setRetryListener(View.OnClickListener listener) {
        frame.setRetryListener(listener);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void showLoadingView() {
        frame.hideError();
        frame.showLoading();
    }

    public void showErrorView() {
        frame.hideLoading();
        frame.showError();
    }

    public void hideErrorView() {
        frame.hideError();
    }

    public void showContentView() {
        frame.hideLoading();
        frame.hideError();
    }

    /** Whether the page may load before it is shown. */
    public boolean isPreloadEnabled() {
        return true;
    }

    public String getPageTag() {
        return getClass().getSimpleName();
    }

    /** The pager that holds the page moved to another position. */
    public void onPositionChange(int position) {
    }
}
