/*
 * Single-task pit activity bound to index 0 of the single-task callback array.
 */
package com.lordara.base.pit.activity;

import com.lordara.base.pit.activity.base.PitBaseAtySingleTask;

public class PitAtySingleTask1 extends PitBaseAtySingleTask {

    @Override
    protected int getCallbackIndex() {
        return 0;
    }
}
