/*
 * Hosts version-update dialogs on an otherwise invisible page so they can be raised from code that
 * holds no Activity, and closes the page once none of them is showing. Static start methods pack a
 * dialog type and its data into intent extras and launch the page with FLAG_ACTIVITY_NEW_TASK. The
 * presenter reads those extras on create or on a new intent and calls back into the show methods
 * here. Each show method keeps the dialog it built in a field, and canFinish checks those fields
 * so the page finishes only when both dialogs are gone. An update dialog takes priority: it blocks
 * a base-version dialog, but never the reverse.
 */
package com.lordara.base.trans_aty;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.lordara.base.app.BaseActivity;
import com.lordara.base.app.BaseApplication;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.check_base_version.BaseVersionChecker;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.listener.impl.DefaultVListener;

import java.io.File;

/**
 * 透明页面，用于承载以下弹窗
 * <p>
 * 1.基础库版本更新弹窗
 * 2.应用更新提示弹窗
 * 3.应用更新安装弹窗
 * <p>
 * 当没有正在显示的弹窗时，再将透明页面关闭掉
 */
public class TransparentActivity extends BaseActivity {
    private final static String TAG = "TransparentActivity";
    /**
     * The most recent dialog of each kind; isDialogShowing reads them, and a new request of the same
     * kind replaces the old dialog rather than stacking on it.
     */
    private Dialog updateDialog;
    private Dialog baseVersionDialog;

    private TransparentPresenter presenter;

