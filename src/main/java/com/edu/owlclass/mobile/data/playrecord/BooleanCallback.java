package com.edu.owlclass.mobile.data.playrecord;

/**
 * Receives a yes or no outcome from a save or delete.
 */
public interface BooleanCallback {
    /**
     * 获取到布尔结果
     *
     * @param result true 表示成功
     */
    void onResult(boolean result);
}
