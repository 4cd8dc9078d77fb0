/*
 * Search screen. While the recommend panel is up, it shows saved history keywords and hot keywords
 * from the server. Typing a keyword, or picking one from history or the hot list, starts a search
 * of the type chosen by the current tab. SearchPresenter sends the requests and calls back into
 * showSearchResult, appendResults and clearResults, which fill the three adapters held by the
 * pages of a ViewPager; pages 0, 1 and 2 hold types 1, 2 and 3. Switching to a tab whose adapter
 * is empty searches that type for the text in the box, load-more requests arrive over EventBus as
 * PositionBox, and history lives in the history adapter until onDestroy writes it back.
 */
package com.edu.owlclass.mobile.business.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.search.model.SearchItem;
import com.edu.owlclass.mobile.business.search.model.SearchResultData;
import com.edu.owlclass.mobile.business.search.adapter.HotKeyAdapter;
import com.edu.owlclass.mobile.business.search.adapter.KeywordHistoryAdapter;
import com.edu.owlclass.mobile.business.search.adapter.SearchLessonAdapter;
import com.edu.owlclass.mobile.business.search.adapter.SearchPagerAdapter;
import com.edu.owlclass.mobile.business.search.adapter.SearchResultAdapter;
import com.edu.owlclass.mobile.business.search.view.SearchPagerFragment;
import com.edu.owlclass.mobile.business.search.view.SearchTab;
import com.edu.owlclass.mobile.data.KeywordModel;
import com.edu.owlclass.mobile.data.bean.SearchTypeBean;
import com.edu.owlclass.mobile.data.events.PositionBox;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.KeywordHistory;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.SpaceItemDecoration;
import com.lordara.base.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends OwlBaseActivity implements SearchContract.SearchView {

    @Override
    protected String getPageName() {
        return "搜索页";
    }

    /**
     * Titles of the three result tabs, in the same order as search types 1, 2 and 3.
     */
    private static final String[] TAB_TITLES = {"课程", "套餐", "课时"};

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_recommend)
    View layoutRecommend;
    @BindView(R.id.imgv_clear)
    ImageView imgvClear;
    @BindView(R.id.layout_key_container)
    RecyclerView rvHistoryKeyList;
    @BindView(R.id.hot_key_list)
    RecyclerView rvHotKeyList;
    @BindView(R.id.loading)
    OwlLoading owlLoading;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    //网络异常视图
    @BindView(R.id.layout_error)
    View layoutNetError;


    @BindView(R.id.result_page)
    ViewPager resultPage;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.layout_history)
    View layoutHistory;

    private SearchContract.Presenter presenter;
    /**
     * Each result adapter belongs to one tab; showSearchResult, appendResults and onPageSelected
     * pick it by type or by tab index.
     */
    private SearchResultAdapter courseAdapter;
    private SearchResultAdapter packageAdapter;
    private SearchLessonAdapter lessonAdapter;

    private HotKeyAdapter hotKeyAdapter;
    private KeywordHistoryAdapter historyAdapter;
    private SearchPagerAdapter pagerAdapter;

    /**
     * Tab index i holds type i + 1, and updateCounts writes into these entries by that rule.
     */
    private List<SearchTab> tabs;

    /**
     * Keyword of the last search started from the keyboard, or of the last search that failed
     * while offline; retry searches it again. History and hot-key picks don't set it.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The result pages get their adapters and the presenter from this activity through
        // SearchPagerFragment.newInstance, so saved pages are not restored; initResultPages builds
        // them again.
        super.onCreate(null);
        // Created before initViews because initResultPages passes it to each result fragment.
        presenter = new SearchPresenter(this);

        initViews();
        loadData();
        // Registering lets onLoadMore receive PositionBox events; onDestroy undoes it.
        EventBusUtils.register(this);
    }

    private void initViews() {
        // The loading view starts hidden; showLoading reveals it when a request starts.
        owlLoading.setVisibility(View.GONE);

        // Makes the keyboard's action key a search key, which the listener below handles.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the soft keyboard's search action and a hardware Enter key; for
                // soft keyboard actions event is null, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Trimmed so that a whitespace-only entry becomes empty and search ignores it.
                    keyword = v.getText().toString().trim();
                    search(keyword);
                    SearchStatistics.trackSearchClick(keyword);
                    // Returning true marks the action as handled.
                    return true;
                }
                return false;
            }
        });

        initHistory();

        initHotKeys();

        initResultPages();

        showRecommend();
    }

    private void initHistory() {
        KeywordModel history = KeywordHistory.loadKeywords();

        // From here on the adapter is the source for history: onDestroy saves
        // historyAdapter.getKeywords(), not this object.
        historyAdapter = new KeywordHistoryAdapter(history);
        rvHistoryKeyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvHistoryKeyList.setAdapter(historyAdapter);
        rvHistoryKeyList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 10.0F), 0));

        historyAdapter.setListener(new OnKeywordClickListener() {
            @Override
            public void onKeywordClick(String keyword) {
                // Puts the picked keyword in the box with the cursor at its end, so tab switches
                // and load-more, which read the box, use it too; then it searches the current
                // tab's type.
                etSearch.setText(keyword);
                etSearch.setSelection(keyword.length());
                search(keyword);

                SearchStatistics.trackHistoryClick(keyword);
            }
        });

        // The section starts hidden when nothing was saved; search shows it again once a keyword
        // is added.
        if (history.isEmpty()) {
            layoutHistory.setVisibility(View.GONE);
        }
    }

    private void initHotKeys() {
        // The adapter starts empty; showHotKeys fills it when the reply to loadRecommend arrives.
        hotKeyAdapter = new HotKeyAdapter();
        rvHotKeyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvHotKeyList.setAdapter(hotKeyAdapter);

        hotKeyAdapter.setListener(new OnKeywordClickListener() {
            @Override
            public void onKeywordClick(String keyword) {
                // Same flow as a history pick, but tracked as a hot-key click.
                etSearch.setText(keyword);
                etSearch.setSelection(keyword.length());
                search(keyword);

                SearchStatistics.trackHotKeyClick(keyword);
            }
        });
    }

    private void initResultPages() {
        tabs = new ArrayList<>();

        courseAdapter = new SearchResultAdapter();
        packageAdapter = new SearchResultAdapter();
        lessonAdapter = new SearchLessonAdapter();

        SearchPagerFragment courseFragment = SearchPagerFragment.newInstance(courseAdapter, 3, presenter, 1);
        SearchPagerFragment packageFragment = SearchPagerFragment.newInstance(packageAdapter, 3, presenter, 2);
        SearchPagerFragment lessonFragment = SearchPagerFragment.newInstance(lessonAdapter, 2, presenter, 3);

        // The order of these tabs fixes the index-to-type mapping (0 course, 1 package, 2 lesson)
        // that every handler in this class relies on.
        tabs.add(new SearchTab(TAB_TITLES[0], courseFragment));
        tabs.add(new SearchTab(TAB_TITLES[1], packageFragment));
        tabs.add(new SearchTab(TAB_TITLES[2], lessonFragment));

        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setTabs(tabs);

        resultPage.setAdapter(pagerAdapter);
        // Linked after the adapter is set, so the tab strip takes its tabs from this adapter.
        tabLayout.setupWithViewPager(resultPage);
        pagerAdapter.notifyDataSetChanged();

        resultPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the box rather than the keyword field, so the text on screen decides what
                // is searched.
                String keyword = etSearch.getText().toString().trim();
                // A tab with no results yet searches its type; a tab that already has results only
                // clears the empty tip and the loading view left by another tab. Example: after a
                // search on the course tab, swiping to position 1 with an empty package adapter
                // calls search(keyword, 2), and the presenter keeps the other lists because the
                // keyword is unchanged.
                if (position == 0) {
                    if (courseAdapter.getItemCount() == 0) {
                        search(keyword, 1);
                    } else {
                        hideEmptyTip();
                        hideLoading();
                    }
                } else if (position == 1) {
                    if (packageAdapter.getItemCount() == 0) {
                        search(keyword, 2);
                    } else {
                        hideEmptyTip();
                        hideLoading();
                    }
                } else if (position == 2) {
                    if (lessonAdapter.getItemCount() == 0) {
                        search(keyword, 3);
                    } else {
                        hideEmptyTip();
                        hideLoading();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void loadData() {
        // Asks for hot keywords; the reply arrives in showHotKeys.
        presenter.loadRecommend();
    }

    @OnClick(R.id.et_search)
    public void onSearchClick() {
        // Tapping the box brings the recommend panel back over the results; the results themselves
        // stay.
        showRecommend();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        finish();
    }

    /**
     * Does nothing; binding it gives the panel and the hot list a click listener, so taps on them
     * are taken by these views.
     */
    @OnClick({R.id.layout_recommend, R.id.hot_key_list})
    public void onLayoutClick() {
    }

    @OnClick({R.id.imgv_clear_text})
    public void clearText() {
        // Only empties the box and reopens the panel; results already in the adapters are kept.
        etSearch.setText("");
        showRecommend();
    }

    @OnClick(R.id.imgv_clear)
    public void onClearClick() {
        new ConfirmDialog.Builder(SearchActivity.this)
                .setTitle("确认清除历史搜索记录？")
                .setPositiveButton("确认", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        // Clears the adapter and calls KeywordHistory.clearKeywords; onDestroy
                        // later saves whatever the adapter still holds.
                        historyAdapter.clearKeywords();
                        KeywordHistory.clearKeywords();
                        layoutHistory.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildAndShow();
    }

    /*
    * ==============================================================================================
    * 以下为填充数据方法
    * ==============================================================================================
    * */
    @Override
    public void showHotKeys(List<String> keywords) {
        // Receives the KeywordModel built in the presenter's loadRecommend.
        hotKeyAdapter.setKeywords(keywords);
    }

    @Override
    public void showSearchResult(SearchResultData results, String keyword, int type) {
        // A null result means the request failed. Offline, the keyword is kept for retry and the
        // error layer is shown; online, nothing changes, because the presenter has already hidden
        // the loading view.
        if (results == null && !NetworkUtils.isConnected(this)) {
            this.keyword = keyword;
            showNetError();
            return;
        }
        if (results == null) {
            return;
        }
        // Tab counts update on every successful reply, whatever its type.
        updateCounts(results.getTypes());
        List<SearchItem> data = results.getItems();

        // Each type branch fills its adapter, or clears it and returns when there are no items;
        // the empty tip shows only when the empty type is the visible tab. Example: a type 2 reply
        // with 0 items while tab 0 is showing clears the package adapter and leaves the course tab
        // as it is.
        if (type == 1) {
            if (data != null && data.size() != 0) {
                courseAdapter.setResults(data, keyword);
            } else {
                courseAdapter.clearItems();
                if (resultPage.getCurrentItem() == 0) {
                    showEmptyTip();
                }
                return;
            }
        }
        if (type == 2) {
            if (data != null && data.size() != 0) {
                packageAdapter.setResults(data, keyword);
            } else {
                packageAdapter.clearItems();
                if (resultPage.getCurrentItem() == 1) {
                    showEmptyTip();
                }
                return;
            }
        }
        if (type == 3) {
            if (data != null && data.size() != 0) {
                lessonAdapter.setResults(data, keyword);
            } else {
                lessonAdapter.clearItems();
                if (resultPage.getCurrentItem() == 2) {
                    showEmptyTip();
                }
                return;
            }
        }
        // Reached only with items for types 1 to 3, or with a type outside that range.
        hideEmptyTip();
    }

    private void updateCounts(List<SearchTypeBean> types) {
        // With no type list, all three tabs are reset to 0.
        if (types == null) {
            for (SearchTab tab : tabs) {
                tab.setPosition(0);
            }
            pagerAdapter.notifyDataSetChanged();
            return;
        }
        // Types 1, 2 and 3 go to tab indexes 0, 1 and 2; a type missing from the list keeps its
        // earlier value, and other types are ignored. Example: a list holding only {type 2, count
        // 7} calls setPosition(7) on tab 1.
        for (SearchTypeBean bean : types) {
            if (bean.getType() == 1) {
                tabs.get(0).setPosition(bean.getCount());
            } else if (bean.getType() == 2) {
                tabs.get(1).setPosition(bean.getCount());
            } else if (bean.getType() == 3) {
                tabs.get(2).setPosition(bean.getCount());
            }
        }
        // Tells the pager adapter that its tabs changed.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendResults(List<SearchItem> results, String keyword, int type) {
        // results is the presenter's whole list for the type, not only the new page, so setResults
        // replaces the adapter's items with all of them; an empty list leaves the adapter as it
        // is.
        if (type == 1) {
            if (results == null || results.size() == 0) {
                return;
            }
            courseAdapter.setResults(results, keyword);
        } else if (type == 2) {
            if (results == null || results.size() == 0) {
                return;
            }
            packageAdapter.setResults(results, keyword);
        } else if (type == 3) {
            if (results == null || results.size() == 0) {
                return;
            }
            lessonAdapter.setResults(results, keyword);
        }
    }

    @Override
    public void clearResults() {
        // Called by the presenter when the keyword changes, so results for the old keyword
        // disappear from all tabs.
        courseAdapter.clearItems();
        packageAdapter.clearItems();
        lessonAdapter.clearItems();
    }

    /*
    * ==============================================================================================
    * 以下为界面状态方法
    * ==============================================================================================
    * */
    private void showEmptyTip() {
        tvEmptyTip.setVisibility(View.VISIBLE);
    }

    private void hideEmptyTip() {
        tvEmptyTip.setVisibility(View.GONE);
    }

    private void showRecommend() {
        SearchStatistics.trackRecommendPage();
        // Jumps the history list back to its first item each time the panel opens.
        rvHistoryKeyList.scrollToPosition(0);
        layoutRecommend.setVisibility(View.VISIBLE);
    }

    private void hideRecommend() {
        SearchStatistics.trackResultPage();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard as the results come into view; HIDE_NOT_ALWAYS leaves it up if
        // the user opened it explicitly.
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        layoutRecommend.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        owlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // The empty tip is hidden first, so a tip left from an earlier search doesn't stay under
        // the loading view.
        tvEmptyTip.setVisibility(View.GONE);
        owlLoading.setVisibility(View.VISIBLE);
    }

    // the current tab position picks the search type (1 course, 2 package, 3 lesson)
    private void search(String keyword) {
        // Text from history or hot keywords isn't trimmed on its way here; only the keyboard path
        // trims. Any tab position other than 0 or 1 counts as type 3.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        int position = resultPage.getCurrentItem();
        if (position == 0) {
            search(keyword, 1);
        } else if (position == 1) {
            search(keyword, 2);
        } else {
            search(keyword, 3);
        }
    }

    private void search(String keyword, int type) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // The request goes out first; then the keyword is added to history and the history section
        // is shown, even if it had been hidden as empty.
        presenter.search(keyword, type);
        historyAdapter.addKeyword(keyword);

        layoutHistory.setVisibility(View.VISIBLE);
        // The results replace the recommend panel, and any earlier network error layer is cleared.
        hideRecommend();
        hideNetError();
    }

    /**
     * Does nothing; its listener makes the error layer take taps, so the views under it don't get
     * them.
     */
    @OnClick(R.id.layout_error)
    public void blockClick() {
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Searches the keyword field with the current tab's type; if that field is still empty,
        // nothing is sent and the error layer stays hidden.
        hideNetError();
        search(keyword);
    }

    private void hideNetError() {
        layoutNetError.setVisibility(View.GONE);
    }

    @Subscribe
    public void onLoadMore(PositionBox box) {
        // The box text, not the keyword field, names what to page through. box.getPosition() goes
        // to loadMore as the search type, so only 1, 2 or 3 extend a list.
        String keyword = etSearch.getText().toString().trim();
        presenter.loadMore(keyword, box.getPosition());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so that no load-more event starts a request during teardown; pending
        // requests are then cancelled and the adapter's keywords saved.
        EventBusUtils.unregister(this);
        presenter.cancelRequests();
        KeywordHistory.saveKeywords(historyAdapter.getKeywords());
        super.onDestroy();
    }
}
