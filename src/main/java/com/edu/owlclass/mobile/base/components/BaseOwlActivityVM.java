package com.edu.owlclass.mobile.base.components;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.edu.owlclass.mobile.data.viewmodel.BaseOwlViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A {@link BaseOwlActivity} with a view model (of the class named by the second type argument,
 * created before the views) and loading, error and content states; a tap on the error view calls
 * {@link #loadData()} again.
 */
public abstract class BaseOwlActivityVM<B extends ViewDataBinding, VM extends BaseOwlViewModel>
        extends BaseOwlActivity<B> {
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewModel = createViewModel();
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
        }
        super.onCreate(savedInstanceState);
        binding.setLifecycleOwner(this);   // the view model's LiveData reach the bound views
        // a page that set its own listener in initView (addListeners) keeps it
        if (frame.getRetryListener() == null) frame.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideError();
                loadData();
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected VM createViewModel() {
        Type type = getClass().getGenericSuperclass();
        while (type instanceof Class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > 1 && args[1] instanceof Class) {
                return ViewModelProviders.of(this).get((Class<VM>) args[1]);
            }
        }
        return null;
    }

    /** The page layout; pages name it here or in {@link #getBindingLayoutId()}. */
    @Override
    protected int getLayoutId() {
        return getBindingLayoutId();
    }

    protected int getBindingLayoutId() {
        return 0;
    }

    /** Pages set up their views here or in {@link #initViews(Bundle)}. */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    /** Loads the page's data; the retry of the error view calls it. */
    protected void loadData() {
    }

    /** The page's click listener takes the taps on the error view (id {@code retry}) in place of the retry. */
    public void addListeners(View.OnClickListener listener) {
        frame.setRetryListener(listener);
    }

    /** Runs the task on the main thread after the delay. */
    public void postDelayed(Runnable task, long delayMillis) {
        frame.root.postDelayed(task, delayMillis);
    }

    public void setTitleText(String title) {
        setPageTitle(title);
    }

    public void showLoading() {
        frame.hideError();
        frame.showLoading();
    }

    public void hideLoading() {
        frame.hideLoading();
    }

    public void showError() {
        frame.hideLoading();
        frame.showError();
    }

    public void hideError() {
        frame.hideError();
    }

    public void showContent() {
        frame.hideLoading();
        frame.hideError();
    }
}
