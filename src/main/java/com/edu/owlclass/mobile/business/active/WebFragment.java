/*
 * Shows an activity's H5 page in a web view that the fragment creates itself and places inside the
 * bound main layout. It loads the h5Url of the model taken from the arguments. onDestroy takes the
 * web view back out and destroys it.
 */
package com.edu.owlclass.mobile.business.active;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.active.model.AdModel;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.webapi.BridgeWebView;

public class WebFragment extends Fragment {
    private static final String TAG = "WebFragment";

    BridgeWebView webView;
    LinearLayout mainLayout;

    private AdModel adModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ad_web, null);
        ButterKnife.bind(this, root);

        // Runs after bind, because showH5 adds the new web view to mainLayout.
        loadArguments();
        return root;
    }

    @Override
    public void onDestroy() {
        //销毁webview控件
        if (webView != null) {
            webView.setVisibility(View.GONE);
            // Removed from mainLayout before destroy so the layout holds no destroyed view.
            // Nulling the field makes a repeated onDestroy skip this block.
            mainLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void loadArguments() {
        adModel = (AdModel) getArguments().getSerializable("AD_MODEL");
        showH5(adModel);
    }

    private void showH5(AdModel model) {
        LogUtils.logInfo(TAG, "show H5 : " + model);
        // Created from the hosting activity rather than inflated, so it is not part of the
        // ButterKnife binding.
        webView = new BridgeWebView(getActivity());
        webView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        mainLayout.addView(webView);
        // h5Url may carry the e parameter that ActivePresenter adds for logged-in users.
        webView.loadUrl(model.h5Url);
    }

    public static Fragment newInstance(AdModel model) {
        Bundle args = new Bundle();
        args.putSerializable("AD_MODEL", model);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
