package com.edu.owlclass.mobile.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {

    /** A binder written under the isViewType/bindItem/getItemLayoutId names. */
    private static class NumberBinder implements ItemBinder<Object> {
        @Override
        public boolean isViewType(Object item, int position) {
            return item instanceof Integer;
        }

        @Override
        public void bindItem(Object item, ViewDataBinding binding) {
        }

        @Override
        public int getItemLayoutId() {
            return 11;
        }
    }

    /** A binder written under the matches/bind/getLayoutId names. */
    private static class FooterBinder implements ItemBinder<Object> {
        @Override
        public boolean matches(Object item, int position) {
            return item instanceof LoadMoreItem;
        }

        @Override
        public void bind(Object item, ViewDataBinding binding) {
        }

        @Override
        public int getLayoutId() {
            return 22;
        }
    }

    @Test
    public void rowsTakeTheBinderThatMatchesWhateverItsNamingScheme() {
        ListAdapter<Object> adapter = new ListAdapter<>(new ArrayList<Object>(Arrays.asList(1, 2, new LoadMoreItem(true))));
        FooterBinder footer = new FooterBinder();
        adapter.addItemBinder(new NumberBinder());
        adapter.addItemBinder(footer);

        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(22, footer.getItemLayoutId());
    }

    @Test
    public void appendingAPageDropsTheOldFooterAndStatusReachesTheNewOne() {
        ListAdapter<Object> adapter = new ListAdapter<>(new ArrayList<Object>(Arrays.asList(1, new LoadMoreItem(true))));
        LoadMoreItem last = new LoadMoreItem(true, LoadMoreItem.STATUS_IDLE);
        adapter.appendItems(Arrays.<Object>asList(2, last));

        assertEquals(Arrays.<Object>asList(1, 2, last), adapter.getItems());
        adapter.setStatus(LoadMoreItem.STATUS_LOADING);
        assertTrue(last.isLoading());
    }
}
