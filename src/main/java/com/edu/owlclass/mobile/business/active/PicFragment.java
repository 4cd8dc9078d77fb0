/*
 * Shows an activity record's poster image in a fragment. newInstance stores the AdModel in the
 * arguments; onCreateView binds the views, reads the model back and starts a Glide load. The
 * spinner stays visible until the bitmap arrives or the load fails.
 */
package com.edu.owlclass.mobile.business.active;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.active.model.AdModel;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.widget.OwlLoading;

public class PicFragment extends Fragment {

    private static final String TAG = "PicFragment";
    @BindView(R.id.imgv_poster)
    ImageView imgvPoster;
    @BindView(R.id.loading)
    OwlLoading owlLoading;
    private AdModel adModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container is not used for the root's layout
        // parameters.
        View view = inflater.inflate(R.layout.fragment_ad_pic, null);
        ButterKnife.bind(this, view);
        loadAdModel();
        return view;
    }

    private void loadAdModel() {
        // Needs the "AD_MODEL" argument set by newInstance; loading starts before onCreateView
        // returns the view.
        adModel = (AdModel) getArguments().getSerializable("AD_MODEL");
        loadPoster(adModel);
    }
    private void loadPoster(final AdModel adModel) {
        LogUtils.logInfo(TAG, "show Poster");
        // The spinner is hidden once the image has loaded or has failed to load.
        showLoading();
        // Glide.with(this) ties the request to the fragment's lifecycle; a failure is logged and
        // leaves the image view without a bitmap.
        Glide.with(this)
                .asBitmap()
                .load(adModel.picUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        hideLoading();
                        imgvPoster.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        LogUtils.logInfo(TAG, "Poster load failed");
                        hideLoading();
                    }
                });
    }
    /**
     * Both Glide callbacks call hideLoading, so the spinner never outlasts the request.
     */
    public void showLoading() {
        owlLoading.setVisibility(View.VISIBLE);

    }

    public void hideLoading() {
        owlLoading.setVisibility(View.GONE);

    }

    /**
     * The model goes into the Bundle as a Serializable under "AD_MODEL", the key loadAdModel
     * reads.
     */
    public static Fragment newInstance(AdModel adModel) {
        Bundle args = new Bundle();
        args.putSerializable("AD_MODEL",adModel);
        PicFragment fragment = new PicFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
