/*
 * Standard-mode pit activity bound to index 1 of the standard callback array.
 */
package com.lordara.base.pit.activity;

import com.lordara.base.pit.activity.base.PitBaseAtyStandard;

public class PitAty2 extends PitBaseAtyStandard {

    @Override
    protected int getCallbackIndex() {
        return 1;
    }
}