    /**
     * Built in the constructor so the presenter already exists when onCreate and onNewIntent
     * forward to it.
     */
    public TransparentActivity() {
        presenter = new TransparentPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.handleCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.handleNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Keys written by the static start methods below and read back by
     * TransparentPresenter.handleIntent; both sides must use these same constants.
     */
    public final static String EXTRA_DIALOG_TYPE = "INTENT_EXTRA_DIALOG_TYPE";
    public final static String EXTRA_DIALOG_MSG = "INTENT_EXTRA_DIALOG_MSG";
    public final static String EXTRA_DIALOG_IS_FORCE = "INTENT_EXTRA_DIALOG_IS_FORCE";
    public final static String EXTRA_UPDATE_APP_INFO = "INTENT_EXTRA_UDPATE_APP_INFO";
    public final static String EXTRA_UPDATE_APP_FILE_PATH = "INTENT_EXTRA_UDPATE_APP_FILE_PATH";

    /**
     * 包含以下弹窗类型
     * 1. 基础库版本更新弹窗
     * 2. 应用更新提示弹窗
     * 3. 应用更新安装弹窗
     */
    public final static int DIALOG_TYPE_BASE_VERSION = 0;
    /**
     * Values of EXTRA_DIALOG_TYPE; an intent without that extra yields -1 in the presenter, which
     * matches none of them, so nothing is shown.
     */
    public final static int DIALOG_TYPE_UPDATE_PROMPT = 1;
    public final static int DIALOG_TYPE_UPDATE_DIALOG = 2;

    /**
     * 显示面向 基础库版本的更新界面
     *
     * @param activity 启动这个页面的activity ， 在可返回弹窗的情况下关闭弹窗后，finish这个页面
     */
    void showBaseVersionDialog(Activity activity, String msg, boolean isForceUpdate) {

        // An app update dialog outranks this one, so the request is dropped rather than covering
        // it.
        if (isUpdateDialogShowing()) {
            Logger.warn(BaseVersionChecker.TAG, "There is showing update app dialog , so will not show update base version dialog!");
            return;
        }

        // A repeated request replaces the previous dialog, so at most one base-version dialog is
        // referenced at a time.
        if (isBaseVersionDialogShowing()) {
            baseVersionDialog.dismiss();

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // Back key and outside touch cannot close the dialog, so a forced update, which gets no
        // button, has no way to be dismissed.
        builder.setCancelable(false);
        builder.setMessage(msg);
        String alertMsg = isForceUpdate ? "基础库版本升级提示: " + "强制，不可取消" : "基础库版本升级提示: " + "非强制, 可取消";
        if (!isForceUpdate) {
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Dismissing first makes isBaseVersionDialogShowing false, so finishIfIdle
                    // closes the page unless an update dialog is still up.
                    finishIfIdle(activity);
                }
            });
        }
        builder.setTitle(alertMsg);
        baseVersionDialog = builder.create();
        baseVersionDialog.show();
    }

    /**
     * 显示应用更新弹窗
     */
    void showUpdateDialog(Activity activity, AppVInfo appInfo, boolean isForce) {
        // The old dialog is dismissed before the field is reassigned; otherwise it would stay on
        // screen with no reference left to close it.
        if (isUpdateDialogShowing()) {
            updateDialog.dismiss();
        }
        // The helper's flag picks which of the two UpdateDialog implementations is built; both get
        // a DefaultVListener for the same activity and app info.
        if (BaseApplication.getApplicationHelper().isUseDialog2()) {
            updateDialog = com.edu.owlclass.mobile.widget.UpdateDialog.create(activity, appInfo, isForce, new DefaultVListener(activity, appInfo));
        } else {
            updateDialog = com.lordara.base.version.dialog.UpdateDialog.createDialog(activity, appInfo, isForce, new DefaultVListener(activity, appInfo));
        }
        updateDialog.show();

    }

    /**
     * 显示带有已下载安装文件的应用更新弹窗
     *
     * @param activity 启动这个页面的activity
     */
    void showUpdateDialogWithFile(Activity activity, AppVInfo appInfo, boolean isForce, File file) {
        // Same replacement rule as showUpdateDialog, but the dialog is built around an already
        // downloaded file instead of a listener.
        if (isUpdateDialogShowing()) {
            updateDialog.dismiss();
        }
        if (BaseApplication.getApplicationHelper().isUseDialog2()) {
            updateDialog = com.edu.owlclass.mobile.widget.UpdateDialog.createWithFile(activity, appInfo, isForce, file);
        } else {
            updateDialog = com.lordara.base.version.dialog.UpdateDialog.createDialogForFile(activity, appInfo, isForce, file);
        }
        updateDialog.show();

    }

    /**
     * 启动一个弹窗，弹窗内容由传递参数决定
     *
     * @param msg 在针对基础库的弹窗形式时，显示的是基础库version说明文案
     */
    public static void startBaseVersionDialog(String msg, boolean isForceUpdate) {
        // Uses the application context, so callers need no Activity; starting an activity from a
        // non-activity context requires the FLAG_ACTIVITY_NEW_TASK added below.
        Intent intent = new Intent(BaseApplicationLike.getContext(), TransparentActivity.class);
        intent.putExtra(EXTRA_DIALOG_TYPE, DIALOG_TYPE_BASE_VERSION);
        intent.putExtra(EXTRA_DIALOG_MSG, msg);
        intent.putExtra(EXTRA_DIALOG_IS_FORCE, isForceUpdate);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplicationLike.getContext().startActivity(intent);
    }

    /**
     * 显示面向 应用更新的 提示弹窗，并在后台下载更新
     */
    public static void startUpdatePromptActivity(AppVInfo appInfo) {
        Intent intent = new Intent(BaseApplicationLike.getContext(), TransparentActivity.class);
        intent.putExtra(EXTRA_DIALOG_TYPE, DIALOG_TYPE_UPDATE_PROMPT);
        intent.putExtra(EXTRA_UPDATE_APP_INFO, appInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplicationLike.getContext().startActivity(intent);
    }

    /**
     * 显示面向 应用更新的 弹窗，附带已下载文件的路径
     */
    public static void startUpdateDialogActivity(AppVInfo appInfo, String filePath) {
        Intent intent = new Intent(BaseApplicationLike.getContext(), TransparentActivity.class);
        intent.putExtra(EXTRA_DIALOG_TYPE, DIALOG_TYPE_UPDATE_DIALOG);
        intent.putExtra(EXTRA_UPDATE_APP_INFO, appInfo);
        intent.putExtra(EXTRA_UPDATE_APP_FILE_PATH, filePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplicationLike.getContext().startActivity(intent);
    }

    /**
     * Accepts any Activity or null; canFinish rejects everything except a TransparentActivity that
     * is not finishing and has no dialog showing.
     */
    public static void finishIfIdle(Activity activity) {
        if (canFinish(activity)) {
            activity.finish();
        }
    }

    /**
     * @return 是否有正在显示的弹窗
     */
    public boolean isDialogShowing() {
        // True while either tracked dialog is on screen; a dismissed dialog keeps its field set,
        // but isShowing returns false, so it no longer counts.
        return isUpdateDialogShowing()
                || isBaseVersionDialogShowing();
    }

    public boolean isUpdateDialogShowing() {
        return updateDialog != null && updateDialog.isShowing();
    }

    public boolean isBaseVersionDialogShowing() {
        return baseVersionDialog != null && baseVersionDialog.isShowing();
    }

    /**
     * Each check guards the next one: null first, then an activity already finishing, then the
     * type check that must come before the cast.
     */
    public static boolean canFinish(Activity activity) {
        return (activity != null)
                && (!activity.isFinishing())
                && (activity instanceof TransparentActivity)
                && (!((TransparentActivity) activity).isDialogShowing());
    }

    @Override
    protected String getPageName() {
        return "基础库透明页";
    }

    @Override
    protected boolean shouldReport() {
        return  false;
    }

}
