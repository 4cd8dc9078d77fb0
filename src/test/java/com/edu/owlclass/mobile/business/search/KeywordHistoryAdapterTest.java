package com.edu.owlclass.mobile.business.search;

import static org.junit.Assert.assertEquals;

import com.edu.owlclass.mobile.business.search.adapter.KeywordHistoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KeywordHistoryAdapterTest {

    @Test
    public void keepsTheLastFiveKeywordsNewestFirstWithoutDuplicates() {
        KeywordHistoryAdapter adapter = new KeywordHistoryAdapter(new ArrayList<>(Arrays.asList("b", "a")));
        for (String keyword : new String[]{"c", "d", "a", "e", "f", "", null}) {
            adapter.addKeyword(keyword);
        }
        assertEquals(Arrays.asList("f", "e", "a", "d", "c"), adapter.getKeywords());
        assertEquals(5, adapter.getItemCount());

        adapter.clearKeywords();
        assertEquals(0, adapter.getItemCount());
    }
}
