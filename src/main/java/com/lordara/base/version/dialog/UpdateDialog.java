/*
 * Shows a full-screen, non-cancelable dialog that offers one app update described by an AppVInfo
 * and drives what happens next. The constructor fills in the version and description, may hide the
 * cancel button, and wires both buttons. OK hands the download to VersionManager on an IO thread,
 * with the caller's listener or a fallback that installs the result; cancel dismisses and finishes
 * the transparent host activity. Window focus changes switch between the button state and an
 * updating message, and showing, OK and cancel each send an event to VersionReporter with the
 * installed and offered version codes.
 */
package com.lordara.base.version.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lordara.base.R;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.install.InstallManager;
import com.lordara.base.trans_aty.TransparentActivity;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.ThreadPools;
import com.lordara.base.version.VersionManager;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.listener.ProgressListener;
import com.lordara.base.version.listener.impl.DefaultVListener;
import com.lordara.base.version.udp.VersionReporter;
import com.lordara.base.version.udp.event.BaseEvent;
import com.lordara.base.version.udp.event.CancelUpdate;
import com.lordara.base.version.udp.event.ClickUpdate;
import com.lordara.base.version.udp.event.ShowHint;

import java.io.File;
import java.lang.ref.WeakReference;

public class UpdateDialog extends Dialog {
    private TextView updatingText;
    private Button okButton;
    private Button cancelButton;
    private View backgroundLeft;
    private View backgroundRight;
    private boolean forceUpdate;
    private AppVInfo appInfo;
    private ProgressListener listener;
    /**
     * The activity may be released while the dialog is alive; show and the OK handler check for
     * null before using it.
     */
    private WeakReference<Activity> activityRef;

    private UpdateDialog(Activity activity, final AppVInfo appInfo,
                         final boolean forceUpdate, final ProgressListener listener) {
        super(activity);
        // A DefaultVListener is given this dialog, and forceUpdate as its transparency flag,
        // before any other setup.
        if (listener instanceof DefaultVListener) {
            ((DefaultVListener) listener).setDialog(this).setTransparent(forceUpdate);
        }
        this.activityRef = new WeakReference<>(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close the dialog; only the button handlers and
        // the focus logic dismiss it.
        setCancelable(false);
        this.forceUpdate = forceUpdate;
        this.appInfo = appInfo;
        this.listener = listener;
        View contentView = View.inflate(activity, R.layout.dialog_version, null);

        TextView versionView = (TextView) contentView.findViewById(R.id.version_version);
        TextView descriptionView = (TextView) contentView.findViewById(R.id.version_description);
        backgroundLeft = contentView.findViewById(R.id.version_bg_left);
        backgroundRight = contentView.findViewById(R.id.version_bg_right);
        updatingText = (TextView) contentView.findViewById(R.id.version_updating);
        okButton = (Button) contentView.findViewById(R.id.version_ok);
        cancelButton = (Button) contentView.findViewById(R.id.version_cancel);

        versionView.setText(appInfo.versionName);
        descriptionView.setText(appInfo.descriptions());
        final int versionCode = AppUtils.getVersionCode(getContext());
        // Only optional dialogs are affected: with installed code 5 and minForceUpdateVersion 5,
        // the cancel button disappears and the dark background applies, while installed code 6
        // keeps both buttons.
        if (!forceUpdate && versionCode <= appInfo.minForceUpdateVersion) {
            //客户端最低强升版本小于等于最低版本 设置弹窗按钮样式 即客户端必须升级到上一版本 才能默认钮弹窗选择升级
            cancelButton.setVisibility(View.GONE);
            setDarkBackground();
        }
        setupOkButton();
        setupCancelButton();
        setContentView(contentView);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            // A transparent background, MATCH_PARENT both ways and no dim let the layout itself
            // cover the screen; copying first keeps the window's other attributes.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
            attrs.copyFrom(window.getAttributes());
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.dimAmount = 0;
            window.setAttributes(attrs);
        }

        Activity activity = activityRef.get();
        // When the activity is gone or finishing, the dialog is neither reported nor shown.
        if (activity != null && !activity.isFinishing()) {
            reportShowHint();
            super.show();
        }
    }

