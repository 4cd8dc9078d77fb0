/*
 * Shows a new-version prompt and starts the download when the user confirms. show and the button
 * handlers report each step, shown, cancelled or confirmed, to both the version reporter and
 * EventReporter2, tagged with the version code. The Activity is held weakly: show does nothing if
 * it is gone, finishing or in the background, and a confirm with no Activity starts no download.
 * When no progress listener is supplied, confirming creates one whose only action is installing
 * the downloaded file.
 */
package com.edu.owlclass.mobile.widget;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.EventReporter2;
import com.lordara.base.install.InstallManager;
import com.lordara.base.util.AppUtils;
import com.lordara.base.version.VersionManager;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.listener.ProgressListener;
import com.lordara.base.version.listener.impl.DefaultVListener;
import com.lordara.base.version.udp.VersionReporter;
import com.lordara.base.version.udp.event.BaseEvent;
import com.lordara.base.version.udp.event.CancelUpdate;
import com.lordara.base.version.udp.event.ClickUpdate;
import com.lordara.base.version.udp.event.ShowHint;
import com.lordara.base.version.dialog2.RoundedDialog;

import java.io.File;
import java.lang.ref.WeakReference;

public class UpdateDialog extends RoundedDialog implements View.OnClickListener {
    private ProgressListener mProgressListener;
    private TextView mContentView;
    private TextView mOkButton;
    private TextView mCancelButton;
    private TextView mTitleView;
    private WeakReference<Activity> mActivityRef;
    private boolean mForceUpgrade = false;
    private AppVInfo mAppVInfo;

    private UpdateDialog(@NonNull Activity context) {
        super(context);
        mActivityRef = new WeakReference<>(context);
        View rootView = View.inflate(context, R.layout.dialog_version_mobile, null);
        mTitleView = (TextView) rootView.findViewById(R.id.tv_title);
        mContentView = (TextView) rootView.findViewById(R.id.tv_content);
        mOkButton = (TextView) rootView.findViewById(R.id.tv_ok);
        mCancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        setContentView(rootView);
    }

    /**
     * A DefaultVListener receives the force flag through setTransparent. The cancel button is
     * shown, and reports and dismisses when tapped, only when forceUpgrade is true. The title is
     * built from the version name, and the body comes from the version info's descriptions.
     */
    private UpdateDialog(@NonNull final Activity activity, AppVInfo appVInfo, boolean forceUpgrade, ProgressListener listener) {
        this(activity);
        if (listener != null && listener instanceof DefaultVListener) {
            ((DefaultVListener) listener).setTransparent(forceUpgrade);
        }
        mForceUpgrade = forceUpgrade;
        mAppVInfo = appVInfo;
        mProgressListener = listener;
        if (forceUpgrade) {
            mCancelButton.setVisibility(View.VISIBLE);
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportCancel();
                    EventReporter2.reportUpgradeCancel(String.valueOf(mAppVInfo.versionCode));
                    dismiss();
                }
            });
        } else {
            mCancelButton.setVisibility(View.GONE);
        }
        mOkButton.setOnClickListener(this);
        mTitleView.setText("新版本" + appVInfo.versionName + "上线了");
        mContentView.setText(appVInfo.descriptions());
    }

    public static UpdateDialog create(Activity activity, AppVInfo appVInfo, boolean forceUpgrade, ProgressListener listener) {
        return new UpdateDialog(activity, appVInfo, forceUpgrade, listener);
    }

    /**
     * Passes a null listener, so confirming falls back to the default listener that installs the
     * downloaded file.
     */
    public static UpdateDialog createWithFile(Activity activity, AppVInfo appVInfo, boolean forceUpgrade, File file) {
        return new UpdateDialog(activity, appVInfo, forceUpgrade, null);
    }

    /**
     * All three checks must pass. If one fails, nothing is shown or reported and the call returns
     * quietly.
     */
    @Override
    public void show() {
        Activity activity = mActivityRef.get();
        if (activity != null && !activity.isFinishing() && AppUtils.isAppInForeground(activity, activity.getPackageName())) {
            reportShowHint();
            EventReporter2.reportUpgradePageExposure();
            super.show();
        }
    }

    private void reportShowHint() {
        reportVersionEvent(new ShowHint(!mForceUpgrade));
    }

    private void reportCancel() {
        reportVersionEvent(new CancelUpdate());
    }

    private void reportClick() {
        reportVersionEvent(new ClickUpdate());
    }

    /**
     * Each version event is reported with the app's channel id and the offered version code.
     */
    private void reportVersionEvent(BaseEvent event) {
        int cid = AppUtils.getChannelId(getContext());
        int v = mAppVInfo.versionCode;
        VersionReporter.getInstance().report(getContext(), event, cid, v);
    }

    /**
     * The events are reported before the Activity is checked, so a confirm still counts even if no
     * download starts. The listener is built lazily once and kept for later clicks. After the
     * download starts, the dialog closes only when mForceUpgrade is true.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            reportClick();
            EventReporter2.reportUpgradeConfirm(String.valueOf(mAppVInfo.versionCode));
            Activity activity = mActivityRef.get();
            if (activity != null) {
                if (mProgressListener == null) {
                    mProgressListener = new ProgressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int value) {

                        }

                        @Override
                        public void onStop() {

                        }

                        @Override
                        public void onFailed(String failedInfo) {

                        }

                        @Override
                        public void onSucceed(String filePath) {
                            InstallManager.installApk(filePath);
                        }
                    };
                }
                VersionManager.getInstance().startDownload(mProgressListener, mAppVInfo);

                if (mForceUpgrade) {
                    dismiss();
                }
            }
        }
    }

    // The back key is ignored while the dialog is shown
    @Override
    public void onBackPressed() {
    }
}
