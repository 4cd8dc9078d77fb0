// Stand-in for the whiteboard SDK's com.herewhite.sdk.domain.DeviceType (not served).
package com.herewhite.sdk.domain;

public enum DeviceType {
    desktop, touch
}
