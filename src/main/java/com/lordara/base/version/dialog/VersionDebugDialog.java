/*
 * A debugging dialog pinned to the left edge lists device, network, app and disk details as text
 * rows and ends with a row for starting an update check and watching its progress. The constructor
 * inflates the layout and starts loadDeviceInfo, which gathers every value on an IO thread and
 * posts the result to the UI thread. There, addInfoViews builds one TextView per line and appends
 * the update row. Progress arrives by broadcast: the two static action strings must be set before
 * the dialog is created, the receiver is registered only while the window is attached, and it
 * writes the "status" and "version" extras into the update row.
 */
package com.lordara.base.version.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lordara.base.R;
import com.lordara.base.app.AppIdManager;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.keypattern.KeyPatternManager;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.DeviceInfo;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.MetaDataUtils;
import com.lordara.base.util.NetworkUtils;
import com.lordara.base.version.VersionManager;
import com.lordara.base.version.support.PathUtils;
import com.lordara.base.version.support.VersionSp;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.ui.tvlayout.ScreenAdapter;
import com.zalnotix.ui.tvlayout.TvLinearLayout;

import java.lang.ref.WeakReference;

public class VersionDebugDialog extends Dialog implements View.OnClickListener {
    /**
     * One receiver per dialog, registered and unregistered through the same context when the
     * window attaches and detaches.
     */
    private final BroadcastReceiver receiver = new DebugStatusReceiver();
    private IntentFilter intentFilter = new IntentFilter();
    private View contentView;
    /**
     * Both stay null until createUpdateView runs on the UI thread after the background load, so a
     * broadcast that arrives earlier hits a null field, and the receiver's catch absorbs the
     * failure.
     */
    private TextView updateStatusText;
    private TextView latestVersionText;
    private WeakReference<Activity> activityRef;
    /**
     * Static and shared by every instance; they must be set before a dialog's onCreate copies them
     * into its filter, and later changes do not reach a filter already built.
     */
    public static String statusAction;
    public static String versionAction;


