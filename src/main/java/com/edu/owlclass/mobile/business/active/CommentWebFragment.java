/*
 * Comment list for an activity record, built on CommentFragment with an AdCommentAdapter that
 * receives the AdModel from the fragment arguments. loadArguments needs createAdapter to have run
 * first, because it hands the model to adCommentAdapter.
 */
package com.edu.owlclass.mobile.business.active;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.edu.owlclass.mobile.business.active.adapter.AdCommentAdapter;
import com.edu.owlclass.mobile.business.active.model.AdModel;
import com.edu.owlclass.mobile.business.comment.CommentFragment;
import com.edu.owlclass.mobile.business.comment.adapter.CommentAdapter;

public class CommentWebFragment extends CommentFragment {

    private AdModel adModel;
    private AdCommentAdapter adCommentAdapter;


    public static Fragment newInstance(AdModel adModel) {
        Bundle args = new Bundle();
        // The whole model and its id are both stored; the model must be non-null here.
        args.putSerializable("AD_MODEL",adModel);
        args.putInt("id",adModel.getId());
        CommentWebFragment fragment = new CommentWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommentAdapter createAdapter() {
        adCommentAdapter = new AdCommentAdapter();
        return adCommentAdapter;
    }

    @Override
    protected void loadArguments() {
        super.loadArguments();
        adModel = (AdModel) getArguments().getSerializable("AD_MODEL");
        adCommentAdapter.setModel(adModel);
    }

    @Override
    protected int getCommentType() {
        return 3;
    }



}