    private void setupOkButton() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported even when the activity has already been released.
                reportClickUpdate();
                Activity activity = activityRef.get();
                if (activity != null) {
                    // The fallback is built once and kept in the field, so later clicks reuse it;
                    // on success it installs the APK at the given path, and on stop, success or
                    // failure it finishes the transparent activity.
                    if (listener == null) {
                        listener = new ProgressListener() {
                            @Override
                            public void onProgress(int i) {
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onStop() {
                                closeTransparentActivity();
                            }

                            @Override
                            public void onSucceed(String path) {
                                InstallManager.installApkAsync(activityRef.get(), path);
                                closeTransparentActivity();
                            }

                            @Override
                            public void onFailed(String message) {
                                closeTransparentActivity();
                            }
                        };
                    }
                    // A forced update closes the dialog at once, while an optional one stays up
                    // with the updating message in place of the buttons.
                    if (forceUpdate) {
                        dismiss();
                    } else {
                        showUpdatingState();
                    }
                    // The download starts only after the dialog state has changed, and uses
                    // whichever listener the field now holds.
                    BaseApplicationLike.runOnIOThread(true, new Runnable() {
                        @Override
                        public void run() {
                            VersionManager.getInstance().startDownload(listener, appInfo);
                        }
                    });
                }
            }
        });
    }

    private void setupCancelButton() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportCancelUpdate();
                // The dialog is dismissed before the transparent activity is finished.
                dismiss();
                closeTransparentActivity();
            }
        });
    }

    public static UpdateDialog createDialog(Activity activity, AppVInfo appInfo,
                                            boolean forceUpdate, ProgressListener listener) {
        return new UpdateDialog(activity, appInfo, forceUpdate, listener);
    }

    /**
     * Built with no listener, so the OK button falls back to its own listener, which installs the
     * downloaded file itself.
     */
    public static UpdateDialog createDialogForFile(Activity activity, AppVInfo appInfo,
                                                   boolean forceUpdate, File apk) {
        return new UpdateDialog(activity, appInfo, forceUpdate, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showButtonsOnFocus();
        } else {
            // For a forced dialog the switch happens only when VersionManager.isEnabled() returns
            // false.
            if (forceUpdate) {
                if (!VersionManager.getInstance().isEnabled()) {
                    // 强制升级的弹窗，失去焦点之后，显示正在升级的提示
                    showUpdatingState();
                }
            } else {
                // 非强制升级的弹窗，失去焦点之后，显示升级的提示
                showUpdatingState();
            }
        }
    }

    private void showButtonsOnFocus() {
        if (forceUpdate) {
            // 若升级提示显示，则说明正处于正在升级提示界面，此时则退出
            // 不显示强制升级对话框
            if (updatingText.getVisibility() == View.VISIBLE) {
                ThreadPools.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        closeTransparentActivity();
                    }
                }, 200L);
            } else {
                // 仅对强制升级的弹窗的按钮取消隐藏处理
                cancelButton.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Only OK is restored here; a cancel button hidden by showUpdatingState or by the
            // constructor stays hidden, so an optional dialog that lost focus comes back with just
            // OK.
            updatingText.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }
    }

    private void closeTransparentActivity() {
        // Passes whatever the weak reference holds at this moment, which can be null once the
        // activity is released.
        TransparentActivity.finishIfIdle(activityRef.get());
    }

    private void showUpdatingState() {
        okButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        updatingText.setVisibility(View.VISIBLE);
    }

    private void setDarkBackground() {
        int color = getContext().getResources().getColor(R.color.version_black_dark);
        backgroundLeft.setBackgroundColor(color);
        backgroundRight.setBackgroundResource(R.drawable.version_dialog_bg_dark);
    }

    private void reportShowHint() {
        // The flag is true for optional dialogs and false for forced ones.
        ShowHint event = new ShowHint(!forceUpdate);
        reportEvent(event);
    }

    private void reportClickUpdate() {
        reportEvent(new ClickUpdate());
    }

    private void reportCancelUpdate() {
        reportEvent(new CancelUpdate());
    }

    private void reportEvent(BaseEvent event) {
        // The old code is read from the installed package at report time and the new one from the
        // offered AppVInfo, so an update from 41 to 42 reports 41 and 42.
        final int oldVersion = AppUtils.getVersionCode(getContext());
        int newVersion = appInfo.versionCode;
        VersionReporter.getInstance().report(getContext(), event, oldVersion, newVersion);
    }
}
