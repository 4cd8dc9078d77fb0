package com.edu.owlclass.mobile.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.search.adapter.KeywordHistoryAdapter;
import com.edu.owlclass.mobile.data.api.SearchResp;
import com.edu.owlclass.mobile.utils.KeywordHistory;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.zalnotix.base.http.PendingRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void keepsTheLastFiveKeywordsAndClearsThemAfterConfirming() throws Exception {
        KeywordHistory.clearKeywords();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());

        EditText input = search.findViewById(R.id.et_search);
        for (String keyword : new String[]{"语文", "数学", "英语", "物理", "化学", "生物"}) {
            input.setText(keyword);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_history).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.layout_recommend).getVisibility());

        // the search request fails with the network up: the loading view goes, the page stays
        View loading = search.findViewById(R.id.loading);
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.layout_error).getVisibility());

        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("生物", "化学", "物理", "英语", "数学"), KeywordHistory.loadKeywords());

        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = search.findViewById(R.id.layout_key_container);
        assertEquals(5, history.getAdapter().getItemCount());
        search.findViewById(R.id.imgv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click debounce ends
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.clickConfirm();
        assertEquals(0, ((KeywordHistoryAdapter) history.getAdapter()).getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());
        assertTrue(KeywordHistory.loadKeywords().isEmpty());
    }

    @Test
    public void theSameKeywordAgainShowsItsFirstPageOnceAndATapBeforeTheNewLayoutIsIgnored() throws Exception {
        // a request that another test left unanswered would take this search's answer
        PendingRequests.dropAll(SearchResp.class);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        String page = "{list:[{actionType:'detail',title:'语文一',id:1}],resultList:[{type:1,count:1}]}";
        input.setText("语文");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PendingRequests.answer(PendingRequests.find(SearchResp.class), page);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView courses = search.findViewById(R.id.search_result);
        View shown = courses.getChildAt(0);

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PendingRequests.answer(PendingRequests.find(SearchResp.class), page);
        shown.performClick();   // before the list is laid out again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, courses.getAdapter().getItemCount());
    }

    @Test
    public void theResultPagesAreBuiltAgainWhenTheScreenIsRecreated() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        // as after a rotation
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = controller.get().findViewById(R.id.search_result);
        assertTrue(results.getAdapter() != null);
        controller.pause().stop().destroy();
    }
}
