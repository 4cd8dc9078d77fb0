/*
 * Base activity whose behaviour comes from a PitActivityCallback. A launch-mode subclass supplies
 * the callback array, and a concrete subclass supplies the index into it. onCreate selects the
 * callback and finishes the activity if the array or the entry is missing. After that, every
 * lifecycle, key, result and page-reporting hook is forwarded to the callback, and key events
 * still go on to the default handling.
 */
package com.lordara.base.pit.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lordara.base.app.BaseActivity;

import java.util.Map;

/**
 * 描述：自行实现的基类Aty
 */

public abstract class PitBaseAty extends BaseActivity {

    /**
     * 回调数组
     */
    public abstract PitActivityCallback[] getCallbacks();

    /**
     * 全部的生命周期都交由callback去实现
     */
    protected PitActivityCallback callback;

    /**
     * 实现activity的重用:不同的activity使用同一个结构,通过加载不同的数据实现不同的activity 效果
     * 按数组的索引(index)来取出callback数组对应参数
     * 需要实例化的继承{@link PitBaseAty}并重写该方法
     *
     * @return 对应getCallback
     */
    protected abstract int getCallbackIndex();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 回掉数组
        PitActivityCallback[] callbacks = getCallbacks();
        // 如果为null或长度不符合的直接finish,防止出现数组越界的情况
        if (null == callbacks || callbacks.length < (getCallbackIndex() + 1)) {
            finish();
            return;
        }
        // getCallbackIndex() is called again here, so it must return the same value both times.
        callback = callbacks[getCallbackIndex()];
        // 空的回掉直接finish,不执行回调
        if (null == callback) {
            finish();
            return;
        }

        // The base onCreate has already run at this point, so the callback's onCreate always comes
        // after BaseActivity's setup.
        callback.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        callback.onNewIntent(this, intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        callback.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        callback.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        callback.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers activities that finished in onCreate without a callback; clearing
        // the field drops the reference before the base teardown.
        if (null != callback) {
            callback.onDestroy(this);
            callback = null;
        }
        super.onDestroy();
    }

    /**
     * 各种按键的监听
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The callback returns nothing, so the result always comes from the default key handling;
        // the callback only observes the event, before the default handling.
        callback.onKeyUp(this, keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        callback.onKeyDown(this, keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        callback.onKeyMultiple(this, keyCode, repeatCount, event);
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        callback.onKeyLongPress(this, keyCode, event);
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        callback.onKeyShortcut(this, keyCode, event);
        return super.onKeyShortcut(keyCode, event);
    }

    @Override
    protected boolean shouldReport() {
        // Page reporting is delegated: isEnabled, getExtraData and getTitle supply the report
        // flag, the parameters and the page name.
        return callback.isEnabled(this);
    }

    @Override
    protected Map<String, Object> getPageParams() {
        return callback.getExtraData(this);
    }

    @Override
    protected String getPageName() {
        return callback.getTitle(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs before the callback here, as in onNewIntent, onStop, onResume and
        // onPause, unlike key events and onDestroy, where the callback runs first.
        super.onActivityResult(requestCode, resultCode, data);
        callback.onActivityResult(this, requestCode, resultCode, data);
    }
}
