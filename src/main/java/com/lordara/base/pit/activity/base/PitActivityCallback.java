/*
 * Hooks that a pit activity forwards its lifecycle, key, result and page-reporting calls to. Only
 * onCreate and getTitle must be implemented. Every other hook does nothing by default, except
 * getExtraData, which returns null, and isEnabled, which returns true. Each hook receives the
 * hosting activity, so one callback object can serve whichever activity selects it.
 */
package com.lordara.base.pit.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lordara.base.app.BaseActivity;

import java.util.Map;

/**
 * 描述：activity的生命周期管理
 */

public abstract class PitActivityCallback {

    public void onDestroy(BaseActivity baseActivity) {
        // 不处理，由用户来实现
    }

    public abstract void onCreate(BaseActivity baseActivity, Bundle savedInstanceState);//由用户来实现

    /**
     * Supplies the hosting activity's page name through getPageName.
     */
    protected abstract String getTitle(BaseActivity base);

    public void onStop(BaseActivity baseActivity) {
        // 不处理，由用户来实现
    }

    public void onResume(BaseActivity baseActivity) {
        // 不处理，由用户来实现
    }

    public void onPause(BaseActivity baseActivity) {
        // 不处理，由用户来实现
    }

    public void onNewIntent(BaseActivity baseActivity, Intent intent) {
        // 不处理，由用户来实现
    }

    /**
     * Becomes the hosting activity's page parameters through getPageParams; null unless
     * overridden.
     */
    protected Map<String, Object> getExtraData(BaseActivity activity) {
        // 不处理，由用户来实现
        return null;
    }

    /**
     * Becomes the hosting activity's shouldReport result; returning false turns reporting off for
     * that page.
     */
    protected boolean isEnabled(BaseActivity activity) {
        // 不处理，由用户来实现
        return true;
    }

    public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        // 不处理，由用户来实现
    }

    public void onKeyUp(BaseActivity activity, int keyCode, KeyEvent event) {
        // 不处理，由用户来实现
    }

    public void onKeyDown(BaseActivity activity, int keyCode, KeyEvent event) {
        // 不处理，由用户来实现
    }

    public void onKeyMultiple(BaseActivity activity, int keyCode, int repeatCount, KeyEvent event) {
        // 不处理，由用户来实现
    }

    public void onKeyLongPress(BaseActivity activity, int keyCode, KeyEvent event) {
        // 不处理，由用户来实现
    }

    public void onKeyShortcut(BaseActivity activity, int keyCode, KeyEvent event) {
        // 不处理，由用户来实现
    }

}
