// Stand-in for the whiteboard SDK's com.herewhite.sdk.domain.ViewMode (not served).
package com.herewhite.sdk.domain;

public enum ViewMode {
    Freedom, Follower, Broadcaster
}
