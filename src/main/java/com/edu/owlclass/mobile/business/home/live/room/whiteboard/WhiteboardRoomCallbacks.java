/*
 * Base room-callback class for whiteboard rooms that turns global-state updates into a no-op, so
 * subclasses only override the callbacks they need.
 */
package com.edu.owlclass.mobile.business.home.live.room.whiteboard;

import com.herewhite.sdk.AbstractRoomCallbacks;

public abstract class WhiteboardRoomCallbacks extends AbstractRoomCallbacks {
    public WhiteboardRoomCallbacks() {
    }

    public void updateGlobalState(GlobalState globalState) {
        // NO-OP
    }
}
