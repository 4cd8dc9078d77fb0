package com.zalnotix.ui.tvlayout;

import android.view.View;

/**
 * 焦点搜索事件监听器，用于拦截{@link View#focusSearch(View, int)}方法，
 * 可以动态的干预焦点寻找的结果。
 *
 */

public interface FocusSearchListener {
    /**
     * 通过{@link View#focusSearch(View, int)}方法调用，用于动态寻找当前view上下左右任何方向的下一个焦点。
     *
     * @param self              焦点所在的view（class中即是指当前自定义view本身）
     * @param direction         搜索的方向
     * @param focusRecommendedFromSuper 根据默认规则寻找到的推荐结果，可以不处理
     *
     * @return 下一个焦点对象，可以是自定义规则获取到的，也可以是{focusRecommendedFromSuper}，或者返回null表示没有焦点。
     */
    View onFocusSearch(View self, int direction, View focusRecommendedFromSuper);
}
