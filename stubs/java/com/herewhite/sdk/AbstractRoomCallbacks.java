// Stand-in for the whiteboard SDK's com.herewhite.sdk.AbstractRoomCallbacks (not served): the type the app extends.
package com.herewhite.sdk;

public abstract class AbstractRoomCallbacks {
}