    public VersionDebugDialog(Activity activity) {
        super(activity);
        activityRef = new WeakReference<>(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(activity, R.layout.dialog_version_debug, null);
        loadDeviceInfo();
        contentView.setBackgroundResource(R.color.version_black_light);
        setContentView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure here is swallowed, so the dialog still opens and simply never shows
            // live progress.
            intentFilter.addAction(statusAction);
            intentFilter.addAction(versionAction);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // If registration fails, the progress row simply keeps its initial values.
            getContext().registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregistering throws when the receiver was never registered, for example after a
            // failed register above; the catch keeps the detach from failing.
            getContext().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    private void loadDeviceInfo() {
        // The lookups may block or touch the disk, so the list is gathered off the UI thread, and
        // only the finished array is handed back.
        BaseApplicationLike.runOnIOThread(true, new Runnable() {
            @Override
            public void run() {
                final Context context = getContext();
                Context applicationContext = context.getApplicationContext();

                int priority = HttpManager.getInstance().getHostStatus();
                String env = "正式";
                // Host status 1 labels the environment development ("开发"), 2 labels it test
                // ("测试"), and any other value keeps the production label ("正式").
                switch (priority) {
                    case 1:
                        env = "开发";
                        break;
                    case 2:
                        env = "测试";
                        break;
                }
                final String channel = ActivityLauncher.getChannel(applicationContext);
                String defaultValue = Build.MODEL;
                // Build.MODEL is both the default for a missing meta-data entry and, further down,
                // the fallback when the value comes back empty.
                final String userChannel = MetaDataUtils.getStringMetaData(applicationContext, "LINKIN_CHANNEL", defaultValue);
                // Array initializers run left to right, so the cache sizes are read before the
                // clear calls on the two WRITE lines, and those calls run every time this dialog
                // is built. Header lines carry "******" so addInfoViews can color them.
                final String[] info = {
                        "****** 固件信息 ******",
                        "SN : " + DeviceInfo.getInstance().getDeviceId(),
                        "VENDOR_ID : " + DeviceUtils.getVendorId(applicationContext),
                        "MODEL : " + DeviceUtils.getModel(),
                        "UUID : " + AppIdManager.getAppId(applicationContext),
                        "CHIP_ID : " + DeviceUtils.getUuid(applicationContext),
                        "固件版本 : " + DeviceUtils.getMosReleaseVersion(),
                        "小包版本 : " + DeviceUtils.getMosVersion(),
                        "IS YUNOS : " + DeviceUtils.isCloudPlatform(),
                        "是否海外 : " + DeviceUtils.isCustomPlatform(),
                        "IMEI : " + EventReporter.getInstance().getImei(),
                        "****** 网络信息 ******",
                        "IP : " + NetworkUtils.getIpAddress(applicationContext),
                        "WIFI MAC : " + NetworkUtils.getWifiMac(applicationContext),
                        "WIFI MAC BY WIFI_MANAGER : " + NetworkUtils.getWifiMacByWifiManager(applicationContext),
                        "ETH MAC : " + NetworkUtils.getEthMac(applicationContext),
                        "HTTP HOST(正/测试环境) : " + HttpManager.getInstance().getHost(),
                        "App 运行环境(点击可切换) : " + env,
                        "****** 应用信息 ******",
                        "包　　　名 : " + applicationContext.getPackageName(),
                        "应用版本号 : " + AppUtils.getVersionCode(applicationContext),
                        "热修复版本 : " +
                                (TextUtils.isEmpty(BaseApplicationLike.getHotpatchVersion()) ? "" +
                                        "没有集成热修复" : BaseApplicationLike.getHotpatchVersion()),
                        "基础库版本 : 10669",
                        "渠　　　道 : " + channel,
                        "友盟　渠道 : " + (TextUtils.isEmpty(userChannel) ? Build.MODEL : userChannel),
                        "应用打包类型 : " + ((ActivityLauncher.isDebugMode(applicationContext) && AppUtils.isDebuggable(applicationContext)) ? "DEBUG" : "RELEASE"),
                        "****** 磁盘信息 ******",
                        "DATA : " + PathUtils.getInternalCacheSize(applicationContext) + " KB",
                        "SDCARD : " + PathUtils.getExternalCacheSize(applicationContext) + " KB",
                        "DATA WRITE : " + PathUtils.clearInternalCache(applicationContext),
                        "SDCARD WRITE : " + PathUtils.clearExternalCache(applicationContext),
                        "****** 升级信息 ******"
                };
                // Views may only be touched on the main thread, so building the rows is posted
                // there together with the captured context.
                BaseApplicationLike.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDeviceInfo(context, info);
                    }
                });
            }
        });
    }

    private void showDeviceInfo(Context context, String[] infos) {
        boolean opt = BaseApplicationLike.getApplicationHelper().isLargeScreen();
        // Sizes are raw pixels: 50 on large screens and 22 otherwise. The info rows use them as
        // they are, while the update row scales them through ScreenAdapter.
        int fontSize = opt ? 50 : 22;
        addInfoViews(context, infos, fontSize);
    }

    private void addInfoViews(Context context, String[] infos, int fontSize) {
        TvLinearLayout scrollView = (TvLinearLayout) contentView.findViewById(R.id.ly_contain);
        int white = ContextCompat.getColor(context.getApplicationContext(), android.R.color.white);
        int blue = ContextCompat.getColor(context.getApplicationContext(), android.R.color.holo_blue_light);
        final int padding = ScreenAdapter.scaleWidthCeil(2);
        for (final String info : infos) {
            final TextView textView = new TextView(context);
            textView.setBackgroundResource(R.drawable.bg_dialog_version_debug_textview);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            textView.setText(info);
            textView.setPadding(padding, padding, padding, padding);
            // Section headers are recognized by their "******" marker and drawn in blue; every
            // other line is white.
            textView.setTextColor(info.contains("******") ? blue : white);
            // The environment line is the only focusable row, so it alone receives focus and
            // clicks.
            if (info.contains("运行环境")) {
                textView.setFocusable(true);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking the environment line switches the app environment
                        KeyPatternManager.getInstance().dispatchPattern(activityRef.get(), "098098");
                    }
                });
                // Focus is requested in a post so it runs after the row has been added to the
                // layout below.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        textView.requestFocus();
                    }
                });
            } else {
                textView.setFocusable(false);
            }
            scrollView.addView(textView);
        }
        // The update row always comes last, after every info line.
        scrollView.addView(createUpdateView(context.getApplicationContext(), fontSize));
    }

    private View createUpdateView(Context context, int fontSize) {
        // Inflated with the activity, while the stored version is read with the application
        // context passed in; this local contentView shadows the field.
        View contentView = View.inflate(activityRef.get(), R.layout.layout_dialog_version_debug_update_btn, null);
        latestVersionText = (TextView) contentView.findViewById(R.id.latest_version);
        updateStatusText = (TextView) contentView.findViewById(R.id.update_status);
        Button button = (Button) contentView.findViewById(R.id.debug_update);
        button.setOnClickListener(this);
        latestVersionText.setText("升级版本 : " + VersionSp.getLatestVersion(context));
        // Progress reads 0 until the first status broadcast arrives.
        updateStatusText.setText("升级进度 : 0");
        int size = ScreenAdapter.scaleAverage(fontSize);
        latestVersionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        updateStatusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return contentView;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
            attrs.copyFrom(window.getAttributes());
            // Only the height is forced to fill the screen; the width keeps the window's value,
            // and the gravity pins the panel to the top-left.
            attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.dimAmount = 0;
            window.setAttributes(attrs);
            window.setGravity(Gravity.TOP | Gravity.START);
        }

        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the update button is wired to this listener, and the check runs only while the
        // activity still exists.
        if (view.getId() == R.id.debug_update) {
            Activity activity = activityRef.get();
            if (activity != null) {
                VersionManager.getInstance().checkUpdate(activity);
            }
        }
    }

    private class DebugStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.debug("update2", "action == " + action);
            // TextUtils.equals accepts a null action or a null static action; a missing extra is
            // joined into the text as "null".
            if (TextUtils.equals(action, statusAction)) {
                String status = intent.getStringExtra("status");
                try {
                    updateStatusText.setText("升级进度 : " + status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(action, versionAction)) {
                String version = intent.getStringExtra("version");
                try {
                    latestVersionText.setText("升级版本 : " + version);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
