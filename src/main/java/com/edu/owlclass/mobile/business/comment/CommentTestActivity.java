package com.edu.owlclass.mobile.business.comment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;

/**
 * Hosts a single CommentFragment in the container. The fragment gets no arguments, so no comments
 * are loaded.
 */
public class CommentTestActivity extends OwlBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager manager = j();
        FragmentTransaction transaction = manager.a();
        transaction.b(R.id.container, new CommentFragment());

        transaction.i();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected String getPageName() {
        return "评论";
    }
}
