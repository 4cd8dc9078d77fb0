/*
 * Single-top pit activity bound to index 0 of the single-top callback array.
 */
package com.lordara.base.pit.activity;

import com.lordara.base.pit.activity.base.PitBaseAtySingleTop;

public class PitAtySingleTop1 extends PitBaseAtySingleTop {

    @Override
    protected int getCallbackIndex() {
        return 0;
    }
}
