package com.lordara.base.keypattern.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.keypattern.KeyPattern;

/**
 * 098098: lets the tester pick the server environment (host status 0 online, 1 offline, 2 test);
 * the app then restarts in it.
 */
public class HostStatusPattern extends KeyPattern {

    private static final String[] STATUSES = {"正式环境", "离线环境", "测试环境"};

    public HostStatusPattern() {
        super("098098");
    }

    @Override
    public void onMatch(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("运行环境")
                .setItems(STATUSES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseApplicationLike.changeHostStatus(which);
                    }
                })
                .show();
    }
}
