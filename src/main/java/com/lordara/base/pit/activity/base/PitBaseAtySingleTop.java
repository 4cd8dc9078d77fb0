/*
 * Supplies the single-top callback array from the application helper; concrete subclasses only
 * choose an index.
 */
package com.lordara.base.pit.activity.base;

import com.lordara.base.app.BaseApplicationLike;

/**
 * 描述：launchMode="singleTop"的activity实现类
 */

public abstract class PitBaseAtySingleTop extends PitBaseAty {

    @Override
    public PitActivityCallback[] getCallbacks() {
        return BaseApplicationLike.getApplicationHelper().getSingleTopCallbacks();
    }

}
