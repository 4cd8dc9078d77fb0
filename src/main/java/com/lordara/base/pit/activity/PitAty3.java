/*
 * Standard-mode pit activity bound to index 2 of the standard callback array.
 */
package com.lordara.base.pit.activity;

import com.lordara.base.pit.activity.base.PitBaseAtyStandard;

public class PitAty3 extends PitBaseAtyStandard {

    @Override
    protected int getCallbackIndex() {
        return 2;
    }
}
