/*
 * Stops the app on TV firmware where host replacement is enabled but the ro.mos.host system
 * property is empty. checkAndLaunch runs the check through runOnIOThread. If the property is
 * missing, it sends the kill broadcast and opens this page. Otherwise it runs the base version
 * check, unless the calling activity is a TransparentActivity or is already finishing. The page
 * shows the app's name, package and version along with instructions to set the property, and
 * pressing back kills the process.
 */
package com.lordara.base.host.check_mos_host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lordara.base.R;
import com.lordara.base.app.BaseActivity;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.check_base_version.BaseVersionChecker;
import com.lordara.base.trans_aty.TransparentActivity;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.RomUtils;
import com.lordara.base.util.SystemPropUtils;
import com.lordara.base.version.VersionManager;

public class CheckMosHostAty extends BaseActivity {

    private TextView infoView;

    @Override
    protected String getPageName() {
        return "检测MosApp域名页面";
    }

    /**
     * All three conditions must hold; the property lookup defaults to an empty string, so an unset
     * property counts as missing.
     */
    public static boolean isMosHostMissing() {
        return BaseApplicationLike.getApplicationHelper().isHostReplaceEnabled()
                && RomUtils.isTvPlatform()
                && TextUtils.isEmpty(SystemPropUtils.get("ro.mos.host", ""));
    }

    public static void checkAndLaunch(final Activity activity) {
        BaseApplicationLike.runOnIOThread(true, new Runnable() {
            @Override
            public void run() {
                if (isMosHostMissing()) {
                    VersionManager.getInstance().sendKillBroadcast();
                    Intent intent = new Intent(BaseApplicationLike.getContext(), CheckMosHostAty.class);
                    // SINGLE_TOP stops repeated checks from stacking a new copy of this page on
                    // top of an existing one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityLauncher.startActivity(activity, intent);
                } else {
                    // A null activity still goes on to the version check.
                    if (activity != null && (activity instanceof TransparentActivity || activity.isFinishing())) {
                        return;
                    }
                    new BaseVersionChecker().checkVersion();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_check_mos_host);
        infoView = (TextView) findViewById(R.id.tv);
        String str = "****** Mos应用域名检测 ******\n" +
                "注意：关闭当前页面，会自动杀死应用\n" +
                "应用名称：";
        Context context = getApplicationContext();
        context.getApplicationInfo();
        String pn = context.getPackageName();
        str += AppUtils.getAppLabel(context, pn);
        str += "\n应用包名：" + pn + "\n应用版本：" + AppUtils.getVersionName(context) +
                "\n基础库版本：10669\n检测结果：\n" +
                "当前运行固件平台为海外，属性ro.mos.host获取为空,\n应用需要进行域名替换功能，海外固件不允许ro.mos.host为空，\n" +
                "请您马上设置ro.mos.host属性，属性值为应用在海外使用的一级域名，否则应用无法运行\n";
        infoView.setText(str);
    }

    @Override
    public void onBackPressed() {
        // Kills the process before the default back handling, as the warning text on the page
        // says.
        BaseApplicationLike.killCurrProcess(false);
        super.onBackPressed();
    }

}
