/*
 * Shows the article list screen: a row of category tabs above a ViewPager with one ContentFragment
 * per category. initData gets ArticleListViewModel and observes its category load, whose status
 * switches between the loading view, the error view and rendering. renderCategories builds, for
 * each category in order, a CategoryTab, its inflated tab view and a ContentFragment carrying the
 * category id, so tab index and page index match. Page swipes go through selectTab, which moves
 * the checked state, the pager and the tab strip's scroll together. Back finishes the screen and
 * retry reloads the categories.
 */
package com.edu.owlclass.mobile.business.article_list;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.MvvMBaseActivity;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.ArticleListResp;
import com.edu.owlclass.mobile.databinding.ArticleListBinding;
import com.edu.owlclass.mobile.databinding.ArticleListTagItemBinding;
import com.edu.owlclass.mobile.tracking.ExtraEvents;
import com.lordara.base.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends MvvMBaseActivity<ArticleListBinding> implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public static final String TAG = ArticleListActivity.class.getSimpleName();

    /**
     * Index of the tab currently shown as checked; selectTab reads it to uncheck the old tab. It
     * starts at 0 to match the first tab, which renderCategories checks.
     */
    private int currentTabIndex = 0;

    /**
     * tagItems and fragments are filled in the same loop, so position i in both lists, the tab's
     * index and pager page i all refer to the same category.
     */
    private List<ArticleListTagItemBinding> tagItems = new ArrayList<>();

    private List<ContentFragment> fragments = new ArrayList<>();

    private ArticleListViewModel viewModel;

    public static void start(final Context context) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        ActivityLauncher.startActivity2(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected void initData() {
        binding.titleBar.setTitle("猫头鹰快报");
        binding.titleBar.setBackClickListener(this);
        binding.setLifecycleOwner(this);

        viewModel = ViewModelProviders.of(this).get(ArticleListViewModel.class);
        binding.setClickHandler(this);

        loadCategories();
    }

    private void loadCategories() {
        // Each call asks the view model for a fresh LiveData and request, so retry starts a new
        // load and observes that one.
        viewModel.getCategories().observe(this, new Observer<Resource<List<ArticleListResp.ArticleCategory>>>() {
            @Override
            public void onChanged(Resource<List<ArticleListResp.ArticleCategory>> listResource) {
                handleCategoryResource(listResource);
            }
        });
    }

    private void handleCategoryResource(Resource<List<ArticleListResp.ArticleCategory>> resource) {
        // Both status views are hidden first, so at most one is visible after the switch; on
        // SUCCESS neither is.
        binding.loadingWidgetOwl.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        switch (resource.getStatus()) {
            case LOADING:
                binding.loadingWidgetOwl.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                binding.errorLayout.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                renderCategories(resource.getData());
                break;
        }
    }

    private void renderCategories(List<ArticleListResp.ArticleCategory> categories) {
        // Clearing the lists and the container first keeps a repeated success from stacking
        // duplicate tabs and pages.
        fragments.clear();
        tagItems.clear();
        binding.categoryTagLinearContainer.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            CategoryTab tab = new CategoryTab(i, categories.get(i).getId(), categories.get(i).getName());
            // Only the first tab starts checked, matching currentTabIndex 0 and the first page of
            // the newly set adapter.
            if (i == 0) {
                tab.checked.setValue(true);
            }
            ArticleListTagItemBinding itemBinding = (ArticleListTagItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.article_list_tag_item, null, false);
            itemBinding.setLifecycleOwner(this);
            itemBinding.setViewModel(tab);
            itemBinding.setActivity(this);
            binding.categoryTagLinearContainer.addView(itemBinding.getRoot());
            tagItems.add(itemBinding);

            ContentFragment fragment = new ContentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(ContentFragment.CATEGORY_KEY, tab.getCategoryId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        setupPager();
    }

    private void setupPager() {
        // A new adapter is set on each render, over the fragments list that was just rebuilt.
        binding.viewPager.setAdapter(new ArticleTabPagerAdapter(getSupportFragmentManager()));
        binding.viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe to a page selects the tab at the same index, passing false so the category is
        // reported.
        ArticleListTagItemBinding binding = tagItems.get(position);
        CategoryTab tab = binding.getViewModel();
        selectTab(binding.getRoot(), tab, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.retry:
                loadCategories();
                break;
        }
    }

    public void selectTab(View view, CategoryTab tab, boolean isSwitch) {
        // Order matters: the old tab is unchecked through currentTabIndex before that index is
        // overwritten with the new one.
        tagItems.get(currentTabIndex).getViewModel().checked.setValue(false);

        currentTabIndex = tab.getIndex();
        tab.checked.setValue(true);
        binding.viewPager.setCurrentItem(tab.getIndex());
        // With isSwitch true only the tracking report is skipped; the check state, the page and
        // the scroll still change.
        if (!isSwitch) {
            ExtraEvents.reportSecond(tab.title.getValue());
        }
        scrollTabIntoView(view);
    }

    private void scrollTabIntoView(View view) {
        // Centres the tab on the display. For example, with left 300, width 100 and display width
        // 720, scrollX is 300 + 50 - 360 = -10.
        int scrollX = view.getLeft() + view.getWidth() / 2 - getWindow().getWindowManager().getDefaultDisplay().getWidth() / 2;
        binding.categoryTagScrollContainer.smoothScrollTo(scrollX, 0);
    }

    @Override
    protected String getPageName() {
        return "文章列表";
    }

    private class ArticleTabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Create a new PagerAdapter that will interact with the given fragment manager.
         *
         * @param fm The fragment manager to use.
         */
        ArticleTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt fragment instead of creating one, so page i always shows
            // fragments.get(i).
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // fragments are kept alive, nothing is destroyed
        }
    }
}
