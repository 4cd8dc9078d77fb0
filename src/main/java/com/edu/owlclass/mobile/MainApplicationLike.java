package com.edu.owlclass.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.edu.owlclass.mobile.base.BaseAppConfig;
import com.edu.owlclass.mobile.utils.DictUtils;
import com.lordara.base.app.ApplicationHelper;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.util.AppUtils;

/**
 * The app's Tinker delegate: MainApplication (the manifest's application) hands its lifecycle to
 * this class, and BaseApplicationLike sets up the framework with the app's BaseAppConfig.
 */
public class MainApplicationLike extends BaseApplicationLike {

    public MainApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                               long applicationStartElapsedTime, long applicationStartMillisTime,
                               Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * The version that patches are made against: the installed version name.
     */
    @Override
    public String initHotPatch() {
        return AppUtils.getVersionName(getApplication());
    }

    @Override
    public ApplicationHelper createApplicationHelper() {
        return new BaseAppConfig();
    }

    /**
     * Main process only, after the framework is set up.
     */
    @Override
    protected void runOnce() {
        DictUtils.load(getApplication());
    }

    /**
     * The activity in the foreground (the last one resumed), or null before any is shown.
     */
    public static Activity getGlobalActivity() {
        BaseApplicationLike instance = getInstance();
        return instance == null ? null : instance.getCurrAty();
    }
}
