/*
 * Hosts one CommentFragment in the container of the test layout and supplies the page name to the
 * base activity.
 */
package com.edu.owlclass.mobile.business.comment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;

public class CommentTestActivity extends OwlBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment gets no arguments, so its loadArguments returns early and no comments are
        // requested.
        transaction.replace(R.id.container, new CommentFragment());

        // Commits even after the activity state has been saved, so this transaction may be missing
        // when that state is restored.
        transaction.commitAllowingStateLoss();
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
