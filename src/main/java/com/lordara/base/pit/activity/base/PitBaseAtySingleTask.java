/*
 * Supplies the single-task callback array from the application helper; concrete subclasses only
 * choose an index into it.
 */
package com.lordara.base.pit.activity.base;

import com.lordara.base.app.BaseApplicationLike;

/**
 * 描述：launchMode="singleTask"的activity实现类
 */

public abstract class PitBaseAtySingleTask extends PitBaseAty {

    @Override
    public PitActivityCallback[] getCallbacks() {
        return BaseApplicationLike.getApplicationHelper().getSingleTaskCallbacks();
    }
}
