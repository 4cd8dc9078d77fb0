package com.edu.owlclass.mobile.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.LoadMoreItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreItemBindingTest {

    @Test
    public void footerLayoutBindsTheLoadStateOfItsItem() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.load_more_item, null, false);
        assertEquals("layout/load_more_item_0", root.getTag());
        LoadMoreItemBinding binding = new LoadMoreItemBindingImpl(null, root);

        assertTrue(binding.setVariable(BR.viewModel, new LoadMoreItem(true)));
        assertFalse(binding.setVariable(BR.adapter, new Object()));
        binding.executePendingBindings();
        assertEquals(context.getString(R.string.common_load_more), binding.loadMoreText.getText().toString());
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());

        // the second constructor value is the footer's background colour (-1: white)
        binding.setLoadMoreState(new LoadMoreItem(false, -1));
        binding.executePendingBindings();
        assertEquals(context.getString(R.string.common_no_more), binding.loadMoreText.getText().toString());
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) root.getBackground()).getColor());
    }
}
