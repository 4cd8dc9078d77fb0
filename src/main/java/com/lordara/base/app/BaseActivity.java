/*
 * Base screen that wires every activity into shared key handling, page-event reporting, runtime
 * permissions and a debug-build banner. onCreate registers four key patterns with the
 * KeyPatternManager singleton, and onKeyUp forwards each released key code to it. Permission
 * results, whether granted up front or returned by the system, all pass through
 * onPermissionResult. That method saves the IMEI for READ_PHONE_STATE and then calls the
 * overridable onResult. onResume and onPause report the page to EventReporter, the pause call on
 * an IO thread.
 */
package com.lordara.base.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordara.base.R;
import com.lordara.base.keypattern.KeyPattern;
import com.lordara.base.keypattern.KeyPatternManager;
import com.lordara.base.keypattern.action.BroadcastPattern;
import com.lordara.base.keypattern.action.HostStatusPattern;
import com.lordara.base.keypattern.action.HttpLoggerPattern;
import com.lordara.base.keypattern.action.VersionDialogPattern;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.LogUtils;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.show_page.ShowPageEventUtils;
import com.zalnotix.ui.tvlayout.ScreenAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements ValueCallback2 {
    private static final String PERMISSION_TAG = "PERMISSION";
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Created on the first focus gain in a debug build and reused afterwards, so the banner is
     * added to the content only once.
     */
    TextView debugTipView;

    /**
     * Subclasses return true to have onCreate ask for storage and phone-state permissions.
     */
    protected boolean needsStoragePermission() {
        return false;
    }

    protected abstract String getPageName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // New pattern instances are registered with the shared manager each time an activity is
        // created.
        addListeners(new VersionDialogPattern(), new BroadcastPattern(), new HostStatusPattern(), new HttpLoggerPattern());
        if (needsStoragePermission()) {
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain; showDebugTip builds the view only the first time.
        if (hasFocus && BaseApplicationLike.isDebug()) {
            showDebugTip();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the reporting calls is caught and dropped so onResume finishes.
        try {
            setOtherApp(ShowPageEventUtils.isOtherApp());
            EventReporter.getInstance().onResume(this, shouldReport());
            ShowPageEventUtils.report(this, shouldReport());
        } catch (Exception e) {
        }
    }

    /**
     * Hook that receives ShowPageEventUtils.isOtherApp() on each resume; it is empty by default.
     */
    protected void setOtherApp(boolean otherApp) {

    }

    protected void requestPermissions(String... permissions) {
        // Below Android M no runtime request is made and every permission is reported as granted
        // straight away. From M on, only ungranted ones are requested: with three asked and two
        // already granted, onPermissionResult runs twice with true and one system request carries
        // the third under code 1.
        boolean check = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        ArrayList<String> requestPermsList = new ArrayList<>();
        for (String perm : permissions) {
            boolean need = ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED;
            if (!check || !need) {
                // 无需申请或已经申请
                onPermissionResult(perm, true);
            } else {
                // 没有申请
                requestPermsList.add(perm);
            }
        }
        // An empty list means nothing was requested; it is refilled with all the arguments only so
        // the log names them.
        if (requestPermsList.isEmpty()) {
            Collections.addAll(requestPermsList, permissions);
            LogUtils.logWarn(PERMISSION_TAG, "\u65e0\u9700\u8bf7\u6c42\u6743\u9650\uff0c\u5df2\u7ecf\u6388\u4e88\u5982\u4e0b\u6743\u9650\uff1a" + requestPermsList);
        } else {
            // One request for all the permissions; the results come back
            // through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, requestPermsList.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            LogUtils.logWarn(PERMISSION_TAG, "\u8bf7\u6c42\u6743\u9650\u6388\u4e88\uff1a" + requestPermsList);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass. An empty grantResults array,
        // as given when the request is interrupted, produces no callbacks.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            int length = grantResults.length;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    // permissions[i] and grantResults[i] describe the same permission.
                    boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    onPermissionResult(permissions[i], granted);
                }
            }
        }
    }

    /**
     * 授权结果返回
     *
     * @param permission 授权的权限
     * @param granted    授权状态
     */
    @Override
    public void onResult(String permission, boolean granted) {
    }

    /**
     * Final, so every result takes this path. onResult is called right after on the caller's
     * thread, without waiting for the IMEI save.
     */
    final void onPermissionResult(final String permission, final boolean granted) {
        LogUtils.logWarn(PERMISSION_TAG, "\u83b7\u53d6\u5230\u6743\u9650\u6388\u4e88\u7ed3\u679c\uff1a\u6743\u9650\uff1a" + permission + " \u6388\u6743\u7ed3\u679c\uff1a" + granted);
        switch (permission) {
            case Manifest.permission.READ_PHONE_STATE:
                BaseApplicationLike.runOnIOThread(true, new Runnable() {
                    @Override
                    public void run() {
                        saveImei(granted);
                    }
                });
                break;
            default:
                break;
        }
        onResult(permission, granted);
    }

    /**
     * Saves only when the helper is enabled, no IMEI is held yet and the permission was granted.
     * An empty IMEI from DeviceUtils is not stored, so a later grant can try again.
     */
    private void saveImei(boolean granted) {
        boolean needsReSaveImei = BaseApplicationLike.getApplicationHelper().isEnabled()
                && TextUtils.isEmpty(EventReporter.getInstance().getImei()) && granted;
        if (needsReSaveImei) {
            String imei = DeviceUtils.getImei(getApplicationContext());
            if (!TextUtils.isEmpty(imei)) {
                EventReporter.getInstance().setImei(imei);
                // The IMEI is kept both in EventReporter and in preferences under
                // "SP_PERMISSION_IMEI".
                BaseApplicationLike.getSpBase().putString("SP_PERMISSION_IMEI", imei);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reporter's pause call runs on an IO thread, and its exceptions are dropped.
        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {

                try {
                    EventReporter.getInstance().onPause(BaseActivity.this);
                } catch (Exception e) {
                }
            }
        }, true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The key code goes to the patterns before normal handling, and the superclass result is
        // returned unchanged.
        KeyPatternManager.getInstance().dispatchKeyEvent(this, keyCode);
        return super.onKeyUp(keyCode, event);
    }

    public void addListeners(KeyPattern... listeners) {
        KeyPatternManager.getInstance().register(listeners);
    }

    public void removeListeners(KeyPattern... listeners) {
        KeyPatternManager.getInstance().unregister(listeners);
    }

    /**
     * Whether this page is reported is decided by the application helper.
     */
    protected boolean shouldReport() {
        return BaseApplicationLike.getApplicationHelper().isReportablePage(this);
    }

    /**
     * Subclasses may supply extra page parameters; the default is null.
     */
    protected Map<String, Object> getPageParams() {
        return null;
    }

    /**
     * 显示测试版本提示
     */
    private void showDebugTip() {
        if (debugTipView == null) {
            debugTipView = new TextView(this);
            debugTipView.setText("\u6d4b\u8bd5\u7248\u672c\uff01");
            debugTipView.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_red_light));
            FrameLayout.LayoutParams params
                    = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int size, top;
            // When the helper is enabled, sizes come from dimension resources; otherwise
            // ScreenAdapter scales 60 for both the text size and the margin.
            if (BaseApplicationLike.getApplicationHelper().isEnabled()) {
                size = getResources().getDimensionPixelOffset(R.dimen.base_debug_tip_version_text_size);
                top = getResources().getDimensionPixelOffset(R.dimen.base_debug_tip_version_margin);
            } else {
                size = ScreenAdapter.scaleAverage(60);
                top = ScreenAdapter.scaleHeightCeil(60);
            }
            // The sizes are pixel values, so the unit is set to px.
            debugTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

            // Right gravity with no vertical part puts the banner in the top-right corner, inset
            // by the same margin from the top and the right.
            params.gravity = Gravity.RIGHT;
            params.topMargin = params.rightMargin = top;

            addContentView(debugTipView, params);
        }
        // Also makes the reused view visible again on later calls.
        debugTipView.setVisibility(View.VISIBLE);
    }
}
