/*
 * Shows two tabbed list pages in a ViewPager and drives their loading from an ItemBaseViewModel
 * that the subclass supplies. Each page is a data-binding layout with its own ListAdapter,
 * inflated when the pager first needs it. Page 0 loads through loadInLine and page 1 through
 * loadLive. Every load returns a new LiveData that observeLoadState watches, and renderState turns
 * each Resource status into the loading, error, empty or list view. The bindings are kept by index
 * in pageBindings, so tab selection, retry, pull refresh and load-more can all reach them later.
 * initView must run before any load, because it creates viewModel.
 */
package com.edu.owlclass.mobile.business.study_center;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.BaseMvvMFragment;
import com.edu.owlclass.mobile.base.adapter.ItemBinder;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.base.adapter.LoadMoreItem;
import com.edu.owlclass.mobile.business.study_center.live.LiveCourseFragment;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.databinding.LoadMoreProItemBinding;
import com.edu.owlclass.mobile.databinding.StudyCenterContentBinding;
import com.edu.owlclass.mobile.databinding.StudyCenterItemFragmentBinding;
import com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class ItemBaseFragment extends BaseMvvMFragment<StudyCenterItemFragmentBinding> implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public static final String TAG = ItemBaseFragment.class.getSimpleName();

    /**
     * These tab indices are also the type argument that the view model's hasMore, getItems,
     * isRequesting and loadPage switch on (0 and 1).
     */
    public static final int PAGE_FIRST = 0;
    public static final int PAGE_SECOND = 1;

    protected ItemBaseViewModel viewModel;
    /**
     * Its fixed length of 2 sets the pager's page count through getCount, and setTitles fills the
     * entries in place.
     */
    protected String[] titles = new String[2];
    /**
     * Only createPage fills this map, so an index has no entry until the pager has instantiated
     * that page and lookups may return null.
     */
    protected HashMap<Integer, StudyCenterContentBinding> pageBindings = new HashMap<>();

    /**
     * Holds the index of the selected tab; it is updated in onPageSelected and read by pull
     * refresh and retry to pick which page to reload.
     */
    protected int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_center_item;
    }

    @Override
    protected void initView() {
        // instantiatePageView calls into viewModel, so viewModel has to exist before the adapter
        // is set and the pager starts building pages.
        viewModel = createViewModel();

        //初始化 tab category
        setTitles(titles);
        // The tab labels come from TabPagerAdapter.getPageTitle, which reads the titles array
        // filled just above.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        TabPagerAdapter adapter = new TabPagerAdapter();
        binding.viewPager.setAdapter(adapter);
        binding.setLifecycleOwner(this);
        binding.viewPager.setOnPageChangeListener(this);
        binding.setClickListener(this);

        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    protected abstract void setTitles(String[] titles);

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        currentPage = i;
        // The selected page's binding is expected to exist here, because the pager instantiates a
        // page before it can be selected.
        StudyCenterContentBinding pageBinding = pageBindings.get(i);
        ListAdapter adapter = pageBinding.getPresenter();
        List list = adapter.getItems();
        // Only an empty page fetches, so a page that already holds rows keeps them when the user
        // swipes back; for example, selecting tab 1 for the first time with 0 items calls
        // loadLive(false), a first-page reload.
        if (list.size() == 0) {
            //如果当前page 没有数据，就拉取数据
            switch (i) {
                case PAGE_FIRST:
                    MutableLiveData<Resource<Integer>> liveData = viewModel.loadInLine(false);
                    observeLoadState(pageBinding, liveData, i);
                    break;
                case PAGE_SECOND:
                    liveData = viewModel.loadLive(false);
                    observeLoadState(pageBinding, liveData, i);
                    break;
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public MutableLiveData<Resource<Integer>> getResultLiveData() {
        viewModel.resetHasMore(currentPage);
        MutableLiveData<Resource<Integer>> liveData = null;
        StudyCenterContentBinding pageBinding;
        // Only page one of the current tab is reloaded, and the other tab keeps its data; for any
        // currentPage other than 0 or 1 liveData stays null, and StudyCenterFragment.refreshAll
        // then stops its spinner at once.
        switch (currentPage) {
            case PAGE_FIRST:
                liveData = viewModel.loadInLine(false);
                pageBinding = pageBindings.get(PAGE_FIRST);
                observeLoadState(pageBinding, liveData, PAGE_FIRST);
                break;
            case PAGE_SECOND:
                liveData = viewModel.loadLive(false);
                pageBinding = pageBindings.get(PAGE_SECOND);
                observeLoadState(pageBinding, liveData, PAGE_SECOND);
                break;
        }
        return liveData;
    }

    private void observeLoadState(final StudyCenterContentBinding pageBinding, MutableLiveData<Resource<Integer>> liveData, final int pageIndex) {
        // A page that is not inflated yet has nothing to render into: the load has already started
        // in the view model, but its states are not shown.
        if (pageBinding == null) return;
        // The fragment is the lifecycle owner, so callbacks stop when it is destroyed; each load
        // creates a new LiveData, so repeated loads each get their own observer.
        liveData.observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> resource) {
                renderState(pageBinding, resource, pageIndex);
            }
        });
    }

    /**
     * 重试
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        // Only the view with id retry is handled; it reloads the current tab from its first page,
        // just as selecting an empty page does.
        if (view.getId() == R.id.retry) {
            StudyCenterContentBinding pageBinding;
            switch (currentPage) {
                case PAGE_FIRST:
                    pageBinding = pageBindings.get(PAGE_FIRST);
                    MutableLiveData<Resource<Integer>> liveData = viewModel.loadInLine(false);
                    observeLoadState(pageBinding, liveData, currentPage);
                    break;
                case PAGE_SECOND:
                    pageBinding = pageBindings.get(PAGE_SECOND);
                    liveData = viewModel.loadLive(false);
                    observeLoadState(pageBinding, liveData, currentPage);
                    break;
            }
        }
    }

    /**
     * 创建一个 page ,用于填充 viewPager
     */
    @SuppressWarnings("unchecked")
    private View createPage(final int page) {
        // Bindings are cached per index, so when the pager asks for a position again the existing
        // root view is returned and nothing is inflated twice.
        StudyCenterContentBinding pageBinding = pageBindings.get(page);
        if (pageBinding == null) {
            // The layout is inflated without a parent, and the pager adapter adds the root to its
            // container afterwards.
            pageBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.study_center_content_layout, null, false);
            //创建 ItemListAdapter
            ItemListAdapter adapter = new ItemListAdapter(page, new ArrayList<>());
            pageBinding.setClickListener(this);
            pageBinding.setLifecycleOwner(this);
            //配置 adapter，由子类实现
            configurePageAdapter(adapter);
            // The adapter becomes the presenter only after the subclass has configured it; the
            // other methods get it back through getPresenter.
            pageBinding.setPresenter(adapter);
            //保存创建好的 binding
            pageBindings.put(page, pageBinding);
            // The list calls canLoadMore and isLoading to decide whether to ask for more, and
            // onLoadMore requests the next page for this same index.
            pageBinding.recyclerView.setCallBack(new LoadMoreRecycleView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    observeLoadMore(page);
                }

                @Override
                public boolean canLoadMore() {
                    return ItemBaseFragment.this.viewModel.hasMore(page);
                }

                @Override
                public boolean isLoading() {
                    return ItemBaseFragment.this.viewModel.isRequesting(page);
                }
            });
        }
        return pageBinding.getRoot();
    }

    /**
     * 配置当前 page 的 adapter，由子类实现
     */
    protected abstract void configurePageAdapter(ItemListAdapter adapter);

    /**
     * 观察拉取更多时的 liveData 状态，需要将拉取更多的结果反映到 ui
     */
    private void observeLoadMore(final int page) {
        // hasMore is checked again here, and loadPage runs in load-more mode, so the page number
        // comes from the current item count.
        if (viewModel.hasMore(page)) {
            MutableLiveData<Resource<Integer>> loadLiveData = viewModel.loadPage(page);
            loadLiveData.observe(this, new Observer<Resource<Integer>>() {
                @Override
                public void onChanged(Resource<Integer> resource) {
                    // Both ERROR and SUCCESS redraw the list, so a failed load-more still shows
                    // the rows that are held; LOADING is ignored, since the full-page loading view
                    // is not used for load-more.
                    switch (resource.getStatus()) {
                        case ERROR:
                        case SUCCESS:
                            updateList(page);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 更新列表 ui
     */
    private void updateList(int page) {
        final StudyCenterContentBinding pageBinding = pageBindings.get(page);
        ListAdapter adapter = pageBinding.getPresenter();
        List<Object> items = viewModel.getItems(page);
        // While a request runs the adapter merges the items; otherwise it replaces the whole list.
        if (viewModel.isRequesting(page)) {
            adapter.updateItems(items);
        } else {
            adapter.setItems(items);
        }

        // The loading views are hidden only after the list has laid out at least one child; the
        // listener then removes itself, and it stays attached while the list is empty.
        pageBinding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (pageBinding.recyclerView.getChildCount() > 0) {
                    pageBinding.loadingLayout.setVisibility(View.GONE);
                    pageBinding.loadingView.setVisibility(View.GONE);
                    pageBinding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * 刷新页面 ui 状态
     */
    public void renderState(StudyCenterContentBinding pageBinding, Resource<Integer> resource, int pageIndex) {
        // All four state layouts are hidden first, so after the switch exactly one of them, or
        // none, is visible.
        pageBinding.loadingLayout.setVisibility(View.GONE);
        pageBinding.loadingView.setVisibility(View.GONE);
        pageBinding.errorLayout.setVisibility(View.GONE);
        pageBinding.emptyLayout.setVisibility(View.GONE);
        switch (resource.getStatus()) {
            case LOADING:
                pageBinding.loadingLayout.setVisibility(View.VISIBLE);
                pageBinding.loadingView.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                pageBinding.errorLayout.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                // The Integer payload is read as a count: 0 shows the empty layout and any other
                // value draws the list. For example, SUCCESS with data 0 on a LiveCourseFragment
                // shows the live_course_learning_empty text.
                if (resource.getData() == 0) {
                    //空数据视图
                    if (ItemBaseFragment.this instanceof LiveCourseFragment) {
                        pageBinding.emptyText.setText(getString(R.string.live_course_learning_empty));
                    } else {
                        pageBinding.emptyText.setText(getString(R.string.live_course_finish_empty));
                    }
                    pageBinding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    //填充数据
                    updateList(pageIndex);
                }
                break;
            default: // do nothing
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView, so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 强制刷新某一页
     */
    public void refreshPage(int page) {
        // This skips pages that are not inflated yet and a fragment whose initView has not run;
        // both can happen when reloadAllPages runs on a child that has never been shown.
        StudyCenterContentBinding pageBinding = pageBindings.get(page);
        if (pageBinding == null) return;
        if (viewModel == null) return;
        MutableLiveData<Resource<Integer>> liveData;
        switch (page) {
            case PAGE_FIRST:
                liveData = viewModel.loadInLine(false);
                observeLoadState(pageBinding, liveData, page);
                break;
            case PAGE_SECOND:
                liveData = viewModel.loadLive(false);
                observeLoadState(pageBinding, liveData, page);
                break;
        }
    }

    /**
     * Passes code straight to the page adapter's setStatus, and expects that page to be inflated
     * already.
     */
    public void setPageStatus(int page, int code) {
        StudyCenterContentBinding pageBinding = pageBindings.get(page);
        ListAdapter listAdapter = pageBinding.getPresenter();
        listAdapter.setStatus(code);
    }

    /**
     * 强制刷新整个 viewPager
     */
    protected void reloadAllPages() {
        //延迟一秒刷新
        Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
                    // Waits one second on an io thread, then reloads both tabs on the main thread;
                    // if the sleep is interrupted, nothing is emitted and no reload happens.
                    try {
                        Thread.sleep(1000);
                        subscriber.onNext(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // refreshPage skips any tab whose binding is missing, so both calls can run on a
            // fragment that was never shown.
            refreshPage(PAGE_FIRST);
            refreshPage(PAGE_SECOND);
        });
    }

    protected abstract ItemBaseViewModel createViewModel();

    /**
     * Every page adapter adds this binder first, ahead of the load-more footer binder.
     */
    protected abstract ItemBinder<Object> createItemDelegate();

    /**
     * This footer row binder claims only LoadMoreItem objects and sets the loading flag from the
     * item's isLoading.
     */
    private class LoadMoreItemDelegate implements ItemBinder<Object> {

        @Override
        public int getItemLayoutId() {
            return R.layout.load_more_pro_item;
        }

        @Override
        public void bind(Object object, ViewDataBinding binding) {
            LoadMoreProItemBinding loadMoreProItemBinding = (LoadMoreProItemBinding) binding;
            loadMoreProItemBinding.setLoading(((LoadMoreItem) object).isLoading());
        }

        @Override
        public boolean isForViewType(Object data, int position) {
            if (data instanceof LoadMoreItem) {
                return true;
            } else {
                return false;
            }
        }
    }

    public class ItemListAdapter extends ListAdapter<Object> {

        private int pageIndex;

        /**
         * Every page adapter gets the subclass's row binder and the footer binder; pageIndex
         * records which tab the adapter serves.
         */
        ItemListAdapter(int pageIndex, List<Object> list) {
            super(list);
            addItemBinder(createItemDelegate());
            addItemBinder(new LoadMoreItemDelegate());
            this.pageIndex = pageIndex;
        }

        public int getPageIndex() {
            return pageIndex;
        }

    }


    private class TabPagerAdapter extends PagerAdapter {


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return instantiatePageView(container, position);
        }

        @Override
        public int getCount() {
            // Always 2, the fixed size of titles.
            return titles.length;
        }

        /**
         * Builds or reuses the page view, attaches it to the container, then starts a first-page
         * load for that tab so its states render into the binding just stored.
         */
        public View instantiatePageView(ViewGroup container, final int page) {
            View view = createPage(page);
            container.addView(view);
            switch (page) {
                case PAGE_FIRST:
                    observeLoadState(pageBindings.get(page), viewModel.loadInLine(false), page);
                    break;
                case PAGE_SECOND:
                    observeLoadState(pageBindings.get(page), viewModel.loadLive(false), page);
                    break;
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are never removed from the container or from pageBindings, so each binding lasts
         * as long as the fragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


}
