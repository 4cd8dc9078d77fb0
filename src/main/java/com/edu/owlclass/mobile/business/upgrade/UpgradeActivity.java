/*
 * Shows the notice for upgrading a channel membership from the grade passed in the intent to the
 * next grade, and sends the upgrade request. onCreate reads SRC_GRADE before building the tip
 * texts, because initViews formats both grade names from it. The view fields are filled by
 * UpgradeActivity_ViewBinding, which also routes clicks here. Ticking the check view enables the
 * upgrade button, and onUpgradeCheck keeps at most one request in flight by holding its id in
 * request. On success the activity returns result 1000 and finishes.
 */
package com.edu.owlclass.mobile.business.upgrade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.vip.VipAnalytics;
import com.edu.owlclass.mobile.data.api.VipUpReq;
import com.edu.owlclass.mobile.data.api.VipUpResp;
import com.edu.owlclass.mobile.utils.DictUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

/**
 * 升级须知
 */

public class UpgradeActivity extends OwlBaseActivity {

    TitleBar titleBar;
    TextView tvTips2;
    TextView tvTips3;

    View btnUpgrade;
    View owlLoading;
    private int srcGrade;
    /**
     * Id returned by execute for the request in flight; it is null when none is running and is
     * cleared on success, on error and when back cancels it.
     */
    private String request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which reads srcGrade to build the tip texts.
        readIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        HttpManager.getInstance().cancelById(request);
        super.onDestroy();
    }

    private void initViews() {
        titleBar.setTitle("升级须知");
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // grade 100 wraps around to grade 1
        int targetId = srcGrade == 100 ? 1 : srcGrade + 1;
        // Example: srcGrade 3 looks up names for ids 3 and 4, while srcGrade 100 looks up 100 and
        // 1.
        String srcGradeName = DictUtils.getNameById("dictGrade", srcGrade);
        String dstGradeName = DictUtils.getNameById("dictGrade", targetId);

        tvTips2.setText(String.format(getString(R.string.upgrade_tips2), srcGradeName, dstGradeName, srcGradeName));
        tvTips3.setText(String.format(getString(R.string.upgrade_tips3), dstGradeName));
    }

    private void readIntent() {
        // A missing extra gives 0, and onUpgradeCheck then refuses to send any request.
        srcGrade = getIntent().getIntExtra("SRC_GRADE", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    @Override
    protected String getPageName() {
        return "升级须知";
    }

    @Override
    public void hideLoading() {
        owlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        owlLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the selected state of the tapped view and mirrors it on the upgrade button, which
     * can be clicked only while the view is selected.
     */
    void onCheckClick(View v) {
        if (v.isSelected()) {
            v.setSelected(false);
            btnUpgrade.setClickable(false);
            btnUpgrade.setEnabled(false);
        } else {
            v.setSelected(true);
            btnUpgrade.setEnabled(true);
            btnUpgrade.setClickable(true);
        }
    }

    void onCancelClick() {
        finish();
    }

    void onUpgradeCheck() {
        // Guards against an unknown grade and against a second tap while a request is still
        // running.
        if (srcGrade <= 0) return;
        if (request != null) return;
        showLoading();
        VipAnalytics.trackConfirmUpgrade();
        request = new VipUpReq(srcGrade).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object response) {
                VipUpResp data = (VipUpResp) response;
                hideLoading();
                // Cleared before the status check, so a rejected upgrade lets the user try again.
                request = null;
                if (data.getStatus() == 1) {
                    ToastUtils.show("频道会员升级成功");
                    // Result code 1000 tells the caller that the upgrade went through.
                    setResult(1000);
                    finish();
                } else {
                    ToastUtils.show("数据请求失败，请稍后重试");
                }
            }

            @Override
            public void onHttpError(String tag, int errorCode, HttpError error) {
                hideLoading();
                request = null;
                ToastUtils.show("数据请求失败，请稍后重试");
            }
        }, VipUpResp.class);
    }

    @Override
    public void onBackPressed() {
        // A visible loading overlay is taken to mean a request is running, so the first back press
        // cancels it and stays on the page; the next back press leaves.
        if (owlLoading.getVisibility() == View.VISIBLE) {
            HttpManager.getInstance().cancelById(request);
            request = null;
            hideLoading();
            return;
        }
        super.onBackPressed();
    }

    // swallows clicks on the loading overlay
    public void blockClick() {
    }
}
