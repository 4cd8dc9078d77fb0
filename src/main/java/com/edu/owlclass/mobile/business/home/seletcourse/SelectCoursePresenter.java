/*
 * Loads the course-selection home layout for the current grade and hands it to the view, in one of
 * two modes chosen by PreLayoutHelper. Pre-layout mode fetches a list of layouts and then the
 * content of one version. Plain mode requests the home layout directly and caches each grade's
 * pages in homeCache. selectGrade starts a load, and loadMore fetches further pages using the
 * version and grade of the data already loaded. Each success callback compares the reply's grade
 * with the current one, so replies for a grade the user has left are cached or dropped rather than
 * shown.
 */
package com.edu.owlclass.mobile.business.home.seletcourse;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.data.api.HomeLayoutReq;
import com.edu.owlclass.mobile.data.api.HomeLayoutResp;
import com.edu.owlclass.mobile.data.api.PreLayoutContReq;
import com.edu.owlclass.mobile.data.api.PreLayoutListReq;
import com.edu.owlclass.mobile.data.api.PreLayoutListResp;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.HashMap;

public class SelectCoursePresenter implements SelectCourseContract.Presenter {

    SelectCourseContract.View2 view;
    /**
     * Current grade, first read from the GRADE preference (0 if absent); replies are matched
     * against it.
     */
    int grade;
    /**
     * Set by selectGrade and cleared when the plain-mode first page has been shown or has failed;
     * while set, plain-mode load-more results are not passed to the view.
     */
    boolean loading;

    /**
     * Pre-layout mode state: the fetched layout list and the content being shown, whose version
     * and grade drive loadPreLayoutMore.
     */
    PreLayoutListResp preLayoutList;
    HomeLayoutResp homeLayout;

    /**
     * Plain-mode responses keyed by gradeCacheKey; load-more pages are appended to the cached
     * list, so an entry holds every page fetched so far.
     */
    HashMap<String, HomeLayoutResp> homeCache;

    public SelectCoursePresenter(SelectCourseContract.View2 view) {
        this.view = view;
        grade = PreferenceHelper.getInstance().getInt("GRADE", 0);
        homeCache = new HashMap<>();
    }


    /**
     * Starts a fresh load for the grade; with no network it only reports the error. In pre-layout
     * mode the held list and content are discarded so loadPreLayoutList requests them again
     * instead of reusing them.
     */
    @Override
    public void selectGrade(int grade) {
        loading = true;
        this.grade = grade;
        if (Logger.isEnabled()) {
            logDebug("mCurGrade = " + this.grade);
        }
        if (!NetworkUtils.isConnected(MainApplicationLike.getContext())) {
            if (Logger.isEnabled()) {
                logDebug("showNetworkError !");
            }
            view.showNetError();
            return;
        }
        if (PreLayoutHelper.getInstance().isEnabled()) {
            preLayoutList = null;
            homeLayout = null;
            loadPreLayoutList();
        } else {
            loadHomeLayout();
        }
    }

    /**
     * Shows the cached layout for the grade when it has at least one entry, otherwise requests the
     * first page (offset 0).
     */
    private void loadHomeLayout() {
        HomeLayoutResp layoutCache = homeCache.get(gradeCacheKey(grade));
        final boolean available = hasLayoutData(layoutCache);
        if (available) {
            if (Logger.isEnabled()) {
                logDebug("onHomeLayoutCache CurGrade = " + layoutCache.grade);
            }
            view.showHomeLayout(layoutCache.list);
            loading = false;
        } else {
            if (Logger.isEnabled()) {
                logDebug("onHomeLayoutReq CurGrade = " + grade);
            }
            new HomeLayoutReq(0, 0, grade)
                    .execute(new RequestEncoder() {
                        @Override
                        public void onHttpSuccess(String s, Object o) {
                            HomeLayoutResp layout = (HomeLayoutResp) o;
                            if (Logger.isEnabled()) {
                                logDebug("onHomeLayoutReq onHttpSuccess Grade = " + grade);
                            }
                            //更新缓存
                            homeCache.put(gradeCacheKey(layout.grade), layout);
                            loading = false;
                            // The reply was cached under its own grade above; only a reply for the
                            // grade still selected reaches the view.
                            if (grade == layout.grade) {
                                view.showHomeLayout(layout.list);
                            }
                        }

                        @Override
                        public void onHttpError(String s, int i, HttpError httpError) {
                            if (Logger.isEnabled()) {
                                logDebug("HomeLayoutReq.selectGrade s = " + s + " ; i = " + i + " ; httpError = " + httpError);
                            }
                            // Status 204 is passed to the view as a null list rather than as an
                            // error.
                            if (i == 204) {
                                view.showHomeLayout(null);
                            } else {
                                view.showNetError();
                            }
                            loading = false;
                        }
                    }, HomeLayoutResp.class);
        }
    }

    @Override
    public void loadPreLayoutList() {
        // Reuses the held list when it belongs to the current grade; a reply that arrives after
        // the grade changed is ignored.
        if (preLayoutList != null && preLayoutList.grade == grade) {
            view.showPreLayoutList(preLayoutList);
        } else {
            new PreLayoutListReq(grade)
                    .execute(new RequestEncoder() {
                        @Override
                        public void onHttpSuccess(String s, Object o) {
                            PreLayoutListResp layoutListResp = (PreLayoutListResp) o;
                            if (layoutListResp.grade == grade) {
                                preLayoutList = (PreLayoutListResp) o;
                                view.showPreLayoutList(preLayoutList);
                            }
                        }

                        @Override
                        public void onHttpError(String s, int i, HttpError httpError) {
                            if (Logger.isEnabled()) {
                                logDebug("PreLayoutListReq.loadPreLayoutList s = " + s + " ; i = " + i + " ; httpError = " + httpError);
                            }
                            view.showPreLayoutError();
                        }
                    }, PreLayoutListResp.class);
        }
    }

