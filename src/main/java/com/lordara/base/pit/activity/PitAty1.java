/*
 * Standard-mode pit activity bound to index 0 of the standard callback array.
 */
package com.lordara.base.pit.activity;

import com.lordara.base.pit.activity.base.PitBaseAtyStandard;

public class PitAty1 extends PitBaseAtyStandard {

    @Override
    protected int getCallbackIndex() {
        return 0;
    }
}