    @Override
    public void loadPreLayoutContent(int version) {
        // Cleared first so loadPreLayoutMore makes no request until this version's first page
        // (offset 0) has arrived for the current grade.
        homeLayout = null;
        if (Logger.isEnabled()) {
            logDebug("PreLayoutContReq.loadPreLayoutCont version = " + version);
        }
        new PreLayoutContReq(version, 0, grade)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String s, Object o) {
                        HomeLayoutResp layout = (HomeLayoutResp) o;
                        if (layout != null && layout.grade == grade) {
                            homeLayout = layout;
                            view.showHomeLayout(homeLayout.list);
                        }
                    }

                    @Override
                    public void onHttpError(String s, int i, HttpError httpError) {
                        if (Logger.isEnabled()) {
                            logDebug("PreLayoutContReq.loadPreLayoutCont s = " + s + " ; i = " + i + " ; httpError = " + httpError);
                        }
                        if (i == 204) {
                            view.showHomeLayout(null);
                        } else {
                            view.showNetError();
                        }
                    }
                }, HomeLayoutResp.class);
    }

    @Override
    public void loadMore(int itemCount) {
        // Turns the adapter's item count into the next page offset: counts above 2 drop by 2 and
        // others by 1, so 12 becomes 10 and 2 becomes 1.
        if (itemCount > 2) {
            itemCount = itemCount - 2;
        } else {
            itemCount = itemCount - 1;
        }
        if (PreLayoutHelper.getInstance().isEnabled()) {
            loadPreLayoutMore(itemCount);
        } else {
            loadHomeLayoutMore(itemCount);
        }
    }

    /**
     * A response counts as usable only with a non-empty list, so an empty cached page leads to a
     * new request.
     */
    private boolean hasLayoutData(HomeLayoutResp layoutResp) {
        return layoutResp != null && layoutResp.list != null && !layoutResp.list.isEmpty();
    }


    /**
     * Stores null for the grade so hasLayoutData fails and selectGrade requests it again; the
     * pre-layout path does not read homeCache.
     */
    @Override
    public void refreshGrade(int grade) {
        String key = gradeCacheKey(grade);
        homeCache.put(key, null);
        selectGrade(grade);
    }

    /**
     * Requests the next pre-layout page at the given offset, using the version and grade of the
     * content already shown; with no content held, nothing is requested.
     */
    private void loadPreLayoutMore(int itemCount) {
        if (homeLayout != null) {
            final int layoutGrade = homeLayout.grade;
            new PreLayoutContReq(homeLayout.version, itemCount, layoutGrade)
                    .execute(new RequestEncoder() {
                        @Override
                        public void onHttpSuccess(String s, Object o) {
                            HomeLayoutResp layout = (HomeLayoutResp) o;
                            if (layout != null) {
                                // Appended only when both the held content and the reply still
                                // match the current grade; the page is passed to the view even
                                // when its list is null or empty.
                                if (homeLayout != null && layout.grade == grade && homeLayout.grade == grade) {
                                    if (layout.list != null && !layout.list.isEmpty()) {
                                        homeLayout.list.addAll(layout.list);
                                    }
                                    view.appendHomeLayout(layout.list);
                                }
                            }
                        }

                        @Override
                        public void onHttpError(String s, int i, HttpError httpError) {
                            // layoutGrade was captured at request time because the error callback
                            // has no response to read the grade from.
                            if (i == 204 && grade == layoutGrade) {
                                view.appendHomeLayout(null);
                            }
                        }
                    }, HomeLayoutResp.class);
        }
    }

    /**
     * Plain-mode paging needs a cache entry for the current grade; without one no request is made.
     */
    private void loadHomeLayoutMore(int itemCount) {
        HomeLayoutResp layoutCache = homeCache.get(gradeCacheKey(grade));
        if (layoutCache != null) {
            if (Logger.isEnabled()) {
                logDebug("loadMore grade = " + grade + " ; itemCount = " + itemCount);
            }
            // Keeps the entry used for the request so the error callback can check its grade.
            final HomeLayoutResp wraper = layoutCache;
            new HomeLayoutReq(layoutCache.version, itemCount, layoutCache.grade)
                    .execute(new RequestEncoder() {
                        @Override
                        public void onHttpSuccess(String s, Object o) {
                            HomeLayoutResp layout = (HomeLayoutResp) o;
                            String key = gradeCacheKey(layout.grade);
                            HomeLayoutResp layoutCache = homeCache.get(key);
                            // The page is merged into whichever cache entry matches the reply's
                            // grade, even if that is no longer the current grade.
                            if (layoutCache != null && layoutCache.list != null && layout.list != null &&
                                    !layout.list.isEmpty()) {
                                layoutCache.list.addAll(layout.list);
                                homeCache.put(key, layoutCache);
                            }
                            // Skipped while loading is set, that is while a selectGrade load has
                            // not finished.
                            if (!loading && grade == layout.grade) {
                                view.appendHomeLayout(layout.list);
                            }
                        }

                        @Override
                        public void onHttpError(String s, int i, HttpError httpError) {
                            if (Logger.isEnabled()) {
                                logDebug("s = " + s + " ; i = " + i + " ; httpError = " + httpError);
                            }
                            if (i == 204 && !loading && grade == wraper.grade) {
                                view.appendHomeLayout(null);
                            }
                        }
                    }, HomeLayoutResp.class);
        }
    }

    private String gradeCacheKey(int grade) {
        return "home_layout_" + grade;
    }

    private void logDebug(String s) {
        Logger.debug("SelectCoursePresenter", s);
    }

    @Override
    public void release() {

    }
}
